/*
 * Short-toast helpers used by activities for plain messages, exception text, and the exit prompt
 * taken from the exit_notice string.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.*;
import android.content.*;
import android.widget.*;

import com.dormevio.zhiyue.android.*;

public class Notice {

	public static void notice(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void noticeException(Context context, Exception e) {
		// DataParserException copies its cause's message, so parse errors show the underlying
		// text.
		notice(context, e.getMessage());
	}

	public static void notifyReadyToExit(Activity activity) {
		notice(activity, activity.getString(R.string.exit_notice));
	}
}
