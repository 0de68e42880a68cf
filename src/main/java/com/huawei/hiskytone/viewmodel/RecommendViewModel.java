/*
 * Bindable recommendation card model. Each setter stores its value and notifies data binding with
 * that property's BR id, so bound views refresh only that property. The switchEnabled property is
 * stored in showComponentData and can be true only when the VSim support check taken at
 * construction passed.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;

/**
 * 首页推荐卡
 *
 */
public class RecommendViewModel extends RecommendModel {
    private static final String TAG = "RecommendViewModel";

    private boolean showNetWorkError;

    private boolean showCommonError;

    private boolean showLoading;

    private boolean showBlockData;

    private List<Block> blocks;

    private boolean showEmpty;

    private int index;

    private boolean showComponentData;

    /**
     * isVSimSupported is read once when the instance is created; later changes are not seen by
     * this model.
     */
    private final boolean vSimActivated = VSimContext.getInstance().isVSimSupported();

    @Bindable
    @Override
    public List<Block> getBlocks() {
        return blocks;
    }

    @Bindable
    @Override
    public int getSelectedIndex() {
        // Backed by the index field.
        return index;
    }

    @Bindable
    @Override
    public boolean isShowEmpty() {
        return showEmpty;
    }

    @Bindable
    @Override
    public boolean isShowBlockData() {
        return showBlockData;
    }

    @Bindable
    @Override
    public boolean isShowCommonError() {
        return showCommonError;
    }

    @Bindable
    @Override
    public boolean isShowLoading() {
        return showLoading;
    }

    @Bindable
    @Override
    public boolean isShowNetWorkError() {
        return showNetWorkError;
    }

    @Bindable
    @Override
    public boolean isSwitchEnabled() {
        // Backed by showComponentData, which setSwitchEnabled has already combined with
        // vSimActivated.
        return showComponentData;
    }

    @Override
    public void setBlocks(List<Block> blocks) {
        this.blocks = blocks;
        notifyPropertyChanged(BR.blocks);
    }

    @Override
    public void setSelectedIndex(int index) {
        this.index = index;
        notifyPropertyChanged(BR.selectedIndex);
    }

    @Override
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        notifyPropertyChanged(BR.showEmpty);
    }

    @Override
    public void setShowBlockData(boolean showBlockData) {
        this.showBlockData = showBlockData;
        notifyPropertyChanged(BR.showBlockData);
    }

    @Override
    public void setShowCommonError(boolean showCommonError) {
        this.showCommonError = showCommonError;
        notifyPropertyChanged(BR.showCommonError);
    }

    @Override
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyPropertyChanged(BR.showLoading);
    }

    @Override
    public void setShowNetWorkError(boolean showNetWorkError) {
        Logger2.info(TAG, "setShowNetWorkError enter: " + showNetWorkError);
        this.showNetWorkError = showNetWorkError;
        notifyPropertyChanged(BR.showNetWorkError);
    }

    @Override
    public void setSwitchEnabled(boolean showComponentData) {
        // For example, if vSimActivated is false, setSwitchEnabled(true) stores false. The change
        // notification fires either way.
        this.showComponentData = vSimActivated && showComponentData;
        notifyPropertyChanged(BR.switchEnabled);
    }

    @Override
    public String toString() {
        // Each call adds another empty property-change callback to this observable before the
        // string is built.
        addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
            }
        });

        // The text covers only the three error and loading flags, showBlockData and the block
        // list; showEmpty, index and showComponentData are left out.
        return "RecommendModel{" + "showNetWorkError=" + showNetWorkError + ", showCommonError="
            + showCommonError + ", showLoading=" + showLoading + ", showBlockData="
            + showBlockData + ", blocks=" + blocks + "}";
    }
}
