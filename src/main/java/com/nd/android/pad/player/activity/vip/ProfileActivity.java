/*
 * Shows the user profile page in a WebView and turns certain links on it into native actions.
 * onCreateAfter installs ProfileWebClient and loads the profile URL built by getWebUrl from the
 * stored preferences. The client shows a progress view as each page starts and checks every
 * navigated URL against the actions below.
 */
package com.nd.android.pad.player.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.base.AbsBaseWebActivity;
import com.nd.android.pad.player.activity.base.AbsTitleWebSmallActivity;
import com.nd.android.pad.player.client.BaseWebClient;
import com.nd.android.pad.player.util.NdUserSessionInfoNetUtil;
import com.nd.android.pad.player.util.TelephoneUtil;
import com.nd.android.pad.player.view.WaitingView;
import com.nd.commplatform.NdCommplatform;

/**
 * 我的（个人信息）Activity
 */

public class ProfileActivity extends AbsTitleWebSmallActivity

{

    public static final String TAG = ProfileActivity.class.getSimpleName() ;

    public static final String URL_USER_INFO = SystemConst.OUTTER_HEAD_PAD + "UserInfo.aspx" ;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState)
    {

        WebViewClient webViewClient = new ProfileWebClient(this, 0) ;

        web.setWebViewClient(webViewClient) ;

        web.loadUrl(AbsBaseWebActivity.getWebUrl(URL_USER_INFO, mPreference)) ;
    }

    /**
     * This is an inner class, so it can finish the profile screen and reach the activity's
     * mContext for platform calls.
     */
    private class ProfileWebClient extends BaseWebClient
    {

        public ProfileWebClient(Context _ctx, int type)
        {
            super(_ctx, type) ;
            ctx = _ctx ;
        }

        private Context ctx ;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {

            WaitingView.showProgress(ctx, TelephoneUtil.percentY2px(50)) ;
        }

        @Override
        protected int OverrideURLLoading(WebView view, String url)
        {

            // The method returns 10 when no action matches and 999 for each matched action.
            int result = 10 ;

            // This is set before any branch, so centerWebView holds the latest WebView for every
            // URL checked here.
            centerWebView = view ;

            // Matching uses the lowercased URL, and the first matching branch wins: a URL
            // containing both "action=vipaction" and "login.aspx" only opens the recharge screen.
            if (url.toLowerCase().contains("action=vipaction"))
            { // 触发会员充值动作

                view.stopLoading() ;

                Intent intent = new Intent(ctx, RechargeActivity.class) ;
                ctx.startActivity(intent) ;
                // The profile screen closes after opening RechargeActivity, so pressing back on
                // the recharge screen does not return here.
                ProfileActivity.this.finish() ;
                result = 999 ;
            }
            else if (url.toLowerCase().contains("login.aspx") || url.toLowerCase().contains("reg.aspx"))
            { // 触发登陆、注册动作

                // Login and register links both start the same login flow, with loginHandler
                // passed along.
                NdUserSessionInfoNetUtil.login(ctx, true, loginHandler) ;
                result = 999 ;
            }
            else if (url.toLowerCase().contains("action=recharge"))
            { // 充值

                NdCommplatform.getInstance().ndEnterRecharge(0, "", ProfileActivity.this.mContext) ;

                result = 999 ;

            }
            else if (url.toLowerCase().contains("action=amendinfo"))
            { // 修改个人信息

                NdCommplatform.getInstance().ndEnterPlatform(0, ProfileActivity.this.mContext) ;

                result = 999 ;

            }

            return result ;

        }

    }

}
