/*
 * Sends portal requests through one pooled Apache HttpClient and wraps each reply in a
 * ServerResponse. Every public entry point ends in execute, which sets the User-Agent, the
 * optional key header and the caller's auth before sending. GETs carry parameters in the query
 * string, while POSTs carry a form, multipart or raw-stream body. A status other than 200 is
 * thrown as HttpException built from the body, and an IOException is rethrown as
 * NetworkUnusableException.
 */
package com.dormevio.zhiyue.android.utils.http;

import com.dormevio.zhiyue.android.api.io.exception.*;

import java.io.*;
import java.util.*;

import org.apache.http.*;
import org.apache.http.client.entity.*;
import org.apache.http.client.methods.*;
import org.apache.http.client.utils.*;
import org.apache.http.config.*;
import org.apache.http.conn.socket.*;
import org.apache.http.entity.*;
import org.apache.http.entity.mime.*;
import org.apache.http.impl.client.*;
import org.apache.http.impl.conn.*;
import org.apache.http.util.*;

public class HttpUtils {

	/**
	 * Gets the running byte total after each read of up to 4096 bytes, and only when a 200 reply
	 * is copied into an OutputStream.
	 */
	public interface GetStreamCallback {
		void onProgress(long length);
	}

	// 门户走 http，不用平台自带的 SSL 类
	final CloseableHttpClient httpClient = HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(
			RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
	/**
	 * Sent as a "key" header on every request, but only when not null.
	 */
	final String key;
	/**
	 * Read at each execute, so a change through setUserAgent affects later requests only.
	 */
	String userAgent;

	public HttpUtils(String userAgent, String key) {
		this.userAgent = userAgent;
		this.key = key;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public ServerResponse fetch(String url, List<NameValuePair> params, boolean post, AuthHandler auth) throws HttpException {
		// A POST sends params as a UTF-8 form body, and a GET appends them to the URL through
		// withQuery.
		return post ? post(url, new UrlEncodedFormEntity(params, Consts.UTF_8), auth) : fetchBinary(withQuery(url, params), auth);
	}

	ServerResponse post(String url, HttpEntity entity, AuthHandler auth) throws HttpException {
		HttpPost request = new HttpPost(url);
		request.setEntity(entity);
		return execute(request, auth, null, null);
	}

	public ServerResponse uploadAudio(String url, List<NameValuePair> params, AuthHandler auth) throws HttpException {
		return uploadImage(url, params, auth);
	}

	public ServerResponse uploadImage(String url, List<NameValuePair> params, AuthHandler auth) throws HttpException {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		for (NameValuePair param : params) {
			// A value naming an existing regular file becomes a binary file part, and any other
			// value, including a path to a missing file, is sent as UTF-8 text. So a text value
			// that matches a local file path is uploaded as that file.
			File file = new File(param.getValue());
			if (file.isFile()) {
				builder.addBinaryBody(param.getName(), file);
			} else {
				builder.addTextBody(param.getName(), param.getValue(), ContentType.create("text/plain", Consts.UTF_8));
			}
		}
		return post(url, builder.build(), auth);
	}

	public ServerResponse postStream(String url, List<NameValuePair> params, String name, String contentType, AuthHandler auth, InputStream in) throws HttpException {
		// The stream is the whole request body and params go into the query string; a null
		// contentType falls back to application/octet-stream.
		return post(withQuery(url, params), new InputStreamEntity(in, contentType == null ? ContentType.APPLICATION_OCTET_STREAM
				: ContentType.create(contentType)), auth);
	}

	public ServerResponse fetchBitmap(String url, AuthHandler auth) throws HttpException {
		return fetchBinary(url, auth);
	}

	public ServerResponse fetchBinary(String url, AuthHandler auth) throws HttpException {
		return fetchStream(url, auth, null, null);
	}

	public ServerResponse fetchStream(String url, AuthHandler auth, OutputStream os, GetStreamCallback callback) throws HttpException {
		return execute(new HttpGet(url), auth, os, callback);
	}

	static String withQuery(String url, List<NameValuePair> params) {
		return params == null || params.isEmpty() ? url : url + "?" + URLEncodedUtils.format(params, Consts.UTF_8);
	}

	ServerResponse execute(HttpRequestBase request, AuthHandler auth, OutputStream os, GetStreamCallback callback) throws HttpException {
		request.setHeader("User-Agent", userAgent);
		if (key != null) {
			request.setHeader("key", key);
		}
		// auth is dereferenced without a check, so every caller must pass a handler.
		auth.addAuth(request);
		// Closing the response at the end of this block releases the connection, which is why the
		// body is fully read or copied inside it.
		try (CloseableHttpResponse response = httpClient.execute(request)) {
			int code = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			byte[] binary = null;
			// Error replies and calls without a target stream are buffered whole in memory. Only a
			// 200 with a stream is copied through, and then binary stays null in the
			// ServerResponse.
			if (os == null || code != 200) {
				binary = EntityUtils.toByteArray(entity);
			} else {
				InputStream in = entity.getContent();
				byte[] buffer = new byte[4096];
				long length = 0;
				// The caller owns os: it is neither flushed nor closed here.
				for (int n; (n = in.read(buffer)) != -1;) {
					os.write(buffer, 0, n);
					length += n;
					if (callback != null) {
						callback.onProgress(length);
					}
				}
			}
			ServerResponse value = new ServerResponse(code, response.getAllHeaders(), binary);
			if (code != 200) {
				throw new HttpException(value.getBody());
			}
			return value;
		} catch (IOException e) {
			throw new NetworkUnusableException(e.getMessage(), e);
		}
	}
}
