package com.nd.android.pad.player.util;

import com.nd.android.pad.player.task.GetHotSearchKeyTask;
import com.nd.android.pad.player.xmlUtil.XMLParse;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

/**
 * 从服务器返回的 XML 文档中取值
 */
public class DocumentHelper {

	/**
	 * Text of the first element named tag; null when the document is null or the element is
	 * missing or empty.
	 */
	public static String getValByTagName(Document doc, String tag) {
		if (doc == null)
			return null;
		return XMLParse.getDataFormTag(doc, tag, null);
	}

	/**
	 * Texts of all elements named tag, in document order; null when there are none.
	 */
	public static List<String> getValsByTagName(Document doc, String tag) {
		List<String> values = new ArrayList<String>();
		GetHotSearchKeyTask.getHotSearchKeysFromDoc(values, doc, tag);
		return values.isEmpty() ? null : values;
	}
}
