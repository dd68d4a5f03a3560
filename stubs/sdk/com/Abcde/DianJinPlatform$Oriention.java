package com.Abcde;

/**
 * Stand-in for the DianJin offer SDK: the wall's orientation.
 */
public enum DianJinPlatform$Oriention {
	SENSOR
}
