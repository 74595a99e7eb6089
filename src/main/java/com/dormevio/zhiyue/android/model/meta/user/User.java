/*
 * Current account. Any User whose id is null counts as anonymous.
 */
package com.dormevio.zhiyue.android.model.meta.user;

public class User {

	String id;
	String name;

	public boolean isAnonymous() {
		return id == null;
	}

	public String getName() {
		return name;
	}
}
