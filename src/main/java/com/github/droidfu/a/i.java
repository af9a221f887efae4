package com.github.droidfu.a;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.AbstractHttpClient;

/**
 * POST request. Content-Type is taken from the body, so body and its content type must be
 * non-null.
 */
class i extends c {
	
	i(AbstractHttpClient httpClient, String url, HttpEntity body, HashMap requestHeaders){
		super(httpClient);
		c = new HttpPost(url);
		((HttpEntityEnclosingRequest) c).setEntity(body);
		c.setHeader("Content-Type", body.getContentType().getValue());
		// Shared headers are set after Content-Type, so a Content-Type entry in requestHeaders
		// replaces it.
		for (Iterator i = requestHeaders.keySet().iterator(); i.hasNext();) {
			String name = (String) i.next();
			c.setHeader(name, (String) requestHeaders.get(name));
		}
	}
}
