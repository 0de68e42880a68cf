/*
 * Holds bindable state for one screen: click actions, texts, unread and visibility flags, and two
 * one-shot events, each reached through a getter and most replaceable through a setter. The
 * constructor reads VSim support and region once from VSimContext into final flags, and picks the
 * search end margin from the screen size. No other value is computed here. The click action fields
 * have no initializer, so they stay null until a setter (or a subclass, since the fields are
 * protected) assigns them, and their getters return null before then.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;

/**
 * Several BooleanLiveData keys differ from their field names, e.g. multiSimEnabled uses
 * "multiSimManagerEnabled" and loggedIn uses "isLoggedIn", so search by both when tracing a
 * binding.
 */
public class MyViewModel extends BaseViewModel {
    private static final String TAG = "MyViewModel";

    /** 关闭点击事件 */
    protected ClickActionWrapper<Void> closeAction;
    /** 消息开关点击事件 */
    protected ClickActionWrapper<Void> infoAction;
    /** 设置点击事件 */
    protected ClickActionWrapper<Void> settingsAction;
    /** 刷新点击事件 */
    protected ClickActionWrapper<Void> refreshAction;
    /** 授权点击事件 */
    protected ClickActionWrapper<Void> authAction;
    /** 刷新开关点击事件 */
    protected ClickActionWrapper<Void> refreshSwitchAction;
    /** 取消点击事件 */
    protected ClickActionWrapper<Void> cancelAction;
    /** 联系点击事件 */
    protected ClickActionWrapper<Void> contactAction;
    /** 高级点击事件 */
    protected ClickActionWrapper<Void> advancedAction;
    /** 帮助点击事件 */
    protected ClickActionWrapper<Void> helpAction;
    /** 关于点击事件 */
    protected ClickActionWrapper<Void> aboutAction;
    /** 实名认证点击事件 */
    protected ClickActionWrapper<Void> realNameAction;
    /** 我的订单点击事件 */
    protected ClickActionWrapper<Void> ordersAction;

    /**
     * These two events are final and have no setters, so each keeps one instance for the object's
     * lifetime. This class never triggers them; callers reach them through getNotifyEvent and
     * getDismissEvent.
     */
    private final SingleLiveEvent<Void> notifyEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> dismissEvent = new SingleLiveEvent<>();
    /** title文字可更新 */
    protected AnyThreadMutableLiveData<String> titleText = new AnyThreadMutableLiveData<>();
    /** message文字可更新 */
    protected AnyThreadMutableLiveData<String> messageText = new AnyThreadMutableLiveData<>();
    /** 登录状态 */
    protected BooleanLiveData loggedIn = new BooleanLiveData("isLoggedIn");
    /** 我的订单文字 */
    protected AnyThreadMutableLiveData<String> orderText = new AnyThreadMutableLiveData<>();
    /** 未使用订单的重点标志 */
    protected BooleanLiveData orderUnread = new BooleanLiveData("orderUnread");
    /** 未使用优惠券的重点标志 */
    protected BooleanLiveData couponUnread = new BooleanLiveData("couponUnread");
    /** 消息中心文字 */
    protected AnyThreadMutableLiveData<String> messageTitle = new AnyThreadMutableLiveData<>();
    /** 未读消息的重点标志 */
    protected BooleanLiveData messageUnread = new BooleanLiveData("messageUnread");

    /** 副标题文字 */
    protected AnyThreadMutableLiveData<String> subtitleText = new AnyThreadMutableLiveData<>();

    /** 多卡管理是否可用 **/
    protected BooleanLiveData multiSimEnabled = new BooleanLiveData("multiSimManagerEnabled");

    /** 显示设置实名认证模块 **/
    protected BooleanLiveData showRealName = new BooleanLiveData("showRealName");

    /** 显示设置实名认证认证状态模块 **/
    protected BooleanLiveData showRealNameAuthState = new BooleanLiveData("showRealNameAuthState");

    /** 显示设置失败原因信息 **/
    protected BooleanLiveData showReason = new BooleanLiveData("showReason");

    /** 是否允许点击认证 **/
    protected BooleanLiveData allowAuthClick = new BooleanLiveData("allowAuthClick");

    /** 显示设置刷新按钮 **/
    protected BooleanLiveData showRefreshAuthState = new BooleanLiveData("showRefreshAuthState");

    /** 实名认证状态详情 **/
    protected AnyThreadMutableLiveData<String> detailText = new AnyThreadMutableLiveData<>();

    /** 实名认证状态 **/
    protected AnyThreadMutableLiveData<String> statusText = new AnyThreadMutableLiveData<>();

    /** 是否需要检查更新 **/
    protected BooleanLiveData needCheckUpdate = new BooleanLiveData("needCheckUpdate");

    /** 使用后付费标签 **/
    public BooleanLiveData showPayAfterUse = new BooleanLiveData("showPayAfterUse");

    /** 检查更新文字 **/
    protected final AnyThreadMutableLiveData<String> updateText = new AnyThreadMutableLiveData<>();

    /**
     * These three flags are set once in the constructor and are final, so a change in VSim support
     * or region after construction is not reflected until a new view model is built.
     */
    private final boolean isVSimEnabled;
    private final boolean isInRoamEnabled;
    private final boolean isJointVsimEnabled;

    /**
     * Not final: the constructor sets it from the screen size, but setSearchMarginEnd can
     * overwrite it later. It is a plain int rather than LiveData, so nothing is notified when it
     * changes.
     */
    private int searchMarginEnd;
    /**
     * 构造
     */
    public MyViewModel() {
        // isVSimSupported and isChina are each read once, and the joint flag is their AND. For
        // example, supported true and isChina false gives isJointVsimEnabled false.
        isVSimEnabled =  VSimContext.getInstance().isVSimSupported();
        isInRoamEnabled = VSimContext.getInstance().isChina();
        isJointVsimEnabled = isVSimEnabled && isInRoamEnabled;
        // Large screens use my_search_margin_end and all others use h_margin_12_dp. Both go
        // through getDimensionPixelSize, so the stored value is already in pixels.
        if (DisplayHelper.getInstance().isLargeScreen()) {
            searchMarginEnd = ResourceUtils.getDimensionPixelSize(R.dimen.my_search_margin_end);
        } else {
            searchMarginEnd = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_12_dp);
        }
    }

    /**
     * Returns null until setRealNameAction or a subclass assigns the action; the same holds for
     * every action getter in this class.
     */
    public ClickActionWrapper<Void> getRealNameAction() {
        return realNameAction;
    }

    /**
     * The setters swap the field reference rather than the value. Anything that already fetched
     * the old BooleanLiveData through getShowRealName keeps the old instance, so to update what
     * existing holders see, set the value on the current instance instead.
     */
    public void setShowRealName(BooleanLiveData showRealName) {
        this.showRealName = showRealName;
    }

    public ClickActionWrapper<Void> getAuthAction() {
        return authAction;
    }

    public void setShowRealNameAuthState(BooleanLiveData showRealNameAuthState) {
        this.showRealNameAuthState = showRealNameAuthState;
    }

    public ClickActionWrapper<Void> getContactAction() {
        return contactAction;
    }

    public void setShowReason(BooleanLiveData showReason) {
        this.showReason = showReason;
    }

    public ClickActionWrapper<Void> getRefreshSwitchAction() {
        return refreshSwitchAction;
    }

    public void setShowRefreshAuthState(BooleanLiveData showRefreshAuthState) {
        this.showRefreshAuthState = showRefreshAuthState;
    }

    public ClickActionWrapper<Void> getAdvancedAction() {
        return advancedAction;
    }

    public ClickActionWrapper<Void> getHelpAction() {
        return helpAction;
    }

    public ClickActionWrapper<Void> getSettingsAction() {
        return settingsAction;
    }

    public ClickActionWrapper<Void> getCancelAction() {
        return cancelAction;
    }

    public ClickActionWrapper<Void> getOrdersAction() {
        return ordersAction;
    }

    public ClickActionWrapper<Void> getCloseAction() {
        return closeAction;
    }

    public ClickActionWrapper<Void> getAboutAction() {
        return aboutAction;
    }

    public BooleanLiveData getOrderUnread() {
        return orderUnread;
    }

    public AnyThreadMutableLiveData<String> getOrderText() {
        return orderText;
    }

    public AnyThreadMutableLiveData<String> getDetailText() {
        return detailText;
    }

    /**
     * showPayAfterUse is also a public field, so it can be read or reassigned directly without
     * this getter or setShowPayAfterUse.
     */
    public BooleanLiveData getShowPayAfterUse() {
        return showPayAfterUse;
    }

    public BooleanLiveData getShowRealName() {
        return showRealName;
    }

    public BooleanLiveData getShowRealNameAuthState() {
        return showRealNameAuthState;
    }

    public BooleanLiveData getShowReason() {
        return showReason;
    }

    public BooleanLiveData getShowRefreshAuthState() {
        return showRefreshAuthState;
    }

    public AnyThreadMutableLiveData<String> getUpdateText() {
        return updateText;
    }

    /**
     * The getter names differ from the fields: this returns the isChina result read in the
     * constructor.
     */
    public boolean getRoamingEnabled() {
        return isInRoamEnabled;
    }

    /**
     * Returns the isVSimSupported result read in the constructor.
     */
    public boolean getVsimEnabled() {
        return isVSimEnabled;
    }

    /**
     * True only when both flags above are true.
     */
    public boolean getBothEnabled() {
        return isJointVsimEnabled;
    }
    /**
     * Like the other setters, this replaces the LiveData object; passing null makes getTitleText
     * return null.
     */
    public void setTitleText(AnyThreadMutableLiveData<String> titleText) {
        this.titleText = titleText;
    }

    public void setMessageText(AnyThreadMutableLiveData<String> messageText) {
        this.messageText = messageText;
    }

    public void setAllowAuthClick(BooleanLiveData allowAuthClick) {
        this.allowAuthClick = allowAuthClick;
    }

    public void setStatusText(AnyThreadMutableLiveData<String> statusText) {
        this.statusText = statusText;
    }

    public void setCouponUnread(BooleanLiveData couponUnread) {
        this.couponUnread = couponUnread;
    }

    public void setMessageTitle(AnyThreadMutableLiveData<String> messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setLoggedIn(BooleanLiveData loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Overrides the constructor's screen-size choice. The value is stored as given, with no check
     * on sign or unit.
     */
    public void setSearchMarginEnd(int searchMarginEnd) {
        this.searchMarginEnd = searchMarginEnd;
    }

    public void setMessageUnread(BooleanLiveData messageUnread) {
        this.messageUnread = messageUnread;
    }

    public void setSubtitleText(AnyThreadMutableLiveData<String> subtitleText) {
        this.subtitleText = subtitleText;
    }

    public void setMultiSimEnabled(BooleanLiveData multiSimEnabled) {
        this.multiSimEnabled = multiSimEnabled;
    }

    public void setNeedCheckUpdate(BooleanLiveData needCheckUpdate) {
        this.needCheckUpdate = needCheckUpdate;
    }

    public void setInfoAction(ClickActionWrapper<Void> infoAction) {
        this.infoAction = infoAction;
    }

    /**
     * Returns whichever instance was last passed to setTitleText, or the one created with the
     * field.
     */
    public AnyThreadMutableLiveData<String> getTitleText() {
        return titleText;
    }

    public void setRefreshAction(ClickActionWrapper<Void> refreshAction) {
        this.refreshAction = refreshAction;
    }

    public AnyThreadMutableLiveData<String> getMessageText() {
        return messageText;
    }

    public void setRealNameAction(ClickActionWrapper<Void> realNameAction) {
        this.realNameAction = realNameAction;
    }

    public BooleanLiveData getAllowAuthClick() {
        return allowAuthClick;
    }

    public void setAuthAction(ClickActionWrapper<Void> authAction) {
        this.authAction = authAction;
    }

    public AnyThreadMutableLiveData<String> getStatusText() {
        return statusText;
    }

    public void setContactAction(ClickActionWrapper<Void> contactAction) {
        this.contactAction = contactAction;
    }

    public BooleanLiveData getCouponUnread() {
        return couponUnread;
    }

    public void setRefreshSwitchAction(ClickActionWrapper<Void> refreshSwitchAction) {
        this.refreshSwitchAction = refreshSwitchAction;
    }

    public AnyThreadMutableLiveData<String> getMessageTitle() {
        return messageTitle;
    }

    public void setAdvancedAction(ClickActionWrapper<Void> advancedAction) {
        this.advancedAction = advancedAction;
    }

    public BooleanLiveData getLoggedIn() {
        return loggedIn;
    }

    public void setHelpAction(ClickActionWrapper<Void> helpAction) {
        this.helpAction = helpAction;
    }

    public SingleLiveEvent<Void> getNotifyEvent() {
        return notifyEvent;
    }

    public void setSettingsAction(ClickActionWrapper<Void> settingsAction) {
        this.settingsAction = settingsAction;
    }

    public SingleLiveEvent<Void> getDismissEvent() {
        return dismissEvent;
    }

    public void setCancelAction(ClickActionWrapper<Void> cancelAction) {
        this.cancelAction = cancelAction;
    }

    /**
     * Returns the pixel value chosen in the constructor unless setSearchMarginEnd has replaced it.
     */
    public int getSearchMarginEnd() {
        return searchMarginEnd;
    }

    public void setOrdersAction(ClickActionWrapper<Void> ordersAction) {
        this.ordersAction = ordersAction;
    }

    public BooleanLiveData getMessageUnread() {
        return messageUnread;
    }

    public void setCloseAction(ClickActionWrapper<Void> closeAction) {
        this.closeAction = closeAction;
    }

    public AnyThreadMutableLiveData<String> getSubtitleText() {
        return subtitleText;
    }

    public void setAboutAction(ClickActionWrapper<Void> aboutAction) {
        this.aboutAction = aboutAction;
    }

    public BooleanLiveData getMultiSimEnabled() {
        return multiSimEnabled;
    }

    public void setOrderUnread(BooleanLiveData orderUnread) {
        this.orderUnread = orderUnread;
    }

    public BooleanLiveData getNeedCheckUpdate() {
        return needCheckUpdate;
    }

    public void setOrderText(AnyThreadMutableLiveData<String> orderText) {
        this.orderText = orderText;
    }

    public ClickActionWrapper<Void> getInfoAction() {
        return infoAction;
    }

    public void setDetailText(AnyThreadMutableLiveData<String> detailText) {
        this.detailText = detailText;
    }

    public ClickActionWrapper<Void> getRefreshAction() {
        return refreshAction;
    }

    /**
     * Because the field is public, this has the same effect as assigning it directly. Holders of
     * the previous instance keep the previous one.
     */
    public void setShowPayAfterUse(BooleanLiveData showPayAfterUse) {
        this.showPayAfterUse = showPayAfterUse;
    }
}
