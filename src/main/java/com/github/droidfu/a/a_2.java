package com.github.droidfu.a;

import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Holds one shared HttpClient. a() must run before a(String, HttpEntity) or a(int), both of which
 * use e.
 */
public class a_2 {
	
	private static int a = 10;
	private static int b = 30000;	// 30 seconds
	private static String c = "Android/DroidFu";
	
	private static AbstractHttpClient e;
	private static HashMap d = new HashMap();
	private static com.github.droidfu.cachefu.d f;
	
	public static b a(String s, HttpEntity body){
		// The same header map d is applied to every request built here.
		return new i(e, s, body, d);
	}
	
	public static void a() {
		BasicHttpParams params = new BasicHttpParams();
		// b is in milliseconds and serves as both the connection-pool wait and the socket read
		// timeout; 30000 is 30 s.
		ConnManagerParams.setTimeout(params, b);
		ConnManagerParams.setMaxConnectionsPerRoute(params,
				new ConnPerRouteBean(a));
		// The total cap of 10 equals the per-route cap a, so one host can take the whole pool.
		ConnManagerParams.setMaxTotalConnections(params, 10);
		HttpConnectionParams.setSoTimeout(params, b);
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setUserAgent(params, c);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));

		// https uses the library SSLSocketFactory only when com.github.droidfu.b.a_2.a is at least
		// 7.
		if (com.github.droidfu.b.a_2.a >= 7) {
			schemeRegistry.register(new Scheme("https",
				SSLSocketFactory.getSocketFactory(), 443));
		} else {
			schemeRegistry.register(new Scheme("https",
				new com.github.droidfu.a.a.a_2(), 443));
		}
		
		// The thread-safe manager lets the single client serve concurrent requests.
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(
				params, schemeRegistry);
		e = new DefaultHttpClient(cm, params);
	}

	/**
	 * Override the default socket timeout of 30 seconds.
	 * 
	 * @param timeout
	 *            The client timeout in milliseconds.
	 */
	public static void a(int timeout) {
		// Changes the read timeout of the existing client and the value returned by c(). The pool
		// wait set in a() keeps its old value.
		a_2.b = timeout;
		HttpConnectionParams.setSoTimeout(e.getParams(), timeout);
	}

	public static com.github.droidfu.cachefu.d b() {
		return f;
	}

	public static int c() {
		return b;
	}
}
