/*
 * Static helpers for skin-aware backgrounds, conversion between bytes and hex with GBK text,
 * parsing DOM documents into PadIndexTag, WidgetBean and MainVideoInfo lists, and appending the
 * common mt, ver and sessionid parameters to URLs. Each File overload checks that the file exists,
 * clears the caller's list, parses it with a DocumentBuilder and hands off to the Document
 * overload. The Document overloads append to the list and return the document's title value.
 */
package com.nd.android.pad.player.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.bean.MainVideoInfo;
import com.nd.android.pad.player.bean.PadIndexTag;
import com.nd.android.pad.player.bean.WidgetBean;
import com.nd.android.pad.player.sessionmanage.SessionManage;
import com.nd.android.pad.player.xmlUtil.XMLParse;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AppUtil {
	public static void setBackgroundResource(View view, int resId,
			String skinName, String fileName) {
		Drawable d;
		// A null or empty skin name uses the resource, and so does a skin file at SKIN_PATH + skin
		// + "/" + fileName that createFromPath cannot decode.
		if (skinName != null && !"".equals(skinName)) {
			d = Drawable.createFromPath(SystemConst.SKIN_PATH + skinName + "/"
					+ fileName);
			if (d == null) {
				view.setBackgroundResource(resId);
			} else {
				view.setBackgroundDrawable(d);
			}
		} else {
			view.setBackgroundResource(resId);
		}
	}

	/**
	 * 
	 * <pre>
	 * 方法描述：字节转HEX字符串
	 * 
	 * @param by
	 *            传入的字节
	 * @return String 返回的HEX值
	 * 
	 * 		</pre>
	 */
	public static String toHexString(byte by) {
		String s = "";
		// The mask undoes sign extension: for byte 0xFF, by >> 4 is -1, and & 0x0f gives 15, so
		// "f" is produced rather than "ffffffff", and the result is "ff".
		s += Integer.toHexString((by >> 4) & 0x0f);
		s += Integer.toHexString(by & 0x0f);
		return s;
	}

	public static String toHexString(byte[] by) {
		String s = "";
		for (int i = 0; i < by.length; i++) {
			s += toHexString(by[i]);
		}
		// Example: {0x0A, 0xFF} gives "0aff", which becomes "0AFF"; an empty array gives "".
		return s.toUpperCase();

	}

	public static String chineseToMsg(String sText)
			throws UnsupportedEncodingException {
		String rText = "";
		// Encodes with GBK, so a two-byte GBK character yields four hex digits; the result is also
		// printed to standard output.
		byte[] buf = sText.getBytes("gbk");
		rText = toHexString(buf);
		System.out.println(rText);
		return rText;
	}

	public static String msgToChinese(String hexString)
			throws UnsupportedEncodingException {
		// An odd-length input drops its last digit, and a non-hex character makes Byte.valueOf
		// throw NumberFormatException.
		byte bytes[] = new byte[hexString.length() / 2];
		/** 将每2个16进制数转换成一个byte */
		for (int i = 0; i < hexString.length() / 2; i++) {
			byte tmp1 = Byte
					.valueOf(hexString.substring(i * 2, i * 2 + 1), 16);
			byte tmp2 = Byte.valueOf(hexString.substring(i * 2 + 1, i * 2 + 2),
					16);
			// The high nibble is shifted and ORed with the low one: "C4" gives (12 << 4) | 4 =
			// 196, stored as byte 0xC4.
			bytes[i] = (byte) (((tmp1 & 0xf) << 4) | (tmp2 & 0xf));

		}
		return new String(bytes, "gbk");
	}

	/**
	 * 
	 * <pre>
	 * 方法描述：获取主列表
	 * 
	 * @param list
	 * @param doc
	 * @return
	 * 
	 * 		</pre>
	 */
	public static String getMainConfigList(List<PadIndexTag> list,
			Document doc) {
		if (doc != null) {
			
			// Each Item element at any depth yields one PadIndexTag, with the defaults filling in
			// for missing child tags.
			NodeList videoItems = doc.getElementsByTagName("Item");
			for (int i = 0; i < videoItems.getLength(); i++) {
				PadIndexTag bean = new PadIndexTag();
				Element videoItem = (Element) videoItems.item(i);

				String id = XMLParse.getDataFormTag(videoItem, "id", "-1");
				bean.setId(id);

				String title = XMLParse.getDataFormTag(videoItem, "title",
						"熊猫出品");
				bean.setTitle(title);

				String titlecode = XMLParse.getDataFormTag(videoItem,
						"titlecode", "Panda");
				bean.setTitlecode(titlecode);
				// A missing tag defaults to "1" (VIP only).
				bean.setCommentshow(XMLParse.getDataFormTag(videoItem,"commentshow", "1"));
				list.add(bean);
			}
		
			// The returned value is the document's title tag as read by XMLParse, with null as its
			// default.
			String menu = XMLParse.getDataFormTag(doc, "title", null);
			return menu;
		}
		return null;
	}

	public static String getMainConfigList(List<PadIndexTag> list, File file) {
		String filename = null;
		try {
			if (!file.exists()) {
				return null;
			}
			// The list is cleared only after the existence check, so a missing file leaves it
			// untouched, while a parse failure returns null with the list already cleared.
			list.clear();
			Document doc;
			java.io.File videoFile = file;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(videoFile);
			return getMainConfigList(list, doc);
		} catch (Exception e) {
			e.printStackTrace();
			filename = null;
		}
		return filename;
	}

	public static void getWidgetSearchKeyInfo(List<String> list, Document doc) {
		if (doc != null) {
			// Appends the text of each HotKey element without clearing the list first.
			NodeList videoItems = doc.getElementsByTagName("HotKey");
			for (int i = 0; i < videoItems.getLength(); i++) {
				String keyword = XMLParse.getNodeTextContent(videoItems.item(i));
				list.add(keyword);
			}
		}
	}

	public static void getWidgetInfo(List<WidgetBean> list, Document doc) {
		if (doc != null) {
			NodeList videoItems = doc.getElementsByTagName("videoItem");
			for (int i = 0; i < videoItems.getLength(); i++) {
				WidgetBean video = new WidgetBean();
				Element videoItem = (Element) videoItems.item(i);

				// Tag names here are capitalized ("Name", "Score"), while getGalleryInfo reads
				// "name" and "score"; DOM tag lookup is case-sensitive.
				String id = XMLParse.getDataFormTag(videoItem, "id", "-1");
				video.setId(id);
				String name = XMLParse.getDataFormTag(videoItem, "Name",
						"[未知]");
				video.setName(name);

				String s_pictureUrl = XMLParse.getDataFormTag(videoItem,
						"s_PictureUrl", "");
				video.setPictureUrl(s_pictureUrl);

				String intro = XMLParse.getDataFormTag(videoItem,
						"Introduction", "");
				video.setIntroduction(intro);

				String score = XMLParse.getDataFormTag(videoItem, "Score", "0");
				video.setScore(score);

				String downCount = XMLParse.getDataFormTag(videoItem,
						"DownloadCount", "");
				video.setDownloadCount(downCount);
				list.add(video);
			}

		}
	}


	public static String getGalleryInfo(List<MainVideoInfo> list, Document doc) {
		if (doc != null) {
			NodeList videoItems = doc.getElementsByTagName("videoItem");
			for (int i = 0; i < videoItems.getLength(); i++) {
				MainVideoInfo video = new MainVideoInfo();
				Element videoItem = (Element) videoItems.item(i);
				String id = XMLParse.getDataFormTag(videoItem, "id", "-1");
				video.setId(id);
				String name = XMLParse.getDataFormTag(videoItem, "name", "[未知]");
				video.setName(name);
				String s_pictureUrl = XMLParse.getDataFormTag(videoItem,
						"s_PictureUrl", "");
				video.setCover(s_pictureUrl);
				
				String load_url = XMLParse.getDataFormTag(videoItem, "url", "");
				// Turns each encoded "%26" in the stored URL back into '&'.
				load_url = load_url.replaceAll("%26", "&");// 还原编码过的&
				video.setUrl(load_url);

				String fileCount = XMLParse.getDataFormTag(videoItem,
						"fileCount", "0");
				// A fileCount that is present but not numeric throws NumberFormatException out of
				// this method; through the File overload it is caught and null is returned.
				video.setFileCount(Integer.valueOf(fileCount));// 总集数

				String fileUploadCount = XMLParse.getDataFormTag(videoItem,
						"fileUploadCount", "0");
				video.setFileUploadNum(Integer.valueOf(fileUploadCount));// 更新集数

				String updateDate = XMLParse.getDataFormTag(videoItem,
						"updateDate", "");
				video.setUpdateDate(updateDate);

				String isvip = XMLParse
						.getDataFormTag(videoItem, "isVip", "false");
				// parseBoolean is true only for "true" in any letter case, and any other text
				// gives false.
				video.setVip(Boolean.parseBoolean(isvip));

				String status = XMLParse.getDataFormTag(videoItem, "status", "");
				video.setStatus(status);
				
				String score = XMLParse.getDataFormTag(videoItem, "score", "0");
				video.setScore(score);
				

				list.add(video);
			}
			
			
			String menu = XMLParse.getDataFormTag(doc, "title", null);
			return menu;
		}
		return null;
	}

	public static String getGalleryInfo(List<MainVideoInfo> list, File file) {
		String filename = null;
		try {
			if (!file.exists()) {
				return null;
			}
			list.clear();
			Document doc;
			java.io.File videoFile = file;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(videoFile);
			return getGalleryInfo(list, doc);
		} catch (Exception e) {
			e.printStackTrace();
			filename = null;
		}
		return filename;
	}
	/**
	 * 加入全局的appendAttrName
	 * @param url
	 * @return
	 */
	public static String getWebUrl(String url) {
		// Works on a copy of the url, adds mt and ver, and adds sessionid only when SessionManage
		// has one.
		StringBuffer urlBuff = new StringBuffer(url);

		HttpRemoteRequest.appendAttrValue(urlBuff, "mt", "9");
		HttpRemoteRequest.appendAttrValue(urlBuff, "ver",
				PlayerApplication.versionName);

		String session_id = SessionManage.getSessionId();
		if (session_id != null) {
			HttpRemoteRequest.appendAttrValue(urlBuff, "sessionid", session_id);
		}
		return urlBuff.toString();
	}
	/**
	 * 加入全局的appendAttrName
	 * @param urlBuff
	 */
	public static void getWebUrl(StringBuffer urlBuff) {
		// Same parameters as the String form, but the caller's buffer is changed in place.
		HttpRemoteRequest.appendAttrValue(urlBuff, "mt", "9");
		HttpRemoteRequest.appendAttrValue(urlBuff, "ver",
				PlayerApplication.versionName);

		String session_id = SessionManage.getSessionId();
		if (session_id != null) {
			HttpRemoteRequest.appendAttrValue(urlBuff, "sessionid", session_id);
		}
	}
}
