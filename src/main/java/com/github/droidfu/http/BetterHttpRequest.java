package com.github.droidfu.http;

/**
 * Returned by BetterHttp.post(String, HttpEntity). Its send() yields the response as a
 * BetterHttpResponse.
 */
public interface BetterHttpRequest {
	public abstract BetterHttpResponse send() throws java.io.IOException;

}
