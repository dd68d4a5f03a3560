/*
 * Runs DYHttpConnection.sendHttpRequest against a local server that echoes the method, the X-Token
 * header and the body, and checks the flattened response, the answer on a refused connection, and
 * that DYSupportActivity passes activity results to its listener. Each test stops its server in
 * finally so the port is freed.
 */
package com.game.dy.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class DYHttpConnectionTest extends GameTestCase {

	private static HttpServer echoServer() throws Exception {
		// Port 0 lets the system pick a free port, read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			String token = exchange.getRequestHeaders().getFirst("X-Token");
			// Method, token and body joined by spaces, so a GET with no body ends in a space: "GET
			// t1 ".
			byte[] reply = (exchange.getRequestMethod() + " " + token + " " + body).getBytes("UTF-8");
			exchange.getResponseHeaders().add("X-Echo", "yes");
			// The length is given up front, so the client gets a Content-Length rather than a
			// chunked body.
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
		return server;
	}

	@Test
	public void getAndPost() throws Exception {
		HttpServer server = echoServer();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("X-Token", "t1");

			// A null body with the last flag true goes out as GET.
			DYHttpResponse get = DYHttpConnection.sendHttpRequest(url, headers, null, true);
			assertEquals(200, get.code);
			assertEquals("GET t1 ", new String(get.data, "UTF-8"));
			// The server's header store gives names a capital first letter and lower case after
			// it, so X-Echo comes back as X-echo; an even index means a name slot, with its value
			// next.
			int at = Arrays.asList(get.headers).indexOf("X-echo");
			assertTrue(at >= 0 && at % 2 == 0);
			assertEquals("yes", get.headers[at + 1]);

			// A body with the flag false goes out as POST.
			DYHttpResponse post = DYHttpConnection.sendHttpRequest(url, headers, "level=3".getBytes("UTF-8"), false);
			assertEquals(200, post.code);
			assertEquals("POST t1 level=3", new String(post.data, "UTF-8"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void refusedConnectionGivesEmptyData() throws Exception {
		HttpServer server = echoServer();
		int port = server.getAddress().getPort();
		// Stopping the server first leaves a port nothing listens on, so the connection is
		// refused.
		server.stop(0);
		DYHttpResponse response = DYHttpConnection.sendHttpRequest("http://127.0.0.1:" + port + "/", null, null, true);
		// A failed request still returns a response, with empty data, code 0 and no headers,
		// rather than null or an exception.
		assertArrayEquals(new byte[0], response.data);
		assertEquals(0, response.code);
		assertNull(response.headers);
	}

	@Test
	public void activityResultReachesTheListener() {
		final Intent[] got = new Intent[1];
		activity.setActivityResultListener(new ActivityResultListener() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				assertEquals(7, requestCode);
				// -1 is Activity.RESULT_OK.
				assertEquals(-1, resultCode);
				got[0] = data;
			}
		});
		Intent request = new Intent("pay");
		activity.startActivityForResult(request, 7);
		Intent data = new Intent().putExtra("order", "A1");
		// Robolectric delivers the result for the recorded request as if the started activity had
		// finished.
		shadowOf(activity).receiveResult(request, -1, data);
		assertEquals("A1", got[0].getStringExtra("order"));
	}
}
