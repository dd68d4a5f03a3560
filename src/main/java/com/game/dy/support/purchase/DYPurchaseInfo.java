/*
 * Value object set only through its constructor; getChannel supplies the pay type that
 * DYPurchaseHandle sends with every native report.
 */
package com.game.dy.support.purchase;

/**
 * One payment channel offered for the product: its key, the price, the name on its button and the
 * product name.
 */
public class DYPurchaseInfo {

	private int channel;
	private float price;
	private String channelName;
	private String productName;

	public DYPurchaseInfo(int channel, float price, String channelName, String productName) {
		this.channel = channel;
		this.price = price;
		this.channelName = channelName;
		this.productName = productName;
	}

	public int getChannel() {
		return channel;
	}

	public String getChannelName() {
		return channelName;
	}
}
