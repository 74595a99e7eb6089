/*
 * Holds one key/json row; the shared static column names keep the keys of toContentValues matching
 * the columns that toTableString creates.
 */
package com.dormevio.zhiyue.android.sqlite.model;

import android.content.ContentValues;

import java.io.Serializable;

public class UserInfo implements Serializable {

	public static String _key = "key";
	public static String _json = "json";

	/**
	 * key
	 */
	public String key = "";

	/**
	 * 根据key代表的json内容
	 */
	public String json = "";

	public UserInfo() {

	}

	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put(_key, key);
		cv.put(_json, json);
		return cv;
	}

	public static String toTableString(String tableName) {
		// SQLite fills the autoincrement _id column, so toContentValues leaves it out.
		return "CREATE TABLE IF NOT EXISTS " + tableName
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + _key
				+ " VARCHAR," + _json + " VARCHAR)";
	}

}
