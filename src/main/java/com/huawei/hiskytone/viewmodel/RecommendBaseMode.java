/*
 * A data-binding view model holds the flags that pick which state a recommendation screen shows
 * (network error, common error, empty, loading, block data, guide, search bar, hint, network tip),
 * plus the block list, a page type and an error text. Each setter stores its value and then
 * notifies observers. The first group of setters notifies a single property id, while the later
 * ones call notifyChange. Setters never clear one another, so a caller switching screen state must
 * set each flag it needs.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

public class RecommendBaseMode extends GuideVSimToUseViewModel {
    private boolean showNetWorkError;
    private boolean showCommonError;
    private boolean showEmpty;
    private boolean showLoading;
    private boolean showBlockData;
    private boolean showVSimGuide;
    private List<Block> blocks;
    /**
     * Read once in the constructor and final, so a later change in VSimContext is not seen by this
     * instance.
     */
    private final boolean vSimEnabled;
    private int pageType;

    public RecommendBaseMode() {
        // Must run before any call to setShowVSimGuide, which uses this value as a gate.
        vSimEnabled = VSimContext.getInstance().isVSimEnabled();
    }



    @Bindable
    public boolean getShowNetWorkError() {
        return showNetWorkError;
    }

    public void setShowNetWorkError(boolean showNetWorkError) {
        Logger.debug("RecommendBaseMode", "setShowNetWorkError enter: " + showNetWorkError);
        this.showNetWorkError = showNetWorkError;
        // Passing one property id makes bound views re-read only the getter tied to that id, not
        // the whole model.
        notifyPropertyChanged(105);
    }

    @Bindable
    public boolean getShowCommonError() {
        return showCommonError;
    }

    public void setShowCommonError(boolean showCommonError) {
        this.showCommonError = showCommonError;
        notifyPropertyChanged(172);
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
    public boolean getShowBlockData() {
        return showBlockData;
    }

    public void setShowBlockData(boolean showBlockData) {
        this.showBlockData = showBlockData;
        notifyPropertyChanged(165);
    }

    @Bindable
    public List<Block> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<Block> blocks) {
        this.blocks = blocks;
        notifyPropertyChanged(166);
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        notifyPropertyChanged(92);
    }

    @Override
    public String toString() {
        addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

            }
        });
        return "RecommendModel{" + "showNetWorkError=" + showNetWorkError + ", showCommonError="
            + showCommonError + ", showLoading=" + showLoading + ", showBlockData="
            + showBlockData + ", blocks=" + blocks + '}';
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
        notifyPropertyChanged(136);
    }


    public void setShowVSimGuide(boolean canShowGuide) {
        // The stored flag is the AND of both values. With vSimEnabled false,
        // setShowVSimGuide(true) stores false and the guide stays hidden.
        this.showVSimGuide = vSimEnabled && canShowGuide;
        notifyPropertyChanged(161);
    }

    private boolean showBlockList;

    @Bindable
    public boolean isShowBlockList() {
        return showBlockList;
    }

    public void setShowBlockList(boolean showBlockList) {
        this.showBlockList = showBlockList;
        // notifyChange tells observers that every property changed, so each bound getter is
        // re-read. This costs more than a single-id notify, but needs no property id.
        notifyChange();
    }
    private boolean showSearchBar;

    @Bindable
    public boolean isShowSearchBar() {
        return showSearchBar;
    }

    public void setShowSearchBar(boolean showSearchBar) {
        this.showSearchBar = showSearchBar;
        notifyChange();
    }
    private String errorText;

    @Bindable
    public String getErrorText() {
        return errorText;
    }

    /**
     * A null errorText is stored as is and passed to bindings unchanged.
     */
    public void setErrorText(String errorText) {
        this.errorText = errorText;
        notifyChange();
    }
    private boolean showHint;

    @Bindable
    public boolean isShowHint() {
        return showHint;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
        notifyChange();
    }
    private boolean showNetworkTip;

    @Bindable
    public boolean isShowNetworkTip() {
        return showNetworkTip;
    }

    public void setShowNetworkTip(boolean showNetworkTip) {
        this.showNetworkTip = showNetworkTip;
        notifyChange();
    }
}
