/*
 * Loads products page by page for a clip and status, caching the accumulated list in
 * model.products under clipId + "/" + status. With remote false, a cached list is returned as is.
 * Otherwise the next page is fetched and appended to the cached items, or, with refresh set, a
 * fresh list starts at offset 0.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.api.io.net.*;
import com.dormevio.zhiyue.android.model.*;
import com.dormevio.zhiyue.android.model.meta.order.*;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas.*;

import java.util.*;

import org.apache.http.*;
import org.apache.http.message.*;

public class OrderAsyncTask {

	static final int PAGE_SIZE = 3;

	final ZhiyueModel model;

	public OrderAsyncTask(ZhiyueModel model) {
		this.model = model;
	}

	public void loadClipGroups(final String clipId, final String status, final boolean refresh, final boolean remote,
			GenericAsyncTask.Callback<ProductClipMetas> callback) {
		new GenericAsyncTask<ProductClipMetas>(callback) {
			@Override
			protected ProductClipMetas load() throws Exception {
				ProductClipMetas kept = model.products.get(clipId + "/" + status);
				if (!remote && kept != null) {
					return kept;
				}
				List<ProductMeta> items = new ArrayList<ProductMeta>();
				if (!refresh && kept != null) {
					items.addAll(kept.getItems());
				}
				// The offset is the count already held: with 6 cached items and no refresh the
				// request asks for offset 6, count 3.
				List<ProductMeta> page = model.getContentFetcher().getArray(ZhiyueUrl.data("products"), Arrays.<NameValuePair>asList(
						new BasicNameValuePair("clipId", clipId), new BasicNameValuePair("status", status),
						new BasicNameValuePair("offset", String.valueOf(items.size())), new BasicNameValuePair("count", String.valueOf(PAGE_SIZE))),
						false, ProductMeta.class);
				items.addAll(page);
				newCount = page.size();
				// The second argument is page.size() == PAGE_SIZE: a full page of 3 gives true, a
				// page of 2 gives false.
				ProductClipMetas metas = new ProductClipMetas(items, page.size() == PAGE_SIZE);
				model.products.put(clipId + "/" + status, metas);
				return metas;
			}
		}.execute();
	}
}
