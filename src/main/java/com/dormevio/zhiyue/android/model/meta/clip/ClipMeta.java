/*
 * Column description with an id, name, url and ColumnType. Its fields have no setters, so they can
 * be filled by JsonParser, whose mapper writes fields directly.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

public class ClipMeta {

	public enum ColumnType {
		normal, plugin, feed, user, article, contrib, search, usercenter, chatting, privated, post, qr, order, sp, setting, publish, group, square, street, shareApp, splitter
	}

	String id;
	String name;
	String url;
	ColumnType columnType;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public ColumnType getColumnType() {
		return columnType;
	}
}
