/*
 * Adapts the sub-tab widget's listener interface to the helper. Only a selection is passed on: the
 * bound helper, the tab and the fragment transaction go unchanged to the static
 * EmuiHwSubTabWidgetHelper.onSubTabSelected.
 */
package bridge;

import androidx.fragment.app.FragmentTransaction;

import com.huawei.skytone.widget.emui.EmuiHwSubTabWidgetHelper;

import huawei.widget.HwSubTabWidget;

/**
 * Sub-tab listener of {@link EmuiHwSubTabWidgetHelper}: a selected tab moves the linked pager;
 * unselecting and reselecting do nothing.
 */
public final class SubTabSelectedListener implements HwSubTabWidget.SubTabListener {
    private final EmuiHwSubTabWidgetHelper helper;

    public SubTabSelectedListener(EmuiHwSubTabWidgetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSubTabSelected(HwSubTabWidget.SubTab subTab, FragmentTransaction ft) {
        EmuiHwSubTabWidgetHelper.onSubTabSelected(helper, subTab, ft);
    }

    /**
     * Left empty so that leaving a tab does not move the pager or add anything to the transaction.
     */
    @Override
    public void onSubTabUnselected(HwSubTabWidget.SubTab subTab, FragmentTransaction ft) {
    }

    @Override
    public void onSubTabReselected(HwSubTabWidget.SubTab subTab, FragmentTransaction ft) {
    }
}
