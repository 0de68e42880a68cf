/*
 * Holds the bindable state for a page that shows one of several screens (content, loading, load
 * failure, network error, empty error, not logged in), plus its texts and four click actions. The
 * constructor calls bindStates, which tags the six screen flags and registers them with a
 * PreBinderBooleanGroup for this view model. Subclasses switch screens through the protected show
 * helpers. The view reads the flags, texts and actions through the getters. Each click wrapper
 * forwards to one of the empty onFirstAction to onFourthAction hooks, so a subclass gives a button
 * behaviour by overriding the matching hook.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.viewmodel.PreBinderBooleanGroup;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.annotation.BooleanGroup;

/**
 * 公共状态ViewModel
 */
public class CommonStateViewModel extends BaseViewModel {
    @BooleanGroup
    private final BooleanLiveData hwIdNoLogin = new BooleanLiveData("showHwIdNoLogin");

    @BooleanGroup
    private final BooleanLiveData contentData = new BooleanLiveData("showContentData");
    @BooleanGroup
    private final BooleanLiveData emptyError = new BooleanLiveData("showEmptyError");
    private final AnyThreadMutableLiveData<String> titleText = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Integer> errorCode = new AnyThreadMutableLiveData<>();
    private final BooleanLiveData emptyErrorButton = new BooleanLiveData("showEmptyErrorBtn");
    private final AnyThreadMutableLiveData<String> errorText = new AnyThreadMutableLiveData<>();

    @BooleanGroup
    private final BooleanLiveData netWorkError = new BooleanLiveData("showNetWorkError");
    /**
     * Like emptyErrorButton, this flag is outside the group, so the network-error screen's
     * settings button is toggled separately from netWorkError.
     */
    private final BooleanLiveData setNetWorkButton = new BooleanLiveData("showSetNetWorkButton");

    private final BooleanLiveData viewClickable = new BooleanLiveData("viewClickable");
    private final AnyThreadMutableLiveData<String> subtitle = new AnyThreadMutableLiveData<>();


    @BooleanGroup
    private final BooleanLiveData loading = new BooleanLiveData("showLoading");
    @BooleanGroup
    private final BooleanLiveData loadFail = new BooleanLiveData("showLoadFail");
    private final AnyThreadMutableLiveData<String> contentTitle = new AnyThreadMutableLiveData<>();

    /**
     * Filled only by showLoadFailCode, always as the code wrapped in parentheses.
     */
    private final AnyThreadMutableLiveData<String> failCode = new AnyThreadMutableLiveData<>();

    private final BooleanLiveData moreAction = new BooleanLiveData("showMoreAction");


    /**
     * The wrappers are built during field initialisation, before the constructor body runs. The
     * method references resolve to the private forwarders below, and those call the overridable
     * hooks.
     */
    private final ClickActionWrapper<Void> firstAction = new ClickActionWrapper<>(this::goBack);
    private final ClickActionWrapper<Void> secondAction = new ClickActionWrapper<>(this::handleSecondAction);
    private final ClickActionWrapper<Void> thirdAction = new ClickActionWrapper<>(this::handleThirdAction);
    private final ClickActionWrapper<Void> fourthAction = new ClickActionWrapper<>(this::handleFourthAction);

    public CommonStateViewModel() {
        // Field initialisers have already run at this point, so all six flags exist when
        // bindStates tags and registers them.
        bindStates();
    }

    private void handleSecondAction(Void v) {
        onSecondAction();
    }

    private void handleThirdAction(Void v) {
        onThirdAction();
    }

    private void handleFourthAction(Void v) {
        onFourthAction();
    }

    /**
     * Despite its name, this forwarder does no navigation itself. It only calls onFirstAction,
     * which does nothing unless a subclass overrides it.
     */
    private void goBack(Void v) {
        onFirstAction();
    }

    private void bindStates() {
        // Each grouped flag is tagged with this class's name followed by its own binding name,
        // before it is added to the group below.
        netWorkError.setField("com.huawei.hiskytone.viewmodel.CommonStateViewModel - showNetWorkError");
        hwIdNoLogin.setField("com.huawei.hiskytone.viewmodel.CommonStateViewModel - showHwIdNoLogin");
        emptyError.setField("com.huawei.hiskytone.viewmodel.CommonStateViewModel - showEmptyError");
        loadFail.setField("com.huawei.hiskytone.viewmodel.CommonStateViewModel - showLoadFail");
        loading.setField("com.huawei.hiskytone.viewmodel.CommonStateViewModel - showLoading");
        contentData.setField("com.huawei.hiskytone.viewmodel.CommonStateViewModel - showContentData");
        // Adds the same six flags that were just tagged. A flag tagged here but not added, or
        // added but not tagged, would be handled differently from the rest.
        PreBinderBooleanGroup.get("", this)
            .add(netWorkError)
            .add(hwIdNoLogin)
            .add(emptyError)
            .add(loadFail)
            .add(loading)
            .add(contentData);
    }

    /**
     * 空错误状态显示
     */
    public BooleanLiveData getEmptyError() {
        return emptyError;
    }

    public BooleanLiveData getEmptyErrorButton() {
        return emptyErrorButton;
    }

    /**
     * 未登录状态显示
     */
    public BooleanLiveData getHwIdNoLogin() {
        return hwIdNoLogin;
    }

    /**
     * 加载失败状态显示
     */
    public BooleanLiveData getLoadFail() {
        return loadFail;
    }

    /**
     * 加载中状态显示
     */
    public BooleanLiveData getLoading() {
        return loading;
    }

    /**
     * 是否显示更多
     */
    public BooleanLiveData getMoreAction() {
        return moreAction;
    }

    /**
     * 网络失败状态显示
     */
    public BooleanLiveData getNetWorkError() {
        return netWorkError;
    }

    public BooleanLiveData getSetNetWorkButton() {
        return setNetWorkButton;
    }

    /**
     * 是否可以点击
     */
    public BooleanLiveData getViewClickable() {
        return viewClickable;
    }

    /**
     * Like the other show helpers, this sets only its own flag to true and clears none of the
     * other screen flags itself.
     */
    protected void showContent() {
        contentData.setTrue();
    }

    protected void showEmptyError() {
        emptyError.setTrue();
    }

    protected void showHwIdNoLogin() {
        hwIdNoLogin.setTrue();
    }

    /**
     * Sets the load-fail flag and formats the code for display. For example,
     * showLoadFailCode(1001) stores "(1001)" in failCode and showLoadFailCode(-1) stores "(-1)".
     */
    protected void showLoadFailCode(int msg) {
        loadFail.setTrue();
        failCode.setValue("(" + msg + ")");
    }

    /**
     * These four hooks do nothing by default. A click on an action whose hook a subclass has not
     * overridden has no effect.
     */
    protected void onFourthAction() {

    }

    protected void onThirdAction() {

    }

    protected void onSecondAction() {

    }

    protected void onFirstAction() {

    }

    protected void showLoading() {
        loading.setTrue();
    }

    protected void showNetWorkError() {
        netWorkError.setTrue();
    }

    public AnyThreadMutableLiveData<String> getErrorText() {
        return errorText;
    }

    /**
     * 错误码
     */
    public AnyThreadMutableLiveData<Integer> getErrorCode() {
        return errorCode;
    }

    /**
     * title标题
     */
    public AnyThreadMutableLiveData<String> getTitleText() {
        return titleText;
    }

    public AnyThreadMutableLiveData<String> getFailCode() {
        return failCode;
    }

    public AnyThreadMutableLiveData<String> getContentTitle() {
        return contentTitle;
    }


    public AnyThreadMutableLiveData<String> getSubtitle() {
        return subtitle;
    }

    public ClickActionWrapper<Void> getSecondAction() {
        return secondAction;
    }

    public ClickActionWrapper<Void> getFourthAction() {
        return fourthAction;
    }

    public ClickActionWrapper<Void> getFirstAction() {
        return firstAction;
    }

    public ClickActionWrapper<Void> getThirdAction() {
        return thirdAction;
    }

    public BooleanLiveData getContentData() {
        return contentData;
    }
}
