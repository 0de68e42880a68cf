/*
 * Holds the bindable state of a VSim connection screen: flux, time, operator, order and status
 * values. Every setter stores its value and calls notifyChange, which notifies property id 0 so
 * that every binding re-reads the model; it does nothing while no callback is registered.
 * Subclasses adapt the screen by overriding the empty hooks and applyStatus. setOrderCount and
 * setStatus are the only setters here that call a subclass hook.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.utils.ResUtils;

public class BaseVsimConnectViewModel extends BaseViewModel {
    /**
     * 按钮文字
     */
    private String mainButtonText = ResUtils.getString5(R.string.main_btn_three);

    /**
     * 服务文字
     */
    private String serviceText = ResUtils.getString5(R.string.world_vsim_service_text);

    private int orderCount;

    @Bindable
    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
        // Bindings are told first, so onOrderCountChanged runs after they are notified and sees
        // orderCount already stored.
        notifyChange();
        onOrderCountChanged(orderCount);
    }

    /**
     * 套餐个数变化，子类按页面展示覆写
     */
    public void onOrderCountChanged(int orderCount) {
    }

    /**
     * 加载中的卡数量变化，子类按页面展示覆写
     */
    public void onLoadingSimCount(int loadingSimCount) {
    }

    /**
     * 智能分流剩余时间(分钟)变化，子类按页面展示覆写
     */
    public void onRemainingTimeChanged(long minutes) {
    }

    /**
     * 剩余分钟数变化，子类按页面展示覆写
     */
    public void onLeftMinutesChanged(long minutes) {
    }

    /**
     * 有效期(分钟)变化，子类按页面展示覆写
     */
    public void onValidPeriodChanged(int minutes) {
    }
    /**
     * Like the other fields below, this is null or zero until its setter runs; the getters apply
     * no defaults.
     */
    private String netType;

    @Bindable
    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
        // Notifies every bound property, not only netType; the same holds for each setter below.
        notifyChange();
    }
    private String leftFluxText;

    @Bindable
    public String getLeftFluxText() {
        return leftFluxText;
    }

    public void setLeftFluxText(String leftFluxText) {
        this.leftFluxText = leftFluxText;
        notifyChange();
    }
    /**
     * Raw numeric counterpart of leftFluxText; the two are set separately, and nothing here keeps
     * them in step.
     */
    private long leftFlux;

    @Bindable
    public long getLeftFlux() {
        return leftFlux;
    }

    public void setLeftFlux(long leftFlux) {
        this.leftFlux = leftFlux;
        notifyChange();
    }
    private long lifeFlux;

    @Bindable
    public long getLifeFlux() {
        return lifeFlux;
    }

    public void setLifeFlux(long lifeFlux) {
        this.lifeFlux = lifeFlux;
        notifyChange();
    }
    private int leftTime;

    @Bindable
    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
        notifyChange();
    }
    /**
     * Stored as given, with no range check.
     */
    private int displayMode;

    @Bindable
    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyChange();
    }
    private String operatorName;

    @Bindable
    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
        notifyChange();
    }
    private boolean defaultOperator;

    @Bindable
    public boolean isDefaultOperator() {
        return defaultOperator;
    }

    public void setDefaultOperator(boolean defaultOperator) {
        this.defaultOperator = defaultOperator;
        notifyChange();
    }
    private String orderName;

    @Bindable
    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
        notifyChange();
    }
    private int enableVSimTime;

    @Bindable
    public int getEnableVSimTime() {
        return enableVSimTime;
    }

    public void setEnableVSimTime(int enableVSimTime) {
        this.enableVSimTime = enableVSimTime;
        notifyChange();
    }
    private boolean slaveTimeOut;

    @Bindable
    public boolean isSlaveTimeOut() {
        return slaveTimeOut;
    }

    public void setSlaveTimeOut(boolean slaveTimeOut) {
        this.slaveTimeOut = slaveTimeOut;
        notifyChange();
    }
    private boolean slaveRegistering;

    @Bindable
    public boolean isSlaveRegistering() {
        return slaveRegistering;
    }

    public void setSlaveRegistering(boolean slaveRegistering) {
        this.slaveRegistering = slaveRegistering;
        notifyChange();
    }
    /**
     * Null until the first setStatus or applyStatus call.
     */
    private ViewStatus status;

    @Bindable
    public ViewStatus getStatus() {
        return status;
    }

    /**
     * 设置显示状态，由applyStatus保存并刷新，子类覆写applyStatus更新各自的界面状态
     */
    public void setStatus(ViewStatus status) {
        // All status changes go through applyStatus; an override that skips super.applyStatus
        // leaves getStatus on the old value and sends no notification.
        applyStatus(status);
    }

    public void applyStatus(ViewStatus status) {
        this.status = status;
        notifyChange();
    }

    private String mainTitle;

    @Bindable
    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
        notifyChange();
    }

    /**
     * 更新加载Sim卡的提示文字，count为第几次加载，子类按页面展示覆写
     */
    public void updateSimLoadingText(int count) {
    }
}
