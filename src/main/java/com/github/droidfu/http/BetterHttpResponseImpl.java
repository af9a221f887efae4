package com.github.droidfu.http;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

public class BetterHttpResponseImpl implements BetterHttpResponse {
	
	private HttpResponse response;
	private HttpEntity entity;

	/**
	 * The body is buffered at construction so getResponseBody() and
	 * getResponseBodyAsString() can read it repeatedly. A response with no entity leaves entity
	 * null.
	 */
	public BetterHttpResponseImpl(HttpResponse response) throws IOException {
		this.response = response;
        HttpEntity entity = response.getEntity();
        if (entity != null) {
        	this.entity = new BufferedHttpEntity(entity);
        }
	}

	/* (non-Javadoc)
	 * @see com.github.droidfu.http.BetterHttpResponse#getResponseBody()
	 */
	public byte[] getResponseBody() throws IOException {
		return EntityUtils.toByteArray(entity);
	}

	/* (non-Javadoc)
	 * @see com.github.droidfu.http.BetterHttpResponse#getResponseBodyAsString()
	 */
	public String getResponseBodyAsString() throws IOException {
		// Uses the entity's charset, falling back to ISO-8859-1 when none is declared.
		return EntityUtils.toString(entity);
	}

	/* (non-Javadoc)
	 * @see com.github.droidfu.http.BetterHttpResponse#getStatusCode()
	 */
	public int getStatusCode() {
		return response.getStatusLine().getStatusCode();
	}
}
