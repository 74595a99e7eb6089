/*
 * Drives the group-buy product list on a main page. Product titles fill a LoadMoreListView.
 * Tapping one opens OrderProductDetailInfoActivity, and reaching the end calls event.loadMore. The
 * event side loads data and reports back through setData or notifyDataSetChanged and the
 * completion methods. Meanwhile this class tracks its refresh flag and the list's loading state.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.*;
import android.widget.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.model.meta.order.*;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas.*;
import com.dormevio.zhiyue.android.view.activity.main.*;
import com.dormevio.zhiyue.android.view.activity.order.*;
import com.dormevio.zhiyue.android.view.commen.*;

import java.util.*;

public class GroupListViewController extends ListViewGroupController implements LoadMoreListView.OnLoadMoreListener {

	final IMainFrameEvent event;
	final LoadMoreListView listView;
	final GenericListController<ProductMeta> listController;
	boolean refreshing;

	public GroupListViewController(final MainFrameContext context, MainMeta metaData, final IMainFrameEvent event,
			IMainFrameStatus status, ViewGroup root, StatusChangeHandler handler) {
		// The superclass hooks the status radio group to handler.
		super(root, handler);
		this.event = event;
		listView = (LoadMoreListView) root.findViewById(R.id.list);
		listController = new GenericListController<ProductMeta>(context.getContext(), android.R.layout.simple_list_item_1, listView,
				new GenericListController.SetViewCallBack<ProductMeta>() {
					@Override
					public void setData(View view, final ProductMeta data) {
						((TextView) view).setText(data.getTitle());
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The two booleans are passed through as given.
								OrderProductDetailInfoActivity.start(context.getContext(), data.getId(), true, false);
							}
						});
					}
				});
		// Registered last, after the adapter exists.
		listView.setOnLoadMoreListener(this);
	}

	@Override
	public void onLoadMore() {
		event.loadMore();
	}

	public void setData(ProductClipMetas metas, boolean hasMore) {
		listController.setData(metas.getItems());
		// The footer follows the hasMore argument, not metas.hasMore().
		listView.setFooterVisible(hasMore);
	}

	public void notifyDataSetChanged(ProductClipMetas metas, boolean hasMore, boolean refresh) {
		// The list is replaced with the items in metas whether or not refresh is set.
		setData(metas, hasMore);
	}

	public void setRefreshingView() {
		// Sets only the flag; no reload starts.
		refreshing = true;
	}

	public void setRefreshing() {
		refreshing = true;
		// Sets the flag before asking for a non-manual refresh, so isRefreshing is already true if
		// the event checks it.
		event.refresh(false);
	}

	public void onRefreshComplete() {
		refreshing = false;
		// Clears both the refresh flag and the list's loading state.
		listView.setLoading(false);
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setLoadingData() {
		listView.setLoading(true);
	}

	public void onLoadMoreComplete() {
		listView.setLoading(false);
	}

	public boolean isLoadingMore() {
		return listView.isLoading();
	}

	public void clear(boolean onlyShowType) {
		// Uses a fresh empty list rather than null.
		listController.setData(new ArrayList<ProductMeta>());
	}

	public void onDestory() {
		// Detached so a late scroll cannot call loadMore after teardown.
		listView.setOnLoadMoreListener(null);
	}

	// 团购列表没有头条
	public void pauseHeadLine() {
	}

	public void resumeHeadLine() {
	}
}
