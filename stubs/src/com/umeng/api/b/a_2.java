// Stand-in for the sign-in SDK's error.
package com.umeng.api.b;

public class a_2 extends Exception {
	public a_2(String message) {
		super(message);
	}
}
