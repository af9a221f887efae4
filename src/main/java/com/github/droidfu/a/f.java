package com.github.droidfu.a;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

public class f implements e {
	
	private HttpResponse a;
	private HttpEntity b;

	/**
	 * The body is buffered at construction so a() and b() can read it repeatedly. A response with
	 * no entity leaves b null.
	 */
	public f(HttpResponse response) throws IOException {
		this.a = response;
        HttpEntity entity = response.getEntity();
        if (entity != null) {
        	this.b = new BufferedHttpEntity(entity);
        }
	}

	/* (non-Javadoc)
	 * @see com.github.droidfu.a.e#a()
	 */
	public byte[] a() throws IOException {
		return EntityUtils.toByteArray(b);
	}

	/* (non-Javadoc)
	 * @see com.github.droidfu.a.e#b()
	 */
	public String b() throws IOException {
		// Uses the entity's charset, falling back to ISO-8859-1 when none is declared.
		return EntityUtils.toString(b);
	}

	/* (non-Javadoc)
	 * @see com.github.droidfu.a.e#c()
	 */
	public int c() {
		return a.getStatusLine().getStatusCode();
	}
}
