package com.huawei.hms.network.networkkit.api;

import androidx.databinding.Bindable;

import com.huawei.hiskytone.context.VSimContext;

/**
 * [VSim界面状态信息显示]对应的ViewModel。
 *
 */
public class VSimStatusViewModel extends GuideVSimToUseViewModel {
    /**
     * 设备是否支持VSim
     */
    private final boolean vsimEnabled;

    /**
     * 设备支持VSim且当前为中国区
     */
    private final boolean vsimReady;

    /**
     * 是否需要显示Mini Bar
     */
    private boolean showMiniBar;

    /**
     * Both flags are fixed at construction; later changes to the VSim context are not reflected.
     */
    public VSimStatusViewModel() {
        this.vsimEnabled = VSimContext.getInstance().isVSimSupported();
        // 当设备支持VSim时，判断是否在中国区
        this.vsimReady = vsimEnabled && VSimContext.getInstance().isChina();
    }

    @Bindable
    public boolean getShowMiniBar() {
        return showMiniBar;
    }

    @Bindable
    public boolean isVSimReady() {
        return vsimReady;
    }

    @Bindable
    public boolean isVSimEnabled() {
        return vsimEnabled;
    }

    public void setShowMiniBar(boolean showMiniBar) {
        this.showMiniBar = showMiniBar;
        // Notifies data binding so that bound views update.
        notifyPropertyChanged(BR.showMiniBar);
    }

    /**
     * Same as {@link #isVSimEnabled()}: whether the device supports VSim.
     */
    public boolean isVSimEnabledFlag() {
        return isVSimEnabled();
    }

    /**
     * 是否需要刷新搜索框的板块数据
     */
    private boolean searchBlockRefresh;

    @Bindable
    public boolean isSearchBlockRefresh() {
        return searchBlockRefresh;
    }

    /**
     * Marks the search box's block data for a refresh (true) or clears the mark (false) and
     * notifies the bound views.
     *
     * @param refresh 是否刷新
     */
    public void refreshSearchBlock(boolean refresh) {
        this.searchBlockRefresh = refresh;
        notifyPropertyChanged(BR._all);
    }

}
