/*
 * Push-message fields, filled from JSON by MetaParser.toPushVo.
 */
package com.dormevio.zhiyue.android.model.meta.push;

public class PushVO {

	int type;
	long aid;

	public int getType() {
		return type;
	}

	public long getAid() {
		return aid;
	}
}
