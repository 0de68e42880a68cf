/*
 * Exposes the state of a subscription order page as LiveData flags, the order list and four click
 * actions for the layout to bind. A subclass fills in the item binder and the actions. Several
 * getters are aliases that return the same object, so binding either name observes the same state.
 * Content and refresh-container visibility come from the inherited loading flag, and the empty
 * view comes from the inherited empty flag.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hms.network.networkkit.api.CardOrderState;

/**
 * 订阅类订单页面的状态：列表、加载、空、低版本、副卡网络、未登录等状态和底部入口、点击事件
 *
 */
public abstract class ThirdOrderViewModel extends EnterprisePayViewModel {
    /**
     * 订单列表
     */
    private final ListLiveData<CardOrderState> items = new ListLiveData<>();

    /**
     * 可用订单(类型1)，同时查询历史订单
     */
    protected final BooleanLiveData orderAvailableFlag = new BooleanLiveData();

    /**
     * 显示自助查询入口
     */
    protected final BooleanLiveData selfQueryFooterFlag = new BooleanLiveData();

    /**
     * 快应用引擎版本低，显示更新入口
     */
    protected final BooleanLiveData lowVersionFlag = new BooleanLiveData();

    /**
     * 允许上拉加载更多
     */
    protected final BooleanLiveData loadMoreFlag = new BooleanLiveData();

    /**
     * 副卡网络下显示预加载提示
     */
    protected final BooleanLiveData slavePreloadFlag = new BooleanLiveData();

    /**
     * 未登录
     */
    protected final BooleanLiveData loginRequired = new BooleanLiveData();

    /**
     * 首次加载中的全屏进度
     */
    protected final BooleanLiveData showLoading = new BooleanLiveData();

    /**
     * Set by the subclass; getItemBinder returns null until it is, and the same holds for the four
     * actions.
     */
    protected RecyclerItemBinder<CardOrderState> itemBinder;

    /**
     * 更新快应用引擎
     */
    protected ClickActionWrapper<Void> firstAction;

    /**
     * 查看历史订单
     */
    protected ClickActionWrapper<Void> secondAction;

    /**
     * 查看历史订单(标题栏入口)
     */
    protected ClickActionWrapper<Void> thirdAction;

    /**
     * 自助查询
     */
    protected ClickActionWrapper<Void> fourthAction;

    public ListLiveData<CardOrderState> getItems() {
        return items;
    }

    /**
     * Returns the same list as getItems, so a change through either name reaches both bindings.
     */
    public ListLiveData<CardOrderState> getOrderList() {
        return items;
    }

    public RecyclerItemBinder<CardOrderState> getItemBinder() {
        return itemBinder;
    }

    public ClickActionWrapper<Void> getFirstAction() {
        return firstAction;
    }

    public ClickActionWrapper<Void> getSecondAction() {
        return secondAction;
    }

    public ClickActionWrapper<Void> getThirdAction() {
        return thirdAction;
    }

    public ClickActionWrapper<Void> getFourthAction() {
        return fourthAction;
    }

    public ClickActionWrapper<Void> getSelfQueryClickAction() {
        return fourthAction;
    }

    /**
     * The text click is the engine update action, which goes with the low-version text shown
     * through getTextVisible.
     */
    public ClickActionWrapper<Void> getTextClickAction() {
        return firstAction;
    }

    /**
     * Retry reuses the inherited network error action.
     */
    public ClickActionWrapper<Void> getRetryAction() {
        return getNetErrorAction();
    }

    public BooleanLiveData getFooterVisible() {
        return selfQueryFooterFlag;
    }

    public BooleanLiveData getSelfQueryVisible() {
        return selfQueryFooterFlag;
    }

    public BooleanLiveData getOrderAvailableFlag() {
        return orderAvailableFlag;
    }

    public BooleanLiveData getLoadMoreEnabled() {
        return loadMoreFlag;
    }

    public BooleanLiveData getTextVisible() {
        return lowVersionFlag;
    }

    /**
     * The bottom area follows the secondary-card preload flag.
     */
    public BooleanLiveData getBottomVisible() {
        return slavePreloadFlag;
    }

    public BooleanLiveData getLoginRequired() {
        return loginRequired;
    }

    public BooleanLiveData getProgressVisible() {
        return showLoading;
    }

    /**
     * Content and the refresh container both follow the inherited loading flag, not showLoading,
     * which drives only the full-screen progress.
     */
    public BooleanLiveData getContentVisible() {
        return loading;
    }

    public BooleanLiveData getRefreshContainerVisible() {
        return loading;
    }

    public BooleanLiveData getEmptyVisible() {
        return empty;
    }

    /**
     * The root view follows orderAvailableFlag, so it shows only while available orders are
     * flagged.
     */
    public BooleanLiveData getRootVisible() {
        return orderAvailableFlag;
    }
}
