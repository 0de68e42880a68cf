/*
 * Abstract base for the tab-title row binding. It passes its constructor arguments straight to
 * ViewDataBinding and holds the bindable DestSelectTabItem that the implementation reads when
 * binding.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.skytone.ui.destselect.DestSelectTabItem;

public abstract class DestselectTabtitleItemActivityLayoutBinding extends ViewDataBinding {
    protected DestselectTabtitleItemActivityLayoutBinding(Object $localFieldObject, View $liveRoot, int localFieldCount) {
        super($localFieldObject, $liveRoot, localFieldCount);
    }

    @Bindable
    protected DestSelectTabItem mTabItem;
}
