/*
 * Data-binding view model for the GuideVSimToUse screen: it holds visibility flags and texts for
 * the states the screen can show (enable prompt, enable error, network setup, connect, activating,
 * inactive, renew, reconnect, consumed), and each set method stores the value then calls
 * notifyPropertyChanged with the matching BR id so bound views re-read the corresponding getter.
 * showSetupNet and enableLoadmore start true and every other flag starts false, while the strings
 * start null.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.databinding.Bindable;

/**
 * GuideVSimToUse的ViewModel
 *
 */
public class GuideVSimToUseViewModel extends ObservableState {
    /**
     * 默认状态
     */
    private static final int DEFAULT_STATUS = 0;

    /**
     * 是否显示开启随心用
     */
    private boolean showEnableVSim;

    /**
     * 是否显示开启随心用错误
     */
    private boolean showEnableVSimErr;

    /**
     * 开启随心用显示内容
     */
    private String enableVSimText;

    /**
     * 开启随心用错误,显示内容
     */
    private String enableVSimErrText;

    /**
     * 是否显示设置网络
     */
    private boolean showSetupNet = true;

    /**
     * 是否显示连接
     */
    private boolean showConnect;

    /**
     * 定向流量
     */
    private String directionalFlow;

    /**
     * 加载更多
     */
    private boolean enableLoadmore = true;

    /**
     * 消耗结束态
     */
    private boolean showUndredge;

    /**
     * 未激活态
     */
    private boolean showInActive;

    /**
     * 正在激活态
     */
    private boolean showActivating;

    /**
     * 续费态
     */
    private boolean showRenew;

    /**
     * 重连态
     */
    private boolean showReconnect;

    @Bindable
    public String getDirectionalFlow() {
        return directionalFlow;
    }

    @Bindable
    public String getEnableVSimErrText() {
        return enableVSimErrText;
    }

    @Bindable
    public String getEnableVSimText() {
        return enableVSimText;
    }

    /**
     * Starts true, so bound load-more behaviour is enabled until setEnableLoadmore(false) is
     * called.
     */
    @Bindable
    public boolean isEnableLoadmore() {
        return enableLoadmore;
    }

    /**
     * 是否显示正在激活处理中
     *
     * @return issHow
     */
    @Bindable
    public boolean isShowActivating() {
        // Like the other state flags this one is independent: no setter clears any other flag, so
        // several states may be true at once.
        return showActivating;
    }

    /**
     * 是否显示续费
     *
     * @return issHow
     */
    @Bindable
    public boolean isShowRenew() {
        return showRenew;
    }

    /**
     * 是否显示连接
     *
     * @return issHow
     */
    @Bindable
    public boolean isShowConnect() {
        return showConnect;
    }

    /**
     * 是否显示开启随心用
     *
     * @return issHow
     */
    @Bindable
    public boolean isShowEnableVSim() {
        return showEnableVSim;
    }

    /**
     * 是否显示开启随心用错误
     *
     * @return isHow
     */
    @Bindable
    public boolean isShowEnableVSimErr() {
        return showEnableVSimErr;
    }

    /**
     * 是否显示重连
     *
     * @return 是否显示
     */
    public boolean isShowReconnect() {
        return showReconnect;
    }

    /**
     * 是否显示设置网络
     *
     * @return issHow
     */
    @Bindable
    public boolean isShowSetupNet() {
        // Starts true, so the network setup part is shown by default until setShowSetupNet(false)
        // is called.
        return showSetupNet;
    }

    /**
     * 是否显示未激活态
     *
     * @return isShow
     */
    @Bindable
    public boolean isShowInActive() {
        return showInActive;
    }

    /**
     * 是否显示消化结束态
     *
     * @return isShow
     */
    @Bindable
    public boolean isShowUndredge() {
        return showUndredge;
    }

    /**
     * Each set method assigns before notifying, so a view that reads the getter in response to the
     * change sees the new value.
     */
    public void setDirectionalFlow(String directionalFlow) {
        this.directionalFlow = directionalFlow;
        notifyPropertyChanged(BR.directionalFlow);
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
        notifyPropertyChanged(BR.enableLoadmore);
    }

    public void setEnableVSimErrText(String enableVSimErrText) {
        this.enableVSimErrText = enableVSimErrText;
        notifyPropertyChanged(BR.enableVSimErrText);
    }

    public void setEnableVSimText(String enableVSimText) {
        this.enableVSimText = enableVSimText;
        notifyPropertyChanged(BR.enableVSimText);
    }

    public void refreshStatus(int status) {
        // Raises a change for BR.status so bound views re-read getStatus.
        notifyPropertyChanged(BR.status);
    }

    /**
     * 是否显示正在激活态
     *
     * @param showActivating showActivating
     */
    public void setShowActivating(boolean showActivating) {
        // The notification fires unconditionally, even when the value is unchanged, so bound views
        // refresh on every call.
        this.showActivating = showActivating;
        notifyPropertyChanged(BR.showActivating);
    }

    /**
     * 是否显示续费
     *
     * @param showRenew showRenew
     */
    public void setShowRenew(boolean showRenew) {
        this.showRenew = showRenew;
        notifyPropertyChanged(BR.showRenew);
    }

    /**
     * 是否显示连接
     *
     * @param showConnect showConnect
     */
    public void setShowConnect(boolean showConnect) {
        this.showConnect = showConnect;
        notifyPropertyChanged(BR.showConnect);
    }

    /**
     * 是否显示 开启随心用
     *
     * @param showEnableVSim showEnableVSim
     */
    public void setShowEnableVSim(boolean showEnableVSim) {
        this.showEnableVSim = showEnableVSim;
        notifyPropertyChanged(BR.showEnableVSim);
    }

    /**
     * 是否显示开启随心用错误
     *
     * @param showEnableVSimErr showEnableVSimErr
     */
    public void setShowEnableVSimErr(boolean showEnableVSimErr) {
        this.showEnableVSimErr = showEnableVSimErr;
        notifyPropertyChanged(BR.showEnableVSimErr);
    }

    /**
     * 显示重连
     *
     * @param showReconnect 重连
     */
    public void setShowReconnect(boolean showReconnect) {
        this.showReconnect = showReconnect;
        notifyPropertyChanged(BR.showReconnect);
    }

    /**
     * 是否显示设置网络
     *
     * @param showSetupNet showSetupNet
     */
    public void setShowSetupNet(boolean showSetupNet) {
        // This setter is the only code in the class that writes showSetupNet, so it is the only
        // way to hide the network setup part.
        this.showSetupNet = showSetupNet;
        notifyPropertyChanged(BR.showSetupNet);
    }

    /**
     * 是否显示未激活态
     *
     * @param showInActive showInActive
     */
    public void setShowInActive(boolean showInActive) {
        this.showInActive = showInActive;
        notifyPropertyChanged(BR.showInActive);
    }

    /**
     * 是否显示消化结束
     *
     * @param showUndredge showUndredge
     */
    public void setShowUndredge(boolean showUndredge) {
        this.showUndredge = showUndredge;
        notifyPropertyChanged(BR.showUndredge);
    }

    /**
     * String fields are wrapped in single quotes, so a null prints as 'null' and an empty value as
     * ''.
     */
    @Override
    public String toString() {
        return "GuideVSimToUseViewModel{" +
                "showEnableVSim=" + showEnableVSim +
                ", showEnableVSimErr=" + showEnableVSimErr +
                ", enableVSimText='" + enableVSimText + '\'' +
                ", enableVSimErrText='" + enableVSimErrText + '\'' +
                ", showSetupNet=" + showSetupNet +
                ", isShowConnect=" + showConnect +
                ", directionalFlow='" + directionalFlow + '\'' +
                ", enableLoadmore=" + enableLoadmore +
                ", showUndredge=" + showUndredge +
                ", showInActive=" + showInActive +
                ", showActivating=" + showActivating +
                '}';
    }

    @Bindable
    public int getStatus() {
        // Returns the fixed DEFAULT_STATUS of 0 regardless of earlier calls; this is the value
        // bound views re-read after a BR.status notification.
        return DEFAULT_STATUS;
    }
}
