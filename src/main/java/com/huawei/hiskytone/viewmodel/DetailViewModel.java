/*
 * Shared base for detail pages, used among others by the pay-success page. It holds text and
 * boolean live data, one-shot SingleLiveEvent signals and click action slots. This class assigns
 * no action and no navigator, so those getters return null until a subclass fills them. Subclasses
 * write the data fields, fire the events through their getters, and the view observes both. Two
 * state fields are aliases of others rather than separate objects, so writing either name changes
 * the same value.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hiskytone.model.share.ShareEntity;
import com.huawei.hms.network.networkkit.api.ResultSupplier;
import com.huawei.hms.network.networkkit.api.PaySuccessTarget;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * 详情页ViewModel
 *
 */
public class DetailViewModel extends BaseViewModel {
    /**
     * These action slots are protected and non-final, and none is assigned here. Each getter below
     * returns null until a subclass assigns the matching field.
     */
    protected ClickActionWrapper<Void> closeAction;
    protected ClickActionWrapper<Void> retryAction;
    protected ClickActionWrapper<Void> confirmAction;
    protected ClickActionWrapper<Void> cancelAction;
    protected ClickActionWrapper<Void> navAction;
    protected ClickActionWrapper<Void> refreshAction;
    protected ClickActionWrapper<Void> backAction2;
    protected ClickActionWrapper<Void> searchAction;
    protected ClickActionWrapper<Void> shareAction;

    /**
     * Also left for subclasses to set. getNavigator returns null until one does.
     */
    protected PaySuccessTarget navigator;

    // 数据字段， data fields
    protected final CharSequenceLiveData title = new CharSequenceLiveData();
    protected final CharSequenceLiveData subtitle = new CharSequenceLiveData();
    protected final CharSequenceLiveData hint = new CharSequenceLiveData();
    protected final CharSequenceLiveData summary = new CharSequenceLiveData();
    protected final CharSequenceLiveData price = new CharSequenceLiveData();
    protected final CharSequenceLiveData tip = new CharSequenceLiveData();
    protected final CharSequenceLiveData caption = new CharSequenceLiveData();

    protected final CharSequenceLiveData label = new CharSequenceLiveData();

    /**
     * Name of the coupon the order came with, shown by the pay-success coupon include.
     */
    protected final CharSequenceLiveData couponNameText = new CharSequenceLiveData();

    /**
     * The pay-success page's coupon, prompt and roaming state, as its China view model sets them.
     */
    protected final CharSequenceLiveData currencyText = new CharSequenceLiveData();
    /**
     * Like currencyText, these fields have no getter in this class. Subclasses reach them directly
     * as protected fields.
     */
    protected final CharSequenceLiveData feeText = new CharSequenceLiveData();
    protected final CharSequenceLiveData totalPriceText = new CharSequenceLiveData();
    protected final CharSequenceLiveData warmPromptText = new CharSequenceLiveData();
    protected final BooleanLiveData couponContainerVisible = new BooleanLiveData();
    protected final BooleanLiveData couponGroupVisible = new BooleanLiveData();
    protected final BooleanLiveData turnOffCouponVisible = new BooleanLiveData();
    protected final BooleanLiveData subPackageVisible = new BooleanLiveData();
    protected final BooleanLiveData arrivalExecVisible = new BooleanLiveData();
    protected final BooleanLiveData arrivalTipVisible = new BooleanLiveData();
    protected final BooleanLiveData roamingTipVisible = new BooleanLiveData();
    protected final BooleanLiveData footerVisible = new BooleanLiveData();
    /**
     * Starts false, like every BooleanLiveData here built without an argument.
     */
    protected final BooleanLiveData roamingDialogShown = new BooleanLiveData();
    protected final BooleanLiveData roamingFlagLive = new BooleanLiveData();
    protected final BooleanLiveData hideAllLiveData = new BooleanLiveData();

    protected final BooleanLiveData enabled = new BooleanLiveData();
    protected final BooleanLiveData visibleFlag = new BooleanLiveData();


    /**
     * The share event carries a supplier of an asynchronous task for a ShareEntity, so the
     * observer gets the means to load what is being shared rather than the result itself.
     */
    private final SingleLiveEvent<ResultSupplier<AsyncTasks<ShareEntity>>>  shareEvent = new SingleLiveEvent<>();

    /**
     * These events carry no value. Firing one only signals the observer to finish, show a toast,
     * show a dialog, refresh, re-query the order or check roaming.
     */
    private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> toastEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> dialogEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> updateOrderEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> roamingCheckEvent = new SingleLiveEvent<>();



    // 状态字段， state fields
    protected final BooleanLiveData progressVisible = new BooleanLiveData();
    /**
     * expanded, editable, focusable and dismissible start true. The other state flags start false.
     */
    protected final BooleanLiveData expanded = new BooleanLiveData(true);
    protected final BooleanLiveData selected = new BooleanLiveData();
    protected final BooleanLiveData checked = new BooleanLiveData();
    protected final BooleanLiveData editable = new BooleanLiveData(true);

    protected final BooleanLiveData collapsed = new BooleanLiveData();
    /**
     * Same object as collapsed, not a copy. Setting normalExecVisible also changes collapsed and
     * what getCollapsed observers see, and the reverse holds too.
     */
    protected final BooleanLiveData normalExecVisible = collapsed;
    protected final BooleanLiveData focusable = new BooleanLiveData(true);
    protected final BooleanLiveData dismissible = new BooleanLiveData(true);

    protected final BooleanLiveData pressed = new BooleanLiveData();
    /**
     * Same object as pressed. Changing subCouponVisible changes what getPressed returns, so the
     * two cannot hold different values.
     */
    protected final BooleanLiveData subCouponVisible = pressed;

    protected final BooleanLiveData dirty = new BooleanLiveData();
    protected final BooleanLiveData saving = new BooleanLiveData();
    protected final BooleanLiveData touched = new BooleanLiveData();
    protected final BooleanLiveData ready = new BooleanLiveData();

    /**
     * Returns whatever a subclass assigned to shareAction, or null if none did.
     */
    public ClickActionWrapper<Void> getShareAction() {
        return shareAction;
    }

    public ClickActionWrapper<Void> getSearchAction() {
        return searchAction;
    }

    public ClickActionWrapper<Void> getBackAction2() {
        return backAction2;
    }

    public CharSequenceLiveData getSubtitle() {
        return subtitle;
    }

    /**
     * Returns null unless a subclass has assigned navigator.
     */
    public PaySuccessTarget getNavigator() {
        return navigator;
    }
    public CharSequenceLiveData getTitle() {
        return title;
    }

    public CharSequenceLiveData getLabel() {
        return label;
    }

    public SingleLiveEvent<ResultSupplier<AsyncTasks<ShareEntity>>> getShareEvent() {
        return shareEvent;
    }

    /**
     *选中标记
     */

    public BooleanLiveData getChecked() {
        return checked;
    }


    /**
     * 被编辑
     */

    public BooleanLiveData getTouched() {
        return touched;
    }
    /**
     *脏数据
     */
    public BooleanLiveData getDirty() {
        return dirty;
    }
    /**
     * 点击
     */

    public BooleanLiveData getPressed() {
        return pressed;
    }

    /**
     * 是否可关闭
     */
    public BooleanLiveData getDismissible() {
        return dismissible;
    }
    /**
     * 是否就绪
     */
    public BooleanLiveData getReady() {
        return ready;
    }

    /**
     * 是否展开
     */

    public BooleanLiveData getExpanded() {
        return expanded;
    }

    /**
     * 是否选中
     */

    public BooleanLiveData getSelected() {
        return selected;
    }

    /**
     * 是否保存
     */

    public BooleanLiveData getSaving() {
        return saving;
    }

    /**
     * 是否可见
     */
    public BooleanLiveData getVisibleFlag() {
        return visibleFlag;
    }

    /**
     * 启用
     */

    public BooleanLiveData getEnabled() {
        return enabled;
    }

    /**
     * 收缩
     */
    public BooleanLiveData getCollapsed() {
        // Returns the same object that normalExecVisible refers to.
        return collapsed;
    }
    /**
     * 可获取焦点
     */
    public BooleanLiveData getFocusable() {
        return focusable;
    }
    /**
     * 可编辑
     */
    public BooleanLiveData getEditable() {
        return editable;
    }

    /**
     * Subclasses fire the finish event through this getter because the field itself is private.
     */
    public SingleLiveEvent<Void> getFinishEvent() {
        return finishEvent;
    }

    public CharSequenceLiveData getCaption() {
        return caption;
    }

    public CharSequenceLiveData getCouponNameText() {
        return couponNameText;
    }

    public SingleLiveEvent<Void> getToastEvent() {
        return toastEvent;
    }


    public CharSequenceLiveData getTip() {
        return tip;
    }

    public CharSequenceLiveData getPrice() {
        return price;
    }

    public CharSequenceLiveData getHint() {
        return hint;
    }

    public CharSequenceLiveData getSummary() {
        return summary;
    }


    public SingleLiveEvent<Void> getDialogEvent() {
        return dialogEvent;
    }

    public BooleanLiveData getProgressVisible() {
        return progressVisible;
    }


    public SingleLiveEvent<Void> getRefreshEvent() {
        return refreshEvent;
    }

    /**
     * Called when the order shown on the page needs to be queried again.
     */
    public SingleLiveEvent<Void> getUpdateOrderEvent() {
        return updateOrderEvent;
    }

    /**
     * Called when the page should check the data roaming setting for the bought package.
     */
    public SingleLiveEvent<Void> getRoamingCheckEvent() {
        return roamingCheckEvent;
    }



    public ClickActionWrapper<Void> getCloseAction() {
        return closeAction;
    }

    public ClickActionWrapper<Void> getRetryAction() {
        return retryAction;
    }

    public ClickActionWrapper<Void> getConfirmAction() {
        return confirmAction;
    }

    public ClickActionWrapper<Void> getCancelAction() {
        return cancelAction;
    }

    public ClickActionWrapper<Void> getNavAction() {
        return navAction;
    }

    public ClickActionWrapper<Void> getRefreshAction() {
        return refreshAction;
    }
}
