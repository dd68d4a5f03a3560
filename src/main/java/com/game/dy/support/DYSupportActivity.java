/*
 * Hosts the Cocos2d-x game and acts as the process-wide hub for the Java helpers. Loading the
 * class loads the native "game" library, which backs the native methods in DYUtils. onCreate
 * publishes the instance statically, records the display size and initialises the utility, offer,
 * purchase and SNS helpers. It then starts analytics with IDs fetched from native code. Lifecycle
 * callbacks are forwarded to the analytics and offer layers, and activity results go to a single
 * optional listener.
 */
package com.game.dy.support;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;

import com.game.dy.support.offer.DYOfferManager;
import com.game.dy.support.purchase.DYPurchaseManager;
import com.game.dy.support.sns.DYSNSHandle;
import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DYSupportActivity extends Cocos2dxActivity {
	
	/**
	 * Static handle read by every helper through getInstance; it is null until onCreate runs.
	 */
	private static DYSupportActivity instance;
	/**
	 * Display size in pixels captured once in onCreate; it is not refreshed on rotation.
	 */
	private static int SCREEN_WIDTH;
	private static int SCREEN_HEIGHT;
	private ActivityResultListener activityResultListener;
	
	static {
	    // Runs once, when the class is first loaded, so native methods are bound before onCreate
	    // calls any of them.
	    System.loadLibrary("game");
	}
	
	public static int screenWidth() { return SCREEN_WIDTH; }
	public static int screenHeight() { return SCREEN_HEIGHT; }
	public static DYSupportActivity getInstance() {
		return instance;
	}

	
	public void setActivityResultListener(ActivityResultListener activityResultListener) {
		this.activityResultListener = activityResultListener;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Set before the helper init calls so anything they trigger through getInstance sees this
		// activity.
		instance = this;

		Display mDisplay = getWindowManager().getDefaultDisplay();
		SCREEN_WIDTH = mDisplay.getWidth();
		SCREEN_HEIGHT = mDisplay.getHeight();
		// The volume keys adjust game audio.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// DYUtils.init creates its Handler on this main thread. It must run before any dialog or
		// screen-lock call, or those calls dereference a null handler.
		DYUtils.init();
		DYOfferManager.init();
		DYPurchaseManager.init();
		DYSNSHandle.init();
		
		//数据统计初始化
		TalkingDataGA.sPlatformType = 1;
		// The app ID and channel name come from the native library, so the native side must be
		// ready to answer here.
		TalkingDataGA.init(this, DYUtils.nativeGetTalkingDataAppID(),DYUtils.nativeGetChannelName());
	}

	

	@Override
	final public void runOnGLThread(Runnable r) {
		super.runOnGLThread(r);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only one listener is kept; each setActivityResultListener call replaces the previous
		// one.
		if (activityResultListener != null) {
			activityResultListener.onActivityResult(requestCode, resultCode, intent);
		}
    }

	@Override
	public void onResume() {
		super.onResume();
		TalkingDataGA.onResume(this);
		DYOfferManager.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();	
		TalkingDataGA.onPause(this);
		DYOfferManager.onPause();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		DYOfferManager.onExit();
	}
}
