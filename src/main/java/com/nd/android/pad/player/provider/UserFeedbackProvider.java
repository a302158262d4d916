/*
 * Stores, lists and deletes rows in the "user_feedback" table of the "91PadPlayer" database. Each
 * call opens its own helper and database and closes the database before returning.
 */
package com.nd.android.pad.player.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.android.pad.player.bean.UserFeedbackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户反馈
 * 
 *
 */
public class UserFeedbackProvider {
	
	public static final String USER_FEEDBACK_TABLE = "user_feedback";
	private static final int VERSION = 1;
	/**
	 * 插入一条反馈
	 * @param userFeedbackBean
	 * @param context
	 */
	public static void insertUserFeedback(UserFeedbackBean userFeedbackBean, Context context){

		PlayerDataBaseHelper helper = new PlayerDataBaseHelper(
				context,
				"91PadPlayer",
				null,
				VERSION);
		SQLiteDatabase db = helper.getWritableDatabase();
		// The bean's values are bound as arguments, so the feedback text is passed as data rather
		// than spliced into the SQL.
		db.execSQL("INSERT INTO user_feedback(id,user,time,email,content) values (?,?,?,?,?);",
				new Object[] {
				userFeedbackBean.getId(),
				userFeedbackBean.getUser(),
				userFeedbackBean.getTime(),
				userFeedbackBean.getEMail(),
				userFeedbackBean.getContent() });
		db.close();
	}
	
	public static List<UserFeedbackBean> getAllUserFeedBack(Context context){
		PlayerDataBaseHelper helper = new PlayerDataBaseHelper(
				context,
				"91PadPlayer",
				null,
				VERSION);
		SQLiteDatabase db = helper.getReadableDatabase();
		
		// Columns are read by position below, so this relies on the table order: id, user, time,
		// email, content.
		Cursor cursor = db.rawQuery("SELECT * FROM " + USER_FEEDBACK_TABLE, null);
		
		List<UserFeedbackBean> userFeedbackBeans = new ArrayList<UserFeedbackBean>();
		// An empty table yields an empty list.
		while(cursor.moveToNext()){
			UserFeedbackBean userFeedBackBean = new UserFeedbackBean();
			userFeedBackBean.setId(cursor.getLong(0));
			userFeedBackBean.setUser(cursor.getString(1));
			userFeedBackBean.setTime(cursor.getLong(2));
			userFeedBackBean.setEMail(cursor.getString(3));
			userFeedBackBean.setContent(cursor.getString(4));
			userFeedbackBeans.add(userFeedBackBean);
		}
		cursor.close();
		
		db.close();
		return userFeedbackBeans;
		
	}
	
	public static boolean deleteUserFeedBack(Context context, long id){
		PlayerDataBaseHelper helper = new PlayerDataBaseHelper(
				context,
				"91PadPlayer",
				null,
				VERSION);
		SQLiteDatabase db = helper.getWritableDatabase();
		// Deletes the row with the given id and returns true whatever the number of rows removed.
		db.execSQL("DELETE FROM "+ USER_FEEDBACK_TABLE + " where id=?", new Object[] { id });
		db.close();
		return true;
	}
}
