package com.lorretix.apps.comm.data;

import java.math.BigInteger;
import java.security.MessageDigest;

public class HashUtil {
	/**
	 * MD5 of the UTF-8 text as 32 lowercase hex digits: the same text gives the same key, usable as a file name.
	 */
	public static String hash(String s) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
