/*
 * Maps a filename's extension to an image MIME type, returning null for anything but jpg, jpeg,
 * png or gif.
 */
package com.lorretix.apps.comm.data;

public class MimeUtils {
	public static String getMimeType(String filename) {
		// With no dot, lastIndexOf gives -1 and the whole name is used as the extension.
		String ext = filename.substring(filename.lastIndexOf(".") + 1, filename.length()).toLowerCase();
		String mime = null;
		if (ext.equals("jpg") || ext.equals("jpeg")) {
			mime = "image/jpeg";
		} else if (ext.equals("png")) {
			mime = "image/png";
		} else if (ext.equals("gif")) {
			mime = "image/gif";
		}
		return mime;
	}
}
