/*
 * Part of the stand-in for the video service (stubs/video), for the tests and the start command:
 * the data set, read from catalog.xml and the media, cover and apk folders beside it.
 */
package stubs.video;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class Catalog {

	static class Tag {
		String id, code, title, show;
	}

	static class Episode {
		String fid, file;
		int order;
		long size;
	}

	static class Album {
		String id, name, alias, category, actor, director, language, year, updated, intro;
		int count, score, downloads;
		boolean poster, vip;
		String price;
		List<String> tags;
		List<Episode> episodes = new ArrayList<Episode>();

		boolean isPaid() {
			return Double.parseDouble(price) > 0;
		}

		long totalSize() {
			long total = 0;
			for (Episode e : episodes)
				total += e.size;
			return total;
		}

		/** True when the key occurs, ignoring case, in the name, alias, category, actor or director. */
		boolean matches(String key) {
			String k = key.toLowerCase(Locale.ROOT);
			for (String field : new String[] { name, alias, category, actor, director })
				if (field.toLowerCase(Locale.ROOT).contains(k))
					return true;
			return false;
		}
	}

	/** a VIP plan, app, push message or the update: the attributes each one has, and its text */
	static class Item {
		String id, name, price, file, added, platform, softid, text;
	}

	final File dir;
	String mediaHost, updateHost;
	final Map<String, String> videoAddr = new LinkedHashMap<String, String>();
	final Map<String, String> adConfig = new LinkedHashMap<String, String>();
	final List<Tag> tags = new ArrayList<Tag>();
	final List<Album> albums = new ArrayList<Album>();
	final List<String> hotWords = new ArrayList<String>();
	final List<String> widget = new ArrayList<String>();
	final List<Item> vipPlans = new ArrayList<Item>();
	final List<Item> apps = new ArrayList<Item>();
	final List<Item> pushes = new ArrayList<Item>();
	/** plug-in package name to its apk file */
	final Map<String, String> plugins = new LinkedHashMap<String, String>();
	Item update;

	Catalog(File dir) throws Exception {
		this.dir = dir;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document doc = factory.newDocumentBuilder().parse(new File(dir, "catalog.xml"));
		mediaHost = doc.getElementsByTagName("mediahost").item(0).getTextContent().trim();
		updateHost = doc.getElementsByTagName("updatehost").item(0).getTextContent().trim();
		for (Element e : elements(doc, "videoaddr"))
			videoAddr.put(e.getAttribute("type"), e.getAttribute("host"));
		for (Element e : elements(doc, "adconfig"))
			adConfig.put(e.getAttribute("platform"), e.getAttribute("ad"));
		for (Element e : elements(doc, "tag")) {
			Tag t = new Tag();
			t.id = e.getAttribute("id");
			t.code = e.getAttribute("code");
			t.title = e.getAttribute("title");
			t.show = e.getAttribute("show");
			tags.add(t);
		}
		for (Element e : elements(doc, "album")) {
			Album a = new Album();
			a.id = e.getAttribute("id");
			a.name = e.getAttribute("name");
			a.alias = e.getAttribute("alias");
			a.category = e.getAttribute("category");
			a.actor = e.getAttribute("actor");
			a.director = e.getAttribute("director");
			a.language = e.getAttribute("language");
			a.year = e.getAttribute("year");
			a.updated = e.getAttribute("updated");
			a.count = Integer.parseInt(e.getAttribute("count"));
			a.score = Integer.parseInt(e.getAttribute("score"));
			a.downloads = Integer.parseInt(e.getAttribute("downloads"));
			a.poster = "true".equals(e.getAttribute("poster"));
			a.vip = "true".equals(e.getAttribute("vip"));
			a.price = e.hasAttribute("price") ? e.getAttribute("price") : "0";
			a.tags = Arrays.asList(e.getAttribute("tags").split(","));
			a.intro = e.getElementsByTagName("intro").item(0).getTextContent().trim();
			for (Element ep : elements(e, "episode")) {
				Episode episode = new Episode();
				episode.fid = ep.getAttribute("fid");
				episode.file = ep.getAttribute("file");
				episode.order = a.episodes.size() + 1;
				episode.size = new File(dir, "media/" + episode.file).length();
				a.episodes.add(episode);
			}
			albums.add(a);
		}
		for (Element e : elements(doc, "hotword"))
			hotWords.add(e.getTextContent().trim());
		for (Element e : elements(doc, "widget"))
			widget.add(e.getAttribute("album"));
		for (Element e : elements(doc, "vipplan"))
			vipPlans.add(item(e));
		for (Element e : elements(doc, "app"))
			apps.add(item(e));
		for (Element e : elements(doc, "push"))
			pushes.add(item(e));
		for (Element e : elements(doc, "plugin"))
			plugins.put(e.getAttribute("package"), e.getAttribute("file"));
		update = item(elements(doc, "update").get(0));
	}

	private static Item item(Element e) {
		Item i = new Item();
		i.id = e.hasAttribute("id") ? e.getAttribute("id") : e.getAttribute("version");
		i.name = e.hasAttribute("name") ? e.getAttribute("name") : e.getAttribute("title");
		i.price = e.getAttribute("price");
		i.file = e.getAttribute("file");
		i.added = e.getAttribute("added");
		i.platform = e.getAttribute("platform");
		i.softid = e.getAttribute("softid");
		i.text = e.getTextContent().trim();
		return i;
	}

	private static List<Element> elements(Object parent, String name) {
		NodeList nodes = parent instanceof Document ? ((Document) parent).getElementsByTagName(name)
				: ((Element) parent).getElementsByTagName(name);
		List<Element> list = new ArrayList<Element>();
		for (int i = 0; i < nodes.getLength(); i++)
			list.add((Element) nodes.item(i));
		return list;
	}

	Album album(String id) {
		for (Album a : albums)
			if (a.id.equals(id))
				return a;
		return null;
	}

	Tag tag(String idOrTitle) {
		for (Tag t : tags)
			if (t.id.equals(idOrTitle) || t.title.equalsIgnoreCase(idOrTitle))
				return t;
		return null;
	}

	Item vipPlan(String id) {
		for (Item p : vipPlans)
			if (p.id.equals(id))
				return p;
		return null;
	}

	/** The data file an apk request names: the update, an app, or a plug-in by its package name. */
	File apk(String baseName) {
		String file = plugins.get(baseName);
		if (file == null && (baseName + ".apk").equals(update.file))
			file = update.file;
		for (Item app : apps)
			if ((baseName + ".apk").equals(app.file))
				file = app.file;
		return file == null ? null : new File(dir, "apk/" + file);
	}
}
