/*
 * Subclasses HwSearchView with no added behavior; each constructor passes its arguments straight
 * to the matching superclass constructor, so layouts can reference this type.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.phone.hwsearchview.widget.HwSearchView;

public class EmuiSearchView extends HwSearchView {

    public EmuiSearchView(Context context) {
        super(context);
    }

    public EmuiSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
