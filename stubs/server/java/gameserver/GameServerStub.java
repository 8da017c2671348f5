/*
 * Stand-in for the game's server (http://www.game-server.example/android_login_api/...), which
 * can't be had here. A small HTTP server on 127.0.0.1 that keeps players in memory and answers the
 * requests of library.UserFunctions and AllProductsActivity: login, register, the score update and
 * scoring/get_all_products.php. The app reaches it through the JVM's http.proxyHost/http.proxyPort,
 * so no URL in the app changes.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameServerStub {

	static class Player {
		String uid, name, email, password, createdAt;
		long score;
	}

	private final HttpServer server;
	private final Map<String, Player> playersByEmail = new HashMap<>();

	private GameServerStub(HttpServer server) {
		this.server = server;
	}

	/** Starts the stand-in on an ephemeral port of 127.0.0.1 and points the JVM's proxy at it. */
	public static GameServerStub start() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		GameServerStub stub = new GameServerStub(http);
		http.createContext("/android_login_api/", stub::handle);
		http.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(http.getAddress().getPort()));
		return stub;
	}

	public void stop() {
		server.stop(0);
	}

	/** The score the server holds for a unique id, or null for an unknown player. */
	public synchronized Long scoreOf(String uid) {
		Player p = byUid(uid);
		return p == null ? null : p.score;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = parse(body);
		JSONObject answer;
		try {
			synchronized (this) {
				if (path.endsWith("/scoring/get_all_products.php")) {
					answer = allPlayers();
				} else if (path.endsWith("/scoring/update_score.php")) {
					answer = updateScore(form.get("unique_id"), form.get("score"));
				} else if ("login".equals(form.get("tag"))) {
					answer = login(form.get("email"), form.get("password"));
				} else if ("register".equals(form.get("tag"))) {
					answer = register(form.get("name"), form.get("email"), form.get("password"));
				} else {
					answer = error(1, "Unknown request");
				}
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(bytes);
		}
	}

	private JSONObject login(String email, String password) throws JSONException {
		Player p = email == null ? null : playersByEmail.get(email);
		if (p == null || !p.password.equals(password)) {
			return error(1, "Incorrect email or password!");
		}
		return userAnswer(p);
	}

	private JSONObject register(String name, String email, String password) throws JSONException {
		if (name == null || email == null || password == null) {
			return error(1, "Required parameters are missing");
		}
		if (playersByEmail.containsKey(email)) {
			return error(2, "User already existed");
		}
		Player p = new Player();
		p.uid = UUID.randomUUID().toString().replace("-", "").substring(0, 23);
		p.name = name;
		p.email = email;
		p.password = password;
		p.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		playersByEmail.put(email, p);
		return userAnswer(p);
	}

	private JSONObject updateScore(String uid, String score) throws JSONException {
		Player p = byUid(uid);
		if (p == null) {
			return error(1, "Unknown player");
		}
		try {
			p.score = Long.parseLong(score.trim());
		} catch (RuntimeException e) {
			return error(1, "Invalid score");
		}
		return new JSONObject().put("success", 1);
	}

	private JSONObject allPlayers() throws JSONException {
		List<Player> players = new ArrayList<>(playersByEmail.values());
		if (players.isEmpty()) {
			return error(1, "No players found");
		}
		players.sort((a, b) -> Long.compare(b.score, a.score));
		JSONArray products = new JSONArray();
		for (Player p : players) {
			products.put(new JSONObject().put("pid", Long.toString(p.score)).put("name", p.name)
					.put("unique_id", p.uid));
		}
		return new JSONObject().put("success", 1).put("products", products);
	}

	private JSONObject userAnswer(Player p) throws JSONException {
		JSONObject user = new JSONObject().put("name", p.name).put("email", p.email)
				.put("created_at", p.createdAt).put("score", Long.toString(p.score));
		return new JSONObject().put("success", 1).put("uid", p.uid).put("user", user);
	}

	private Player byUid(String uid) {
		for (Player p : playersByEmail.values()) {
			if (p.uid.equals(uid)) {
				return p;
			}
		}
		return null;
	}

	private static JSONObject error(int code, String message) throws JSONException {
		return new JSONObject().put("success", 0).put("error", code).put("error_msg", message);
	}

	private static Map<String, String> parse(String form) throws UnsupportedEncodingException {
		Map<String, String> values = new HashMap<>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return values;
	}
}
