/*
 * Adds two chainable calls to HwSubTabWidget that hand tab creation and ViewPager binding to one
 * EmuiSubTabHelper per widget. Both calls return this, so tabs and a pager can be set up in a
 * single expression.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.huawei.uikit.phone.hwsubtab.widget.HwSubTabWidget;

public class EmuiHwSubTabWidget extends HwSubTabWidget {
    /**
     * Built from this as a field initializer, which runs after the superclass constructor returns
     * and before any constructor body.
     */
    private final EmuiSubTabHelper subTabHelper = EmuiSubTabHelper.of(this);

    public EmuiHwSubTabWidget(Context context) {
        this(context, null);
    }

    public EmuiHwSubTabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmuiHwSubTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmuiHwSubTabWidget addTab(CharSequence title, boolean pagerChanged) {
        subTabHelper.addSubTab(title, pagerChanged);
        return this;
    }

    public EmuiHwSubTabWidget bindViewPager(ViewPager viewPager) {
        subTabHelper.attachPager(viewPager);
        return this;
    }
}
