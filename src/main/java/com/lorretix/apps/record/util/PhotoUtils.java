/*
 * Static helpers for the photo pages: keyword highlighting by baby sex, photo sharing, Wi-Fi
 * detection, and the epoch second at the start of the current day. sharePhotoImage first checks
 * the network. It then looks on external storage for a cached file named after the hash of the
 * image URL, and otherwise downloads the image. Either way the image is re-encoded as PNG and the
 * bytes are passed with the share text to a_2.a.
 */
package com.lorretix.apps.record.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.lorretix.apps.comm.config.AppPaths;
import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.comm.data.StorageUtils;
import com.lorretix.apps.record.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

public class PhotoUtils {

	/**
	 * Wraps every occurrence of pattern in keyword with a font tag whose color depends on sex,
	 * compared case-insensitively; any other sex value returns keyword unchanged. Example: sex
	 * "Boy", keyword "my baby" and pattern "baby" give "my <font ...>baby</font>" in the boy
	 * color.
	 */
	public static String highlightKeyword(String sex, String keyword,
			String pattern) {
		String rstStr = keyword;
		if ("boy".equalsIgnoreCase(sex)) {
			rstStr = keyword.replace(pattern, "<font color=\"#13c0e5\">"
					+ pattern + "</font>");
		} else if ("girl".equalsIgnoreCase(sex)) {
			rstStr = keyword.replace(pattern, "<font color=\"#fd80b1\">"
					+ pattern + "</font>");
		}
		return rstStr;
	}

	public static void sharePhotoImage(String source, Context context) {

		boolean isNetWorkOn = DateNetworkUtils.isNetworkAvailable(context);
		if (isNetWorkOn) {
			// The cache file name is the hash of the source URL, so the same URL always maps to
			// the same file.
			String photoId = HashUtil.hash(source);
			boolean hasSDCard = StorageUtils.isExternalStorageMounted(context);
			if (hasSDCard) {
				File img = new File(
						(new StringBuilder(String.valueOf(AppPaths.rootPath)))
								.append("/.parentingapp/cache/").append(
										photoId)
								.toString());
				// A missing file or a failed decode falls through to the download below instead of
				// failing.
				if (img.exists()) {
					/* 如果已经缓存，可直接读取 */
					Bitmap b = BitmapFactory.decodeFile(img.getAbsolutePath());
					if (b != null) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value 100 has no effect; the bytes are a
					// full re-encode of the decoded bitmap.
					b.compress(Bitmap.CompressFormat.PNG, 100, out);
					com.umeng.api.c.a_2
							.a(context, out.toByteArray(), context.getResources()
									.getString(
											R.string.lorretix_photo_share_content),
									null);
					// Returns early, so sharing from the cache does not also download the image.
					return;
					}
				}
			}
			// 如果没有缓存，直接重新下载
			try {
				// A null or empty source is skipped without any message.
				if (source != null && !source.equals("")) {
					URL url = new URL(source);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					InputStream is = null;
					try {
			        // Only connecting is limited, to 20 seconds; no read timeout is set here.
			        conn.setConnectTimeout(20000);
			        is = conn.getInputStream();
			        Drawable drawable = Drawable.createFromStream(
			                is, "src");
			        // The cast assumes the stream decodes to a BitmapDrawable; a failed decode or
			        // another type raises an exception, which the outer catch prints.
			        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			        Bitmap b = bitmapDrawable.getBitmap();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						b.compress(Bitmap.CompressFormat.PNG, 100, out);
						com.umeng.api.c.a_2
								.a(context, out.toByteArray(), context
										.getResources()
										.getString(
												R.string.lorretix_photo_share_content),
										null);
					} finally {
						// The stream and the connection are released in finally, even when
						// decoding or sharing throws.
						if (is != null) {
							try {
								is.close();
							} catch (IOException ignored) {
							}
						}
						conn.disconnect();
					}
				}
			} catch (Exception e) {
				// Errors are only printed, so the user sees no message for a failed download.
				e.printStackTrace();
			}
		} else {
			Toast.makeText(context, "无网络链接", Toast.LENGTH_SHORT).show();
		}
	}
		/**
		 * 获取应用名
		 */
		public static String getAppName() {
		    return "parentingapp";
		}
		
		/**
		 * Returns false when there is no active network, and true only when the active network is
		 * Wi-Fi.
		 */
		public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
	    if (mNetworkInfo != null)  {
	        return mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
	    }
	    return false;
	}
	
	/**
	 * Gives one second past local midnight of the current day, as whole epoch seconds in a string.
	 * Example: at 15:30:20 local time the result is the epoch second of 00:00:01 on that same day.
	 */
	public static String todayTimestamp() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		// Seconds is set to 1, not 0, so the result lands one second after midnight.
		cal.set(Calendar.SECOND, 1);
		cal.set(Calendar.MILLISECOND, 0);
		return String.valueOf(cal.getTimeInMillis() / 1000);
	}
}
