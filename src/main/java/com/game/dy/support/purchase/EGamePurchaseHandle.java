/*
 * Handle built for the EGame key; its init and pay do nothing.
 */
package com.game.dy.support.purchase;

public class EGamePurchaseHandle extends DYPurchaseHandle {

	public EGamePurchaseHandle(DYPurchaseInfo info) {
		super(info);
	}

	public static final void init() {
		
	}
	
	@Override
	public void pay() {
		
	}

}
