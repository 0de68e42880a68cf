/*
 * Holds the state of a travel screen for Android data binding: six boolean flags and a list of
 * travel entries. Each setter stores its value and then calls notifyPropertyChanged with a fixed
 * id, so bound views re-read the matching getter. The setters never compare against the old value,
 * so every call triggers a refresh, even when the value is unchanged. Nothing here keeps the flags
 * mutually exclusive, so a caller must clear each flag it no longer wants shown.
 */
package com.huawei.hiskytone.travels;

import androidx.databinding.Bindable;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.viewmodel.GuideVSimToUseViewModel;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.support.data.model.compose.ComposeTravelInfo;

import java.util.List;

public class TravelViewModel extends GuideVSimToUseViewModel {
    private boolean showTravelData;
    private boolean showMask;
    private boolean showNetWorkError;
    private boolean showCommonError;
    private boolean showLoading;
    private boolean showFastAppLow;
    private List<ComposeTravelInfo> travelInfos;

    /**
     * 是否显示行程数据
     *
     * @return 是否显示行程数据
     */
    @Bindable
    public boolean getShowTravelData() {
        return showTravelData;
    }

    public void setShowTravelData(boolean showTravelData) {
        this.showTravelData = showTravelData;
        // The id passed to notifyPropertyChanged must match the one generated for this getter; an
        // id that belongs to another property would refresh the wrong binding.
        notifyPropertyChanged(71);
    }


    /**
     * 是否联网异常错误
     *
     * @return 是否联网异常错误
     */
    @Bindable
    public boolean getShowNetWorkError() {
        return showNetWorkError;
    }

    public void setShowNetWorkError(boolean showNetWorkError) {
        // This is the only setter that logs its incoming value before storing it.
        Logger.d("TravelViewModel", "setShowNetWorkError enter: " + showNetWorkError);
        this.showNetWorkError = showNetWorkError;
        notifyPropertyChanged(105);
    }

    /**
     * 是否普通异常
     * @return 是否普通异常
     */
    @Bindable
    public boolean getShowCommonError() {
        return showCommonError;
    }

    public void setShowCommonError(boolean showCommonError) {
        this.showCommonError = showCommonError;
        notifyPropertyChanged(172);
    }

    /**
     * 正在加载页
     * @return 是否加载页
     */
    @Bindable
    public boolean getShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyPropertyChanged(54);
    }

    /**
     * 行程信息
     *
     * @return 行程信息
     */
    @Bindable
    public List<ComposeTravelInfo> getTravelInfos() {
        return travelInfos;
    }

    public void setTravelInfos(List<ComposeTravelInfo> travelInfos) {
        // The reference is stored as given, so later changes made to that same list are visible
        // through the getter without a new notification.
        this.travelInfos = travelInfos;
        notifyPropertyChanged(170);
    }
    @Bindable
    public boolean getShowMask() {
        return showMask;
    }

    public void setShowMask(boolean showMask) {
        this.showMask = showMask;
        notifyPropertyChanged(43);
    }

    @Bindable
    public boolean getShowFastAppLow() {
        return showFastAppLow;
    }

    public void setShowFastAppLow(boolean showFastAppLow) {
        this.showFastAppLow = showFastAppLow;
        notifyPropertyChanged(29);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TravelViewModel{");
        sb.append("showTravelData=").append(showTravelData);
        sb.append(", showMask=").append(showMask);
        sb.append(", showNetWorkError=").append(showNetWorkError);
        sb.append(", showCommonError=").append(showCommonError);
        sb.append(", showLoading=").append(showLoading);
        sb.append(", showFastAppLow=").append(showFastAppLow);
        // Only the size reported by ArrayUtils.size is appended, not the entries themselves.
        sb.append(", travelInfos=").append(ArrayUtils.size(travelInfos));
        sb.append('}');
        return sb.toString();
    }
}
