/*
 * Controls a LoadMoreListView with a header view. The constructor adds the header before the base
 * class receives the list, marks the list as loading and requests the first page at once.
 * resetFooter shows the footer only while more pages remain, and destoryLoading clears the loading
 * flag.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.*;
import android.view.*;

import java.util.*;

public class GenericLoadMoreListController<T> extends GenericListController<T> {

	public interface LoadCallBack {
		/**
		 * isManual is false for the automatic first load started by the constructor.
		 */
		void loadNew(boolean isManual);

		void loadMore(List<Object> data);
	}

	final LoadMoreListView listView;

	public GenericLoadMoreListController(Activity activity, int itemLayout, final LoadMoreListView listView, View topView,
			SetViewCallBack<T> setViewCallBack, final LoadCallBack loadCallBack) {
		super(activity, itemLayout, withHeader(listView, topView), setViewCallBack);
		this.listView = listView;
		listView.setLoading(true);
		loadCallBack.loadNew(false);
	}

	// 旧平台上须在 setAdapter 之前加表头
	static LoadMoreListView withHeader(LoadMoreListView listView, View topView) {
		listView.addHeaderView(topView);
		return listView;
	}

	public void resetFooter(boolean hasMore) {
		listView.setFooterVisible(hasMore);
	}

	public void destoryLoading() {
		listView.setLoading(false);
	}
}
