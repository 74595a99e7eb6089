/*
 * Drives a product group list inside the main frame. The constructor builds the list views and a
 * GroupListViewController. load, refresh and loadMore each run OrderAsyncTask.loadClipGroups for
 * the clip id and the controller's current group status. Their callbacks store the result in
 * clipMetas and hand it to the controller, with setData replacing the list and
 * notifyDataSetChanged merging into it. Each callback captures the status when it starts and drops
 * results once the selected status differs. Network failures swap the list for the
 * lay_network_unusable view with a retry link, other errors show a notice, and outcomes are logged
 * to ZhiyueEventTrace.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.utils.Log;
import com.dormevio.zhiyue.android.utils.Notice;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.trace.ZhiyueEventTrace;
import com.dormevio.zhiyue.android.view.activity.main.IMainFrameEvent;
import com.dormevio.zhiyue.android.view.activity.main.IMainFrameStatus;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameContext;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.ayncio.GenericAsyncTask;
import com.dormevio.zhiyue.android.view.ayncio.OrderAsyncTask;
import com.dormevio.zhiyue.android.view.badge.BadgeBroadcast;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.slidingmenu.lib.SlidingMenu;

public class GroupEvent extends IMainFrameEvent {
	private final ZhiyueModel zhiyueModel;
	private final MainMeta metaData;
	private final MainFrameContext context;
	/**
	 * Holds the latest result from whichever load last reached the assignment, and can be null
	 * after a failure.
	 */
	ProductClipMetas clipMetas;
	boolean isGroup = true;

	/**
	 * product_main_list is inflated into root first so that lay_main_list exists before the
	 * separately inflated list view is added into it. The controller's status-change handler runs
	 * load(true, true), so picking another group status triggers a full remote reload.
	 */
	public GroupEvent(SlidingMenu menu, final MainMeta metaData,
			final MainFrameContext context, ViewGroup root,
			IMainFrameStatus status) {
		this.zhiyueModel = context.getZhiyueModel();
		this.metaData = metaData;
		this.context = context;
		this.viewParent = root;
		listView = (LoadMoreListView) context.getInflater().inflate(
				R.layout.main_list, null);
		context.getInflater().inflate(R.layout.product_main_list, root);
		ViewGroup p = (ViewGroup) root.findViewById(R.id.lay_main_list);
		p.addView(listView);
		menu.setMode(SlidingMenu.LEFT);
		viewController = new GroupListViewController(context, metaData, this,
				status, root, new ListViewGroupController.StatusChangeHandler() {
					@Override
					public void handle() {
						load(true, true);
					}
				});
	}

	LoadMoreListView listView;
	GroupListViewController viewController;

	/**
	 * Any article state change triggers the same full remote reload as a status switch.
	 */
	@Override
	public void onArticleStatChanged() {
		load(true, true);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void pauseHeadLine() {
		if (viewController != null)
			viewController.pauseHeadLine();
	}

	@Override
	public void resumeHeadLine() {
		if (viewController != null)
			viewController.resumeHeadLine();
	}

	/**
	 * Calls loadClipGroups with false as the third argument, where load and refresh pass true. The
	 * fourth argument is always true here.
	 */
	@Override
	public void loadMore() {
		context.onBeginLoading();
		OrderAsyncTask task = new OrderAsyncTask(zhiyueModel);
		// The status at request time is captured, so a page fetched for a tab that is no longer
		// selected is discarded in the callback.
		final String tabName = viewController.getGroupStatus();
		viewParent.findViewById(R.id.lay_main_list).setVisibility(View.VISIBLE);
		task.loadClipGroups(metaData.getClipId(), viewController.getGroupStatus(),
				false, true,
				new GenericAsyncTask.Callback<ProductClipMetas>() {
			@Override
			public void onBegin() {
				viewController.setLoadingData();
			}

			@Override
			public void handle(Exception e, ProductClipMetas result,
					int newCount) {
				boolean hasMore = false;
				if (result != null) {
					hasMore = result.hasMore();
				}

				// Unlike in load and refresh, clipMetas is stored and the loading indicators are
				// ended before the status check. These steps therefore still happen for a result
				// that is then dropped.
				clipMetas = result;

				Log.d(TAG, "loadMore:handle()");

				viewController.onLoadMoreComplete();
				context.onEndLoading();

				// ignore results for a group status that is no longer selected
				if(!StringUtils.equals(tabName, viewController.getGroupStatus())) {
					return;
				}
				if (e == null) {
					Log.d(TAG, "loadMore:handle() no exception");
					// Appending needs both newCount > 0 and a result. For example, newCount 0 with
					// no exception is logged as an unknown error and leaves the list unchanged.
					if (newCount > 0 && result != null) {
						Log.d(TAG,
								"loadMore:handle() cardlink is not null, newCount = "
										+ newCount);
						viewController.notifyDataSetChanged(result, hasMore,
								false);
						ZhiyueEventTrace.feedLoadStat(context.getContext(),
								"load more success");
					} else {
						Log.d(TAG,
								"loadMore:handle() cardlink is null");
						ZhiyueEventTrace.feedLoadStat(context.getContext(),
								"load more unkwon error");
					}
				} else {
					Log.d(TAG,
							"loadMore:handle() has exception, e = "
									+ e.getMessage());
					// An exception with a blank message gets no user notice and only a trace
					// entry.
					if (StringUtils.isNotBlank(e.getMessage())) {
						Notice.noticeException(context.getContext(), e);
						ZhiyueEventTrace.feedLoadStat(context.getContext(),
								"load more failed " + e.getMessage());
					} else {
						ZhiyueEventTrace.feedLoadStat(context.getContext(),
								"load more failed, no exception msg");
					}
				}
			}
		});
	}

	/**
	 * sameShowType is only logged. remote is passed through to loadClipGroups, and the loaded data
	 * replaces the list through setData.
	 */
	@Override
	public void load(boolean sameShowType, boolean remote) {
		viewController.setRefreshingView();

		context.onBeginLoading();
		OrderAsyncTask task = new OrderAsyncTask(zhiyueModel);
		final String tabName = viewController.getGroupStatus();
		task.loadClipGroups(metaData.getClipId(), viewController.getGroupStatus(),
				true, remote,
				new GenericAsyncTask.Callback<ProductClipMetas>() {
			@Override
			public void onBegin() {
				viewController.setLoadingData();
			}

			@Override
			public void handle(Exception e, final ProductClipMetas result,
					final int newCount) {
				
				// ignore results for a group status that is no longer selected
				if(!StringUtils.equals(tabName, viewController.getGroupStatus())) {
					return ;
				}
				
				boolean hasMore = false;

				if (result != null) {
					hasMore = result.hasMore();
				}

				clipMetas = result;

				Log.d(TAG, "list get new, " + metaData.dataType);
				Log.d(TAG, "sameShowType = " + sameShowType);

				viewController.onRefreshComplete();
				context.onEndLoading();

				// The list is shown and the offline view hidden before branching. This clears an
				// earlier offline state, which the network-error branch below may set again.
				viewParent.findViewById(R.id.lay_main_list).setVisibility(
						View.VISIBLE);
				viewParent.findViewById(R.id.lay_network_unusable)
						.setVisibility(View.GONE);

				if (e == null) {
					Log.d(TAG, "list get new, no exception");
					if (result != null) {
						Log.d(TAG, "list get new, cardLink size = "
								+ newCount);
						Log.d(TAG, "sameShowType = " + sameShowType);
						
						// The badge for this clip is cleared 10 ms later through a posted
						// Runnable. refresh clears it inline instead.
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								BadgeBroadcast.clearAppClip(context.context,metaData.getClipId());
							}
						}, 10);

						viewController.setData(result, hasMore);
						ZhiyueEventTrace.feedLoadStat(context.getContext(),
								"load success");
					} else {
						ZhiyueEventTrace.feedLoadStat(context.getContext(),
								"load unkwon error");
						Log.d(TAG, "list get new, cardLink null");
					}
				} else {
					Log.d(TAG, "list get new, got exception");
					// The offline view is shown when the system manager reports no network or the
					// exception is a NetworkUnusableException. Any other exception only produces a
					// notice and trace entry.
					if (!context.getApplication().getSystemManager()
							.netWorkable()
							|| e instanceof NetworkUnusableException) {
						viewParent.findViewById(R.id.lay_main_list)
								.setVisibility(View.GONE);
						viewParent.findViewById(R.id.lay_network_unusable)
								.setVisibility(View.VISIBLE);
						viewParent.findViewById(R.id.text_refresh)
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// refresh(true) starts no task itself. It makes the list
										// visible, begins loading and calls
										// viewController.setRefreshing().
										refresh(true);
									}
								});
					} else {
						if (StringUtils.isNotBlank(e.getMessage())) {
							Notice.noticeException(context.getContext(), e);
							ZhiyueEventTrace.feedLoadStat(
									context.getContext(),
									"load failed " + e.getMessage());
						} else {
							ZhiyueEventTrace.feedLoadStat(
									context.getContext(),
									"load failed, no exception msg");
						}
					}
				}
			}
		});
	}

	@Override
	public void refresh(boolean menualRefresh) {
		viewParent.findViewById(R.id.lay_main_list).setVisibility(View.VISIBLE);

		context.onBeginLoading();

		// A manual refresh only switches the controller into refreshing state. An automatic
		// refresh fetches remotely here.
		if (menualRefresh) {
			Log.d(TAG, "list refresh : menualRefresh");
			viewController.setRefreshing();
		} else {
			Log.d(TAG, "list refresh : not menualRefresh");

			OrderAsyncTask task = new OrderAsyncTask(zhiyueModel);
			final String tabName = viewController.getGroupStatus();
			task.loadClipGroups(metaData.getClipId(), viewController.getGroupStatus(),
					true, true,
					new GenericAsyncTask.Callback<ProductClipMetas>() {
				@Override
				public void onBegin() {
					viewController.setLoadingData();
				}

				@Override
				public void handle(Exception e, ProductClipMetas result,
						int newCount) {
					// ignore results for a group status that is no longer selected
					if(!StringUtils.equals(tabName, viewController.getGroupStatus())) {
						return ;
					}
					
					boolean hasMore = false;
					if (result != null) {
						hasMore = result.hasMore();
					}

					clipMetas = result;

					viewController.onRefreshComplete();
					context.onEndLoading();

					viewParent.findViewById(R.id.lay_main_list).setVisibility(
							View.VISIBLE);
					viewParent.findViewById(R.id.lay_network_unusable)
							.setVisibility(View.GONE);

					if (e == null) {
						if (result != null) {

							// The third argument is true here and false in loadMore, where results
							// are appended.
							viewController.notifyDataSetChanged(result,
									hasMore, true);
							
							BadgeBroadcast.clearAppClip(context.context,metaData.getClipId());

							ZhiyueEventTrace.feedLoadStat(
									context.getContext(), "refresh success");
						} else {
							ZhiyueEventTrace.feedLoadStat(
									context.getContext(),
									"refresh unkown error");
						}
					} else {
						if (!context.getApplication().getSystemManager()
								.netWorkable()
								|| e instanceof NetworkUnusableException) {
							viewParent.findViewById(R.id.lay_main_list)
									.setVisibility(View.GONE);
							viewParent.findViewById(R.id.lay_network_unusable)
									.setVisibility(View.VISIBLE);
							viewParent.findViewById(R.id.text_refresh)
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											refresh(true);
										}
									});
						} else {
							if (StringUtils.isNotBlank(e.getMessage())) {
								Notice.noticeException(context.getContext(), e);
								ZhiyueEventTrace.feedLoadStat(
										context.getContext(),
										"refresh failed " + e.getMessage());
							} else {
								ZhiyueEventTrace.feedLoadStat(
										context.getContext(),
										"refresh failed, no exception msg");
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Ends any pending pull-to-refresh or load-more indicator before the controller clears its
	 * data, so no spinner is left running on cleared content.
	 */
	@Override
    public void destroy(boolean onlyShowType) {
		if (viewController.isRefreshing()) {
			viewController.onRefreshComplete();
		}
		if (viewController.isLoadingMore()) {
			viewController.onLoadMoreComplete();
		}

		viewController.clear(onlyShowType);
	}

	/**
	 * Forwards the card together with this screen's MainMeta, so the frame knows which clip the
	 * article came from.
	 */
	@Override
    public void gotoArticle(CardMetaAtom articleAndCard) {
		context.gotoArticle(articleAndCard, metaData);
	}
	
	/**
	 * The superclass teardown runs first, then the controller's own onDestory.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		viewController.onDestory();
	}

	ViewGroup viewParent;
	private static String Product_Normal = "1";
	private static String Product_Group = "2";

	private static final String TAG = "GroupEvent";
}
