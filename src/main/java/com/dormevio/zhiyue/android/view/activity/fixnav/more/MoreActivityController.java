/*
 * Controller for the More tab, titled from nav_fix_more, using request code base 0.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.*;
import android.view.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.view.activity.utils.*;

public class MoreActivityController extends ActivityController {

	public MoreActivityController(Activity activity, ViewGroup container) {
		super(activity, container, 0);
		titleRes = R.string.nav_fix_more;
	}
}
