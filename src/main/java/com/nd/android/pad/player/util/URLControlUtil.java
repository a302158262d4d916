/*
 * Turns a URL's query string into a URLItem, and the ItemType decides which parameter names are
 * read. VIDEO reads action, fid, id, filename and related keys, and every other type reads
 * ndaction, f_id, resname and others. getValueFromArray does the key lookup ignoring case, and
 * both getURLItem and getValueFromUrl rely on it.
 */
package com.nd.android.pad.player.util;

import com.nd.android.pad.player.bean.ItemType;
import com.nd.android.pad.player.bean.URLItem;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * @Description:[关于url字符串分析的一些操作]
 * 
 */

public class URLControlUtil {

	public static URLItem getURLItem(String urlString, ItemType itemType) {
		URLItem urlItem=null;
		try {
			urlItem=new URLItem(itemType);            
			// With no "?", indexOf gives -1 and substring(0) keeps the whole string as the query.
			int pos=urlString.indexOf("?");
			String urltmp=urlString.substring(pos+1);
			String[] strar=urltmp.split("&");			
			for (int i = 0; i < strar.length; i++) {
				String[] kv = strar[i].split("=", 2);
				if (kv.length == 2) {
					// Every value is decoded once here with the platform default charset. Names
					// are decoded a second time below, so "filename=x%2520y" becomes "x%20y" here
					// and "x y" in setName.
					strar[i] = kv[0] + "=" + URLDecoder.decode(kv[1]);
				}
			}
			switch (itemType) {
			case VIDEO:
				
				urlItem.setAction(getValueFromArray(strar,"action"));
				urlItem.setId(getValueFromArray(strar,"fid"));
				urlItem.setAlbumId(getValueFromArray(strar,"id"));		
				urlItem.setName(URLDecoder.decode(getValueFromArray(strar,"filename"), "utf-8"));
				urlItem.setFileorders(getValueFromArray(strar,"fileorders"));
				urlItem.setType(getValueFromArray(strar,"type"));
				urlItem.setSize(getValueFromArray(strar,"size"));
				urlItem.setTopicid(getValueFromArray(strar,"topicid"));
				urlItem.setUrl(urlString);
				break;
			default:
				urlItem.setNdaction(getValueFromArray(strar,"ndaction"));
				urlItem.setAction(getValueFromArray(strar,"action"));
				urlItem.setId(getValueFromArray(strar,"f_id"));
				urlItem.setSize(getValueFromArray(strar,"size"));
				urlItem.setCname(getValueFromArray(strar,"cname"));
				try {
					urlItem.setName(URLDecoder.decode(getValueFromArray(strar,"resname"), "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				urlItem.setUrl(urlString);
				
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				urlItem=null;
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return urlItem;
	}	
	
	/**
	 * @描述:[从String[]中提取paramName对应的值]
	 * @param sourceArr String[]类型 sourceArr是包含{paramName}=paramValue字符串的String[],限制一定要有paramName
	 * @param paramName String类型 paramName想要提取的mParams
	 * @return 
	 */
	public static String getValueFromArray(String[] sourceArr,String paramName){
		String paramValue="";
		// The result is the value of the first pair whose key matches ignoring case, or "" when
		// none matches. A pair without "=" is skipped.
		for (String eachItem : sourceArr) {
			String[] tmpArr= eachItem.split("=",2);
			if (tmpArr != null && tmpArr.length > 1 && tmpArr[0].equalsIgnoreCase(paramName)) {
				paramValue=tmpArr[1];
				break;
			}
		}
		return paramValue;
	}
	
	/**
	 * @描述:[从Url中提取paramName对应的值]
	 * @param url String类型  想要获取mParams值得url
	 * @param paramName String类型  想要获取的mParams的名称
	 * @return 
	 */
	public static String getValueFromUrl(String url, String paramName){
		int pos = url.indexOf("?");
		String urltmp = url.substring(pos + 1);
		String[] strar = urltmp.split("&");
		// Unlike getURLItem, the value here is decoded exactly once.
		return URLDecoder.decode(getValueFromArray(strar, paramName));
	}
	
}
