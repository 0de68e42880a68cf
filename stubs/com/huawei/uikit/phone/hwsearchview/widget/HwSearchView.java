/*
 * Stand-in for HwSearchView of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwsearchview.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. Like the UIKit widgets it wraps a
 * context whose theme lacks the widget's attributes (an application context) in a theme of its own.
 */
package com.huawei.uikit.phone.hwsearchview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

public class HwSearchView extends androidx.appcompat.widget.SearchView {
    public HwSearchView(Context a0) {
        super(wrapContext(a0));
    }
    public HwSearchView(Context a0, AttributeSet a1) {
        super(wrapContext(a0), a1);
    }
    public HwSearchView(Context a0, AttributeSet a1, int a2) {
        super(wrapContext(a0), a1, a2);
    }

    private static Context wrapContext(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[] {androidx.appcompat.R.attr.searchViewStyle});
        boolean themed = array.hasValue(0);
        array.recycle();
        return themed ? context : new ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_Light);
    }
}
