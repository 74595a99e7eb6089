/*
 * Sets up the app-wide objects once when the process starts and hands them to activities: the
 * ZhiyueModel built in onCreate, an HTML-to-text parser, a network check, and boolean switches
 * read from resources. Activities reach them by casting getApplication(), so onCreate must finish
 * before any of them is used.
 */
package com.dormevio.zhiyue.android;

import android.app.*;
import android.net.*;
import android.os.*;
import android.text.*;

import com.dormevio.zhiyue.android.api.io.net.*;
import com.dormevio.zhiyue.android.model.*;
import com.dormevio.zhiyue.android.utils.http.*;
import com.dormevio.zhiyue.android.utils.json.*;

import java.util.*;

public class ZhiyueApplication extends Application {

	public static class HtmlParser {
		public String parse(String html) {
			// Legacy-mode parsing followed by trim, so "<p> Hi </p>" yields "Hi".
			return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
		}
	}

	public class SystemManager {
		public boolean netWorkable() {
			// Returns false when there is no active network, and also when one exists but is not
			// connected.
			NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			return info != null && info.isConnected();
		}
	}

	final HtmlParser htmlParser = new HtmlParser();
	final SystemManager systemManager = new SystemManager();
	ZhiyueModel zhiyueModel;

	@Override
	public void onCreate() {
		super.onCreate();
		String portalUrl = getString(R.string.portal_url);
		// Initialised before the fetcher and model exist, so every later ZhiyueUrl call in the app
		// comes after it.
		ZhiyueUrl.init(portalUrl);
		// A new random id on each launch. It is passed twice to the fetcher and is not stored.
		String installationId = UUID.randomUUID().toString();
		JsonParser jsonParser = new JsonParser();
		ContentFetcher contentFetcher = new ContentFetcher(Uri.parse(portalUrl).getHost(), getString(R.string.portal_id),
				installationId, installationId, Build.MODEL, jsonParser, false, false, getString(R.string.cli_key));
		zhiyueModel = new ZhiyueModel(this, contentFetcher, jsonParser);
	}

	public ZhiyueModel getZhiyueModel() {
		return zhiyueModel;
	}

	public boolean isNav() {
		// Always the same value as isFixNav.
		return isFixNav();
	}

	public boolean isFixNav() {
		return getResources().getBoolean(R.bool.fix_nav);
	}

	public boolean finishOnBack() {
		return getResources().getBoolean(R.bool.finish_on_back);
	}

	public void finish(Activity activity) {
		activity.finish();
	}

	public HtmlParser getHtmlParserImpl() {
		return htmlParser;
	}

	public SystemManager getSystemManager() {
		return systemManager;
	}
}
