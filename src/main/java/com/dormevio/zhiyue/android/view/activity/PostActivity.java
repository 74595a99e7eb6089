/*
 * Form screen that posts a title and content to a server collection. The collection name comes
 * from the "collection" extra set by start. Submitting sends the two edit fields through
 * GenericAsyncTask, then shows a success toast and closes. Errors are toasted by LoadCallback and
 * the form stays open.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.api.io.net.*;
import com.dormevio.zhiyue.android.view.ayncio.*;

import java.util.*;

import org.apache.http.*;
import org.apache.http.message.*;

public class PostActivity extends FrameActivity implements View.OnClickListener {

	public static void start(Activity activity, String collection) {
		activity.startActivity(new Intent(activity, PostActivity.class).putExtra("collection", collection));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form);
		setHeader(getString(R.string.nav_fix_post));
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Field values are read at click time, before the task starts.
		final List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("title", text(R.id.edit_first)),
				new BasicNameValuePair("content", text(R.id.edit_second)));
		new GenericAsyncTask<String>(new LoadCallback<String>() {
			@Override
			protected void onLoaded(String result) {
				notice(getString(R.string.post_success));
				finish();
			}
		}) {
			@Override
			protected String load() throws Exception {
				// The collection extra is read when the task runs.
				return getModel().getContentFetcher().getContent(ZhiyueUrl.data(getIntent().getStringExtra("collection")), params);
			}
		}.execute();
	}
}
