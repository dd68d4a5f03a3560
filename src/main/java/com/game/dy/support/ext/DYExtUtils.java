/*
 * Wraps the billing GameInterface: shows its more-games screen, and shows its exit dialog, ending
 * the Cocos2dx process only when the user confirms; cancelling leaves the game running.
 */
package com.game.dy.support.ext;

import cn.cmgame.billing.api.GameInterface;

import com.game.dy.support.DYSupportActivity;

import org.cocos2dx.lib.Cocos2dxHelper;

public class DYExtUtils {
	
	/**
	 * 更多游戏
	 */
	public static void moreGame(){
		GameInterface.viewMoreGames(DYSupportActivity.getInstance());
	}
	public static void onExitGame(){
		//退出系统
		GameInterface.GameExitCallback gameExit = new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				Cocos2dxHelper.terminateProcess();
			}
			public void onCancelExit() {
			}
		};
		GameInterface.exit(DYSupportActivity.getInstance(), gameExit);
	}
}
