package com.umeng.socialize.controller;

/**
 * Stand-in for the share SDK: the kind of service asked for.
 */
public enum RequestType {
	SOCIAL
}
