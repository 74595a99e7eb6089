/*
 * Fetches an article detail by id through the model's content fetcher.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.api.io.exception.*;
import com.dormevio.zhiyue.android.api.io.net.*;
import com.dormevio.zhiyue.android.api.model.meta.*;
import com.dormevio.zhiyue.android.model.*;

import org.apache.http.*;

public class ArticleInfoLoader {

	final ZhiyueModel model;

	public ArticleInfoLoader(ZhiyueModel model) {
		this.model = model;
	}

	public VoArticleDetail loadArticle(String aid) throws DataParserException {
		try {
			return model.getContentFetcher().getValue(ZhiyueUrl.data("articles", aid), null, false, VoArticleDetail.class);
		} catch (HttpException e) {
			return null;
		}
	}
}
