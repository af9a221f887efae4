package com.github.droidfu.a;

/**
 * Holds a status code and body bytes. The array is stored as given, not copied.
 */
public final class h {

	int a;
	byte[] b;

	public h(int statusCode, byte[] body) {
		this.a = statusCode;
		this.b = body;
	}

	public int a() {
		return a;
	}

	public byte[] b() {
		return b;
	}
}
