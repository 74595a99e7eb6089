/*
 * Maps the column types found in clip metadata to the data for each district-style fixed
 * navigation button: a label string resource, a selected/unselected drawable pair and a NavType.
 * It also sets how a NavItemView's line is shown. The table is built once in the static
 * initializer and is shared by every instance. getNavData looks a column type up in it, using
 * square when the type is null. hideColumnsNotSupport removes splitter entries from a clip list in
 * place, and supportedType is a static whitelist check on a column type.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta.ColumnType;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.fixnav.Navigation.NavData;
import com.dormevio.zhiyue.android.view.activity.fixnav.Navigation.NavDataController;
import com.dormevio.zhiyue.android.view.activity.fixnav.Navigation.NavItemView;
import com.dormevio.zhiyue.android.view.activity.fixnav.Navigation.NavType;
import com.dormevio.zhiyue.android.view.activity.fixnav.Navigation.SelectableRes;

import java.util.HashMap;
import java.util.Iterator;

public class NavDataDistrict implements NavDataController {

	/**
	 * Static and shared by all instances; any ColumnType that has no entry here makes getNavData
	 * return null.
	 */
	static HashMap<ClipMeta.ColumnType, NavData> navDatas = new HashMap<ClipMeta.ColumnType, NavData>();

	static NavData moreNavData;

	static {

		// 新文章
		navDatas.put(ColumnType.article, new NavData(R.string.nav_fix_article, new SelectableRes(R.drawable.nav_fix_article_select, R.drawable.nav_fix_article_cancel), NavType.ARTICLE));
		// 社区
		navDatas.put(ColumnType.contrib, new NavData(R.string.nav_fix_community_district, new SelectableRes(R.drawable.nav_fix_district_community_select, R.drawable.nav_fix_district_community_cancel), NavType.COMMUNITY));
		// 个人中心
		navDatas.put(ColumnType.usercenter, new NavData(R.string.nav_fix_vip_profile, new SelectableRes(R.drawable.nav_fix_district_vip_select, R.drawable.nav_fix_district_vip_cancel), NavType.VIPCENTER));
		// 聊工作
		navDatas.put(ColumnType.chatting, new NavData(R.string.nav_fix_chatting, new SelectableRes(R.drawable.nav_fix_district_chatting_select, R.drawable.nav_fix_district_chatting_cancel), NavType.CHATTING));
		// 我的赞
		navDatas.put(ColumnType.user, new NavData(R.string.nav_fix_mylike, new SelectableRes(R.drawable.nav_fix_district_like_select, R.drawable.nav_fix_district_like_cancel), NavType.MYLIKE));
		// 和我聊
		navDatas.put(ColumnType.privated, new NavData(R.string.nav_fix_privated, new SelectableRes(R.drawable.nav_fix_district_privated_select, R.drawable.nav_fix_district_privated_cancel), NavType.PRIVATED));
		// 插件
		navDatas.put(ColumnType.plugin, new NavData(R.string.nav_fix_plugin, new SelectableRes(R.drawable.nav_fix_district_plugin_select, R.drawable.nav_fix_district_plugin_cancel), NavType.PLUGIN));
		// 搜索
		navDatas.put(ColumnType.search, new NavData(R.string.nav_fix_search, new SelectableRes(R.drawable.nav_fix_district_search_select, R.drawable.nav_fix_district_search_cancel), NavType.SEACH));
		// 投稿
		navDatas.put(ColumnType.post, new NavData(R.string.nav_fix_post, new SelectableRes(R.drawable.nav_fix_district_tougao_select, R.drawable.nav_fix_district_tougao_cancel), NavType.POST));
		// 扫一扫
		navDatas.put(ColumnType.qr, new NavData(R.string.nav_fix_qrscan, new SelectableRes(R.drawable.nav_fix_district_qrappscan_select, R.drawable.nav_fix_district_qrappscan_cancel), NavType.QRSCAN));
		// 新小店
		navDatas.put(ColumnType.order, new NavData(R.string.nav_fix_new_shop, new SelectableRes(R.drawable.nav_fix_order_select, R.drawable.nav_fix_order_cancel), NavType.ORDER));
		// 广场
		navDatas.put(ColumnType.square, new NavData(R.string.title_square, new SelectableRes(R.drawable.nav_fix_district_square_select, R.drawable.nav_fix_district_square_cancel), NavType.SQUARE));
		// 店铺列表
		navDatas.put(ColumnType.sp, new NavData(R.string.spcat_title, new SelectableRes(R.drawable.nav_fix_sp_select, R.drawable.nav_fix_sp_cancel), NavType.SP));
		// 分享应用
		navDatas.put(ColumnType.shareApp, new NavData(R.string.nav_fix_share_app, new SelectableRes(R.drawable.nav_fix_shareapp_select, R.drawable.nav_fix_shareapp_cancel), NavType.SHAREAPP));
		// 街道
		navDatas.put(ColumnType.street, new NavData(R.string.nav_fix_street, new SelectableRes(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel), NavType.STREET));
		// 团购
		navDatas.put(ColumnType.group, new NavData(R.string.nav_fix_street, new SelectableRes(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel), NavType.GROUP));

		// Kept out of the map, so no column-type lookup can return the MORE entry.
		moreNavData = new NavData(R.string.nav_fix_more, new SelectableRes(R.drawable.nav_fix_district_more_select, R.drawable.nav_fix_district_more_cancel), NavType.MORE);

	}

	/**
	 * Hands out the shared static map itself, so a change made through it affects every instance
	 * and every later lookup.
	 */
	public HashMap<ColumnType, NavData> getNavDatas() {
		return navDatas;
	}

	@Override
	public NavData getMoreNavData() {
		return null;
	}

	@Override
	public void init(NavItemView task) {
		// GONE removes the line from layout entirely, while the switch methods below use
		// INVISIBLE, which keeps the line's space.
		task.showLine(View.GONE);
	}

	@Override
	public void swithTo(NavItemView task) {
		task.showLine(View.INVISIBLE);
	}

	@Override
	public void swithFrom(NavItemView task) {
		task.showLine(View.INVISIBLE);
	}

	@Override
	public NavData getNavData(ColumnType columnType) {
		// A clip with no column type is treated as square, so getNavData(null) returns the square
		// entry.
		if (columnType == null) {
			columnType = ColumnType.square;// 默认广场
		}
		// Types with no entry, such as ColumnType.normal or ColumnType.splitter, give null here.
		return navDatas.get(columnType);
	}

	public void hideColumnsNotSupport(ClipMetaList appClips) {
		// Removal goes through the iterator so the list can shrink during the walk; appClips must
		// be non-null and its iterator must support remove.
		for (Iterator<ClipMeta> it = appClips.iterator(); it.hasNext();) {
			ClipMeta clip = it.next();
			if (clip.getColumnType() == ColumnType.splitter) {
				it.remove();
			}
		}
	}

	/**
	 * Every listed case falls through to the same assignment; null and any unlisted type, for
	 * example splitter or street, return false.
	 */
	public static boolean supportedType(ColumnType columnType) {
		boolean supported = false;
		if (columnType != null) {
			switch (columnType) {
			case normal:
			case plugin:
			case feed:
			case user:
			case article:
			case contrib:
			case search:
			case usercenter:
			case chatting:
			case privated:
			case post:
			case qr:
			case order:
			case sp:
			case setting:
			case publish:
			case group:
				supported = true;
				break;
			}
		}
		return supported;
	}

}
