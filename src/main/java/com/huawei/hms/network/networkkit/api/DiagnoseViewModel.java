/*
 * Holds bindable view state: a selected tab index and a left/right selection flag. It also holds a
 * VSim support flag that is read once when the model is created.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.databinding.Bindable;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.log.Logger2;

public class DiagnoseViewModel extends ObservableViewModel {
    private static final String TAG = "DiagnoseViewModel";
    private boolean leftSelected = true;
    private int tabIndex = 0;
    /**
     * This flag is final and not bindable, so it does not follow any later change in support.
     */
    private final boolean vSimEnabled = VSimContext.getInstance().isVSimSupported();//是否支持vsim

    @Bindable
    public int getTabIndex() {
        return this.tabIndex;
    }

    @Bindable
    public boolean isLeftSelected() {
        Logger2.debug(TAG, "isLeftSelected = " + leftSelected);
        return this.leftSelected;
    }

    public boolean isVSimEnabled() {
        return this.vSimEnabled;
    }

    public void setTabIndex(int tabIndex) {
        // Notifying BR.tabIndex makes bound views call getTabIndex again; setLeftSelected does the
        // same for isLeftSelected.
        this.tabIndex = tabIndex;
        notifyPropertyChanged(BR.tabIndex);
    }

    public void setLeftSelected(boolean leftSelected) {
        this.leftSelected = leftSelected;
        notifyPropertyChanged(BR.leftSelected);
    }

}
