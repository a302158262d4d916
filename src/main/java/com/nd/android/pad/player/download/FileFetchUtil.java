/*
 * Decides how to handle a request to download a URLItem and returns an int status to the caller.
 * Each downloadFileWeb overload first checks for a finished file on disk, then for a task already
 * registered in CommonDownloadService, and only when neither exists goes on to create one. A file
 * that exists or is downloading leads to either a three-button dialog or a short tip, and both
 * paths return 999. New tasks go through createDownloadPayResourseByNdComPlatform, then
 * downloadFileSelectivity, and end in createDownloadFileFlag. That method checks the SD card,
 * checks the disk and the service again, builds a FileFetchBean and hands it to the service.
 */
package com.nd.android.pad.player.download;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.bean.ItemType;
import com.nd.android.pad.player.bean.URLItem;
import com.nd.android.pad.player.service.CommonDownloadService;
import com.nd.android.pad.player.util.TelephoneUtil;
import com.nd.android.pad.player.util.TheUtility;
import com.nd.android.pad.player.util.VideoUtil;

import java.io.File;
import java.io.IOException;

public class FileFetchUtil {
	
	private static final String TAG = "FileFetchUtil";
	/**
	 * Set by both createDownloadPayResourse methods on every call: true when the item's action is
	 * null or empty, false otherwise; being static, it holds whatever the most recent call
	 * decided.
	 */
	private static boolean isFromUpdate = true;
	public static final int PAY_SUCCESS = 99;
	public static final String []tsArray =  {"0F224B212E3A404098EBDB61CAA79804",
	"1B49D2C733BA49D195F21BF69B0F354F",
	"1C2D85268E8A4EAD8D45C7014EF62F75",
	"2FACACD15F224A36B140C263E62C1A31",
	"3C19D53124714CD3BEA580580909CC0B",
	"8B2EF1ACA7244D8E8FD93606808E1898",
	"9AEB4E5D3B36400EB0CD1A52EA5D1812",
	"23F9ED791394425BA316D6B35072ECA7",
	"34ED6DF271934286BB689DE8F94DEDB6"};
	
	/**
	 * 只下载一个资源
	 * @param ctx
	 * @param item
	 * @param callBack
	 * @return
	 */
	public static int downloadFileWeb(Context ctx, URLItem item, CommonDownloadService.DownloadCallback callBack)
	{
		int tag = -1;
		// The disk check runs before the service check, so a finished file takes precedence over a
		// task with the same id; in this overload the dialog's redownload button passes callBack
		// on to the new task.
		File file = FileFetchBean.getFileExists(item.getId(), item.getName(), item.getItemtype(), item.getCname());
		if (file != null)
		{
			doWithExistFile(ctx, item, file, callBack);
			// 999 tells the caller that a dialog was shown and no task was created here.
			return 999;
		}
		else
		{
			FileFetch ff = CommonDownloadService.getFileFetchBeanByResId(item.getId());
			if (ff != null)
			{
				doWithDownloadingFile(ctx, item, callBack);
				return 999;
			}
			else
			{
				// selectivity is fixed at true, so a non-null callBack reaches
				// createDownloadFileFlag with the callback, while a null one takes the immediate
				// path.
				tag = createDownloadPayResourseByNdComPlatform(ctx, item, true, callBack);
			}
		}
		return tag;
	}
	
	/**
	 * 下载资源；文件已存在或正在下载时只给出提示
	 * @param ctx
	 * @param item
	 * @return
	 */
	public static int downloadFileWeb(Context ctx, URLItem item)
	{
		int tag = -1;
		File file = FileFetchBean.getFileExists(item.getId(), item.getName(), item.getItemtype(), item.getCname());
		if (file != null)
		{
			// Shows only a tip built from the item's cname and file order, with no dialog and no
			// way to redownload, and still returns 999.
			TheUtility.showDownloadTip(ctx, item.getCname() + item.getFileorders() + "已经存在");
			return 999;
		}
		else
		{
			FileFetch ff = CommonDownloadService.getFileFetchBeanByResId(item.getId());
			if (ff != null)
			{
				TheUtility.showDownloadTip(ctx, item.getCname() + item.getFileorders() + "正在下载中");
				return 999;
			}
			else
			{
				// A null callback with selectivity true makes downloadFileSelectivity take the
				// immediate path.
				tag = createDownloadPayResourseByNdComPlatform(ctx, item, true, null);
			}
		}
		return tag;
	}
	
	/**
	 * 同下载，由selectivity决定下载方式
	 * @param ctx
	 * @param item
	 * @param selectivity
	 * @return
	 */
	public static int downloadFileWeb(Context ctx, URLItem item, boolean selectivity)
	{
		int tag = -1;
		File file = FileFetchBean.getFileExists(item.getId(), item.getName(), item.getItemtype(), item.getCname());
		if (file != null)
		{
			doWithExistFile(ctx, item, file, null);
			return 999;
		}
		else
		{
			FileFetch ff = CommonDownloadService.getFileFetchBeanByResId(item.getId());
			if (ff != null)
			{
				doWithDownloadingFile(ctx, item, null);
				return 999;
			}
			else
			{
				// With selectivity false the callback is skipped and the task starts at once; with
				// true and the null callback passed here, the result is the same immediate
				// download.
				tag = createDownloadPayResourseByNdComPlatform(ctx, item, selectivity, null);
			}
		}
		return tag;
	}
	
	/**
	 * 文件已经存在时，重复下载对应的逻辑
	 * @param ctx
	 * @param item
	 * @param file
	 * @param callBack
	 * @return
	 */
	public static int doWithExistFile(final Context ctx, final URLItem item, final File file, final CommonDownloadService.DownloadCallback callBack){
		// The three buttons share one dialog built from dialog_file_exist, and each handler
		// dismisses it after acting.
		final View mainFrame = View.inflate(ctx, R.layout.dialog_file_exist,null);
			
		final AlertDialog dialog = (new AlertDialog.Builder(ctx)).setIcon(
	                R.drawable.alert_dialog_icon).setView(mainFrame).create();
		
		TextView tip = (TextView)mainFrame.findViewById(R.id.notify_me_tip);
		tip.setText(R.string.download_exist);
		
		Button detail = (Button)mainFrame.findViewById(R.id.detail);
		detail.setSingleLine();
		detail.setText(R.string.common_play);
		detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Looks up a video id for the file's absolute path and plays the file with that
				// id.
				long videoid = VideoUtil.getVideoIdByPath(ctx, file.getAbsolutePath()); 
				TheUtility.playVideo(ctx, file.getAbsolutePath(), videoid);
				if (dialog != null)
					dialog.dismiss();
			}
			
		});
		
		final Button reDownload = (Button)mainFrame.findViewById(R.id.redownload);
		reDownload.setSingleLine();
		reDownload.setText(R.string.download_redownload);
		reDownload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The file is looked up again at click time, since the disk can change while the
				// dialog is open. Deleting it first matters because createDownloadFileFlag returns
				// early, without a new task, whenever getFileExists still finds a file.
				File file = FileFetchBean.getFileExists(item.getId(), item.getName(), item.getItemtype(), item.getCname());
				if (file != null)
				{
					file.delete();
				}
				
				// status is the code from createDownloadFileFlag, for example 4 without an SD card
				// or -1 once a task is added, and is handed to TheUtility.doAfterWhenLoading.
				int status = createDownloadPayResourseByNdComPlatform(ctx, item, true, callBack);
				TheUtility.doAfterWhenLoading(ctx, status);
				if (dialog != null)
					dialog.dismiss();
			}
			
		});
		
		Button cancel = (Button)mainFrame.findViewById(R.id.cancel);
		cancel.setSingleLine();
		cancel.setText(R.string.common_button_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null)
					dialog.dismiss();				
			}
			
		});
		dialog.show();
		
		// Returns 999 as soon as the dialog is shown; the user's later choice does not affect the
		// return value.
		return 999;
	}
	
	/**
	 * 文件正在下载中，重复下载对应的逻辑
	 * @param ctx
	 * @param item
	 * @param callBack
	 * @return
	 */
	public static int doWithDownloadingFile(final Context ctx, final URLItem item, final CommonDownloadService.DownloadCallback callBack){
		// Uses the same layout and wiring as doWithExistFile, but the tip says the file is
		// downloading and redownload replaces the running task instead of deleting a file.
		final View mainFrame = View.inflate(ctx, R.layout.dialog_file_exist,null);
			
		final AlertDialog dialog = (new AlertDialog.Builder(ctx)).setIcon(
	                R.drawable.alert_dialog_icon).setView(mainFrame).create();
		
		TextView tip = (TextView)mainFrame.findViewById(R.id.notify_me_tip);
		tip.setText(R.string.download_downloading);
		
		Button detail = (Button)mainFrame.findViewById(R.id.detail);
		detail.setText(R.string.common_show);
		detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
			
		});
		
		final Button reDownload = (Button)mainFrame.findViewById(R.id.redownload);
		reDownload.setText(R.string.download_redownload);
		reDownload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The old task has to leave the service before the new one is created, because
				// createDownloadFileFlag returns 0 without creating anything while
				// getFileFetchBeanByResId still finds a task for this id.
				FileFetch fetch = CommonDownloadService.getFileFetchBeanByResId(item.getId());
				if (fetch != null)
				{
					CommonDownloadService.removeDownloadingFileFetch(fetch);
				}
				
				int status = createDownloadPayResourseByNdComPlatform(ctx, item, true, callBack);
				TheUtility.doAfterWhenLoading(ctx, status);
				if (dialog != null)
					dialog.dismiss();
			}
			
		});
		
		Button cancel = (Button)mainFrame.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null)
					dialog.dismiss();				
			}
			
		});
		dialog.show();
		
		return 999;
	}
	
	/**
	 * 创建资源下载，selectivity为true时按是否有回调选择下载方式，否则立即下载
	 * @param ctx
	 * @param item
	 * @param selectivity
	 * @param callBack
	 * @return
	 */
	public static int createDownloadPayResourse(Context ctx, URLItem item, final boolean selectivity, final CommonDownloadService.DownloadCallback callBack)
	{
		int downloadFlag = 0;
		String url_method = null;
		
		String ndaction = item.getNdaction();
		
		// Records in the shared isFromUpdate flag whether the item has an action; an empty string
		// counts the same as null.
		if(item.getAction()==null || "".equals(item.getAction()))
			isFromUpdate = true;
		else
			isFromUpdate = false;
		
		if(ndaction!=null){
			url_method = ndaction.toLowerCase();
		}
		
		if (selectivity)
			downloadFlag = downloadFileSelectivity(ctx, item, callBack);
		else
			downloadFlag = createDownloadFileFlagImmediately(ctx, item.getUrl(), item.getItemtype(), item.getId(), 
				item.getName(), item.getCname(), Long.parseLong(item.getSize()), item.getTopicid());
		return downloadFlag;			
	}

	/**
	 * 创建资源下载，selectivity为true时按是否有回调选择下载方式，否则立即下载
	 * @param ctx
	 * @param item
	 * @param selectivity
	 * @param callBack
	 * @return
	 */
	public static int createDownloadPayResourseByNdComPlatform(Context ctx, URLItem item, final boolean selectivity, final  CommonDownloadService.DownloadCallback callBack)
	{
		int downloadFlag = 0;
		String url_method = null;
		
		String ndaction = null;
			ndaction = item.getNdaction();
		
		// Same isFromUpdate rule as createDownloadPayResourse: a null or empty action means true.
		if(item.getAction()==null || "".equals(item.getAction()))
			isFromUpdate = true;
		else
			isFromUpdate = false;
		
		if(ndaction!=null){
			url_method = ndaction.toLowerCase();
		}
		
		// Takes the same two paths as createDownloadPayResourse: true defers to
		// downloadFileSelectivity, false creates a task that starts at once.
		if (selectivity)
			downloadFlag = downloadFileSelectivity(ctx, item, callBack);
		else
			downloadFlag = createDownloadFileFlagImmediately(ctx, item.getUrl(), item.getItemtype(), item.getId(), 
				item.getName(), item.getCname(), Long.parseLong(item.getSize()), item.getTopicid());
		return downloadFlag;			
	}
	
	/**
	 * Chooses by the callback alone. Both branches pass startDownload true and differ only in
	 * whether the callback is passed on; a null callback goes through
	 * createDownloadFileFlagImmediately.
	 */
	public static int downloadFileSelectivity(Context ctx, URLItem item, final CommonDownloadService.DownloadCallback callBack){
		int flag = -1;
		if (callBack == null)
		{
			flag = createDownloadFileFlagImmediately(ctx, item.getUrl(), item.getItemtype(), item.getId(), 
		        	item.getName(), item.getCname(), Long.parseLong(item.getSize()), item.getTopicid());
		}
		else
		{
			flag = createDownloadFileFlag(ctx, item.getUrl(), item.getItemtype(), item.getId(), item.getName(), item.getCname(), true, callBack, Long.parseLong(item.getSize()), item.getTopicid());
		}
		return flag;
	}
	
	/**
	 * 立即下载
	 * @param ctx
	 * @param url
	 * @param itemType
	 * @param fileId
	 * @param fileName
	 * @param cname
	 * @param fileSize
	 * @param topicId
	 * @return
	 */
	public static int createDownloadFileFlagImmediately(Context  ctx, final String url, final ItemType itemType, final String fileId, final String fileName, final String cname, final long fileSize, final String topicId)
	{
		// Immediate means startDownload true and no callback.
		return createDownloadFileFlag(ctx, url, itemType, fileId, fileName, cname, true, null, fileSize, topicId);
	}
	
	/**
	 * 不立即下载
	 * @param ctx
	 * @param url
	 * @param itemType
	 * @param fileId
	 * @param fileName
	 * @param cname
	 * @param fileSize
	 * @param topicId
	 * @return
	 */
	public static int createDownloadFileFlagManual(Context  ctx, final String url, final ItemType itemType, final String fileId, final String fileName, final String cname, final long fileSize, final String topicId)
	{
		// Passes startDownload false, so an existing idle task is left stopped and a new task is
		// added without being started.
		return createDownloadFileFlag(ctx, url, itemType, fileId, fileName, cname, false, null, fileSize, topicId);
	}
	
	/**
	 * 创建下载任务并加入下载服务
	 * @param ctx
	 * @param url
	 * @param itemType
	 * @param fileId
	 * @param fileName
	 * @param cname
	 * @param startDownload true立即下载，false不立即下载
	 * @param callBack
	 * @param fileSize
	 * @param topicId
	 * @return 4 无sdcard，7 创建任务失败，-1 已加入下载任务
	 */
	public static int createDownloadFileFlag(Context ctx, final String url, final ItemType itemType, final String fileId, final String fileName,
			final String cname, final boolean startDownload, final CommonDownloadService.DownloadCallback callBack, final long fileSize, final String topicId)
	{
		// 4 is returned before any other check, so without an SD card even a file already on disk
		// is not reported.
		if (!TelephoneUtil.isSdcardExist())
			return 4;
		
		File file = FileFetchBean.getFileExists(fileId, fileName, itemType, cname);
		if (file != null)
		{
			// With a callback, the existing file is reported as finished with code 0 and the
			// method returns 999; without one it returns 0.
			if (callBack != null)
			{
				callBack.onDownloadFinish(0, file); // 下载成功处理
				return 999;
			}

			return 0;
		}
		else
		{
			FileFetch ff = CommonDownloadService.getFileFetchBeanByResId(fileId);

			if (ff != null)
			{
				// An existing task is started only when startDownload is set and it is not already
				// running, so a repeated call does not start it twice; 0 is returned either way.
				if (startDownload && !ff.isRun())
				{
					CommonDownloadService.startDownload(ff);
				}
				return 0;
			}
			else
			{
				FileFetchBean info = null;
				try
				{
					// If the FileFetchBean constructor throws IOException, nothing is added to the
					// service and 7 is returned.
					info = new FileFetchBean(fileId, fileName, url, itemType, cname, topicId);
					info.setFileSize(fileSize);
				}
				catch (IOException e)
				{
					e.printStackTrace();
					{
						return 7;
					}
				}

				// startDownload tells the service whether to begin the transfer now; -1 means a
				// new task was queued.
				CommonDownloadService.addDownloadTask(ctx, info, callBack, startDownload);

				return -1;
			}
		}
	}
}
