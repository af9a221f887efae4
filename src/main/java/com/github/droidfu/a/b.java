package com.github.droidfu.a;

/**
 * Returned by a_2.a(String, HttpEntity). Its a() yields the response as an e.
 */
public interface b {
	public abstract e a() throws java.io.IOException;

}
