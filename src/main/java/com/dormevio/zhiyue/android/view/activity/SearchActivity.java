package com.dormevio.zhiyue.android.view.activity;

import android.os.*;
import android.view.*;
import android.widget.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.api.io.net.*;
import com.dormevio.zhiyue.android.api.model.meta.*;
import com.dormevio.zhiyue.android.utils.*;
import com.dormevio.zhiyue.android.view.ayncio.*;
import com.dormevio.zhiyue.android.view.commen.*;

import java.util.*;

import org.apache.http.*;
import org.apache.http.message.*;

/**
 * Article search screen. The reused form shows one field, and the submit button sends it as the
 * query "q" for the articles collection. Results appear as a list of titles, and tapping a title
 * opens that article through ArticleJumper.
 */
public class SearchActivity extends FrameActivity implements View.OnClickListener {

	GenericListController<VoArticleDetail> listController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form);
		setHeader(getString(R.string.nav_fix_search));
		// Only the first field is needed for a query.
		findViewById(R.id.edit_second).setVisibility(View.GONE);
		listController = new GenericListController<VoArticleDetail>(this, android.R.layout.simple_list_item_1,
				(ListView) findViewById(R.id.list_result), new GenericListController.SetViewCallBack<VoArticleDetail>() {
					@Override
					public void setData(View view, final VoArticleDetail data) {
						((TextView) view).setText(data.getTitle());
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Uses the row's own detail id, captured when the row is bound.
								new ArticleJumper(getActivity()).gotoArticleAction(data.getId());
							}
						});
					}
				});
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Read at click time, before the fetch starts.
		final List<NameValuePair> params = Collections.<NameValuePair>singletonList(new BasicNameValuePair("q", text(R.id.edit_first)));
		new GenericAsyncTask<List<VoArticleDetail>>(new LoadCallback<List<VoArticleDetail>>() {
			@Override
			protected void onLoaded(List<VoArticleDetail> result) {
				// Replaces the previous results. On error the old list stays and LoadCallback
				// shows a toast.
				listController.setData(result);
			}
		}) {
			@Override
			protected List<VoArticleDetail> load() throws Exception {
				return getModel().getContentFetcher().getArray(ZhiyueUrl.data("articles"), params, false, VoArticleDetail.class);
			}
		}.execute();
	}
}
