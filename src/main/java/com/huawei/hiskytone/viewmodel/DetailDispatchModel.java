/*
 * Holds bindable state for the detail dispatch screen: four visibility flags plus the error text
 * shown with them. Each setter notifies data binding through its own BR id. Setting the
 * data-missing or data-failed flag to true also replaces dispatchErrorText with the matching
 * string resource, so the text follows the last flag turned on. Turning a flag off leaves the text
 * as it was.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.ObservableState;
import com.huawei.hms.network.networkkit.api.ResourceUtils;

/**
 * Detail dispatch model
 *
 */
public class DetailDispatchModel extends ObservableState {
    private boolean showNetWorkError;
    private boolean showLoading;
    private boolean showDataFailed;
    private boolean showDataExit;
    private String dispatchErrorText;
    /**
     * Makes toString() add its callback at most once per instance.
     */
    private boolean toStringCallbackAdded;

    /**
     * detail dispatch model
     */
    public DetailDispatchModel() {
    }

    @Bindable
    public String getDispatchErrorText() {
        return dispatchErrorText;
    }

    /**
     * 设置错误提示文案
     *
     * @param dispatchErrorText 错误提示文案
     */
    public void setDispatchErrorText(String dispatchErrorText) {
        this.dispatchErrorText = dispatchErrorText;
        notifyPropertyChanged(BR.dispatchErrorText);
    }

    /**
     * 是否显示数据不存在
     *
     * @return 是否显示数据不存在
     */
    @Bindable
    public boolean isShowDataExit() {
        return showDataExit;
    }

    /**
     * 设置是否显示数据不存在
     *
     * @param showDataExit 是否显示数据不存在
     */
    public void setShowDataExit(boolean showDataExit) {
        // The text is set before the flag, so a binding reacting to showDataExit already sees the
        // new text.
        if(showDataExit){
            setDispatchErrorText(ResourceUtils.getString(R.string.detail_dispatch_search_not_exit_tip));
        }
        this.showDataExit = showDataExit;
        notifyPropertyChanged(BR.showDataExit);
    }

    /**
     * 是否显示数据获取失败
     *
     * @return 返回是否数据获取失败
     */
    @Bindable
    public boolean isShowDataFailed() {
        return showDataFailed;
    }
    /**
     * 设置是否显示数据获取失败
     *
     * @param showDataFailed 返回是否数据获取失败
     */
    public void setShowDataFailed(boolean showDataFailed) {
        // The text is set before the flag here too. For example, setShowDataExit(true) then
        // setShowDataFailed(true) leaves the failed-tip text while both flags stay true.
        if(showDataFailed){
            setDispatchErrorText(ResourceUtils.getString(R.string.detail_dispatch_search_failed_tip));
        }
        this.showDataFailed = showDataFailed;
        notifyPropertyChanged(BR.showDataFailed);
    }

    /**
     * 是否显示加载中
     *
     * @return 是否显示加载中
     */
    @Bindable
    public boolean isShowLoading() {
        return showLoading;
    }

    /**
     * 设置是否显示加载中
     *
     * @param showLoading 是否显示加载中
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyPropertyChanged(BR.showLoading);
    }

    /**
     * 是否网络错误
     *
     * @return 是否网络错误
     */
    @Bindable
    public boolean isShowNetWorkError() {
        return showNetWorkError;
    }

    /**
     * 设置是否网络错误
     *
     * @param showNetWorkError 是否网络错误
     */
    public void setShowNetWorkError(boolean showNetWorkError) {
        this.showNetWorkError = showNetWorkError;
        notifyPropertyChanged(BR.showNetWorkError);
    }

    @Override
    public String toString() {
        // The first toString() call adds a no-op change callback to this model.
        if (!toStringCallbackAdded) {
            toStringCallbackAdded = true;
            addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                }
            });
        }
        // dispatchErrorText prints as null until one of its setters has run.
        return "DetailDispatchModel{" +
                "showNetWorkError=" + showNetWorkError +
                ", showLoading=" + showLoading +
                ", showDataFailed=" + showDataFailed +
                ", showDataExit=" + showDataExit +
                ", dispatchErrorText=" + dispatchErrorText +
                '}';
    }


}
