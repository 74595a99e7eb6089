/*
 * MainActivityController subclass that fixes the request code base at 0 and adds no behavior of
 * its own.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.*;
import android.view.*;

import com.dormevio.zhiyue.android.view.activity.main.*;

public class SplitMenuWithHeadLineController extends MainActivityController {

	public SplitMenuWithHeadLineController(Activity activity, ViewGroup container) {
		super(activity, container, 0);
	}
}
