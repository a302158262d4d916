/*
 * Downloads one item's APK on its own thread and reports progress, completion, failure or
 * cancellation through DownloadNotification. run() builds the target path under
 * SystemConst.ROOT_PATH and resolves one redirect for ".aspx" links with HttpClient. It then
 * streams the body into a ".temp" file and renames it to the ".apk" name once the file passes a
 * size check. The volatile stopFlag links start(), interrupt() and the copy loop: start() clears
 * it, interrupt() sets it, and the loop then closes its streams and returns.
 */
package com.nd.android.pad.player.downloadRes;

import android.content.Context;
import android.util.Log;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DownloadThread extends Thread{

	// ================================================================================
	// Properties
	// ================================================================================
	
	private static final String LOG_TAG = "DownloadThread";	
	private static int BUFFER_SIZE = 1024;	
	private Context context;
	private int mPosition = 0 ;
	private DownloadBean mWidgetItem = null;
	/**
	 * Starts true and only start() clears it, so run() stops after its first read unless the
	 * thread was launched through start().
	 */
	private volatile boolean stopFlag = true;
	private boolean atOnceInstall = false;

	// ================================================================================
	// Constructor
	// ================================================================================
	
	public DownloadThread(Context context, int position, DownloadBean widgetItem, boolean atOnceInstall){
		this.context = context;
		this.mPosition = position;
		this.mWidgetItem = widgetItem;
		this.atOnceInstall = atOnceInstall;
	}

	public void start(){
		this.stopFlag = false;
		super.start();
	}
	
	public void run(){
		
		String downUrl = mWidgetItem.downloadUrl;
		String updateFile = SystemConst.ROOT_PATH + mWidgetItem.title + ".apk";
		LogUtil.w(LOG_TAG, "downloadFile:" + downUrl);
		
		// The canonical-path check rejects titles like "../x" that would place the file outside
		// the root, before any network work is done.
		if (!isInsideRoot(updateFile)) {
			Log.e(LOG_TAG, "downfile:" + downUrl + ", invalid file name:" + mWidgetItem.title);
			DownloadNotification.downloadFailedNotification(context, mPosition, mWidgetItem);
			return;
		}
		
		URL url = null;	
		HttpURLConnection httpUrl = null;
		
		byte[] buf = new byte[BUFFER_SIZE];
		int size = 0;
		long downloadSize = 0;
		
		DownloadNotification.downloadRunningNotification(context, mPosition, mWidgetItem, 0);
		
		final boolean isAspx = downUrl.contains(".aspx");
		
		if (isAspx)
		{
		    try
		    {
                // 获得重定向后的真正URL地址
		        HttpParams params = new BasicHttpParams();
		        
		        //设置连接超时时间为4秒
		        int timeoutConnection = 4*1000;
		        HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
		        //设置读取数据超时时间为4秒  
		        int timeoutSocket = 4*1000;  
		        HttpConnectionParams.setSoTimeout(params, timeoutSocket);  
		        // 设置socket缓冲区大小  
		        HttpConnectionParams.setSocketBufferSize(params, 8 * 1024);  
		        // 禁止自动重定向
		        HttpClientParams.setRedirecting(params, false);  
		        
		        HttpClient client = new DefaultHttpClient(params);
		        
                // 可能含有空格
		        downUrl = downUrl.replaceAll(" ", "%20");
		        
		        HttpGet redirGet = new HttpGet(downUrl);
		        HttpResponse r;
		        try {
		            r = client.execute(redirGet);
		        } finally {
		            client.getConnectionManager().shutdown();
		        }
				
			    // Redirects are turned off above, so this response's Location header is taken as
			    // the real file URL; without one, downUrl stays as the space-escaped original.
			    Header head = r.getFirstHeader("Location");    
			    if(head != null) {  
			        downUrl = head.getValue(); 
			    }     
			      
			}
			catch (Exception e)
			{
				// After a failed lookup the method still goes on to fetch downUrl as it stands.
				Log.e(LOG_TAG, "HttpClient redirect error, Exception:" + e);
				DownloadNotification.downloadFailedNotification(context, mPosition, mWidgetItem);
			}
		}
        
		String tempFileName = null;	
		// 文件
		File file = new File(updateFile);
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		
		try {
			url = new URL(downUrl);
			httpUrl = (HttpURLConnection) url.openConnection();
			httpUrl.connect();			
			bis = new BufferedInputStream(httpUrl.getInputStream());				
			
			// Writing to "<title>.apk.temp" first keeps an unfinished download from sitting at the
			// final name.
			tempFileName = updateFile + ".temp";
			fos = new FileOutputStream(tempFileName);
			int increase = 0;
			for (; (size = bis.read(buf)) != -1;) {
				// Checked after each read; the temp file is left for interrupt() to delete.
				if (stopFlag) {
					fos.close();
					bis.close();
					if (httpUrl != null) {
						httpUrl.disconnect();
					}
					return;
				}
				fos.write(buf, 0, size);
				downloadSize += size;
				
				// increase counts reads, so the notification and 15 ms pause happen on reads 0,
				// 100, 200 and so on.
				if(increase%100 == 0){
					try {
						int contentLength = httpUrl.getContentLength();
						if (contentLength > 0) {
							// The long product avoids int overflow; e.g. 51200 of 204800 bytes
							// gives 100*51200/204800 = 25. Skipped when the length is unknown
							// (-1).
							int cn = (int)(100*downloadSize/contentLength);
							DownloadNotification.downloadRunningNotification(context, mPosition, mWidgetItem, cn);
						}
						Thread.sleep(15);
					}catch(Exception e) {
						// 忽略进度通知时的异常
					}
				}
				increase++;
			}
			fos.close();
			bis.close();
			
			// 临时文件小于10KB视为下载失败
			File f_temp = new File(tempFileName);
			// Under 10 * 1024 = 10240 bytes counts as failed and goes to the catch block, which
			// deletes the temp file.
			if (f_temp.length() < (long) (10 * 1024)) {
				throw new Exception();
			}			
			
			// 下载的文件，改名为目标文件
			if (!f_temp.renameTo(file)) {
				// renameTo reports failure by returning false, so that case is thrown to reach the
				// same cleanup path.
				throw new Exception();
			}
			
            DownloadNotification.downloadCompletedNotification(context, mPosition, mWidgetItem, this.atOnceInstall);
		}
		catch (Exception e) {
			// 删除临时文件
			if (null != tempFileName && new File(tempFileName).exists()) {
				new File(tempFileName).delete();
			}			
			Log.e(LOG_TAG, "downfile:" + downUrl + ",Exception:" +  e);
			DownloadNotification.downloadFailedNotification(context, mPosition, mWidgetItem);
		}finally{
			try { if (fos != null) fos.close(); } catch (IOException e) { }
			try { if (bis != null) bis.close(); } catch (IOException e) { }
			if (httpUrl != null){
				httpUrl.disconnect();
			}
		}

    }		

	


	/**
	 * Sets stopFlag so the copy loop returns at its next read, deletes the temp file at the same
	 * path run() writes, and posts a cancelled notification.
	 */
	public void interrupt() {
		super.interrupt();
		this.stopFlag = true;
		 
		 String file =  SystemConst.ROOT_PATH + mWidgetItem.title + ".apk"+ ".temp";
			if (null != file && isInsideRoot(file) && new File(file).exists()) {	
				new File(file).delete();
			}
	 
			DownloadNotification.downloadCancelledNotification(context, mPosition, mWidgetItem);
			Log.d(LOG_TAG, "downfile cancelled..");
	}
	
	/**
	 * Canonical paths resolve ".." segments first, and appending the separator stops a root of
	 * /a/b from accepting /a/bc/x; any I/O error counts as outside.
	 */
	private static boolean isInsideRoot(String path) {
		try {
			String base = new File(SystemConst.ROOT_PATH).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
	
}
