/*
 * Refreshes the cached home-page index XML when the last successful fetch is over a day old. It
 * fetches GetPadIndexTags from the server, writes it under LOCALCACHE_PATH and records the time in
 * the SYSTEM_SETTING preferences.
 */
package com.nd.android.pad.player.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.util.FileUtil;
import com.nd.android.pad.player.util.HttpRemoteRequest;

import java.io.File;

/*
 * 获取首页下载一些不很重要的资源
 */
public class InitNotNecessaryTask extends AsyncTask< Void, Integer, Integer > {
	
	private Context mContext;
	private SharedPreferences mPref;
	private String MAIN_INDEX_TIME = "MAIN_INDEX_TIME";//上一次拉取主页信息的日期
	private String MAIN_INDEX_URL = SystemConst.OUTTER_HEAD + "video.ashx/GetPadIndexTags";//主页信息的地址
	
	public InitNotNecessaryTask(Context context)
	{
		this.mContext = context;
		
		mPref = context.getSharedPreferences( "SYSTEM_SETTING" , Context.MODE_PRIVATE);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		//从xml文件里读出上次更新时间
		long lastIndexTime = mPref.getLong(MAIN_INDEX_TIME, 0);
		
		// 60 * 1000 * 60 * 24 is 86,400,000 ms, one day; a missing timestamp reads as 0, so the
		// first run fetches.
		if(lastIndexTime + 60 * 1000 * 60 * 24 < System.currentTimeMillis())
		{
			//拉取最新的XML文件
			try{
				String result = HttpRemoteRequest.sendRequest(mContext, MAIN_INDEX_URL);
				//成功返回了结果
				if(result != null && result.contains("<code>0</code>"))
				{
					File MainIndexFile = new File(SystemConst.LOCALCACHE_PATH + "GetPadIndexTags.xml");
					// The time is stored only after this write succeeds, so a failed fetch or
					// write is retried on the next run.
					FileUtil.stringWriteToFile(MainIndexFile, result);
					
					//更新XML为当前时间
					mPref.edit().putLong(MAIN_INDEX_TIME, System.currentTimeMillis()).commit();
				}
				else
				{
					return null;
				}
			}catch (Exception e) {
			}
		}
		
		return 1;
	}
}
