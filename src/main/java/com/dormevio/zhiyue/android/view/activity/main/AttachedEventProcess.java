/*
 * Turns a push-notification payload string into navigation. process parses the payload into a
 * PushVO, maps its type to a NoticeType, and dispatches on it: to an article jump, to an order or
 * product detail screen, or to gotoCheckVender. Chat, user-center, coupon and contribution notices
 * all reach gotoCheckVender, which either starts the anonymous-user check or passes the push
 * straight to the callback's onNotAnonymous. Subclasses implement gotoArticle(CardMetaAtom). The
 * private gotoArticle(String) loads and builds an article and then calls it. The four fields are
 * set once in the constructor and shared by every handler.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.parser.MetaParser;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.ArticleInfoLoader;
import com.dormevio.zhiyue.android.service.NoticeType;
import com.dormevio.zhiyue.android.utils.ArticleJumper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.trace.ZhiyueEventTrace;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.ayncio.VenderLoader;

public abstract class AttachedEventProcess {
	MetaParser metaParser;
	Activity activity;
	ZhiyueApplication application;
	VenderLoader.AnonymousCheckCallback checkCallback;

	public AttachedEventProcess(MetaParser parser, Activity activity,
			ZhiyueApplication application, VenderLoader.AnonymousCheckCallback checkCallback) {
		this.metaParser = parser;
		this.application = application;
		this.activity = activity;
		this.checkCallback = checkCallback;
	}

	/**
	 * A parse failure is swallowed, so pushMsg stays null and nothing happens. A type that
	 * getNoticeType does not recognise also returns without navigating.
	 */
	public void process(String extra) {
		PushVO pushMsg = null;
		try {
			pushMsg = metaParser.toPushVo(extra);
		} catch (DataParserException e) {
		}

		if (pushMsg != null) {
			NoticeType type = NoticeType.getNoticeType(pushMsg.getType());
			if (type == null) {
				return;
			}
			switch (type) {
			case ARTICLE:
				new ArticleJumper(activity)
						.gotoArticleAction(String.valueOf(pushMsg
								.getAid()));
				break;

			case CHATTING:
				gotoChatting(pushMsg);
				break;

			case SYSTEM_MESSAGE:
			case SYSTEM_COMMENT_REPLY:
			case COUPON:
				gotoUserCenter(pushMsg);
				break;

			case CONTRIB:
				gotoContrib(pushMsg);
				break;

			case ORDER:
				// ORDER passes "1" and SHOPER passes "0" as the type argument to the same order
				// detail screen. The push's aid is used as the order id in both cases.
				gotoOrder(pushMsg, "1");
				break;

			case SHOPER:
				gotoOrder(pushMsg, "0");
				break;

			case GROUP_PRODUCT_NOTICE:
				gotoProduct(pushMsg);
				break;
			}
		}
	}
	
	private void gotoContrib(PushVO push) {
		gotoCheckVender(push);
	}
	
	private void gotoUserCenter(PushVO push) {
		gotoCheckVender(push);
	}
	
	private void gotoChatting(PushVO push) {
		gotoCheckVender(push);
	}
	
	private void gotoOrder(PushVO pushMsg, String type) {
		// Long.toString always yields digits, for example aid 0 gives "0", so the blank check
		// passes for every id.
		String id = Long.toString(pushMsg.getAid());
		if (StringUtils.isNotBlank(id))
			OrderPlacedDetailActivity.start(activity, id,
					type);
	}
	
	private void gotoProduct(PushVO pushMsg) {
		String id = Long.toString(pushMsg.getAid());
		if (StringUtils.isNotBlank(id))
			OrderProductDetailInfoActivity.start(activity,
					id, false, false);
	}
	
	/**
	 * Chat, user-center, coupon and contribution pushes share this path. A null or anonymous user
	 * goes through VenderLoader.checkAnonymous with the app's nav flags and a null in place of the
	 * push. A signed-in user has the push handed directly to checkCallback.onNotAnonymous.
	 */
	private void gotoCheckVender(PushVO push) {
		ZhiyueModel model = application.getZhiyueModel();
		User user = model.getUser();
		if (user == null || user.isAnonymous()) {
			VenderLoader.checkAnonymous(model, activity, checkCallback, null, application.isNav(), application.isFixNav());
		} else {
			checkCallback.onNotAnonymous(push);
		}
	}
	
	abstract public void gotoArticle(CardMetaAtom card);
	
	/**
	 * Loads the article detail for aid and builds an Article using the application's HTML parser
	 * and max image width. Each null result or exception ends the method without navigating. Only
	 * build exceptions are reported to ZhiyueEventTrace, tagged with the loaded article's id.
	 */
	private void gotoArticle(String aid) {
		VoArticleDetail a = null;

		try {
			a = new ArticleInfoLoader(application.getZhiyueModel()).loadArticle(aid);
			if (a == null) {
				return;
			}
		} catch (DataParserException e) {
			return;
		}
		
		Article article = null;
		try {
			article = ArticleBuilder.make(a, null, application.getHtmlParserImpl(),
					application.getZhiyueModel().getMaxArticleImageWidth());
			if (article == null) {
				return;
			}
		} catch (Exception e) {
			// a is non-null here because a null load result already returned above.
			if (a != null) {
				ZhiyueEventTrace.foundArticleMakeException(a.getId(), e);
			}
			return;
		}
		// The built article is wrapped as an ARTICLE card keyed by its item id, so the subclass's
		// gotoArticle can open it like any feed card.
		CardMetaAtom cardMetaAtom = new CardMetaAtom(article.getItemId(),
				article, null, CardMetaAtom.ArticleType.ARTICLE);
		gotoArticle(cardMetaAtom);
	}

}
