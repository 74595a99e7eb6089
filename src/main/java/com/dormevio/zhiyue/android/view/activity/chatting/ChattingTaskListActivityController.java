/*
 * Controller for the chatting tab, titled from nav_fix_chatting.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.*;
import android.view.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.view.activity.utils.*;

public class ChattingTaskListActivityController extends ActivityController {

	public ChattingTaskListActivityController(Activity activity, ViewGroup container, int requestCodeBase) {
		super(activity, container, requestCodeBase);
		titleRes = R.string.nav_fix_chatting;
	}

	@Override
	public boolean checkin() {
		// True only for a logged-in user, meaning a non-null id. Logout makes this false again.
		return !getModel().getUser().isAnonymous();
	}
}
