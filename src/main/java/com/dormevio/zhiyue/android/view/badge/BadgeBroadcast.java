/*
 * Broadcasts a CLEAR_CLIP_BADGE intent carrying the clipId extra, for a receiver that clears that
 * clip's badge.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.*;

public class BadgeBroadcast {

	public static void clearAppClip(Context context, String clipId) {
		context.sendBroadcast(new Intent("com.dormevio.zhiyue.android.CLEAR_CLIP_BADGE").putExtra("clipId", clipId));
	}
}
