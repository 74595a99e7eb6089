/*
 * Tagged logcat lines: feed stats at info level, and article build failures at warning level with
 * the stack trace.
 */
package com.dormevio.zhiyue.android.utils.trace;

import android.content.*;
import android.util.*;

/** 事件统计：统计服务不在此重建，写入日志 */
public class ZhiyueEventTrace {

	static final String TAG = "ZhiyueEventTrace";

	public static void feedLoadStat(Context context, String stat) {
		Log.i(TAG, "feed: " + stat);
	}

	public static void foundArticleMakeException(String articleId, Exception e) {
		Log.w(TAG, "article make failed: " + articleId, e);
	}
}
