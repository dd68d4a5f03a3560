/*
 * pay binds to the secure-pay app's service and, once connected, sends the order info in one raw
 * binder transaction, reads the reply string and unbinds. The answer arrives later through the
 * handler, never as pay's return value.
 */
package com.game.dy.support.purchase.alipay.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;

/**
 * Hands the order info to the secure-pay app's service and posts the result string it answers
 * (resultStatus={...};memo={...};result={...}) to the caller's handler as msg.obj.
 */
public class MobileSecurePayer {

	static final String SECURE_PAY_ACTION = "com.alipay.android.app.IAlixPay";

	public boolean pay(final String info, final Handler handler, final int what,
			final Activity activity, int flag) {
		// The application context outlives the activity, so the binding doesn't depend on the
		// activity's lifetime.
		final Context context = activity.getApplicationContext();
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String result = null;
				try {
					data.writeString(info);
					// One transaction with a single string argument makes up the whole exchange;
					// any failure here leaves result null.
					service.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
					result = reply.readString();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					data.recycle();
					reply.recycle();
					// Unbinding in finally ends the binding after this one call, so each pay binds
					// afresh.
					context.unbindService(this);
				}
				// Sent even when result is null, so a failed exchange still produces one message.
				handler.sendMessage(Message.obtain(handler, what, result));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		Intent intent = new Intent(SECURE_PAY_ACTION);
		intent.setPackage(MobileSecurePayHelper.SECURE_PAY_PACKAGE);
		// false means the service couldn't be bound; then onServiceConnected never runs and no
		// message comes.
		return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}
}
