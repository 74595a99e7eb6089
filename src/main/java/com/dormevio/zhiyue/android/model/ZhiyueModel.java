/*
 * Holds the logged-in user and the network fetcher for the whole app. The constructor restores the
 * user saved in SQLite under "login_user". Login replaces it with the server's reply, and logout
 * resets to an anonymous User and deletes the row. Screens read getUser() to decide what is
 * allowed.
 */
package com.dormevio.zhiyue.android.model;

import android.content.*;

import com.dormevio.zhiyue.android.api.io.exception.*;
import com.dormevio.zhiyue.android.api.io.net.*;
import com.dormevio.zhiyue.android.model.meta.order.*;
import com.dormevio.zhiyue.android.model.meta.user.*;
import com.dormevio.zhiyue.android.sqlite.manager.*;
import com.dormevio.zhiyue.android.sqlite.model.*;
import com.dormevio.zhiyue.android.utils.http.*;
import com.dormevio.zhiyue.android.utils.json.*;

import java.util.*;
import java.util.concurrent.*;

import org.apache.http.*;
import org.apache.http.message.*;

public class ZhiyueModel {

	/**
	 * Row key shared by the constructor, login and logout.
	 */
	static final String USER_KEY = "login_user";

	final ContentFetcher contentFetcher;
	final JsonParser jsonParser;
	final DbUserInfoManager userInfoManager;
	final int maxArticleImageWidth;
	/**
	 * Public map keyed by string. ConcurrentHashMap rejects null keys and values.
	 */
	public final Map<String, ProductClipMetas> products = new ConcurrentHashMap<String, ProductClipMetas>();
	/**
	 * Starts anonymous (id null) until a stored or fetched user replaces it.
	 */
	User user = new User();

	public ZhiyueModel(Context context, ContentFetcher contentFetcher, JsonParser jsonParser) {
		this.contentFetcher = contentFetcher;
		this.jsonParser = jsonParser;
		userInfoManager = new DbUserInfoManager(context);
		// Screen width in pixels, taken once at construction.
		maxArticleImageWidth = context.getResources().getDisplayMetrics().widthPixels;
		UserInfo userInfo = userInfoManager.getUserInfo(DbUserInfoManager.TABLE_NAME, USER_KEY);
		if (userInfo != null) {
			try {
				// A stored row that fails to parse leaves the user anonymous.
				user = jsonParser.getValue(userInfo.json, User.class);
			} catch (DataParserException e) {
			}
		}
	}

	public ContentFetcher getContentFetcher() {
		return contentFetcher;
	}

	public User getUser() {
		return user;
	}

	public int getMaxArticleImageWidth() {
		return maxArticleImageWidth;
	}

	public void login(String name, String password) throws HttpException, DataParserException {
		UserInfo userInfo = new UserInfo();
		userInfo.key = USER_KEY;
		userInfo.json = contentFetcher.getContent(ZhiyueUrl.url("login"),
				Arrays.<NameValuePair>asList(new BasicNameValuePair("name", name), new BasicNameValuePair("password", password)));
		// Parsed before the stored row is touched, so a bad reply throws and keeps the old login
		// saved.
		user = jsonParser.getValue(userInfo.json, User.class);
		// Deleting before adding keeps one row for the key.
		userInfoManager.deleteUserInfo(USER_KEY);
		userInfoManager.addUserInfo(DbUserInfoManager.TABLE_NAME, userInfo);
	}

	public void logout() {
		user = new User();
		userInfoManager.deleteUserInfo(USER_KEY);
	}
}
