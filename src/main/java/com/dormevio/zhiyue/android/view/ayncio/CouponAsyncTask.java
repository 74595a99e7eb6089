/*
 * Starts background coupon requests through the model's content fetcher, each reporting to its
 * callback through GenericAsyncTask. loadAllShopCoupons fetches the whole coupons array in one
 * request and wraps it in CouponItemMetas; verifyCoupon posts an item id and code to coupon/verify
 * and hands back the raw response text.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.api.io.net.*;
import com.dormevio.zhiyue.android.model.*;
import com.dormevio.zhiyue.android.model.meta.coupon.*;

import java.util.*;

import org.apache.http.*;
import org.apache.http.message.*;

public class CouponAsyncTask {

	public interface CouponListCallback extends GenericAsyncTask.Callback<CouponItemMetas> {
	}

	final ZhiyueModel model;

	public CouponAsyncTask(ZhiyueModel model) {
		this.model = model;
	}

	public void loadAllShopCoupons(CouponListCallback callback) {
		new GenericAsyncTask<CouponItemMetas>(callback) {
			@Override
			protected CouponItemMetas load() throws Exception {
				List<CouponItemMeta> items = model.getContentFetcher().getArray(ZhiyueUrl.data("coupons"), null, false, CouponItemMeta.class);
				// newCount is the full list size, since all coupons arrive in one call; handle
				// receives it as its third argument.
				newCount = items.size();
				return new CouponItemMetas(items);
			}
		}.execute();
	}

	public void verifyCoupon(final String itemId, final String code, GenericAsyncTask.Callback<String> callback) {
		new GenericAsyncTask<String>(callback) {
			@Override
			protected String load() throws Exception {
				return model.getContentFetcher().getContent(ZhiyueUrl.url("coupon/verify"),
						Arrays.<NameValuePair>asList(new BasicNameValuePair("itemId", itemId), new BasicNameValuePair("code", code)));
			}
		}.execute();
	}
}
