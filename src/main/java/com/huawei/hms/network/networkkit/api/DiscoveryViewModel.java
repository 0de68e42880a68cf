/*
 * Page state for data binding, built on the superclass. Three AnyThreadMutableLiveData holders
 * carry the block list, loading state and connect state, and hasBlockData inspects the current
 * block list. The show flags notify only their own binding id when set, while the error,
 * registered and load-more setters notify BR._all, which makes every bound property on this object
 * refresh. Nothing ties the flags together, so callers set each visibility themselves.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.databinding.Bindable;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;

/**
 * 发现页ViewModel
 *
 */
public class DiscoveryViewModel extends GuideVSimToUseViewModel {

    private static final String TAG321 = "DiscoveryViewModel";

    /**
     * The getters return these holders themselves rather than copies, so every observer and writer
     * shares the same instance.
     */
    private final AnyThreadMutableLiveData<List<Block>> blockData = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> loadingState = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> connectState = new AnyThreadMutableLiveData<>();

    public AnyThreadMutableLiveData<List<Block>> getBlockData() {
        return blockData;
    }

    public AnyThreadMutableLiveData<Boolean> getConnectState() {
        return connectState;
    }

    public AnyThreadMutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public boolean hasBlockData() {
        // Logs and reports false when ListUtil.isEmpty accepts the current value; any other value
        // counts as having data.
        if (ListUtil.isEmpty(blockData.getValue())) {
            Logger2.info(TAG321, "block data is empty");
            return false;
        }
        return true;
    }

    private boolean showBlockData;
    private boolean showCommonError;
    private boolean showDiscoveryNetErr;
    private boolean showLoading;
    private boolean showConnect2;
    private boolean showSlavePreload;

    @Bindable
    public boolean isShowBlockData() {
        return showBlockData;
    }

    @Bindable
    public boolean isShowCommonError() {
        return showCommonError;
    }

    @Bindable
    public boolean isShowDiscoveryNetErr() {
        return showDiscoveryNetErr;
    }

    @Bindable
    public boolean isShowLoading() {
        return showLoading;
    }

    @Bindable
    public boolean isShowConnect2() {
        return showConnect2;
    }

    @Bindable
    public boolean isShowSlavePreload() {
        return showSlavePreload;
    }

    public void setShowBlockData(boolean showBlockData) {
        this.showBlockData = showBlockData;
        notifyPropertyChanged(BR.showBlockData);
    }

    public void setShowCommonError(boolean showCommonError) {
        this.showCommonError = showCommonError;
        notifyPropertyChanged(BR.showCommonError);
    }

    public void setShowDiscoveryNetErr(boolean showDiscoveryNetErr) {
        this.showDiscoveryNetErr = showDiscoveryNetErr;
        notifyPropertyChanged(BR.showDiscoveryNetErr);
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyPropertyChanged(BR.showLoading);
    }

    public void setShowConnect2(boolean showConnect2) {
        this.showConnect2 = showConnect2;
        notifyPropertyChanged(BR.showConnect2);
    }

    public void setShowSlavePreload(boolean showSlavePreload) {
        this.showSlavePreload = showSlavePreload;
        notifyPropertyChanged(BR.showSlavePreload);
    }

    @Override
    public String toString() {
        // showConnect2 and the error fields are left out; the connect entry comes from
        // isShowConnect in the superclass, not from showConnect2.
        return "DiscoveryViewModel{" +
                "showBlockData=" + showBlockData +
                ", showCommonError=" + showCommonError +
                ", showDiscoveryNetErr=" + showDiscoveryNetErr +
                ", showLoading=" + showLoading +
                ", showSlavePreload=" + showSlavePreload +
                ", isShowConnect=" + isShowConnect() +
                '}';
    }

    /**
     * Error text and its visibility are separate fields with separate setters, so showing an error
     * takes two calls.
     */
    private String errorText;

    @Bindable
    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
        // BR._all instead of a property id makes every binding on this object re-read its value;
        // every setter from here down does the same.
        notifyPropertyChanged(BR._all);
    }
    private boolean errorVisible;

    @Bindable
    public boolean isErrorVisible() {
        return errorVisible;
    }

    public void setErrorVisible(boolean errorVisible) {
        this.errorVisible = errorVisible;
        notifyPropertyChanged(BR._all);
    }
    private boolean networkErrorVisible;

    @Bindable
    public boolean isNetworkErrorVisible() {
        return networkErrorVisible;
    }

    public void setNetworkErrorVisible(boolean networkErrorVisible) {
        this.networkErrorVisible = networkErrorVisible;
        notifyPropertyChanged(BR._all);
    }
    private String networkErrorText;

    @Bindable
    public String getNetworkErrorText() {
        return networkErrorText;
    }

    public void setNetworkErrorText(String networkErrorText) {
        this.networkErrorText = networkErrorText;
        notifyPropertyChanged(BR._all);
    }
    private boolean registered;

    @Bindable
    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
        notifyPropertyChanged(BR._all);
    }

    private boolean loadMoreEnabled;

    @Bindable
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        notifyPropertyChanged(BR._all);
    }
}
