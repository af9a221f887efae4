package com.github.droidfu.http;

import java.io.IOException;

/**
 * Response access: getResponseBody() gives the body bytes, getResponseBodyAsString() the body
 * text and getStatusCode() the status code.
 */
public interface BetterHttpResponse {

	/**
	 * Returns the HTTP response body as an array of bytes.
	 * 
	 * @return the response body as an array of bytes.
	 */
	public abstract byte[] getResponseBody() throws IOException;

	/**
	 * Returns the HTTP response body as string.
	 * 
	 * @return the HTTP response body as string.
	 */
	public abstract String getResponseBodyAsString() throws IOException;

	/**
	 * Returns the HTTP status code
	 * 
	 * @return the HTTP status code
	 */
	public int getStatusCode();
}
