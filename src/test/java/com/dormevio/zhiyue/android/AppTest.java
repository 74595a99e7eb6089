/*
 * Base for Robolectric tests that run the app against a PortalServer on port 8090, started fresh
 * before each test and stopped after it. The class installs itself as the AsyncTask executor, so
 * background work waits in tasks until idle runs it. Tests can therefore reorder or inspect queued
 * work first. The helpers that act on the UI call idle afterwards. Other helpers launch
 * activities, follow the next started intent and read views by id or by bar position.
 */
package com.dormevio.zhiyue.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.dormevio.zhiyue.android.view.activity.fixnav.*;

import java.util.*;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import portal.*;

/** Background loads wait in tasks until idle() runs them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest implements Executor {
	protected final List<Runnable> tasks = new ArrayList<Runnable>();
	protected PortalServer portal;

	@Before
	public void startPortal() throws Exception {
		portal = new PortalServer(8090);
		ShadowPausedAsyncTask.overrideExecutor(this);
	}

	@After
	public void stopPortal() {
		portal.stop();
	}

	@Override
	public void execute(Runnable task) {
		tasks.add(task);
	}

	protected void idle() {
		// Runs queued tasks in order, then the main looper, and repeats because main-thread
		// callbacks can queue more background work; it stops only when both are drained.
		do {
			while (!tasks.isEmpty()) {
				tasks.remove(0).run();
			}
			shadowOf(Looper.getMainLooper()).idle();
		} while (!tasks.isEmpty());
	}

	protected static ZhiyueApplication app() {
		return (ZhiyueApplication) RuntimeEnvironment.getApplication();
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup takes the activity through create, start and resume, and idle then completes any
		// loads those steps queued.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	protected FixNavActivity launch(String push) {
		return start(FixNavActivity.class, new Intent(app(), FixNavActivity.class).putExtra(FixNavActivity.EXTRA_PUSH, push));
	}

	protected static Intent started() {
		return shadowOf(app()).getNextStartedActivity();
	}

	protected Activity next() throws Exception {
		Intent intent = started();
		// Starts the activity named by the next recorded start intent, which it consumes; if
		// nothing was started, the intent is null and this throws.
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	protected static List<String> navItems(Activity activity) {
		List<String> items = new ArrayList<String>();
		ViewGroup bar = activity.findViewById(R.id.nav_bar);
		for (int i = 0; i < bar.getChildCount(); i++) {
			// Child 1 of each bar item is its label, which comes after the icon.
			items.add(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText().toString());
		}
		return items;
	}

	/**
	 * An unknown label gives index -1, getChildAt returns null for it, and the click then throws.
	 */
	protected void tap(Activity activity, String navItem) {
		((ViewGroup) activity.findViewById(R.id.nav_bar)).getChildAt(navItems(activity).indexOf(navItem)).performClick();
		idle();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String title(View page) {
		return text(page, R.id.text_header_title);
	}

	protected static View view(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/**
	 * Sets one field only, and other fields keep earlier input, so a form can be filled across two
	 * submits.
	 */
	protected void submit(View screen, int field, String text) {
		((TextView) screen.findViewById(field)).setText(text);
		screen.findViewById(R.id.btn_submit).performClick();
		idle();
	}
}
