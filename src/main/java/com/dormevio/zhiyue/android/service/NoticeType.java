/*
 * Notice kinds, each with a fixed numeric code from 1 to 9.
 */
package com.dormevio.zhiyue.android.service;

public enum NoticeType {
	ARTICLE(1), CHATTING(2), SYSTEM_MESSAGE(3), SYSTEM_COMMENT_REPLY(4), COUPON(5), CONTRIB(6), ORDER(7), SHOPER(8), GROUP_PRODUCT_NOTICE(9);

	final int code;

	NoticeType(int code) {
		this.code = code;
	}

	/**
	 * Linear scan over values. getNoticeType(5) gives COUPON; an unknown code such as 0 gives
	 * null.
	 */
	public static NoticeType getNoticeType(int code) {
		for (NoticeType type : values()) {
			if (type.code == code) {
				return type;
			}
		}
		return null;
	}
}
