/*
 * Stand-in for the SlidingMenu library (com.slidingmenu.lib, an outside library not served by a registry):
 * a plain FrameLayout that keeps the mode it is given; it does not slide.
 */
package com.slidingmenu.lib;

import android.content.*;
import android.widget.*;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;

	int mode = LEFT;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
