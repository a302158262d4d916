/*
 * Part of the stand-in for the video service (stubs/video), for the tests and the start command:
 * the HTML pages the app's web screens load, with the links their WebViewClients intercept.
 */
package stubs.video;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Pages {

	private final VideoServer s;
	private final VideoServer.Request r;
	private final String base, pad, keep, sessionId, account;
	private final StringBuilder body = new StringBuilder();

	Pages(VideoServer server, VideoServer.Request request) {
		s = server;
		r = request;
		base = "http://" + r.host + "/";
		pad = base + "ipadvideo2/";
		sessionId = r.param("sessionid");
		account = s.account(sessionId);
		StringBuilder k = new StringBuilder();
		for (String name : new String[] { "mt", "ver", "csstype", "sessionid" })
			if (!r.param(name).isEmpty())
				k.append('&').append(name).append('=').append(VideoServer.encode(r.param(name)));
		keep = k.toString();
	}

	/** The page the request names, or null. */
	String page() {
		String title;
		switch (r.path) {
		case "/ipadvideo2/videolist.aspx":
			title = list("VideoList.aspx", false);
			break;
		case "/ipadvideo2/rank.aspx":
			title = list("Rank.aspx", true);
			break;
		case "/ipadvideo2/search.aspx":
			title = search();
			break;
		case "/ipadvideo2/detail.aspx":
			title = detail();
			break;
		case "/onlineindex.aspx":
			title = onlineIndex();
			break;
		case "/onlinevideo.aspx":
			title = onlineVideo();
			break;
		case "/ipadvideo2/userinfo.aspx":
			title = userInfo();
			break;
		case "/ipadvideo2/vip.aspx":
		case "/iphonevideo/vip.aspx":
			title = vip();
			break;
		case "/ipadvideo2/myvideo.aspx":
			title = myVideo();
			break;
		case "/ipadvideo2/apply.aspx":
			title = apply();
			break;
		case "/feedbacklist.aspx":
			title = feedbackList();
			break;
		default:
			return null;
		}
		if (title == null)
			return null;
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
				+ esc(title) + "</h1>" + body + "</body></html>";
	}

	private static String esc(String s) {
		return VideoServer.esc(s);
	}

	private void link(String href, String text) {
		body.append("<a href=\"").append(esc(href)).append("\">").append(esc(text)).append("</a> ");
	}

	/** A page address without a query, with the session parameters the request carried. */
	private String with(String url) {
		return keep.isEmpty() ? url : url + "?" + keep.substring(1);
	}

	private void p(String text) {
		body.append("<p>").append(esc(text)).append("</p>");
	}

	private void signInLinks() {
		link(with(pad + "login.aspx"), "Sign in");
		link(with(pad + "reg.aspx"), "Register");
	}

	/** VideoList (newest first) and Rank (most downloaded first): by tagName or tagID, paged. */
	private String list(String page, boolean rank) {
		String tagName = r.param("tagName");
		Catalog.Tag tag = s.data.tag(tagName.isEmpty() ? r.param("tagID") : tagName);
		List<Catalog.Album> albums = s.albumsOf(tag);
		if (rank)
			albums.sort(Comparator.comparing((Catalog.Album a) -> a.downloads).reversed());
		String self = pad + page + "?pageStyle=1&videoType=2" + keep;
		body.append("<p>");
		for (Catalog.Tag t : s.data.tags)
			if (visible(t))
				link(self + "&tagName=" + VideoServer.encode(t.title), t.title);
		body.append("</p>");
		albumList(albums, rank, self + "&tagName=" + VideoServer.encode(tagName));
		return tag != null ? tag.title : tagName.isEmpty() ? (rank ? "Rank" : "All videos") : tagName;
	}

	/** Tags shown to everyone (0), to VIP members only (1) or to everyone else only (2). */
	private boolean visible(Catalog.Tag t) {
		boolean vip = s.vipState(account) == 2;
		return "0".equals(t.show) || ("1".equals(t.show) && vip) || ("2".equals(t.show) && !vip);
	}

	private void albumList(List<Catalog.Album> albums, boolean numbered, String self) {
		int pageIndex = Math.max(1, r.intParam("pageIndex", 1));
		int pageSize = Math.max(1, r.intParam("pageSize", 10));
		List<Catalog.Album> shown = VideoServer.page(albums, pageIndex, pageSize);
		if (albums.isEmpty())
			p("No videos found.");
		body.append("<ol start=\"").append((pageIndex - 1) * pageSize + 1).append("\">");
		for (Catalog.Album a : shown) {
			body.append("<li>");
			link(pad + "Detail.aspx?action=show&id=" + a.id + keep, a.name);
			body.append(esc(a.category + ", " + a.year + ", score " + a.score + "/10"
					+ (numbered ? ", " + a.downloads + " downloads" : ""))).append("<br>");
			actions(a, false);
			body.append("</li>");
		}
		body.append("</ol>");
		if (pageIndex > 1)
			link(self + "&pageIndex=" + (pageIndex - 1) + "&pageSize=" + pageSize, "Previous page");
		if (pageIndex * pageSize < albums.size())
			link(self + "&pageIndex=" + (pageIndex + 1) + "&pageSize=" + pageSize, "Next page");
	}

	/** What the viewer may do with an album: download and play, join VIP, or buy the film. */
	private void actions(Catalog.Album a, boolean perEpisode) {
		if (a.isPaid()) {
			link(pad + "Detail.aspx?action=unsinglepay&id=" + a.id + "&ResID=" + a.id + "&price=" + a.price + "&ResName="
					+ VideoServer.encode(a.name) + keep, "Buy for " + a.price);
			link(base + "video.ashx/SinglePlay?action=singlepay&id=" + a.id + "&fid=" + a.episodes.get(0).fid + keep, "Watch");
			if (sessionId.isEmpty())
				signInLinks();
		} else if (!s.mayWatch(a, sessionId)) {
			int state = s.vipState(account);
			link(pad + "VIP.aspx?action=vipaction&serialtype=" + (state == 1 ? 1 : 0) + keep,
					state == 1 ? "VIP only: your membership has expired" : "VIP only: join VIP");
			if (sessionId.isEmpty())
				signInLinks();
		} else {
			if (a.episodes.size() > 1)
				link(base + "video.ashx/MultiDownload?action=multidownload&id=" + a.id
						+ (sessionId.isEmpty() ? "" : "&sessionid=" + VideoServer.encode(sessionId)), "Download all");
			for (Catalog.Episode e : a.episodes) {
				if (perEpisode)
					body.append("<br>").append(esc(s.episodeName(a, e) + " (" + VideoServer.sizeText(e.size) + ") "));
				link(s.downloadLink(a, e), "Download " + e.order);
				link(s.onlineLink(a, e), "Play " + e.order);
			}
		}
	}

	private String search() {
		String key = r.param("searchKey").trim();
		List<Catalog.Album> found = new ArrayList<Catalog.Album>();
		for (Catalog.Album a : s.albumsOf(null))
			if (!key.isEmpty() && a.matches(key))
				found.add(a);
		albumList(found, false, pad + "Search.aspx?searchKey=" + VideoServer.encode(key) + keep);
		return "Search: " + key;
	}

	private String detail() {
		Catalog.Album a = s.data.album(r.param("id"));
		if (a == null)
			return null;
		body.append("<img src=\"").append(esc(s.coverUrl(a))).append("\" alt=\"\">");
		p(a.alias + " | " + a.category + " | " + a.language + " | " + a.year);
		p("Director: " + a.director + "; cast: " + a.actor);
		p(a.intro);
		p(a.episodes.size() + " of " + a.count + " episodes, " + VideoServer.sizeText(a.totalSize())
				+ (a.vip ? "; VIP members only" : "") + (a.isPaid() ? "; price " + a.price : ""));
		body.append("<p>");
		actions(a, true);
		body.append("</p>");
		return a.name;
	}

	/** Free albums; their pages (onlinevideo) stay in the online screen. */
	private String onlineIndex() {
		body.append("<ul>");
		for (Catalog.Album a : s.albumsOf(null))
			if (!a.isPaid() && !a.vip) {
				body.append("<li>");
				link(base + "onlinevideo.aspx?id=" + a.id, a.name);
				body.append(esc(a.intro)).append("</li>");
			}
		body.append("</ul>");
		return "Watch online";
	}

	private String onlineVideo() {
		Catalog.Album a = s.data.album(r.param("id"));
		if (a == null || a.isPaid() || a.vip)
			return null;
		for (Catalog.Episode e : a.episodes) {
			body.append("<p><video controls src=\"").append(esc(s.mediaUrl(e))).append("\"></video><br>");
			link(s.mediaUrl(e), s.episodeName(a, e));
			body.append("</p>");
		}
		body.append("<p>");
		link(base + "OnLineIndex.aspx?onlinevideo=1", "All online videos");
		body.append("</p>");
		return a.name;
	}

	private String userInfo() {
		if (sessionId.isEmpty()) {
			p("You are not signed in.");
			body.append("<p>");
			signInLinks();
			body.append("</p>");
			return "My account";
		}
		int state = s.vipState(account);
		p(account == null ? "Signed in." : "Account: " + account);
		p(state == 2 ? "VIP member until " + until() : state == 1 ? "VIP membership expired" : "Not a VIP member");
		body.append("<p>");
		link(pad + "VIP.aspx?action=vipaction&serialtype=" + state + keep,
				state == 2 ? "Extend VIP" : state == 1 ? "Renew VIP" : "Join VIP");
		link(pad + "UserInfo.aspx?action=recharge" + keep, "Recharge");
		link(pad + "UserInfo.aspx?action=amendinfo" + keep, "Edit my details");
		link(with(pad + "myvideo.aspx"), "My videos");
		body.append("</p>");
		return "My account";
	}

	private String until() {
		return new SimpleDateFormat("yyyy-MM-dd").format(s.vipEnd(account));
	}

	private String vip() {
		int state = s.vipState(account);
		if (sessionId.isEmpty()) {
			body.append("<p>");
			signInLinks();
			body.append("</p>");
		} else
			p(state == 2 ? "VIP member until " + until() : state == 1 ? "Your VIP membership has expired." : "Join VIP to watch every VIP video.");
		body.append("<ul>");
		for (Catalog.Item plan : s.data.vipPlans) {
			body.append("<li>");
			link(pad + "pay.aspx?ResID=" + plan.id + "&price=" + plan.price + "&ResName=" + VideoServer.encode(plan.name) + keep,
					plan.name + ": " + plan.price);
			body.append("</li>");
		}
		body.append("</ul>");
		return "VIP";
	}

	/** The signed-in user's orders and, for VIP members, the VIP albums. */
	private String myVideo() {
		if (sessionId.isEmpty()) {
			p("Sign in to see your videos.");
			body.append("<p>");
			signInLinks();
			body.append("</p>");
			return "My videos";
		}
		List<Map<String, String>> orders = s.ordersOf(s.uin(sessionId));
		if (orders.isEmpty())
			p("No orders.");
		body.append("<ul>");
		for (Map<String, String> o : orders) {
			body.append("<li>");
			if ("single".equals(o.get("type")))
				link(pad + "Detail.aspx?action=show&id=" + o.get("resid") + keep, o.get("resname"));
			else
				body.append(esc(o.get("resname"))).append(' ');
			body.append(esc("order " + o.get("number") + ", " + o.get("price") + ", " + o.get("state"))).append("</li>");
		}
		body.append("</ul>");
		if (s.vipState(account) == 2) {
			List<Catalog.Album> vipAlbums = new ArrayList<Catalog.Album>();
			for (Catalog.Album a : s.albumsOf(null))
				if (a.vip)
					vipAlbums.add(a);
			albumList(vipAlbums, false, with(pad + "myvideo.aspx"));
		}
		return "My videos";
	}

	private String apply() {
		body.append("<ul>");
		for (Catalog.Item app : s.data.apps) {
			body.append("<li>");
			link(base + "soft/" + app.file, app.name);
			body.append(esc(app.text)).append("</li>");
		}
		body.append("</ul>");
		return "Recommended apps";
	}

	/** The feedback sent from one device, newest first; nobody has replied yet. */
	private String feedbackList() {
		List<Map<String, String>> list = s.feedbackOf(r.param("imei"));
		if (list.isEmpty())
			p("No feedback sent from this device.");
		for (Map<String, String> f : list)
			p(f.get("time") + ": " + f.get("content") + " (reply to " + f.get("contact") + "; no reply yet)");
		return "My feedback";
	}
}
