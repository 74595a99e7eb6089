/*
 * Page controller that only sets titleRes to R.string.spcat_title, so the inherited onCreate
 * inflates the page header and shows that string as its title.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.*;
import android.view.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.view.activity.utils.*;

public class SpCatsController extends ActivityController {

	public SpCatsController(Activity activity, ViewGroup container, int requestCodeBase) {
		super(activity, container, requestCodeBase);
		titleRes = R.string.spcat_title;
	}
}
