/*
 * Loads the native library megjb when the application process starts.
 */
package net.solderel.android;

import android.app.Application;

public class CmgameApplication extends Application{
	// 自定义的初始化方法
	@Override
	public void onCreate() {
		System.loadLibrary("megjb");
	}
}
