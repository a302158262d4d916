/*
 * Shows the VIP recharge page in a WebView and turns its purchase links into platform payments.
 * onCreateAfter loads either the page given in the "URL" extra or the default VIP page. When the
 * page navigates to a pay link, VipRechargeWebClient asks the server for an order number and packs
 * the link's parameters into an NdBuyInfo. It then hands that to showNdBuyPage, which starts the
 * asynchronous payment and reports the outcome with a tip. Login and register links start the
 * login flow instead.
 */
package com.nd.android.pad.player.activity.vip;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.base.AbsBaseWebActivity;
import com.nd.android.pad.player.activity.base.AbsTitleWebSmallActivity;
import com.nd.android.pad.player.client.BaseWebClient;
import com.nd.android.pad.player.util.DocumentHelper;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.NdUserSessionInfoNetUtil;
import com.nd.android.pad.player.util.TelephoneUtil;
import com.nd.android.pad.player.util.TheUtility;
import com.nd.android.pad.player.util.URLControlUtil;
import com.nd.android.pad.player.view.WaitingView;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.entry.NdBuyInfo;

import org.w3c.dom.Document;

/**
 * 充值Activity
 */

public class RechargeActivity extends AbsTitleWebSmallActivity

{
    public static final String TAG = RechargeActivity.class.getSimpleName() ;
 
    public static final String URL_RECHARGE_VIP = SystemConst.OUTTER_HEAD_PAD + "VIP.aspx" ;
    /**
     * This is the base URL of the order request; parameters are appended to a copy in a
     * StringBuffer for each purchase, so this value is not changed.
     */
    public static String URL_SERIAL_NO = SystemConst.OUTTER_HEAD  + "video.ashx/CreateVipOrder";

    @Override
    protected void onCreateAfter(Bundle savedInstanceState)
    {

        WebViewClient webViewClient = new VipRechargeWebClient(this, 0) ;

        web.setWebViewClient(webViewClient) ;

        String url = getIntent().getStringExtra("URL") ;

        // A caller may pass its own page in the "URL" extra; otherwise the default VIP page is
        // used, and either one goes through getWebUrl with the stored preferences.
        web.loadUrl(AbsBaseWebActivity.getWebUrl(url != null ? url : URL_RECHARGE_VIP, mPreference)) ;
    }

    /**
     * 创建充值界面
     * 
     */
    public static void showNdBuyPage(final Context ctx, NdBuyInfo order)
    {

    	NdCommplatform ndCommplatform = NdCommplatform.getInstance();
    	
    	// The payment runs asynchronously; finishPayProcess receives the result code later, and
    	// only code 0 shows the success tip.
    	ndCommplatform.ndUniPayAsyn(order, ctx, new NdMiscCallbackListener.OnPayProcessListener()
    	{
    		
    		@Override
    		public void finishPayProcess(int code)
    		{
    			if(code == 0)
    			{ 
    				TheUtility.showDownloadTip(ctx, R.string.vip_recharge_success);
    			}    
				else
				{
					TheUtility.showDownloadTip(ctx, R.string.vip_recharge_fail);
				}
    		}
		});

    }

    private class VipRechargeWebClient extends BaseWebClient
    {

        public VipRechargeWebClient(Context _ctx, int type)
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

            // The method returns 999 when a purchase or login was started and 7 when the order
            // request or price parsing threw. It returns 10 otherwise, including when the server's
            // code is not "0".
            int result = 10 ;

            centerWebView = view ;

            if (url.toLowerCase().contains("pay.aspx")) // 创建订单流程
            { 
                // Loading of the pay page is stopped so that the order is handled natively.
                view.stopLoading() ;
                String resId = URLControlUtil.getValueFromUrl(url, "ResID") ; // 充值资源ID
                String price = URLControlUtil.getValueFromUrl(url, "price") ; // 充值金额
                String resName = URLControlUtil.getValueFromUrl(url, "ResName") ; // 充值名称

                NdCommplatform complatform = NdCommplatform.getInstance();

                String uid = complatform.getLoginUin(); // 现有登陆用户的UIN
                StringBuffer sb = new StringBuffer(URL_SERIAL_NO);
                // The parameters are appended only when a user is logged in; otherwise the bare
                // order URL is requested.
                if (uid != null)
                {// 设置ResID
                    HttpRemoteRequest.appendAttrValue(sb, "resid", resId);
                    HttpRemoteRequest.appendAttrValue(sb, "uid", uid);
                    HttpRemoteRequest.appendAttrValue(sb, "Platform", "4");
                }
                        
                try
                {
                    // The order request completes before this method returns. The XML reply must
                    // have "code" equal to "0", and its "PrimaryOrderNumber" becomes the order
                    // serial.
                    Document doc = HttpRemoteRequest.getDocumentFromURL(ctx, sb.toString());
                    String code = DocumentHelper.getValByTagName(doc, "code");
                    String serialNo = DocumentHelper.getValByTagName(doc,"PrimaryOrderNumber");
                    if ("0".equals(code) && serialNo != null)
                    {
                        NdBuyInfo buyInfo = new NdBuyInfo();
                        buyInfo.setSerial(serialNo); // 序列号 
                        buyInfo.setCount(1) ; // 购买数量
                        buyInfo.setDesription("熊猫影音充值") ; // 描述
                        buyInfo.setProductId(resId);
                        buyInfo.setProductName(resName); // 商品名
                        // A price of "12.5" gives 12.5 as both the unit and the original price; a
                        // missing or non-numeric price throws, and the catch below returns 7.
                        buyInfo.setProductPrice(Float.parseFloat(price)); // 商品单价
                        buyInfo.setProductOrginalPrice(Float.parseFloat(price)); // 商品原价
                        showNdBuyPage(RechargeActivity.this.mContext, buyInfo);
                        result = 999;

                    }
                }
                catch(Exception e)
                {
                    result = 7;
                }

            }
            else if (url.toLowerCase().contains("login.aspx") || url.toLowerCase().contains("reg.aspx"))
            { // 触发登陆、注册动作
                // Login and register links start the login flow with loginHandler and are reported
                // as handled.
                NdUserSessionInfoNetUtil.login(ctx, true, loginHandler) ;
                result = 999 ;
            }

            return result ;

        }

    }

}
