/*
 * Builds a displayable Article from a fetched detail. The id and title are copied, and the HTML
 * content becomes trimmed plain text through the given HtmlParser.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication.*;
import com.dormevio.zhiyue.android.api.model.meta.*;
import com.dormevio.zhiyue.android.model.meta.article.*;
import com.dormevio.zhiyue.android.model.meta.clip.*;

public class ArticleBuilder {

	public static Article make(VoArticleDetail detail, ClipMeta clip, HtmlParser htmlParser, int maxImageWidth) {
		return new Article(detail.getId(), detail.getTitle(), htmlParser.parse(detail.getContent()));
	}
}
