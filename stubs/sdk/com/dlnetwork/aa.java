package com.dlnetwork;

/**
 * Stand-in for the DianLe offer SDK: answers a spend with the balance left.
 */
public interface aa {
	public void spendMoneySuccess(long points);

	public void spendMoneyFailed(String msg);
}
