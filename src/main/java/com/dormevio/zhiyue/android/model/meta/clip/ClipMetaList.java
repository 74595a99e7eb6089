/*
 * A plain ArrayList of ClipMeta under its own type name.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.*;

public class ClipMetaList extends ArrayList<ClipMeta> {
}
