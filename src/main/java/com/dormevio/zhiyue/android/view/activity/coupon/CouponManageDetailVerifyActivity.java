/*
 * Shows a merchant's coupons with taken and used counts, and opens a verification screen when a
 * row is tapped. The list controller calls loadNew, which fetches every shop coupon through
 * CouponAsyncTask and fills the list, showing a header progress bar while it waits. Paging is off.
 * If the verification screen returns RESULT_OK for REQUEST_VERIFY_SUCCESS, this screen closes too.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.ayncio.CouponAsyncTask;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.GenericLoadMoreListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.List;

/**
 * 商家优惠券列表，点击进入验证
 */
public class CouponManageDetailVerifyActivity extends FrameActivity {

	static final int REQUEST_VERIFY_SUCCESS = 0;
	static final int REQUEST_VERIFY_FAILED = 1;

	View topView;

	GenericLoadMoreListController<CouponItemMeta> listController;
	CouponAsyncTask couponAsyncTask;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity,
				CouponManageDetailVerifyActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generic_list);
		// The argument false is passed to the sliding-menu setup inherited from FrameActivity.
		super.initSlidingMenu(false);

		// The progress bar starts hidden; loadData shows it while a request runs.
		findViewById(R.id.header_progress).setVisibility(View.GONE);
		((TextView) findViewById(R.id.text_header_title))
				.setText(R.string.vip_center_coupon_manage);

		// Created before initActivityView, so any loadNew callback from the list controller finds
		// the task already set.
		couponAsyncTask = new CouponAsyncTask(
				(((ZhiyueApplication) getApplicationContext())
						.getZhiyueModel()));

		initActivityView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as cancel, leaves the list open.
		if (requestCode == REQUEST_VERIFY_SUCCESS
				&& resultCode == Activity.RESULT_OK) {
			finish();
		}
	}

	private void initActivityView() {
		// Inflated without a parent and handed to the controller as the list header. setViewData
		// later switches its empty and non-empty sections.
		topView = getLayoutInflater().inflate(
				R.layout.coupon_manage_detail_verify_item, null);
		listController = new GenericLoadMoreListController<CouponItemMeta>(
				getActivity(), R.layout.coupon_manage_detail_info_item,
				((LoadMoreListView) findViewById(R.id.list)), topView,
				new GenericListController.SetViewCallBack<CouponItemMeta>() {
					@Override
					public void setData(View view, final CouponItemMeta data) {
						// A null title is shown as an empty string. Each row's click listener is
						// replaced on every bind, so a recycled view always opens its current
						// coupon.
						if (data != null) {
							((TextView) view
									.findViewById(R.id.text_coupon_name))
									.setText(data.getTitle() == null ? ""
											: data.getTitle());
							((TextView) view
									.findViewById(R.id.text_coupon_taked))
									.setText(String.format(
											getString(R.string.coupon_taked_num),
											data.getPicked()));
							((TextView) view
									.findViewById(R.id.text_coupon_used))
									.setText(String.format(
											getString(R.string.coupon_used_num),
											data.getUsed()));

							view.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The request code REQUEST_VERIFY_SUCCESS is what
									// onActivityResult checks to decide whether to close this
									// screen.
									CouponManageDetailCheckActivity.start(
											getActivity(), data.getItemId(),
											data, true, REQUEST_VERIFY_SUCCESS);
								}
							});
						}
					}
				}, new GenericLoadMoreListController.LoadCallBack() {
					@Override
					public void loadNew(boolean isManual) {
						// Manual and automatic refreshes are handled the same way: the full coupon
						// list is reloaded.
						loadData();
					}

					@Override
					public void loadMore(List<Object> data) {
						/**
						 * 加载更多 不可用
						 */
					}
				});
		// Passing false turns off the load-more footer, because loadMore does nothing.
		listController.resetFooter(false);
	}

	/**
	 * 加载优惠券管理首页
	 */
	private void loadData() {
		couponAsyncTask.loadAllShopCoupons(new CouponAsyncTask.CouponListCallback() {

			@Override
			public void onBegin() {
				findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			}

			@Override
			public void handle(Exception e, CouponItemMetas ret, int totalNum) {
				// Runs on both success and failure, so the progress bar and the controller's
				// loading state are always cleared.
				findViewById(R.id.header_progress).setVisibility(View.GONE);
				listController.destoryLoading();

				if (e != null) {
					// On failure the error message is appended to the notice, and the screen
					// closes instead of showing an empty list.
					notice(getString(R.string.source_get_error) + e.getMessage());
					finish();
				} else {
					setViewData(ret);
				}
			}
		});
	}

	private void setViewData(CouponItemMetas ret) {
		List<CouponItemMeta> list = ret.getItems();
		listController.setData(list);

		// With one or more coupons the header shows the taken-info section. With none it shows
		// only the empty-state section.
		if (list.size() > 0) {
			topView.findViewById(R.id.lay_coupon_taked_info).setVisibility(
					View.VISIBLE);
			topView.findViewById(R.id.lay_coupon_none_info).setVisibility(
					View.GONE);
		} else {
			topView.findViewById(R.id.lay_coupon_none_info).setVisibility(
					View.VISIBLE);
			topView.findViewById(R.id.lay_coupon_taked_info).setVisibility(
					View.GONE);
		}
	}
}
