/*
 * Shows one article as a title and plain text. onCreate loads it through GenericAsyncTask using
 * the id in EXTRA_AID, converts it with ArticleBuilder, and fills the header and text_content. A
 * missing detail shows source_get_error. Subclasses change the source by overriding loadDetail.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.*;
import android.widget.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.api.model.meta.*;
import com.dormevio.zhiyue.android.model.manager.*;
import com.dormevio.zhiyue.android.model.meta.article.*;
import com.dormevio.zhiyue.android.service.*;
import com.dormevio.zhiyue.android.view.activity.*;
import com.dormevio.zhiyue.android.view.ayncio.*;

public class ArticleActivity extends FrameActivity {

	public static final String EXTRA_AID = "aid";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		new GenericAsyncTask<Article>(new LoadCallback<Article>() {
			@Override
			protected void onLoaded(Article article) {
				if (article == null) {
					notice(getString(R.string.source_get_error));
				} else {
					setHeader(article.getTitle());
					((TextView) findViewById(R.id.text_content)).setText(article.getText());
				}
			}
		}) {
			@Override
			protected Article load() throws Exception {
				VoArticleDetail detail = loadDetail(getIntent().getStringExtra(EXTRA_AID));
				// A null detail yields null, which onLoaded handles.
				return detail == null ? null : ArticleBuilder.make(detail, null, ((ZhiyueApplication) getApplication()).getHtmlParserImpl(),
						getModel().getMaxArticleImageWidth());
			}
		}.execute();
	}

	protected VoArticleDetail loadDetail(String id) throws Exception {
		// ArticleInfoLoader turns network errors into null.
		return new ArticleInfoLoader(getModel()).loadArticle(id);
	}
}
