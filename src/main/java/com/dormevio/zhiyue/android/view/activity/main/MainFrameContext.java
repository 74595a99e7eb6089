/*
 * Passed to main sub-controllers so they can reach the activity, application, model and inflater
 * without holding each one. Loading progress uses header_progress inside the given page view, not
 * the activity's content.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.*;
import android.view.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.model.*;
import com.dormevio.zhiyue.android.model.meta.card.*;
import com.dormevio.zhiyue.android.utils.*;

public class MainFrameContext {

	public final Activity context;
	final View page;

	public MainFrameContext(Activity context, View page) {
		this.context = context;
		this.page = page;
	}

	public Activity getContext() {
		return context;
	}

	public ZhiyueApplication getApplication() {
		return (ZhiyueApplication) context.getApplication();
	}

	public ZhiyueModel getZhiyueModel() {
		return getApplication().getZhiyueModel();
	}

	public LayoutInflater getInflater() {
		return context.getLayoutInflater();
	}

	public void onBeginLoading() {
		page.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onEndLoading() {
		page.findViewById(R.id.header_progress).setVisibility(View.GONE);
	}

	public void gotoArticle(CardMetaAtom card, MainMeta meta) {
		// Only the card's item id is needed to open the article.
		new ArticleJumper(context).gotoArticleAction(card.getItemId());
	}
}
