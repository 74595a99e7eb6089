/*
 * Login page that reads a name and password from its form and logs in on a background thread.
 * onCreate inflates the form layout and listens on its submit button. Each click starts a
 * GenericAsyncTask whose load calls the model's login and whose onLoaded runs the callback from
 * setLoginSuccessCallback. The activity must be a FrameActivity for the LoadCallback cast.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.*;
import android.os.*;
import android.view.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.view.activity.*;
import com.dormevio.zhiyue.android.view.activity.utils.*;
import com.dormevio.zhiyue.android.view.ayncio.*;

public class VipLoginActivityController extends ActivityController implements View.OnClickListener {

	public interface LoginSuccessCallback {
		void onSuccess();
	}

	LoginSuccessCallback loginSuccessCallback;

	public VipLoginActivityController(Activity activity, ViewGroup container, int requestCodeBase) {
		super(activity, container, requestCodeBase);
		titleRes = R.string.login;
	}

	public void setLoginSuccessCallback(LoginSuccessCallback loginSuccessCallback) {
		this.loginSuccessCallback = loginSuccessCallback;
	}

	@Override
	public boolean onCreate(Bundle savedInstanceState, Object context) {
		inflate(R.layout.form);
		container.findViewById(R.id.btn_submit).setOnClickListener(this);
		return true;
	}

	@Override
	public void onClick(View v) {
		// Both fields are read on the UI thread before the task starts, because load runs in the
		// background and must not touch views.
		final String name = text(R.id.edit_first);
		final String password = text(R.id.edit_second);
		new GenericAsyncTask<Void>(((FrameActivity) activity).new LoadCallback<Void>() {
			@Override
			protected void onLoaded(Void result) {
				loginSuccessCallback.onSuccess();
			}
		}) {
			@Override
			protected Void load() throws Exception {
				getModel().login(name, password);
				return null;
			}
		}.execute();
	}
}
