/*
 * Singleton that keeps VIP state in the SYSTEM_SETTING preferences. Each setter writes to the
 * preferences and to the matching field. Each getter reads the preferences until sync() has run
 * once, which happens inside isVipExpire; from then on the getters return the in-memory fields.
 * changeVipState records a new result with the request time set to now, and isVipExpire counts
 * vipRemain seconds from that time.
 */
package com.nd.android.pad.player.sessionmanage;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Vip信息
 */
public class VipInfo {
	/** 是否vip的key值 */
	public static String ISVIP = "isvip";
	/** vip过期时间key值 */
	public static String VIPREMAIN = "vipRemain";
	/** 最后一次更新时间key值 */
	public static String LASTREQUESTDATE = "lastRequestDate";
	/** vip到期时间key值 */
	public static String VIPENDDATE = "vipEndDate";

	private SharedPreferences mPreference = null;
	private static VipInfo vipInfo = null;
	/**
	 * Dates are stored as 14-digit strings in the default time zone.
	 */
	private DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
	
	private boolean sync = false;
	private boolean isVip = false ;
	private long vipRemain=0;
	private Date lastRequestDate;
	private Date vipEndDate;

	private VipInfo(Context context) {
		mPreference = context.getSharedPreferences(
				"SYSTEM_SETTING", Context.MODE_PRIVATE);
		this.sync = false;
	}

	public static VipInfo getInstance(Context context) {
		if (vipInfo == null) {
			vipInfo = new VipInfo(context);
			// Runs only on the first getInstance call, and stores false over any saved isvip
			// value.
			vipInfo.setVip(false);
		}
		return vipInfo;
	}

	/**
	 * 判断是否vip
	 * 
	 * @return：是否vip
	 */
	public boolean isVip() {
		return sync ? isVip : mPreference.getBoolean(ISVIP, false);
	}

	/**
	 *  更新vip状态
	 * @param isVip:是否vip
	 */
	public void setVip(boolean isVip) {
		mPreference.edit().putBoolean(ISVIP, isVip).commit();
		this.isVip = isVip;
	}

	public long getVipRemain() {
		return sync ? vipRemain : mPreference.getLong(VIPREMAIN, 0);
	}

	/**
	 *  设置vip剩余时间
	 * @param vipRemain:vip剩余时间
	 */
	private void setVipRemain(long vipRemain) {
		mPreference.edit().putLong(VIPREMAIN, vipRemain).commit();
		this.vipRemain = vipRemain;
	}

	/**
	 * 获取上次请求vip信息时间
	 * @return：上次请求vip信息时间
	 */
	public Date getLastRequestDate() {
		// Empty or unparseable stored text gives null.
		if(sync){
			return lastRequestDate;
		}
		String lastDateStr = mPreference.getString(LASTREQUESTDATE, "");
		if("".equals(lastDateStr)){
			return null;
		}
		try {
			return df.parse(lastDateStr);
		} catch (ParseException e) {
			return null;
		}

	}

	/**
	 * 设置上次请求vip信息时间
	 * @param lastRequestDate
	 */
	private void setLastRequestDate(Date lastRequestDate) {
		// A null date leaves the old stored string in place but sets the field to null. Once sync
		// has run, the getter returns null.
		if(lastRequestDate != null){
			mPreference.edit().putString(LASTREQUESTDATE, df.format(lastRequestDate)).commit();
		}
		this.lastRequestDate = lastRequestDate ;
	}

	public Date getVipEndDate(){
		if(sync){
			return vipEndDate;
		}
		String lastDateStr = mPreference.getString(VIPENDDATE, "");
		if("".equals(lastDateStr)){
			return null;
		}
		try {
			return df.parse(lastDateStr);
		} catch (ParseException e) {
			return null;
		}
	}
	/**
	 * 设置vip结束日期
	 * @param vipEndDate
	 */
	private void setVipEndDate(Date vipEndDate){
		if(vipEndDate != null){
			mPreference.edit().putString(VIPENDDATE, df.format(vipEndDate)).commit();
		}
		this.vipEndDate = vipEndDate ;
	}
	/**
	 * 从sharedPreference中同步数据
	 */
	private void sync(){
		// Runs once. The getters are called while sync is still false, so they read the
		// preferences. sync is set last for that reason.
		if(!this.sync){
			isVip = isVip();
			vipRemain = getVipRemain();
			lastRequestDate = getLastRequestDate();
			vipEndDate = getVipEndDate();
			sync = true ;
		}
	}

	/**
	 * 更改VIP状态信息
	 * @param isVip
	 * @param vipRemain
	 * @param vipEndDate
	 */
	public void changeVipState(boolean isVip ,long vipRemain,Date vipEndDate){
		setLastRequestDate(new Date());
		setVipRemain(vipRemain);
		setVipEndDate(vipEndDate);
		setVip(isVip);
	}
	/**
	 * 判断是否过期，true表示过期
	 * @return：是否过期
	 */
	public boolean isVipExpire(){
		sync();
		// No recorded request, or 0 seconds remaining, counts as expired.
		if(lastRequestDate == null || vipRemain == 0){
			return true ;
		}
		
		// vipRemain is in seconds. For example, 3600 gives 3600000 ms, so the state expires one
		// hour after the last request.
		return (System.currentTimeMillis() - lastRequestDate.getTime()) > (vipRemain * 1000) ;
	}

}
