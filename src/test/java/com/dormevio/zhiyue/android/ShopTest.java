/*
 * Tests the shop flows against the portal: the coupon list and code checking, the group product
 * list with paging and status tabs, and recovery when the portal is down. Each test's portal
 * starts from stubs/portal.json, so the expected titles and counts come from that file.
 */
package com.dormevio.zhiyue.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.*;
import android.widget.*;

import com.dormevio.zhiyue.android.view.activity.coupon.*;
import com.dormevio.zhiyue.android.view.activity.fixnav.*;

import java.util.*;

import org.junit.*;
import org.robolectric.shadows.*;

import portal.*;

public class ShopTest extends AppTest {

	Activity couponList() throws Exception {
		app().getZhiyueModel().login("tom", "123456");
		FixNavActivity activity = launch(null);
		// The coupon button is on the personal-center page, which shows only for a user logged in
		// before launch.
		tap(activity, "个人中心");
		activity.findViewById(R.id.btn_coupon_manage).performClick();
		return next();
	}

	static View item(Activity activity, int position) {
		ListView list = activity.findViewById(R.id.list);
		// Builds a fresh row view from the adapter at the given position.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void couponListShowsCountsAndItsCheckVerifiesCodes() throws Exception {
		Activity coupons = couponList();
		View coupon = item(coupons, 1);
		assertEquals("满100减20 已领取2张 已使用0张", text(coupon, R.id.text_coupon_name) + " " + text(coupon, R.id.text_coupon_taked) + " "
				+ text(coupon, R.id.text_coupon_used));
		coupon.performClick();
		Activity check = next();
		assertEquals("满100减20", title(view(check)));
		// 9999 is not one of the coupon's codes, so the portal answers 400 and the check screen
		// stays open.
		submit(view(check), R.id.edit_first, "9999");
		assertEquals("券码无效", ShadowToast.getTextOfLatestToast());
		assertFalse(check.isFinishing());
		// 1001 is accepted and removed from the codes, which raises the stored used count to 1.
		submit(view(check), R.id.edit_first, "1001");
		assertEquals(1, portal.get("coupons").get(0).get("used"));
		assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
		assertTrue(check.isFinishing());
		// Sending RESULT_OK back to the coupon list makes it finish.
		shadowOf(coupons).receiveResult(check.getIntent(), Activity.RESULT_OK, null);
		assertTrue(coupons.isFinishing());
	}

	@Test
	public void couponListClosesWhenPortalIsDown() {
		portal.stop();
		assertTrue(start(CouponManageDetailVerifyActivity.class, null).isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取数据失败"));
	}

	FixNavActivity group() {
		FixNavActivity activity = launch(null);
		tap(activity, "街道");
		return activity;
	}

	static List<String> products(Activity activity) {
		List<String> titles = new ArrayList<String>();
		// The last row is the load-more footer, so the loop stops before it.
		for (int i = 0; i < ((ListView) activity.findViewById(R.id.list)).getCount() - 1; i++) {
			titles.add(text(item(activity, i), android.R.id.text1));
		}
		return titles;
	}

	@Test
	public void groupLoadsFirstPageThenMoreUntilNoneLeft() throws Exception {
		FixNavActivity activity = group();
		assertEquals(Arrays.asList("水果礼盒", "大米", "鸡蛋"), products(activity));
		// With three products, position 3 is the footer, and clicking it loads the next page.
		View footer = item(activity, 3);
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
		idle();
		assertEquals(Arrays.asList("水果礼盒", "大米", "鸡蛋", "牛奶"), products(activity));
		// The fourth product arrives and the footer hides because no more pages are left.
		assertEquals(View.GONE, footer.getVisibility());
		// After the load, position 3 is the product 牛奶, and clicking it opens its detail screen.
		item(activity, 3).performClick();
		assertEquals("牛奶", title(view(next())));
	}

	@Test
	public void statusTabShowsItsProductsAndDropsLateReplyForOldTab() {
		FixNavActivity activity = group();
		// The footer click queues a next-page load for the old tab before the tab switch queues
		// its own load. Reversing tasks runs the new tab's reply first, so the list shows only
		// 火锅套餐 if the old tab's late reply is dropped.
		item(activity, 3).performClick();
		activity.findViewById(R.id.status_group).performClick();
		Collections.reverse(tasks);
		idle();
		assertEquals(Arrays.asList("火锅套餐"), products(activity));
	}

	@Test
	public void unreachablePortalShowsRefreshBoxThatReloadsOnceBack() throws Exception {
		FixNavActivity activity = launch(null);
		// Launch succeeds with the portal up; stopping it afterwards makes only the 街道 tab's load
		// fail.
		portal.stop();
		tap(activity, "街道");
		View box = activity.findViewById(R.id.lay_network_unusable);
		assertTrue(box.isShown());
		// A new PortalServer on the same port brings the portal back with data from portal.json.
		portal = new PortalServer(8090);
		activity.findViewById(R.id.text_refresh).performClick();
		idle();
		assertFalse(box.isShown());
		assertEquals(3, products(activity).size());
	}
}
