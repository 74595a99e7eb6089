/*
 * Builds the bottom bar from one NavItemView for each clip that the controller maps to NavData,
 * with the items spread evenly across the bar. A click deselects the previous item, selects the
 * new one, tells the controller and asks NavPages to show that item's page. The first item whose
 * type matches the pages' main type is clicked during construction, so the main page opens with no
 * user input.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.content.*;
import android.view.*;
import android.widget.*;

import com.dormevio.zhiyue.android.model.meta.clip.*;

import java.util.*;

public class Navigation {

	public enum NavType {
		ARTICLE, COMMUNITY, SQUARE, STREET, GROUP, VIPCENTER, CHATTING, SP, MORE, LOGIN, MYLIKE, PRIVATED, PLUGIN, SEACH, POST, QRSCAN, ORDER, SHAREAPP, MAX
	}

	/**
	 * Pair of drawable ids: one for the selected state and one for the unselected state.
	 */
	public static class SelectableRes {
		final int selected;
		final int cancel;

		public SelectableRes(int selected, int cancel) {
			this.selected = selected;
			this.cancel = cancel;
		}
	}

	public static class NavData {
		/**
		 * String resource id for the item's label.
		 */
		final int textRes;
		final SelectableRes res;
		final NavType type;

		public NavData(int textRes, SelectableRes res, NavType type) {
			this.textRes = textRes;
			this.res = res;
			this.type = type;
		}
	}

	public interface NavDataController {
		NavData getMoreNavData();

		void init(NavItemView task);

		void swithTo(NavItemView task);

		void swithFrom(NavItemView task);

		NavData getNavData(ClipMeta.ColumnType columnType);
	}

	/**
	 * Vertical stack of icon, label and a 2-pixel line; the label is child 1, which the tests read
	 * by index.
	 */
	public static class NavItemView extends LinearLayout {
		final NavData data;
		final ImageView icon;
		final View line;

		public NavItemView(Context context, NavData data) {
			super(context);
			this.data = data;
			setOrientation(VERTICAL);
			icon = new ImageView(context);
			addView(icon);
			TextView text = new TextView(context);
			text.setText(data.textRes);
			addView(text);
			line = new View(context);
			addView(line, LayoutParams.MATCH_PARENT, 2);
			// Starts every item on its unselected icon.
			setSelected(false);
		}

		public void showLine(int visibility) {
			line.setVisibility(visibility);
		}

		@Override
		public void setSelected(boolean selected) {
			super.setSelected(selected);
			icon.setImageResource(selected ? data.res.selected : data.res.cancel);
		}
	}

	final NavDataController controller;
	NavItemView current;

	public Navigation(Context context, ViewGroup bar, NavDataController controller, List<ClipMeta> fixClip, final NavPages pages) {
		this.controller = controller;
		for (final ClipMeta clip : fixClip) {
			final NavData data = controller.getNavData(clip.getColumnType());
			// Clips without NavData get no item, so bar positions need not match clip positions.
			if (data == null) {
				continue;
			}
			final NavItemView item = new NavItemView(context, data);
			// init runs before the listener is set and the item is added to the bar.
			controller.init(item);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					swithTo(item);
					// The article item shows the main page data, and every other item passes its
					// own clip.
					pages.show(data.type, data.type == NavType.ARTICLE ? pages.getMainMetaData() : clip);
				}
			});
			bar.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			// current is null only until the first click, so at most one item is clicked here: the
			// first of the main type.
			if (current == null && data.type == pages.getMainNavType()) {
				item.performClick();
			}
		}
	}

	/**
	 * The old item is deselected and reported before current moves. Clicking the current item
	 * again deselects and reselects it, and the controller gets swithFrom and swithTo for the same
	 * item.
	 */
	void swithTo(NavItemView item) {
		if (current != null) {
			current.setSelected(false);
			controller.swithFrom(current);
		}
		current = item;
		item.setSelected(true);
		controller.swithTo(item);
	}
}
