/*
 * Holds the settings-page state for binding: live flags for vsim, roaming, login and the main,
 * detail and switch sections, live texts, and a set of click and checked actions. Three booleans
 * are fixed at construction from the context: vsimEnabled from vsim support, vsimSupported from
 * the isChina check, and vsimAvailable only when both are true. Only showMain gets an initial
 * value; the other flags and texts start unset, and actions stay null until their setters run.
 * Setters for live data replace the instance itself, so views must fetch it again to see later
 * updates.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.CheckedAction;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.context.VSimContext;

public class SettingViewModel extends BaseViewModel {

    /**
     * vsim开关
     */
    protected BooleanLiveData vsimState = new BooleanLiveData();

    /**
     * vsim开启action
     */
    protected ClickActionWrapper<Void> vsimOpenAction;
    /**
     * vsim关闭action
     */
    protected ClickActionWrapper<Void> vsimCloseAction;

    protected BooleanLiveData roamingState = new BooleanLiveData();

    protected ClickActionWrapper<Void> roamingSwitchAction;

    protected ClickActionWrapper<Void> dataSwitchAction;

    /**
     * CheckedAction rather than a click wrapper, like globalSwitchAction below.
     */
    protected CheckedAction autoSwitchAction;

    protected BooleanLiveData loginState = new BooleanLiveData();

    protected ClickActionWrapper<Void> loginAction;

    protected ClickActionWrapper<Void> accountAction;

    protected BooleanLiveData showMain = new BooleanLiveData();

    protected BooleanLiveData showDetail = new BooleanLiveData();

    protected BooleanLiveData showSwitch = new BooleanLiveData();

    protected ClickActionWrapper<Void> detailAction;

    protected ClickActionWrapper<Void> manageAction;

    protected AnyThreadMutableLiveData<String> titleText = new AnyThreadMutableLiveData<>();

    protected AnyThreadMutableLiveData<String> subtitleText = new AnyThreadMutableLiveData<>();

    protected AnyThreadMutableLiveData<String> summaryText = new AnyThreadMutableLiveData<>();

    protected ClickActionWrapper<Void> feedbackAction;

    protected ClickActionWrapper<Void> helpAction;

    protected CheckedAction globalSwitchAction;

    private final boolean vsimEnabled;

    private final boolean vsimAvailable;

    private final boolean vsimSupported;

    /**
     * 构造函数
     */
    public SettingViewModel() {
        vsimEnabled = VSimContext.getInstance().isVSimSupported();
        // True only when both checks pass; e.g. vsim supported outside China gives false, while
        // China with vsim support gives true.
        vsimAvailable = VSimContext.getInstance().isChina() && vsimEnabled;
        // The main section starts visible, while detail and switch are left unset.
        showMain.setTrue();
        // Taken from isChina alone, independent of vsimEnabled.
        vsimSupported = VSimContext.getInstance().isChina();
    }

    public BooleanLiveData getRoamingState() {
        return roamingState;
    }

    public BooleanLiveData getShowSwitch() {
        return showSwitch;
    }

    public AnyThreadMutableLiveData<String> getSubtitleText() {
        return subtitleText;
    }

    public BooleanLiveData getShowMain() {
        return showMain;
    }

    public BooleanLiveData getLoginState() {
        return loginState;
    }

    /**
     * The three boolean getters return construction-time values that never change afterwards.
     */
    public boolean getVsimSupported() {
        return vsimSupported;
    }

    public boolean getVsimEnabled() {
        return vsimEnabled;
    }

    public boolean getVsimAvailable() {
        return vsimAvailable;
    }

    /**
     * Swaps the whole live data object; observers still attached to the old object get no updates
     * posted to the new one.
     */
    public void setSummaryText(AnyThreadMutableLiveData<String> summaryText) {
        this.summaryText = summaryText;
    }

    public void setLoginAction(ClickActionWrapper<Void> loginAction) {
        this.loginAction = loginAction;
    }

    public void setManageAction(ClickActionWrapper<Void> manageAction) {
        this.manageAction = manageAction;
    }

    public void setDetailAction(ClickActionWrapper<Void> detailAction) {
        this.detailAction = detailAction;
    }

    public void setAccountAction(ClickActionWrapper<Void> accountAction) {
        this.accountAction = accountAction;
    }

    public void setDataSwitchAction(ClickActionWrapper<Void> dataSwitchAction) {
        this.dataSwitchAction = dataSwitchAction;
    }

    public void setAutoSwitchAction(CheckedAction autoSwitchAction) {
        this.autoSwitchAction = autoSwitchAction;
    }

    public void setFeedbackAction(ClickActionWrapper<Void> feedbackAction) {
        this.feedbackAction = feedbackAction;
    }

    public void setHelpAction(ClickActionWrapper<Void> helpAction) {
        this.helpAction = helpAction;
    }

    public void setGlobalSwitchAction(CheckedAction globalSwitchAction) {
        this.globalSwitchAction = globalSwitchAction;
    }

    public void setVsimCloseAction(ClickActionWrapper<Void> vsimCloseAction) {
        this.vsimCloseAction = vsimCloseAction;
    }

    public void setRoamingSwitchAction(ClickActionWrapper<Void> roamingSwitchAction) {
        this.roamingSwitchAction = roamingSwitchAction;
    }

    public void setVsimOpenAction(ClickActionWrapper<Void> vsimOpenAction) {
        this.vsimOpenAction = vsimOpenAction;
    }

    /**
     * Same replacement rule as the text setters: old observers stay on the old flag object.
     */
    public void setVsimState(BooleanLiveData vsimState) {
        this.vsimState = vsimState;
    }

    public void setShowDetail(BooleanLiveData showDetail) {
        this.showDetail = showDetail;
    }

    public void setTitleText(AnyThreadMutableLiveData<String> titleText) {
        this.titleText = titleText;
    }

    public void setRoamingState(BooleanLiveData roamingState) {
        this.roamingState = roamingState;
    }

    public void setShowSwitch(BooleanLiveData showSwitch) {
        this.showSwitch = showSwitch;
    }

    public void setSubtitleText(AnyThreadMutableLiveData<String> subtitleText) {
        this.subtitleText = subtitleText;
    }

    public void setShowMain(BooleanLiveData showMain) {
        this.showMain = showMain;
    }

    /**
     * The replaced login flag is what getLoginState returns from then on.
     */
    public void setLoginState(BooleanLiveData loginState) {
        this.loginState = loginState;
    }

    public AnyThreadMutableLiveData<String> getSummaryText() {
        return summaryText;
    }

    public ClickActionWrapper<Void> getLoginAction() {
        return loginAction;
    }

    public ClickActionWrapper<Void> getManageAction() {
        return manageAction;
    }

    public ClickActionWrapper<Void> getDetailAction() {
        return detailAction;
    }

    public ClickActionWrapper<Void> getAccountAction() {
        return accountAction;
    }

    public ClickActionWrapper<Void> getDataSwitchAction() {
        return dataSwitchAction;
    }

    public CheckedAction getAutoSwitchAction() {
        return autoSwitchAction;
    }

    public ClickActionWrapper<Void> getFeedbackAction() {
        return feedbackAction;
    }

    public ClickActionWrapper<Void> getHelpAction() {
        return helpAction;
    }

    public ClickActionWrapper<Void> getVsimOpenAction() {
        return vsimOpenAction;
    }

    /**
     * Null until setGlobalSwitchAction is called.
     */
    public CheckedAction getGlobalSwitchAction() {
        return globalSwitchAction;
    }

    public ClickActionWrapper<Void> getVsimCloseAction() {
        return vsimCloseAction;
    }

    public ClickActionWrapper<Void> getRoamingSwitchAction() {
        return roamingSwitchAction;
    }

    public BooleanLiveData getVsimState() {
        return vsimState;
    }

    public BooleanLiveData getShowDetail() {
        return showDetail;
    }

    public AnyThreadMutableLiveData<String> getTitleText() {
        return titleText;
    }
}
