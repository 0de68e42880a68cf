/*
 * Inflates the sub tab widget on first use and wraps it in an EmuiSubTabHelper that links tabs to
 * a pager; both public actions first make sure the widget and helper exist.
 */
package com.huawei.skytone.widget.emui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.huawei.skytone.widget.appbar.R;
import com.huawei.uikit.phone.hwsubtab.widget.HwSubTabWidget;

/**
 * EMUI subtab button management
 */
class SubTabHolder extends LazyViewHolder implements AppBarContract.SubTabActions {
    private HwSubTabWidget subTabWidget;

    private EmuiSubTabHelper helper;

    SubTabHolder(View anchorView) {
        super(anchorView);
    }

    /**
     * Returns false when the widget is missing or of another type; the calling actions then do
     * nothing.
     */
    private boolean ensureHelper() {
        if (subTabWidget == null) {
            subTabWidget = findOrInflate(
                    R.id.hwappbarpattern_subtab_container, R.id.hwappbarpattern_subtab, HwSubTabWidget.class);
        }
        if (subTabWidget != null && helper == null) {
            helper = EmuiSubTabHelper.of(subTabWidget);
        }
        return helper != null;
    }

    @Override
    public void bindPager(ViewPager pager) {
        if (!ensureHelper()) {
            return;
        }
        helper.attachPager(pager);
    }

    @Override
    public int getSubTabCount() {
        // Gives 0 before any add or bind, since nothing has been inflated yet, and does not
        // inflate.
        return (subTabWidget == null) ? 0 : subTabWidget.getSubTabCount();
    }

    @Override
    public void addSubTab(CharSequence name, boolean visible) {
        if (!ensureHelper()) {
            return;
        }
        helper.addSubTab(name, visible);
    }
}
