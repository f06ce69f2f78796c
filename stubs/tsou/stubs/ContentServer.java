/*
 * Stand-in for the app's content server, for the tests and the start: serves stubs/data.json and
 * stubs/logo/ on 127.0.0.1 at a free port. List gives a user's records of a type page by page,
 * Channel_List the channels, each *_Json a record by id ("[]" when there is none), DisAll_Del
 * removes a comment ("1", or "0" when there is none); logos are made absolute URLs.
 */
package tsou.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContentServer {
	static final int PAGE_SIZE = 6;
	public final String url;
	/** Each request's path and query, in order. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final JsonObject data;
	private final HttpServer server;

	public ContentServer() throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(1);
		requests.add(exchange.getRequestURI().toString());
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int equals = pair.indexOf('=');
			query.put(pair.substring(0, equals), pair.substring(equals + 1));
		}
		byte[] body;
		int status = 200;
		try {
			body = name.startsWith("logo/") ? Files.readAllBytes(Paths.get("stubs", name))
					: answer(name, query).getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException | IOException e) {
			status = 404;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private synchronized String answer(String name, Map<String, String> query) {
		if (name.equals("List")) {
			int first = (Integer.parseInt(query.get("page")) - 1) * PAGE_SIZE;
			JsonArray page = new JsonArray();
			int index = 0;
			for (JsonElement record : data.getAsJsonArray(query.get("type"))) {
				if (query.get("uid").equals(text(record, "uid")) && index++ >= first
						&& page.size() < PAGE_SIZE) {
					page.add(withLogo(record));
				}
			}
			return page.toString();
		}
		if (name.equals("Channel_List")) {
			JsonArray channels = new JsonArray();
			for (JsonElement record : data.getAsJsonArray("channel")) {
				channels.add(withLogo(record));
			}
			return channels.toString();
		}
		if (name.equals("DisAll_Del")) {
			for (Iterator<JsonElement> it = data.getAsJsonArray("comment").iterator(); it.hasNext();) {
				if (text(it.next(), "id").equals(query.get("id"))) {
					it.remove();
					return "1";
				}
			}
			return "0";
		}
		if (name.endsWith("_Json")) {
			String kind = name.substring(0, name.length() - "_Json".length()).toLowerCase();
			for (JsonElement record : data.getAsJsonArray(kind)) {
				if (text(record, "id").equals(query.get("id"))) {
					return withLogo(record).toString();
				}
			}
			return "[]";
		}
		throw new IllegalArgumentException("no such request: " + name);
	}

	private static String text(JsonElement record, String key) {
		JsonElement value = record.getAsJsonObject().get(key);
		return value == null ? null : value.getAsString();
	}

	private JsonElement withLogo(JsonElement record) {
		JsonObject copy = record.getAsJsonObject().deepCopy();
		if (copy.has("logo")) {
			copy.addProperty("logo", url + copy.get("logo").getAsString());
		}
		return copy;
	}
}
