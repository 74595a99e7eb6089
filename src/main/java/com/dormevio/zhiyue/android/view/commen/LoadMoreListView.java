/*
 * ListView with a clickable "load more" text footer added in the constructor. A footer click calls
 * the OnLoadMoreListener only when one is set and loading is false. Callers switch loading around
 * their own request and can hide the footer with setFooterVisible.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.*;
import android.util.*;
import android.view.*;
import android.widget.*;

import com.dormevio.zhiyue.android.*;

public class LoadMoreListView extends ListView implements View.OnClickListener {

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	final TextView footer;
	OnLoadMoreListener onLoadMoreListener;
	/**
	 * Only setLoading changes this flag; while it is true, footer clicks are ignored.
	 */
	boolean loading;

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new TextView(context);
		footer.setText(R.string.load_more);
		footer.setOnClickListener(this);
		addFooterView(footer);
	}

	@Override
	public void onClick(View v) {
		if (!loading && onLoadMoreListener != null) {
			onLoadMoreListener.onLoadMore();
		}
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setFooterVisible(boolean visible) {
		footer.setVisibility(visible ? VISIBLE : GONE);
	}
}
