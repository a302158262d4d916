/*
 * Refreshes the cached search words in the background and reports them through the handler. Hot
 * keys are read from their cache file and fetched again when the file is over a day old or holds
 * fewer than 9 items; a response is stored only after it parses as XML. They are sent as message
 * what 1. The full search-word list is then sent from its file as what 2, and that file is fetched
 * again when over 20 days old. The static helpers read item text by tag and rewrite the history
 * file with at most 10 entries.
 */
package com.nd.android.pad.player.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.util.FileUtil;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.LogUtil;
import com.nd.android.pad.player.xmlUtil.XMLParse;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 获取热搜词和搜索词的后台任务
 * 
 * 
 */

public class GetHotSearchKeyTask extends AsyncTask<Void, Void, List<String>> {

	private Context ctx;
	private Handler handler;
	private SharedPreferences sp;

	/** 获取所有的搜索词 */
	public static final String URL_ALL_SEARCH = SystemConst.URL_COMMON_SERVICE + "&act="
			+ "get_search_key" + "&VersionDate=";
	public static final String SEARCH_WORD_FILE = SystemConst.LOCALCACHE_PATH + "SearchWord.xml";

	//获取热搜词
	public static final String URL_HOT_SEARCH = SystemConst.OUTTER_HEAD + "video.ashx/GetHotSearchKey?platform="
			+ "android"
			+ "&cnt=12";
	public static final String SEARCH_HOT_FILE = SystemConst.LOCALCACHE_PATH + "HotSearchKey.xml";
	//搜索历史
	public static final String SEARCH_HISTORY_FILE = SystemConst.LOCALCACHE_PATH + "SearchHistory.xml";
	
	public GetHotSearchKeyTask(Context context, Handler handler) {
		this.ctx = context;
		this.handler = handler;
		sp = ctx.getSharedPreferences("SYSTEM_SETTING", Context.MODE_PRIVATE);
	}

	@Override
	protected List<String> doInBackground(Void... params) {

		// A null handler makes the task do nothing.
		if (handler != null) {
			try {
					File mFile = new File(SEARCH_HOT_FILE);
					List<String> keyList = new LinkedList<String>();
					// A missing or corrupt cache leaves the list short, which forces the fetch
					// below.
					try {
						getHotSearchKeysFromDoc(keyList, mFile,"item");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// For example, a fresh file with 8 items is still fetched again.
					if (IsNeedUpdate(mFile, SystemConst.ONE_DAY) || keyList.size()<9){
						String result = HttpRemoteRequest.sendRequest(ctx,URL_HOT_SEARCH);
						try {
							// Parsing only checks the response. A null or malformed response
							// throws, and the old cache file is kept.
							DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(result)));
							FileUtil.stringWriteToFile(mFile, result);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The list is reread from the cache file.
					getHotSearchKeysFromDoc(keyList, mFile,"item");
					Message msg = handler.obtainMessage(1, keyList);
					handler.sendMessage(msg);
					
					// A new list is used because the helpers clear the list they are given, and
					// the one just sent may still be in use by the receiver.
					keyList = new LinkedList<String>() ;
					mFile = new File(SEARCH_WORD_FILE);
					// Sends the cached content from before the refresh below. A refreshed file is
					// only seen on a later run.
					if(mFile.exists() && mFile.isFile()){
						getHotSearchKeysFromDoc(keyList, mFile,"title");
						msg = handler.obtainMessage(2, keyList);
						handler.sendMessage(msg);
					}
					
					//判断更新搜索词列表
					mFile = new File(SEARCH_WORD_FILE);
					if (IsNeedUpdate(mFile, SystemConst.ONE_DAY * 20)){
						String result = HttpRemoteRequest.sendRequest(ctx,URL_ALL_SEARCH);
						// A response of 400 characters or fewer is not stored.
						if (result.length() > 400)
							FileUtil.stringWriteToFile(mFile, result);
					}
					
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(List<String> result) {
		super.onPostExecute(result);
	}

	/*
	 * 判断文件是否需要更新，不存在或修改时间超过gapTime需要更新
	 */
	public  boolean IsNeedUpdate(File file, long gapTime) {
		// True when the file is missing or was last modified more than gapTime milliseconds ago.
		boolean needUpdate = false;
		if (file.exists()) {
			long modifyTime = file.lastModified();
			Calendar cal = Calendar.getInstance();
			long currenTime = cal.getTimeInMillis();
			if (currenTime - modifyTime > gapTime) {
				needUpdate = true;
			}
		} else {
			needUpdate = true;
		}
		return needUpdate;
	}
	/**
	 * Parse thin document response into assigned list. 
	 * @param keyList	: list will fulfil by keywords
	 * @param doc		: document get by url
	 */
	public static void getHotSearchKeysFromDoc(List<String> keyList, Document doc, String listTag) {
		if (doc != null) {
			if(keyList==null){
				keyList = new LinkedList<String>();
			}
			// Clears the list before filling it, so each call replaces the previous contents.
			keyList.clear();
			NodeList itemList = doc.getElementsByTagName(listTag);
			for (int i = 0; i < itemList.getLength(); i++) {
				Element item = (Element) itemList.item(i);
				// An element with no child yields an empty string. Values are trimmed.
				String value = (item == null ? "" : (item.getFirstChild() == null ? ""
						: item.getFirstChild().getNodeValue())).trim();
				keyList.add(value);
			}
		}
	}
	/**
	 * Parse local xml file on the given tag.
	 * @param keyList
	 * @param file
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 * @throws IOException
	 */
	public static void getHotSearchKeysFromDoc(List<String> keyList, File file, String tag) throws ParserConfigurationException, FactoryConfigurationError, SAXException, IOException{
		// A missing file leaves the list unchanged rather than empty.
		if(file != null && file.exists()){
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.parse(file);
			
			getHotSearchKeysFromDoc(keyList, doc,tag);
		}
	}
	/** 写入文本加入xml */
	public static boolean writeSearchWordFile(File historyFile, List<String> keyList)
	{
		try
		{
			//检测个数，超过10个时截取
			if(keyList.size()>10){
				// subList keeps only the first 10 entries.
				keyList = keyList.subList(0, 10);
			}
			
			if (!historyFile.exists())
			{
				// A new file starts as an empty result root so the parse below finds that element.
				historyFile.createNewFile();
				String res = "<result></result>";
				FileUtil.stringWriteToFile(historyFile, res);
			}
			
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document mDoc = builder.parse(historyFile);
			Element root = (Element)mDoc.getElementsByTagName("result").item(0);
			//先删除所有子标签
			for(int i= root.getChildNodes().getLength()-1 ;i>=0 ; i--){
				root.removeChild(root.getChildNodes().item(i));
			}
			for (String history : keyList)
			{
				// A newline and tab before each item indent the written file.
				root.appendChild(mDoc.createTextNode("\n\t"));
				Element search = mDoc.createElement("item");
				// An empty string gives an empty item element, which reads back as "".
				if(!"".equals(history))
					search.appendChild(mDoc.createTextNode(history));
				root.appendChild(search);
			}
			root.appendChild(mDoc.createTextNode("\n"));
			// 更改后重新写入文件
			String out = XMLParse.getStringFromNode(mDoc.getDocumentElement());
			FileUtil.stringWriteToFile(historyFile, out);
			LogUtil.w("VideoSearchActivity", "" + out);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
}
