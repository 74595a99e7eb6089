/*
 * Tests the main screen: which bar items appear and how they switch pages, a login that persists
 * across a rebuilt model until logout, the local user-info store, menu items that start other
 * screens, the back-key exit, and push routing by type, including the anonymous check.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import static org.junit.Assert.*;

import android.content.*;
import android.view.*;
import android.widget.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.model.*;
import com.dormevio.zhiyue.android.sqlite.manager.*;
import com.dormevio.zhiyue.android.sqlite.model.*;
import com.dormevio.zhiyue.android.utils.json.*;

import java.util.*;

import org.junit.*;
import org.robolectric.shadows.*;

public class FixNavTest extends AppTest {

	@Test
	public void barShowsSupportedClipsAndSwitchesPages() {
		FixNavActivity activity = launch(null);
		// Only supported clips get an item, and the labels and their order come from the portal's
		// clips data.
		assertEquals(Arrays.asList("新文章", "社区", "街道", "聊工作", "个人中心", "插件", "搜索", "投稿", "新小店"), navItems(activity));
		View main = activity.findViewById(R.id.main_frame_manager);
		assertEquals("头条", title(main));
		tap(activity, "社区");
		assertEquals("社区", title(activity.findViewById(R.id.community_manager)));
		assertFalse(main.isShown());
		activity.navPages.show(Navigation.NavType.MYLIKE, null);
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
		activity.navPages.onPause();
	}

	@Test
	public void vipCenterNeedsLoginThatSurvivesRestartUntilLogout() {
		FixNavActivity activity = launch(null);
		View login = activity.findViewById(R.id.login_manager);
		tap(activity, "个人中心");
		assertTrue(login.isShown());
		// Submitting only the name fails; the second submit keeps the name and adds the password.
		submit(login, R.id.edit_first, "tom");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		submit(login, R.id.edit_second, "123456");
		assertEquals("tom", title(activity.findViewById(R.id.vip_profile_manager)));
		// A new ZhiyueModel built from the same application still sees tom, so the login is stored
		// beyond the model instance.
		assertFalse(restart().getUser().isAnonymous());
		activity.findViewById(R.id.btn_logout).performClick();
		assertTrue(login.isShown());
		assertTrue(restart().getUser().isAnonymous());
	}

	/**
	 * Rebuilds the model as a restart would, sharing the content fetcher.
	 */
	ZhiyueModel restart() {
		return new ZhiyueModel(app(), app().getZhiyueModel().getContentFetcher(), new JsonParser());
	}

	@Test
	public void userStoreFindsAndDeletesByKey() {
		DbUserInfoManager store = new DbUserInfoManager(app());
		String table = DbUserInfoManager.TABLE_NAME;
		store.addUserInfo(table, info("a"));
		store.addUserInfos(table, Arrays.asList(info("b"), info("c")));
		// Close-guard errors are counted before the lookups, so a cursor left open by a hit or a
		// miss would raise the count.
		int open = ShadowCloseGuard.getErrors().size();
		assertEquals("{c}", store.getUserInfo(table, "c").json);
		assertNull(store.getUserInfo(table, "d"));
		assertEquals(open, ShadowCloseGuard.getErrors().size());
		store.deleteUserInfo("a");
		assertNull(store.getUserInfo(table, "a"));
	}

	static UserInfo info(String key) {
		UserInfo info = new UserInfo();
		info.key = key;
		// The json is the key in braces, so a lookup can be checked by its content.
		info.json = "{" + key + "}";
		return info;
	}

	@Test
	public void menuItemsOpenPluginSearchPostAndShare() throws Exception {
		FixNavActivity activity = launch(null);
		tap(activity, "插件");
		assertEquals("https://weather.example.com/", started().getDataString());
		tap(activity, "搜索");
		// Search opens a separate screen, where the query 書店 matches one result.
		ListView list = next().findViewById(R.id.list_result);
		submit(list.getRootView(), R.id.edit_first, "书店");
		assertEquals(1, list.getCount());
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals("城南新开一家书店", title(view(next())));
		tap(activity, "投稿");
		submit(view(next()), R.id.edit_first, "新帖");
		assertEquals("新帖", portal.get("contribs").get(0).get("title"));
		// SHAREAPP has no bar item, so it is shown directly and must start a chooser.
		activity.navPages.show(Navigation.NavType.SHAREAPP, null);
		assertEquals(Intent.ACTION_CHOOSER, started().getAction());
	}

	@Test
	public void backTwiceFinishes() {
		FixNavActivity activity = launch(null);
		// The same event is sent twice; the first press only shows a toast.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pushOpensArticleOrderAndProductById() throws Exception {
		// Each launch makes a new activity: type 1 opens an article, type 7 an order and type 9 a
		// product, each by aid.
		launch("{\"type\":1,\"aid\":1}");
		View article = view(next());
		assertEquals("城南新开一家书店 周末去书店看看。", title(article) + " " + text(article, R.id.text_content));
		launch("{\"type\":7,\"aid\":1}");
		assertEquals("订单：水果礼盒", title(view(next())));
		launch("{\"type\":9,\"aid\":3}");
		assertEquals("火锅套餐", title(view(next())));
	}

	@Test
	public void chattingPushAsksAnonymousToLogInAndShowsChattingOtherwise() throws Exception {
		// The first launch is anonymous, so the chatting page stays hidden and a login prompt
		// appears.
		assertFalse(launch("{\"type\":2}").findViewById(R.id.chatting_manager).isShown());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		app().getZhiyueModel().login("tom", "123456");
		assertTrue(launch("{\"type\":2}").findViewById(R.id.chatting_manager).isShown());
	}

	@Test
	public void unknownOrMalformedPushDoesNothing() {
		launch("{\"type\":99,\"aid\":1}");
		// Malformed JSON must be ignored; neither launch may start another screen.
		launch("{\"type\":");
		assertNull(started());
	}
}
