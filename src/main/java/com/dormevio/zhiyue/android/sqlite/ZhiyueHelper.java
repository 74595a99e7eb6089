/*
 * Opens the app's SQLite database and, on first creation, builds the user-info table from the DDL
 * that UserInfo generates, using the table name held by DbUserInfoManager.
 */
package com.dormevio.zhiyue.android.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.sqlite.manager.DbUserInfoManager;
import com.dormevio.zhiyue.android.sqlite.model.UserInfo;

public class ZhiyueHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "zhiYue.db";
	private static final int DATABASE_VERSION = 1;

	public ZhiyueHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 添加用户信息表
		db.execSQL(UserInfo.toTableString(DbUserInfoManager.TABLE_NAME));
	}

	/**
	 * Empty, so raising the version number leaves existing tables unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
