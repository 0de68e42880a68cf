/*
 * Concrete discovery presenter that picks the first view from VSim state, coverage and
 * connectivity, then reacts to status changes and failed-service bus events. The constructor
 * stores the view model before initialize, because initialize calls initState at once and that
 * writes through the view model. initState sends a closed VSim state to initClosedState and every
 * other state to initOpenState. Both load through loadData when connected; offline they fall back
 * to cached blocks, then to an empty, network error or transition panel. Bus service 8 stays
 * registered until the fragment's view is destroyed.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.ui.GuideVSimToUsePresenter;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.DiscoveryViewModel;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;

public final class DiscoveryPresenter extends DiscoveryBasePresenter {
    private static final String TAG = "DiscoveryPresenter";

    /**
     * Guide presenter that reports VSim view status changes back through a callback and is asked
     * to handle transition statuses.
     */
    private final GuideVSimToUsePresenter viewCallback;

    public DiscoveryPresenter(@NonNull DiscoveryViewModel viewModel,
                              @NonNull BaseFragment fragment,
                              @NonNull GuideVSimToUsePresenter viewCallback) {
        this.viewModel = viewModel;
        this.viewCallback = viewCallback;
        initialize(fragment);
    }

    /**
     * Hooks the status callback, computes the first view, registers for bus events, and only then
     * marks the view model as registered.
     */
    private void initialize(BaseFragment fragment) {
        viewCallback.setStatusCallback(this::onViewStatusChanged);
        initState();
        registerBus(fragment);

        viewModel.setRegistered(true);
    }

    /**
     * The destroy listener captures the same handler instance, so unregisterService receives
     * exactly the object that was registered.
     */
    private void registerBus(BaseFragment fragment) {
        UiServiceBus.ServiceHandler serviceHandler = this::onBusEvent;
        UiServiceBus.getInstance().registerService(8, serviceHandler);
        fragment.addOnDestroyViewListener(() -> unregisterBus(serviceHandler));
    }

    /**
     * With a network, it loads as usual. Offline, cached blocks are used if present. Otherwise
     * OUT_OF_SERVICE shows the net error panel, while IN_SERVICE or UNKNOWN show the empty panel
     * to wait for the network. Any other coverage state goes to the empty panel without trying the
     * cache.
     */
    private void initClosedState(Coverage.CoverageState coverageState) {
        Logger2.debug(TAG, "init closed state = " + coverageState);
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            loadData(0);
        } else {
            switch (coverageState) {
                case OUT_OF_SERVICE:
                    if (!loadCacheFirst()) {
                        // 没网直接显示网络异常
                        setViewStatus(ViewFlags.FLAG_NET_ERROR);
                    }
                    break;
                case IN_SERVICE:
                case UNKNOWN:
                    if (!loadCacheFirst()) {
                        // 没网直接显示等待页面, 等待网络恢复
                        setViewStatus(ViewFlags.FLAG_EMPTY);
                    }
                    break;
                default:
                    setViewStatus(ViewFlags.FLAG_EMPTY);
                    break;
            }
        }
    }

    /**
     * Acts only when neither blocks nor loading are showing, so a status change does not replace
     * content already on screen or a load in progress.
     */
    private void onViewStatusChanged(ViewStatus viewStatus) {
        if (!viewModel.isShowBlockData() && !viewModel.isShowLoading()) {
            Logger2.debug(TAG, " GuidePresenter ViewStatus:" + viewStatus);
            initOpenState();
        } else {
            Logger2.debug(TAG, " GuidePresenter ViewStatus " + viewStatus + " ignore " +
                "ShowBlockData:" + viewModel.isShowBlockData() + "  ShowLoading:" + viewModel.isShowLoading());
        }
    }

    /**
     * Reads an int error code from the first parameter, using -1 when it is absent or not an
     * Integer. Codes 10011 and 10012 show IMEI error text. For any other code, the initial state
     * is recomputed only if the common error panel is up, which gives that panel another attempt.
     */
    private void onFailedService(Object[] params) {
        Logger2.info(TAG, "getFailedService");
        if (CollectionUtils.isEmptyArray(params)) {
            Logger2.info(TAG, "getFailedService params is null");
            return;
        }
        int errorCode = BoxingUtils.unboxIntOrDefault(BundleParser.cast(params[0], Integer.class), -1);
        if (showErrorView(errorCode)) {
            return;
        }

        if (viewModel.isShowCommonError()) {
            initState();
        }
    }

    /**
     * Posts the handling to the UI thread, since it changes view state, and answers TRUE without
     * waiting for it.
     */
    private Object onBusEvent(Object[] params) {
        ThreadUtils.runOnUiThread(() -> onFailedService(params));
        return Boolean.TRUE;
    }

    private static void unregisterBus(UiServiceBus.ServiceHandler serviceHandler) {
        UiServiceBus.getInstance().unregisterService(8, serviceHandler);
    }

    /**
     * Does nothing when the VSim is not activated. Otherwise it shows cached blocks first. On a
     * master or slave network status no request is made. Without cache, it returns if the connect
     * panel is already shown; a transition status gets the empty panel and is handed to
     * viewCallback, and any other status gets the component panel. Non-master and non-slave
     * statuses call load, with loadCache telling it whether cache already covers the view.
     */
    private void loadData(int index) {
        if (!VSimManager2.getVSimInitService().isVSimActivate()) {
            Logger2.error(TAG, "loadingData failed, show error view");
            return;
        }

        boolean isCacheExist = loadCacheFirst();
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        boolean isMasterOrSlave = GuideVSimToUsePresenter.isMasterOrSlaveNetWork(viewStatus);
        Logger2.debug(TAG, " isMasterOrSlave= " + isMasterOrSlave + " isCacheExist = " + isCacheExist);

        if (isMasterOrSlave) {
            if (!isCacheExist) {
                // 没有本地缓存展示连接动画
                if (viewModel.isShowConnect()) {
                    Logger2.error(TAG, "loadingData isShowConnect");
                    return;
                }
                if (GuideVSimToUsePresenter.TRANSITION_STATUSES.contains(viewStatus)) {
                    setViewStatus(ViewFlags.FLAG_EMPTY);
                    viewCallback.dealStatusChanged(viewStatus, 1);
                } else {
                    setViewStatus(DiscoveryBasePresenter.ViewFlags.FLAG_COMPONENT);
                    Logger2.info(TAG, "loadingData isShowNetWorkError");
                }
            }
        } else {
            load(index, null, isCacheExist);
        }
    }

    /**
     * Returns true when the code was handled by switching to the common error panel with an IMEI
     * text; 10011 and 10012 each have their own string.
     */
    private boolean showErrorView(int errorCode) {
        if (errorCode == 10011) {
            Logger2.error(TAG, "showErrorView, show CODE_ERROR_IMEI_DIFFERENT");
            setViewStatus(ViewFlags.FLAG_COMMON_ERROR);
            viewModel.setErrorText(ResourceUtils.getString(R.string.imei_different_err_text_new));
            return true;
        }
        if (errorCode == 10012) {
            Logger2.error(TAG, "showErrorView, show CODE_ERROR_IMEI_INVALID");
            setViewStatus(ViewFlags.FLAG_COMMON_ERROR);
            viewModel.setErrorText(ResourceUtils.getString(R.string.imei_invalid_err_text_new));
            return true;
        }
        Logger2.info(TAG, "showErrorView");
        return false;
    }

    /**
     * Online, it goes through loadData. Offline with no usable cache, a transition status shows
     * the empty panel and is passed to viewCallback, and every other status shows the
     * not-connected network error.
     */
    public void initOpenState() {
        Logger2.debug(TAG, "init open state");
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            loadData(0);
        } else {
            if (!loadCacheFirst()) {
                ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
                Logger2.info(TAG, "initOpened viewStatus =" + viewStatus);
                // 没网直接显示网络异常
                if (GuideVSimToUsePresenter.TRANSITION_STATUSES.contains(viewStatus)) {
                    setViewStatus(ViewFlags.FLAG_EMPTY);
                    viewCallback.dealStatusChanged(viewStatus, 1);
                } else {
                    showNetworkError(true);
                }
            }
        }
    }

    @Override
    public void initState() {
        // Coverage is computed from the device manufacturer and the current coverage list, and
        // only the closed branch uses it.
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        Coverage.CoverageState coverageState = Coverage.getVSimCoverageState(
            ClientInfoProvider.get().getManufacturer(), CoverageManager.get().getCoverages());
        Logger2.info(TAG, "init CoverageState:" + coverageState + " ViewStatus:" + viewStatus);

        if (ViewStatusUtils.isClosed(viewStatus)) {
            initClosedState(coverageState);
        } else {
            initOpenState();
        }
    }

    @Override
    public void setViewStatus(int viewStatus) {
        // Also drives connect2 from the block-data bit before the base setters run, so connect2 is
        // true exactly when blocks are shown.
        viewModel.setShowConnect2((viewStatus & ViewFlags.FLAG_BLOCK_DATA) != 0);
        super.setViewStatus(viewStatus);
    }

    @Override
    public void refreshState() {
        // Resets to the empty panel.
        setViewStatus(ViewFlags.FLAG_EMPTY);
    }

    /**
     * onDestroy
     */
    public void onDestroy() {
        // Tells the guide presenter to run its close handling.
        if (viewCallback != null) {
            viewCallback.onCloseClick();
        }
    }
}
