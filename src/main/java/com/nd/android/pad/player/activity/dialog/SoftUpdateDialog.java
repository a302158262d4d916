/*
 * Shows a software-update prompt filled from the launching intent's extras, clears the app's
 * notification, and waits for a button press. Update hands the URL to downApkFromUrl, which either
 * opens an already-saved APK for installation or asks DownloadService to fetch it. When
 * updateAtOnce is "1", cancel becomes exit and quits the whole activity group.
 */
package com.nd.android.pad.player.activity.dialog;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.base.BaseActivityGroup;
import com.nd.android.pad.player.downloadRes.DownloadBean;
import com.nd.android.pad.player.downloadRes.DownloadService;
import com.nd.android.pad.player.util.ActivityMethodUtility;
import com.nd.android.pad.player.util.LogUtil;
import com.nd.android.pad.player.util.TheUtility;

import java.io.File;

public class SoftUpdateDialog extends Activity implements View.OnClickListener{

	/**
	 * Set only when the extras contain "soft_url"; otherwise it keeps its initial null.
	 */
	private String soft_url = null;
	private String packageName;
	private String updateAtOnce;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_update_soft);
	    TextView tvContent = (TextView) this.findViewById(R.id.update_content);
		TextView tvTitle = (TextView) this.findViewById(R.id.update_title);
		Button btnCancel = (Button) this.findViewById(R.id.btn_cancel);
		findViewById(R.id.btn_update).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("soft_url")) {
			String newVer = bundle.getString("new_version");
			soft_url = bundle.getString("soft_url");
			packageName = bundle.getString("package_name");
			updateAtOnce = bundle.getString("updateAtOnce");
			String content = bundle.getString("content");
			tvTitle.setText(getString(R.string.update_label_found_title, newVer));
			tvContent.setText(content);
		}
		// The "1".equals form keeps this false when updateAtOnce was never set.
		if("1".equals(updateAtOnce)){
			btnCancel.setText(R.string.common_exit);
		}
		//取消通知显示
		NotificationManager nm=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is cancelled by the id R.string.app_name, so it must be posted under
		// that same id.
		nm.cancel(R.string.app_name);
		ActivityMethodUtility.createHideInputMethod(this);
	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_update:
			downApkFromUrl(this, soft_url, true);
			// The dialog closes right after the install or download starts, whichever path was
			// taken.
			finish();
			break;
		case R.id.btn_cancel:
			if("1".equals(updateAtOnce)){
				BaseActivityGroup.exit(this);
			}else {
				finish();
			}
			break;
		}
	}
	/**
	 * 下载APK文件
	 * @param mContext
	 * @param url
	 * @param atOnce 是否马上安装
	 */
	public static void downApkFromUrl(Context mContext, String url, boolean atOnce){

		LogUtil.e("downApkFromUrl", url);
		int j = url.lastIndexOf("/");
		int k = url.lastIndexOf(".apk");
		if (j == -1 || k == -1 || j > k) {
			TheUtility.showDownloadTip(mContext, R.string.update_label_cant_connect);
			return;
		}
		String title = url.substring(j + 1, k);
		File tmp = new File(SystemConst.ROOT_PATH + title + ".apk");
		// A file already saved under the same title is installed directly, with no new download.
		if (tmp.exists() && tmp.isFile()) {
			Uri uri = Uri.fromFile(tmp);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			mContext.startActivity(intent);
		} else {
			DownloadBean downItem = new DownloadBean();
			downItem.downloadUrl = url;
			downItem.title = title;
			Intent updateManagerIntent = new Intent(mContext,
					DownloadService.class);
			// The "position" extra is just the URL's length.
			updateManagerIntent.putExtra("position", url
					.length());
			updateManagerIntent.putExtra("widgetItemInfo", downItem);
			// Tells the service whether to start installation as soon as the download ends.
			updateManagerIntent.putExtra("atOnceInstall", atOnce);
			mContext.startService(updateManagerIntent);
			TheUtility.showDownloadTip(mContext, R.string.msg_begin_to_download);
		}
	}

}
