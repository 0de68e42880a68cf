/*
 * Narrows the HwSubTab listener so implementers need only handle selection. Unselect and reselect
 * default to doing nothing.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.fragment.app.FragmentTransaction;

import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabListener;

public interface SubTabListener extends HwSubTabListener {
    @Override
    void onSubTabSelected(HwSubTab subTab, FragmentTransaction fragmentTransaction);

    /**
     * Both defaults are empty, so a tab that is reselected or left triggers no work unless an
     * implementer overrides them.
     */
    @Override
    default void onSubTabUnselected(HwSubTab subTab, FragmentTransaction fragmentTransaction) {}

    @Override
    default void onSubTabReselected(HwSubTab subTab, FragmentTransaction fragmentTransaction) {}
}
