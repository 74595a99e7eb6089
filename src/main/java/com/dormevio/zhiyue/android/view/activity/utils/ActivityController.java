/*
 * Base class for page controllers that an activity hosts inside a container view. onCreate
 * inflates a layout into the container, which marks the controller created and sets the header
 * title from getTitle, by default the titleRes string; subclasses override onCreate to inflate
 * their own layout and set titleRes or override getTitle. The other lifecycle and input hooks do
 * nothing here, checkin accepts every caller, and finish closes the activity unless
 * setNeedFinish(false) was called.
 */
package com.dormevio.zhiyue.android.view.activity.utils;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.model.*;

public class ActivityController {

	protected final Activity activity;
	protected final ViewGroup container;
	protected int titleRes;
	boolean created;
	boolean needFinish = true;
	boolean needSlideMenu = true;

	public ActivityController(Activity activity, ViewGroup container, int requestCodeBase) {
		this.activity = activity;
		this.container = container;
	}

	protected CharSequence getTitle() {
		return activity.getString(titleRes);
	}

	public boolean onCreate(Bundle savedInstanceState, Object context) {
		inflate(R.layout.page_header);
		return true;
	}

	protected void inflate(int layout) {
		activity.getLayoutInflater().inflate(layout, container);
		created = true;
		setTitle(getTitle());
	}

	/**
	 * Requires the inflated layout to contain R.id.text_header_title, so it can only run after
	 * inflate.
	 */
	protected void setTitle(CharSequence title) {
		((TextView) container.findViewById(R.id.text_header_title)).setText(title);
	}

	/**
	 * Reads the current text of any TextView in the container, such as a form field.
	 */
	protected String text(int id) {
		return ((TextView) container.findViewById(id)).getText().toString();
	}

	protected ZhiyueModel getModel() {
		return ((ZhiyueApplication) activity.getApplication()).getZhiyueModel();
	}

	public void onResume(Object context, boolean created) {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public boolean onKeyDownChild(int keyCode, KeyEvent event) {
		return false;
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void finish() {
		if (needFinish) {
			activity.finish();
		}
	}

	public boolean checkin() {
		return true;
	}

	public boolean isCreated() {
		return created;
	}

	public void setVisible(boolean visible) {
		container.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return container.getVisibility() == View.VISIBLE;
	}

	public void setNeedFinish(boolean needFinish) {
		this.needFinish = needFinish;
	}

	public void setNeedSlideMenu(boolean needSlideMenu) {
		this.needSlideMenu = needSlideMenu;
	}
}
