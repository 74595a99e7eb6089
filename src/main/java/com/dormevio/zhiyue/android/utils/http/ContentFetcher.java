/*
 * Wraps HttpUtils so callers can fetch text, parsed JSON, bitmaps, binary data and streams, or
 * upload audio, images and streams, all signed through one shared AuthHandler. Each Url overload
 * resolves to its string form and delegates to the string overload. Text fetches sent to the
 * portal base URL also read the response headers to update two shared flags, isVip and isVipBaned.
 * Callers can read or reset these flags between requests.
 */
package com.dormevio.zhiyue.android.utils.http;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.net.UserAgentFormater;
import com.dormevio.zhiyue.android.api.io.net.ZhiyueUrl;
import com.dormevio.zhiyue.android.api.io.net.ZhiyueUrl.Url;
import com.dormevio.zhiyue.android.utils.MD5String;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.http.HttpUtils.GetStreamCallback;
import com.dormevio.zhiyue.android.utils.json.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.NameValuePair;

public class ContentFetcher {
	final JsonParser jsonParser;
	final AuthHandler authHandler;
	final HttpUtils httpUtils;
	final ArrayList<NameValuePair> defaultParams = new ArrayList<NameValuePair>(
			0);
	/**
	 * Holds the last known VIP state; resetVip turns it on or off from the response headers of
	 * base-URL text fetches.
	 */
	volatile AtomicBoolean isVip;// true代表当前为vip状态
	/**
	 * Set only when resetVip sees a VIP session drop. Cleared only by resetVipBined.
	 */
	volatile AtomicBoolean isVipBaned;// true vip被封禁 false vip未封禁

	public ContentFetcher(String portalHost, String portalId,
			String installationId, String clientId, String util,
			JsonParser jsonParser, boolean isVip, boolean isVipBanned,
			String cli_key) {
		authHandler = new SnsAuthHandler(portalHost, portalId, clientId, util);
		
		this.jsonParser = jsonParser;
		this.isVip = new AtomicBoolean(isVip);
		this.isVipBaned = new AtomicBoolean(isVipBanned);

		// The user agent is built once and used both for HttpUtils and as part of the hashed key
		// below.
		String ua = UserAgentFormater.format(portalHost, installationId);
		String key = null;
		// With a blank cli_key the key stays null. Otherwise it is the lowercase MD5 of a fixed
		// prefix followed by host, portal id, user agent and cli_key.
		if (StringUtils.isNotBlank(cli_key))
			key = MD5String.getMD5Low("portal.vendor.example" + portalHost
					+ portalId + ua + cli_key);
		httpUtils = new HttpUtils(ua, key);
	}

	public AuthHandler getAuthHandler() {
		return authHandler;
	}

	public void resetUserAgent(String ua) {
		httpUtils.setUserAgent(ua);
	}

	public void setIsVip(boolean isVip) {
		this.isVip.set(isVip);
	}

	public boolean isVipBaned() {
		return isVipBaned.get();
	}

	public void resetVipBined() {
		// Clears the banned flag only if it is set; otherwise this does nothing.
		this.isVipBaned.compareAndSet(true, false);
	}

	public String getContent(Url url, List<NameValuePair> params, boolean post)
			throws HttpException {
		return getContent(url.getUrl(), params, post);
	}
	
	public String getContent(Url url, List<NameValuePair> params)
			throws HttpException {
		return getContent(url.getUrl(), params);
	}

	public <T> List<T> getArray(Url url, List<NameValuePair> params,
			boolean post, Class<T> clz) throws HttpException,
			DataParserException {
		String content = getContent(url, params, post);
		return jsonParser.getArray(content, clz);
	}

	public <T> T getValue(Url url, List<NameValuePair> params, boolean post,
			Class<T> clz) throws HttpException, DataParserException {
		String content = getContent(url, params, post);
		return jsonParser.getValue(content, clz);
	}

	/**
	 * Defaults to POST.
	 */
	public String getContent(String url, List<NameValuePair> params)
			throws HttpException {
		return getContent(url, params, true);
	}

	public String getContent(String url, List<NameValuePair> params, boolean post)
			throws HttpException {
		// A null params list is replaced by the shared empty defaultParams.
		ServerResponse value = httpUtils.fetch(url, params == null ? defaultParams : params, post, authHandler);
		// VIP headers are read only for portal base URLs, so requests to other hosts never change
		// the VIP flags.
		if (url.startsWith(ZhiyueUrl.baseUrl()))
			resetVip(value);
		return value.getBody();
	}

	public String uploadAudio(Url url, List<NameValuePair> params)
			throws HttpException {
		return uploadAudio(url.getUrl(), params);
	}
	
	public String uploadAudio(String url, List<NameValuePair> params)
			throws HttpException {
		ServerResponse serverResponse = httpUtils.uploadAudio(url,
				params == null ? defaultParams : params, authHandler);
		return serverResponse.getBody();
	}

	public String uploadImage(Url url, List<NameValuePair> params)
			throws HttpException {
		return uploadImage(url.getUrl(), params == null ? defaultParams
				: params);
	}

	public String uploadImage(String url, List<NameValuePair> params)
			throws HttpException {
		ServerResponse value = httpUtils.uploadImage(url, params == null ? defaultParams
                : params, authHandler);
		return value.getBody();
	}

	public String postStream(Url url, List<NameValuePair> params,
			InputStream inputStream) throws HttpException {
		return postStream(url.getUrl(), params, inputStream);
	}
	
	public String postStream(String url, List<NameValuePair> params,
			InputStream inputStream) throws HttpException {
		// Unlike the other methods, params is passed as given, with no defaultParams substitution
		// for null.
		ServerResponse value = httpUtils.postStream(url, params, null, null,
				authHandler, inputStream);
		return value.getBody();
	}

	public Bitmap getBitmap(Url url) throws HttpException {
		return getBitmap(url.getUrl());
	}
	
	public Bitmap getBitmap(String url) throws HttpException {
		ServerResponse value = httpUtils.fetchBitmap(url, authHandler);
		return value.getBitmap();
	}

	public boolean getStream(String url, OutputStream os,
			GetStreamCallback streamCallback) throws HttpException {
		ServerResponse value = httpUtils.fetchStream(url, authHandler, os,
				streamCallback);
		// Success means exactly HTTP 200. Other codes return false, not an exception.
		return value.getCode() == 200;
	}

	public byte[] getBinary(String url) throws HttpException {
		ServerResponse value = httpUtils.fetchBinary(url, authHandler);
		return value.getBinary();
	}
	
	public byte[] getBinary(Url url) throws HttpException {
		ServerResponse value = httpUtils.fetchBinary(url.getUrl(), authHandler);
		return value.getBinary();
	}

	/**
	 * A "vip" header, matched case-insensitively, ends the check at once. Only the value "1" turns
	 * isVip on; any other value leaves both flags as they are.
	 */
	private void resetVip(ServerResponse value) {
		if (value != null) {
			Header[] headers = value.getHeaders();
			if (headers != null)
				for (Header header : headers) {
					String name = header.getName();
					String content = header.getValue();
					if (name.equalsIgnoreCase("vip")) {
						if (content.equalsIgnoreCase("1"))
							isVip.compareAndSet(false, true);
						return;
					}
				}
		}
		// Reached when the response is null, has no headers, or has no vip header. Example: isVip
		// true and no header makes isVip false and isVipBaned true. If isVip was already false,
		// nothing changes.
		if (isVip.compareAndSet(true, false))
			isVipBaned.compareAndSet(false, true);
	}
}
