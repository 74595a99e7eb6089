/*
 * Wraps a coupon list. The list is stored and returned as given, not copied.
 */
package com.dormevio.zhiyue.android.model.meta.coupon;

import java.util.*;

public class CouponItemMetas {

	final List<CouponItemMeta> items;

	public CouponItemMetas(List<CouponItemMeta> items) {
		this.items = items;
	}

	public List<CouponItemMeta> getItems() {
		return items;
	}
}
