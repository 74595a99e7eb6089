/*
 * Starts the activities behind navigation menu entries from the given activity. Plugin and QR-scan
 * entries open their URL with an ACTION_VIEW intent, search opens SearchActivity, and the two
 * publish entries open PostActivity for "contribs" or "products".
 */
package com.dormevio.zhiyue.android.view.navigation.controller;

import android.app.*;
import android.content.*;
import android.net.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.view.activity.*;

public class MenuAction {

	final Activity activity;

	public MenuAction(Activity activity) {
		this.activity = activity;
	}

	public void gotoPlugin(String url, String id, String name) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void gotoQrScan(String url, String id, String name) {
		gotoPlugin(url, id, name);
	}

	public void gotoShareApp(Object obj) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
				activity.getString(R.string.share_app_text));
		// The plain-text share_app_text is sent through a chooser titled nav_fix_share_app, so the
		// user picks the sharing app each time.
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.nav_fix_share_app)));
	}

	public void gotoSearch() {
		activity.startActivity(new Intent(activity, SearchActivity.class));
	}

	public void gotoTougao() {
		PostActivity.start(activity, "contribs");
	}

	public void gotoPublishOrder() {
		PostActivity.start(activity, "products");
	}
}
