/*
 * Builds one ActivityController per main navigation page, each bound to its own container view
 * inside a single Activity, and stores them in an array indexed by NavType ordinal. show()
 * delegates action-style types (plugin, search, post, QR scan, order, share app) to the main
 * page's MenuAction. Any other type is created or resumed, made the only visible page, and
 * recorded as curShowType. Host lifecycle, key and result calls go only to curShowType's page,
 * except onDestroy, which reaches every created page. A page whose checkin fails is replaced by
 * the login page, and a LoginContext brings the user back to that page after a successful login.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta.ColumnType;
import com.dormevio.zhiyue.android.utils.Notice;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingTaskListActivityController;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActivityController;
import com.dormevio.zhiyue.android.view.activity.fixnav.Navigation.NavType;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreActivityController;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityController;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetController;
import com.dormevio.zhiyue.android.view.activity.sp.SpCatsController;
import com.dormevio.zhiyue.android.view.activity.utils.ActivityController;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivityController;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivityController;
import com.dormevio.zhiyue.android.view.navigation.SplitMenuWithHeadLineController;
import com.dormevio.zhiyue.android.view.navigation.controller.MenuAction;

import java.util.ArrayList;

/**
 * 主功能页面的统一管理
 */
public class NavPages {

	/**
	 * The bases are 100 apart and are passed to each page controller's constructor.
	 */
	static final int ARTICLE_REQUEST_CODE_BASE = 100;
	static final int COMMUNITY_REQUEST_CODE_BASE = 200;
	static final int MYPAGE_REQUEST_CODE_BASE = 300;
	static final int CHATTING_REQUEST_CODE_BASE = 400;
	static final int MORE_REQUEST_CODE_BASE = 500;
	static final int LOGIN_REQUEST_CODE_BASE = 600;
	static final int SP_REQUEST_CODE_BASE = 700;
	static final int STREET_REQUEST_CODE_BASE = 800;
	static final int GROUP_REQUEST_CODE_BASE = 900;

	/**
	 * Picks the main page by scanning fixClip in order: the first clip typed article (or with a
	 * null type) gives ARTICLE, and the first square clip gives SQUARE. For example, [usercenter,
	 * square, article] gives SQUARE. ARTICLE is used when neither is found.
	 */
	class MainNavPage {
		Navigation.NavType mainNavType = null;

		MainMeta mainMeta;

		MainNavPage(MainMeta mainMeta, ArrayList<ClipMeta> fixClip) {
			for (ClipMeta clip : fixClip) {
				ColumnType cur = clip.getColumnType();
				if (cur == null || cur.equals(ColumnType.article)) {
					mainNavType = Navigation.NavType.ARTICLE;
					break;
				} else if (cur.equals(ColumnType.square)) {
					mainNavType = NavType.SQUARE;
					break;
				}
			}
			if (mainNavType == null) {
				mainNavType = Navigation.NavType.ARTICLE;
			}

			this.mainMeta = mainMeta;
		}

		/**
		 * Reads the meta from the live page controller, so it reflects later reloads. The page
		 * must already be in pages, so this cannot be used before the NavPages constructor has
		 * filled the array.
		 */
		public MainMeta getMainMeta() {
			switch (mainNavType) {
			case ARTICLE:
				return ((MainActivityController) pages[mainNavType.ordinal()]).getMetaData();
			case SQUARE:
				return ((SplitMenuWithHeadLineController) pages[mainNavType.ordinal()]).getMetaData();
			default:
				return mainMeta;
			}
		}

		public Navigation.NavType getMainNavType() {
			return mainNavType;
		}

		/**
		 * The constructor only ever sets ARTICLE or SQUARE, and each result comes from that page's
		 * controller.
		 */
		public MenuAction getMenuAction() {
			switch (mainNavType) {
			case ARTICLE:
				return ((MainActivityController) pages[mainNavType.ordinal()]).getMenuAction();
			case SQUARE:
				return ((SplitMenuWithHeadLineController) pages[mainNavType.ordinal()]).getMenuAction();
			default:
				return ((MainActivityController) pages[mainNavType.ordinal()]).getMenuAction();
			}
		}
	}

	final Activity activity;

	MainNavPage mainNavPage;

	/** 按 NavType 序号存放的各页面 */
	ActivityController[] pages = new ActivityController[Navigation.NavType.MAX.ordinal()];
	/** 当前显示页面 */
	Navigation.NavType curShowType;

	/**
	 * Time of the last back-press prompt, used for the press-twice-within-2000-ms exit.
	 */
	long tmpTime = 0;

	public NavPages(final Activity activity, MainMeta mainMeta, ArrayList<ClipMeta> fixClip) {
		this.activity = activity;

		mainNavPage = new MainNavPage(mainMeta, fixClip);

		int index = -1;
		ViewGroup container;

		String streetId = "";
		String groupId = "";
		String streetTag = "";

		// When several street or group clips exist, the last one wins; otherwise the ids stay
		// empty. The group clip's name is passed as the tag to both the street and group pages.
		for (ClipMeta clip : fixClip) {
			if (clip.getColumnType() == ColumnType.street) {
				streetId = clip.getId();
			} else if (clip.getColumnType() == ColumnType.group) {
				groupId = clip.getId();
				streetTag = clip.getName();
			}
		}

		container = (ViewGroup) activity.findViewById(R.id.main_frame_manager);

		// Each controller goes at its NavType's ordinal; types with no controller here (PLUGIN,
		// SEACH, POST and so on) leave a null slot.
		index = Navigation.NavType.ARTICLE.ordinal();
		MainActivityController main = new MainActivityController(activity, container, ARTICLE_REQUEST_CODE_BASE);
		main.setMetaData(mainMeta);

		main.setNeedFooter(false);
		main.setNeedHeader(false);
		main.setNeedAppHeader(true);
		pages[index] = main;

		index = Navigation.NavType.COMMUNITY.ordinal();
		container = (ViewGroup) activity.findViewById(R.id.community_manager);
		CommunityActivityController circle = new CommunityActivityController(activity, container, COMMUNITY_REQUEST_CODE_BASE);
		pages[index] = circle;

		index = Navigation.NavType.SQUARE.ordinal();
		container = (ViewGroup) activity.findViewById(R.id.square_manager);
		SplitMenuWithHeadLineController square = new SplitMenuWithHeadLineController(activity, container);
		square.setMetaData(mainMeta);
		pages[index] = square;

		index = Navigation.NavType.STREET.ordinal();
		container = (ViewGroup) activity.findViewById(R.id.street_manager);
		StreetController street = new StreetController(activity, container, STREET_REQUEST_CODE_BASE, streetId, streetTag, false);
		pages[index] = street;

		index = Navigation.NavType.GROUP.ordinal();
		container = (ViewGroup) activity.findViewById(R.id.group_manager);
		StreetController group = new StreetController(activity, container, GROUP_REQUEST_CODE_BASE, groupId, streetTag, true);
		pages[index] = group;

		index = Navigation.NavType.VIPCENTER.ordinal();
		container = (ViewGroup) activity.findViewById(R.id.vip_profile_manager);
		VipCenterActivityController vip = new VipCenterActivityController(activity, container, MYPAGE_REQUEST_CODE_BASE);
		pages[index] = vip;

		index = Navigation.NavType.CHATTING.ordinal();
		container = (ViewGroup) activity.findViewById(R.id.chatting_manager);
		ChattingTaskListActivityController chatting = new ChattingTaskListActivityController(activity, container, CHATTING_REQUEST_CODE_BASE);
		pages[index] = chatting;

		index = Navigation.NavType.SP.ordinal();
		container = (ViewGroup) activity.findViewById(R.id.sp_manager);
		SpCatsController sp = new SpCatsController(activity, container, SP_REQUEST_CODE_BASE);
		pages[index] = sp;

		index = Navigation.NavType.MORE.ordinal();
		container = (ViewGroup) activity.findViewById(R.id.more_manager);
		MoreActivityController more = new MoreActivityController(activity, container);
		pages[index] = more;

		index = NavType.LOGIN.ordinal();
		container = (ViewGroup) activity.findViewById(R.id.login_manager);
		VipLoginActivityController vipLogin = new VipLoginActivityController(activity, container, LOGIN_REQUEST_CODE_BASE);
		pages[index] = vipLogin;

		// Every page starts hidden and curShowType stays null, so the forwarding methods below do
		// nothing until the first show().
		for (ActivityController p : pages) {
			if (p != null) {
				p.setNeedFinish(false);
				p.setNeedSlideMenu(false);
				p.setVisible(false);
			}
		}
	}

	public Navigation.NavType getMainNavType() {
		return mainNavPage.getMainNavType();
	}

	public MainMeta getMainMetaData() {
		return mainNavPage.getMainMeta();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the current page gets the result, and only once it has been created.
		if (curShowType != null) {
			ActivityController as = pages[curShowType.ordinal()];
			if (as.isCreated()) {
				as.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * The current page gets the key first and stops further handling if it consumes it. Otherwise,
	 * when back is not set to finish directly, presses are handled as a pair. A press at t=0 shows
	 * a notice, one at t=1500 finishes, and one at t=2500 would notice again.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		if (curShowType != null) {
			ActivityController as = pages[curShowType.ordinal()];
			res = as.onKeyDownChild(keyCode, event);
			if (res) {
				return res;
			}
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& !((ZhiyueApplication) activity.getApplication()).finishOnBack()) {
			if (System.currentTimeMillis() - tmpTime > 2000) {
				Notice.notifyReadyToExit(activity);
				tmpTime = System.currentTimeMillis();
			} else {
				((ZhiyueApplication) activity.getApplication()).finish(activity);
			}
			res = true;// 返回键已在此处理
		}
		return res;
	}

	public void onResume() {
		if (curShowType != null) {
			ActivityController as = pages[curShowType.ordinal()];
			// If the current page no longer passes checkin, the login page replaces it and
			// remembers curShowType so it can return there.
			if (as.checkin()) {
				as.onResume(null, true);
			} else {
				show(NavType.LOGIN, new LoginContext(curShowType, null));
			}
		}
	}

	public void onPause() {
		if (curShowType != null) {
			ActivityController as = pages[curShowType.ordinal()];
			as.onPause();
		}
	}

	/**
	 * Reaches every created page, not only the current one.
	 */
	public void onDestroy() {
		for (ActivityController as : pages) {
			if (as != null && as.isCreated()) {
				as.onDestroy();
			}
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (curShowType != null) {
			ActivityController as = pages[curShowType.ordinal()];
			as.onSaveInstanceState(outState);
		}
	}

	public void finish() {
		if (curShowType != null) {
			ActivityController as = pages[curShowType.ordinal()];
			as.finish();
		}
	}

	public MenuAction getMenuAction() {
		return mainNavPage.getMenuAction();
	}

	/**
	 * Carries the page type and context to reopen once login succeeds.
	 */
	public class LoginContext {
		public final NavType oldType;
		final Object context;

		public LoginContext(NavType oldType, Object context) {
			this.oldType = oldType;
			this.context = context;
		}
	}

	public void show(Navigation.NavType navType, final Object context) {
		show(navType, context, null);
	}

	public void show(final Navigation.NavType type, final Object context, Bundle savedInstanceState) {
		// Fetched before the switch even for page types, so the main page must already exist in
		// pages.
		MenuAction menuAction = getMenuAction();
		switch (type) {
		case PLUGIN:
			// For PLUGIN and QRSCAN, context must be a ClipMeta, or the cast throws
			// ClassCastException.
			ClipMeta clip = (ClipMeta) context;
			menuAction.gotoPlugin(clip.getUrl(), clip.getId(), clip.getName());
			break;
		case SEACH:
			menuAction.gotoSearch();
			break;
		case POST:
			menuAction.gotoTougao();
			break;
		case QRSCAN:
			ClipMeta qrScanClip = (ClipMeta) context;
			menuAction.gotoQrScan(qrScanClip.getUrl(), qrScanClip.getId(), qrScanClip.getName());
			break;
		case ORDER:
			menuAction.gotoPublishOrder();
			break;
		case SHAREAPP:
			menuAction.gotoShareApp(null);
			break;
		default:
			int index = type.ordinal();
			// pages has MAX.ordinal() slots, so MAX itself does nothing here and shows no notice.
			if (pages.length > index) {
				final ActivityController page = pages[index];

				// A page that fails checkin is not created; login is shown instead, carrying the
				// requested type and context.
				if (page != null && !page.checkin()) {
					show(NavType.LOGIN, new LoginContext(type, context));
					break;
				}

				boolean show = false;
				if (page != null) {
					// Set before creation, so it stays on this type even if createPage fails.
					curShowType = type;
					if (createPage(page, context, savedInstanceState)) {
						setPageVisible(page);
						show = true;
						// For ARTICLE, context is expected to be a MainMeta, and the page reloads
						// with it.
						if (type == NavType.ARTICLE) {
							MainMeta mainMeta = (MainMeta) context;
							((MainActivityController) page).reload(mainMeta);
						} else {
							if (mainNavPage.mainNavType == NavType.ARTICLE) {
								((MainActivityController) pages[mainNavPage.mainNavType.ordinal()]).clearMenu();
							}
						}
						// Callbacks are set again on each show. After login, the original type is
						// shown with its original context, and if that page still fails checkin,
						// login appears again. On logout the VIP center sends the user to login,
						// returning to VIPCENTER afterwards.
						if (type == Navigation.NavType.LOGIN) {
							final LoginContext loginContext = ((LoginContext) context);
							((VipLoginActivityController) page).setLoginSuccessCallback(new VipLoginActivityController.LoginSuccessCallback() {
								@Override
								public void onSuccess() {
									show(loginContext.oldType, loginContext.context);
								}
							});
						} else if (type == Navigation.NavType.VIPCENTER) {
							((VipCenterActivityController) page).setLogoutSuccessCallback(new VipCenterActivityController.LogoutSuccessCallback() {
								@Override
								public void onSuccess() {
									show(NavType.LOGIN, new LoginContext(type, context));
								}
							});
						}
					}
				}
				// Reached when the slot is null or createPage returned false.
				if (!show) {
					Notice.notice(activity, "加载失败");
				}

			}
			break;
		}
	}

	/**
	 * An existing page gets onResume(context, true). A new page gets onCreate and then
	 * onResume(context, false). The result is false only when onCreate fails, and the caller then
	 * does not make the page visible.
	 */
	private boolean createPage(ActivityController page, Object context, Bundle savedInstanceState) {
		boolean show = true;
		if (page.isCreated()) {
			page.onResume(context, true);
		} else if (page.onCreate(savedInstanceState, context)) {
			page.onResume(context, false);
		} else {
			show = false;
		}
		return show;
	}

	/**
	 * Only pages currently visible are paused and hidden, so a hidden page is never paused twice;
	 * the target is only made visible if it is in pages.
	 */
	private void setPageVisible(final ActivityController page) {
		for (ActivityController p : pages) {
			if (p != null) {
				if (p != page) {
					if (p.getVisible()) {
						p.onPause();
						p.setVisible(false);
					}
				} else {
					page.setVisible(true);
				}
			}
		}
	}
}
