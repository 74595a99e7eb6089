/*
 * Controller for a street page that, in group mode, builds and loads a GroupEvent on create and
 * tears it down on destroy. The constructor wraps clipId and tag in a MainMeta, whose name becomes
 * the page title. onCreate first runs the base setup, which inflates the header and sets that
 * title, then creates the event with a new SlidingMenu and MainFrameContext and calls load(true,
 * false).
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.app.*;
import android.os.*;
import android.view.*;

import com.dormevio.zhiyue.android.view.activity.main.*;
import com.dormevio.zhiyue.android.view.activity.main.sub.*;
import com.dormevio.zhiyue.android.view.activity.utils.*;
import com.slidingmenu.lib.*;

public class StreetController extends ActivityController implements IMainFrameStatus {

	final MainMeta metaData;
	final boolean isGroup;
	GroupEvent event;

	public StreetController(Activity activity, ViewGroup container, int requestCodeBase, String clipId, String tag, boolean isGroup) {
		super(activity, container, requestCodeBase);
		this.metaData = new MainMeta(clipId, tag);
		this.isGroup = isGroup;
	}

	@Override
	protected CharSequence getTitle() {
		return metaData.getName();
	}

	@Override
	public boolean onCreate(Bundle savedInstanceState, Object context) {
		super.onCreate(savedInstanceState, context);
		if (isGroup) {
			event = new GroupEvent(new SlidingMenu(activity), metaData, new MainFrameContext(activity, container), container, this);
			event.load(true, false);
		}
		return true;
	}

	@Override
	public void onDestroy() {
		// event is assigned only when isGroup is true, so it stays null otherwise.
		if (event != null) {
			event.onDestroy();
		}
	}
}
