package com.umeng.socialize.exception;

/**
 * Stand-in for the share SDK: a failed authorization.
 */
public class SocializeException extends RuntimeException {

	public SocializeException(String message) {
		super(message);
	}
}
