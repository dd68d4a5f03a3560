package com.Abcde;

/**
 * Stand-in for the DianJin offer SDK: the wall's look.
 */
public enum DianJinPlatform$OfferWallStyle {
	BROWN
}
