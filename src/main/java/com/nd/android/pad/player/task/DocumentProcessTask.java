/*
 * Downloads XML from the url, writes it to the file path given as the first execute argument, and
 * parses that file into a MainVideoInfo list. The list goes to the handler with what = type and
 * arg1 = 1 on error or 0 otherwise.
 */
package com.nd.android.pad.player.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.nd.android.pad.player.bean.MainVideoInfo;
import com.nd.android.pad.player.util.FileUtil;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.xmlUtil.XMLParse;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 获取url获得document对象，并获取VideoInfoList
 * 
 */
public class DocumentProcessTask extends AsyncTask<String, Void, List<MainVideoInfo>> {

	private String url;
	private Handler handler;
	private boolean isError = false ;
	private Context ctx ;
	private int mType ;
	public DocumentProcessTask(Context context,String url, Handler handler,int type) {
		this.ctx = context ;
		this.url = url;
		this.handler = handler;
		this.mType = type ;
	}

	@Override
	protected List<MainVideoInfo> doInBackground(String... params) {
		// Without a path the result is null and isError stays false, so the handler gets arg1 0
		// and a null list.
		if(params==null||params.length<1)
		{
			return null ;
		}
		List<MainVideoInfo> videoInfos = new LinkedList<MainVideoInfo>();
		try {
			String result = HttpRemoteRequest.sendRequest(ctx, url);
			if(result == null){
				isError = true ;
				return null;
			}
			File mFile = new File(params[0]);
			FileUtil.stringWriteToFile(mFile, result);
			XMLParse.addMainVideoByFile(videoInfos, mFile);
		} catch (Exception e) {
			e.printStackTrace();
			isError = true ;
		}
		// After an exception the list is still returned, possibly empty, with arg1 set to 1.
		return videoInfos;
	}

	@Override
	protected void onPostExecute(List<MainVideoInfo> result) {
		super.onPostExecute(result);
		Message msg = handler.obtainMessage(mType, isError ? 1 : 0, 0, result);
		handler.sendMessage(msg);
		
	}
}
