/*
 * Bindable state for the VSim guide page: visibility flags, the enable-button and error texts, a
 * directional-flow message and a status code. Each setter stores its value and calls
 * notifyPropertyChanged with a fixed binding id, so views bound to the matching getter refresh. No
 * field here is derived from another, so callers set each flag on its own. Error-view state comes
 * from the ErrorViewModel base class.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;

import com.huawei.hiskytone.databinding.ErrorViewModel;

/**
 * 流量设置向导页面 viewmodel
 */
public class GuideVSimToUseViewModel extends ErrorViewModel {

    private boolean showEnableVSim;

    private boolean showEnableVSimErr;

    /**
     * Starts true, so the network setup entry is visible by default; enableLoadmore is the only
     * other flag that starts true.
     */
    private boolean showSetupNet = true;

    private boolean showConnect;

    private boolean showGuide;

    /**
     * Stays null until setDirectionalFlow is called, as do the two VSim texts below.
     */
    private String directionalFlow;

    private boolean enableLoadmore = true;

    private boolean showUndredge;

    private boolean showInActive;

    private boolean showActivating;

    /**
     * Starts at 0; any int is accepted and no range is enforced.
     */
    private int statusCode;

    private boolean showRetry2;

    private String enableVSimText;

    private String enableVSimErrText;

    /**
     * Stores the retry flag and notifies listeners registered for its binding id.
     */
    public void setShowRetry2(boolean showRetry2) {
        this.showRetry2 = showRetry2;
        notifyPropertyChanged(14);
    }

    public boolean isShowRetry2() {
        return showRetry2;
    }

    /**
     * 定向流量消息.
     *
     * @return 定向流量消息.
     */
    @Bindable
    public String getDirectionalFlow() {
        return directionalFlow;
    }

    /**
     * 设置定向流量消息.
     *
     * @param directionalFlow 定向流量消息.
     */
    public void setDirectionalFlow(String directionalFlow) {
        // Accepts null and stores it as given.
        this.directionalFlow = directionalFlow;
        notifyPropertyChanged(34);
    }

    /**
     * 是否显示connect.
     *
     * @return 是否显示connect
     */
    @Bindable
    public boolean isShowConnect() {
        return showConnect;
    }

    /**
     * 设置是否显示connect.
     *
     * @param showConnect 是否显示connect
     */
    public void setShowConnect(boolean showConnect) {
        this.showConnect = showConnect;
        notifyPropertyChanged(183);
    }

    /**
     * 是否显示设置移动网络.
     *
     * @return isShowSetupNet
     */
    @Bindable
    public boolean isShowSetupNet() {
        return showSetupNet;
    }

    /**
     * 是否显示设置移动网络.
     *
     * @param showSetupNet showSetupNet
     */
    public void setShowSetupNet(boolean showSetupNet) {
        this.showSetupNet = showSetupNet;
        notifyPropertyChanged(32);
    }

    /**
     * 是否显示启用VSim按钮.
     *
     * @return isShowEnableVSim
     */
    @Bindable
    public boolean isShowEnableVSim() {
        return showEnableVSim;
    }

    /**
     * 设置是否显示启用VSim按钮.
     *
     * @param showEnableVSim showEnableVSim
     */
    public void setShowEnableVSim(boolean showEnableVSim) {
        // Does not touch showEnableVSimErr; callers switch the button and its error hint
        // separately.
        this.showEnableVSim = showEnableVSim;
        notifyPropertyChanged(67);
    }

    /**
     * 是否显示启用VSim失败提示.
     *
     * @return isShowEnableVSimErr
     */
    @Bindable
    public boolean isShowEnableVSimErr() {
        return showEnableVSimErr;
    }

    /**
     * 设置是否显示启用VSim失败提示.
     *
     * @param showEnableVSimErr showEnableVSimErr
     */
    public void setShowEnableVSimErr(boolean showEnableVSimErr) {
        this.showEnableVSimErr = showEnableVSimErr;
        notifyPropertyChanged(139);
    }

    /**
     * 获取启用VSim按钮的文本
     *
     * @return EnableVSimText
     */
    @Bindable
    public String getEnableVSimText() {
        return enableVSimText;
    }

    /**
     * 设置启用VSim按钮的文本
     *
     * @param enableVSimText enableVSimText
     */
    public void setEnableVSimText(String enableVSimText) {
        // Stores the button text and notifies its binding id. It does not change whether the
        // button is shown.
        this.enableVSimText = enableVSimText;
        notifyPropertyChanged(124);
    }

    /**
     * 获取启用VSim失败提示的文本
     *
     * @return enableVSimErrText
     */
    @Bindable
    public String getEnableVSimErrText() {
        return enableVSimErrText;
    }

    /**
     * 设置启用VSim失败提示的文本
     *
     * @param enableVSimErrText enableVSimErrText
     */
    public void setEnableVSimErrText(String enableVSimErrText) {
        this.enableVSimErrText = enableVSimErrText;
        notifyPropertyChanged(68);
    }

    /**
     * 是否允许加载
     *
     * @return loadmore
     */
    @Bindable
    public boolean isEnableLoadmore() {
        return enableLoadmore;
    }

    /**
     * 设置允许加载
     *
     * @param enableLoadmore enableLoadmore
     */
    public void setEnableLoadmore(boolean enableLoadmore) {
        // enableLoadmore starts true, so a caller must pass false to turn loading off.
        this.enableLoadmore = enableLoadmore;
        notifyPropertyChanged(61);
    }

    /**
     * 未开通
     *
     * @return show
     */
    @Bindable
    public boolean isShowUndredge() {
        return showUndredge;
    }

    /**
     * 未开通
     *
     * @param showUndredge show
     */
    public void setShowUndredge(boolean showUndredge) {
        this.showUndredge = showUndredge;
        notifyPropertyChanged(78);
    }

    /**
     * 是否显示未激活状态
     *
     * @return showInActive
     */
    @Bindable
    public boolean isShowInActive() {
        return showInActive;
    }

    /**
     * 设置是否显示未激活状态
     *
     * @param showInActive showInActive
     */
    public void setShowInActive(boolean showInActive) {
        this.showInActive = showInActive;
        notifyPropertyChanged(135);
    }

    /**
     * 正在激活
     *
     * @return loading
     */
    @Bindable
    public boolean isShowActivating() {
        return showActivating;
    }

    /**
     * 正在激活
     *
     * @param showActivating loading
     */
    public void setShowActivating(boolean showActivating) {
        // Independent of showInActive and showUndredge; nothing here stops several status flags
        // from being true at once.
        this.showActivating = showActivating;
        notifyPropertyChanged(74);
    }

    /**
     * 是否显示引导
     *
     * @return showGuide
     */
    @Bindable
    public boolean isShowGuide() {
        return showGuide;
    }

    /**
     * showGuide
     *
     * @param showGuide showGuide
     */
    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
        notifyPropertyChanged(154);
    }

    /**
     * 状态码
     *
     * @return statusCode
     */
    @Bindable
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * setStatusCode
     *
     * @param statusCode statusCode
     */
    public void setStatusCode(int statusCode) {
        // Any int is stored and announced; no check or mapping happens here.
        this.statusCode = statusCode;
        notifyPropertyChanged(21);
    }

    /**
     * Lists the flags and texts for logging. statusCode, showGuide and showRetry2 do not appear in
     * the output.
     */
    @Override
    public String toString() {
        return "GuideVSimToUseViewModel{" + "showEnableVSim=" + showEnableVSim + ", showEnableVSimErr="
            + showEnableVSimErr + ", enableVSimText='" + enableVSimText + '\'' + ", enableVSimErrText='"
            + enableVSimErrText + '\'' + ", showSetupNet=" + showSetupNet + ", isShowConnect="
            + showConnect + ", directionalFlow='" + directionalFlow + '\'' + ", enableLoadmore="
            + enableLoadmore + ", showUndredge=" + showUndredge + ", showInActive=" + showInActive
            + ", showActivating=" + showActivating + '}';
    }
}
