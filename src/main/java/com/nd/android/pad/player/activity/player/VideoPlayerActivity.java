/*
 * Routes a video-open request to one of two player screens and offers to install the Vitamio
 * component. onCreate reuses the incoming intent with its data and extras, retargets it, starts it
 * and finishes, so this activity never shows a screen of its own. isNeedVitamio checks the
 * installation and shows the dialog from buildInstallerDialog only when Vitamio is not found.
 */
package com.nd.android.pad.player.activity.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.activity.dialog.SoftUpdateDialog;
import com.nd.android.pad.player.util.LogUtil;
import com.nd.android.pad.player.util.TheUtility;
import com.nd.android.pad.player.util.VitamioUtil;

import io.vov.vitamio.VitamioInstaller;

public class VideoPlayerActivity extends Activity
{
    private Context mContext;


	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		mContext = this;
		try
		{
		    Intent mIntent = getIntent();

		    // Retargeting the received intent keeps its URI and extras for the player that is
		    // started.
		    mIntent.setClass(this, VideoPlayerVitaminActivity.class); // 默认调转至Vitamio的视频播放界面

		    Uri mUri = getIntent().getData();
		    if(mUri != null)
		    {
		    	if(TheUtility.isSupportFile(mUri.toString(), true))
		    	{
		    		// 原生支持的文件用原生播放界面
		    		mIntent.setClass(this, VideoOriginalPlayerActivity.class);
		    	}
		    }

		    // This check runs after the URI check, so an album name wins: an unsupported URI with
		    // ALBUM_NAME "x" still opens the native player.
		    Bundle bundle = getIntent().getExtras();
		    if(bundle != null)
		    {
		        String albumName = bundle.getString("ALBUM_NAME");
		        if(albumName != null && !"".equals(albumName))
		        {
		            mIntent.setClass(this, VideoOriginalPlayerActivity.class); // 带相册名时用原生的
		        }
		    }

		    startActivity(mIntent);

            finish();
		}
		catch(Exception e)
		{
            // A failure while routing is only logged, and the activity still finishes, so the user
            // goes back to the previous screen.
            LogUtil.e("VideoPlayerActivity", " " + e.getMessage());
            finish();
		}

    }

	public static boolean isNeedVitamio(Context mContext)
	{
		VitamioInstaller.getCompatiblePackage();
		// Only VitamioNotFoundException returns true; an incompatible install is logged and
		// returns false, the same as a working install.
		try
		{
			VitamioInstaller.checkVitamioInstallation(mContext);
		}catch (VitamioInstaller.VitamioNotCompatibleException e) {
			LogUtil.d("isNeedVitamio", "VitamioNotCompatibleException" + e.getMessage());
		}catch (VitamioInstaller.VitamioNotFoundException e){
			LogUtil.d("isNeedVitamio", "VitamioNotFoundException" + e.getMessage());
			buildInstallerDialog(mContext).show();
			return true;
		}
		return false;
	}

	public static Dialog buildInstallerDialog(final Context mContext) {

		// Vitamio安装提示框
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
		// setCancelable(false) stops the back key from dismissing the dialog, so only the two
		// buttons close it.
		builder.setMessage(mContext.getString(R.string.local_uninstall_vitamio)).setCancelable(false)
		.setPositiveButton(R.string.common_button_confirm, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, final int id) {
	        	try
	        	{
	        		// The file name is the Vitamio package name plus ".apk"; any exception while
	        		// starting the download shows the install-error toast instead.
	        		String url = "http://cdn.example/video/tv/1/" + VitamioUtil.getPkgName() + ".apk";
	        		SoftUpdateDialog.downApkFromUrl(mContext,url,true);
	        	}
	        	catch(Exception e)
	        	{
	        		Toast.makeText(mContext, mContext.getString(R.string.local_installerror_vitamio), Toast.LENGTH_SHORT).show();
	        	}
			}
		}).setNeutralButton(R.string.common_button_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface arg0, final int arg1) {
				arg0.cancel();
			}
		});
		final android.app.AlertDialog alert = builder.create();
		return alert;
	}
}
