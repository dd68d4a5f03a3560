/*
 * Plain holder filled once per request; headers has even length, with a name at each even index
 * and its value right after it.
 */
package com.game.dy.support;

/**
 * What DYHttpConnection hands back to the game: the body, the status it sets and the response
 * headers flattened as name, value, name, value, ...
 */
public class DYHttpResponse {
	public byte[] data;
	public int code;
	public String[] headers;
}
