/*
 * Stand-in for the video service the app talks to (the main, middle, stat, feedback, update, media
 * and vip hosts of SystemConst, and the host GetVideoAddr hands out), for the tests and the start
 * command. It listens on port 80 of the address stubs/hosts gives main.player.example (127.0.0.1).
 * Every answer is computed from the data set in stubs/video/data (or the folder named by the system
 * property stubs.video.data) and the request. Feedback, statistics and orders are kept in memory;
 * the stand-in never pays an order (only a test marks one paid, through orders()).
 *
 * Start (from the project root):
 *   java -Djdk.net.hosts.file=stubs/hosts -cp target/test-classes stubs.video.VideoServer
 * Tests: VideoServer.start().
 */
package stubs.video;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class VideoServer implements HttpHandler {

	/**
	 * The running server and its records live in one map in the system properties, so copies of
	 * this class in other class loaders of the same JVM (Robolectric sandboxes, plain tests) share
	 * them rather than trying to bind port 80 again.
	 */
	private static final String STATE = "stubs.video.VideoServer.state";
	private static VideoServer running;

	final Catalog data;
	private final Map<String, Object> state;
	private final List<Map<String, String>> feedback;
	private final List<Map<String, String>> stats;
	private final List<Map<String, String>> orders;
	/** video session id to {account, uin} */
	private final Map<String, String[]> sessions;
	/** device imei to the statistics session id it was given */
	private final Map<String, String> statSessions;
	/** account name to the end of its VIP membership, yyyyMMddHHmmss */
	private final Map<String, String> vipEnd;
	private final AtomicInteger sequence;

	/** Starts the server once per JVM and returns it; later calls return the running one. */
	@SuppressWarnings("unchecked")
	public static VideoServer start() {
		synchronized (System.getProperties()) {
			Map<String, Object> state = (Map<String, Object>) System.getProperties().get(STATE);
			if (running != null && running.state == state)
				return running;
			try {
				File dir = new File(System.getProperty("stubs.video.data", "stubs/video/data"));
				running = new VideoServer(new Catalog(dir), state == null ? new ConcurrentHashMap<String, Object>() : state);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			} catch (Exception e) {
				throw new IllegalStateException("video stand-in data: " + e, e);
			}
			if (state == null) {
				HttpServer server;
				try {
					server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("main.player.example"), 80), 0);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
				server.createContext("/", running);
				server.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "video-stand-in");
					t.setDaemon(true);
					return t;
				}));
				server.start();
				running.state.put("server", server);
				System.getProperties().put(STATE, running.state);
			}
			return running;
		}
	}

	public static void stop() {
		synchronized (System.getProperties()) {
			Object state = System.getProperties().remove(STATE);
			if (state != null)
				((HttpServer) ((Map<?, ?>) state).get("server")).stop(0);
			running = null;
		}
	}

	public static void main(String[] args) {
		VideoServer s = start();
		System.out.println("video service stand-in on port 80 of main.player.example, data " + s.data.dir.getAbsolutePath());
	}

	@SuppressWarnings("unchecked")
	private VideoServer(Catalog data, Map<String, Object> state) {
		this.data = data;
		this.state = state;
		state.putIfAbsent("feedback", new CopyOnWriteArrayList<Map<String, String>>());
		state.putIfAbsent("stats", new CopyOnWriteArrayList<Map<String, String>>());
		state.putIfAbsent("orders", new CopyOnWriteArrayList<Map<String, String>>());
		state.putIfAbsent("sessions", new ConcurrentHashMap<String, String[]>());
		state.putIfAbsent("statSessions", new ConcurrentHashMap<String, String>());
		state.putIfAbsent("sequence", new AtomicInteger());
		state.putIfAbsent("vipEnd", new ConcurrentHashMap<String, String>());
		feedback = (List<Map<String, String>>) state.get("feedback");
		stats = (List<Map<String, String>>) state.get("stats");
		orders = (List<Map<String, String>>) state.get("orders");
		sessions = (Map<String, String[]>) state.get("sessions");
		statSessions = (Map<String, String>) state.get("statSessions");
		vipEnd = (Map<String, String>) state.get("vipEnd");
		sequence = (AtomicInteger) state.get("sequence");
	}

	/** Feedback posts: contact, content, imei, phoneversion, softversion. */
	public List<Map<String, String>> feedback() {
		return Collections.unmodifiableList(feedback);
	}

	/** Statistics posts: kind (register, opstat, videoerror, downinfo) and the request's parameters. */
	public List<Map<String, String>> stats() {
		return Collections.unmodifiableList(stats);
	}

	/**
	 * Orders, newest first: type (vip or single), resname, price, number, resid, uid, platform and
	 * state. The stand-in pays none, so every state is "unpaid"; only a test sets one to "paid".
	 */
	public List<Map<String, String>> orders() {
		return Collections.unmodifiableList(orders);
	}

	/**
	 * VIP memberships: account name to the end of its membership, yyyyMMddHHmmss. The stand-in sells
	 * none, so it starts empty; only a test grants one.
	 */
	public Map<String, String> vipMembers() {
		return vipEnd;
	}

	// ---------------------------------------------------------------- requests and replies

	static class Request {
		String method, host, path, name;
		/** query and form parameters, names ignoring case */
		final Map<String, String> params = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		String range;

		String param(String key) {
			String v = params.get(key);
			return v == null ? "" : v;
		}

		int intParam(String key, int def) {
			try {
				return Integer.parseInt(param(key).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	static class Reply {
		int status = 200;
		String type;
		byte[] body;
		File file;

		Reply(String type, String text) {
			this.type = type;
			this.body = text.getBytes(StandardCharsets.UTF_8);
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			Request r = read(ex);
			Reply reply = route(r);
			if (reply.file != null)
				sendFile(ex, r, reply);
			else {
				ex.getResponseHeaders().set("Content-Type", reply.type);
				ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
				try (OutputStream out = ex.getResponseBody()) {
					out.write(reply.body);
				}
			}
		} catch (Exception e) {
			byte[] msg = ("error: " + e).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			ex.sendResponseHeaders(500, msg.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(msg);
			}
		} finally {
			ex.close();
		}
	}

	private static Request read(HttpExchange ex) throws IOException {
		Request r = new Request();
		r.method = ex.getRequestMethod();
		String host = ex.getRequestHeaders().getFirst("Host");
		r.host = host == null ? "main.player.example" : host.replaceAll(":80$", "");
		String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
		if (path.length() > 1 && path.endsWith("/"))
			path = path.substring(0, path.length() - 1);
		r.name = decode(path.substring(path.lastIndexOf('/') + 1));
		r.path = path.toLowerCase();
		parse(ex.getRequestURI().getRawQuery(), r.params);
		if ("POST".equals(r.method)) {
			try (InputStream in = ex.getRequestBody()) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				in.transferTo(buf);
				parse(buf.toString(StandardCharsets.UTF_8), r.params);
			}
		}
		r.range = ex.getRequestHeaders().getFirst("Range");
		return r;
	}

	private static void parse(String query, Map<String, String> into) {
		if (query == null)
			return;
		for (String pair : query.split("&")) {
			if (pair.isEmpty())
				continue;
			String[] kv = pair.split("=", 2);
			into.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Serves a data file, or the part of it a "Range: bytes=from-[to]" header asks for. */
	private static void sendFile(HttpExchange ex, Request r, Reply reply) throws IOException {
		long length = reply.file.length();
		long from = 0, to = length - 1;
		int status = 200;
		if (r.range != null && r.range.startsWith("bytes=")) {
			String[] span = r.range.substring(6).split("-", 2);
			from = Long.parseLong(span[0].trim());
			if (span.length > 1 && !span[1].trim().isEmpty())
				to = Math.min(to, Long.parseLong(span[1].trim()));
			if (from > to) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
				ex.sendResponseHeaders(416, -1);
				return;
			}
			status = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + reply.file.getName() + "\"");
		byte[] body = new byte[(int) (to - from + 1)];
		try (RandomAccessFile in = new RandomAccessFile(reply.file, "r")) {
			in.seek(from);
			in.readFully(body);
		}
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static Reply xml(String inner) {
		return new Reply("text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result>" + inner + "</result>");
	}

	static Reply code(int code) {
		return xml(tag("code", String.valueOf(code)));
	}

	static Reply notFound(Request r) {
		Reply reply = new Reply("text/plain; charset=utf-8", "not found: " + r.path);
		reply.status = 404;
		return reply;
	}

	private static Reply file(File f, String type, Request r) {
		if (f == null || !f.isFile() || r.name.contains(".."))
			return notFound(r);
		Reply reply = new Reply(type, "");
		reply.file = f;
		return reply;
	}

	static String tag(String name, String value) {
		return "<" + name + ">" + esc(value) + "</" + name + ">";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---------------------------------------------------------------- routes

	private Reply route(Request r) throws Exception {
		String p = r.path;
		if (p.startsWith("/media/"))
			return file(new File(data.dir, "media/" + r.name), "video/mp4", r);
		if (p.startsWith("/cover/"))
			return file(new File(data.dir, "cover/" + r.name), "image/png", r);
		if (p.endsWith(".apk"))
			return file(data.apk(r.name.substring(0, r.name.length() - 4)), "application/vnd.android.package-archive", r);
		switch (p) {
		case "/":
			return "9190".equals(r.param("qt")) ? serverMessage(r) : notFound(r);
		case "/video.ashx/getvideoaddr":
			String host = data.videoAddr.get(r.param("type"));
			return host == null ? notFound(r) : new Reply("text/plain; charset=utf-8", host);
		case "/video.ashx/adconfig":
			String ad = data.adConfig.get(r.param("platform"));
			return xml(tag("code", "0") + tag("ad", ad == null ? "0" : ad));
		case "/services/configservice.ashx":
			return configService(r);
		case "/video.ashx/getpadindextags":
			return indexTags();
		case "/video.ashx/getipadhomehotvideo":
			return homeHotVideos(r);
		case "/video.ashx/getpadvideolistbytagid":
			return videosByTag(r);
		case "/video.ashx/gethotsearchkey":
			return hotWords(r.intParam("cnt", data.hotWords.size()), "item");
		case "/video.ashx/searchbykey":
			return "getHotSearchKey".equalsIgnoreCase(r.param("action")) ? hotWords(data.hotWords.size(), "HotKey") : code(1);
		case "/video.ashx/getwidgetsvideo":
			return widgetVideos(r);
		case "/video.ashx/reportopstat":
			return r.param("data").trim().isEmpty() ? code(1) : record(r, "opstat");
		case "/video.ashx/reportvideoerror":
			return record(r, "videoerror");
		case "/service/downinfoservice.aspx":
			return record(r, "downinfo");
		case "/getresourcedata.aspx":
		case "/service/getresourcedata.aspx":
			if ("2115".equals(r.param("itemcode")))
				return postFeedback(r);
			return "601".equals(r.param("qt")) ? register(r) : code(1);
		case "/service/getresourcedataextend.aspx":
			Catalog.Album album = data.album(r.param("id"));
			return "1000".equals(r.param("qt")) && album != null ? albumInfo(album) : code(1);
		case "/video.ashx/multidownload":
			return multiDownload(r);
		case "/video.ashx/singleplay":
			return singlePlay(r);
		case "/video.ashx/createviporder":
			return createOrder(r);
		case "/index.ashx":
			return "1502".equals(r.param("qt")) ? softUpdate(r) : code(1);
		case "/soft.ashx/allkeyword":
			return allKeywords();
		case "/soft.ashx/newkeyword":
			return new Reply("text/xml; charset=utf-8", keywordXml(newestApps()));
		case "/account.ashx/logon":
			return logon(r);
		case "/account.ashx/isvip":
			return isVip(r);
		case "/account.ashx/logout":
			return sessions.remove(r.param("sessionid")) == null ? code(1) : code(0);
		default:
			String html = new Pages(this, r).page();
			return html == null ? notFound(r) : new Reply("text/html; charset=utf-8", html);
		}
	}

	private Reply record(Request r, String kind) {
		Map<String, String> rec = new LinkedHashMap<String, String>(r.params);
		rec.put("kind", kind);
		stats.add(rec);
		return code(0);
	}

	/** The statistics registration: one session id per device. */
	private Reply register(Request r) {
		String imei = r.param("imei");
		String sid = imei.isEmpty() ? null : statSessions.get(imei);
		if (sid == null) {
			sid = "S" + stamp() + String.format("%04d", sequence.incrementAndGet());
			if (!imei.isEmpty())
				statSessions.put(imei, sid);
		}
		record(r, "register");
		return xml(tag("code", "0") + tag("sessionid", sid));
	}

	private Reply postFeedback(Request r) {
		if (r.param("bugcontent").trim().isEmpty())
			return code(1);
		Map<String, String> rec = new LinkedHashMap<String, String>();
		rec.put("contact", r.param("usercontact"));
		rec.put("content", r.param("bugcontent"));
		rec.put("imei", r.param("imei"));
		rec.put("phoneversion", r.param("phoneversion"));
		rec.put("softversion", r.param("softversion"));
		rec.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		feedback.add(rec);
		return code(0);
	}

	private static String stamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	private Reply configService(Request r) {
		String act = r.param("act");
		if ("get_push_message".equals(act)) {
			Catalog.Item latest = null;
			for (Catalog.Item push : data.pushes)
				if (push.platform.equals(r.param("platform"))
						&& (latest == null || Integer.parseInt(push.id) > Integer.parseInt(latest.id)))
					latest = push;
			if (latest == null)
				return xml(tag("resultState", "1") + tag("msgId", "0") + tag("title", "") + tag("content", ""));
			return xml(tag("resultState", "0") + tag("msgId", latest.id) + tag("title", latest.name)
					+ tag("content", latest.text));
		}
		if ("get_search_key".equals(act)) {
			Set<String> words = new LinkedHashSet<String>(data.hotWords);
			for (Catalog.Tag t : data.tags)
				words.add(t.title);
			for (Catalog.Album a : data.albums)
				Collections.addAll(words, a.name, a.alias, a.category, a.actor, a.director);
			StringBuilder sb = new StringBuilder(tag("code", "0"));
			for (String w : words)
				sb.append(tag("title", w));
			return xml(sb.toString());
		}
		return code(1);
	}

	private Reply indexTags() {
		StringBuilder sb = new StringBuilder(tag("code", "0"));
		for (Catalog.Tag t : data.tags)
			sb.append("<Item>").append(tag("title", t.title)).append(tag("id", t.id)).append(tag("titlecode", t.code))
					.append(tag("commentshow", t.show)).append("</Item>");
		return xml(sb.toString());
	}

	private static List<Catalog.Album> newestFirst(List<Catalog.Album> albums) {
		List<Catalog.Album> list = new ArrayList<Catalog.Album>(albums);
		list.sort(Comparator.comparing((Catalog.Album a) -> a.updated).reversed());
		return list;
	}

	static <T> List<T> page(List<T> list, int pageIndex, int pageSize) {
		int from = Math.max(0, (pageIndex - 1) * pageSize);
		return from >= list.size() || pageSize <= 0 ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + pageSize));
	}

	String coverUrl(Catalog.Album a) {
		return "http://" + data.mediaHost + "/cover/" + a.id + ".png";
	}

	private String items(List<Catalog.Album> albums, Request r) {
		StringBuilder sb = new StringBuilder(tag("code", "0"));
		for (Catalog.Album a : albums)
			sb.append("<item>").append(tag("id", a.id)).append(tag("name", a.name)).append(tag("picture", coverUrl(a)))
					.append(tag("s_picture", coverUrl(a)))
					.append(tag("url", "http://" + r.host + "/ipadvideo2/Detail.aspx?action=show%26id=" + a.id))
					.append(tag("fileUploadNum", String.valueOf(a.episodes.size())))
					.append(tag("fileCount", String.valueOf(a.count))).append("</item>");
		return sb.toString();
	}

	private Reply homeHotVideos(Request r) {
		List<Catalog.Album> posters = new ArrayList<Catalog.Album>();
		for (Catalog.Album a : newestFirst(data.albums))
			if (a.poster)
				posters.add(a);
		return xml(items(posters, r));
	}

	private Reply videosByTag(Request r) {
		Catalog.Tag t = data.tag(r.param("tagID"));
		if (t == null)
			return code(1);
		return xml(items(page(albumsOf(t), r.intParam("pageIndex", 1), r.intParam("ps", 9)), r));
	}

	/** The albums of a tag (all of them for null), newest first. */
	List<Catalog.Album> albumsOf(Catalog.Tag t) {
		List<Catalog.Album> list = new ArrayList<Catalog.Album>();
		for (Catalog.Album a : newestFirst(data.albums))
			if (t == null || a.tags.contains(t.id))
				list.add(a);
		return list;
	}

	private Reply hotWords(int count, String element) {
		StringBuilder sb = new StringBuilder(tag("code", "0"));
		for (String w : data.hotWords.subList(0, Math.max(0, Math.min(count, data.hotWords.size()))))
			sb.append(tag(element, w));
		return xml(sb.toString());
	}

	private Reply widgetVideos(Request r) {
		List<String> ids = page(data.widget, r.intParam("pageIndex", 1), r.intParam("pageSize", 4));
		StringBuilder sb = new StringBuilder(tag("code", "0"));
		for (String id : ids) {
			Catalog.Album a = data.album(id);
			sb.append("<videoItem>").append(tag("id", a.id)).append(tag("Name", a.name))
					.append(tag("s_PictureUrl", coverUrl(a))).append(tag("Introduction", a.intro))
					.append(tag("Score", String.valueOf(a.score))).append(tag("DownloadCount", String.valueOf(a.downloads)))
					.append("</videoItem>");
		}
		return xml(sb.toString());
	}

	/** The newest album as the server's recommendation (orderby=0: by date; pagesize albums). */
	private Reply serverMessage(Request r) {
		StringBuilder sb = new StringBuilder(tag("code", "0"));
		for (Catalog.Album a : page(newestFirst(data.albums), 1, r.intParam("pagesize", 1)))
			sb.append("<msg>").append(tag("recommName", a.name)).append(tag("actionType", "show"))
					.append(tag("actionUrl", "http://" + r.host + "/ipadvideo2/Detail.aspx?action=show&id=" + a.id))
					.append(tag("intro", a.intro)).append("</msg>");
		return xml(sb.toString());
	}

	static String sizeText(long bytes) {
		if (bytes < 1024)
			return bytes + "B";
		if (bytes < 1024 * 1024)
			return String.format("%.1fKB", bytes / 1024.0);
		return String.format("%.1fMB", bytes / 1024.0 / 1024.0);
	}

	private Reply albumInfo(Catalog.Album a) {
		return xml(tag("code", "0") + tag("id", a.id) + tag("name", a.name) + tag("actor", a.actor)
				+ tag("aliasname", a.alias) + tag("catename", a.category) + tag("director", a.director)
				+ tag("count", String.valueOf(a.count)) + tag("size", sizeText(a.totalSize()))
				+ tag("fileuploadnum", String.valueOf(a.episodes.size())) + tag("introduction", a.intro)
				+ tag("language", a.language) + tag("picUrl", coverUrl(a)) + tag("playtime", a.year));
	}

	/** The download links of every episode of an album the session may download. */
	private Reply multiDownload(Request r) {
		Catalog.Album a = data.album(r.param("id"));
		if (a == null)
			return code(1);
		if (!mayWatch(a, r.param("sessionid")))
			return code(3);
		StringBuilder sb = new StringBuilder(tag("code", "0"));
		for (Catalog.Episode e : a.episodes)
			sb.append(tag("url", downloadLink(a, e)));
		return xml(sb.toString());
	}

	String mediaUrl(Catalog.Episode e) {
		return "http://" + data.mediaHost + "/media/" + e.file;
	}

	String episodeName(Catalog.Album a, Catalog.Episode e) {
		String ext = e.file.substring(e.file.lastIndexOf('.'));
		return (a.count == 1 ? a.name : a.name + " " + e.order) + ext;
	}

	/** The link is the download address itself; the app reads its parameters (filename encoded twice). */
	String downloadLink(Catalog.Album a, Catalog.Episode e) {
		return mediaUrl(e) + "?action=download&fid=" + e.fid + "&id=" + a.id + "&filename="
				+ encode(encode(episodeName(a, e))) + "&fileorders=" + e.order + "&type=&size=" + e.size + "&topicid=";
	}

	String onlineLink(Catalog.Album a, Catalog.Episode e) {
		return mediaUrl(e) + "?action=online&id=" + a.id + "&fid=" + e.fid;
	}

	/** Free albums for everyone, VIP albums for active VIP members, paid films for nobody (they play through singleplay). */
	boolean mayWatch(Catalog.Album a, String sessionId) {
		if (a.isPaid())
			return false;
		return !a.vip || vipState(account(sessionId)) == 2;
	}

	/** The account name a session belongs to, or null. */
	String account(String sessionId) {
		String[] s = sessionId == null || sessionId.isEmpty() ? null : sessions.get(sessionId);
		return s == null || s[0].isEmpty() ? null : s[0];
	}

	String uin(String sessionId) {
		String[] s = sessionId == null || sessionId.isEmpty() ? null : sessions.get(sessionId);
		return s == null ? null : s[1];
	}

	/** 0 no membership, 1 expired, 2 active. */
	int vipState(String account) {
		Date end = vipEnd(account);
		return end == null ? 0 : end.after(new Date()) ? 2 : 1;
	}

	Date vipEnd(String account) {
		String end = account == null ? null : vipEnd.get(account);
		try {
			return end == null ? null : new SimpleDateFormat("yyyyMMddHHmmss").parse(end);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Signs a platform user (uin, and the account name when sent) in to the video service: a fresh
	 * session id, which the pages and isvip then know. The platform's session key is trusted.
	 */
	private Reply logon(Request r) {
		if (r.param("uin").isEmpty())
			return code(1);
		String sid = "V" + stamp() + String.format("%04d", sequence.incrementAndGet());
		sessions.put(sid, new String[] { r.param("account"), r.param("uin") });
		return xml(tag("code", "0") + tag("sessionid", sid));
	}

	/**
	 * The VIP state of the session's account (or of the account named): isvip 1 or 0, remain in
	 * seconds, enddate yyyyMMddHHmmss (empty without a membership).
	 */
	private Reply isVip(Request r) {
		String account = r.param("account");
		if (account.isEmpty()) {
			if (!sessions.containsKey(r.param("sessionid")))
				return code(1);
			account = account(r.param("sessionid"));
		}
		Date end = vipEnd(account);
		long remain = end == null ? 0 : Math.max(0, (end.getTime() - System.currentTimeMillis()) / 1000);
		return xml(tag("code", "0") + tag("isvip", remain > 0 ? "1" : "0") + tag("remain", String.valueOf(remain))
				+ tag("enddate", end == null ? "" : new SimpleDateFormat("yyyyMMddHHmmss").format(end)));
	}

	/** A VIP plan order, or with ordertype=1 a single film; the price is the data's. Never paid. */
	private Reply createOrder(Request r) {
		String uid = r.param("uid");
		String resId = r.param("resid");
		Map<String, String> order = new LinkedHashMap<String, String>();
		if ("1".equals(r.param("ordertype"))) {
			Catalog.Album a = data.album(resId);
			if (uid.isEmpty() || a == null || !a.isPaid())
				return code(1);
			order.put("type", "single");
			order.put("resname", a.name);
			order.put("price", a.price);
		} else {
			Catalog.Item plan = data.vipPlan(resId);
			if (uid.isEmpty() || plan == null)
				return code(1);
			order.put("type", "vip");
			order.put("resname", plan.name);
			order.put("price", plan.price);
		}
		String number = stamp() + String.format("%04d", sequence.incrementAndGet());
		order.put("number", number);
		order.put("resid", resId);
		order.put("uid", uid);
		order.put("platform", r.param("Platform"));
		order.put("state", "unpaid");
		orders.add(0, order);
		return xml(tag("code", "0") + tag("PrimaryOrderNumber", number) + tag("state", "unpaid"));
	}

	/**
	 * A pay-per-view film's episode (fid) for the session's account when it has a paid order for the
	 * film or is an active VIP member: its play address as text; "not paid" (code 4) otherwise.
	 */
	private Reply singlePlay(Request r) {
		Catalog.Album a = data.album(r.param("id"));
		if (a == null)
			return code(1);
		String sid = r.param("sessionid");
		boolean paid = vipState(account(sid)) == 2;
		for (Map<String, String> o : ordersOf(uin(sid)))
			paid |= "single".equals(o.get("type")) && a.id.equals(o.get("resid")) && "paid".equals(o.get("state"));
		if (!paid)
			return xml(tag("code", "4") + tag("msg", "not paid"));
		for (Catalog.Episode e : a.episodes)
			if (e.fid.equals(r.param("fid")))
				return new Reply("text/plain; charset=utf-8", mediaUrl(e));
		return code(1);
	}

	/** Orders of one user, newest first. */
	List<Map<String, String>> ordersOf(String uid) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> o : orders)
			if (uid != null && uid.equals(o.get("uid")))
				list.add(o);
		return list;
	}

	private Reply softUpdate(Request r) {
		Catalog.Item u = data.update;
		if (!u.softid.equals(r.param("softid")))
			return code(1);
		return xml(tag("code", "0") + tag("version", u.id)
				+ tag("file", "http://" + data.updateHost + "/soft/" + u.file) + tag("content", u.text));
	}

	/** The apps added on the latest date of the data: the daily keyword delta. */
	private List<Catalog.Item> newestApps() {
		String latest = "";
		for (Catalog.Item app : data.apps)
			if (app.added.compareTo(latest) > 0)
				latest = app.added;
		List<Catalog.Item> list = new ArrayList<Catalog.Item>();
		for (Catalog.Item app : data.apps)
			if (app.added.equals(latest))
				list.add(app);
		return list;
	}

	private static String keywordXml(List<Catalog.Item> apps) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><resultState>")
				.append(tag("code", "0")).append("</resultState><data>");
		for (Catalog.Item app : apps)
			sb.append(tag("name", app.name));
		return sb.append("</data></result>").toString();
	}

	/** The full keyword list: a zip holding one XML file. */
	private Reply allKeywords() throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(buf)) {
			zip.putNextEntry(new ZipEntry("soft.xml"));
			zip.write(keywordXml(data.apps).getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		Reply reply = new Reply("application/zip", "");
		reply.body = buf.toByteArray();
		return reply;
	}

	List<Map<String, String>> feedbackOf(String imei) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> f : feedback)
			if (f.get("imei").equals(imei))
				list.add(0, f);
		return list;
	}
}
