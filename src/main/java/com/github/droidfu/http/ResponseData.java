/*
 * Holds a response's status code and body; CachedHttpResponse reads the fields directly, bypassing
 * the getters.
 */
package com.github.droidfu.http;

public final class ResponseData {

	int statusCode;
	byte[] responseBody;

	public ResponseData(int statusCode, byte[] body) {
		this.statusCode = statusCode;
		this.responseBody = body;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public byte[] getResponseBody() {
		return responseBody;
	}
}
