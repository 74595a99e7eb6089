/*
 * Member center page whose checkin accepts only a non-anonymous user. onCreate inflates the
 * vip_center layout and makes this the click listener of its coupon and logout buttons; onResume
 * replaces the header title with the user's name. A logout click logs out through the model and
 * then runs the callback given to setLogoutSuccessCallback, which must be set before that click;
 * the coupon click opens coupon verification.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.*;
import android.os.*;
import android.view.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.view.activity.coupon.*;
import com.dormevio.zhiyue.android.view.activity.utils.*;

public class VipCenterActivityController extends ActivityController implements View.OnClickListener {

	public interface LogoutSuccessCallback {
		void onSuccess();
	}

	LogoutSuccessCallback logoutSuccessCallback;

	public VipCenterActivityController(Activity activity, ViewGroup container, int requestCodeBase) {
		super(activity, container, requestCodeBase);
		titleRes = R.string.nav_fix_vip_profile;
	}

	public void setLogoutSuccessCallback(LogoutSuccessCallback logoutSuccessCallback) {
		this.logoutSuccessCallback = logoutSuccessCallback;
	}

	@Override
	public boolean checkin() {
		return !getModel().getUser().isAnonymous();
	}

	@Override
	public boolean onCreate(Bundle savedInstanceState, Object context) {
		inflate(R.layout.vip_center);
		container.findViewById(R.id.btn_coupon_manage).setOnClickListener(this);
		container.findViewById(R.id.btn_logout).setOnClickListener(this);
		return true;
	}

	@Override
	public void onClick(View v) {
		// Only these two buttons get this listener, so anything that is not the logout button is
		// the coupon button.
		if (v.getId() == R.id.btn_logout) {
			getModel().logout();
			logoutSuccessCallback.onSuccess();
		} else {
			CouponManageDetailVerifyActivity.start(activity);
		}
	}

	@Override
	public void onResume(Object context, boolean created) {
		setTitle(getModel().getUser().getName());
	}
}
