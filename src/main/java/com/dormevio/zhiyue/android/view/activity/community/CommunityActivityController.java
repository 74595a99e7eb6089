/*
 * Controller for the community district tab. It passes its arguments to ActivityController and
 * only sets the title resource.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.*;
import android.view.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.view.activity.utils.*;

public class CommunityActivityController extends ActivityController {

	public CommunityActivityController(Activity activity, ViewGroup container, int requestCodeBase) {
		super(activity, container, requestCodeBase);
		titleRes = R.string.nav_fix_community_district;
	}
}
