/*
 * Shows a placed order on ArticleActivity's screen, loading the detail from the "orders"
 * collection by the id put in EXTRA_AID.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.*;
import android.content.*;

import com.dormevio.zhiyue.android.api.io.net.*;
import com.dormevio.zhiyue.android.api.model.meta.*;
import com.dormevio.zhiyue.android.view.activity.article.*;

public class OrderPlacedDetailActivity extends ArticleActivity {

	public static void start(Activity activity, String id, String type) {
		activity.startActivity(new Intent(activity, OrderPlacedDetailActivity.class).putExtra(EXTRA_AID, id));
	}

	protected String getCollection() {
		return "orders";
	}

	@Override
	protected VoArticleDetail loadDetail(String id) throws Exception {
		// Unlike ArticleInfoLoader, this lets HTTP errors propagate, so LoadCallback shows them as
		// toasts.
		return getModel().getContentFetcher().getValue(ZhiyueUrl.data(getCollection(), id), null, false, VoArticleDetail.class);
	}
}
