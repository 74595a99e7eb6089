/*
 * One page of product items plus a flag saying whether more can be loaded. GroupListViewController
 * shows the titles and opens product details by id. The list is kept as given.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.*;

public class ProductClipMetas {

	public static class ProductMeta {
		String id;
		String title;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}
	}

	final List<ProductMeta> items;
	final boolean hasMore;

	public ProductClipMetas(List<ProductMeta> items, boolean hasMore) {
		this.items = items;
		this.hasMore = hasMore;
	}

	public List<ProductMeta> getItems() {
		return items;
	}

	public boolean hasMore() {
		return hasMore;
	}
}
