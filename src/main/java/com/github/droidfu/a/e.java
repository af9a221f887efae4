package com.github.droidfu.a;

import java.io.IOException;

/**
 * Response access: a() gives the body bytes, b() the body text and c() the status code.
 */
public interface e {

	/**
	 * Returns the HTTP response body as an array of bytes.
	 * 
	 * @return the response body as an array of bytes.
	 */
	public abstract byte[] a() throws IOException;

	/**
	 * Returns the HTTP response body as string.
	 * 
	 * @return the HTTP response body as string.
	 */
	public abstract String b() throws IOException;

	/**
	 * Returns the HTTP status code
	 * 
	 * @return the HTTP status code
	 */
	public int c();
}
