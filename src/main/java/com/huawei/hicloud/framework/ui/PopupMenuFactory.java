/*
 * Creates a platform PopupMenu anchored to the given view, using the given context.
 */
package com.huawei.hicloud.framework.ui;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

public class PopupMenuFactory {
	public static PopupMenu makePopupMenu(Context context, View view) {
		return new PopupMenu(context, view);
	}
}
