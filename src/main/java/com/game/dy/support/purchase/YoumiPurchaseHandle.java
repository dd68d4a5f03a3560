/*
 * Handle built for the Youmi key; its init and pay do nothing.
 */
package com.game.dy.support.purchase;

public class YoumiPurchaseHandle extends DYPurchaseHandle {
	
	public YoumiPurchaseHandle(DYPurchaseInfo info) {
		super(info);

	}
	
	public static final void init() {
		
	}

	public void pay() {

	}

}
