/*
 * Controller for a main content column. Its title comes from MainMeta, which must be set through
 * setMetaData or reload before getTitle runs. It also keeps header and footer flags and a
 * MenuAction built from the activity.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.*;
import android.view.*;

import com.dormevio.zhiyue.android.view.activity.utils.*;
import com.dormevio.zhiyue.android.view.navigation.controller.*;

public class MainActivityController extends ActivityController {

	final MenuAction menuAction;
	MainMeta metaData;
	boolean needFooter;
	boolean needHeader;
	boolean needAppHeader;

	public MainActivityController(Activity activity, ViewGroup container, int requestCodeBase) {
		super(activity, container, requestCodeBase);
		menuAction = new MenuAction(activity);
	}

	@Override
	protected CharSequence getTitle() {
		// Throws when metaData is still null.
		return metaData.getName();
	}

	public MainMeta getMetaData() {
		return metaData;
	}

	public void setMetaData(MainMeta metaData) {
		this.metaData = metaData;
	}

	public MenuAction getMenuAction() {
		return menuAction;
	}

	public void reload(MainMeta metaData) {
		this.metaData = metaData;
		// The meta is replaced first, so the new name is the title that gets set.
		setTitle(getTitle());
	}

	public void clearMenu() {
		activity.closeOptionsMenu();
	}

	public void setNeedFooter(boolean needFooter) {
		this.needFooter = needFooter;
	}

	public void setNeedHeader(boolean needHeader) {
		this.needHeader = needHeader;
	}

	public void setNeedAppHeader(boolean needAppHeader) {
		this.needAppHeader = needAppHeader;
	}
}
