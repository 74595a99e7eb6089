/*
 * One coupon with a title and picked and used counts. It is Serializable so that
 * CouponManageDetailCheckActivity can carry it in an Intent extra.
 */
package com.dormevio.zhiyue.android.model.meta.coupon;

import java.io.*;

public class CouponItemMeta implements Serializable {

	String itemId;
	String title;
	int picked;
	int used;

	public String getItemId() {
		return itemId;
	}

	public String getTitle() {
		return title;
	}

	public int getPicked() {
		return picked;
	}

	public int getUsed() {
		return used;
	}
}
