/*
 * Builds a POST request on the base class's client: the body entity is attached, then its content
 * type and each caller header are set on the request.
 */
package com.github.droidfu.http;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.AbstractHttpClient;

class HttpPostRequest extends BetterHttpRequestBase {
	
	HttpPostRequest(AbstractHttpClient httpClient, String url, HttpEntity body, HashMap requestHeaders){
		super(httpClient);
		request = new HttpPost(url);
		((HttpEntityEnclosingRequest) request).setEntity(body);
		// Set before the caller headers, so a caller header named Content-Type replaces it; the
		// body must report a content type.
		request.setHeader("Content-Type", body.getContentType().getValue());
		for (Iterator i = requestHeaders.keySet().iterator(); i.hasNext();) {
			String name = (String) i.next();
			request.setHeader(name, (String) requestHeaders.get(name));
		}
	}
}
