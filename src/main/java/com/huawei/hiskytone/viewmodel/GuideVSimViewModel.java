/*
 * Drives the VSim guide card by turning VSim status changes and network events into visibility
 * flags and texts that bound views observe, and it also provides the close and guide-to-use
 * clicks. The constructor registers one network listener with EventDispatcher and one status
 * observer with VSimDataSupplier. It also arranges for both to be removed when the fragment view
 * is destroyed, and release() removes the same two instances. Each status change goes first
 * through handleStatusChanged, which chooses whether loading, tip or error is shown and which text
 * goes with it, and then through updateActivationState, which sets the inactive and activating
 * flags. Both listeners forward selected statuses to an optional callback set with
 * setStatusCallback.
 */
package com.huawei.hiskytone.viewmodel;

import android.os.Bundle;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.viewmodel.PreBinderBooleanGroup;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.annotation.BooleanGroup;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataObserver;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.model.vsim.VsimConfig;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.task.DisableVSimSubTask;
import com.huawei.hiskytone.travels.TravelFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.CallingCheckMgr;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hiskytone.logic.PreloadMgrShowTimeUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * ViewModel of the VSim guide card.
 */
public class GuideVSimViewModel extends CardInfoViewModel {

    /**
     * Wrapped as unmodifiable, so any caller reading this public list gets a view that throws
     * UnsupportedOperationException on add or remove.
     */
    public static final List<ViewStatus> PROCESSING_STATUSES = Collections.unmodifiableList(Arrays.asList(
            ViewStatus.MASTER_REGISTERING, ViewStatus.MASTER_NORMAL, ViewStatus.SLAVE_REGISTERING,
            ViewStatus.OPENING, ViewStatus.VSIM_REGISTER_LIMIT, ViewStatus.SLAVE_LOAD_ERROR,
            ViewStatus.SLAVE_LOW_STOCK, ViewStatus.CLOSING, ViewStatus.LOADING_MASTER,
            ViewStatus.LOADING_SLAVE, ViewStatus.CLOSED_IN_SERVICE, ViewStatus.CLOSED_UNKNOWN_SERVICE,
            ViewStatus.NOT_SUPPORT, ViewStatus.WIFI_NETWORK_ERROR, ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD));

    private static final String TAG = "GuideVSimViewModel";

    /**
     * Splits statuses between the two listeners. A network event is acted on only when the current
     * status is not in this list, while a status change runs the net-change action and the status
     * callback only when the new status is in it. For any given status, only one of the two paths
     * forwards it.
     */
    private static final ArrayList<ViewStatus> NET_CHANGE_IGNORED_STATUSES = new ArrayList<ViewStatus>() {
        {
            add(ViewStatus.SLAVE_NORMAL);
            add(ViewStatus.SLAVE_LIMIT);
            add(ViewStatus.SLAVE_PRELOAD);
            add(ViewStatus.SLAVE_PRELOAD_UNKNOWN);
            add(ViewStatus.INACTIVE);
            add(ViewStatus.CLOSED_OUT_OF_SERVICE);
            add(ViewStatus.CLOSED_IN_SERVICE);
            add(ViewStatus.CLOSED_UNKNOWN_SERVICE);
        }
    };

    private static final ArrayList<ViewStatus> PRELOAD_STATUSES = new ArrayList<ViewStatus>() {
        {
            add(ViewStatus.LOADING_SLAVE);
            add(ViewStatus.SLAVE_REGISTERING);
            add(ViewStatus.SLAVE_PRELOAD);
            add(ViewStatus.SLAVE_PRELOAD_UNKNOWN);
            add(ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD);
        }
    };
    private static final ArrayList<Integer> SUCCESS_CODES = new ArrayList<Integer>() {
        {
            add(201);
            add(202);
        }
    };

    private static final ArrayList<ViewStatus> MASTER_LOADING_STATUSES = new ArrayList<ViewStatus>() {
        {
            add(ViewStatus.LOADING_MASTER);
            add(ViewStatus.MASTER_REGISTERING);
            add(ViewStatus.MASTER_NORMAL);
            add(ViewStatus.UNKNOWN);
        }
    };
    private static final ArrayList<Integer> RETRY_CODES = new ArrayList<Integer>() {
        {
            add(103);
            add(104);
            add(305);
        }
    };

    private static final int RETRY_LIMIT = 15;
    /**
     * Set to the default text at once, then replaced on the main thread when the asynchronous
     * left-time text arrives.
     */
    private final AnyThreadMutableLiveData<String> initText = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> tipText = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> errorText = new AnyThreadMutableLiveData<>();
    /**
     * These four flags are written only together, through setVisibility, so after each handled
     * status all four hold values from the same call.
     */
    private final AnyThreadMutableLiveData<Boolean> loadingVisible = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> tipVisible = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> errorVisible = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> retryVisible = new AnyThreadMutableLiveData<>();
    /**
     * inactive and activating are written only by updateActivationState and keep their last values
     * when a status other than INACTIVE or ACTIVATING arrives.
     */
    protected final AnyThreadMutableLiveData<Boolean> inactive = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> activating = new AnyThreadMutableLiveData<>();

    /**
     * Whether the vsim is inactive or activating.
     */
    protected final BooleanLiveData vsimActive = new BooleanLiveData();

    /**
     * Whether to show the connection.
     */
    @BooleanGroup
    protected BooleanLiveData connectShown = new BooleanLiveData();

    /**
     * Whether to show close dialog.
     */
    protected BooleanLiveData closeDialogShown = new BooleanLiveData();

    /**
     * Whether to show the cta statement.
     */
    protected BooleanLiveData ctaShown = new BooleanLiveData();

    /**
     * The current progress.
     */
    protected AnyThreadMutableLiveData<Integer> progress = new AnyThreadMutableLiveData<>();
    /**
     * Created once by createStatusListener and reused afterwards; it is the instance that
     * release() and the fragment-destroy hook remove.
     */
    private VSimDataObserver vsimStatusListener;

    /**
     * Holds the last dialog built by showDisconnectDialog and stays null until a close click
     * passes the calling check.
     */
    private SimpleDialog2 disconnectDialog = null;

    /**
     * The click event of the guide-to-use button.
     */
    protected ClickActionWrapper<Void> guideToUseClick = new ClickActionWrapper<>(new ClickAction<Void>() {
        @Override
        public void action(Void view) {
            Logger2.debug(TAG, "onGuideToUseClicked. ");
            // Prepares the buy-button task with the travel fragment's canonical class name as the
            // only page.
            ClickBuyButtonTask.getInstance().prepareWithPageOnly(TravelFragment.class.getCanonicalName());
        }
    });

    /**
     * The click event to close the connection.
     */
    protected ClickActionWrapper<Void> guideClosedClick = new ClickActionWrapper<>(new ClickAction<Void>() {
        @Override
        public void action(Void view) {
            Logger2.debug(TAG, "onGuideClosedClicked. ");
            // Goes through the in-call check before any dialog is built.
            onCloseClicked();
        }
    });

    /**
     * Cached network listener built lazily by createEventListener; later calls return this same
     * instance.
     */
    private EventDispatcher.EventListener eventListener;

    /**
     * Optional receiver of forwarded statuses; while it is null, notifyStatus does nothing.
     */
    private ResultCallback10<ViewStatus> statusCallback;

    /**
     * Constructor.
     */
    public GuideVSimViewModel() {
        registerConnectLiveData();
        // Passes no net-change action and page value 2. As a result, handleNetChange notifies and
        // then logs an error, the status listener skips the action, and registering, opening and
        // loading states show the retry flag because isReLoading is true.
        initialize(null, 2);
    }

    private static void removeListeners(EventDispatcher.EventListener eventListener,
        VSimDataObserver vsimStatusListener) {
        // Event id 0 matches the id used in initialize and the event check in handleNetChange.
        EventDispatcher.getInstance().unregisterHandler(0, eventListener);

        VSimDataSupplier.getInstance().removeObserver(vsimStatusListener);
    }

    /**
     * The returned action removes exactly the two instances passed in here.
     */
    private static Action2 createUnregisterAction(final EventDispatcher.EventListener eventListener,
        final VSimDataObserver vsimStatusListener) {
        return () -> removeListeners(eventListener, vsimStatusListener);
    }

    /**
     * Runs when the fragment view is destroyed; it builds the unregister action and calls it at
     * once, detaching both listeners.
     */
    private static void onFragmentDestroyed(final EventDispatcher.EventListener eventListener,
        final VSimDataObserver vsimStatusListener) {
        Logger2.info(TAG, "onDestroyFragmentView. ");
        Action2 unregisterAction = createUnregisterAction(eventListener, vsimStatusListener);
        unregisterAction.call();
    }

    /**
     * Registers the connect live data in the binder boolean group.
     */
    private void registerConnectLiveData() {
        // Tags connectShown with a field name before adding it to the binder boolean group
        // obtained for this view model under an empty key.
        this.connectShown.setField("com.huawei.hiskytone.viewmodel.GuideVSimViewModel - showConnect");
        PreBinderBooleanGroup.get("", this).add(this.connectShown);
    }

    private void showLoadingRetry(boolean isReLoading) {
        Logger2.info(TAG,  "dealRetryTime enableVSimTime: " + VsimConfig.getPreferredType());
        // Shows the tip and hides loading and error; retry follows isReLoading, which is true for
        // a model built by the constructor.
        setVisibility(false, true, false, isReLoading);
        String loading = ResourceUtils.getString(R.string.loading_sim_card_no_number);
        tipText.setValue(loading);
    }

    private void notifyStatus(ViewStatus statusVal) {
        // Does nothing until setStatusCallback supplies a receiver.
        if (statusCallback != null) {
            statusCallback.call(statusVal);
        }
    }

    /**
     * Initializes the texts and registers the network and card status listeners.
     *
     * @param onNetChangedAction The action run on network changes.
     * @param fromWhichPage Where the view model is created from.
     */
    private void initialize(final Action2 onNetChangedAction, int fromWhichPage) {
        Logger2.info(TAG, "init");
        // Shows the default text immediately so the card has text while the left-time text loads.
        initText.setValue(PreloadMgrShowTimeUtils.getDefaultText());
        PreloadMgrShowTimeUtils.getLeftTimeText().addCallback(new MainThreadCallback<String>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<String> taskResult) {
                // The default text is passed to getResult2 as its fallback value.
                initText.setValue(CallResults.getResult2(taskResult, PreloadMgrShowTimeUtils.getDefaultText()));
            }
        });
        // Listening to network changes
        EventDispatcher.EventListener eventListener = createEventListener(onNetChangedAction);
        // Listening to card status changes
        VSimDataObserver vsimStatusListener = createStatusListener(onNetChangedAction, fromWhichPage);
        // Register both listeners
        EventDispatcher.getInstance().registerHandler(0, eventListener);
        VSimDataSupplier.getInstance().addObserver(vsimStatusListener);

        // Defers removal to fragment view destruction. The lambda captures the local references,
        // so it removes the same instances registered just above.
        onDestroyFragmentView(() -> {
            GuideVSimViewModel.onFragmentDestroyed(eventListener, vsimStatusListener);
        });
    }

    private EventDispatcher.EventListener createEventListener(final Action2 onNetChangedAction) {
        // Built only once: an action passed on a later call is not used, because the cached
        // listener has already captured the first one.
        if (null == this.eventListener) {
            eventListener = (eventWhat, bundle) -> handleNetChange(onNetChangedAction, eventWhat, bundle);
        }
        return eventListener;
    }

    private void handleNetChange(Action2 onNetChangedAction, int eventWhat, Bundle bundle) {
        // The status comes from the supplier's current data, not from the event bundle.
        ViewStatus status = VSimDataSupplier.getInstance().getCurrentVSimData().getStatus();
        Logger2.info(TAG, "handleEvent(),viewStatus:" + status);
        // Example: a network event with what 0 while the status is OPENING notifies OPENING and
        // runs the action. While the status is SLAVE_NORMAL nothing happens, because that status
        // belongs to the status listener.
        if (eventWhat == 0 && !NET_CHANGE_IGNORED_STATUSES.contains(status)) {
            // The callback is notified before the null check, so it still receives the status when
            // no action was supplied, as with the constructor's null.
            notifyStatus(status);
            Logger2.info(TAG, "handleEvent , onNetChangedAction");
            if (onNetChangedAction == null) {
                Logger2.error(TAG, "handleEvent , onNetChangedAction is null");
                return;
            }
            onNetChangedAction.call();
        }
    }

    private VSimDataObserver createStatusListener(final Action2 onNetChangedAction, final int fromWhich) {
        if (null == vsimStatusListener) {
            vsimStatusListener = new VSimDataObserver(false) {
                @Override
                public void onStatusChanged(ViewStatus bundle) {
                    Logger2.info(TAG, "onStatusChanged(),ViewStatus:" + bundle);
                    // A null status is dropped here because the switch in handleStatusChanged
                    // would throw NullPointerException on it.
                    if (null == bundle) {
                        Logger2.error(TAG, "check handleMessage params e.");
                        return;
                    }

                    // Order matters: layout and texts first, then the activation flags, then the
                    // action and callback for statuses in the net-change-ignored list.
                    handleStatusChanged(bundle, fromWhich);

                    updateActivationState(bundle);

                    if (NET_CHANGE_IGNORED_STATUSES.contains(bundle)) {
                        if (onNetChangedAction != null) {
                            onNetChangedAction.call();
                        }
                        // 通知卡片外置状态
                        notifyStatus(bundle);
                    }
                }
            };
        }
        return vsimStatusListener;
    }

    /**
     * vsimActive is true for both INACTIVE and ACTIVATING, and the inactive and activating flags
     * tell them apart. Any other status clears only vsimActive and leaves the other two flags
     * unchanged.
     */
    public void updateActivationState(ViewStatus bundle) {
        if (bundle == ViewStatus.INACTIVE) {
            inactive.setValue(true);
            activating.setValue(false);
            vsimActive.setValue(true);
        } else if (bundle == ViewStatus.ACTIVATING) {
            inactive.setValue(false);
            activating.setValue(true);
            vsimActive.setValue(true);
        } else {
            vsimActive.setValue(false);
        }
    }

    /**
     * Maps a non-null status to the card layout. isReLoading is true only for page value 2 and
     * affects only the retry flag of registering, opening and loading states; error states always
     * hide retry. For example, SLAVE_LOW_STOCK shows the error with the low-stock text and hides
     * tip, loading and retry.
     */
    public void handleStatusChanged(ViewStatus bundle, int fromWhich) {
        boolean isReLoading = (2 == fromWhich);
        switch (bundle) {
            case MASTER_REGISTERING:
                Logger2.info(TAG, "dealStatusChanged, fromWhere is :" + fromWhich);
                setVisibility(false, true, false, isReLoading);
                tipText.setValue(ResourceUtils.getString(R.string.vsim_searchnet_search_master_registering));
                break;
            case MASTER_NORMAL:
                setVisibility(false, true, false, isReLoading);
                tipText.setValue(ResourceUtils.getString(R.string.vsim_searchnet_search_slave_loading));
                break;
            case SLAVE_REGISTERING:
                setVisibility(false, true, false, isReLoading);
                tipText.setValue(ResourceUtils.getString(R.string.vsim_searchnet_search_slave_registering));
                break;
            case OPENING:
                setVisibility(false, true, false, isReLoading);
                tipText.setValue(ResourceUtils.getString(R.string.vsim_opening_new));
                break;
            case VSIM_REGISTER_LIMIT:
                setVisibility(false, false, true, false);
                errorText.setValue(ResourceUtils.getString(R.string.vsim_searchnet_search_master_slave_limiting));
                break;
            case SLAVE_LOAD_ERROR:
                setVisibility(false, false, true, false);
                errorText.setValue(ResourceUtils.getString(R.string.vsim_searchnet_slave_load_error));
                break;
            case SLAVE_LOW_STOCK:
                setVisibility(false, false, true, false);
                errorText.setValue(ResourceUtils.getString(R.string.vsim_searchnet_slave_low_stock));
                break;
            // CLOSING never shows retry, whatever the page value.
            case CLOSING:
                setVisibility(false, true, false, false);
                tipText.setValue(ResourceUtils.getString(R.string.vsim_closing));
                break;
            case LOADING_MASTER:
            // Both loading statuses share one loading tip text.
            case LOADING_SLAVE:
                showLoadingRetry(isReLoading);
                break;
            // Statuses not listed above go to handleErrorStatus.
            default:
                handleErrorStatus(bundle);
                break;
        }
    }

    /**
     * The argument order is loading, tip, error, retry. Passing true for loading happens only for
     * the closed statuses.
     */
    private void setVisibility(boolean loading, boolean tip, boolean error, boolean retryVisible) {
        this.loadingVisible.setValue(loading);
        this.tipVisible.setValue(tip);
        this.errorVisible.setValue(error);
        this.retryVisible.setValue(retryVisible);
    }

    private void handleErrorStatus(ViewStatus status) {
        switch (status) {
            case CLOSED_OUT_OF_SERVICE:
            case CLOSED_IN_SERVICE:
            case CLOSED_UNKNOWN_SERVICE:
                // The three closed statuses show only the loading area and set no text.
                setVisibility(true, false, false, false);
                break;
            case NOT_SUPPORT:
                setVisibility(false, false, true, false);
                errorText.setValue(ResourceUtils.getString(R.string.vsim_searchnet_not_support));
                break;
            case WIFI_NETWORK_ERROR:
                setVisibility(false, false, true, false);
                errorText.setValue(ResourceUtils.getString(R.string.vsim_searchnet_wifi_network_error));
                break;
            case OUT_OF_SERVICE_SLAVE_PRELOAD:
                setVisibility(false, false, true, false);
                errorText.setValue(ResourceUtils.getString(R.string.Skytone_no_service_no_product));
                break;
            default:
                // Other statuses, such as SLAVE_NORMAL or INACTIVE, leave all flags and texts as
                // they were.
                Logger2.debug(TAG, "default");
                break;
        }
    }

    /**
     * Close the dialog.
     */
    public void dismissClosedDialog() {
        Logger2.debug(TAG, "disMissClosedDialog");
        // A dialog that was never created or is already closed is left alone.
        if (disconnectDialog != null && disconnectDialog.isShowing()) {
            disconnectDialog.dismiss();
        }
    }

    /**
     * refresh init text
     */
    protected void refreshInitText() {
        // Same update as in initialize but without resetting to the default text first, so the old
        // text stays until the new one arrives.
        PreloadMgrShowTimeUtils.getLeftTimeText().addCallback(new MainThreadCallback<String>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<String> taskResult) {
                initText.setValue(CallResults.getResult2(taskResult, PreloadMgrShowTimeUtils.getDefaultText()));
            }
        });
    }

    /**
     * Gets the initial text.
     *
     * @return The initial text.
     */
    public AnyThreadMutableLiveData<String> getInitText() {
        return initText;
    }

    /**
     * whether to show the close dialog.
     *
     * @return the close dialog.
     */
    public BooleanLiveData getCloseDialogShown() {
        return closeDialogShown;
    }

    /**
     * Obtains the error information.
     *
     * @return The error information.
     */
    public AnyThreadMutableLiveData<String> getErrorText() {
        return errorText;
    }

    /**
     * Obtains the prompt information.
     *
     * @return Prompt information.
     */
    public AnyThreadMutableLiveData<String> getTipText() {
        return tipText;
    }

    /**
     * Gets the current progress.
     *
     * @return Current progress.
     */
    public AnyThreadMutableLiveData<Integer> getProgress() {
        return progress;
    }

    /**
     * Obtains the card status Observer.
     *
     * @return The card status observer.
     */
    public VSimDataObserver getVsimStatusListener() {
        return vsimStatusListener;
    }

    /**
     * Obtain the off dialog box.
     *
     * @return The off dialog box.
     */
    public SimpleDialog2 getDisconnectDialog() {
        return disconnectDialog;
    }

    /**
     * Obtains the callback of network events.
     *
     * @return The callback.
     */
    public EventDispatcher.EventListener getEventListener() {
        return eventListener;
    }

    public ClickActionWrapper<Void> getGuideClosedClick() {
        return guideClosedClick;
    }

    public ClickActionWrapper<Void> getGuideToUseClick() {
        return guideToUseClick;
    }

    public ResultCallback10<ViewStatus> getStatusCallback() {
        return statusCallback;
    }

    public void setStatusCallback(ResultCallback10<ViewStatus> callback) {
        // Replaces any earlier callback; passing null stops all forwarding.
        this.statusCallback = callback;
    }

    public void release() {
        // Detaches the same two listener instances that the fragment-destroy hook removes; use
        // this when events must stop before that hook runs.
        EventDispatcher.getInstance().unregisterHandler(0, eventListener);
        VSimDataSupplier.getInstance().removeObserver(vsimStatusListener);
    }

    public void onCloseClicked() {
        // While a call is in progress the close is refused with a toast, and no dialog is built.
        if (CallingCheckMgr.isCalling()) {
            Logger2.debug(TAG, "CLOSE click failed.");
            ToastUtils.showShortResToast(com.huawei.hiskytone.ui.R.string.oiis_close_fail);
        } else {
            showDisconnectDialog();
        }
    }

    private void showDisconnectDialog() {
        Logger2.info(TAG, "showDisconnectDialog");
        // A second tap while the dialog is open does not stack another dialog.
        if (disconnectDialog != null && disconnectDialog.isShowing()) {
            Logger2.warn(TAG, "showDisconnectDialog mDisconnectDialog is show!");
            return;
        }
        disconnectDialog = new SimpleDialog2();
        disconnectDialog.setTitle(ResourceUtils.getString(com.huawei.hiskytone.ui.R.string.disable_vsim_dialog_title_2));
        disconnectDialog.setMessage(ResourceUtils.getString(com.huawei.hiskytone.ui.R.string.disable_vsim_dialog_content_2));
        disconnectDialog.setNegativeText(ResourceUtils.getString(com.huawei.hiskytone.ui.R.string.disable_vsim_dialog_cancel_btn));
        disconnectDialog.setPositiveText(ResourceUtils.getString(com.huawei.hiskytone.ui.R.string.common_sure));
        // The positive button starts the disabling task asynchronously, then returns the base
        // decision so the dialog dismisses as it does by default.
        disconnectDialog.setPositiveClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "showDisconnectDialog onPositive");
                DisableVSimSubTask.getInstance().startAsync();
                return super.shouldDismiss();
            }
        });
        show(disconnectDialog);
    }

    public AnyThreadMutableLiveData<Boolean> getActivating() {
        // Written only by updateActivationState.
        return activating;
    }

    public AnyThreadMutableLiveData<Boolean> getRetryVisible() {
        // True only for registering, opening and loading statuses handled while isReLoading is
        // true.
        return retryVisible;
    }

    public BooleanLiveData getConnectShown() {
        return connectShown;
    }

    public AnyThreadMutableLiveData<Boolean> getTipVisible() {
        return tipVisible;
    }

    public AnyThreadMutableLiveData<Boolean> getErrorVisible() {
        return errorVisible;
    }

    public BooleanLiveData getCtaShown() {
        return ctaShown;
    }

    public AnyThreadMutableLiveData<Boolean> getLoadingVisible() {
        // Becomes true only for the closed statuses.
        return loadingVisible;
    }

    public AnyThreadMutableLiveData<Boolean> getInactive() {
        return inactive;
    }

    public BooleanLiveData getVsimActive() {
        // True for both INACTIVE and ACTIVATING.
        return vsimActive;
    }
}
