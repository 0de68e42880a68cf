/*
 * Stand-in for HwSubTabListener of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwsubtab.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwsubtab.widget;

import androidx.fragment.app.FragmentTransaction;

/**
 * Told when a tab of an {@link HwSubTabWidget} is selected, left or selected again.
 */
public interface HwSubTabListener {
    void onSubTabSelected(HwSubTab subTab, FragmentTransaction fragmentTransaction);

    void onSubTabUnselected(HwSubTab subTab, FragmentTransaction fragmentTransaction);

    void onSubTabReselected(HwSubTab subTab, FragmentTransaction fragmentTransaction);
}
