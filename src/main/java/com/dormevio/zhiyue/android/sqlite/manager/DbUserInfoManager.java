package com.dormevio.zhiyue.android.sqlite.manager;

import android.content.Context;
import android.database.Cursor;

import com.dormevio.zhiyue.android.sqlite.model.UserInfo;

import java.util.List;

public class DbUserInfoManager extends DBManager {

	public static final String TABLE_NAME = "user_info";

	public DbUserInfoManager(Context context) {
		super(context);
	}

	/**
	 * 根据key查找相应的用户信息
	 * 
	 * @param tableName
	 * @param key
	 * @return
	 */
	public UserInfo getUserInfo(String tableName, String key) {
		/**
		 * Query public Cursor query (String table, String[] columns,
		 * String selection, String[] selectionArgs, String groupBy, String
		 * having, String orderBy)
		 */
		Cursor cursor = db.query(tableName, null, UserInfo._key + "=?",
				new String[] { key }, null, null, null);
		// Stays null when no row matches the key, so callers must handle a null result.
		UserInfo userInfo = null;
		// Only the first matching row is read; any further rows with the same key are ignored.
		if (cursor.moveToNext()) {
			userInfo = new UserInfo();
			userInfo.key = cursor.getString(cursor
					.getColumnIndex(UserInfo._key));
			userInfo.json = cursor.getString(cursor
					.getColumnIndex(UserInfo._json));
		}
		cursor.close();
		return userInfo;

	}

	/**
	 * 批量增加用户信息
	 * 
	 * @param tableName
	 * @param userInfos
	 */
	public void addUserInfos(String tableName, List<UserInfo> userInfos) {
		// All inserts commit together. If an insert throws, endTransaction runs without
		// setTransactionSuccessful and the whole batch is rolled back.
		db.beginTransaction();
		try {
			for (UserInfo userInfo : userInfos) {
				db.insert(tableName, null, userInfo.toContentValues());
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 添加一条用户信息
	 * 
	 * @param tableName
	 * @param userInfo
	 */
	public void addUserInfo(String tableName, UserInfo userInfo) {
		db.beginTransaction();
		db.insert(tableName, null, userInfo.toContentValues());
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * 根据key删除用户
	 * 
	 * @param key
	 */
	public void deleteUserInfo(String key) {
		// Always deletes from TABLE_NAME, whatever table name the other methods were given.
		db.delete(TABLE_NAME, UserInfo._key + "=?", new String[] { key });
	}
	
}
