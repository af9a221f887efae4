package com.github.droidfu.a;

import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;

/**
 * Base request: subclasses fill c; a() sends it with the shared client.
 */
abstract class c implements b {

	protected AbstractHttpClient a;
	protected HttpUriRequest c;

	c(AbstractHttpClient httpClient) {
		this.a = httpClient;
	}

	public e a() throws IOException {
		return new f(a.execute(c));
	}
}
