/*
 * Base screen for pages that use the shared header layout. It gives subclasses the app model, the
 * header title, text reading and toast helpers. It also provides a callback that shows the header
 * progress bar around loads run through GenericAsyncTask.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.*;
import android.view.*;
import android.widget.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.model.*;
import com.dormevio.zhiyue.android.utils.*;
import com.dormevio.zhiyue.android.view.ayncio.*;
import com.slidingmenu.lib.*;

public class FrameActivity extends Activity {

	/**
	 * Inner class, so it uses this activity's views. The layout must contain header_progress.
	 */
	public abstract class LoadCallback<T> implements GenericAsyncTask.Callback<T> {
		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		}

		@Override
		public void handle(Exception e, T result, int newCount) {
			// Hidden before branching, so the spinner stops on both success and error.
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			if (e != null) {
				// An error shows its message and skips onLoaded.
				Notice.noticeException(getActivity(), e);
			} else {
				onLoaded(result);
			}
		}

		protected abstract void onLoaded(T result);
	}

	SlidingMenu slidingMenu;

	public void initSlidingMenu(boolean slidingEnable) {
		// Null when sliding is disabled.
		slidingMenu = slidingEnable ? new SlidingMenu(this) : null;
	}

	public Activity getActivity() {
		return this;
	}

	public void notice(String msg) {
		Notice.notice(this, msg);
	}

	protected ZhiyueModel getModel() {
		return ((ZhiyueApplication) getApplication()).getZhiyueModel();
	}

	protected void setHeader(CharSequence title) {
		((TextView) findViewById(R.id.text_header_title)).setText(title);
	}

	protected String text(int id) {
		// Assumes the id names a TextView in the current layout.
		return ((TextView) findViewById(id)).getText().toString();
	}
}
