/*
 * A feed card reference. The item id is the one value it exposes, and MainFrameContext.gotoArticle
 * uses it to open the article.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.model.meta.article.*;
import com.dormevio.zhiyue.android.model.meta.clip.*;

public class CardMetaAtom {

	public enum ArticleType {
		ARTICLE
	}

	final String itemId;

	public CardMetaAtom(String itemId, Article article, ClipMeta clip, ArticleType articleType) {
		this.itemId = itemId;
	}

	public String getItemId() {
		return itemId;
	}
}
