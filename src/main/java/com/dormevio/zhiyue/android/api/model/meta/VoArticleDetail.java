/*
 * Read-only article record of id, title and body content; nothing in this class sets the fields.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoArticleDetail {

	String id;
	String title;
	String content;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
