/*
 * Reads and writes the player's XML files using DOM. It parses an album listing into MainVideoInfo
 * entries, a playback history file into VideoItem lists, and a pad index into PadIndexTag entries.
 * It also writes the history file and a per-album config file. Every reader goes through
 * getDataFormTag, which falls back to a default when a tag is missing or blank. Every writer
 * builds elements inside a parsed Document, serializes it with getStringFromNode and saves it with
 * FileUtil.stringWriteToFile. For history, getHistoryListByDir creates or loads the file,
 * addHistoryList reorders and trims the list, and writeHistoryFile writes it back; all methods are
 * static and share no mutable state.
 */
package com.nd.android.pad.player.xmlUtil;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.bean.Album;
import com.nd.android.pad.player.bean.MainVideoInfo;
import com.nd.android.pad.player.bean.PadIndexTag;
import com.nd.android.pad.player.bean.VideoItem;
import com.nd.android.pad.player.util.FileUtil;
import com.nd.android.pad.player.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * XMLParse.java
 * XML文档的相关解析
 */
public class XMLParse {

	public static final String TAG = "XMLParse";

	// 索引项
	public static final String INTRODUCE = "introduce";
	public static final String ALBUMNAME = "albumName";
	/**
	 * Root tag of the album config file; writeAlbum writes an empty pair of it first and parses
	 * that back, so the root element exists before fields are appended.
	 */
	private static final String ALBUM = "album";
	public static final String ALBUMID = "albumID";

	public static final String COUNT = "count";
	public static final String UPDATE = "update";
	public static final String TYPE = "type";
	public static final String DIRECTOR = "director";

	public static final String ACTOR = "actor";
	public static final String SHOWINGTIME = "showingTime";
	public static final String ALBUMURL = "albumURL";

	// 文件项
	public static final String ITEM = "item";
	public static final String FILENAME = "fileName";
	public static final String FILEID = "fileID";

	public static final String FILEPATH = "filePath";
	public static final String FILEORDER = "fileOrder";
	public static final String FILETYPE = "fileType";
	public static final String FILESIZE = "fileSize";
	public static final String FILEURL = "fileURL";

	// 历史记录项
	private static final String _ID = "ID";
	/**
	 * The history tag for update time is "updateTime"; the writer leaves it empty when the value
	 * is not above zero, and the reader turns empty back into 0.
	 */
	private static final String _PLAYTIME = "updateTime";
	private static final String _DURATION = "duration";
	private static final String _BOOKMARK = "bookmark";
	private static final String _ALBUMNAME = "albumName";
	private static final String _FILENAME = "fileName";
	private static final String _FILEPATH = "filePath";
	// 历史记录
	private static final String _HISTORY = "history";
	/**
	 * Same tag text as ITEM; the writer uses this constant and the readers use ITEM, so items
	 * written here are found again on reading.
	 */
	private static final String _ITEM = "item";

	/**
	 * 根据专辑目录得到相应的专辑配置文件对象(目录名 + 扩展名)
	 * 
	 * @param videoFile
	 *            专辑目录
	 * @param ext
	 *            配置文件扩展名
	 * @return 配置文件对象，出错时为 null
	 */
	public static File getAlbumConfigFile(File videoFile, String ext) {
		// Stays null if building the path throws, for example when videoFile or ext is null;
		// callers get null in that case.
		File file=null;
		try {
		String album_name = videoFile.getName();
		
			// Builds the path as directory + name + "." + lower-cased ext; for example
			// "/sdcard/movies/Foo" with "XML" gives "/sdcard/movies/Foo/Foo.xml".
			String config_path = videoFile.toString() + File.separator
					+ album_name + "." + ext.toLowerCase();
			file = new File(config_path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * 从相应文件中的 xml 节点属性中得到相应的值
	 * 
	 * @param element
	 *            XML element对象
	 * @param tagName
	 *            需要从节点中属性取出的属性名字
	 * @param defaultValue
	 *            默认值
	 * @return tagName 节点中的值
	 */
	public static String getDataFormTag(Element element, String tagName,
			String defaultValue) {
		// Takes the first descendant with this tag name, then that node's first child value; it
		// returns the default when either node is absent or the value is null or whitespace only.
		// A real value is returned untrimmed, so "<name>  </name>" yields "[未知]" in
		// addMainVideoByFile, but " a " stays " a ".
		return (element.getElementsByTagName(tagName).item(0) == null)
				|| (element.getElementsByTagName(tagName).item(0)
						.getFirstChild() == null)
				|| (element.getElementsByTagName(tagName).item(0)
						.getFirstChild().getNodeValue() == null)
				|| (element.getElementsByTagName(tagName).item(0)
						.getFirstChild().getNodeValue().trim().equals("")) ? defaultValue
				: element.getElementsByTagName(tagName).item(0).getFirstChild()
						.getNodeValue();
	}

	/**
	 * 从相应XML文件中的相关节点属性中得到相应的值
	 * 
	 * @param doc
	 *            XML Document对象
	 * @param tagName
	 *            需要从节中属性取出的属性名字
	 * @param defaultValue
	 *            默认值
	 * @return tagName 节点中的值
	 */
	public static String getDataFormTag(Document doc, String tagName,
			String defaultValue) {

		// Same lookup as the Element overload, searching the whole document instead of one
		// element's subtree.
		return (doc.getElementsByTagName(tagName).item(0) == null)
				|| (doc.getElementsByTagName(tagName).item(0).getFirstChild() == null)
				|| (doc.getElementsByTagName(tagName).item(0).getFirstChild()
						.getNodeValue() == null)
				|| (doc.getElementsByTagName(tagName).item(0).getFirstChild()
						.getNodeValue().trim().equals("")) ? defaultValue : doc
				.getElementsByTagName(tagName).item(0).getFirstChild()
				.getNodeValue();
	}

	/**
	 * 从 XML node 树中组出相应的字符串
	 * 
	 * @param node
	 * @return
	 * @throws IOException
	 */
	public static String getStringFromNode(Node node) throws IOException {

		StringBuilder buf = new StringBuilder();

		// Only text nodes are written as raw values, with no escaping, which is why CDATA markers
		// put into text by addDTDValidation reach the file as real CDATA sections. Any other node
		// becomes a tag pair around its children, and attributes are not written.
		if (node.getNodeType() != Node.TEXT_NODE) {

			// Node.DOCUMENT_NODE = 9;
			if (node.getNodeType() != Node.DOCUMENT_NODE)
				buf.append("<").append(node.getNodeName()).append(">");
			else
				buf
						.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

			NodeList childList = node.getChildNodes();
			int length = childList.getLength();

			Node child = null;

			for (int i = 0; i < length; i++) {
				child = childList.item(i);
				buf.append(getStringFromNode(child));
			}
			if (node.getNodeType() != Node.DOCUMENT_NODE)
				buf.append("</").append(node.getNodeName()).append(">");

		} else {
			buf.append(node.getNodeValue());
		}

		return buf.toString();

	}

	/**
	 * 根据给点的 path 参数构造得到相应的 Bitmap 图片文件
	 * 
	 * @param path 图片文件路径 
	 * @return 相应的 Bitmap 图象文件
	 */
	public static Bitmap getBitmapFormPath(String path) {

		Bitmap cover = null;
		try {
			// Returns null for a null path, a file that does not exist, a file that BitmapFactory
			// cannot decode, or an exception.
			if (path == null)
				return null;

			File file = new File(path); 
			if (file.exists()) {
				cover = BitmapFactory.decodeFile(path);
				return cover;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据指定的文件中的内容，往相应的集合对象中添加信息
	 * 
	 * @param mainVideoList
	 *            数据列表
	 * @param mainVideoXml
	 *            数据所在的XML文件
	 */
	public static void addMainVideoByFile(List<MainVideoInfo> mainVideoList,
			File mainVideoXml) {

		try {
			// A missing file leaves the list untouched; items are only appended, never cleared, so
			// earlier contents of mainVideoList stay.
			if (mainVideoXml.exists()) { // 如果文件存在

				DocumentBuilder builder = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder();
				Document doc = builder.parse(mainVideoXml);
				String xmlPath = mainVideoXml.getParent();

				// 当前目录下的视频文件列表
				NodeList nodeList = doc.getElementsByTagName(ITEM);

				for (int i = 0; i < nodeList.getLength(); i++) {

					MainVideoInfo mainVideo = new MainVideoInfo();
					Element element = (Element) nodeList.item(i);

					mainVideo.setId(getDataFormTag(element, "id", ""));
					mainVideo.setName(getDataFormTag(element, "name", "[未知]"));
					mainVideo.setCover(getDataFormTag(element, "picture", ""));
					mainVideo.setSmallCover(getDataFormTag(element, "s_picture",
							""));
					// Turns encoded ampersands back into "&", for example "a?x=1%26y=2" becomes
					// "a?x=1&y=2".
					mainVideo.setUrl(getDataFormTag(element, "url", "").replaceAll("%26",
							"&"));

					// A non-numeric count throws NumberFormatException, which the outer catch
					// swallows; the loop stops there, and items added before it remain in the
					// list.
					mainVideo.setFileUploadNum(Integer.parseInt(getDataFormTag(
							element, "fileUploadNum", "0")));
					mainVideo.setFileCount(Integer.parseInt(getDataFormTag(
							element, "fileCount", "0")));

					// With an id, the cover is read from "<xml dir>/<id>.<image ext>" next to the
					// listing file; a missing file gives a null bitmap.
					if ("".equals(mainVideo.getId()))// id为空时不加载封面
						mainVideo.setBitmap(null);
					else
						mainVideo.setBitmap(getBitmapFormPath(xmlPath + "/"
								+ mainVideo.getId() + "."
								+ mainVideo.getImageExt()));

					mainVideoList.add(mainVideo);
				}

				// The count logged is the whole list size, including entries that were already in
				// the list before this call.
				LogUtil.d(TAG, "History File has " + mainVideoList.size()
						+ " records");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 得到当前文件目录中的历史记录列表
	 * 
	 * @param dirPath
	 *            文件目录
	 * @param VideoList
	 *            保存历史记录的列表
	 * @return 历史记录文件中保存的最大历史记录数目
	 */
	public static int getHistoryListByDir(String dirPath, List<VideoItem> VideoList) {

		// Returned as is on every path, including when reading or creating the file fails.
		int maxVideo = 10;

		try {

			// Clears the caller's list first, so a missing or unreadable file leaves it empty.
			VideoList.clear();

			File historyFile = new File(dirPath);
			// dirPath names the history file itself; if it is absent, an empty "<history>" root is
			// written so that writeHistoryFile can later parse it and find its root element.
			if (!historyFile.exists()) { // 如果文件不存在

				StringBuilder sb = new StringBuilder();
				sb.append("<" + _HISTORY + ">\n");
				sb.append("</" + _HISTORY + ">");

				FileUtil.stringWriteToFile(historyFile, sb.toString());

			} else {
				addHistoryByFile(VideoList, historyFile);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return maxVideo;
	}

	/**
	 * 解析相应文件的内容将历史记录添加到相应的列表中
	 * 
	 * @param histroyList
	 *            VideoItem 集合
	 * @param histroyXml
	 *            历史记录相应的XML文件
	 */
	public static void addHistoryByFile(List<VideoItem> histroyList,
			File histroyXml) {

		try {

			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			// Unlike addMainVideoByFile, there is no existence check here; a missing file makes
			// parse throw, which is caught, leaving the list as it was.
			Document doc = builder.parse(histroyXml);
			// 当前目录下的视频文件列表
			NodeList nodeList = doc.getElementsByTagName(ITEM);

			for (int i = 0; i < nodeList.getLength(); i++) {

				VideoItem videoItem = new VideoItem();
				Element element = (Element) nodeList.item(i);

				// The defaults match what writeHistoryFile leaves empty: ID -1, duration -1,
				// bookmark -1. Because a bookmark is written only when above zero, a bookmark of 0
				// is read back as -1.
				videoItem.setID(Long.parseLong(getDataFormTag(element, _ID,
						"-1")));
				// 写入时更新时间不大于0会留空，此时按0处理
				videoItem.setUpdateTime(Long.parseLong(getDataFormTag(element,
						_PLAYTIME, "0")));
				videoItem.setDuration(Long.parseLong(getDataFormTag(element,
						_DURATION, "-1")));
				videoItem.setBookMark(Long.parseLong(getDataFormTag(element,
						_BOOKMARK, "-1")));

				// Text fields default to null rather than "", so an empty tag reads back as null,
				// matching the writer, which skips null values.
				videoItem.setAlbumName(getDataFormTag(element, _ALBUMNAME, null));
				videoItem.setFileName(getDataFormTag(element, _FILENAME, null));
				videoItem.setFilePath(getDataFormTag(element, _FILEPATH, null));

				histroyList.add(videoItem);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 在历史记录列表中增加或更新正在播放的记录
	 * 
	 * @param listFromDb
	 *            历史记录集合
	 * @param centerVideoItem
	 *            正在播放的视频信息
	 * @return 执行成功或失败 true / false
	 */
	public static boolean addHistoryList(List<VideoItem> listFromDb,
			VideoItem centerVideoItem) {

		try {
			List<VideoItem> play = new ArrayList<VideoItem>();

			// Without an album, only entries with the same file path are treated as the same
			// record.
			if (centerVideoItem.getAlbumName() == null
					|| "".equals(centerVideoItem.getAlbumName())) {// 无专辑：按文件路径去重

				for (VideoItem temp : listFromDb) {
					if (centerVideoItem.getFilePath() != null
							&& centerVideoItem.getFilePath().equals(
									temp.getFilePath())) {
						play.add(temp);
					}
				}
			} else {// 有专辑：按专辑名或文件路径去重

				// With an album, any entry from the same album or with the same path is dropped,
				// so an album keeps just one history entry, for whichever file played last.
				for (VideoItem temp : listFromDb) {
					if (centerVideoItem.getAlbumName() != null
							&& centerVideoItem.getAlbumName().equals(
									temp.getAlbumName())) {
						play.add(temp);
					} else if (centerVideoItem.getFilePath() != null
							&& centerVideoItem.getFilePath().equals(
									temp.getFilePath())) {
						play.add(temp);
					}
				}
			}

			if (play.size() != 0) {
				listFromDb.removeAll(play);
			}
			// The current item always goes to the front, so index 0 is the most recent.
			listFromDb.add(0, centerVideoItem);

			play.clear();
			// Keeps the first five; for example [A,B,C,D,E] plus a new F becomes [F,A,B,C,D,E],
			// and E is collected and removed.
			if (listFromDb.size() > 5) {// 只保留最近观看的5条记录
				for (int i = 5; i < listFromDb.size(); i++) {
					play.add(listFromDb.get(i));
				}
				listFromDb.removeAll(play);
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 读取统一索引内的相关Tag信息
	 * 
	 * @param tags
	 *            相关信息的集合
	 * @param XMLPath
	 *            统一索引所在文件路径
	 * @return true成功执行，false失败
	 */
	public static boolean getPadIndexTags(List<PadIndexTag> tags, String XMLPath) {
		try {
			File padXml = new File(XMLPath);

			if (!padXml.exists()) {// 如果统一索引不存在，则不管！
				return false;
			}

			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.parse(padXml);

			// The tag is "Item" with a capital letter; DOM tag matching is case-sensitive, so this
			// does not match the lower-case ITEM tag.
			NodeList nodeItems = doc.getElementsByTagName("Item");

			if (nodeItems == null) {// 如果统一索引文件没有相关信息，则不执行
				return false;
			}

			// Tags are appended to the caller's list, and each missing field falls back to its
			// default: title "熊猫出品", id "0", titlecode "MainTitle", commentshow "0".
			for (int i = 0; i < nodeItems.getLength(); i++) {

				Element element = (Element) nodeItems.item(i);
				PadIndexTag data = new PadIndexTag();

				data.setTitle(getDataFormTag(element, "title", "熊猫出品"));
				data.setId(getDataFormTag(element, "id", "0"));
				data.setTitlecode(getDataFormTag(element, "titlecode",
						"MainTitle"));
				data.setCommentshow(getDataFormTag(element, "commentshow", "0"));

				tags.add(data);
			}

			return true;
		} catch (Exception e) {

			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 向历史记录文件中写入信息
	 * 
	 * @param historyFile
	 *            历史记录文件
	 * @param histroyList
	 *            需要写入的信息
	 * @return 执行成功或失败 true / false
	 */
	public static boolean writeHistoryFile(File historyFile,
			List<VideoItem> histroyList) {

		try {

			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			// The file must already exist with a history root, as created by getHistoryListByDir;
			// otherwise parse throws or rootElement is null, and the method returns false.
			Document doc = builder.parse(historyFile);
			Element rootElement = (Element) doc.getElementsByTagName(_HISTORY)
					.item(0);

			// Removes from the end because the child list is live; removing index 0 upward would
			// shift the remaining nodes and skip every other one.
			for (int i = rootElement.getChildNodes().getLength() - 1; i >= 0; i--) {
				rootElement.removeChild(rootElement.getChildNodes().item(i));
			}

			for (VideoItem videoFile : histroyList) {

				// The whitespace text nodes only indent the output; getStringFromNode writes them
				// as is, giving one tab per item and two per field.
				rootElement.appendChild(doc.createTextNode("\n\t"));

				Element itemElement = doc.createElement(_ITEM);

				Element idElement = doc.createElement(_ID);
				// Each numeric field is left empty for its "unset" value: ID and duration when -1,
				// update time and bookmark when not above zero. addHistoryByFile maps empty fields
				// back to its defaults.
				if (videoFile.getID() != -1)
					idElement
							.appendChild(doc.createTextNode(String
									.valueOf(videoFile.getID())));
				itemElement.appendChild(doc.createTextNode("\n\t\t"));
				itemElement.appendChild(idElement);

				Element playtimeElement = doc.createElement(_PLAYTIME);
				if (videoFile.getUpdateTime() > 0)
					playtimeElement.appendChild(doc.createTextNode(String
							.valueOf(videoFile.getUpdateTime())));
				itemElement.appendChild(doc.createTextNode("\n\t\t"));
				itemElement.appendChild(playtimeElement);

				Element durationElement = doc.createElement(_DURATION);
				if (videoFile.getDuration() != -1)
					durationElement.appendChild(doc.createTextNode(String
							.valueOf(videoFile.getDuration())));
				itemElement.appendChild(doc.createTextNode("\n\t\t"));
				itemElement.appendChild(durationElement);

				Element bookmarkElement = doc.createElement(_BOOKMARK);
				if (videoFile.getBookMark() > 0)
					bookmarkElement.appendChild(doc.createTextNode(String
							.valueOf(videoFile.getBookMark())));
				itemElement.appendChild(doc.createTextNode("\n\t\t"));
				itemElement.appendChild(bookmarkElement);

				Element albumNameElement = doc.createElement(_ALBUMNAME);
				if (videoFile.getAlbumName() != null)
					albumNameElement.appendChild(doc.createTextNode(addDTDValidation(videoFile
							.getAlbumName())));
				itemElement.appendChild(doc.createTextNode("\n\t\t"));
				itemElement.appendChild(albumNameElement);

				Element fileNameElement = doc.createElement(_FILENAME);
				if (videoFile.getFileName() != null)
					fileNameElement.appendChild(doc.createTextNode(addDTDValidation(videoFile
							.getFileName())));
				itemElement.appendChild(doc.createTextNode("\n\t\t"));
				itemElement.appendChild(fileNameElement);

				Element filePathElement = doc.createElement(_FILEPATH);
				if (videoFile.getFilePath() != null)
					filePathElement.appendChild(doc.createTextNode(addDTDValidation(videoFile
							.getFilePath())));
				itemElement.appendChild(doc.createTextNode("\n\t\t"));
				itemElement.appendChild(filePathElement);

				itemElement.appendChild(doc.createTextNode("\n\t"));

				rootElement.appendChild(itemElement);
			}

			rootElement.appendChild(doc.createTextNode("\n"));

			// The whole file is rebuilt from the root element, replacing its previous contents.
			String dest = XMLParse.getStringFromNode(doc.getDocumentElement());
			FileUtil.stringWriteToFile(historyFile, dest);

			LogUtil.d(TAG, "History size "
					+ doc.getElementsByTagName(_HISTORY).getLength());

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public static String getCoverFilePath(Album album) {
		try {
			// The cover is "<album dir>/<dir name>.jpg", for example "/sdcard/movies/Foo/Foo.jpg".
			// A null directory throws, which is caught, and the method returns null.
			String coverPath = album.getAlbumDirectory() + File.separator + album.getAlbumDirectory().getName() + ".jpg";  
			File file = new File(coverPath);
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 得到专辑对应的封面图片(与同名配置文件在同一目录)
	 * 
	 * @param album
	 *            专辑
	 * @return 对应的封面图片
	 */
	public static Bitmap getCoverFileBitmap(Album album) {

		// Uses the same cover path rule as getCoverFilePath, but with no try block, so a null
		// directory throws to the caller.
		String album_cover_path = album.getAlbumDirectory() + File.separator
				+ album.getAlbumDirectory().getName() + ".jpg"; 
		File cover_file = new File(album_cover_path);
		if (cover_file.exists()) {
			return BitmapFactory.decodeFile(album_cover_path);
		}
		return null;
	}

	/**
	 * 根据给定的视频文件得到专辑对应的封面文件(与视频文件同名配置在同一个目录下)
	 * 
	 * @param videoPath
	 *            视频文件
	 * @return 对应的封面文件
	 */
	public static Bitmap getCoverFileBitmap(String videoPath) {

		if (videoPath == null)
			return null;

		try { 
			// Takes the video's parent folder as the album; for example
			// "/sdcard/movies/Foo/ep1.mp4" gives dir "/sdcard/movies/Foo" and cover
			// "/sdcard/movies/Foo/Foo.jpg".
			String dir = videoPath.substring(0, videoPath
					.lastIndexOf(File.separator));
			String albumName = dir.substring(dir.lastIndexOf(File.separator) + 1);

			String album_cover_path = dir + File.separator + albumName + ".jpg"; 
			File cover_file = new File(album_cover_path);
			if (cover_file.exists()) {
				return BitmapFactory.decodeFile(album_cover_path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Null and empty strings pass through unwrapped, so the writers still skip or empty them. Any
	 * other value becomes "<![CDATA[value]]>", which reaches the file as a CDATA section because
	 * text is written raw.
	 */
	public static String addDTDValidation(String str) {

		if (str == null)
			return null;
		else if (str.equals(""))
			return "";
		else
			return "<![CDATA[" + str + "]]>";

	}
	
	/**
	 * 删除历史记录列表的相应数据表中的记录(ID不大于0时直接删除对应文件)
	 * @param context 应用程序上下文
	 * @param videoItem  需要删除的史记录
	 * @param filter 删除条件
	 * @return 删除的记录数
	 */
	public static int deleteDbRecord(Context context, VideoItem videoItem, String filter){
		int result = 0;
		
		try{ 
			
			Uri uri = PlayerApplication.MEDIA_URL;

			// A null videoItem deletes on the base media URI using only filter, which can remove
			// more than one row.
			if (videoItem != null) { 
				// Items with no provider ID (not above zero) exist only as files, so the file is
				// deleted directly and 0 is returned; a null path throws, which is caught, and 0
				// is returned.
				if (videoItem.getID() <= 0) {
					File file = new File(videoItem.getFilePath());
					file.delete();
					return 0;
				}

				// Targets the single row whose id is appended to MEDIA_URL; the return value is
				// the provider's deleted-row count.
				uri = ContentUris.withAppendedId(PlayerApplication.MEDIA_URL, videoItem.getID());
			}
			
			result = context.getContentResolver().delete(uri, filter, null);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	
	public static boolean writeAlbum(Album album, String dir) {
		try {
			File albumDirectory = new File(dir);
			// The target must be an existing directory; the config file is named after it, as
			// "<dir>/<dir name>.xml".
			if (!albumDirectory.exists() || !albumDirectory.isDirectory())
				return false; 
			File file = getAlbumConfigFile(albumDirectory, "xml"); 

			StringBuilder sb = new StringBuilder();

			sb.setLength(0);
			sb.append("<" + ALBUM + ">\n");
			sb.append("</" + ALBUM + ">");
			// Overwrites any existing config with an empty album root, then parses it, so the
			// fields are built in a fresh document that has a root.
			FileUtil.stringWriteToFile(file, sb.toString());

			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.parse(file);
			Element root = (Element) doc.getElementsByTagName(ALBUM).item(0); 
			// The ID and type are passed without CDATA wrapping; the other text fields are
			// wrapped, and a null becomes an empty element.
			createElement(doc, root, ALBUMID, album.getAlbumID(), "\n\t");
			createElement(doc, root, ALBUMNAME, addDTDValidation(album.getAlbumName()), "\n\t");
			createElement(doc, root, COUNT, addDTDValidation(album.getCount()), "\n\t");
			createElement(doc, root, UPDATE, addDTDValidation(album.getUpdate()), "\n\t");
			createElement(doc, root, TYPE, album.getType(), "\n\t");
			createElement(doc, root, SHOWINGTIME, addDTDValidation(album.getShowingTime()), "\n\t");
			createElement(doc, root, DIRECTOR, addDTDValidation(album.getDirector()), "\n\t");
			createElement(doc, root, ACTOR, addDTDValidation(album.getActor()), "\n\t");
			createElement(doc, root, INTRODUCE, addDTDValidation(album.getIntroduce()), "\n\t");
			createElement(doc, root, ALBUMURL, addDTDValidation(album.getAlbumURL()), "\n\t");
			root.appendChild(doc.createTextNode("\n"));
			
			String dest = getStringFromNode(doc.getDocumentElement());
			FileUtil.stringWriteToFile(file, dest);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Appends the indent text and then the element; a null text leaves the element empty.
	 */
	private static void createElement(Document doc, Element root, String name, String text, String prepend) 
	{
		Element element = doc.createElement(name); 
		if (text != null)
			element.appendChild(doc.createTextNode(text));
		root.appendChild(doc.createTextNode(prepend));
		root.appendChild(element);
	}
	
	/**
	 * The int variant writes -1 as an empty element, in the same way the history writer treats
	 * unset numbers.
	 */
	private static void createElement(Document doc, Element root, String name, int i, String prepend) 
	{
		Element element = doc.createElement(name); 
		if (i != -1)
			element.appendChild(doc.createTextNode(String.valueOf(i)));
		root.appendChild(doc.createTextNode(prepend));
		root.appendChild(element);
	}
	/**
	 * 得到 Node的文本内容
	 * @param node 
	 * @return 文本内容
	 */
	public static String getNodeTextContent(Node node) {
		if (node == null) return null;

		// Only direct text and CDATA children are joined, then the result is trimmed. For example
		// "<a> x <![CDATA[y]]> </a>" gives "x y"; nested elements are ignored, and a node with no
		// text gives "".
		NodeList childNodes = node.getChildNodes();
		StringBuffer buffer = new StringBuffer("");

		if (childNodes != null) {
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node current = childNodes.item(i);

				if (current.getNodeType() == Node.TEXT_NODE
						|| current.getNodeType() == Node.CDATA_SECTION_NODE) {
					buffer.append(current.getNodeValue());
				}
			}
		}

		return buffer.toString().trim();
	}



}
