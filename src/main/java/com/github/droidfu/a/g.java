package com.github.droidfu.a;

/**
 * Answers from the stored status code and body of an h.
 */
public class g implements e {

	private h a;
	
	/* (non-Javadoc)
	 * @see com.github.droidfu.a.e#a()
	 */
	public byte[] a() {
		return a.b;
	}

	/* (non-Javadoc)
	 * @see com.github.droidfu.a.e#b()
	 */
	public String b() {
		// Decodes with the platform default charset, unlike f.b().
		return new String(a.b);
	}

	/* (non-Javadoc)
	 * @see com.github.droidfu.a.e#c()
	 */
	public int c() {
		return a.a;
	}

}
