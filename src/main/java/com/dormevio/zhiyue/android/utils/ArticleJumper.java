/*
 * Opens ArticleActivity for an article id, passed under ArticleActivity.EXTRA_AID. That activity
 * reads the id in onCreate to load the detail.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.*;
import android.content.*;

import com.dormevio.zhiyue.android.view.activity.article.*;

public class ArticleJumper {

	final Activity activity;

	public ArticleJumper(Activity activity) {
		this.activity = activity;
	}

	public void gotoArticleAction(String aid) {
		activity.startActivity(new Intent(activity, ArticleActivity.class).putExtra(ArticleActivity.EXTRA_AID, aid));
	}
}
