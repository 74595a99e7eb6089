/*
 * Coupon check screen opened for a result. The header shows the coupon's title, the user types a
 * code into the first field, and submit asks CouponAsyncTask to verify it for the item id. Success
 * returns RESULT_OK to the caller's request code and closes the screen. Errors that reach
 * LoadCallback are toasted.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.model.meta.coupon.*;
import com.dormevio.zhiyue.android.view.activity.*;
import com.dormevio.zhiyue.android.view.ayncio.*;

public class CouponManageDetailCheckActivity extends FrameActivity implements View.OnClickListener {

	static final String EXTRA_ITEM_ID = "itemId";
	static final String EXTRA_COUPON = "coupon";

	public static void start(Activity activity, String itemId, CouponItemMeta coupon, boolean verify, int requestCode) {
		activity.startActivityForResult(new Intent(activity, CouponManageDetailCheckActivity.class).putExtra(EXTRA_ITEM_ID, itemId)
				.putExtra(EXTRA_COUPON, coupon), requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form);
		// The coupon extra must be present, or this dereferences null.
		setHeader(((CouponItemMeta) getIntent().getSerializableExtra(EXTRA_COUPON)).getTitle());
		// Only one input is needed.
		findViewById(R.id.edit_second).setVisibility(View.GONE);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		new CouponAsyncTask(getModel()).verifyCoupon(getIntent().getStringExtra(EXTRA_ITEM_ID), text(R.id.edit_first), new LoadCallback<String>() {
			@Override
			protected void onLoaded(String result) {
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
