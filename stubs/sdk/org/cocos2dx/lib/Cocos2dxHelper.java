package org.cocos2dx.lib;

import android.os.Process;

/**
 * Stand-in for the Cocos2d-x engine's helper: ends the game's process as the engine does (under
 * Robolectric the kill is recorded, not done).
 */
public class Cocos2dxHelper {

	public static void terminateProcess() {
		Process.killProcess(Process.myPid());
	}
}
