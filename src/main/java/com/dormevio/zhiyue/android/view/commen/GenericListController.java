/*
 * List adapter that binds a list of items to rows of one layout through a caller-supplied
 * callback. The constructor attaches it to the given ListView, setData swaps in a new list and
 * refreshes the view, and getView inflates a row only when no recycled view is given, then has the
 * callback fill it.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.*;
import android.view.*;
import android.widget.*;

import java.util.*;

public class GenericListController<T> extends BaseAdapter {

	public interface SetViewCallBack<T> {
		void setData(View view, T data);
	}

	final int itemLayout;
	final SetViewCallBack<T> setViewCallBack;
	List<T> list = new ArrayList<T>();

	public GenericListController(Activity activity, int itemLayout, ListView listView, SetViewCallBack<T> setViewCallBack) {
		this.itemLayout = itemLayout;
		this.setViewCallBack = setViewCallBack;
		listView.setAdapter(this);
	}

	public void setData(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView == null ? LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false) : convertView;
		setViewCallBack.setData(view, list.get(position));
		return view;
	}
}
