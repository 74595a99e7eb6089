/*
 * Stand-in for the Zhiyue portal server (an outside server that can't be had): a JDK HttpServer on the given port
 * that holds stubs/portal.json in memory and answers the paths the app calls.
 */
package portal;

import static java.nio.charset.StandardCharsets.*;

import com.fasterxml.jackson.databind.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.util.*;

public class PortalServer implements HttpHandler {

	static final ObjectMapper JSON = new ObjectMapper();

	final HttpServer server;
	final Map<String, List<Map<String, Object>>> data;
	final Map<String, Map<String, Object>> clients = new HashMap<>();
	final List<byte[]> files = new ArrayList<>();

	public PortalServer(int port) throws IOException {
		data = JSON.readValue(new File("stubs/portal.json"), Map.class);
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public List<Map<String, Object>> get(String name) {
		data.putIfAbsent(name, new ArrayList<>());
		return data.get(name);
	}

	static Map<String, Object> find(List<Map<String, Object>> items, String key, Object value) {
		for (Map<String, Object> item : items) {
			if (String.valueOf(item.get(key)).equals(value)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		byte[] body = exchange.getRequestBody().readAllBytes();
		String query = type.startsWith("application/x-www-form-urlencoded") ? new String(body, UTF_8) : exchange.getRequestURI().getRawQuery();
		Map<String, Object> params = new HashMap<>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = (pair + "=").split("=");
			params.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv.length > 1 ? kv[1] : "", UTF_8));
		}
		String client = exchange.getRequestHeaders().getFirst("client-id");
		Object out = null;
		int code = 200;
		switch (exchange.getRequestMethod() + " " + path[1] + " " + path.length) {
		case "GET data 3":
			List<Map<String, Object>> items = new ArrayList<>();
			Object q = params.remove("q");
			int offset = Integer.parseInt((String) params.getOrDefault("offset", "0"));
			int end = offset + Integer.parseInt((String) params.getOrDefault("count", "999"));
			params.keySet().removeAll(List.of("offset", "count"));
			for (Map<String, Object> item : get(path[2])) {
				boolean match = q == null || String.valueOf(item.get("title")).contains((String) q);
				for (String key : params.keySet()) {
					match &= params.get(key).equals(String.valueOf(item.get(key)));
				}
				if (match) {
					items.add(item);
				}
			}
			out = items.subList(Math.min(offset, items.size()), Math.min(end, items.size()));
			break;
		case "POST data 3":
			params.put("id", String.valueOf(get(path[2]).size() + 1));
			get(path[2]).add(params);
			out = params;
			break;
		case "GET data 4":
			out = find(get(path[2]), "id", path[3]);
			break;
		case "POST coupon 3":
			Map<String, Object> coupon = find(get("coupons"), "itemId", params.get("itemId"));
			if (coupon != null && ((List<?>) coupon.get("codes")).remove(params.get("code"))) {
				coupon.put("used", (Integer) coupon.get("used") + 1);
				out = coupon;
			} else {
				code = 400;
				out = "券码无效";
			}
			break;
		case "POST login 2":
			Map<String, Object> user = find(get("users"), "name", params.get("name"));
			if (user != null && user.get("password").equals(params.get("password"))) {
				clients.put(client, user);
				out = new HashMap<>(user);
				((Map<?, ?>) out).remove("password");
			} else {
				code = 400;
				out = "用户名或密码错误";
			}
			break;
		case "POST upload 2":
			// a multipart form keeps its file part
			for (String part : type.startsWith("multipart/") ? new String(body, ISO_8859_1).split("--" + type.replaceAll(".*boundary=", "")) : new String[0]) {
				int head = part.indexOf("\r\n\r\n");
				if (head > 0 && part.substring(0, head).contains("filename=")) {
					body = part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
				}
			}
			files.add(body);
			out = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/file/" + files.size();
			break;
		case "GET file 3":
			out = Integer.parseInt(path[2]) <= files.size() ? files.get(Integer.parseInt(path[2]) - 1) : null;
			break;
		}
		if (out == null) {
			code = 404;
			out = "not found";
		}
		Map<String, Object> user = clients.get(client);
		if (user != null && Boolean.TRUE.equals(user.get("vip"))) {
			exchange.getResponseHeaders().set("vip", "1");
		}
		byte[] bytes = out instanceof byte[] ? (byte[]) out : out instanceof String ? ((String) out).getBytes(UTF_8) : JSON.writeValueAsBytes(out);
		exchange.sendResponseHeaders(code, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
