/*
 * Titled WebView screen whose title bar follows the chosen skin. The skin name under "skinname" in
 * SYSTEM_SETTING is read at creation and applied to titleBar, and each onResume compares it with
 * the current preference and reapplies when it changed. Page titles go to titleView, and
 * JavaScript alerts are confirmed and shown with TheUtility.showDownloadTip. loginHandler reloads
 * the page on message 0. Back first cancels a visible WaitingView progress and only finishes the
 * screen when none is showing.
 */
package com.nd.android.pad.player.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.util.AppUtil;
import com.nd.android.pad.player.util.TheUtility;
import com.nd.android.pad.player.view.WaitingView;

public abstract class AbsTitleWebActivity extends BaseContentActivity {

    protected TextView titleView = null;
    protected LinearLayout wrapView = null;
    protected WebView web = null;
    protected FrameLayout titleBar;
    private String jsMessage = "";
    private long refreshTime = 0;

    private String skinName = "";//初始皮肤名称

    /**
     * Created with the activity on the UI thread, so the reload runs there; other message codes
     * only reach the default handling.
     */
    public Handler loginHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    web.reload();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.common_main_titleweb);
        super.onCreate(savedInstanceState);
        
        // mPreference is not declared here; this assigns the inherited field to the SYSTEM_SETTING
        // store.
        mPreference = getSharedPreferences("SYSTEM_SETTING",Context.MODE_PRIVATE);
        skinName = mPreference.getString("skinname", "");
        
        titleBar = (FrameLayout) this.findViewById(R.id.common_viewer_top);
        titleView = (TextView) this.findViewById(R.id.top_title);
        wrapView = (LinearLayout) this.findViewById(R.id.common_wrap);

        web = (WebView) this.findViewById(R.id.common_web);
        // Must follow the lookup of titleBar, which changeSkin paints.
        initSkin();
        WebSettings centerSetting = web.getSettings();
        // 支持js
        centerSetting.setJavaScriptEnabled(true);
        // 表单数据保存
        centerSetting.setSaveFormData(true);
        // 密码数据保存
        centerSetting.setSavePassword(false);
        web.setWebChromeClient(this.getWebChromeClient());
        // Called last, after views, skin and chrome client are ready.
        this.onCreateAfter(savedInstanceState);
    }

    protected abstract void onCreateAfter(Bundle savedInstanceState);
    
    @Override
    protected void onResume() {
        super.onResume();
        checkChangeSkin();
    }
    @Override
    protected void onDestroy() {
        // Loading stops before the superclass teardown runs.
        web.stopLoading();
        super.onDestroy();
    }
	private void checkChangeSkin() {
        String curSkinName = mPreference.getString("skinname", "");
        // Example: created with "" and the user picks "blue" elsewhere; on return the names
        // differ, so "blue" is applied and stored so the next resume does nothing.
        if(!skinName.equals(curSkinName))
        {
        	changeSkin(curSkinName);
        	skinName = curSkinName;
        }
	}
    
	private void initSkin()
	{
		// An empty name leaves the layout's own title bar background in place.
		if((skinName != null) && (!"".equals(skinName)))
			changeSkin(skinName);
	}
    public TitleWebChromeClient getWebChromeClient() {
        return new TitleWebChromeClient();
    }

    public class TitleWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            titleView.setText(title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                JsResult result) {
           jsMessage = message;
           boolean flag = false;
           try {
               // Confirming lets the page's alert call return; true means handled, false after an
               // exception leaves it to the WebView.
               result.confirm();
               TheUtility.showDownloadTip(mContext,jsMessage);
               flag = true;
          } catch (Exception e) {
         }

            return flag;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // 识别返回事件，关闭所有进度条
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // WaitingView.showView is static, so a progress view from any screen counts: the first
            // back cancels it and a second back finishes.
            if (WaitingView.showView != null) {
                WaitingView.cancelProgress();
            }
            else {
                finish();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }
    public void refreshWeb() {
        web.reload();
    }
    
    public void changeSkin(String skinName) {
        // Passes the built-in title bar drawable along with the skin name and the skin's image
        // file name.
        AppUtil.setBackgroundResource(titleBar, R.drawable.bg_main_titlebar ,skinName,"bg_main_titlebar.png");
    }
}
