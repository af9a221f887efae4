/*
 * Plugs the platform's default SSL sockets into the HTTP client's connection scheme. createSocket
 * makes an unconnected socket, connectSocket binds, connects and checks the host, and the
 * four-argument createSocket wraps an already connected socket. The browser-compatible verifier
 * checks every socket handed out, and it throws an SSLException when the certificate does not
 * match.
 */
package com.github.droidfu.http.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * https socket factory for SDKs before 7, on the platform's default SSL sockets. The server's
 * certificate must name the host, as with the library factory.
 */
public class PlatformSSLSocketFactory implements LayeredSocketFactory {

	private final SSLSocketFactory socketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();

	private final X509HostnameVerifier hostnameVerifier =
			org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

	public Socket createSocket() throws IOException {
		return socketFactory.createSocket();
	}

	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress,
			int localPort, HttpParams params) throws IOException {
		Socket s = sock != null ? sock : createSocket();
		// Binds only when a local address or a positive port is asked for; a negative port becomes
		// 0, so the system picks one.
		if (localAddress != null || localPort > 0) {
			s.bind(new InetSocketAddress(localAddress, Math.max(localPort, 0)));
		}
		s.connect(new InetSocketAddress(host, port), HttpConnectionParams.getConnectionTimeout(params));
		s.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
		// The cast needs an SSL socket, so a passed-in sock must come from this factory.
		hostnameVerifier.verify(host, (SSLSocket) s);
		return s;
	}

	public boolean isSecure(Socket sock) {
		return true;
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		SSLSocket s = (SSLSocket) socketFactory.createSocket(socket, host, port, autoClose);
		hostnameVerifier.verify(host, s);
		return s;
	}
}
