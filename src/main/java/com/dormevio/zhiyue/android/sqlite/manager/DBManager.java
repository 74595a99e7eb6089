/*
 * Base for table managers. The database is opened at construction and shared with subclasses
 * through db.
 */
package com.dormevio.zhiyue.android.sqlite.manager;

import android.content.*;
import android.database.sqlite.*;

import com.dormevio.zhiyue.android.sqlite.*;

public class DBManager {

	protected final SQLiteDatabase db;

	public DBManager(Context context) {
		db = new ZhiyueHelper(context).getWritableDatabase();
	}
}
