/*
 * A video-centre WebViewClient that turns special links into app actions: single or batch
 * downloads, login, VIP prompts, paid purchases, playback and list reloads. OverrideURLLoading
 * parses each URL into a URLItem and picks a branch by its action or by substrings of the
 * lowercased URL. It returns LOAD_CONSUME when it acted, 100 to reload in place, 7 when a caught
 * exception occurs, or 10 to fall back to the base routing. The handled field records whether a
 * download branch ran and becomes the fallback answer of getReturnTrueOrFalse. Before a file is
 * queued, downloads fetch the album XML and store the album's directory, cover and config. After
 * login, loginHandler reloads the current page with a fresh session id.
 */
package com.nd.android.pad.player.client;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.player.VideoPlayerActivity;
import com.nd.android.pad.player.activity.vip.RechargeActivity;
import com.nd.android.pad.player.bean.Album;
import com.nd.android.pad.player.bean.ItemType;
import com.nd.android.pad.player.bean.URLItem;
import com.nd.android.pad.player.download.FileFetchUtil;
import com.nd.android.pad.player.sessionmanage.SessionManage;
import com.nd.android.pad.player.thread.GetImageThread;
import com.nd.android.pad.player.util.DocumentHelper;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.NdUserSessionInfoNetUtil;
import com.nd.android.pad.player.util.TheUtility;
import com.nd.android.pad.player.util.URLControlUtil;
import com.nd.android.pad.player.xmlUtil.XMLParse;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.entry.NdBuyInfo;

import java.io.File;
import java.util.List;

import javax.xml.parsers.FactoryConfigurationError;

import org.w3c.dom.Document;

/**
 * 视频中心的WEB Client
 */
public class VideoWebClient extends BaseWebClient 
{
    public static final String TAG = "VideoWebClient";
    private Context mContext;
    /**
     * Reset on every call and set true only by the two download branches; getReturnTrueOrFalse
     * returns it.
     */
    boolean handled = false;
    /**
     * The URLItem parsed from the most recent link.
     */
    private URLItem item = null;
    
    public VideoWebClient(Context _ctx, int type)
    {
        super(_ctx, type);
        mContext = _ctx;
    }
    
    private int processSingleDownload(WebView view, URLItem item)
    {
    	// Stays 7 if an exception is thrown before result is reassigned; the catch block leaves
    	// result as it was.
    	int result = 7;
		
    	String Album_URL=getAlbumUrl(item.getAlbumId());
		Document doc = null;
		String code = null;
		try 
		{
			doc = HttpRemoteRequest.getDocumentFromURL(ctx,Album_URL);
			code = DocumentHelper.getValByTagName(doc, "code");
			// Only code "0" means the album response is usable; any other code returns 10 so that
			// the base class routes the link.
			if ("0".equals(code)) 
			{
				Album albumTemp = writeAlbumInfo(mContext, doc);
				item.setCname(albumTemp.getAlbumName());
				// The tip names the download by the server's album name plus the item's file
				// order. A -1 from the downloader is the case announced as queued, and
				// LOAD_CONSUME is returned whatever the download returned.
				result = FileFetchUtil.downloadFileWeb(ctx,item);
				TheUtility.doAfterWhenLoading(ctx, result);
				if(result==-1)
				{
					TheUtility.showDownloadTip(ctx,item.getCname()+item.getFileorders()+"成功加入下载队列");
				}
				result = LOAD_CONSUME;
			}
			else
			{
				result = 10;
			}
		}
		catch (Exception e) 
		{
			
		}
		return result;
    }

    private int processMultiDownload(WebView view, String Album_URL)
    {
    	int result = 7;
		
		try 
		{
			Document doc = HttpRemoteRequest.getDocumentFromURL(ctx,Album_URL);
			List<String> list = DocumentHelper.getValsByTagName(doc, "url");
			if(list!= null)
			{
				// Each url element in the album document is parsed and downloaded in turn on the
				// calling thread. The per-item results are discarded, and the batch reports
				// LOAD_CONSUME.
				for(String childurl : list)
				{
					URLItem item  = URLControlUtil.getURLItem(childurl, ItemType.VIDEO);
					processSingleDownload(view, item);
				}
				result = LOAD_CONSUME;
			}
			else
			{
				result = 10;
			}
		}
		catch (Exception e) 
		{
			
		}
		return result;
    }

    
	@Override
	protected int OverrideURLLoading(WebView view, String url)
	{
		// The view is remembered so that loginHandler and getUrl can reload it after login.
		centerWebView = view;
		handled = false;

		int result = 10;

		remoteURL = url;
		
		ItemType itemType = ItemType.VIDEO;
		item  = URLControlUtil.getURLItem(url, itemType);
		// The lowercased copy is used only for substring tests; the original url is passed on
		// unchanged.
		String urlTemp = url.toLowerCase();
		
		// Action-based checks come before page-name substrings, and the first matching branch
		// either returns or sets result.
		if((item != null) && item.getAction().equals("download"))
		{
			handled = true;
			view.stopLoading();
			result = processSingleDownload(view, item);
		}
		else if((item != null) && item.getAction().equals("multidownload"))
		{
			handled = true;
			view.stopLoading();
			result = processMultiDownload(view, url);
		}
		else if(urlTemp.contains("login.aspx") || urlTemp.contains("reg.aspx")) // 需要登录的网页, 根据不同的Action进行处理
		{	
			// Login reports to loginHandler. The link itself is consumed, and the current page
			// reloads with a session id once a message with what 0 arrives.
			NdUserSessionInfoNetUtil.login(ctx,true, loginHandler);
			return LOAD_CONSUME;
		}
		else if("vipaction".equals(URLControlUtil.getValueFromUrl(url,"action")))
		{
			String serialtype = URLControlUtil.getValueFromUrl(url,"serialtype");
			int title;
			int message;
			
			// serialtype "2" selects the extend texts and "1" the expired texts; anything else,
			// including a missing value, shows the apply texts. Confirming opens the recharge
			// screen, and cancel just closes the dialog.
			if("2".equals(serialtype))
			{
				title = R.string.vip_title_extend;
				message = R.string.vip_extend_tip;
			}
			else if("1".equals(serialtype))
			{
				title = R.string.vip_title_expired;
				message = R.string.vip_expired_tip;
			}
			// 默认为开通
			else 
			{
				title = R.string.vip_title_apply;
				message = R.string.vip_apply_tip;
			}
			new AlertDialog.Builder(ctx)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(R.string.vip_button_apply, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					
					Intent intent = new Intent(ctx,RechargeActivity.class);
					ctx.startActivity(intent);
				}
			})
			.setNegativeButton(R.string.common_button_cancel, null)
			.create()
			.show();
			return LOAD_CONSUME;
		}
		else if((item!=null)&&(item.getAction().equals("unsinglepay")))
		{
			view.stopLoading();
			String resId = URLControlUtil.getValueFromUrl(url,"ResID");
			String price = URLControlUtil.getValueFromUrl(url,"price");
			String resName = URLControlUtil.getValueFromUrl(url,"ResName");
			
			String uid = NdCommplatform.getInstance().getLoginUin();

			// Builds the order request. When the platform reports no login uin, the base URL is
			// requested with no parameters.
			StringBuffer sb = new StringBuffer(RechargeActivity.URL_SERIAL_NO);
			if(uid != null)
			{
				HttpRemoteRequest.appendAttrValue(sb, "ordertype", "1");
				HttpRemoteRequest.appendAttrValue(sb, "resid", resId);
				HttpRemoteRequest.appendAttrValue(sb, "price", price);
				HttpRemoteRequest.appendAttrValue(sb, "resname", resName);
				HttpRemoteRequest.appendAttrValue(sb, "uid", uid);
				HttpRemoteRequest.appendAttrValue(sb, "Platform", "4");
			}
			
			
			try 
			{
				Document doc = HttpRemoteRequest.getDocumentFromURL(ctx,sb.toString());
				String code = DocumentHelper.getValByTagName(doc, "code");
				String serialNo = DocumentHelper.getValByTagName(doc, "PrimaryOrderNumber");
				
				// The purchase page opens only for code "0" with an order number; any other
				// response falls through to 10. A price that Float.parseFloat cannot read throws
				// into the catch, which returns 7.
				if("0".equals(code)&&(serialNo!=null))
				{
					NdBuyInfo buyInfo = new NdBuyInfo();
					buyInfo.setSerial(serialNo);
					buyInfo.setCount(1);
					buyInfo.setDesription("熊猫影音单片购买");
					buyInfo.setProductId(resId);
					buyInfo.setProductName(resName);
					buyInfo.setProductPrice(Float.parseFloat(price));
					buyInfo.setProductOrginalPrice(Float.parseFloat(price));
					RechargeActivity.showNdBuyPage(ctx, buyInfo);
					// Records, in an application-wide field, the time the purchase page was
					// opened.
					PlayerApplication.refreshTime = System.currentTimeMillis();
					return LOAD_CONSUME;
				}
			}
			catch(Exception e)
			{
				return 7;
			}
			return 10;
		}
		else if(item!=null&&item.getAction().equals("singlepay"))
		{
			try 
			{
				String tempDoc = HttpRemoteRequest.sendRequest(ctx,remoteURL);
				String playerUrl = tempDoc.substring(tempDoc.indexOf("http://"));
				if(playerUrl!=null&&!"".equals(playerUrl))
				{
					Intent intent = new Intent(mContext,VideoPlayerActivity.class);
					intent.setData(Uri.parse(playerUrl));
					mContext.startActivity(intent);
					return LOAD_CONSUME;
				}
				else{
					result = 10;
				}
		}
		catch (Exception e) 
		{
			return 7;
		}
		
			
		}
		else if(item!=null&&item.getAction().equals("online"))
		{
			Intent intent = new Intent(mContext,VideoPlayerActivity.class);
			intent.setData(Uri.parse(url));
			mContext.startActivity(intent);
			return LOAD_CONSUME;
		}		
		else if(urlTemp.contains("videolist.aspx") || urlTemp.contains("videolist2.aspx") 
					|| urlTemp.contains("rank.aspx") || urlTemp.contains("rank2.aspx")) // 显示列表, 由外界第一次显示时进行
		{
			// 100 makes the base class reset its resource counter and load the URL in this same
			// view.
			return 100;
		}
		else if(urlTemp.contains("action="))
		{// 如果是action的html链接
			
			// 系统不支持的action直接消费
			if(item != null && item.getAction()!=null&&!"".equals(item.getAction())
					&& !SystemConst.supportAction.contains(item.getAction()))
			{
				return LOAD_CONSUME;
			}
		}
		
		return result;
	}
	
	/**
	 * Parses the album, makes sure the ordered-video directory and a subdirectory named after the
	 * album exist, and starts a background cover download when the cover file is missing. The
	 * config XML is written only when it does not exist yet, so existing files are kept. The album
	 * is returned with its directory set.
	 */
	public static Album writeAlbumInfo(Context ctx, Document doc)
			throws FactoryConfigurationError {
		Album album = parseXMLToAlbum(ctx, doc);
		File orderVidoPath = new File(SystemConst.ORDERVIDEO_PATH);
		if (!orderVidoPath.exists())
			orderVidoPath.mkdirs();

		File albumDir = new File(
				SystemConst.ORDERVIDEO_PATH + album.getAlbumName());
		// The album name comes from the server response, so this check runs before any album
		// directory is created and throws when the name resolves outside the base directory.
		if (!isWithinDirectory(orderVidoPath, albumDir))
			throw new IllegalArgumentException("Invalid album name: " + album.getAlbumName());
		if (!albumDir.exists())
			albumDir.mkdirs();
		album.setAlbumDirectory(albumDir);
		String albumPath = XMLParse.getCoverFilePath(album);
		File albumImg = new File(albumPath);
		// 如果该专辑的封面图片不存在，则直接下下来
		if (!albumImg.exists()) {
			new Thread(new GetImageThread(ctx, album.getAlbumURL(), albumPath))
					.start();
		}
		File configFile = XMLParse.getAlbumConfigFile(albumDir, "xml");
		if (!configFile.exists()) {
			XMLParse.writeAlbum(album, albumDir.getAbsolutePath());
		}
		return album;
	}
	
	private static boolean isWithinDirectory(File base, File child)
	{
		try
		{
			String basePath = base.getCanonicalPath();
			String childPath = child.getCanonicalPath();
			// Canonical paths resolve ".." and links. A child passes only if it equals the base or
			// starts with the base plus a separator, so "/x/videos2" is not inside "/x/videos". An
			// IOException counts as outside.
			return childPath.equals(basePath)
					|| childPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
		}
		catch (java.io.IOException e)
		{
			return false;
		}
	}
	
	public static String getAlbumUrl(String id) 
	 {
	        
	     // Adds fixed query values, the current session id and the album id to the common extended
	     // entry URL.
	     StringBuffer sb = new StringBuffer(SystemConst.COMMON_EXTEND_URL_ENTRY);
	        HttpRemoteRequest.appendAttrValue(sb, "qt", "1000");
	        HttpRemoteRequest.appendAttrValue(sb, "mt", "9");
	        HttpRemoteRequest.appendAttrValue(sb, "sessionId", SessionManage.getSessionId());
	        HttpRemoteRequest.appendAttrValue(sb, "productId", "28");
	        HttpRemoteRequest.appendAttrValue(sb, "id", id);
	        
	     return sb.toString();
	 }

	@Override
	protected boolean getReturnTrueOrFalse() 
	{
		// A download link that ended with a non-consuming code still returns true, so the WebView
		// does not load it; other links return false and load normally.
		return handled;
	}
    
    public static Album parseXMLToAlbum(Context ctx, Document doc)
	{	
		Album album = new Album();
		String albumID = DocumentHelper.getValByTagName(doc, "id");  
		String albumName = DocumentHelper.getValByTagName(doc, "name");  
		String actor = DocumentHelper.getValByTagName(doc, "actor");  
		String aliasName = DocumentHelper.getValByTagName(doc, "aliasname");  
		String cateName = DocumentHelper.getValByTagName(doc, "catename");
		String director = DocumentHelper.getValByTagName(doc, "director");
		String count = DocumentHelper.getValByTagName(doc, "count");
		String size = DocumentHelper.getValByTagName(doc, "size");
		String fileuploadnum = DocumentHelper.getValByTagName(doc, "fileuploadnum");
		String introduction = DocumentHelper.getValByTagName(doc, "introduction");
		String language = DocumentHelper.getValByTagName(doc, "language");
		String picUrl = DocumentHelper.getValByTagName(doc, "picUrl");
		String playTime = DocumentHelper.getValByTagName(doc, "playtime");
		
		try
		{
			// count and fileuploadnum are replaced by formatted labels only when they parse as
			// integers; otherwise the raw text is kept.
			int countInt = Integer.parseInt(count);
			count = ctx.getString(R.string.video_label_count,countInt);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{
			int fileuploadnumInt = Integer.parseInt(fileuploadnum);
			fileuploadnum = ctx.getString(R.string.video_label_update,fileuploadnumInt);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		album.setAlbumID(albumID);
		// The name is trimmed because writeAlbumInfo also uses it as the album's directory name.
		album.setAlbumName(albumName.trim());
		album.setActor(actor);
		album.setAliasName(aliasName);
		album.setCateName(cateName);
		album.setDirector(director);
		album.setCount(count);
		album.setSize(size);
		album.setUpdate(fileuploadnum);
		album.setIntroduce(introduction);
		album.setLanguage(language);
		album.setAlbumURL(picUrl);
		album.setPlayTime(playTime);
		return album;
	}	
    private Handler loginHandler = new Handler()
    {
    	@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
				// A message with what 0 reloads the view remembered by OverrideURLLoading; other
				// messages are ignored.
				case 0:
					centerWebView.loadUrl(getUrl());
					break;
			}
			super.handleMessage(msg);
		}
    };
    
    public String getUrl()
    {
    	// Any existing sessionid parameter is removed first, so '?a=1&sessionid=x&b=2' becomes
    	// '?a=1&b=2'. The current id is then appended, so repeated logins do not stack session
    	// ids. The match is case-sensitive.
    	StringBuffer sb = new StringBuffer(centerWebView.getUrl().replaceAll("(?<=[?&])sessionid=[^&#]*&?", ""));
    	String sessionId = SessionManage.getSessionId();
    	if(sessionId != null)
		{
			HttpRemoteRequest.appendAttrValue(sb, "sessionid" ,sessionId);
		}
    	
    	return sb.toString();
    }
    
}
