/*
 * Records user actions. An allowed action id is appended to a string kept on PlayerApplication and
 * also stored as a row in the "action_data" table, which can later be read back in full or
 * cleared. Each method opens its own helper and database and closes the database before returning.
 */
package com.nd.android.pad.player.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.bean.UserActionBean;
import com.nd.android.pad.player.sessionmanage.SessionManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用户操作表
 * 
 */
public class UserActionProvider {
	public static final String USER_ACTION_TABLE = "action_data";
	private static final int VERSION = 1;
	// 包含Action
	private static List<String> includeActionList = new ArrayList<String>();

	static {
        // 需要收集的模块：启动时的网络状态，首页标签，高速下载
        String[] includeActionArray = new String[] { "000", "001", "002", "100", "102", "103", "104" };
		// Only these ids are recorded; insertUserAction drops any other id without touching the
		// string or the table.
		includeActionList = Arrays.asList(includeActionArray);
	}
	
	public static void insertUserAction(String actionId, Context context) {

		if (includeActionList.contains(actionId)) {
			// Elapsed time since PlayerApplication.startTime; e.g. startTime 1000 and now 4500
			// with id "001" appends "|3500,001".
			long nowTime = System.currentTimeMillis();
			// 格式：|时间差,actionId
			PlayerApplication.userActionStr.append("|" +  (nowTime - PlayerApplication.startTime) + "," + actionId);
			insertUserActionDb(actionId, context);
	    }
	}

	public static void insertUserActionDb(String actionId, Context context) {
		PlayerDataBaseHelper helper = new PlayerDataBaseHelper(context, "91PadPlayer", null, VERSION);
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			// id这里简单，使用当前时间的long型
			values.put("id", System.currentTimeMillis());
			// With no session user, the user column gets an empty string.
			if (null != SessionManage.getSessionUserInfo()) {
				values.put("user", SessionManage.getSessionUserInfo().getUserId());
			} else {
				values.put("user", "");
			}
			values.put("time", System.currentTimeMillis());
			values.put("actionId", actionId);
			values.put("version", PlayerApplication.versionName);
			// 暂时定为1
			values.put("number", "1");
			// number is stored as the string "1" and read back with getInt in listAllUserAction.
			db.insert(USER_ACTION_TABLE, "", values);

		} finally {
			db.close();
		}
	}

	/**
	 * 列出所有的用户操作信息
	 * 
	 * @return 用户操作列表
	 */
	public static List<UserActionBean> listAllUserAction(Context context) {
		PlayerDataBaseHelper helper = new PlayerDataBaseHelper(context, "91PadPlayer", null, VERSION);
		SQLiteDatabase db = helper.getReadableDatabase();
		List<UserActionBean> result = new ArrayList<UserActionBean>();
		try {
			// A null projection returns columns in table order, which the index-based reads below
			// rely on: id, user, time, actionId, version, number.
			Cursor cursor = db.query(USER_ACTION_TABLE, null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				UserActionBean bean = new UserActionBean();
				bean.setId(cursor.getLong(0));
				bean.setUser(cursor.getString(1));
				bean.setTime(cursor.getLong(2));
				bean.setFunctionId(cursor.getString(3));
				bean.setVersion(cursor.getString(4));
				bean.setNumber(cursor.getInt(5));
				result.add(bean);
			}
			cursor.close();
		} finally {
			db.close();
		}
		return result;
	}

	/**
	 * 删除所有用户操作记录
	 * @param context
	 */
	public static void removeAllUserAction(Context context) {
		PlayerDataBaseHelper helper = new PlayerDataBaseHelper(context, "91PadPlayer", null, VERSION);
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			// A null where clause deletes every row.
			db.delete(USER_ACTION_TABLE, null, null);
		} finally {
			db.close();
		}
	}
}
