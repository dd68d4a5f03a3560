package com.tapjoy;

/**
 * Stand-in for the Tapjoy SDK: answers a spend with the balance left.
 */
public interface TapjoySpendPointsNotifier {
	public void getSpendPointsResponse(String currencyName, int pointTotal);

	public void getSpendPointsResponseFailed(String error);
}
