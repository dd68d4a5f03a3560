/*
 * Builds an HttpClient whose connection manager sends http over plain sockets and https through
 * the nested factory, which layers TLS over an already connected plain socket. execute then runs a
 * request on that client and blocks the calling thread until the response comes back.
 * getNewInstance gives each caller its own client and connection manager, so instances share no
 * connection state.
 */
package com.game.dy.support;

import android.content.Context;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

/**
 * Sends one request through Apache HttpClient; a new instance is made for each request. The
 * platform's own org.apache.http.conn.ssl classes are older than HttpClient's and come first on
 * the class path, so HttpClient's SSL factory can't load: https goes through TlsSocketFactory.
 */
public class DYHttpRequest {

	/**
	 * BasicHttpClientConnectionManager holds one connection at a time, so one instance can't run
	 * two requests at once; the registry keys are matched against the request URI's scheme.
	 */
	private final HttpClient client = HttpClientBuilder.create()
			.setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder
					.<ConnectionSocketFactory> create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory())
					.register("https", new TlsSocketFactory()).build()))
			.build();

	/**
	 * Each call builds a fresh client and connection manager.
	 */
	public static DYHttpRequest getNewInstance(Context context) {
		return new DYHttpRequest();
	}

	/**
	 * The caller gets the live response; its entity has to be read or consumed before this
	 * instance's single connection can serve another request.
	 */
	public HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}

	/**
	 * TLS over a plain connection, with the platform's trust store and host name check.
	 */
	private static class TlsSocketFactory implements LayeredConnectionSocketFactory {

		@Override
		public Socket createSocket(HttpContext context) throws IOException {
			// Returned unconnected; connectSocket binds and connects it.
			return new Socket();
		}

		@Override
		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host,
				InetSocketAddress remoteAddress, InetSocketAddress localAddress, HttpContext context)
				throws IOException {
			// The plain socket is connected first with the given timeout and only then wrapped in
			// TLS.
			Socket sock = socket != null ? socket : createSocket(context);
			if (localAddress != null) {
				sock.bind(localAddress);
			}
			sock.connect(remoteAddress, connectTimeout);
			// The host name, not the resolved address, is passed on, so the host name check
			// compares the certificate with the name the request used.
			return createLayeredSocket(sock, host.getHostName(), remoteAddress.getPort(), context);
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context)
				throws IOException {
			// autoClose is true: closing the TLS socket also closes the plain socket beneath it.
			SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
					.createSocket(socket, target, port, true);
			SSLParameters params = ssl.getSSLParameters();
			// A default SSLSocket checks the certificate chain but not that it belongs to target;
			// "HTTPS" adds the host name check.
			params.setEndpointIdentificationAlgorithm("HTTPS");
			ssl.setSSLParameters(params);
			// Handshaking here makes certificate and name errors surface as an IOException while
			// connecting rather than on the first write.
			ssl.startHandshake();
			return ssl;
		}
	}
}
