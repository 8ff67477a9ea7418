/*
 * HTTP server bound to the host and port of the app's server_url, so requests built from that
 * resource reach it unchanged. Each request body is parsed as a URL-encoded form, recorded with
 * its path, and answered with the text from answer at the current status. Tests change status and
 * answer between calls. Closing the server makes later connections fail.
 */
package common;

import com.lysoft.android.lyyd.app.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.robolectric.RuntimeEnvironment;

/** A server on this machine at the app's server_url: each request's path and form are kept, and answer gives the reply. */
public class LocalServer implements AutoCloseable {
	/**
	 * One map per request, in arrival order, with the request path under the key "path".
	 */
	public final List<Map<String, String>> requests = new ArrayList<>();
	public int status = 200;
	/**
	 * By default every request gets an empty JSON array.
	 */
	public Function<Map<String, String>, String> answer = form -> "[]";
	private final HttpServer server;

	public LocalServer() throws Exception {
		URI url = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url));
		// Binds to exactly the host and port of server_url.
		server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = new HashMap<>();
			form.put("path", exchange.getRequestURI().getPath());
			// split("=", 2) keeps any '=' inside a value. A pair without '=' is stored with the
			// value "".
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			requests.add(form);
			byte[] body = answer.apply(form).getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpServer there is no body, so an empty answer still gets a
			// complete reply; 0 would mean a chunked body.
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@Override
	public void close() {
		// Stops at once, without waiting for exchanges in progress.
		server.stop(0);
	}
}
