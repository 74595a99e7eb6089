/*
 * Base AsyncTask that runs a subclass's load in the background, calling onBegin first and then
 * handle with the caught exception, result and newCount.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import android.os.*;

public abstract class GenericAsyncTask<T> extends AsyncTask<Void, Void, T> {

	public interface Callback<T> {
		void onBegin();

		void handle(Exception e, T result, int newCount);
	}

	final Callback<T> callback;
	Exception exception;
	protected int newCount;

	public GenericAsyncTask(Callback<T> callback) {
		this.callback = callback;
	}

	protected abstract T load() throws Exception;

	@Override
	protected void onPreExecute() {
		callback.onBegin();
	}

	@Override
	protected T doInBackground(Void... params) {
		try {
			return load();
		} catch (Exception e) {
			// A failure becomes the exception field with a null result, so handle receives (e,
			// null, newCount).
			exception = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(T result) {
		callback.handle(exception, result, newCount);
	}
}
