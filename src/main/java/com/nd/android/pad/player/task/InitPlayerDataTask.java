/*
 * Loads saved state at startup and, on one result, unpacks bundled assets onto storage.
 * doInBackground reads the play history into PlayerApplication.historyList, sets hasReadHistory
 * and loads saved search words into searchHistoryList. When getHistoryListByDir returns 10, it
 * extracts each .ndps skin archive from the assets into SKIN_PATH and seeds the index XML cache.
 * onPostExecute then messages the Handler with what set to mSrc.
 */
package com.nd.android.pad.player.task;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.util.AppUtil;
import com.nd.android.pad.player.util.FileUtil;
import com.nd.android.pad.player.util.LogUtil;
import com.nd.android.pad.player.util.TheUtility;
import com.nd.android.pad.player.util.ZipManager;
import com.nd.android.pad.player.xmlUtil.XMLParse;

import java.io.File;
import java.io.InputStream;
import java.util.Date;

/**
 * 初始化播放历史
 */
public class InitPlayerDataTask extends AsyncTask< Object, Integer, Integer > {
	
    public static final String TAG = "InitPlayerDataTask";
	private Handler mHandler = null;
	private int mSrc = 0;
	
	private Context mContext = null;
	
	public InitPlayerDataTask(Context context, Handler hander, int src) {
		this.mHandler = hander;
		this.mSrc = src;
		this.mContext = context;
	}

	@Override
	protected Integer doInBackground(Object... params) {
		try
		{
		    LogUtil.d(TAG, "Enter InitPlayerDataTask : " + new Date(System.currentTimeMillis()).toLocaleString());
		    
		    // This return value decides both whether assets are unpacked and what onPostExecute
		    // does.
		    int hasRead = XMLParse.getHistoryListByDir(SystemConst.HISTORYFILE, PlayerApplication.historyList);
		    PlayerApplication.hasReadHistory = true;
		    
		    LogUtil.d(TAG, "InitPlayerDataTask history number : " + PlayerApplication.historyList.size());
		    
		    File fHistory = new File(GetHotSearchKeyTask.SEARCH_HISTORY_FILE);
            if (fHistory.exists() && fHistory.isFile()) { // get history search words
                GetHotSearchKeyTask.getHotSearchKeysFromDoc(PlayerApplication.searchHistoryList, fHistory, "item");
            }
            
		     // release external resources to sdcard
            if (hasRead == 10)
            {
                //release the external skin resource to sdcard
                AssetManager am = mContext.getAssets();
                // Lists the files at the asset root.
                String fileNameStr[] = am.list("");
                File file;
                for (int i = 0; i < fileNameStr.length; i++)
                {
                    String name = fileNameStr[i];
                    if (name.endsWith(".ndps"))
					{
                        // Strips ".ndps": "skin.ndps" (9 chars) gives substring(0, 9 - 4 - 1) =
                        // "skin", which is passed through AppUtil.msgToChinese to name the skin
                        // folder and the archive copy.
                        name = AppUtil.msgToChinese(name.substring( 0, name.length() - "ndps".length() - 1 ));
						file = new File(SystemConst.SKIN_PATH + name);
						
						//检查资源文件夹是否存在
						if(file.exists() && file.isDirectory())
						{
							//如果存在，直接跳过处理其他资源文件！
							continue;
						}else {
							String newFilePath = SystemConst.SKIN_PATH + name + "." + "ndps";
							File newFile = new File(newFilePath);
							//检查资源文件是否存在
							if(newFile.exists() && newFile.isFile())
							{
								//如存在，直接解压缩此文件
								ZipManager.releaseZipToFile(newFile.getAbsolutePath(), SystemConst.SKIN_PATH + name);
								//删除压缩包
								newFile.delete();
							}else {
								//如不存在，首先拷贝到sd卡
								if(!newFile.exists())
								{
									FileUtil.createFile(newFilePath);
								}
								// releaseZipToFile takes a file path, so the asset stream is first
								// copied to newFile; the copy is deleted once extracted.
								InputStream myInput = am.open(fileNameStr[i]);
								FileUtil.copyFile(myInput, newFile);
								//解压缩此文件
								ZipManager.releaseZipToFile(newFile.getAbsolutePath(), SystemConst.SKIN_PATH + name);
								//删除压缩包
								newFile.delete();
							}
						}
					}else if (name.endsWith("GetPadIndexTags.xml")) {
						// The bundled index XML is copied only when no cache file exists, so a
						// copy written by InitNotNecessaryTask to the same path is not
						// overwritten.
						String newFilePath = SystemConst.LOCALCACHE_PATH + "GetPadIndexTags.xml";
						File newFile = new File(newFilePath);
						//检查资源文件是否存在
						if(!newFile.exists())
						{
							FileUtil.createFile(newFilePath);
							InputStream myInput = am.open(fileNameStr[i]);
							FileUtil.copyFile(myInput, newFile);
						}
					}
                }
                
                return 10;
            }
            
            return hasRead;
		}
		catch(Exception e)
		{
		    LogUtil.d(TAG, "InitPlayerDataTask Exception :" + e.toString());
		}
		
		// An exception anywhere, including during unpacking, also yields 10, so onPostExecute
		// takes the first branch.
		return 10;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		try {
			Message msg = null;
			
			// Both branches send obj true with what = mSrc; only a result other than 10 is also
			// passed to TheUtility.doAfterWhenLoading.
			if (result != null && result == 10) {
				msg = mHandler.obtainMessage(mSrc, true);
			}else{
				msg = mHandler.obtainMessage(mSrc, true);
				TheUtility.doAfterWhenLoading(mContext, result);
			}
			
			mHandler.sendMessage(msg);
			
			LogUtil.d(TAG, "Exit InitPlayerDataTask");
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
