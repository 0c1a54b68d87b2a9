/*
 * Runs JsonPostTask against a local HTTP server from the JDK and against a port with nothing
 * listening. post() waits for the background work and then drains the main looper, so the callback
 * has fired before the test reads its result. A reply is parsed into a JSONObject, and a refused
 * connection reaches the callback as null.
 */
package com.cylanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonPostTaskTest {

	/**
	 * A one-element array lets the lambda store the result. It stays null when the task reports
	 * failure.
	 */
	private final JSONObject[] results = new JSONObject[1];
	private boolean called;

	private void post(String url, JSONObject body) throws Exception {
		JsonPostTask task = new JsonPostTask(url);
		task.callback = result -> { called = true; results[0] = result; };
		// get waits up to twenty seconds for the background part. The callback runs only once the
		// main looper is idled on the next line.
		task.execute(body).get(20, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(called);
	}

	@Test
	public void postsTheJsonAndParsesTheReply() throws Exception {
		String[] received = new String[1];
		// Port 0 lets the system choose a free port, which getAddress reads back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			received[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] reply = "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		try {
			post("http://127.0.0.1:" + server.getAddress().getPort() + "/register",
					new JSONObject().put("name", "Home"));
		} finally {
			// Stopping in finally keeps a failed post from leaving the server bound.
			server.stop(0);
		}
		assertEquals("{\"name\":\"Home\"}", received[0]);
		assertEquals("ok", results[0].getString("status"));
	}

	@Test
	public void nothingListeningGivesNull() throws Exception {
		int port;
		// Binding port 0 and closing the socket again yields a port that is almost surely free, so
		// the connection is refused and the callback gets null.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		post("http://127.0.0.1:" + port + "/", new JSONObject().put("name", "Home"));
		assertNull(results[0]);
	}
}
