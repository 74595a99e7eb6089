/*
 * Launches the main screen and prints the main page title and the bar labels; it asserts nothing.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import org.junit.Test;

public class StartApp extends AppTest {
	@Test
	public void start() {
		FixNavActivity activity = launch(null);
		System.out.println("page: " + title(activity.findViewById(R.id.main_frame_manager)) + "\nnav: " + navItems(activity));
	}
}
