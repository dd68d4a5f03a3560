/*
 * Receives WeChat SDK callbacks and forwards each request and response to a handler set through a
 * static setter. Each incoming intent, whether initial or new, goes to an SDK API object built
 * from the app ID that DYSNSHandle supplies.
 */
package net.solderel.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.game.dy.support.DYLog;
import com.game.dy.support.sns.DYSNSHandle;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    
	private IWXAPI api;
	
	/**
	 * Shared by all instances; if unset, callbacks are logged but not forwarded.
	 */
	private static IWXAPIEventHandler eventHandler = null;
	public static void setEventHandler(IWXAPIEventHandler eH)
	{
		eventHandler = eH;
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        api = WXAPIFactory.createWXAPI(this, DYSNSHandle.getDYWeixinAppID(), false);
        

        api.handleIntent(this.getIntent(), this);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls return the newest intent, not the launching one.
        this.setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(final BaseReq req) {
		DYLog.i("Weixin onReq");
		if(eventHandler!=null)
			eventHandler.onReq(req);
	}

	@Override
	public void onResp(final BaseResp resp) {
		DYLog.i("Weixin onResp");
		if(eventHandler!=null)
			eventHandler.onResp(resp);
		// Closes the activity once a response is handled; requests leave it open.
		finish();
	}
}
