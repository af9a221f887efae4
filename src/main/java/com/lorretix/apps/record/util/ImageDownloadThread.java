/*
 * Runs the download off the main thread and reports only through the handler it was given, so that
 * handler's looper decides where the result is handled.
 */
package com.lorretix.apps.record.util;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Fetches the photo (the dialog's description holds its URL) and posts what 1 with the bytes, 0 on failure.
class ImageDownloadThread extends Thread {
	final PhotoOptionsDialog dialog;
	private final Handler handler;

	ImageDownloadThread(PhotoOptionsDialog dialog, Handler handler) {
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(dialog.description).openConnection();
			// 20000 ms applies to opening the connection.
			conn.setConnectTimeout(20000);
			in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Copies in 4096-byte chunks until read returns -1 at end of stream.
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			// The message object is the ByteArrayOutputStream itself.
			handler.sendMessage(handler.obtainMessage(1, out));
		} catch (Exception e) {
			// Any failure, such as a malformed URL or an error status surfacing from
			// getInputStream, posts an empty what 0.
			handler.sendEmptyMessage(0);
		} finally {
			// Runs on every path, so the stream and connection are released after failure too.
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
			if (conn != null)
				conn.disconnect();
		}
	}
}
