/*
 * Drives the operator network quality screen by turning the current VSim data into LiveData values
 * that a bound view observes, and by turning three clicks into one-shot events. On start it reads
 * the current VSimUsingInfo from VSimDataSupplier, then observes further updates until stop. Each
 * update goes through handleVsimData, which fires errorEvent for a status outside its known list.
 * Otherwise it updates the charge bar, the network quality fields and the speed-up flag, in that
 * order. Strings and drawables for each quality level are resolved once in the constructor, and
 * the nested ChargeBarData holds the charge bar's flags and texts.
 */
package com.huawei.hiskytone.viewmodel;

import android.graphics.drawable.Drawable;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.BooleanLiveDataGroup;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.vsim.WeakNetInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.network.NetWorkQuality;
import com.huawei.skytone.support.data.model.network.OperatorNetworkQuality;
import com.huawei.skytone.support.data.model.network.SignalInterference;
import com.huawei.skytone.support.data.model.network.SignalLength;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OperatorNetworkQuality界面ViewModel
 *
 */
public class OperatorNetworkQualityViewModel extends BaseViewModel {
    private static final String LOG_TAG = "OperatorNetworkQualityV";

    private final AnyThreadMutableLiveData<String> operatorName;
    private final BooleanLiveData dataReady = new BooleanLiveData();
    private final AnyThreadMutableLiveData<Drawable> networkIcon;
    private final Map<NetWorkQuality, NetworkQualityInfo> networkQualityInfo;
    private final AnyThreadMutableLiveData<String> networkText;
    private final BooleanLiveData weakNetVisible;
    private final AnyThreadMutableLiveData<String> weakNetText;
    private final SingleLiveEvent<Void> retryEvent;
    private final SingleLiveEvent<Void> cancelEvent;
    private final SingleLiveEvent<Void> manualSwitchEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> errorEvent = new SingleLiveEvent<>();
    private final BooleanLiveData signalValid = new BooleanLiveData();
    private final AnyThreadMutableLiveData<String> radioType;
    private final BooleanLiveData chargeBarVisible = new BooleanLiveData();
    private final BooleanLiveData statusFlag;
    private final BooleanLiveData signalStrengthFlag;
    /**
     * Lets handleNetworkInfo pick the flag to raise by enum value; it is filled from the four
     * signal strength fields, so the map and the individual getters expose the same LiveData
     * objects.
     */
    private final Map<SignalLength, BooleanLiveData> signalLengthVisibility;
    private final BooleanLiveData weakSignal;
    private final BooleanLiveData mediumSignal;
    private final BooleanLiveData generalStrongSignal;
    private final BooleanLiveData strongSignal;
    private final BooleanLiveData mediumInterference;
    private final BooleanLiveData smallInterference;
    private final BooleanLiveData bigInterference;
    private final BooleanLiveData generalBigInterference;
    private final BooleanLiveData speedUpAvailable;

    /**
     * Every status the screen handles; any other status makes handleVsimData fire errorEvent
     * instead of updating the view.
     */
    private final List<ViewStatus> allViewStatuses;
    private final List<ViewStatus> limitedStatuses;
    private final List<ViewStatus> loadingStatuses;
    private final List<ViewStatus> retryStatuses;
    /**
     * Statuses that show the charge bar: the union of the limited, loading and retry statuses.
     */
    private final List<ViewStatus> chargeBarStatuses;
    private final ChargeBarData chargeBar = new ChargeBarData();

    private final Map<SignalInterference, BooleanLiveData> signalInterferenceVisibility;

    /**
     * Each wrapper forwards a click to a method that only fires the matching SingleLiveEvent,
     * leaving the actual reaction to whoever observes that event.
     */
    private final ClickActionWrapper<Void> retryAction = new ClickActionWrapper<>(Void -> onRetryClick(Void));
    private final ClickActionWrapper<Void> cancelAction = new ClickActionWrapper<>(Void -> onCancelClick(Void));
    private final ClickActionWrapper<Void> manualSwitchAction = new ClickActionWrapper<>(Void -> goBack(Void));

    /**
     * ViewModel constructor.
     */
    public OperatorNetworkQualityViewModel() {
        this.retryEvent = new SingleLiveEvent<>();
        this.cancelEvent = new SingleLiveEvent<>();
        this.statusFlag = new BooleanLiveData();
        this.signalStrengthFlag = new BooleanLiveData();
        this.operatorName = new AnyThreadMutableLiveData<>();
        this.networkIcon = new AnyThreadMutableLiveData<>();
        this.networkText = new AnyThreadMutableLiveData<>();
        this.weakNetVisible = new BooleanLiveData();
        this.weakNetText = new AnyThreadMutableLiveData<>();
        this.radioType = new AnyThreadMutableLiveData<>();
        this.weakSignal = new BooleanLiveData();
        this.mediumSignal = new BooleanLiveData();
        this.generalStrongSignal = new BooleanLiveData();
        this.strongSignal = new BooleanLiveData();
        this.bigInterference = new BooleanLiveData();
        this.generalBigInterference = new BooleanLiveData();
        this.mediumInterference = new BooleanLiveData();
        this.smallInterference = new BooleanLiveData();
        // Five quality keys map to three displays: EXCELLENT and NORMAL share the great text and
        // fine icon, GENERAL gets its own pair, and POOR and UNKNOWN share the instable text and
        // bad icon.
        this.networkQualityInfo = new HashMap<>();
        this.networkQualityInfo.put(
                NetWorkQuality.EXCELLENT_NETWORK,
                new NetworkQualityInfo(
                        ResourceUtils.getString(R.string.notify_product_network_great),
                        ResourceUtils.getDrawable(R.drawable.ic_order_detail_network_fine)));
        this.networkQualityInfo.put(
                NetWorkQuality.NORMAL_NETWORK,
                new NetworkQualityInfo(
                        ResourceUtils.getString(R.string.notify_product_network_great),
                        ResourceUtils.getDrawable(R.drawable.ic_order_detail_network_fine)));
        this.networkQualityInfo.put(
                NetWorkQuality.GENERAL_NETWORK,
                new NetworkQualityInfo(
                        ResourceUtils.getString(R.string.notify_product_network_normal),
                        ResourceUtils.getDrawable(R.drawable.ic_order_detail_network_normal)));
        this.networkQualityInfo.put(
                NetWorkQuality.POOR_NETWORK,
                new NetworkQualityInfo(
                        ResourceUtils.getString(R.string.notify_product_network_instable),
                        ResourceUtils.getDrawable(R.drawable.ic_order_detail_network_bad)));
        this.networkQualityInfo.put(
                NetWorkQuality.UNKNOWN_NETWORK,
                new NetworkQualityInfo(
                        ResourceUtils.getString(R.string.notify_product_network_instable),
                        ResourceUtils.getDrawable(R.drawable.ic_order_detail_network_bad)));
        // Only the four named strengths and four named interference levels get entries, so an
        // UNKNOWN or null value raises no flag.
        this.signalLengthVisibility = new HashMap<>();
        this.signalLengthVisibility.put(SignalLength.STRONG, strongSignal);
        this.signalLengthVisibility.put(SignalLength.GENERAL_STRONG, generalStrongSignal);
        this.signalLengthVisibility.put(SignalLength.MEDIUM, mediumSignal);
        this.signalLengthVisibility.put(SignalLength.WEAK, weakSignal);
        this.signalInterferenceVisibility = new HashMap<>();
        this.signalInterferenceVisibility.put(SignalInterference.BIG, bigInterference);
        this.signalInterferenceVisibility.put(SignalInterference.GENERAL_BIG, generalBigInterference);
        this.signalInterferenceVisibility.put(SignalInterference.MEDIUM, mediumInterference);
        this.signalInterferenceVisibility.put(SignalInterference.SMALL, smallInterference);
        // The three source lists are unmodifiable; the two lists after them are copied from them,
        // giving 2 + 3 + 2 = 7 charge bar statuses and 8 known statuses once SLAVE_NORMAL is
        // added.
        this.limitedStatuses = Collections.unmodifiableList(Arrays.asList(
                ViewStatus.SLAVE_LIMIT,
                ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT));
        this.loadingStatuses = Collections.unmodifiableList(Arrays.asList(
                ViewStatus.SHOW_SPEED_ORDER_LOADING,
                ViewStatus.CHECKPAY_LOADING_LIMIT,
                ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT));
        this.retryStatuses = Collections.unmodifiableList(Arrays.asList(
                ViewStatus.CHECKPAY_RETRY_LIMITED,
                ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY));
        this.chargeBarStatuses = new ArrayList<>();
        this.chargeBarStatuses.addAll(limitedStatuses);
        this.chargeBarStatuses.addAll(loadingStatuses);
        this.chargeBarStatuses.addAll(retryStatuses);
        this.allViewStatuses = new ArrayList<>();
        this.allViewStatuses.addAll(chargeBarStatuses);
        // SLAVE_NORMAL is accepted by handleVsimData but is not a charge bar status, so it shows
        // the normal view with the charge bar hidden.
        this.allViewStatuses.add(ViewStatus.SLAVE_NORMAL);
        this.speedUpAvailable = new BooleanLiveData();

        // Both calls come last because they use the fields assigned above; registerVsimListener
        // hands its work to onStart and onStop rather than reading data here.
        bindLiveDataGroups();
        registerVsimListener();
    }

    /**
     * SHOW_SPEED_ORDER_LOADING gives vsim_loading_text and CHECKPAY_LOADING_LIMIT gives
     * vsim_load_speed; every other status falls through to vsim_paying_pay_tip, which from
     * updateChargeBar means only CHECKPAY_LOADING_PAY_CHECK_LIMIT.
     */
    private String getStatusText(ViewStatus status) {
        return status == ViewStatus.SHOW_SPEED_ORDER_LOADING
                ? ResourceUtils.getString(R.string.vsim_loading_text)
                : status == ViewStatus.CHECKPAY_LOADING_LIMIT
                ? ResourceUtils.getString(R.string.vsim_load_speed)
                : ResourceUtils.getString(R.string.vsim_paying_pay_tip);
    }

    /**
     * Example: CHECKPAY_LOADING_LIMIT is in chargeBarStatuses, so the bar becomes visible; it is
     * not a limited status but is a loading one, so loadingFlag goes true and the loading text
     * becomes vsim_load_speed. SLAVE_NORMAL is not in the list, so only chargeBarVisible goes
     * false and the mode flags keep their values.
     */
    private void updateChargeBar(ViewStatus newStatus) {
        if (chargeBarStatuses.contains(newStatus)) {
            Logger2.info(LOG_TAG, "handleChargeBar: chargeBar show");
            chargeBarVisible.setTrue();
            // The three lists share no status, so exactly one branch runs for any charge bar
            // status; this method only sets a mode flag true and never clears the other two.
            if (limitedStatuses.contains(newStatus)) {
                Logger2.info(LOG_TAG, "handleChargeBar: chargeBar is inited status");
                chargeBar.getInitedFlag().setTrue();
            } else if (loadingStatuses.contains(newStatus)) {
                Logger2.info(LOG_TAG, "handleChargeBar: chargeBar is loading status");
                chargeBar.getLoadingFlag().setTrue();
                String loadingText = getStatusText(newStatus);
                chargeBar.getLoadingText().setValue(loadingText);
            } else if (retryStatuses.contains(newStatus)) {
                Logger2.info(LOG_TAG, "handleChargeBar: chargeBar is charge fail status");
                chargeBar.getFailFlag().setTrue();
                String failText = ResourceUtils.getString(R.string.mini_connect_bar_load_accelerate_failed);
                chargeBar.getFailText().setValue(failText);
            }
        } else {
            Logger2.info(LOG_TAG, "handleChargeBar: chargeBar hide");
            chargeBarVisible.setFalse();
        }
    }

    private void updateSpeedUpState(ViewStatus newStatus) {
        // This repeats the three loadingStatuses entries explicitly, so a change to that list must
        // be mirrored here.
        boolean statusLoading = newStatus == ViewStatus.SHOW_SPEED_ORDER_LOADING
                || newStatus == ViewStatus.CHECKPAY_LOADING_LIMIT
                || newStatus == ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT;
        boolean statusUnavailable = ViewStatusUtils.isUnavailable(newStatus);

        // speed-up is only offered when the network mode reported for the client is 3
        int networkMode = UserAuthService.get().getAuthState(ClientInfoProvider.get().getAppVersion());
        boolean dataModeActive = networkMode == 3;

        // Written on every accepted update, so a later status or auth state can turn speed-up back
        // off; e.g. a loading status always gives false whatever the auth state.
        speedUpAvailable.setValue(!statusLoading && !statusUnavailable && dataModeActive);
    }

    /**
     * Shared entry point for the initial fetch and for observer updates. A null info is logged and
     * ignored, keeping whatever the view already shows, and the status decides between error and
     * normal view before any field is touched.
     */
    private void handleVsimData(VSimUsingInfo vSimData) {
        if (vSimData == null) {
            Logger2.warn(LOG_TAG, "handleVsimData: vSimData is null");
            return;
        }
        ViewStatus status = vSimData.getStatus();
        if (!allViewStatuses.contains(status)) {
            Logger2.info(LOG_TAG, "handleVsimData: in error view, status: " + status.name());
            errorEvent.call();
            return;
        }

        // The charge bar is updated before the network info and the speed-up flag after it, so
        // both still change when handleNetworkInfo returns early on missing or unreachable data.
        updateChargeBar(status);
        Logger2.info(LOG_TAG, "handleVsimData: in common view, status: " + status.name());
        final WeakNetInfo weakNetInfo = vSimData.getWeakNetInfo();
        handleNetworkInfo(weakNetInfo);
        updateSpeedUpState(status);
    }

    /**
     * Copies the weak net info into the display LiveData. Null info or a missing quality object
     * returns without touching anything, and weak code 3 fires errorEvent instead; dataReady goes
     * true only when the method runs to its end.
     */
    private void handleNetworkInfo(WeakNetInfo weakNetInfo) {
        if (weakNetInfo == null) {
            Logger2.error(LOG_TAG, "weakNetInfo is null!");
            return;
        }

        if (weakNetInfo.getWeakCode() == 3) {
            Logger2.info(LOG_TAG, "handleEvent: skytone net is not access");
            errorEvent.call();
            return;
        }
        OperatorNetworkQuality operatorNetworkQuality = weakNetInfo.getNetworkQuality();
        if (operatorNetworkQuality == null) {
            Logger2.warn(LOG_TAG, "handleEvent: operatorNetworkQuality is empty");
            return;
        }
        // The check avoids serializing the object to JSON when debug logging is off.
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(LOG_TAG, "operatorNetworkQuality:  " + JsonUtils.toJson(operatorNetworkQuality));
        }
        String tempOperatorName = operatorNetworkQuality.getOperatorName();
        // An operator name that fails the StringUtils3.isEmpty check keeps the previously shown name rather than
        // overwriting it.
        if (!StringUtils3.isEmpty(tempOperatorName)) {
            getOperatorName().setValue(tempOperatorName);
        }

        NetWorkQuality netWorkQuality = operatorNetworkQuality.getNetWorkQuality();
        // A quality with no map entry, including null, leaves the text, icon and weak net hint as
        // they were.
        if (networkQualityInfo.containsKey(netWorkQuality)) {
            NetworkQualityInfo info = networkQualityInfo.get(netWorkQuality);
            networkText.setValue(info.getText());
            networkIcon.setValue(info.getIcon());
            // The hint shows only when compare against GENERAL_NETWORK is negative and the content
            // passes the isEmpty check; otherwise the text is reset to empty so an older hint does
            // not linger.
            if (netWorkQuality.compare(NetWorkQuality.GENERAL_NETWORK) < 0
                    && !StringUtils3.isEmpty(weakNetInfo.getWeakNetContent())) {
                weakNetVisible.setTrue();
                weakNetText.setValue(weakNetInfo.getWeakNetContent());
            } else {
                weakNetVisible.setFalse();
                weakNetText.setValue("");
            }
        }

        // Signal bars count as valid only when both strength and interference are known and the
        // mobile type is not "2G"; this is recomputed on every update, unlike the radio type
        // below.
        boolean signalInvalid = operatorNetworkQuality.getSignalInterference() == SignalInterference.UNKNOWN
                || operatorNetworkQuality.getSignalLength() == SignalLength.UNKNOWN;
        if (signalInvalid || StringUtils3.equalsNullSafe("2G", weakNetInfo.getMobileType())) {
            signalValid.setFalse();
        } else {
            signalValid.setTrue();
        }

        // The radio type is taken over only when it passes the StringUtils3.isEmpty check. Otherwise the previous
        // value stays.
        if (!StringUtils3.isEmpty(weakNetInfo.getMobileType())) {
            radioType.setValue(weakNetInfo.getMobileType());
        }

        // Raises the flag for the reported strength and then for the interference; neither step
        // clears a flag raised by an earlier update, and values without a map entry raise nothing.
        SignalLength signalLength = operatorNetworkQuality.getSignalLength();
        if (signalLengthVisibility.containsKey(signalLength)) {
            signalLengthVisibility.get(signalLength).setTrue();
        }
        SignalInterference signalInterference = operatorNetworkQuality.getSignalInterference();
        if (signalInterferenceVisibility.containsKey(signalInterference)) {
            signalInterferenceVisibility.get(signalInterference).setTrue();
        }
        dataReady.setTrue();
    }

    /**
     * Registers the four strength flags, the four interference flags and the three charge bar mode
     * flags as three separate groups, the same sets from which handleNetworkInfo and
     * updateChargeBar raise one flag per update.
     */
    private void bindLiveDataGroups() {
        BooleanLiveDataGroup.of(true)
                .add(weakSignal)
                .add(mediumSignal)
                .add(generalStrongSignal)
                .add(strongSignal);
        BooleanLiveDataGroup.of(true)
                .add(bigInterference)
                .add(generalBigInterference)
                .add(mediumInterference)
                .add(smallInterference);
        BooleanLiveDataGroup.of(true)
                .add(chargeBar.getInitedFlag())
                .add(chargeBar.getFailFlag())
                .add(chargeBar.getLoadingFlag());
    }

    /**
     * Reads the snapshot held by VSimDataSupplier so the screen is filled on start instead of
     * waiting for the next change.
     */
    private void fetchVsimData() {
        VSimUsingInfo info = VSimDataSupplier.getInstance().getCurrentVSimData();
        handleVsimData(info);
    }

    private void registerVsimListener() {
        // Kept in one local so the same instance is passed to addObserver and removeObserver.
        final ResultCallback10<VSimUsingInfo> callback = data -> handleVsimData(data);
        onStart(new Action2() {
            @Override
            public void call() {
                // The current data is handled before the observer is added, so the view reflects
                // the present state first.
                fetchVsimData();
                VSimDataSupplier.getInstance().addObserver(callback);
            }
        });
        onStop(new Action2() {
            @Override
            public void call() {
                // After stop no updates reach this ViewModel; the next start fetches the current
                // data again before observing.
                VSimDataSupplier.getInstance().removeObserver(callback);
            }
        });
    }

    private void onRetryClick(Void Void) {
        retryEvent.call();
    }

    private void onCancelClick(Void Void) {
        cancelEvent.call();
    }

    /**
     * Only fires manualSwitchEvent; any going back is up to whoever observes that event.
     */
    private void goBack(Void Void) {
        Logger2.debug(LOG_TAG, "onManualSwitchClickAction");
        manualSwitchEvent.call();
    }

    /**
     * These getters return the held objects themselves, so views bind to and observe the same
     * instances this ViewModel writes.
     */
    public Map<SignalInterference, BooleanLiveData> getSignalInterferenceVisibility() {
        return signalInterferenceVisibility;
    }

    public BooleanLiveData getMediumInterference() {
        return mediumInterference;
    }

    public BooleanLiveData getSmallInterference() {
        return smallInterference;
    }

    public BooleanLiveData getWeakNetVisible() {
        return weakNetVisible;
    }

    public BooleanLiveData getChargeBarVisible() {
        return chargeBarVisible;
    }

    public BooleanLiveData getDataReady() {
        return dataReady;
    }

    public BooleanLiveData getSignalValid() {
        return signalValid;
    }

    public SingleLiveEvent<Void> getManualSwitchEvent() {
        return manualSwitchEvent;
    }

    public BooleanLiveData getSpeedUpAvailable() {
        return speedUpAvailable;
    }

    public AnyThreadMutableLiveData<String> getRadioType() {
        return radioType;
    }

    public BooleanLiveData getSignalStrengthFlag() {
        return signalStrengthFlag;
    }

    public AnyThreadMutableLiveData<String> getNetworkText() {
        return networkText;
    }

    public ClickActionWrapper<Void> getRetryAction() {
        return retryAction;
    }

    public ClickActionWrapper<Void> getCancelAction() {
        return cancelAction;
    }

    public ClickActionWrapper<Void> getManualSwitchAction() {
        return manualSwitchAction;
    }

    public AnyThreadMutableLiveData<String> getOperatorName() {
        return operatorName;
    }

    public AnyThreadMutableLiveData<Drawable> getNetworkIcon() {
        return networkIcon;
    }

    public Map<NetWorkQuality, NetworkQualityInfo> getNetworkQualityInfo() {
        return networkQualityInfo;
    }

    public SingleLiveEvent<Void> getErrorEvent() {
        return errorEvent;
    }

    public BooleanLiveData getStatusFlag() {
        return statusFlag;
    }

    public BooleanLiveData getGeneralStrongSignal() {
        return generalStrongSignal;
    }

    public BooleanLiveData getMediumSignal() {
        return mediumSignal;
    }

    public BooleanLiveData getWeakSignal() {
        return weakSignal;
    }

    public BooleanLiveData getStrongSignal() {
        return strongSignal;
    }

    public Map<SignalLength, BooleanLiveData> getSignalLengthVisibility() {
        return signalLengthVisibility;
    }

    public AnyThreadMutableLiveData<String> getWeakNetText() {
        return weakNetText;
    }

    /**
     * The status lists are returned as held: the limited, loading and retry lists are
     * unmodifiable, while the charge bar and all-status lists are plain ArrayLists that
     * handleVsimData and updateChargeBar read on each update.
     */
    public List<ViewStatus> getRetryStatuses() {
        return retryStatuses;
    }

    public List<ViewStatus> getLimitedStatuses() {
        return limitedStatuses;
    }

    public List<ViewStatus> getLoadingStatuses() {
        return loadingStatuses;
    }

    public List<ViewStatus> getChargeBarStatuses() {
        return chargeBarStatuses;
    }

    public ChargeBarData getChargeBar() {
        return chargeBar;
    }

    public SingleLiveEvent<Void> getRetryEvent() {
        return retryEvent;
    }

    public SingleLiveEvent<Void> getCancelEvent() {
        return cancelEvent;
    }

    public List<ViewStatus> getAllViewStatuses() {
        return allViewStatuses;
    }

    public BooleanLiveData getBigInterference() {
        return bigInterference;
    }

    public BooleanLiveData getGeneralBigInterference() {
        return generalBigInterference;
    }

    /**
     * Immutable pair of display text and icon for one quality level, built once per key in the
     * constructor and read by handleNetworkInfo.
     */
    private static class NetworkQualityInfo {
        private final String text;
        private final Drawable icon;

        public NetworkQualityInfo(String text, Drawable icon) {
            this.text = text;
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public Drawable getIcon() {
            return icon;
        }
    }

    /**
     * 充值条UI数据对象
     *
     */
    public static class ChargeBarData {

        /**
         * Package-private fields written by updateChargeBar: loadingText is set only in loading
         * mode, and failText only in fail mode, always to mini_connect_bar_load_accelerate_failed.
         */
        BooleanLiveData failFlag = new BooleanLiveData();
        AnyThreadMutableLiveData<String> loadingText = new AnyThreadMutableLiveData<>();
        BooleanLiveData loadingFlag = new BooleanLiveData();
        AnyThreadMutableLiveData<String> failText = new AnyThreadMutableLiveData<>();
        BooleanLiveData initedFlag = new BooleanLiveData();

        public BooleanLiveData getFailFlag() {
            return failFlag;
        }

        public AnyThreadMutableLiveData<String> getFailText() {
            return failText;
        }

        public BooleanLiveData getInitedFlag() {
            return initedFlag;
        }

        public BooleanLiveData getLoadingFlag() {
            return loadingFlag;
        }

        public AnyThreadMutableLiveData<String> getLoadingText() {
            return loadingText;
        }
    }
}
