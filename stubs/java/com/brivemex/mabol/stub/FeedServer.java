package com.brivemex.mabol.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the servers the app reads, which can't be had here: the feed under Json_android/
 * (jsn_berita.php, benner.php, jadwal.php, get_jsn_klasmen.php, transfer.php), the sign-in service
 * login-mobile.php, and the pictures. It answers from a folder of data files, each a table of
 * tab-separated columns under a first line of column names: berita.tsv, prediksi.tsv, jadwal.tsv,
 * klasmen.tsv, transfer.tsv, benner.tsv and akun.tsv; any other path is a file of that folder.
 * The app's URLs name their own hosts, so useAsProxy points the JVM's HTTP proxy at this server.
 */
public class FeedServer {

	private static final Comparator<Map<String, String>> NEWEST_FIRST =
			Comparator.comparing((Map<String, String> row) -> row.get("tanggal")).reversed();

	private final HttpServer server;
	private final File data;

	public FeedServer(File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String json;
		switch (name) {
		case "jsn_berita.php":
			json = berita(query.getOrDefault("data", "berita"));
			break;
		case "benner.php":
			json = feed("benner", table("benner"));
			break;
		case "jadwal.php":
			List<Map<String, String>> jadwal = table("jadwal");
			jadwal.sort(Comparator.comparing(row -> row.get("tgl_siaran")));
			json = feed("jadwal", jadwal);
			break;
		case "get_jsn_klasmen.php":
			json = klasmen(query.getOrDefault("data", "1"));
			break;
		case "transfer.php":
			json = feed("transfer", table("transfer"));
			break;
		case "login-mobile.php":
			json = login(query.get("usr"), query.get("psw"));
			break;
		default:
			File file = new File(data, path);
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			send(exchange, Files.readAllBytes(file.toPath()));
			return;
		}
		send(exchange, json.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * News newest first; Gossip and Komunitas keep kategori 11 and 12, BTP puts the most read first
	 * (the dibaca column), Prediksi answers the predictions.
	 */
	private String berita(String which) throws IOException {
		if (which.equals("Prediksi")) {
			List<Map<String, String>> prediksi = table("prediksi");
			prediksi.sort(NEWEST_FIRST);
			return feed("prediksi", prediksi);
		}
		List<Map<String, String>> berita = table("berita");
		if (which.equals("Gossip") || which.equals("Komunitas")) {
			String kategori = which.equals("Gossip") ? "11" : "12";
			berita.removeIf(row -> !row.get("kategori").equals(kategori));
		}
		if (which.equals("BTP")) {
			berita.sort(Comparator.comparing((Map<String, String> row) -> Integer.parseInt(row.get("dibaca"))).reversed());
		} else {
			berita.sort(NEWEST_FIRST);
		}
		return feed("berita", berita);
	}

	/**
	 * The table of league n, highest poin first.
	 */
	private String klasmen(String liga) throws IOException {
		List<Map<String, String>> klasmen = table("klasmen");
		klasmen.removeIf(row -> !row.get("liga").equals(liga));
		klasmen.sort(Comparator.comparing((Map<String, String> row) -> Integer.parseInt(row.get("poin"))).reversed());
		return feed("klasmen", klasmen);
	}

	private String login(String usr, String psw) throws IOException {
		Map<String, String> answer = new LinkedHashMap<>();
		answer.put("st", "gagal");
		answer.put("id", "");
		for (Map<String, String> akun : table("akun")) {
			if (akun.get("usr").equals(usr) && akun.get("psw").equals(psw)) {
				answer.put("st", "ok");
				answer.put("id", akun.get("id"));
			}
		}
		return feed("statuslogin", List.of(answer));
	}

	private List<Map<String, String>> table(String name) throws IOException {
		List<Map<String, String>> rows = new ArrayList<>();
		File file = new File(data, name + ".tsv");
		if (!file.isFile()) {
			return rows;
		}
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		String[] columns = lines.get(0).split("\t");
		for (String line : lines.subList(1, lines.size())) {
			if (line.isEmpty()) {
				continue;
			}
			String[] values = line.split("\t", -1);
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 0; i < columns.length && i < values.length; i++) {
				row.put(columns[i], values[i]);
			}
			rows.add(row);
		}
		return rows;
	}

	private static String feed(String key, List<Map<String, String>> rows) {
		StringBuilder json = new StringBuilder("{" + quote(key) + ":[");
		for (int i = 0; i < rows.size(); i++) {
			json.append(i == 0 ? "{" : ",{");
			String comma = "";
			for (Map.Entry<String, String> field : rows.get(i).entrySet()) {
				json.append(comma).append(quote(field.getKey())).append(':').append(quote(field.getValue()));
				comma = ",";
			}
			json.append('}');
		}
		return json.append("]}").toString();
	}

	private static String quote(String text) {
		StringBuilder quoted = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				quoted.append('\\').append(c);
			} else if (c < ' ') {
				quoted.append(String.format("\\u%04x", (int) c));
			} else {
				quoted.append(c);
			}
		}
		return quoted.append('"').toString();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw == null) {
			return query;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return query;
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
