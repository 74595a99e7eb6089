/*
 * Identity of a main column: clip id and display name, plus a mutable dataType.
 */
package com.dormevio.zhiyue.android.view.activity.main;

public class MainMeta {

	final String clipId;
	final String name;
	public int dataType;

	public MainMeta(String clipId, String name) {
		this.clipId = clipId;
		this.name = name;
	}

	public String getClipId() {
		return clipId;
	}

	public String getName() {
		return name;
	}
}
