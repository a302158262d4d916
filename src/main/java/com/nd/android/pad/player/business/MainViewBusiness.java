/*
 * Wraps session and login helpers for a main screen, so callers can get a user id, a session id,
 * the login state or a greeting without handling exceptions. Each getter catches any exception,
 * prints the stack trace and returns its default (an empty string or false), so a failed lookup
 * looks the same as having no session. login and logout pass the caller's Handler through, so
 * their results arrive as messages on that handler rather than as return values.
 */
package com.nd.android.pad.player.business;

import android.content.Context;
import android.os.Handler;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.sessionmanage.NdLoginAction;
import com.nd.android.pad.player.sessionmanage.SessionManage;
import com.nd.android.pad.player.sessionmanage.UserSessionInfo;
import com.nd.android.pad.player.util.NdUserSessionInfoNetUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MainViewBusiness
{
	public static final int HISTORYSHOW_NUMBER = 5;
	
	public MainViewBusiness()
	{
		
	}
	
	public void autologin(Context ctx, android.os.Handler handler)
	{
		try
		{
			// A login action starts only when the stored settings ask for auto-login; otherwise
			// this method does nothing and sends no message to the handler.
			if(NdUserSessionInfoNetUtil.isAutoLogin(ctx))
			{
				NdLoginAction loginAciton = new NdLoginAction(ctx);
				loginAciton.execute(handler);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取登录用户
	 * @param ctx
	 * @return
	 */
	public String getUserName(Context ctx)
	{
		String userName="";
		try
		{
			UserSessionInfo userInfo = SessionManage.getSessionUserInfo();
			if(userInfo != null)
			{
				// Returns the session's user id, not a display name; it stays empty when there is
				// no session.
				userName = userInfo.getUserId();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return userName;
	}
	
	/**
	 * 根据当前时间获取问候语
	 * @param ctx
	 * @return
	 */
	public String getGreetTip(Context ctx)
	{
		 String greetTip = ctx.getString(R.string.main_greet_morning);
		try
		{	
			Calendar cal = Calendar.getInstance(Locale.CHINESE); 
			cal.setTime(new Date());
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			// The hour ranges are half-open: 6–10 is morning, 11–12 noon, 13–17 afternoon, and
			// 18–23 or 0–5 night, so 12:59 gives noon and 13:00 gives afternoon. The last branch
			// covers every remaining hour, so the starting morning text is kept only when reading
			// the time throws.
			if(hour >= 6 && hour < 11)
	    	{
				greetTip = ctx.getString(R.string.main_greet_morning);
	    	}
			else if(hour >= 11 && hour < 13)
	    	{
	    		greetTip = ctx.getString(R.string.main_greet_noon);
	    	}
			else if(hour >=13 && hour < 18)
	    	{
	    		greetTip = ctx.getString(R.string.main_greet_afternoon);
	    	}
			else if(hour >= 18 || hour < 6)
	    	{
	    		greetTip = ctx.getString(R.string.main_greet_night);
	    	}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return greetTip;
	}
	/**
	 * 登录
	 * @param ctx
	 * @param handler
	 */
	public void login(Context ctx, Handler handler)
	{
		NdUserSessionInfoNetUtil.login(ctx, true, handler);
	}
	/**
	 * 登出
	 * @param ctx
	 * @param handler
	 */
	public void logout(Context ctx, Handler handler)
	{
		NdUserSessionInfoNetUtil.logout(ctx, true, handler);
	}
	/**
	 * 获取SessionId
	 * @return
	 */
	public String getSessionId()
	{
		String sessionId = "";
		try
		{
			sessionId = SessionManage.getSessionId();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return sessionId;
	}
	/**
	 * 检测是否登录
	 * @param context
	 * @return
	 */
	public boolean isLogined(Context context)
	{
		boolean isLogined = false;
		try
		{
			isLogined = NdUserSessionInfoNetUtil.isLogined(context);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return isLogined;
	}
}
