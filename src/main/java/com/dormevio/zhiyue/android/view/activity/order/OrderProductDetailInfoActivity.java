/*
 * Product order detail screen: start opens it with the id, and getCollection overrides the
 * superclass hook with the "products" collection.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.*;
import android.content.*;

public class OrderProductDetailInfoActivity extends OrderPlacedDetailActivity {

	public static void start(Activity activity, String id, boolean isGroup, boolean fromOrder) {
		// The intent carries just the id, under the EXTRA_AID key.
		activity.startActivity(new Intent(activity, OrderProductDetailInfoActivity.class).putExtra(EXTRA_AID, id));
	}

	@Override
	protected String getCollection() {
		return "products";
	}
}
