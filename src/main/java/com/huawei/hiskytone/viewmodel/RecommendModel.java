/*
 * Holds bindable state for the recommend page: the block list, selected index, switch state and a
 * set of visibility flags. Data binding reads it and the presenters write it. The first group of
 * setters notifies only its own BR id. The later fields, from emptyText through backgroundRes,
 * call notifyChange(), which refreshes every bound property. Several accessors are aliases over
 * one field: isListVisible and isBlockShow read showBlockData, isEmptyVisible reads
 * showCommonError, isLoadingVisible reads showLoading, and isNetworkErrorVisible reads
 * showNetWorkError.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.GuideVSimToUseViewModel;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;

/**
 * The reconnect flags the presenters use, setShowReconnect and isShowConnect, are not declared
 * here, so they come from the superclass chain.
 */
public class RecommendModel extends GuideVSimToUseViewModel {
    private static final String logTag = "RecommendBaseMode";
    /**
     * VSim support is read once when each instance is created; later changes do not affect
     * switchEnabled.
     */
    private final boolean vSimEnabled = VSimContext.getInstance().isVSimSupported();
    private List<Block> blocks;
    private boolean showNetWorkError;
    private boolean showCommonError;
    private boolean showLoading;
    private boolean showBlockData;
    private boolean showEmpty;
    private boolean switchEnabled;
    /**
     * Not range-checked: any int is stored and notified.
     */
    private int selectedIndex;

    /**
     * construct function
     */
    public RecommendModel() {
    }

    @Bindable
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Bindable
    public boolean isShowCommonError() {
        return showCommonError;
    }

    @Bindable
    public boolean isShowLoading() {
        return showLoading;
    }

    @Bindable
    public boolean isShowNetWorkError() {
        return showNetWorkError;
    }

    @Bindable
    public boolean isShowEmpty() {
        return showEmpty;
    }

    @Bindable
    public boolean isShowBlockData() {
        return showBlockData;
    }

    @Bindable
    public List<Block> getBlocks() {
        return blocks;
    }

    @Bindable
    public boolean isSwitchEnabled() {
        return switchEnabled;
    }

    /**
     * The switch can be on only when VSim is supported. For example, setSwitchEnabled(true) on an
     * instance where isVSimSupported() returned false stores false.
     */
    public void setSwitchEnabled(boolean enable) {
        this.switchEnabled = vSimEnabled && enable;
        notifyPropertyChanged(BR.switchEnabled);
    }

    /**
     * The list is stored as given, so later changes to it show through getBlocks without a
     * notification.
     */
    public void setBlocks(List<Block> blocks) {
        this.blocks = blocks;
        notifyPropertyChanged(BR.blocks);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyPropertyChanged(BR.selectedIndex);
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        notifyPropertyChanged(BR.showEmpty);
    }

    public void setShowBlockData(boolean showBlockData) {
        this.showBlockData = showBlockData;
        notifyPropertyChanged(BR.showBlockData);
    }

    public void setShowCommonError(boolean showCommonError) {
        this.showCommonError = showCommonError;
        notifyPropertyChanged(BR.showCommonError);
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyPropertyChanged(BR.showLoading);
    }

    public void setShowNetWorkError(boolean showNetWorkError) {
        Logger2.info(logTag, "setShowNetWorkError enter: " + showNetWorkError);
        this.showNetWorkError = showNetWorkError;
        notifyPropertyChanged(BR.showNetWorkError);
    }

    @Override
    public String toString() {
        addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
            }
        });

        // emptyText and the fields declared after this method are left out of the description.
        return "RecommendModel{" +
                "showNetWorkError=" + showNetWorkError +
                ", showCommonError=" + showCommonError +
                ", showLoading=" + showLoading +
                ", showBlockData=" + showBlockData +
                ", blocks=" + blocks +
                '}';
    }

    private String emptyText;

    @Bindable
    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        // notifyChange() makes every binding on this model re-evaluate, not only emptyText.
        notifyChange();
    }

    @Bindable
    public boolean isListVisible() {
        return isShowBlockData();
    }

    /**
     * Writes go through setShowBlockData, so the notification carries BR.showBlockData.
     */
    public void setListVisible(boolean listVisible) {
        setShowBlockData(listVisible);
    }
    private boolean listLayoutVisible;

    @Bindable
    public boolean isListLayoutVisible() {
        return listLayoutVisible;
    }

    public void setListLayoutVisible(boolean listLayoutVisible) {
        this.listLayoutVisible = listLayoutVisible;
        notifyChange();
    }
    private boolean errorVisible;

    @Bindable
    public boolean isErrorVisible() {
        return errorVisible;
    }

    public void setErrorVisible(boolean errorVisible) {
        this.errorVisible = errorVisible;
        notifyChange();
    }

    @Bindable
    public boolean isEmptyVisible() {
        return isShowCommonError();
    }

    /**
     * Writes go through setShowCommonError, so empty and common-error visibility are one state.
     */
    public void setEmptyVisible(boolean emptyVisible) {
        setShowCommonError(emptyVisible);
    }

    @Bindable
    public boolean isLoadingVisible() {
        return isShowLoading();
    }

    /**
     * Writes go through setShowLoading and its BR.showLoading notification.
     */
    public void setLoadingVisible(boolean loadingVisible) {
        setShowLoading(loadingVisible);
    }

    @Bindable
    public boolean isNetworkErrorVisible() {
        return isShowNetWorkError();
    }

    /**
     * Writes go through setShowNetWorkError, so each change is also logged.
     */
    public void setNetworkErrorVisible(boolean networkErrorVisible) {
        setShowNetWorkError(networkErrorVisible);
    }
    private float searchBarHeight;

    @Bindable
    public float getSearchBarHeight() {
        return searchBarHeight;
    }

    public void setSearchBarHeight(float searchBarHeight) {
        this.searchBarHeight = searchBarHeight;
        notifyChange();
    }
    private boolean loadComplete;

    @Bindable
    public boolean isLoadComplete() {
        return loadComplete;
    }

    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
        notifyChange();
    }
    private boolean networkNotConnected;

    @Bindable
    public boolean isNetworkNotConnected() {
        return networkNotConnected;
    }

    public void setNetworkNotConnected(boolean networkNotConnected) {
        this.networkNotConnected = networkNotConnected;
        notifyChange();
    }
    private String networkErrorText;

    @Bindable
    public String getNetworkErrorText() {
        return networkErrorText;
    }

    public void setNetworkErrorText(String networkErrorText) {
        this.networkErrorText = networkErrorText;
        notifyChange();
    }
    private boolean pageVisible;

    @Bindable
    public boolean isPageVisible() {
        return pageVisible;
    }

    public void setPageVisible(boolean pageVisible) {
        this.pageVisible = pageVisible;
        notifyChange();
    }
    private boolean searchBarShown;

    @Bindable
    public boolean isSearchBarShown() {
        return searchBarShown;
    }

    public void setSearchBarShown(boolean searchBarShown) {
        this.searchBarShown = searchBarShown;
        notifyChange();
    }

    private int backgroundRes;

    /**
     * The background drawable the page sets behind its blocks.
     */
    @Bindable
    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        notifyChange();
    }

    /**
     * Alias for setBackgroundRes, including its notifyChange() call.
     */
    public void setBackgroundResId(int backgroundResId) {
        setBackgroundRes(backgroundResId);
    }

    /**
     * Whether the blocks are shown: the same state as {@link #isShowBlockData()}.
     */
    public boolean isBlockShow() {
        return isShowBlockData();
    }

    private boolean addPurchase;

    /**
     * Whether the page is open for an add-on purchase; nothing turns this mode on yet.
     */
    public boolean isAddPurchase() {
        return addPurchase;
    }
}
