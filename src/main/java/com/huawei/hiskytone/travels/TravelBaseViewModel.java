package com.huawei.hiskytone.travels;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hicloud.databinding.viewmodel.PreBinderBooleanGroup;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hicloud.livedata.annotation.BooleanGroup;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.repositories.memory.TravelMemoryCache;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.ui.GuideVSimToUsePresenter;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.GuideVSimViewModel;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.OverSeaTravelItem;
import com.huawei.hms.network.networkkit.api.ActivateVSimHelper;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.recyclerview.ComponentRecyclerAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public abstract class TravelBaseViewModel extends GuideVSimViewModel {
    private static final String TAG = "TravelBaseViewModel";
    @BooleanGroup
    public final BooleanLiveData showTravelData = new BooleanLiveData();
    public ComponentRecyclerAdapter recyclerAdapter;
    protected final ListLiveData<ComposeTravelInfo> travelInfoList = new ListLiveData<>();
    protected final ListLiveData<OverSeaTravelItem> itemList = new ListLiveData<>();
    protected RecyclerItemBinder<OverSeaTravelItem> recyclerItemBinder;
    @BooleanGroup
    protected final BooleanLiveData showNetWorkError = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showCommonError = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showLoading = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showFastAppLow = new BooleanLiveData();
    @BooleanGroup
    protected BooleanLiveData showEmpty = new BooleanLiveData();
    @BooleanGroup
    protected BooleanLiveData showLogin = new BooleanLiveData();
    protected final BooleanLiveData progressVisible = new BooleanLiveData();
    protected final CharSequenceLiveData errorButtonText = new CharSequenceLiveData();
    protected final BooleanLiveData netErrorClickable = new BooleanLiveData("netErrorViewClickable");
    protected final CharSequenceLiveData errorMessage = new CharSequenceLiveData();
    protected final CharSequenceLiveData netErrorMessage = new CharSequenceLiveData();
    /**
     * True when the page is entered through the guide; the page then hands its scroll view to the
     * guide controller.
     */
    protected final BooleanLiveData enterType = new BooleanLiveData();
    private final ClickActionWrapper<Void> collapsedClickAction = new ClickActionWrapper<>(this::goBack);
    private final ClickActionWrapper<Void> vSimClickAction = new ClickActionWrapper<>(this::onNetRetryClick);
    protected final ClickActionWrapper<Void> activeVSimClickAction = new ClickActionWrapper<>(this:: onActivateClick);
    protected ClickActionWrapper<Void> expandClickAction;
    protected ClickActionWrapper<OverSeaTravelItem> itemClickAction;
    private final AnyThreadMutableLiveData<List<AvailableServiceData>> serviceDataLiveData = new AnyThreadMutableLiveData<>();
    private boolean panelExpanded;
    private final Action2 panelCallback = this::dismissClosedDialog;

    /**
     * The flags are registered before loadCollapsedState so that any page the first state check
     * turns on already belongs to the group. Observers attach last, so that first check does not
     * fire panelCallback.
     */
    public TravelBaseViewModel() {
        registerConnectLiveData();
        loadCollapsedState();
        observeBooleanGroups(panelCallback);
    }

    private static void logActiveResult(TaskResult result) {
        Logger2.debug(TAG, "active VSim result.");
    }

    private void onNetRetryClick(Void view) {
        onRetryRequested();
    }

    private void onActivateClick(Void view) {
        activeVSim();
    }

    protected boolean shouldSkipError(VSimUsingInfo vsimInfo) {
        return false;
    }

    protected abstract void showLoadingForStatus(ViewStatus status);

    private void onViewStatusChanged(ViewStatus status) {
        Logger2.info(TAG, "GuideVSimToUsePresenter call. isExpand:" + panelExpanded + ", ViewStatus:" + status);
        // In China the status callback is dropped after its first delivery, so later status
        // changes are not pushed here.
        if (VSimContext.getInstance().isChina()) {
            setStatusCallback(null);
        }
        // 未展开时
        if (!panelExpanded) {
            loadCollapsedState();
            return;
        }
        // 显示未激活页面
        if (checkNonActivated()) {
            Logger2.info(TAG, "GuideVSimToUsePresenter show nonActivated");
            return;
        }
        // 断网且服务处于关闭状态时显示连接界面
        List<ViewStatus> notConnectStatus = Arrays.asList(ViewStatus.CLOSED_OUT_OF_SERVICE, ViewStatus.CLOSED_IN_SERVICE,
                ViewStatus.CLOSED_UNKNOWN_SERVICE);
        // With no network and a CLOSED_* status, the connect page is shown only if travel data is
        // not already visible. Either way the method returns here without showing loading.
        if (!ClickBuyButtonTask.isNetworkConnected() && notConnectStatus.contains(status)) {
            if (!showTravelData.getValue(false)) {
                Logger2.info(TAG, "GuideVSimToUsePresenter showConnect");
                showConnectPage(status);
            }
            Logger2.debug(TAG, "GuideVSimToUsePresenter isShowTravelData");
            return;
        }
        Logger2.debug(TAG, "GuideVSimToUsePresenter showLoading");
        showLoadingForStatus(status);
    }

    /**
     * Each listed flag calls back only on a true value. Turning any of these pages on therefore
     * runs the panel callback (dismissClosedDialog), and clearing a flag never does.
     * showCommonError is not in this list.
     */
    private void observeBooleanGroups(Action2 callback) {
        Arrays.asList(showTravelData, showNetWorkError, showLoading, showEmpty, showLogin, showFastAppLow, connectShown)
                .forEach(new Consumer<BooleanLiveData>() {
                    private static void invokeIfTrue(Action2 callback, Boolean isShow) {
                        if (callback != null && isShow) {
                            Logger2.info(TAG, "setBooleanGroupObserve");
                            callback.call();
                        }
                    }

                    @Override
                    public void accept(BooleanLiveData liveData) {
                        // observeForever is never removed here, so these observers live as long as
                        // the LiveData fields do.
                        liveData.observeForever(isShow -> invokeIfTrue(callback, isShow));
                    }
                });
    }

    private void showCommonErrorPage() {
        Logger2.debug(TAG, "showCommonError");
        showErrorMessage(ResourceUtils.getString(R.string.search_result_data_error));
    }

    /**
     * The common error page hides errorVisible and the progress bar so they do not overlap the
     * message.
     */
    private void showErrorMessage(String s) {
        Logger2.debug(TAG, "showCommonError, s:" + s);
        showCommonError.setTrue();
        errorMessage.setValue(s);
        getErrorVisible().setValue(false);
        progressVisible.setFalse();
    }

    /**
     * The status observer is bound before the connect page is shown, so status changes while it is
     * visible are routed back into onViewStatusChanged.
     */
    private void showConnectPage(ViewStatus viewStatus) {
        Logger2.debug(TAG, "showConnect viewStatus:" + viewStatus);
        bindViewStatusObserver();
        UIServiceBusMethod.handleGuideScrollView();
        refreshInitText();
        connectShown.setTrue();
        handleStatusChanged(viewStatus, 2);
    }

    private void showLoadingState() {
        showLoading.setTrue();
        progressVisible.setFalse();
    }

    /**
     * With a network, the message asks the user to retry, the button text is empty and the view is
     * clickable. With no network, the button shows the settings confirm text and the view itself
     * is not clickable.
     */
    private void showNetError() {
        Logger2.debug(TAG, "showNetError");
        if (ClickBuyButtonTask.isNetworkConnected()) {
            netErrorMessage.setValue(ResourceUtils.getString(R.string.network_exception_please_click_retry));
            errorButtonText.setValue("");
            netErrorClickable.setTrue();
        } else {
            netErrorMessage.setValue(ResourceUtils.getString(R.string.universal_network_not_connected_text));
            errorButtonText.setValue(ResourceUtils.getString(R.string.fake_wifi_setting_confirm));
            netErrorClickable.setFalse();
        }
        showNetWorkError.setTrue();
        progressVisible.setFalse();
    }

    /**
     * The collapsed-panel click does the same as a retry; both end in onRetryRequested.
     */
    private void goBack(Void view) {
        onRetryRequested();
    }

    /**
     * Each flag gets a field label and is added to one PreBinderBooleanGroup, so the binder treats
     * them as one mutually exclusive set.
     */
    private void registerConnectLiveData() {
        showFastAppLow.setField("com.huawei.hiskytone.travels.TravelBaseViewModel - showFastAppLow");
        showCommonError.setField("com.huawei.hiskytone.travels.TravelBaseViewModel - showCommonError");
        showTravelData.setField("com.huawei.hiskytone.travels.TravelBaseViewModel - showTravelData");
        showLoading.setField("com.huawei.hiskytone.travels.TravelBaseViewModel - showLoading");
        showLogin.setField("com.huawei.hiskytone.travels.TravelBaseViewModel - showLogin");
        showEmpty.setField("com.huawei.hiskytone.travels.TravelBaseViewModel - showEmpty");
        showNetWorkError.setField("com.huawei.hiskytone.travels.TravelBaseViewModel - showNetWorkError");
        PreBinderBooleanGroup.get("", this)
                .add(showFastAppLow)
                .add(showCommonError)
                .add(showTravelData)
                .add(showLoading)
                .add(showLogin)
                .add(showEmpty)
                .add(showNetWorkError);
    }

    public Action2 getPanelCallback() {
        return panelCallback;
    }

    public BooleanLiveData getNetErrorClickable() {
        return netErrorClickable;
    }

    public CharSequenceLiveData getErrorButtonText() {
        return errorButtonText;
    }

    /**
     * Message of the network error page, set by showNetError.
     */
    public CharSequenceLiveData getNetErrorMessage() {
        return netErrorMessage;
    }

    /**
     * Message of the common error page, set by showErrorMessage.
     */
    public CharSequenceLiveData getErrorMessage() {
        return errorMessage;
    }

    public ClickActionWrapper<Void> getActiveVSimClickAction() {
        return activeVSimClickAction;
    }


    /**
     * 展开收起的点击事件，由子类设置
     * @return ClickActionWrapper
     */
    public ClickActionWrapper<Void> getExpandClickAction() {
        return expandClickAction;
    }

    public ClickActionWrapper<Void> getVSimClickAction() {
        return vSimClickAction;
    }

    public ClickActionWrapper<Void> getCollapsedClickAction() {
        return collapsedClickAction;
    }

    public ClickActionWrapper<OverSeaTravelItem> getItemClickAction() {
        return itemClickAction;
    }

    public BooleanLiveData getCommonErrorState() {
        return showCommonError;
    }

    public BooleanLiveData getEmptyState() {
        return showEmpty;
    }

    public BooleanLiveData getFastAppLowState() {
        return showFastAppLow;
    }

    public BooleanLiveData getLoadingState() {
        return showLoading;
    }

    public BooleanLiveData getLoginState() {
        return showLogin;
    }

    public BooleanLiveData getProgressVisible() {
        return progressVisible;
    }

    public BooleanLiveData getNetErrorState() {
        return showNetWorkError;
    }

    public BooleanLiveData getTravelDataState() {
        return showTravelData;
    }

    /**
     * Checks run in priority order: the not-activated page, then existing card data, then loading
     * while online. Only offline with no data does it fall back to refreshVSimState(true).
     */
    protected final void loadCollapsedState() {
        if (checkNonActivated()) {
            return;
        }
        if (isCardDataReady()) {
            return;
        }
        // 收起状态无法判断当前的card是否存在数据，根据网络状态来判断显示loading还是vsimConnect页
        if (ClickBuyButtonTask.isNetworkConnected()) {
            Logger2.info(TAG, "initCollapsed network connected. ");
            showLoadingState();
            return;
        }
        refreshVSimState(true);
    }

    public boolean isPanelExpanded() {
        return panelExpanded;
    }

    /**
     * onPanelExpanded runs only on expanding. Collapsing just records the flag, which makes the
     * next status change reload the collapsed state.
     */
    public void setPanelExpanded(boolean expanded) {
        Logger2.info(TAG, "onPanelExpanded ");
        panelExpanded = expanded;
        if (expanded) {
            onPanelExpanded();
        }
    }

    protected void bindViewStatusObserver() {
        setStatusCallback(this::onViewStatusChanged);
    }

    /**
     * ROOT and LOW_VERSION always show their own message. In China, a server request still in
     * flight shows loading instead of an error. gotError picks the connect page for transition
     * statuses and the network error page otherwise. With no error, a subclass may suppress the
     * common error page through shouldSkipError.
     */
    protected void refreshVSimState(boolean gotError) {
        VSimUsingInfo vsimInfo = VSimDataSupplier.getInstance().getCurrentVSimData();
        ViewStatus viewStatus = vsimInfo.getStatus();
        if (viewStatus == ViewStatus.ROOT) {
            showErrorMessage(ResourceUtils.getString(R.string.travel_head_root_tip));
            return;
        }
        if (viewStatus == ViewStatus.LOW_VERSION) {
            showErrorMessage(ResourceUtils.getString(R.string.vsim_version_low_tip_new));
        } else if (VSimContext.getInstance().isChina() && TravelMemoryCache.getInstance().isServerRequesting()) {
            showLoadingState();
        } else if (gotError) {
            // 出现网络异常时，按状态显示vsim连接界面或网络错误界面
            if (GuideVSimToUsePresenter.TRANSITION_STATUSES.contains(viewStatus)) {
                showConnectPage(viewStatus);
            } else {
                showNetError();
            }
        } else if (!shouldSkipError(vsimInfo)) {
            showCommonErrorPage();
        }
    }

    /**
     * If travel data is already shown, only the inline progress bar turns on, so the content stays
     * visible instead of being replaced by the loading page.
     */
    protected void showLoadingView() {
        Logger2.debug(TAG, "showLoading");
        if (showTravelData.getValue(false)) {
            progressVisible.setTrue();
        } else {
            showLoadingState();
        }
    }

    /**
     * 检测未激活状态
     * @return 是否显示未激活页面
     */
    protected boolean checkNonActivated() {
        // ACTIVATING and INACTIVE both show the activation page and keep observing status, so the
        // page follows the vSIM once activation completes.
        ViewStatus viewStatus = VSimDataSupplier.getInstance().getCurrentVSimData().getStatus();
        if (viewStatus == ViewStatus.ACTIVATING || viewStatus == ViewStatus.INACTIVE) {
            bindViewStatusObserver();
            updateActivationState(viewStatus);
            vsimActive.setTrue();
            return true;
        }
        return false;
    }

    /**
     * 激活vsim
     */
    public void activeVSim() {
        Logger2.info(TAG, "activeVSim enter.");
        new ActivateVSimHelper().activateWithTips().thenAccept(TravelBaseViewModel::logActiveResult);
    }

    public AnyThreadMutableLiveData<List<AvailableServiceData>> getServiceDataLiveData() {
        return serviceDataLiveData;
    }

    public ListLiveData<ComposeTravelInfo> getTravelInfoList() {
        return travelInfoList;
    }

    public ListLiveData<OverSeaTravelItem> getItemList() {
        return itemList;
    }

    public RecyclerItemBinder<OverSeaTravelItem> getRecyclerItemBinder() {
        return recyclerItemBinder;
    }

    public BooleanLiveData getEnterType() {
        return enterType;
    }

    public ComponentRecyclerAdapter getRecyclerAdapter() {
        return recyclerAdapter;
    }

    protected abstract void onPanelExpanded();

    protected abstract void onRetryRequested();

    protected abstract boolean isCardDataReady();
}
