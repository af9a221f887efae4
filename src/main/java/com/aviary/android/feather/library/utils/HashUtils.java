/*
 * Computes a salted SHA-256 digest of a string and returns it as hex text, using the pad helpers
 * to keep each byte at exactly two digits.
 */
package com.aviary.android.feather.library.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    /**
     * Fixed bytes fed to the digest ahead of every input, so equal inputs always give equal
     * output.
     */
    private static final byte[] salt = "qwertyuiopasdfghjklzxcvbnmqwsadf".getBytes();

    public static String sha256Hex( final String clearPassword ) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            digest.update(salt);
            // digest adds the UTF-8 input after the salt, returning 32 bytes, so the result is
            // always 64 hex characters.
            final byte[] hash = digest.digest(clearPassword.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();
            for ( int i = 0; i < hash.length; i++ ) {
                // Masking with 0xFF turns negative bytes positive; a byte 0x0A gives "a", which
                // padLeft turns into "0a".
                hexString.append(padLeft(Integer.toHexString(0xFF & hash[i]), '0', 2));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String padRight( final String string, final char padChar, final int size ) {
        // Any space already inside the string is also replaced by padChar.
        return String.format("%-" + size + "s", string).replace(' ', padChar);
    }

    public static String padLeft( final String string, final char padChar, final int size ) {
        return String.format("%" + size + "s", string).replace(' ', padChar);
    }
}
