/*
 * Fetches XML from the url as an in-memory DOM Document, with no cache file, and sends it to the
 * handler with what = type. arg1 is 1 when the document is null or the fetch throws; the execute
 * arguments are ignored.
 */
package com.nd.android.pad.player.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.nd.android.pad.player.util.HttpRemoteRequest;

import org.w3c.dom.Document;

/**
 * 通过url获得document对象(非常规方式，将不写如文件)
 * 
 * 
 */
public class DocumentUnWriteProcessTask extends AsyncTask<String, Void, Document> {

	private Handler handler;
	private String url;
	private boolean isError = false ;
	private Context ctx ;
	private int mType ;
	public DocumentUnWriteProcessTask(Context context,String url, Handler handler,int type) {
		this.ctx = context ;
		this.url = url;
		this.handler = handler;
		this.mType = type ;
	}

	@Override
	protected Document doInBackground(String... params) {
		Document doc ;
		try {
			doc = HttpRemoteRequest.getDocumentFromURL(ctx,url);
			if(doc == null){
				isError = true ;
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isError = true ;
			return null; 
		}
		return doc;
	}

	@Override
	protected void onPostExecute(Document result) {
		super.onPostExecute(result);
		// Without a handler the result is dropped.
		if(handler != null){
			Message msg = handler.obtainMessage(mType, isError ? 1 : 0, 0, result);
			handler.sendMessage(msg);
		}
	}
	
	
}
