package com.nd.android.pad.player.downloadRes;

import java.io.Serializable;

/***
 * 
 *widget item information, include download url, widget name, etc.
 */

public class DownloadBean implements Serializable {
	private static final long serialVersionUID = -4582050761859426009L;

	
	public static final int WIDGET_NOT_INSTALLED = 0;
	public static final int WIDGET_INSTALLED = 1;
	public static final int WIDGET_DOWNLOADING = 2;
	public static final int WIDGET_DOWNLOADED = 3;
	public static final int WIDGET_NEED_UPDATE = 4; 
	
	public String title;  //标题
	public String size;   //文件大小
	public String fee;    //费用
	public String rate;   //好评度
	public String iconUrl; //Icon访问地址
	public String previewUrl;  //预览图地址
	public String download;    //下载量
	public String downloadUrl; //下载地址
	public String publishDate;  //发布时间
	public String fId;        //FID
	public String marketUrl;
	public int state;
	
}
