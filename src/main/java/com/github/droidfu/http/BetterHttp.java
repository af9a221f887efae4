package com.github.droidfu.http;

import java.util.HashMap;

import com.github.droidfu.cachefu.HttpResponseCache;
import com.github.droidfu.http.ssl.PlatformSSLSocketFactory;
import com.github.droidfu.support.DiagnosticSupport;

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
 * Holds one shared HttpClient. setupHttpClient() must run before post(String, HttpEntity) or
 * setSocketTimeout(int), both of which use httpClient.
 */
public class BetterHttp {
	
	private static int maxConnections = 10;
	private static int socketTimeout = 30000;	// 30 seconds
	private static String httpUserAgent = "Android/DroidFu";
	
	private static AbstractHttpClient httpClient;
	private static HashMap defaultHeaders = new HashMap();
	private static HttpResponseCache responseCache;
	
	public static BetterHttpRequest post(String url, HttpEntity body){
		// The same header map defaultHeaders is applied to every request built here.
		return new HttpPostRequest(httpClient, url, body, defaultHeaders);
	}
	
	public static void setupHttpClient() {
		BasicHttpParams params = new BasicHttpParams();
		// socketTimeout is in milliseconds and serves as both the connection-pool wait and the socket read
		// timeout; 30000 is 30 s.
		ConnManagerParams.setTimeout(params, socketTimeout);
		ConnManagerParams.setMaxConnectionsPerRoute(params,
				new ConnPerRouteBean(maxConnections));
		// The total cap of 10 equals the per-route cap maxConnections, so one host can take the whole pool.
		ConnManagerParams.setMaxTotalConnections(params, 10);
		HttpConnectionParams.setSoTimeout(params, socketTimeout);
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setUserAgent(params, httpUserAgent);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));

		// https uses the library SSLSocketFactory only when DiagnosticSupport.androidApiLevel is at
		// least 7.
		if (DiagnosticSupport.androidApiLevel >= 7) {
			schemeRegistry.register(new Scheme("https",
				SSLSocketFactory.getSocketFactory(), 443));
		} else {
			schemeRegistry.register(new Scheme("https",
				new PlatformSSLSocketFactory(), 443));
		}
		
		// The thread-safe manager lets the single client serve concurrent requests.
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(
				params, schemeRegistry);
		httpClient = new DefaultHttpClient(cm, params);
	}

	/**
	 * Override the default socket timeout of 30 seconds.
	 * 
	 * @param timeout
	 *            The client timeout in milliseconds.
	 */
	public static void setSocketTimeout(int timeout) {
		// Changes the read timeout of the existing client and the value returned by getSocketTimeout(). The
		// pool wait set in setupHttpClient() keeps its old value.
		BetterHttp.socketTimeout = timeout;
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
	}

	public static HttpResponseCache getResponseCache() {
		return responseCache;
	}

	public static int getSocketTimeout() {
		return socketTimeout;
	}
}
