/*
 * Base for lists that have a status radio group. Any change in the checked button calls the
 * handler.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.*;
import android.widget.*;

import com.dormevio.zhiyue.android.*;

public class ListViewGroupController {

	public interface StatusChangeHandler {
		void handle();
	}

	final RadioGroup groupStatus;

	public ListViewGroupController(ViewGroup root, final StatusChangeHandler handler) {
		groupStatus = (RadioGroup) root.findViewById(R.id.group_status);
		groupStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				handler.handle();
			}
		});
	}

	public String getGroupStatus() {
		// Needs a checked button whose tag is a String. With none checked, the id is -1 and no
		// view is found.
		return (String) groupStatus.findViewById(groupStatus.getCheckedRadioButtonId()).getTag();
	}
}
