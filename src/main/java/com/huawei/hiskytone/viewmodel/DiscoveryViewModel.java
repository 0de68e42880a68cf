/*
 * Holds the discovery page's UI state for data binding: live data for the block list, loading and
 * network error, plus bindable boolean flags, an int view status and an int flags value. Each
 * setter stores its value and then calls notifyPropertyChanged with a fixed id, so bound views
 * re-read the matching getter. toString reports the visibility flags together with the connect
 * state.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;

import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;

import java.util.List;

public class DiscoveryViewModel extends GuideVSimToUseViewModel {
    // 首页block数据
    private AnyThreadMutableLiveData<List<Block>> blockData = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> loading = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> networkError = new AnyThreadMutableLiveData<>();
    /**
     * May hold a pixel size from a dimension resource, which DiscoveryPurePresenter sets on large
     * screens; it defaults to 0.
     */
    private int viewStatus = 0;

    /**
     * Nothing in this class assigns this field, so getFlags returns 0.
     */
    private int flags = 0;

    /**
     * 获得blocks数据
     *
     *
     * @return MutableLiveData
     */
    public AnyThreadMutableLiveData<List<Block>> getBlockData() {
        return blockData;
    }

    /**
     * 拿到Activity条是否显示loading状态
     *
     * @return 活动条是否显示loading状态
     */
    public AnyThreadMutableLiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * 是否显示block数据
     *
     * @return showBlockData
     */
    @Bindable
    public boolean getShowBlockData() {
        return showBlockData;
    }

    /**
     * 设置是否显示block数据
     *
     */
    public void setShowBlockData(boolean showBlockData) {
        this.showBlockData = showBlockData;
        // This id must match the one the binding layer uses for showBlockData, or views bound to
        // it will not refresh.
        notifyPropertyChanged(165);
    }

    @Bindable
    public boolean getShowConnect() {
        return showConnect;
    }

    /**
     * DiscoveryPurePresenter calls this with false on each updateViewFlags, before the base class
     * handles the flags.
     */
    public void setShowConnect2(boolean showConnect) {
        this.showConnect = showConnect;
        notifyPropertyChanged(161);
    }

    @Bindable
    public boolean getShowCommonError() {
        return showCommonError;
    }

    public void setShowCommonError(boolean showCommonError) {
        this.showCommonError = showCommonError;
        notifyPropertyChanged(172);
    }

    /**
     *
     * 发现页面的网络错误
     */
    @Bindable
    public boolean getShowDiscoveryNetErr() {
        return showDiscoveryNetErr;
    }

    /**
     * 设置 显示 发现页面的网络错误
     */
    public void setShowDiscoveryNetErr(boolean showDiscoveryNetErr) {
        this.showDiscoveryNetErr = showDiscoveryNetErr;
        notifyPropertyChanged(106);
    }

    @Bindable
    public boolean getShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyPropertyChanged(54);
    }

    @Bindable
    public boolean getShowSlavePreload() {
        return showSlavePreload;
    }

    public void setShowSlavePreload(boolean showSlavePreload) {
        this.showSlavePreload = showSlavePreload;
        notifyPropertyChanged(100);
    }

    @Bindable
    public int getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
        notifyPropertyChanged(122);
    }

    @Bindable
    public int getFlags() {
        return flags;
    }

    /**
     * These visibility flags back the bindable getters; all start as false and change only through
     * their setters.
     */
    private boolean showConnect;
    private boolean showBlockData;
    private boolean showDiscoveryNetErr;
    private boolean showLoading;
    private boolean showCommonError;
    private boolean showSlavePreload;


    @Override
    public String toString() {
        // Connect state is read through the inherited isShowConnect() and not from the showConnect
        // field.
        return "DiscoveryViewModel{"
                + "showBlockData=" + showBlockData
                + ", showCommonError=" + showCommonError
                + ", showDiscoveryNetErr=" + showDiscoveryNetErr
                + ", showLoading=" + showLoading
                + ", showSlavePreload=" + showSlavePreload
                + ", isShowConnect=" + isShowConnect()
                + '}';
    }
}
