package stub.game;

import android.os.Binder;
import android.os.Parcel;

/**
 * Stand-in for the Alipay secure-pay app's pay service, as MobileSecurePayer reaches it: takes
 * the order info and answers unpaid with nothing signed, unless a test sets answer.
 */
public class SecurePayService extends Binder {

	public String answer = "resultStatus={6001};memo={cancelled};result={}";

	public String lastInfo;

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
		lastInfo = data.readString();
		reply.writeString(answer);
		return true;
	}
}
