/*
 * Immutable article as ArticleActivity shows it: item id, title, and text already stripped of
 * HTML.
 */
package com.dormevio.zhiyue.android.model.meta.article;

public class Article {

	final String itemId;
	final String title;
	final String text;

	public Article(String itemId, String title, String text) {
		this.itemId = itemId;
		this.title = title;
		this.text = text;
	}

	public String getItemId() {
		return itemId;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}
}
