package com.dlnetwork;

/**
 * Stand-in for the DianLe offer SDK: answers a balance query.
 */
public interface y {
	public void getTotalMoneySuccessed(String msg, long moneys);

	public void getTotalMoneyFailed(String msg);
}
