// Stands in for the app's JSON web service at https://www.portal.example:8063/api/... (and api.example:8063),
// and for the S3 object store the app's S3 client talks to (path-style /<bucket>/<key>), on the same port.
// JDK only. Keeps what is posted in memory and in <state>/state.json; reference data and seed accounts come
// from data.json. Usage: java Server <port> <keystore.jks> <stateDir> <data.json>

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {

	static final String BASE = "https://www.portal.example:8063/";
	static final String BUCKET = "hconnectmobile";
	static final int PAGE = 10;

	static Map<String, Object> data;
	static Map<String, Object> st;
	static Path stateDir;
	static final Map<String, Fn> routes = new HashMap<>();
	static final Random rnd = new Random();

	interface Fn {
		M f(Req r) throws Exception;
	}

	/** A JSON object under construction. */
	static final class M extends LinkedHashMap<String, Object> {
		M p(String k, Object v) {
			put(k, v);
			return this;
		}
	}

	/** Request parameters: query, form or JSON body, keys lower-cased. */
	static final class Req {
		final Map<String, Object> p = new HashMap<>();

		String s(String... keys) {
			for (String k : keys) {
				Object v = p.get(k.toLowerCase(Locale.ROOT));
				if (v != null && !(v instanceof Map) && !(v instanceof List)) {
					String x = str(v).trim();
					if (!x.isEmpty()) return x;
				}
			}
			return "";
		}

		Object o(String k) {
			return p.get(k.toLowerCase(Locale.ROOT));
		}
	}

	public static void main(String[] a) throws Exception {
		int port = Integer.parseInt(a[0]);
		stateDir = Paths.get(a[2]);
		data = map(Json.parse(new String(Files.readAllBytes(Paths.get(a[3])), StandardCharsets.UTF_8)));
		Files.createDirectories(stateDir.resolve("objects"));
		Path sf = stateDir.resolve("state.json");
		if (Files.exists(sf)) {
			st = map(Json.parse(new String(Files.readAllBytes(sf), StandardCharsets.UTF_8)));
		} else {
			st = new M().p("seq", (long) num(data.get("seqStart"))).p("tables", Json.parse(Json.write(data.get("seed"))));
			save();
		}
		for (Object o : list(data.get("images"))) {
			Map<String, Object> im = map(o);
			Path f = obj(BUCKET + "/" + str(im.get("key")));
			if (!Files.exists(f)) Files.write(f, png(str(im.get("text")), str(im.get("color")), (int) num(im.get("w")), (int) num(im.get("h"))));
		}
		for (Object o : list(data.get("pages"))) {
			Map<String, Object> pg = map(o);
			Path f = obj(str(pg.getOrDefault("bucket", BUCKET)) + "/" + str(pg.get("key")));
			Files.write(f, str(pg.get("html")).getBytes(StandardCharsets.UTF_8));
			Files.write(Paths.get(f + ".content-type"), "text/html; charset=utf-8".getBytes(StandardCharsets.UTF_8));
		}
		define();

		char[] pw = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(a[1])) {
			ks.load(in, pw);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pw);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		String address = a.length > 4 ? a[4] : "127.0.0.1";
		HttpsServer server = HttpsServer.create(new InetSocketAddress(address, port), 50);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", Server::handle);
		server.start();
		System.out.println("listening on " + address + ":" + port);
	}

	// ---------------------------------------------------------------- HTTP

	static synchronized void handle(HttpExchange x) {
		// Runs of slashes collapse to one, so object keys such as a//b and a/b reach the same
		// file, which S3 keeps apart.
		String path = x.getRequestURI().getRawPath().replaceAll("/+", "/");
		int code = 500;
		try {
			byte[] body = readAll(x.getRequestBody());
			if (path.toLowerCase(Locale.ROOT).startsWith("/api/")) {
				Fn f = routes.get(path.substring(5).toLowerCase(Locale.ROOT).replaceAll("/$", ""));
				if (f == null) {
					code = 404;
					send(x, 404, "application/json", Json.write(new M().p("Status", "Fail").p("ErrorText", "No such route: " + path)).getBytes(StandardCharsets.UTF_8));
				} else {
					Req r = request(x, body);
					M out = f.f(r);
					save();
					code = 200;
					send(x, 200, "application/json; charset=utf-8", Json.write(out).getBytes(StandardCharsets.UTF_8));
				}
			} else {
				code = s3(x, path, body);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				// Object-store requests that fail also get this plain-text body, where S3 answers
				// every error with an XML document.
				send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		} finally {
			System.out.println(x.getRequestMethod() + " " + path + " -> " + code);
			x.close();
		}
	}

	static Req request(HttpExchange x, byte[] body) {
		Req r = new Req();
		String q = x.getRequestURI().getRawQuery();
		if (q != null) form(r, q);
		String text = new String(body, StandardCharsets.UTF_8).trim();
		if (text.startsWith("{")) {
			for (Map.Entry<String, Object> e : map(Json.parse(text)).entrySet()) {
				Object v = e.getValue();
				if (v instanceof String && ((String) v).contains("%")) v = pct((String) v);
				r.p.put(e.getKey().toLowerCase(Locale.ROOT), v);
			}
		} else if (!text.isEmpty()) {
			form(r, text);
		}
		return r;
	}

	static void form(Req r, String q) {
		for (String kv : q.split("&")) {
			if (kv.isEmpty()) continue;
			int e = kv.indexOf('=');
			String k = e < 0 ? kv : kv.substring(0, e), v = e < 0 ? "" : kv.substring(e + 1);
			r.p.put(dec(k).toLowerCase(Locale.ROOT), dec(v));
		}
	}

	static String dec(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** Decodes %XX only ('+' stays), for pre-encoded JSON values. */
	static String pct(String s) {
		try {
			return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
		return b.toByteArray();
	}

	static void send(HttpExchange x, int code, String type, byte[] b) throws Exception {
		if (type != null) x.getResponseHeaders().set("Content-Type", type);
		boolean head = x.getRequestMethod().equalsIgnoreCase("HEAD");
		x.sendResponseHeaders(code, head || b.length == 0 ? -1 : b.length);
		if (!head && b.length > 0) {
			try (OutputStream o = x.getResponseBody()) {
				o.write(b);
			}
		}
	}

	static void save() throws Exception {
		Path tmp = stateDir.resolve("state.json.tmp");
		Files.write(tmp, Json.write(st).getBytes(StandardCharsets.UTF_8));
		Files.move(tmp, stateDir.resolve("state.json"), StandardCopyOption.REPLACE_EXISTING);
	}

	// ---------------------------------------------------------------- S3 (path-style)

	static Path obj(String bucketKey) throws Exception {
		Path f = stateDir.resolve("objects").resolve(bucketKey).normalize();
		if (!f.startsWith(stateDir.resolve("objects"))) throw new IllegalArgumentException("bad key");
		Files.createDirectories(f.getParent());
		return f;
	}

	static int s3(HttpExchange x, String path, byte[] body) throws Exception {
		String key = dec(path.substring(1));
		String m = x.getRequestMethod().toUpperCase(Locale.ROOT);
		// A bare bucket name or a key ending in a slash gets NoSuchKey, while S3 lists a bucket on
		// a GET of its name and accepts keys ending in a slash.
		if (key.indexOf('/') <= 0 || key.endsWith("/")) {
			send(x, 404, "application/xml", s3err("NoSuchKey").getBytes(StandardCharsets.UTF_8));
			return 404;
		}
		Path f = obj(key);
		Path meta = Paths.get(f + ".content-type");
		if (m.equals("PUT")) {
			String sha = x.getRequestHeaders().getFirst("x-amz-content-sha256");
			String enc = x.getRequestHeaders().getFirst("Content-Encoding");
			// No signature, payload hash or Content-MD5 is checked, and the chunk signatures are
			// skipped, where S3 rejects a request whose signature or digest does not match.
			if ((sha != null && sha.startsWith("STREAMING-")) || (enc != null && enc.contains("aws-chunked"))) body = unchunk(body);
			Files.write(f, body);
			// Only Content-Type is kept; x-amz-meta-* headers, Cache-Control and the like are
			// dropped, while S3 stores them and returns them on GET and HEAD.
			String ct = x.getRequestHeaders().getFirst("Content-Type");
			Files.write(meta, (ct == null ? "application/octet-stream" : ct).getBytes(StandardCharsets.UTF_8));
			x.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
			send(x, 200, null, new byte[0]);
			return 200;
		}
		// DELETE of a missing key answers 404 here, while S3 answers 204 for a missing key in an
		// unversioned bucket.
		if (!Files.exists(f) || Files.isDirectory(f)) {
			send(x, 404, "application/xml", s3err("NoSuchKey").getBytes(StandardCharsets.UTF_8));
			return 404;
		}
		if (m.equals("DELETE")) {
			Files.delete(f);
			Files.deleteIfExists(meta);
			send(x, 204, null, new byte[0]);
			return 204;
		}
		// POST and any other method get 405, so S3 multipart uploads and multi-object deletes,
		// which use POST, cannot work here.
		if (!m.equals("GET") && !m.equals("HEAD")) {
			send(x, 405, "application/xml", s3err("MethodNotAllowed").getBytes(StandardCharsets.UTF_8));
			return 405;
		}
		byte[] b = Files.readAllBytes(f);
		String ct = Files.exists(meta) ? new String(Files.readAllBytes(meta), StandardCharsets.UTF_8) : guessType(key);
		x.getResponseHeaders().set("ETag", "\"" + md5(b) + "\"");
		x.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(Files.getLastModifiedTime(f).toInstant().atZone(java.time.ZoneOffset.UTC)));
		x.getResponseHeaders().set("Accept-Ranges", "bytes");
		x.getResponseHeaders().set("Content-Type", ct);
		// Conditional headers such as If-None-Match and If-Modified-Since are not read, so no 304
		// or 412 comes back as it would from S3.
		String range = x.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=") && b.length > 0) {
			String[] se = range.substring(6).split("-", -1);
			int from = (int) (se[0].isEmpty() ? Math.max(0, b.length - Long.parseLong(se[1])) : Math.min(b.length, Long.parseLong(se[0])));
			int to = (int) (se[0].isEmpty() || se[1].isEmpty() ? b.length - 1 : Math.min(b.length - 1, Long.parseLong(se[1])));
			if (from > to) {
				send(x, 416, "application/xml", s3err("InvalidRange").getBytes(StandardCharsets.UTF_8));
				return 416;
			}
			x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
			byte[] part = java.util.Arrays.copyOfRange(b, from, to + 1);
			send(x, 206, null, part);
			return 206;
		}
		if (m.equals("HEAD")) {
			x.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
			x.sendResponseHeaders(200, -1);
			return 200;
		}
		send(x, 200, null, b);
		return 200;
	}

	static String s3err(String code) {
		// S3 error documents carry a readable Message, a RequestId and often the Key; here Message
		// repeats the code.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code + "</Message></Error>";
	}

	/** Decodes an aws-chunked body: hex-size;chunk-signature=..\r\n data \r\n ... 0;..\r\n\r\n */
	static byte[] unchunk(byte[] b) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int i = 0;
		while (i < b.length) {
			int eol = i;
			while (eol + 1 < b.length && !(b[eol] == '\r' && b[eol + 1] == '\n')) eol++;
			String head = new String(b, i, eol - i, StandardCharsets.US_ASCII);
			int n = Integer.parseInt(head.split(";")[0].trim(), 16);
			if (n == 0) break;
			out.write(b, eol + 2, n);
			i = eol + 2 + n + 2;
		}
		return out.toByteArray();
	}

	static String md5(byte[] b) throws Exception {
		StringBuilder s = new StringBuilder();
		for (byte y : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02x", y));
		return s.toString();
	}

	static String guessType(String k) {
		String l = k.toLowerCase(Locale.ROOT);
		if (l.endsWith(".png")) return "image/png";
		if (l.endsWith(".jpg") || l.endsWith(".jpeg")) return "image/jpeg";
		if (l.endsWith(".pdf")) return "application/pdf";
		return "application/octet-stream";
	}

	static byte[] png(String text, String color, int w, int h) throws Exception {
		BufferedImage im = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = im.createGraphics();
		g.setColor(Color.decode(color.isEmpty() ? "#3d7ebf" : color));
		g.fillRect(0, 0, w, h);
		g.setColor(Color.WHITE);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, h / 8)));
		g.drawString(text, w / 20, h / 2);
		g.dispose();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(im, "png", b);
		return b.toByteArray();
	}

	/** A one-page PDF listing the given lines (Helvetica). */
	static byte[] pdf(List<String> lines) {
		StringBuilder c = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL\n");
		for (String l : lines) c.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
		c.append("ET");
		String[] o = {
				"<</Type/Catalog/Pages 2 0 R>>",
				"<</Type/Pages/Kids[3 0 R]/Count 1>>",
				"<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
				"<</Length " + c.length() + ">>\nstream\n" + c + "\nendstream",
				"<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
		StringBuilder p = new StringBuilder("%PDF-1.4\n");
		List<Integer> off = new ArrayList<>();
		for (int k = 0; k < o.length; k++) {
			off.add(p.length());
			p.append(k + 1).append(" 0 obj\n").append(o[k]).append("\nendobj\n");
		}
		int xref = p.length();
		p.append("xref\n0 ").append(o.length + 1).append("\n0000000000 65535 f \n");
		for (int v : off) p.append(String.format("%010d 00000 n \n", v));
		p.append("trailer\n<</Size ").append(o.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
		return p.toString().getBytes(StandardCharsets.ISO_8859_1);
	}

	// ---------------------------------------------------------------- store helpers

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object o) {
		return o instanceof Map ? (Map<String, Object>) o : new M();
	}

	@SuppressWarnings("unchecked")
	static List<Object> list(Object o) {
		return o instanceof List ? (List<Object>) o : new ArrayList<>();
	}

	static String str(Object o) {
		if (o == null) return "";
		if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
		return o.toString();
	}

	static double num(Object o) {
		if (o instanceof Number) return ((Number) o).doubleValue();
		try {
			return Double.parseDouble(str(o).trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Number for int-typed model fields: whole values as Long, "" as 0. */
	static Object n(Object o) {
		double d = num(o);
		return d == Math.rint(d) ? (Object) (long) d : (Object) d;
	}

	static boolean eq(Object a, Object b) {
		return !str(a).isEmpty() && str(a).trim().equalsIgnoreCase(str(b).trim());
	}

	static boolean sameId(Object a, Object b) {
		return !str(a).isEmpty() && !str(b).isEmpty() && num(a) == num(b);
	}

	static long nid() {
		long v = (long) num(st.get("seq")) + 1;
		st.put("seq", v);
		return v;
	}

	static List<Map<String, Object>> t(String name) {
		Map<String, Object> tables = map(st.get("tables"));
		if (!(tables.get(name) instanceof List)) tables.put(name, new ArrayList<>());
		List<Map<String, Object>> l = new ArrayList<>();
		for (Object o : list(tables.get(name))) l.add(map(o));
		return l;
	}

	@SuppressWarnings("unchecked")
	static void add(String table, Map<String, Object> row) {
		t(table);
		((List<Object>) map(st.get("tables")).get(table)).add(row);
	}

	@SuppressWarnings("unchecked")
	static void remove(String table, Predicate<Map<String, Object>> p) {
		t(table);
		((List<Object>) map(st.get("tables")).get(table)).removeIf(o -> p.test(map(o)));
	}

	static List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> r : t(table)) if (p.test(r)) l.add(r);
		return l;
	}

	static List<Map<String, Object>> mine(String table, String cc) {
		return where(table, r -> eq(r.get("_cc"), cc));
	}

	static Map<String, Object> first(List<Map<String, Object>> l) {
		return l.isEmpty() ? null : l.get(0);
	}

	static boolean isNew(String id) {
		return num(id) == 0;
	}

	/** Adds (id "0"/"") or updates the row of customer cc whose idKey equals id; fields are key,value pairs. */
	static Map<String, Object> upsert(String table, String cc, String idKey, String id, Object... kv) {
		Map<String, Object> row = isNew(id) ? null : first(where(table, r -> eq(r.get("_cc"), cc) && sameId(r.get(idKey), id)));
		if (row == null) {
			row = new M();
			row.put(idKey, nid());
			row.put("_cc", cc);
			add(table, row);
		}
		for (int k = 0; k < kv.length; k += 2) row.put((String) kv[k], kv[k + 1]);
		return row;
	}

	static int del(String table, String cc, String idKey, String id) {
		int before = t(table).size();
		remove(table, r -> (cc == null || eq(r.get("_cc"), cc)) && sameId(r.get(idKey), id));
		return before - t(table).size();
	}

	/** Copies rows for output: drops "_" keys, sets RowNum and PageCount (pages of 10). */
	static List<Object> out(List<Map<String, Object>> rows) {
		return out(rows, 0, rows.size());
	}

	static List<Object> out(List<Map<String, Object>> rows, int offset, int total) {
		List<Object> l = new ArrayList<>();
		int k = offset;
		for (Map<String, Object> r : rows) {
			M c = new M();
			for (Map.Entry<String, Object> e : r.entrySet()) if (!e.getKey().startsWith("_")) c.put(e.getKey(), e.getValue());
			if (!c.containsKey("RowNum")) c.put("RowNum", (long) ++k);
			c.put("PageCount", (long) pages(total, PAGE));
			l.add(c);
		}
		return l;
	}

	static int pages(int total, int size) {
		return (total + size - 1) / Math.max(size, 1);
	}

	static List<Object> page(List<Map<String, Object>> rows, String pageIndex, String size) {
		int ps = num(size) > 0 ? (int) num(size) : PAGE;
		int pi = Math.max(1, (int) num(pageIndex));
		int from = Math.min(rows.size(), (pi - 1) * ps), to = Math.min(rows.size(), from + ps);
		List<Object> l = out(rows.subList(from, to), from, rows.size());
		for (Object o : l) map(o).put("PageCount", (long) pages(rows.size(), ps));
		return l;
	}

	static M ok() {
		return new M().p("Status", "Success").p("ErrorText", "");
	}

	static M fail(String msg) {
		return new M().p("Status", "Fail").p("ErrorText", msg);
	}

	static M row(Object... kv) {
		M m = new M();
		for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
		return m;
	}

	static List<Object> ref(String name) {
		return list(data.get(name));
	}

	// ---------------------------------------------------------------- dates

	static final String[] DF = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
			"yyyy-MM-dd", "yyyy-MMM-dd", "yyyy-MMM-dd HH:mm", "dd-MMM-yyyy", "dd-MMM-yyyy HH:mm", "dd/MMM/yyyy", "dd/MMM/yyyy HH:mm",
			"dd/MM/yyyy", "dd/MM/yyyy HH:mm", "MM/dd/yyyy HH:mm", "MM/dd/yyyy", "dd-MM-yyyy", "MM/dd/yyyy hh:mm:ss a", "dd MMM yyyy"};

	static DateTimeFormatter fmt(String p) {
		return new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(p)
				.parseDefaulting(ChronoField.HOUR_OF_DAY, 0).parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
				.toFormatter(Locale.ENGLISH);
	}

	/** Parses a date in any format the app sends; preferred patterns first. null if unparseable. */
	static LocalDateTime dt(String v, String... prefer) {
		if (v == null || v.trim().isEmpty()) return null;
		List<String> ps = new ArrayList<>(List.of(prefer));
		ps.addAll(List.of(DF));
		for (String p : ps) {
			try {
				return LocalDateTime.parse(v.trim(), fmt(p));
			} catch (Exception ignored) {
			}
		}
		return null;
	}

	static String tf(LocalDateTime d) {
		return d == null ? "" : d.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH));
	}

	static String tf(String v, String... prefer) {
		return tf(dt(v, prefer));
	}

	static String df(Object v, String pattern) {
		LocalDateTime d = dt(str(v));
		return d == null ? "" : d.format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
	}

	static boolean sameDay(Object a, Object b) {
		LocalDateTime x = dt(str(a)), y = dt(str(b));
		return x != null && y != null && x.toLocalDate().equals(y.toLocalDate());
	}

	static boolean inRange(Object v, String from, String to) {
		LocalDateTime d = dt(str(v)), f = dt(from), e = dt(to);
		if (d == null) return false;
		return (f == null || !d.toLocalDate().isBefore(f.toLocalDate())) && (e == null || !d.toLocalDate().isAfter(e.toLocalDate()));
	}

	static Comparator<Map<String, Object>> byDate(String key) {
		return Comparator.comparing(r -> {
			LocalDateTime d = dt(str(r.get(key)));
			return d == null ? LocalDateTime.MIN : d;
		});
	}

	static String now() {
		return tf(LocalDateTime.now().withNano(0));
	}

	static String age(Map<String, Object> u) {
		LocalDateTime d = dt(str(u.get("doB")));
		return d == null ? "" : String.valueOf(Period.between(d.toLocalDate(), LocalDate.now()).getYears());
	}

	static String f2(double d) {
		return String.format(Locale.US, "%.2f", d);
	}

	// ---------------------------------------------------------------- accounts

	static Map<String, Object> userByLogin(String login) {
		if (login.isEmpty()) return null;
		return first(where("users", u -> eq(u.get("userName"), login) || eq(u.get("EmailId"), login) || eq(u.get("mobile"), login)
				|| eq(u.get("customerCode"), login)));
	}

	static Map<String, Object> userByCc(String cc) {
		return first(where("users", u -> eq(u.get("customerCode"), cc)));
	}

	static Map<String, Object> userById(String id) {
		return first(where("users", u -> sameId(u.get("userId"), id)));
	}

	static final String[] USER_KEYS = {"userId", "userName", "password", "firstName", "lastName", "doB", "EmailId", "Gender", "FileName",
			"customerCode", "DoctorId", "IsFirstTimeLogin", "stakeHolderType", "orgId", "OrganizationName", "GroupName", "GroupId", "RoleId",
			"custId", "IsActive", "IsDeleted", "CreatedBy", "CreatedOn"};

	static M userRow(Map<String, Object> u) {
		M m = new M();
		for (String k : USER_KEYS) m.put(k, str(u.get(k)));
		m.put("Age", age(u));
		return m;
	}

	static M login(String name, String pw) {
		Map<String, Object> u = userByLogin(name);
		if (u == null || pw.isEmpty() || !pw.equals(str(u.get("password")))) return fail("Invalid user name or password.");
		List<Object> l = List.of(userRow(u));
		return ok().p("GetValidateUserOrgenization", l).p("GetValidateUserResult", l);
	}

	/** Screens and Facebook send "Male"/"Female", "male" or "M"/"F"; the service keeps the one letter (empty stays empty). */
	static String sex(String gender) {
		return gender.substring(0, Math.min(1, gender.length())).toUpperCase(Locale.ROOT);
	}

	static Map<String, Object> newUser(String first, String last, String dob, String gender, String mobile, String email) {
		long id = nid();
		Map<String, Object> u = row("userId", String.valueOf(id), "userName", "", "password", "", "firstName", first, "lastName", last,
				"doB", dob, "EmailId", email, "Gender", sex(gender), "mobile", mobile, "FileName", "", "customerCode", "HC" + id,
				"custId", String.valueOf(id), "DoctorId", "", "IsFirstTimeLogin", "false", "stakeHolderType", "P",
				"orgId", str(data.get("defaultOrgId")), "OrganizationName", str(data.get("defaultOrgName")), "IsActive", "true",
				"IsDeleted", "false", "CreatedOn", now(), "bloodGroup", "", "postalAddress", "", "aboutMe", "");
		u.put("userName", u.get("customerCode"));
		add("users", u);
		notify(u, "Welcome " + first + "! Your health records account is ready.");
		return u;
	}

	static M newPatientRow(Map<String, Object> u, String status) {
		return row("FirstName", u.get("firstName"), "LastName", u.get("lastName"), "Email", u.get("EmailId"), "CustomerCode", u.get("customerCode"),
				"CustId", u.get("custId"), "Mobile", u.get("mobile"), "status", status);
	}

	static M social(Req r, String idKey) {
		String sid = r.s(idKey), email = r.s("Email", "email", "EmailId");
		if (sid.isEmpty() && email.isEmpty()) return fail("Account id is missing.");
		Map<String, Object> u = first(where("users", x -> eq(x.get(idKey), sid)));
		String status = "1";
		if (u == null && !email.isEmpty()) u = first(where("users", x -> eq(x.get("EmailId"), email)));
		if (u == null) {
			u = newUser(r.s("Firstname", "firstName"), r.s("Lastname", "lastName"), tf(r.s("dOB", "DOB"), "MM/dd/yyyy"), r.s("Gender"),
					r.s("MobileNo", "mobile"), email);
			u.put("password", Long.toString(Math.abs(rnd.nextLong()), 36).substring(0, 8));
			u.put("IsFirstTimeLogin", "true");
			status = "0";
		}
		u.put(idKey, sid);
		return ok().p("SetNewPatientResult", List.of(newPatientRow(u, status))).p("UserName", u.get("userName")).p("Password", u.get("password"));
	}

	static void notify(Map<String, Object> u, String text) {
		if (u == null) return;
		add("notifications", row("id", String.valueOf(nid()), "WebCustId", str(u.get("userId")), "Messege", text, "DeviceId", "",
				"date", now(), "_read", false));
	}

	static void mail(String to, String subject, String body) {
		add("outbox", row("To", to, "Subject", subject, "Body", body, "Date", now()));
	}

	static M profileRow(Map<String, Object> u) {
		return row("UserId", u.get("userId"), "mobile", u.get("mobile"), "firstName", u.get("firstName"), "lastName", u.get("lastName"),
				"dOB", df(u.get("doB"), "dd-MMM-yyyy"), "aboutMe", str(u.get("aboutMe")), "policyId", "", "insuranceName", "",
				"postalAddress", str(u.get("postalAddress")), "gender", u.get("Gender"), "EmailId", u.get("EmailId"), "Gender", u.get("Gender"),
				"bloodGroup", str(u.get("bloodGroup")), "Age", age(u), "FileName", str(u.get("FileName")));
	}

	static M health(M m, String cc) {
		return m.p("GetDignosisInfoByPatientIdResult", out(mine("conditions", cc)))
				.p("GetMedicalConditionInfoByPatientIdResult", out(mine("medications", cc)))
				.p("GetPatientAllergyInfoByCustomercodeResult", out(mine("allergies", cc)));
	}

	static List<Object> insurance(String cc) {
		return out(mine("insurance", cc));
	}

	static List<Object> emergency(String cc) {
		return out(mine("emergency", cc));
	}

	static void addHealth(String cc, String med, String brand, String dose, String doseForm, String freq, String medStatus, String cond,
			String about, String condStatus, String allergy, String severity, String allergyStatus) {
		if (!med.isEmpty()) upsert("medications", cc, "Id", "0", "MedicationName", med, "BrandName", brand, "Dose", dose, "DoseUnit", doseForm,
				"Frequency", freq, "Strength", "", "strengthUnit", "", "IntakeMethod", doseForm, "MedicalStatus", medStatus.isEmpty() ? "Ongoing" : medStatus);
		if (!cond.isEmpty()) upsert("conditions", cc, "id", "0", "medicalCondtion", cond, "acuteChronicType", "", "aboutMe", about,
				"DignosisStatus", condStatus.isEmpty() ? "Ongoing" : condStatus);
		if (!allergy.isEmpty()) upsert("allergies", cc, "Id", "0", "Allergy", allergy, "Severity", severity,
				"AllergyStatus", allergyStatus.isEmpty() ? "Ongoing" : allergyStatus);
	}

	// ---------------------------------------------------------------- body dimensions

	static final String[] CALC_FIELDS = {"weight", "bodyMassIndex", "waist", "hips", "waisttoHeightRatio", "bodyAdiposityIndex", "basicMetabolicRate", "calorie"};
	static final String[] GOAL_FIELDS = {"Weight", "BodyMassIndex", "Waist", "Hips"};

	static void calc(Map<String, Object> b, Map<String, Object> u) {
		double h = num(b.get("height")), w = num(b.get("weight")), waist = num(b.get("waist")), hips = num(b.get("hips"));
		double hm = h / 100, bmi = hm > 0 ? w / (hm * hm) : 0;
		int age = (int) num(u == null ? "" : age(u));
		boolean male = u == null || !str(u.get("Gender")).toUpperCase(Locale.ROOT).startsWith("F");
		double bmr = 10 * w + 6.25 * h - 5 * age + (male ? 5 : -161);
		String act = str(b.get("activilyStatus")).toLowerCase(Locale.ROOT);
		double[] fs = {1.2, 1.375, 1.55, 1.725, 1.9};
		int ai = act.matches("\\d+") ? Math.min(4, Integer.parseInt(act)) : act.contains("extra") ? 4 : act.contains("very") ? 3
				: act.contains("moderate") ? 2 : act.contains("light") ? 1 : 0;
		double cal = bmr * fs[ai];
		double ideal = (male ? 50 : 45.5) + 0.9 * (h - 152.4);
		double lean = male ? 0.407 * w + 0.267 * h - 19.2 : 0.252 * w + 0.473 * h - 48.3;
		double water = male ? 2.447 - 0.09516 * age + 0.1074 * h + 0.3362 * w : -2.097 + 0.1069 * h + 0.2466 * w;
		double whr = hips > 0 ? waist / hips : 0;
		double whtr = h > 0 ? waist / h : 0, bai = hm > 0 ? hips / Math.pow(hm, 1.5) - 18 : 0;
		b.put("bodyMassIndex", band(bmi, bmi, new double[]{18.5, 25, 30}, "Underweight", "Normal", "Overweight", "Obese"));
		b.put("waisttoHeightRatio", band(whtr, whtr, new double[]{0.4, 0.5, 0.6}, "Low", "Healthy", "Increased risk", "High risk"));
		b.put("bodyAdiposityIndex", band(bai, bai, male ? new double[]{8, 21, 26} : new double[]{21, 33, 39}, "Underweight", "Healthy", "Overweight", "Obese"));
		b.put("basicMetabolicRate", f2(bmr));
		b.put("calorie", f2(cal));
		b.put("idealBodyWeigth", band(ideal, w / ideal, new double[]{0.9, 1.1}, "Below ideal", "Ideal", "Above ideal"));
		b.put("leanMass", f2(lean));
		b.put("totalBodyWater", f2(water));
		b.put("carbohydrate", f2(cal * 0.5 / 4));
		b.put("protien", f2(cal * 0.2 / 4));
		b.put("fatIntake", f2(cal * 0.3 / 9));
		b.put("bodyShape", whr == 0 ? "" : whr > (male ? 0.9 : 0.85) ? "Apple" : "Pear");
		b.put("maxHeartRate", String.valueOf(220 - age));
		b.put("targetHeartRate", Math.round((220 - age) * 0.5) + " - " + Math.round((220 - age) * 0.85));
		b.put("healthyWeightRange", f2(18.5 * hm * hm) + " - " + f2(24.9 * hm * hm));
		b.put("gender", u == null ? "" : str(u.get("Gender")));
		b.put("age", String.valueOf(age));
		b.put("ageUnit", "Years");
	}

	/**
	 * "value|category" as the app splits it: the category of v by the band it falls in (none when v
	 * is not positive). When v is the value itself, the category is picked from the value as shown.
	 */
	static String band(double value, double v, double[] cuts, String... names) {
		if (v == value) v = num(f2(value));
		int k = 0;
		while (k < cuts.length && v >= cuts[k]) k++;
		return v > 0 ? f2(value) + "|" + names[k] : f2(value);
	}

	static List<Map<String, Object>> chartRows(List<Map<String, Object>> rows, String dateKey, String field, String from, String to) {
		List<Map<String, Object>> l = new ArrayList<>();
		rows.sort(byDate(dateKey));
		for (Map<String, Object> r : rows) {
			String v = str(r.get(field)).split("\\|")[0];
			if (inRange(r.get(dateKey), from, to) && v.matches("-?\\d+(\\.\\d+)?")) l.add(row("Date", tf(str(r.get(dateKey))), "fieldValue", v, "description", field));
		}
		return l;
	}

	// ---------------------------------------------------------------- reports

	static Map<String, Object> template(Object id) {
		for (Object o : ref("reportTemplates")) if (sameId(map(o).get("templateId"), id)) return map(o);
		for (Object o : ref("otherReportTemplates")) if (sameId(map(o).get("SerTranId"), id)) {
			Map<String, Object> t = map(o);
			List<Object> ps = new ArrayList<>();
			for (Object f : list(t.get("fields"))) ps.add(row("parameterId", map(f).get("SerFieldId"), "parameterName", map(f).get("SerFieldName")));
			return row("templateId", t.get("SerTranId"), "templateName", t.get("CreatedSerName"), "parameters", ps);
		}
		return new M();
	}

	static Object ci(Map<String, Object> m, String... keys) {
		for (String k : keys) for (Map.Entry<String, Object> e : m.entrySet()) if (e.getKey().equalsIgnoreCase(k) && !str(e.getValue()).isEmpty()) return e.getValue();
		return "";
	}

	static List<Object> labRows(Map<String, Object> rep) {
		List<Object> l = new ArrayList<>();
		for (Object o : list(rep.get("_params"))) l.add(o);
		return l;
	}

	static M reportInfo(Map<String, Object> rep) {
		M c = new M();
		for (Map.Entry<String, Object> e : rep.entrySet()) if (!e.getKey().startsWith("_")) c.put(e.getKey(), e.getValue());
		return c;
	}

	// ---------------------------------------------------------------- patients for doctor / hospital dashboards

	static M searchRow(Map<String, Object> u) {
		List<Map<String, Object>> reps = mine("reports", str(u.get("customerCode")));
		reps.sort(byDate("testDate").reversed());
		String date = reps.isEmpty() ? str(u.get("CreatedOn")) : str(reps.get(0).get("testDate"));
		return row("Name", (str(u.get("firstName")) + " " + str(u.get("lastName"))).trim(), "Mobile", u.get("mobile"), "Age", age(u),
				"Gender", u.get("Gender"), "TestDate", date, "CustomerCode", u.get("customerCode"), "StakeHolderType", "P");
	}

	static List<Object> searchPage(Predicate<Map<String, Object>> linked, String q, String pageIndex) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> u : where("users", u -> eq(u.get("stakeHolderType"), "P") && linked.test(u))) {
			String hay = (str(u.get("firstName")) + " " + str(u.get("lastName")) + " " + str(u.get("mobile")) + " " + str(u.get("customerCode")) + " "
					+ str(u.get("EmailId"))).toLowerCase(Locale.ROOT);
			if (q.isEmpty() || hay.contains(q.toLowerCase(Locale.ROOT))) l.add(searchRow(u));
		}
		return page(l, pageIndex, String.valueOf(PAGE));
	}

	// ---------------------------------------------------------------- routes

	static void r(Fn f, String... paths) {
		for (String p : paths) routes.put(p.toLowerCase(Locale.ROOT).replaceAll("/+", "/"), f);
	}

	static String cc(Req r) {
		return r.s("CustomerCode", "customerCode");
	}

	static void define() {
		// --- sign-up, login, password
		r(x -> {
			String mobile = x.s("mobile", "MobileNo"), email = x.s("email", "EmailId");
			if (mobile.isEmpty() && email.isEmpty()) return fail("Please enter mobile number and email.");
			if (first(where("users", u -> eq(u.get("EmailId"), email) || eq(u.get("mobile"), mobile))) != null)
				return fail("This mobile number or email is already registered.");
			String otp = String.valueOf(100000 + rnd.nextInt(900000));
			map(st.computeIfAbsent("otp", k -> new M())).put(mobile + "|" + email, otp);
			mail(email, "Your one time password", "Your OTP is " + otp);
			return ok().p("SetOTPResult", List.of(row("Result", otp)));
		}, "OTP/SetOTPVTwo");
		r(x -> {
			String email = x.s("email", "EmailId"), mobile = x.s("mobile", "MobileNo");
			if (x.s("firstName").isEmpty() || (email.isEmpty() && mobile.isEmpty())) return fail("First name and email or mobile are required.");
			if (first(where("users", u -> eq(u.get("EmailId"), email) || eq(u.get("mobile"), mobile))) != null)
				return fail("This mobile number or email is already registered.");
			Map<String, Object> u = newUser(x.s("firstName"), x.s("lastName"), tf(x.s("dOB", "DOB"), "yyyy-MMM-dd"), x.s("gender"), mobile, email);
			return ok().p("SetNewPatientResult", List.of(newPatientRow(u, "0")));
		}, "NewPatient/SetNewPatientVTwo");
		r(x -> social(x, "FaceBookId"), "NewPatient/SetNewPatientForFBVTwo");
		r(x -> social(x, "GmailId"), "NewPatient/SetNewPatientForGmailVTwo");
		r(x -> {
			String name = x.s("userName");
			Map<String, Object> u = userByLogin(name);
			if (u == null) u = first(where("users", v -> sameId(v.get("custId"), x.s("custId"))));
			if (u == null) return fail("No account found for " + name + ".");
			if (x.s("password").isEmpty()) return fail("Password is required.");
			u.put("password", x.s("password"));
			u.put("IsFirstTimeLogin", "false");
			if (!x.s("mobile").isEmpty()) u.put("mobile", x.s("mobile"));
			if (!x.s("email").isEmpty()) u.put("EmailId", x.s("email"));
			M m = row("userName", u.get("userName"), "gender", u.get("Gender"), "password", u.get("password"), "firstName", u.get("firstName"),
					"lastName", u.get("lastName"), "dOB", u.get("doB"), "email", u.get("EmailId"), "stakeHolderType", u.get("stakeHolderType"),
					"orgId", u.get("orgId"), "custId", u.get("custId"), "customerCode", u.get("customerCode"), "RoleId", "", "GroupId", "",
					"IsActive", "true", "IsDeleted", "false", "OrganizationName", u.get("OrganizationName"), "userId", u.get("userId"),
					"FileName", str(u.get("FileName")), "DoctorId", str(u.get("DoctorId")));
			return ok().p("SetUserInformationResult", List.of(m));
		}, "UserInformation/SetUserInformation");
		r(x -> {
			Map<String, Object> u = x.s("userId").isEmpty() ? null : userById(x.s("userId"));
			if (u == null) u = userByLogin(x.s("userName"));
			if (u == null) return fail("No account found.");
			if (!x.s("password").equals(str(u.get("password")))) return fail("Current password is incorrect.");
			if (x.s("newPassword").isEmpty()) return fail("New password is required.");
			u.put("password", x.s("newPassword"));
			u.put("IsFirstTimeLogin", "true");
			return ok().p("SetPasswordDetailResult", List.of(row("OrgId", u.get("orgId"), "Age", age(u))));
		}, "PasswordDetail/SetPasswordDetail");
		r(x -> login(x.s("userName", "UserName", "email"), x.s("password")),
				"ValidateUserOrgenization/GetValidateUserOrgenization", "ValidateUser/GetValidateUser", "ValidateUser/GetValidateUserVtwo",
				"ValidateUser/GetValidateUserVthree");
		r(x -> {
			M m = login(x.s("userName"), x.s("password"));
			Map<String, Object> member = userByLogin(x.s("userName")), owner = userByCc(x.s("customerCode"));
			if (eq(m.get("Status"), "Success") && owner != null && member != owner
					&& where("familylinks", l -> eq(l.get("_owner"), owner.get("customerCode")) && eq(l.get("_member"), member.get("customerCode"))).isEmpty())
				add("familylinks", row("Id", nid(), "_owner", owner.get("customerCode"), "_member", member.get("customerCode")));
			return m;
		}, "ValidateUser/AddFamilyAccountAndValidateUser");
		r(x -> {
			String cc = x.s("customerCode", "CustomerCode");
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> k : t("familylinks")) {
				String other = eq(k.get("_owner"), cc) ? str(k.get("_member")) : eq(k.get("_member"), cc) ? str(k.get("_owner")) : null;
				Map<String, Object> u = other == null ? null : userByCc(other);
				if (u != null) l.add(row("Id", k.get("Id"), "FirstName", u.get("firstName"), "FamilyMemberCode", u.get("customerCode"),
						"UserName", u.get("userName"), "Password", u.get("password")));
			}
			return (l.isEmpty() ? fail("No family member account added yet.") : ok()).p("GetFamilyAccount", l);
		}, "Family/GetFamilyMemberAccount");
		r(x -> {
			Map<String, Object> u = userByCc(x.s("customerCode", "CustomerCode", "FamilyMemberCode"));
			if (u == null) return ok().p("ErrorText", "Family member account not found.").p("GetFamilyAccount", List.of());
			return ok().p("GetFamilyAccount", List.of(row("Id", n(u.get("userId")), "FirstName", u.get("firstName"), "FamilyMemberCode",
					u.get("customerCode"), "UserName", u.get("userName"), "Password", u.get("password"))));
		}, "Family/GetFamilyAccountLoginInfo");
		r(x -> {
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> u : where("users", u -> eq(u.get("userName"), x.s("userName")) || eq(u.get("mobile"), x.s("mobile"))
					|| eq(u.get("EmailId"), x.s("email")) || eq(u.get("EmailId"), x.s("userName"))))
				l.add(row("FirstName", u.get("firstName"), "UserName", u.get("userName"), "Mobile", u.get("mobile"), "Email", u.get("EmailId")));
			return l.isEmpty() ? fail("No account matches these details.") : ok().p("GetPatientInformationByMobileOReMAILORUserNameResult", l);
		}, "PatientInformationByMobileOReMAILORUserName/getPatientInformationByMobileOReMAILORUserName");
		r(x -> {
			Map<String, Object> u = userByLogin(x.s("userName"));
			if (u == null) u = userByLogin(x.s("email"));
			if (u == null) u = userByLogin(x.s("mobile"));
			if (u == null) return fail("No account matches these details.");
			mail(str(u.get("EmailId")), "Your password", "User name: " + u.get("userName") + ", password: " + u.get("password"));
			return ok().p("SetForgotPasswordResult", List.of(row("Result", "sent")));
		}, "ForgotPassword/SetForgotPassword");
		r(x -> {
			String uid = x.s("userId"), dev = x.s("deviceId");
			if (uid.isEmpty() || x.s("tokenId").isEmpty()) return fail("User id and token are required.");
			remove("tokens", k -> eq(k.get("userId"), uid) && str(k.get("deviceId")).equals(dev));
			add("tokens", row("userId", uid, "deviceId", dev, "tokenId", x.s("tokenId"), "deviceType", x.s("deviceType")));
			return ok();
		}, "UserTokenId/SetUserTokenId", "UserTokenIdOrg/SetUserTokenIdOrg");

		// --- profile, emergency contacts, my health, insurance
		r(x -> {
			String cc = cc(x);
			Map<String, Object> u = userByCc(cc);
			if (u == null) return fail("No profile found.");
			return health(ok().p("GetPersonalProfileByCustomerCodeResult", List.of(profileRow(u))).p("GetEmergencyInfoByPatientIdResult", emergency(cc)), cc)
					.p("GetDisplayInsuranceList", insurance(cc));
		}, "PersonalProfileByCustomerCode/GetPersonalProfileByCustomerCode", "PersonalProfileByCustomerCode/GetPersonalProfileByCustomerCodeVTwo");
		r(x -> {
			Map<String, Object> u = userByCc(cc(x));
			if (u == null) return fail("No profile found.");
			String[][] f = {{"firstName", "firstName"}, {"lastName", "lastName"}, {"postalAddress", "postalAddress"}, {"mobile", "mobile"},
					{"bloodGroup", "bloodGroup"}, {"EmailId", "EmailId"}, {"email", "EmailId"}};
			for (String[] k : f) if (x.o(k[0]) != null) u.put(k[1], x.s(k[0]));
			if (x.o("gender") != null) u.put("Gender", sex(x.s("gender")));
			if (!x.s("dOB").isEmpty()) u.put("doB", tf(x.s("dOB"), "yyyy-MMM-dd"));
			M m = row("FirstName", u.get("firstName"), "LastName", u.get("lastName"), "Mobile", u.get("mobile"), "PostalAddress", u.get("postalAddress"),
					"BloodGroup", u.get("bloodGroup"), "DOB", df(u.get("doB"), "dd-MMM-yyyy"), "gender", u.get("Gender"), "FileName", str(u.get("FileName")),
					"Age", age(u), "EmailId", u.get("EmailId"), "UserId", u.get("userId"));
			return ok().p("SetPersonalProfileByIdResult", List.of(m));
		}, "PersonalProfileById/SetPersonalProfileByIdNew");
		r(x -> {
			Map<String, Object> u = userByCc(cc(x));
			if (u == null) return fail("No profile found.");
			String b64 = x.s("byteArrayIn").replaceAll("\\s", "");
			if (b64.isEmpty()) return fail("No image received.");
			String key = "Profile/" + u.get("customerCode") + "_" + nid() + ".png";
			Files.write(obj(BUCKET + "/" + key), Base64.getDecoder().decode(b64));
			u.put("FileName", BASE + BUCKET + "/" + key);
			return ok().p("FileName", u.get("FileName"));
		}, "ProfileImageUploadById/SetProfileImage");
		r(x -> {
			String cc = cc(x);
			Map<String, Object> u = userByCc(cc);
			if (u == null) return fail("No profile found.");
			for (String[] k : new String[][]{{"firstName", "firstName"}, {"lastName", "lastName"}, {"gender", "Gender"}, {"bloodGroup", "bloodGroup"}, {"email", "EmailId"}})
				if (!x.s(k[0]).isEmpty()) u.put(k[1], x.s(k[0]));
			if (!x.s("dOB").isEmpty()) u.put("doB", tf(x.s("dOB"), "yyyy-MMM-dd"));
			if (!x.s("relationfirstName").isEmpty())
				upsert("emergency", cc, "id", "0", "relation", x.s("relation"), "firstName", x.s("relationfirstName"), "mobile", x.s("relationmobile"));
			addHealth(cc, x.s("medicationName", "takeMedicines"), x.s("brandName"), "", "", "", "Ongoing", x.s("medicalCondtion", "sufferFrom"), "", "Ongoing",
					x.s("allergyType", "allergic"), "", "Ongoing");
			if (num(x.s("height")) > 0 && num(x.s("weight")) > 0) {
				Map<String, Object> b = upsert("bodydims", cc, "Id", "0", "customerCode", cc, "height", x.s("height"), "weight", x.s("weight"), "waist", "",
						"hips", "", "activilyStatus", x.s("activityLevel"), "orgId", u.get("orgId"), "createdBy", u.get("userId"), "date",
						tf(LocalDate.now().atStartOfDay()), "neck", "", "chest", "");
				calc(b, u);
			}
			M m = row("CustomerCode", cc, "emailId", u.get("EmailId"), "Id", u.get("orgId"), "DOB", u.get("doB"), "Mobile", u.get("mobile"),
					"BloodGroup", str(u.get("bloodGroup")), "Age", age(u), "FirstName", u.get("firstName"), "LastName", u.get("lastName"));
			return ok().p("SetPersonalMedicalInfoByIdResult", List.of(m));
		}, "PersonalMedicalInfo/SetWelcomeInfoById");
		r(x -> {
			String cc = cc(x);
			if (userByCc(cc) == null) return fail("No profile found.");
			if (x.s("relationfirstName").isEmpty()) return fail("Please enter the contact name.");
			upsert("emergency", cc, "id", x.s("id", "Id"), "relation", x.s("relation"), "firstName", x.s("relationfirstName"), "mobile", x.s("relationmobile"));
			return ok().p("GetEmergencyInfoByPatientIdResult", emergency(cc));
		}, "EmergencyInfo/SetEmergencyInfo");
		r(x -> {
			Map<String, Object> e = first(where("emergency", k -> sameId(k.get("id"), x.s("id", "Id"))));
			if (e == null) return fail("Emergency contact not found.");
			String cc = str(e.get("_cc"));
			del("emergency", cc, "id", x.s("id", "Id"));
			return ok().p("GetEmergencyInfoByPatientIdResult", emergency(cc));
		}, "DeleteEmergencyInfoByPatientId/SetDeleteEmergencyInfoByPatientId");
		r(x -> {
			String cc = cc(x);
			if (userByCc(cc) == null) return fail("No profile found.");
			addHealth(cc, x.s("medicationName"), x.s("brandName"), x.s("dose"), x.s("doseForm"), x.s("frequency"), x.s("MedicalStatus"),
					x.s("medicalCondtion", "medicalCondition"), x.s("aboutMe"), x.s("DignosisStatus"), x.s("allergyType"), x.s("severity"), x.s("AllergyStatus"));
			if (!x.s("aboutMe").isEmpty()) userByCc(cc).put("aboutMe", x.s("aboutMe"));
			return health(ok(), cc);
		}, "AddHealthInformation/SetAddHealthInformation", "AddHealthInformation/SetAddHealthInformationVTwo");
		String[][] healthDel = {{"conditions", "id", "DeleteDignosisInfoById/SetDeleteDignosisInfoById", "DeleteDignosisInfoById/SetDeleteDignosisInfoByIdVTwo"},
				{"allergies", "Id", "DeletePatientAllergyInfoById/SetDeletePatientAllergyInfoById", "DeletePatientAllergyInfoById/SetDeletePatientAllergyInfoByIdVTwo"},
				{"medications", "Id", "DeleteMedicalConditionInfoById/SetDeleteMedicalConditionInfoById", "DeleteMedicalConditionInfoById/SetDeleteMedicalConditionInfoByIdVTwo"}};
		for (String[] h : healthDel)
			r(x -> {
				String cc = cc(x);
				if (del(h[0], cc, h[1], x.s("id", "Id")) == 0) return fail("Record not found.");
				return health(ok(), cc);
			}, h[2], h[3]);
		r(x -> {
			String cc = cc(x);
			if (userByCc(cc) == null) return fail("No profile found.");
			if (x.s("InsuranceCompany").isEmpty()) return fail("Please enter the insurance company.");
			upsert("insurance", cc, "Id", x.s("Id"), "CustomerCode", cc, "InsuranceCompany", x.s("InsuranceCompany"), "InsurancePlanName", x.s("InsurancePlanName"),
					"InsurancePolicyNo", x.s("InsurancePolicyNo"), "PremiumAmount", x.s("PremiumAmount"), "Frequency", x.s("Frequency"),
					"PremiumAlarmDate", tf(x.s("PremiumAlarmDate"), "yyyy-MMM-dd"), "PremiumAlarmTime", x.s("PremiumAlarmTime"),
					"IsSetAlarm", x.s("IsSetAlarm").equalsIgnoreCase("true") ? "true" : "false", "PaybackDetails", x.s("PaybackDetails"),
					"NextPremiumDate", tf(x.s("NextPremiumDate"), "yyyy-MMM-dd"), "ExpirationDate", tf(x.s("ExpirationDate"), "yyyy-MMM-dd"));
			return ok().p("GetDisplayInsuranceList", insurance(cc));
		}, "Insurance/SetAddInsurance");
		r(x -> {
			String cc = cc(x);
			if (del("insurance", cc, "Id", x.s("Id")) == 0) return fail("Insurance not found.");
			return ok().p("GetDisplayInsuranceList", insurance(cc));
		}, "DeleteInsurance/DelInsuranceDetails");

		// --- reference data
		r(x -> ok().p("GetMedicationNameResult", ref("medicationNames")), "MedicationName/GetMedicationName");
		r(x -> ok().p("GetDignosisCodeAndNameResult", ref("medicationTypes")), "DignosisCodeAndName/GetDignosisCodeAndName");
		r(x -> ok().p("GetPatientAllergyInfoForDropdown", ref("allergyTypes")), "PatientAllergyInfo/GetAllergyInfoforDropDown");
		r(x -> ok().p("GetServicesByHospitalId", ref("documentCategories")), "Template/DisplayTemplate");
		r(x -> ok().p("GetSpecializationList", ref("specializations")), "BookAppointment/GetSpecializationId");
		r(x -> ok().p("BlogLink", ref("blog")), "ValidateUser/BlogLinkVTwo");
		r(x -> ok().p("GetBannerImagesForMobileResult", ref("banners")), "ValidateUser/GetBannerImagesForMobile");
		r(x -> ok().p("GetHealthTipsByArticleResult", ref("articles")), "HealthTipsByTitle/GetHealthArticlesByTitle");
		r(x -> {
			String title = x.s("title");
			List<Object> l = new ArrayList<>();
			for (Object o : ref("healthTips")) if (eq(map(o).get("Title"), title)) l.add(o);
			if (l.isEmpty()) {
				String group = title.toLowerCase(Locale.ROOT).contains("about") ? "About App" : "Health Tips";
				for (Object o : ref("healthTips")) if (eq(map(o).get("Title"), group)) l.add(o);
			}
			return ok().p("GetHealthTipsByTitleResult", l).p("GetNewTip", data.get("newTip"));
		}, "HealthTipsByTitle/GetHealthTipsByTitle");
		r(x -> {
			List<Object> l = new ArrayList<>();
			for (Object o : ref("doctors")) if (sameId(map(o).get("specializationId"), x.s("SpecializationId"))) l.add(o);
			return ok().p("GetDoctorBySpecializationId", l);
		}, "BookAppointment/GetDoctorBySpecializationId", "BookAppointment/GetDoctorBySpecializationIdVTwo");
		r(x -> {
			List<Object> l = new ArrayList<>();
			for (Object o : ref("doctorAddresses")) if (sameId(map(o).get("doctorId"), x.s("DoctorId"))) l.add(o);
			return ok().p("GetDoctorAddressByDoctorId", l);
		}, "BookAppointment/GetDoctorAddressByDoctorId");
		r(x -> {
			String doc = x.s("DoctorId"), addr = x.s("HospitalAddressId", "OrgId", "orgId", "HospitalAddressIdId");
			LocalDateTime day = dt(x.s("Date", "AppointmentDate"), "dd-MMM-yyyy");
			long dow = day == null ? (long) num(x.s("DayofWeek")) : day.getDayOfWeek().getValue() % 7 + 1;
			List<Object> slots = new ArrayList<>();
			for (Object o : ref("doctorSchedules")) {
				Map<String, Object> s = map(o);
				if (sameId(s.get("doctorId"), doc) && (addr.isEmpty() || sameId(s.get("addressId"), addr)) && list(s.get("days")).contains(dow))
					slots.add(row("FromTime", s.get("FromTime"), "ToTime", s.get("ToTime")));
			}
			List<Object> booked = new ArrayList<>();
			for (Map<String, Object> b : where("bookings", b -> sameId(b.get("DoctorId"), doc) && sameDay(b.get("Date"), tf(day))))
				booked.add(row("BookedTime", b.get("BookedTime")));
			return ok().p("GetDoctorScheduleForAddressDayWise", slots).p("GetBookData", booked);
		}, "BookAppointment/GetDocorScheduleSlot");

		// --- appointments
		r(x -> {
			String cc = cc(x);
			List<Map<String, Object>> all = mine("appointments", cc), up = new ArrayList<>(), past = new ArrayList<>();
			LocalDateTime now = LocalDateTime.now();
			for (Map<String, Object> a : all) {
				LocalDateTime d = dt(str(a.get("Date")));
				boolean u = d != null && !d.toLocalDate().isBefore(now.toLocalDate());
				a.put("IsUpcoming", u ? "1" : "0");
				(u ? up : past).add(a);
			}
			up.sort(byDate("Date"));
			past.sort(byDate("Date").reversed());
			return ok().p("GetUpcomingAppointments", out(up)).p("GetPastAppointments", page(past, x.s("PageIndex"), x.s("MaximumRows")))
					.p("PageCount", (long) pages(past.size(), num(x.s("MaximumRows")) > 0 ? (int) num(x.s("MaximumRows")) : PAGE));
		}, "GetAppointments/GetAppointmentsDetails", "GetAppointments/GetAppointmentsDetailsVTwo");
		r(x -> {
			String cc = cc(x);
			if (userByCc(cc) == null) return fail("No profile found.");
			if (x.s("Name").isEmpty() || dt(x.s("Date")) == null) return fail("Please enter name and date of the appointment.");
			LocalDateTime d = dt(x.s("Date"), "yyyy-MMM-dd");
			String time = x.s("Time");
			if (time.matches("\\d{1,2}:\\d{2}")) d = d.withHour(Integer.parseInt(time.split(":")[0])).withMinute(Integer.parseInt(time.split(":")[1]));
			Map<String, Object> a = upsert("appointments", cc, "AppointmentId", x.s("AppointmentId"), "Date", tf(d), "Time", time, "Name", x.s("Name"),
					"MobileNo", x.s("MobileNo"), "Address", x.s("Address"), "Reason", x.s("Reason", "ReasonOfVisit"), "IsUpcoming", "",
					"Recommendation", n(x.s("Recommendation")), "IsSetAlarm", x.s("IsSetAlarm").equalsIgnoreCase("true") ? "true" : "false",
					"DoctorNotes", x.s("DoctorNotes"), "MyNotes", x.s("MyNotes"), "AlarmDate", tf(x.s("AlarmDate"), "yyyy-MMM-dd"), "AlarmTime", x.s("AlarmTime"));
			return ok().p("Appointment", out(List.of(a)));
		}, "SetAppointment/AddUpdateAppointmentDetails", "SetAppointment/AddUpdateAppointmentDetailsVTwo");
		r(x -> del("appointments", cc(x), "AppointmentId", x.s("AppointmentId")) == 0 ? fail("Appointment not found.") : ok(),
				"DelAppointment/DelAppointmentDetails");
		r(x -> {
			String cc = cc(x), doc = x.s("DoctorId"), addr = x.s("HospitalAddressId", "OrgId", "orgId", "HospitalAddressIdId"), time = x.s("AppointmentTime");
			Map<String, Object> u = userByCc(cc);
			LocalDateTime day = dt(x.s("AppointmentDate", "Date"), "dd-MMM-yyyy");
			if (u == null) return fail("No profile found.");
			if (doc.isEmpty() || day == null || time.isEmpty()) return fail("Please select doctor, date and time.");
			if (!where("bookings", b -> sameId(b.get("DoctorId"), doc) && sameDay(b.get("Date"), tf(day)) && eq(b.get("BookedTime"), time)).isEmpty())
				return fail("This slot is already booked. Please choose another time.");
			Map<String, Object> dr = new M(), ad = new M();
			for (Object o : ref("doctors")) if (sameId(map(o).get("id"), doc)) dr = map(o);
			for (Object o : ref("doctorAddresses")) if (sameId(map(o).get("id"), addr)) ad = map(o);
			add("bookings", row("DoctorId", doc, "HospitalAddressId", addr, "Date", tf(day), "BookedTime", time, "_cc", cc,
					"Firstname", x.s("Firstname", "firstName"), "Lastname", x.s("Lastname", "lastName"), "Gender", x.s("Gender"), "Mobile", x.s("Mobile"),
					"Email", x.s("Email"), "SpecializationId", x.s("SpecializationId"), "ReasonOfVisit", x.s("ReasonOfVisit"), "AdditionalInfo", x.s("AdditionalInfo")));
			LocalDateTime at = day;
			try {
				java.time.LocalTime lt = java.time.LocalTime.parse(time.toUpperCase(Locale.ROOT), DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH));
				at = day.with(lt);
			} catch (Exception ignored) {
			}
			upsert("appointments", cc, "AppointmentId", "0", "Date", tf(at), "Time", at.format(DateTimeFormatter.ofPattern("HH:mm")),
					"Name", str(dr.get("doctorName")), "MobileNo", "", "Address", str(ad.get("organizationName")), "Reason", x.s("ReasonOfVisit"),
					"IsUpcoming", "", "Recommendation", 0L, "IsSetAlarm", "false", "DoctorNotes", "", "MyNotes", x.s("AdditionalInfo"), "AlarmDate", "", "AlarmTime", "");
			notify(u, "Your appointment with " + dr.get("doctorName") + " on " + df(tf(day), "dd-MMM-yyyy") + " at " + time + " is booked.");
			Map<String, Object> docUser = first(where("users", d -> eq(d.get("stakeHolderType"), "D") && sameId(d.get("DoctorId"), doc)));
			notify(docUser, "New appointment: " + u.get("firstName") + " " + u.get("lastName") + " on " + df(tf(day), "dd-MMM-yyyy") + " at " + time + ".");
			return ok();
		}, "BookAppointment/SetBookAppointment");

		// --- vitals, vaccination, providers, expenses, family history, step count
		r(x -> {
			List<Map<String, Object>> l = mine("vitals", cc(x));
			l.sort(byDate("TestDate").reversed());
			return ok().p("SetMainVitalResult", out(l));
		}, "MainVital/DisplayMainVital");
		r(x -> {
			String cc = cc(x);
			if (userByCc(cc) == null) return fail("No profile found.");
			Map<String, Object> v = upsert("vitals", cc, "Id", x.s("Id"), "BloodPressureSystolic", x.s("BloodPressureSystolic"),
					"BloodPressureDiaStolic", x.s("BloodPressureDiaStolic"), "PositionofBloodPressure", x.s("PositionofBloodPressure"),
					"PulseRateLocation", x.s("PulseRateLocation"), "TestDate", tf(x.s("TestDate")), "BodyTempCel", x.s("BodyTempCel"),
					"BodyTempFer", x.s("BodyTempFer"), "PulseRate", x.s("PulseRate"), "RateofBreathing", x.s("RateofBreathing"));
			return ok().p("SetMainVitalResult", out(List.of(v)));
		}, "MainVital/SetMainVital");
		r(x -> {
			String cc = cc(x);
			if (del("vitals", cc, "Id", x.s("Id")) == 0) return fail("Record not found.");
			List<Map<String, Object>> l = mine("vitals", cc);
			l.sort(byDate("TestDate").reversed());
			return ok().p("SetMainVitalResult", out(l));
		}, "MainVital/DeleteMainVital");
		r(x -> {
			List<Map<String, Object>> l = mine("vaccinations", cc(x));
			l.sort(byDate("TestDate").reversed());
			return ok().p("SetVaccinationResult", page(l, x.s("PageIndex"), x.s("MaximumRows")));
		}, "Vaccination/DisplayVaccination");
		r(x -> {
			String cc = cc(x);
			if (userByCc(cc) == null) return fail("No profile found.");
			if (x.s("VaccinationName").isEmpty()) return fail("Please enter the vaccination name.");
			Map<String, Object> v = upsert("vaccinations", cc, "Id", x.s("Id"), "TestDate", tf(x.s("TestDate")), "CustomerCode", cc,
					"VaccinationName", x.s("VaccinationName"), "VaccinationDetails", x.s("VaccinationDetails"),
					"VaccinationLotNumber", x.s("VaccinationLotNumber"), "VaccinationFor", x.s("VaccinationFor"), "Notes", x.s("Notes"));
			return ok().p("SetVaccinationResult", out(List.of(v)));
		}, "Vaccination/SetVaccination");
		r(x -> {
			String cc = cc(x);
			if (del("vaccinations", cc, "Id", x.s("Id")) == 0) return fail("Record not found.");
			List<Map<String, Object>> l = mine("vaccinations", cc);
			l.sort(byDate("TestDate").reversed());
			return ok().p("SetVaccinationResult", out(l));
		}, "Vaccination/DeleteVaccination");
		r(x -> ok().p("DisplayMyProvider", out(mine("providers", cc(x)))), "MyProvider/DisplayMyProvider");
		r(x -> {
			String cc = cc(x);
			if (userByCc(cc) == null) return fail("No profile found.");
			if (x.s("Name").isEmpty()) return fail("Please enter the name.");
			Map<String, Object> p = upsert("providers", cc, "id", x.s("Id", "id"), "category", n(x.s("Category")), "name", x.s("Name"),
					"address", x.s("Address"), "contactNumber", x.s("ContactNumber"), "otherDetails", x.s("OtherDetails"));
			return ok().p("DisplayMyProvider", out(List.of(p)));
		}, "MyProvider/AddUpdateProviderDetails");
		r(x -> {
			String cc = cc(x);
			if (del("providers", cc, "id", x.s("Id", "id")) == 0) return fail("Record not found.");
			return ok().p("DisplayMyProvider", out(mine("providers", cc)));
		}, "MyProvider/DeleteProviderDetails");
		r(x -> {
			List<Map<String, Object>> l = mine("expenses", cc(x));
			l.sort(byDate("Date").reversed());
			return ok().p("DisplayHealthCareExpenseResult", out(l));
		}, "Medication/DisplayHealthcareExpense");
		r(x -> {
			String cc = cc(x);
			if (userByCc(cc) == null) return fail("No profile found.");
			if (num(x.s("Amount")) <= 0) return fail("Please enter the amount.");
			Map<String, Object> e = upsert("expenses", cc, "Id", x.s("Id"), "ExpenseIn", n(x.s("ExpenseIn")), "Amount", x.s("Amount"),
					"Date", df(x.s("Date"), "yyyy-MM-dd"), "OtherDetails", x.s("OtherDetails"), "CustomerCode", cc);
			return ok().p("DisplayHealthCareExpenseResult", out(List.of(e)));
		}, "Medication/AddUpdateHealthcareExpense");
		r(x -> {
			String cc = cc(x);
			if (del("expenses", cc, "Id", x.s("Id")) == 0) return fail("Record not found.");
			List<Map<String, Object>> l = mine("expenses", cc);
			l.sort(byDate("Date").reversed());
			return ok().p("DisplayHealthCareExpenseResult", out(l));
		}, "Medication/DeleteHealthcareExpenseDetails");
		r(x -> {
			String in = x.s("ExpenseIn", "expenseIn");
			List<Map<String, Object>> l = where("expenses", e -> eq(e.get("_cc"), cc(x)) && (in.isEmpty() || sameId(e.get("ExpenseIn"), in) || num(in) == num(e.get("ExpenseIn"))));
			l.sort(byDate("Date"));
			Map<String, Double> sum = new LinkedHashMap<>();
			for (Map<String, Object> e : l) sum.merge(str(e.get("Date")), num(e.get("Amount")), Double::sum);
			List<Object> rows = new ArrayList<>();
			for (Map.Entry<String, Double> e : sum.entrySet()) rows.add(row("Amount", f2(e.getValue()), "Date", e.getKey()));
			return rows.isEmpty() ? fail("No record found.") : ok().p("HealthCareExpenseChartResult", rows);
		}, "Medication/DisplayHealthcareExpenseChart");
		r(x -> {
			List<Map<String, Object>> l = mine("family", cc(x));
			return ok().p("GetSetFamilyHistory", page(l, x.s("PageIndex"), x.s("MaximumRows")));
		}, "Family/GetDisplayFamilyHistory");
		r(x -> {
			String cc = cc(x);
			if (userByCc(cc) == null) return fail("No profile found.");
			if (x.s("Relation").isEmpty()) return fail("Please select the relation.");
			Map<String, Object> f = upsert("family", cc, "Id", x.s("Id"), "CustomerCode", cc, "OrganizationId", n(x.s("OrgId")), "Relation", x.s("Relation"),
					"Age", n(x.s("Age")), "AgeUnit", x.s("AgeUnit"), "AliveStatus", x.s("AliveStatus").isEmpty() ? "Alive" : x.s("AliveStatus"),
					"MedicalCondition", x.s("MedicalCondition"), "CauseOfDeath", x.s("CauseOfDeath"), "StartDate", df(x.s("StartDate"), "yyyy-MM-dd"),
					"StopDate", df(x.s("StopDate"), "yyyy-MM-dd"), "Remarks", x.s("Remarks"));
			return ok().p("GetSetFamilyHistory", out(List.of(f)));
		}, "Family/SetFamilyInfo");
		r(x -> {
			String cc = cc(x);
			if (del("family", cc, "Id", x.s("Id")) == 0) return fail("Record not found.");
			return ok().p("GetSetFamilyHistory", out(mine("family", cc)));
		}, "Family/DeleteFamilyInfo");
		r(x -> {
			String cc = cc(x);
			Object ps = x.o("Parameters");
			if (ps instanceof String) ps = Json.parse((String) ps);
			for (Object o : list(ps)) {
				Map<String, Object> p = map(o);
				String d = df(ci(p, "StepCountDate", "Date"), "yyyy-MM-dd");
				if (d.isEmpty()) continue;
				remove("steps", s -> eq(s.get("_cc"), cc) && eq(s.get("StepCountDate"), d));
				add("steps", row("Steps", str(n(ci(p, "Steps"))), "StepCountDate", d, "CustomerCode", cc, "_cc", cc));
			}
			return ok();
		}, "Dignosis/SetStepCount");
		r(x -> {
			String from = x.s("FromDate", "fromdate"), to = x.s("ToDate", "todate");
			List<Map<String, Object>> l = where("steps", s -> eq(s.get("_cc"), cc(x)) && inRange(s.get("StepCountDate"), from, to));
			l.sort(byDate("StepCountDate").reversed());
			return l.isEmpty() ? fail("No record found.") : ok().p("StepCount", out(l));
		}, "Dignosis/DisplayStepCount");

		// --- health calculator (body dimensions, goals)
		r(x -> {
			String cc = cc(x);
			Map<String, Object> u = userByCc(cc);
			if (u == null) return fail("No profile found.");
			if (num(x.s("height")) <= 0 || num(x.s("weight")) <= 0) return fail("Please enter height and weight.");
			String date = tf(x.s("date"), "yyyy-MMM-dd");
			if (date.isEmpty()) date = tf(LocalDate.now().atStartOfDay());
			String d0 = date, id = x.s("id", "Id");
			if (isNew(id)) {
				Map<String, Object> same = first(where("bodydims", b -> eq(b.get("_cc"), cc) && sameDay(b.get("date"), d0)));
				if (same != null) id = str(same.get("Id"));
			}
			Map<String, Object> b = upsert("bodydims", cc, "Id", id, "customerCode", cc, "height", x.s("height"), "weight", x.s("weight"),
					"waist", x.s("waist"), "hips", x.s("hips"), "activilyStatus", x.s("activityLevel"), "orgId", x.s("orgId", "OrgId"),
					"createdBy", u.get("userId"), "date", date, "neck", "", "chest", "");
			calc(b, u);
			return ok().p("GetHealthCalclatorInformationByDate", out(List.of(b)));
		}, "BodyDimension/SetBodyDimension");
		r(x -> {
			List<Map<String, Object>> l = mine("bodydims", cc(x));
			if (l.isEmpty()) return fail("No record found.");
			l.sort(byDate("date").reversed());
			List<Object> dates = new ArrayList<>();
			for (Map<String, Object> b : l) dates.add(row("Date", b.get("date")));
			return ok().p("CalculatorDate", dates).p("GetHealthCalclatorInformationByDate", out(l.subList(0, 1)));
		}, "BodyDimensionInfoByPatientId/GetBodyDimensionInfoByPatientIdNew");
		r(x -> {
			List<Map<String, Object>> l = where("bodydims", b -> eq(b.get("_cc"), cc(x)) && sameDay(b.get("date"), x.s("date")));
			return (l.isEmpty() ? fail("No record found for this date.") : ok()).p("GetHealthCalclatorInformationByDate", out(l));
		}, "BodyDimensionByDate/GetBodyDimensionByDate");
		r(x -> del("bodydims", null, "Id", x.s("id", "Id")) == 0 ? fail("Record not found.") : ok(),
				"DeleteBodyDimensionInfoById/SetDeleteBodyDimensionInfoById");
		r(x -> {
			String cc = cc(x);
			if (userByCc(cc) == null) return fail("No profile found.");
			String date = tf(x.s("Date"), "dd/MM/yyyy");
			if (date.isEmpty()) return fail("Please select the date.");
			remove("goals", g -> eq(g.get("_cc"), cc) && sameDay(g.get("Date"), date));
			add("goals", row("Id", nid(), "_cc", cc, "Height", x.s("Height"), "Weight", x.s("Weight"), "Waist", x.s("Waist"), "Hips", x.s("Hips"),
					"Date", date, "BodyMassIndex", x.s("BodyMassIndex"), "BodyShape", x.s("BodyShape")));
			return ok();
		}, "HealthCalcultorGraph/SetAddGoal");
		r(x -> {
			int pi = Math.max(1, Math.min(CALC_FIELDS.length, (int) num(x.s("parameterId")))) - 1;
			String from = x.s("fromdate", "FromDate"), to = x.s("todate", "ToDate");
			List<Map<String, Object>> actual = chartRows(mine("bodydims", cc(x)), "date", CALC_FIELDS[pi], from, to);
			List<Map<String, Object>> goal = pi < GOAL_FIELDS.length ? chartRows(mine("goals", cc(x)), "Date", GOAL_FIELDS[pi], from, to) : new ArrayList<>();
			return (actual.isEmpty() ? fail("No record found.") : ok()).p("FieldForShowHealthCalculator", out(actual)).p("FieldForShowSetGoal", out(goal));
		}, "HealthCalcultorGraph/HealthCalcultorGraph", "HealthCalcultorGraph/HealthCalcultorGraphVTwo");

		// --- medical reports
		r(x -> {
			String cc = cc(x);
			Map<String, Object> u = userByCc(cc);
			if (u == null) return fail("No profile found.");
			Map<String, Object> tpl = template(x.s("templateId"));
			LocalDateTime d = dt(x.s("testDate", "testdate"), "MM/dd/yyyy HH:mm");
			if (d == null) return fail("Please enter the test date.");
			Object ps = x.o("Parameters");
			if (ps instanceof String) ps = Json.parse((String) ps);
			long id = nid();
			String name = x.s("templateName").isEmpty() ? str(tpl.get("templateName")) : x.s("templateName");
			List<Object> params = new ArrayList<>();
			int seq = 0;
			for (Object o : list(ps)) {
				Map<String, Object> p = map(o);
				String pid = str(ci(p, "parameterId", "ParameterId", "Id", "SerFieldId")), res = str(ci(p, "result", "Result", "Value", "FieldValue"));
				if (res.isEmpty()) continue;
				Map<String, Object> def = new M();
				for (Object q : list(tpl.get("parameters"))) if (sameId(map(q).get("parameterId"), pid)) def = map(q);
				String pname = str(ci(p, "parameterName", "ParameterName", "Name", "SerFieldName"));
				params.add(row("parameterId", pid, "parameterName", pname.isEmpty() ? str(def.get("parameterName")) : pname, "result", res,
						"Displayvalue", str(def.get("Displayvalue")), "templateId", x.s("templateId"), "templateName", name,
						"hospitalImgPath", "", "sequence", String.valueOf(++seq)));
			}
			if (params.isEmpty()) return fail("Please enter at least one value.");
			Map<String, Object> rep = row("id", String.valueOf(id), "templateId", x.s("templateId"), "templateName", name,
					"HospitalName", str(u.get("OrganizationName")), "customerCode", cc, "testDate", tf(d), "DocId", "", "doctorName", x.s("doctorName"),
					"TotalRecords", "", "PendingStatus", "Completed", "orgId", str(u.get("orgId")), "ImageDocument", "", "HeaderImg", "",
					"TemplateDescription", str(tpl.get("TemplateDescription")), "_cc", cc, "_params", params);
			add("reports", rep);
			return ok().p("GetLastTestInformationByTestDateResult", List.of(reportInfo(rep))).p("GetTemplateParameterValueByTemplateIdResult", params);
		}, "Dignosis/SetDignosis");
		r(x -> {
			List<Map<String, Object>> l = mine("reports", cc(x));
			if (l.isEmpty()) return fail("No report found.");
			l.sort(byDate("testDate").reversed());
			List<Object> rows = new ArrayList<>();
			List<String> seen = new ArrayList<>();
			for (Map<String, Object> rep : l) {
				String d = df(rep.get("testDate"), "dd/MMM/yyyy");
				if (!seen.contains(d)) {
					seen.add(d);
					rows.add(row("testDate", d, "PatientDate", rep.get("testDate")));
				}
			}
			return ok().p("GetTestDateByCustomercodeResult", rows);
		}, "TestDateByCustomercode/GetTestDateByCustomercode");
		r(x -> {
			List<Map<String, Object>> l = where("reports", rep -> eq(rep.get("_cc"), cc(x)) && sameDay(rep.get("testDate"), tf(x.s("testDate", "testdate"), "dd/MMM/yyyy")));
			if (l.isEmpty()) return fail("No report found for this date.");
			l.sort(byDate("testDate"));
			List<Object> p = page(l, x.s("pageIndex"), x.s("maximumRows"));
			for (Object o : p) {
				map(o).put("TotalRecords", String.valueOf(l.size()));
				// Each report carries its values, which the app keeps for the report page.
				for (Map<String, Object> rep : l) if (eq(rep.get("id"), map(o).get("id"))) map(o).put("GetTemplateParameterValueByTemplateIdResult", labRows(rep));
			}
			return ok().p("GetTestInformationByTestDateResult", p);
		}, "TestInformationByTestDate/GetTestInformationByTestDate");
		r(x -> {
			List<Object> params = new ArrayList<>();
			for (Map<String, Object> rep : where("reports", rep -> eq(rep.get("_cc"), cc(x)) && sameId(rep.get("templateId"), x.s("templateId"))
					&& sameDay(rep.get("testDate"), tf(x.s("testDate", "testdate"), "dd/MMM/yyyy"))))
				params.addAll(labRows(rep));
			return params.isEmpty() ? fail("No report found.") : ok().p("GetTemplateParameterValueByTemplateIdResult", params);
		}, "TemplateParameterValueByTemplateId/GetTemplateParameterValueByTemplateId");
		r(x -> {
			String pid = x.s("parameterId"), tpl = x.s("templateId"), from = x.s("fromdate", "FromDate"), to = x.s("todate", "ToDate");
			List<Map<String, Object>> l = where("reports", rep -> eq(rep.get("_cc"), cc(x)) && (num(tpl) == 0 || sameId(rep.get("templateId"), tpl))
					&& inRange(rep.get("testDate"), from, to));
			l.sort(byDate("testDate"));
			if (x.s("strAsc").toUpperCase(Locale.ROOT).contains("DESC")) java.util.Collections.reverse(l);
			List<Object> rows = new ArrayList<>();
			int max = num(x.s("TotalRecord", "maximumRows")) > 0 ? (int) num(x.s("TotalRecord", "maximumRows")) : Integer.MAX_VALUE;
			for (Map<String, Object> rep : l)
				for (Object o : labRows(rep))
					if (sameId(map(o).get("parameterId"), pid) && rows.size() < max)
						rows.add(row("TestDate", df(rep.get("testDate"), "dd-MMM-yyyy"), "FieldValue", str(map(o).get("result"))));
			return rows.isEmpty() ? fail("No record found for this period.") : ok().p("GetFieldForShowChartDataResult", rows);
		}, "GetFieldForShowChartData/GetValuebyFieldId");
		r(x -> {
			String cc = cc(x), day = tf(x.s("testDate", "testdate"), "dd/MMM/yyyy");
			Map<String, Object> u = userByCc(cc);
			List<Map<String, Object>> l = where("reports", rep -> eq(rep.get("_cc"), cc) && sameDay(rep.get("testDate"), day));
			if (u == null || l.isEmpty()) return fail("No report found for this date.");
			List<String> lines = new ArrayList<>();
			lines.add("Medical report of " + u.get("firstName") + " " + u.get("lastName") + " (" + cc + ")");
			lines.add("Test date: " + df(day, "dd-MMM-yyyy"));
			lines.addAll(reportLines(l));
			String key = "Report/" + cc + "_" + df(day, "yyyyMMdd") + ".pdf";
			Files.write(obj(BUCKET + "/" + key), pdf(lines));
			Files.write(Paths.get(obj(BUCKET + "/" + key) + ".content-type"), "application/pdf".getBytes(StandardCharsets.UTF_8));
			return ok().p("PdfurlByPatientId", BASE + BUCKET + "/" + key);
		}, "PDFURL/GetPDFURLByPatientId");
		r(x -> {
			List<Object> l = new ArrayList<>();
			for (Object o : ref("otherReportTemplates")) l.add(row("SerTranId", map(o).get("SerTranId"), "CreatedSerName", map(o).get("CreatedSerName")));
			return ok().p("SetCustomerWiseReportList", l).p("SetSerTemplateList", List.of());
		}, "CustomerWiseReportList/CustomerWiseReportList");
		r(x -> {
			List<Object> l = new ArrayList<>();
			for (Object o : ref("otherReportTemplates")) {
				Map<String, Object> t = map(o);
				if (sameId(t.get("SerTranId"), x.s("templateId", "Ser_TranId", "SerTranId")))
					for (Object f : list(t.get("fields")))
						l.add(row("SerTranId", t.get("SerTranId"), "CreatedSerName", t.get("CreatedSerName"), "SerFieldId", map(f).get("SerFieldId"),
								"SerFieldName", map(f).get("SerFieldName")));
			}
			return l.isEmpty() ? fail("Report template not found.") : ok().p("SetSerTemplateList", l);
		}, "CustomerWiseReportList/TemplateList");

		// --- documents
		r(x -> {
			List<Map<String, Object>> l = mine("documents", cc(x));
			l.sort(byDate("DocumentDate").reversed());
			return ok().p("GetDisplayDocumentList", page(l, x.s("PageIndex"), String.valueOf(PAGE)));
		}, "DisplayDocument/GetDisplayDocument");
		r(x -> {
			String cc = cc(x);
			Map<String, Object> u = userByCc(cc);
			if (u == null) return fail("No profile found.");
			if (x.s("DocumentName").isEmpty() || x.s("FilePath").isEmpty()) return fail("Please enter the document name and add a file.");
			String cat = "";
			for (Object o : ref("documentCategories")) if (sameId(map(o).get("Id"), x.s("CategoryId"))) cat = str(map(o).get("Category"));
			Map<String, Object> d = upsert("documents", cc, "Id", "0", "CustomerId", n(u.get("custId")), "CustomerCode", cc,
					"CustomerName", (str(u.get("firstName")) + " " + str(u.get("lastName"))).trim(), "Category", cat, "CategoryId", n(x.s("CategoryId")),
					"ExaminationId", 0L, "RoundId", 0L, "DocumentDate", tf(x.s("DocumentDate"), "yyyy-MMM-dd"), "FilePath", x.s("FilePath"),
					"DocumentName", x.s("DocumentName"), "Description", x.s("Description"), "AwsPath", BASE + BUCKET + "/Document/",
					"_DmsFileName", x.s("DmsFileName"), "_CreatedOn", x.s("CreatedOn"), "_NoOfDocument", x.s("NoOfDocument"));
			return ok().p("GetDisplayDocumentList", out(List.of(d)));
		}, "AddDocument/SetAddDocument");

		// --- sharing (kept as mails in the outbox table, built from the customer's records)
		r(x -> {
			Map<String, Object> d = first(where("documents", k -> eq(k.get("_cc"), cc(x)) && eq(k.get("DocumentName"), x.s("DocumentName"))));
			if (d == null) return fail("Document not found.");
			List<String> lines = new ArrayList<>(List.of("", fill("{DocumentName}, {Category}, {DocumentDate}", d), "Files:"));
			for (String f : x.s("FilePath").split(","))
				if (java.util.Arrays.stream(str(d.get("FilePath")).split(",")).anyMatch(g -> g.trim().equals(f.trim()))) lines.add("  " + d.get("AwsPath") + f.trim());
			return lines.size() == 3 ? fail("Please select a file to share.") : share(x, "Document " + d.get("DocumentName"), lines);
		}, "DocumentShare/GetDocumentShare");
		r(x -> share(x, "Emergency medical card", sections(cc(x), true, 0, 9, 10, 2, 1, 3)), "ShareHealthRecords/GetShareEmergencyRecords");
		r(x -> {
			String[] f = x.s("recordShare").split(",");
			int[] ks = java.util.stream.IntStream.range(0, Math.min(f.length, SECTIONS.length)).filter(k -> f[k].trim().equals("1")).toArray();
			return ks.length == 0 ? fail("Please select what to share.") : share(x, "Health summary", sections(cc(x), false, ks));
		}, "ShareHealthRecords/GetSharePatientSummaryRecords");
		r(x -> {
			String day = tf(x.s("testDate", "testdate"), "dd/MMM/yyyy");
			List<Map<String, Object>> l = where("reports", rep -> eq(rep.get("_cc"), cc(x)) && sameDay(rep.get("testDate"), day));
			if (l.isEmpty()) return fail("No report found for this date.");
			l.sort(byDate("testDate"));
			List<String> lines = reportLines(l);
			lines.add("");
			lines.add("Shared by " + x.s("userName", "Name"));
			return share(x, "Medical report of " + df(day, "dd-MMM-yyyy"), lines);
		}, "ShareHealthRecords/GetShareHealthRecords");

		// --- notifications
		r(x -> {
			String uid = x.s("userId");
			List<Map<String, Object>> l = where("notifications", k -> eq(k.get("WebCustId"), uid));
			l.sort(byDate("date").reversed());
			long unread = l.stream().filter(k -> !Boolean.TRUE.equals(k.get("_read"))).count();
			List<Object> p = page(l, x.s("pageIndex"), x.s("maximumRows"));
			for (Object o : p) {
				map(o).put("PageCount", str(map(o).get("PageCount")));
				map(o).put("unreadMessageCount", String.valueOf(unread));
			}
			return p.isEmpty() ? fail("No record found.") : ok().p("GetReadNotificationListByIdResult", p);
		}, "ReadNotificationListById/GetReadNotificationListById");
		r(x -> del("notifications", null, "id", x.s("id", "Id")) == 0 ? fail("Notification not found.") : ok(),
				"DeleteNotificationById/SetDeleteNotificationById");
		r(x -> {
			for (Map<String, Object> k : where("notifications", k -> eq(k.get("WebCustId"), x.s("userId")) && (isNew(x.s("id", "Id")) || sameId(k.get("id"), x.s("id", "Id")))))
				k.put("_read", true);
			return ok();
		}, "NotificationStatus/SetNotificationStatus");

		// --- doctor / hospital dashboards
		r(x -> {
			String doc = x.s("DoctorId");
			return ok().p("GetDashboardForDoctor", searchPage(u -> !where("bookings", b -> sameId(b.get("DoctorId"), doc) && eq(b.get("_cc"), u.get("customerCode"))).isEmpty()
					|| list(u.get("_doctors")).stream().anyMatch(d -> sameId(d, doc)), x.s("SearchValue"), x.s("PageIndex")));
		}, "ValidateUser/DoctorSearch");
		r(x -> {
			String org = x.s("HospitalId", "hospitalId", "OrgId");
			return ok().p("GetDashboardForHospital", searchPage(u -> eq(u.get("orgId"), org), x.s("SearchValue"), x.s("PageIndex")));
		}, "ValidateUser/HospitalSearch");

		// --- questionnaire, feedback
		r(x -> {
			String cc = cc(x);
			List<Object> l = new ArrayList<>();
			for (Object o : ref("questionnaire"))
				if (where("answers", a -> eq(a.get("_cc"), cc) && sameId(a.get("Id"), map(o).get("id"))).isEmpty()) l.add(o);
			return ok().p("GetQuestionnaireResult", l);
		}, "ValidateUser/GetQuestionnaire");
		r(x -> {
			String cc = cc(x);
			if (cc.isEmpty() || x.s("Id", "id").isEmpty()) return fail("Question is missing.");
			remove("answers", a -> eq(a.get("_cc"), cc) && sameId(a.get("Id"), x.s("Id", "id")));
			add("answers", row("_cc", cc, "HospitalId", x.s("HospitalId"), "Id", x.s("Id", "id"), "Text", x.s("Text", "Answer"), "Date", now()));
			return ok();
		}, "ValidateUser/SaveQuestionnaireData");
		r(x -> {
			if (cc(x).isEmpty() || x.s("SmileyRate").isEmpty() && x.s("Thoughts").isEmpty()) return fail("Please rate or write your thoughts.");
			add("feedback", row("_cc", cc(x), "SmileyRate", x.s("SmileyRate"), "Thoughts", x.s("Thoughts"), "Date", now()));
			return ok();
		}, "ValidateUser/SetPatientFeedBackInfo");

		// --- home-visit request (clinic home menu, no login)
		r(x -> {
			String name = x.s("Name"), mobile = x.s("Mobile"), email = x.s("EMail"), time1 = x.s("PreferredTime1");
			if (name.isEmpty() || mobile.isEmpty() || x.s("Address").isEmpty() || x.s("City").isEmpty() || time1.isEmpty())
				return fail("Please fill in name, mobile, address, city and a preferred time.");
			if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid email address.");
			add("homeVisits", row("Name", name, "Mobile", mobile, "EMail", email, "Address", x.s("Address"), "City", x.s("City"),
					"PreferredTime1", time1, "PreferredTime2", x.s("PreferredTime2"), "Date", now()));
			mail("info@clinic.example", "Home visit request from " + name, name + ", " + mobile + ", " + x.s("Address") + ", " + x.s("City")
					+ "; preferred " + time1 + (x.s("PreferredTime2").isEmpty() ? "" : " or " + x.s("PreferredTime2")));
			return ok();
		}, "HomeVisit/HomeVisitMail");
	}

	static M share(Req x, String subject, List<String> lines) {
		String to = x.s("MailTo", "EmailId", "email", "Email");
		Map<String, Object> u = userByCc(cc(x));
		if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid email address.");
		if (u == null) return fail("No profile found.");
		mail(to, subject, "Records of " + u.get("firstName") + " " + u.get("lastName") + " (" + cc(x) + ")\n" + String.join("\n", lines));
		return ok();
	}

	/** The sections of the app's share list (R.array.share_information), in its order: title, table, line of each record. */
	static final String[][] SECTIONS = {
			{"Personal details", "users", "{firstName} {lastName}, born {doB}, gender {Gender}, blood group {bloodGroup}, mobile {mobile}, email {EmailId}, address {postalAddress}"},
			{"Medical conditions", "conditions", "{medicalCondtion}, {acuteChronicType}, {aboutMe}, {DignosisStatus}"},
			{"Medications", "medications", "{MedicationName}, brand {BrandName}, {Dose} {DoseUnit}, {Frequency}, {IntakeMethod}, {MedicalStatus}"},
			{"Allergies", "allergies", "{Allergy}, severity {Severity}, {AllergyStatus}"},
			{"Medical reports", "reports", null},
			{"Vitals", "vitals", "{TestDate}, blood pressure {BloodPressureSystolic}/{BloodPressureDiaStolic}, pulse {PulseRate}, temperature {BodyTempCel} C, breathing rate {RateofBreathing}"},
			{"Vaccinations", "vaccinations", "{TestDate}, {VaccinationName}, {VaccinationDetails}, lot {VaccinationLotNumber}, for {VaccinationFor}, {Notes}"},
			{"Family history", "family", "{Relation}, {Age} {AgeUnit}, {AliveStatus}, {MedicalCondition}, cause of death {CauseOfDeath}, {Remarks}"},
			{"Documents", "documents", "{DocumentDate}, {DocumentName}, {Category}"},
			{"Emergency contacts", "emergency", "{firstName}, {relation}, {mobile}"},
			{"Insurance", "insurance", "{InsuranceCompany}, plan {InsurancePlanName}, policy {InsurancePolicyNo}, premium {PremiumAmount} {Frequency}, expires {ExpirationDate}"}};

	/** Mail lines of the customer's records in the given sections; ongoing leaves out records marked "Past". */
	static List<String> sections(String cc, boolean ongoing, int... ks) {
		List<String> lines = new ArrayList<>();
		for (int k : ks) {
			List<Map<String, Object>> rows = k == 0 ? where("users", u -> eq(u.get("customerCode"), cc)) : mine(SECTIONS[k][1], cc);
			rows.removeIf(r -> ongoing && r.containsValue("Past"));
			lines.add("");
			lines.add(SECTIONS[k][0] + ":");
			if (SECTIONS[k][2] == null) {
				rows.sort(byDate("testDate"));
				lines.addAll(reportLines(rows));
			} else for (Map<String, Object> r : rows) lines.add(fill(SECTIONS[k][2], r));
			if (rows.isEmpty()) lines.add("  none recorded");
		}
		return lines;
	}

	/** Fills {key} from the record (stored dates as dd-MMM-yyyy), leaving out comma-separated parts whose keys are all empty. */
	static String fill(String line, Map<String, Object> r) {
		List<String> parts = new ArrayList<>();
		for (String part : line.split(", ")) {
			boolean[] any = {false};
			String s = java.util.regex.Pattern.compile("\\{(\\w+)}").matcher(part).replaceAll(g -> {
				String v = str(r.get(g.group(1)));
				any[0] |= !v.isEmpty();
				return java.util.regex.Matcher.quoteReplacement(v.matches("\\d{4}-\\d\\d-\\d\\dT.*") ? df(v, "dd-MMM-yyyy") : v);
			});
			if (any[0]) parts.add(s.replaceAll(" +", " ").trim());
		}
		return "  " + String.join(", ", parts);
	}

	/** Each report's date, name and doctor, then each parameter's name, value and range. */
	static List<String> reportLines(List<Map<String, Object>> reps) {
		List<String> lines = new ArrayList<>();
		for (Map<String, Object> rep : reps) {
			lines.add("");
			lines.add(df(rep.get("testDate"), "dd-MMM-yyyy") + " " + rep.get("templateName") + (str(rep.get("doctorName")).isEmpty() ? "" : "  - Dr. " + rep.get("doctorName")));
			for (Object o : labRows(rep))
				lines.add("   " + map(o).get("parameterName") + ": " + map(o).get("result") + (str(map(o).get("Displayvalue")).isEmpty() ? "" : "   (range " + map(o).get("Displayvalue") + ")"));
		}
		return lines;
	}
}
