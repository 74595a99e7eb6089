/*
 * Events a main feed frame handles, from loading and refreshing to opening an article.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.card.*;

public abstract class IMainFrameEvent {

	public abstract void onArticleStatChanged();

	public abstract void pauseHeadLine();

	public abstract void resumeHeadLine();

	public abstract void loadMore();

	public abstract void load(boolean sameShowType, boolean remote);

	public abstract void refresh(boolean menualRefresh);

	public abstract void destroy(boolean onlyShowType);

	public abstract void gotoArticle(CardMetaAtom articleAndCard);

	/**
	 * Full teardown, done by passing false.
	 */
	public void onDestroy() {
		destroy(false);
	}
}
