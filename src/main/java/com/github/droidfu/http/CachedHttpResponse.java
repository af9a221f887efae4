package com.github.droidfu.http;

/**
 * Answers from the stored status code and body of a ResponseData.
 */
public class CachedHttpResponse implements BetterHttpResponse {

	private ResponseData cachedData;
	
	/* (non-Javadoc)
	 * @see com.github.droidfu.http.BetterHttpResponse#getResponseBody()
	 */
	public byte[] getResponseBody() {
		return cachedData.responseBody;
	}

	/* (non-Javadoc)
	 * @see com.github.droidfu.http.BetterHttpResponse#getResponseBodyAsString()
	 */
	public String getResponseBodyAsString() {
		// Decodes with the platform default charset, unlike
		// BetterHttpResponseImpl.getResponseBodyAsString().
		return new String(cachedData.responseBody);
	}

	/* (non-Javadoc)
	 * @see com.github.droidfu.http.BetterHttpResponse#getStatusCode()
	 */
	public int getStatusCode() {
		return cachedData.statusCode;
	}

}
