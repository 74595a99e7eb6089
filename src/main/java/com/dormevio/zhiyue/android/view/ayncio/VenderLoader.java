/*
 * Runs an action only for a logged-in user: an anonymous user gets a login-first notice, and
 * anyone else has the callback run with obj passed through unchanged.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import android.app.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.model.*;
import com.dormevio.zhiyue.android.utils.*;

public class VenderLoader {

	public interface AnonymousCheckCallback {
		void onNotAnonymous(Object obj);
	}

	public static void checkAnonymous(ZhiyueModel model, Activity activity, AnonymousCheckCallback callback, Object obj,
			boolean isNav, boolean isFixNav) {
		if (model.getUser().isAnonymous()) {
			Notice.notice(activity, activity.getString(R.string.login_first));
		} else {
			callback.onNotAnonymous(obj);
		}
	}
}
