package com.nd.android.pad.player.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The player's database (SystemConst.PLAYER_DATABASE): the tables of UserActionProvider and
 * UserFeedbackProvider. Both read rows by column index, so the column order here is the order
 * they read.
 */
public class PlayerDataBaseHelper extends SQLiteOpenHelper {

	public PlayerDataBaseHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + UserActionProvider.USER_ACTION_TABLE
				+ " (id INTEGER, user TEXT, time INTEGER, actionId TEXT, version TEXT, number INTEGER)");
		db.execSQL("CREATE TABLE " + UserFeedbackProvider.USER_FEEDBACK_TABLE
				+ " (id INTEGER, user TEXT, time INTEGER, email TEXT, content TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
