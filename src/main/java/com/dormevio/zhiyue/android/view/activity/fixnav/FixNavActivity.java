/*
 * Main screen with a fixed bottom navigation bar. onCreate loads the clip list from data/clips on
 * a background task. initNav then keeps the supported clips, takes the first article clip as the
 * main page, builds the pages and the bar, and routes a push extra if one was given. navPages
 * stays null until that load finishes, so each lifecycle forwarder checks it first. The activity
 * is also the callback that opens a page once a push passes the anonymous check.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.content.*;
import android.os.*;
import android.view.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.api.io.net.*;
import com.dormevio.zhiyue.android.api.model.parser.*;
import com.dormevio.zhiyue.android.model.meta.card.*;
import com.dormevio.zhiyue.android.model.meta.clip.*;
import com.dormevio.zhiyue.android.model.meta.push.*;
import com.dormevio.zhiyue.android.service.*;
import com.dormevio.zhiyue.android.utils.*;
import com.dormevio.zhiyue.android.utils.json.*;
import com.dormevio.zhiyue.android.view.activity.*;
import com.dormevio.zhiyue.android.view.activity.main.*;
import com.dormevio.zhiyue.android.view.ayncio.*;

import java.util.*;

public class FixNavActivity extends FrameActivity implements VenderLoader.AnonymousCheckCallback {

	/**
	 * Intent extra holding the raw push JSON, such as {"type":1,"aid":1}.
	 */
	public static final String EXTRA_PUSH = "push";

	NavPages navPages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fix_nav);
		new GenericAsyncTask<ClipMetaList>(new LoadCallback<ClipMetaList>() {
			@Override
			protected void onLoaded(ClipMetaList clips) {
				initNav(clips);
			}
		}) {
			@Override
			protected ClipMetaList load() throws Exception {
				return getModel().getContentFetcher().getValue(ZhiyueUrl.data("clips"), null, false, ClipMetaList.class);
			}
		}.execute();
	}

	void initNav(ClipMetaList clips) {
		NavDataDistrict navDataDistrict = new NavDataDistrict();
		navDataDistrict.hideColumnsNotSupport(clips);
		ArrayList<ClipMeta> fixClip = new ArrayList<ClipMeta>();
		MainMeta mainMeta = null;
		for (ClipMeta clip : clips) {
			if (NavDataDistrict.supportedType(clip.getColumnType())) {
				fixClip.add(clip);
				// Only the first supported article clip becomes the main page; with none, mainMeta
				// stays null and NavPages receives null.
				if (mainMeta == null && clip.getColumnType() == ClipMeta.ColumnType.article) {
					mainMeta = new MainMeta(clip.getId(), clip.getName());
				}
			}
		}
		navPages = new NavPages(this, mainMeta, fixClip);
		// The Navigation is kept alive by the click listeners it puts on the bar items, so no
		// field holds it.
		new Navigation(this, (ViewGroup) findViewById(R.id.nav_bar), navDataDistrict, fixClip, navPages);

		// The push is handled after the bar and pages exist, so a push that opens a page finds
		// navPages built.
		String push = getIntent().getStringExtra(EXTRA_PUSH);
		if (push != null) {
			new AttachedEventProcess(new MetaParser(new JsonParser()), this, (ZhiyueApplication) getApplication(), this) {
				@Override
				public void gotoArticle(CardMetaAtom card) {
					// Article pushes jump straight to the article screen by the card's item id.
					new ArticleJumper(FixNavActivity.this).gotoArticleAction(card.getItemId());
				}
			}.process(push);
		}
	}

	@Override
	public void onNotAnonymous(Object obj) {
		// obj must be a PushVO, or the cast throws. Chatting notices open the chatting page,
		// contribution notices the community page, and every other type the VIP center.
		NoticeType type = NoticeType.getNoticeType(((PushVO) obj).getType());
		navPages.show(type == NoticeType.CHATTING ? Navigation.NavType.CHATTING
				: type == NoticeType.CONTRIB ? Navigation.NavType.COMMUNITY : Navigation.NavType.VIPCENTER, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (navPages != null) {
			navPages.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (navPages != null) {
			navPages.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (navPages != null) {
			navPages.onDestroy();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (navPages != null) {
			navPages.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Pages see the key first; the default handling runs only when navPages is null or returns
		// false.
		return navPages != null && navPages.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}
}
