/*
 * A WebViewClient that shows a waiting indicator while pages load, ignores repeated taps, and
 * sends each link through a chain of checks before the WebView may load it.
 * shouldOverrideUrlLoading first calls the overridable OverrideURLLoading hook, which returns an
 * integer code. That code, the hasLoadWeb flag and the URL then decide whether the link is
 * swallowed, downloaded as an APK, reloaded in place, opened outside the app, opened in a new
 * content viewer, or left to getReturnTrueOrFalse. Subclasses change behaviour by overriding those
 * two hooks. Load errors replace the page with a bundled error page that can retry the failed URL
 * through a script bridge.
 */
package com.nd.android.pad.player.client;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.android.pad.player.activity.common.CommonContentViewerActivity;
import com.nd.android.pad.player.activity.dialog.SoftUpdateDialog;
import com.nd.android.pad.player.util.LogUtil;
import com.nd.android.pad.player.util.TheUtility;
import com.nd.android.pad.player.view.WaitingView;

public class BaseWebClient extends WebViewClient 
{
	private static final String TAG = "BaseWebClient";
	
	/**
	 * A subclass returns this code from OverrideURLLoading when it has handled the link itself;
	 * shouldOverrideUrlLoading then returns true.
	 */
	public static final int LOAD_CONSUME = 999;
	
	public ProgressDialog waitDialog = null;
	public Context ctx = null;
	
	public WebView 	centerWebView = null;	//中心内容显示区
	public String	actionTag = "";
	public String	remoteURL = "";
	public int		appType = -1;
	
	/**
	 * Set when the first page finishes loading; until then, same-path reloads and the
	 * content-viewer branch are skipped.
	 */
	public boolean	hasLoadWeb = false;
	private String 	lastUrl = null;
	private long 	lastTime = 0;
	/**
	 * Counts resource loads since the last page finish or in-place reload.
	 */
	private int 	count = 0;
	
	public String getActionTag() {
		return actionTag;
	}

	public String getRemoteURL() {
		return remoteURL;
	}

	public BaseWebClient(Context _ctx, int type)
	{
		super();
		ctx = _ctx;
		appType = type;
	}

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) 
    {
    	WaitingView.showProgress(ctx);
        LogUtil.w(TAG,"onPageStarted   "+url);
    }
	
	@Override
	public void onLoadResource(WebView view, String url) {
		LogUtil.w(TAG,"onLoadResource   "+url);
		// The spinner is dismissed at the second resource load instead of waiting for
		// onPageFinished. Starting from 0, the first load gives 1 and does nothing; the second
		// gives 2, which cancels the spinner and sets the count to -99, so it cannot fire again
		// until the count is reset to 0.
		count++;
		if(count > 1)
		{
			WaitingView.cancelProgress();
			count = -99;
		}
	}
	
	
    @Override
    public void onPageFinished(WebView view, String url) 
    {
    	LogUtil.w(TAG,"onPageFinished   "+url);
    	count = 0;
    	WaitingView.cancelProgress();
		hasLoadWeb = true;
    }
    
    protected void doBeforWhenLoading()
    {
    	
    }
    
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		LogUtil.w("shouldOverrideUrlLoading", url);
		
		boolean result = false;
		// Taps on email addresses or phone numbers are consumed here, so the WebView never
		// navigates to them.
		if((view.getHitTestResult().getType() == WebView.HitTestResult.EMAIL_TYPE) || (view.getHitTestResult().getType() == WebView.HitTestResult.PHONE_TYPE))
			return true;
		
		// 两秒内重复点击同一链接时忽略
		long time = System.currentTimeMillis();
        // The same URL tapped again within 2000 ms is consumed, and the timestamp is refreshed, so
        // a series of rapid taps stays ignored as long as each one comes within 2 s of the
        // previous tap.
        if (url.equals(lastUrl) && time - lastTime < 2000) {
        	lastUrl = url;
            lastTime = time;
            return true;
        }
        lastUrl = url;
        lastTime = time;
        
    	doBeforWhenLoading();
		
		// The hook may itself start downloads or activities; its code is also passed to TheUtility
		// before any branch below runs.
		int requestResult = OverrideURLLoading(view,url);
		TheUtility.doAfterWhenLoading(view.getContext(), requestResult);
		
		// These codes end handling at once. In the checks below, the first match wins, so their
		// order decides the outcome.
		if(requestResult == LOAD_CONSUME||requestResult==3||requestResult==9||requestResult==4)
		{
			return true;
		}
		
		String baseUrl = view.getOriginalUrl();
		if(url.contains(".apk"))
		{
			SoftUpdateDialog.downApkFromUrl(ctx, url, false);
			return true;
		}
		
		// Once a page has loaded, a link whose path matches the page's original URL, ignoring the
		// query, reloads in this same WebView.
		if(hasLoadWeb && isTheSamePath(url,baseUrl))
		{
			count = 0;
			view.loadUrl(url);
			return true;
		}
		
		// Links to these two external hosts are handed to whatever app handles ACTION_VIEW instead
		// of loading here.
		if(url.contains("sina.com") || url.contains("renren.com"))
		{
			Intent local_ls_intent = new Intent(Intent.ACTION_VIEW);
            local_ls_intent.setData(Uri.parse(url));
			ctx.startActivity(local_ls_intent);
			return true;
		}
		
		// The base hook returns 10, so by default any other link after the first load opens in a
		// separate viewer activity, with the app type and the originating URL as extras.
		if(hasLoadWeb && requestResult==10)
		{
			Intent intent = new Intent(ctx,CommonContentViewerActivity.class);
			intent.putExtra("URL",url);
			intent.putExtra("TYPE", appType);
			intent.putExtra("BASEURL", baseUrl);
			ctx.startActivity(intent);
			return true;
		}
		
		if(requestResult==100)
		{
			count = 0;
			view.loadUrl(url);
			return true;
		}
		
		result = getReturnTrueOrFalse(ctx, requestResult, hasLoadWeb, baseUrl, url, appType);
		
		return result;
	}
	
    /**
     * Compares the parts before the first '?', so 'a/b.aspx?x=1' and 'a/b.aspx?y=2' match. A '?'
     * at index 0 is not stripped, and a null argument gives false.
     */
    public static boolean isTheSamePath(String newURL, String url) 
    {
    	boolean result = false;
    	if((newURL != null) && (url != null))
    	{
	    	String orginURL = new String(newURL);
	    	String oldurl = new String(url);
	    	int index = newURL.indexOf("?");
	    	if(index > 0)
	    	{
	    		orginURL = newURL.substring(0, index);
	    	}
	    	index = url.indexOf("?");
	    	if(index > 0)
	    	{
	    		oldurl = url.substring(0, index);
	    	}
	    	
	    	result = orginURL.equals(oldurl);
    	}
    	
		return result;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) 
	{
		// The failing URL is kept on the view's tag and in the bridge object. History is cleared
		// so that going back does not return to the failed page.
		super.onReceivedError(view, errorCode, description, "file:///android_asset/error.html");
		String url = view.getUrl();
		// A new bridge named 'error' is registered on each error; the error page can call
		// error.refresh() to retry the failing URL.
		EventListenerForJS listenerForJS = new EventListenerForJS(view,failingUrl);
		view.addJavascriptInterface(listenerForJS, "error");
		view.clearHistory();
		view.loadUrl("file:///android_asset/error.html");
		view.setTag(failingUrl);
	}
    
	protected int OverrideURLLoading(WebView view, String url) 
	{
		// The default hook shows the spinner and returns 10, which sends the link to the content
		// viewer once a page has loaded.
		WaitingView.showProgress(ctx);
		return 10;
	}

	protected boolean getReturnTrueOrFalse(Context ctx, int requestResult, boolean hasLoadWeb, String originURL, String url, int type)
	{
		return getReturnTrueOrFalse();
	}

	protected boolean getReturnTrueOrFalse()
	{
		return false;
	}

        final class EventListenerForJS 
    {
        String url = null;
        WebView view = null;
        public EventListenerForJS(WebView view,String url) 
        {
            this.view = view;
            this.url = url;
        }
        @JavascriptInterface
        public void refresh() 
        {
            // 脚本在 JavaBridge 线程上调用，WebView 只能在它自己的线程上使用
            view.post(new Runnable() {
                public void run() {
                    view.loadUrl(url);
                }
            });
        }
    }
}
