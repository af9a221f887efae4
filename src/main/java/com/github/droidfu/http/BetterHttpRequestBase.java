package com.github.droidfu.http;

import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;

/**
 * Base request: subclasses fill request; send() sends it with the shared client.
 */
abstract class BetterHttpRequestBase implements BetterHttpRequest {

	protected AbstractHttpClient httpClient;
	protected HttpUriRequest request;

	BetterHttpRequestBase(AbstractHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	public BetterHttpResponse send() throws IOException {
		return new BetterHttpResponseImpl(httpClient.execute(request));
	}
}
