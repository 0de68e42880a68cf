/*
 * Fills the travel card for an available, not-yet-used service from the availableServiceData
 * field: product name, remaining-time or validity text, the 5G, enterprise, auto-execute and
 * real-name labels, and the enabled state of the enable button. createView reads the arrival flag
 * and tries once to locate the country code. bindView stores the button, the side view and the
 * view status that the click handlers read later, so it must run before any click. For enable
 * state 10000 a button click goes straight to onOrderEnableClick. For other states it first passes
 * through location permission, the location switch and a fresh locate, each step resuming in the
 * next through dialog and observable callbacks, until a coverage check passes. onOrderEnableClick
 * then checks isTryout, the auth area, the network and the real-name state before passing
 * buildIdReq's request to enableVSim.
 */
package com.huawei.hiskytone.widget.vsimview.adapers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.recordautoexec.ArrivalOrderAutoExec;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceSelector;
import com.huawei.hiskytone.repositories.memory.TravelCoverageService;
import com.huawei.hiskytone.repositories.memory.TravelMemoryCache;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hiskytone.task.AvailableServiceQueryTask.AvailableServiceListHelper;
import com.huawei.hiskytone.travels.TravelFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.LabelUrlIcon;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewUsingHelper;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.TypeAnalyticsEvent;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import lombok.NonNull;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.PayAfterUseUtils;
import com.huawei.hms.network.networkkit.api.SettingsIntents;
import com.huawei.hms.network.networkkit.api.UserAuthState;

/**
 * 根据data的不同状态显示不同的view
 */
public class VSimAvailableViewAdapter extends VSimTravelCardAdapter {
    private static final String TAG = "VSimAvailableViewAdapter";
    /**
     * Five-second bound used in two ways: as the wait in createView, and as the limit every locate
     * helper passes to getMcc.
     */
    private static final int LOCATE_TIMEOUT_MS = 5000;

    /**
     * Set again on each bindView. The click flow and the auth callback in onOrderEnableClick use
     * it without a null check, so they expect bindView to have found the button on the current
     * view.
     */
    private EmuiButton activeButton;
    /**
     * Right-hand area that takes focus and gets a click handler only when updateActiveButton
     * disables the main button.
     */
    private View nonUseRightView;
    /**
     * Arrival flag captured in createView and later passed as the switch flag to getExeCountry
     * while the product labels are bound.
     */
    private boolean autoExecuteEnabled;
    /**
     * Last located country code, null until a locate succeeds. Each successful locate in
     * createView, the permission flow, the switch flow or the settings flow overwrites it. A
     * failed locate leaves the old value.
     */
    private String mcc;
    /**
     * Order id handed to startAuthWithTip when the refreshed real-name state is neither 1 nor 3.
     */
    private String authOrderId;
    /**
     * Status of the VSimUsingInfo from the last bindView that had data. handleCardClick uses it to
     * drop clicks while the card shows a using status.
     */
    private ViewStatus viewStatus;

    /**
     * 构造VSimAvailableViewAdapter
     *
     * @param resIds 适用的视图状态
     */
    public VSimAvailableViewAdapter(ViewStatus... resIds) {
        super(resIds);
    }

    /**
     * Blocks for up to LOCATE_TIMEOUT_MS while the locate task runs on the global executor, then
     * inflates the layout either way. Only a result code of 0 updates mcc. Any other code leaves
     * mcc as it was, and the card still inflates.
     */
    @Override
    public View createView(Context context) {
        autoExecuteEnabled = ArrivalOrderAutoExec.isArrivalFlagOn();

        TaskResult<String> locateResult = AsyncTasks.submit(VSimAvailableViewAdapter::fetchLocateMcc,
                GlobalExecutor.getInstance()).awaitFor(LOCATE_TIMEOUT_MS);
        if (locateResult.getCode() == 0) {
            mcc = locateResult.getResult();
            Logger2.debug(TAG, "onCreateView locateMcc: " + mcc);
        }
        return inflateView(context, R.layout.travel_card_non_used_status);
    }

    /**
     * Task body for the createView locate. It hands getMcc the same LOCATE_TIMEOUT_MS that the
     * caller uses as its wait bound.
     */
    private static String fetchLocateMcc() throws Exception {
        return TravelCoverageService.get().getMcc(LOCATE_TIMEOUT_MS);
    }

    /**
     * Looks up the button and the right-hand view before checking the data, so both fields are
     * refreshed even for a card with no data. With data, it binds the icon and labels, stores the
     * status, wires the button, and fills the name and status text.
     */
    @Override
    public void bindView(View view, VSimUsingInfo data) {
        super.bindView(view, data);
        activeButton = ViewUtils2.findViewOfType(view, R.id.using_active_btn, EmuiButton.class);
        nonUseRightView = ViewUtils2.findViewOfType(view, R.id.non_use_sub_right, View.class);

        // Returns before viewStatus is updated and before the button gets a listener. A bind with
        // no data therefore leaves viewStatus at its earlier value and adds no click handling.
        if (availableServiceData == null) {
            Logger2.error(TAG, "availableServiceData is null.");
            return;
        }
        bindLabelIcon(view);
        bindLabels(view);

        viewStatus = data.getStatus();
        int enableState = availableServiceData.getEnableState();
        Logger2.debug(TAG, " Available data name is" + availableServiceData.getName()
                + "," + "View state:" + viewStatus
                + ",enableState:" + enableState
                + ",isTryOutOrder:" + availableServiceData.isTryout());

        // The lambda captures enableState as read now, so the branch onButtonClick takes is fixed
        // for this binding even if availableServiceData changes before the tap.
        ViewUtils2.setOnClickListenerSafe(
                activeButton, (v) -> onButtonClick(enableState, v));
        // For state 10000 the button is enabled and clickable unless viewStatus is one of
        // ViewStatusUtils.transitionStatuses. Every other state goes to updateActiveButton, which
        // may disable the button and move click handling to nonUseRightView.
        if (enableState == 10000) {
            final boolean disableButton = ViewStatusUtils.transitionStatuses.contains(viewStatus);
            ViewUtils2.setEnabledState(activeButton, !disableButton);
            ViewUtils2.setClickableState(activeButton, !disableButton);
        } else {
            updateActiveButton();
        }
        EmuiProgressBar mEmuiProgressBar = ViewUtils2.findViewOfType(view,
                R.id.active_loading_progressbar, EmuiProgressBar.class);
        TextView productName = ViewUtils2.findViewOfType(view, R.id.product_name, TextView.class);
        TextView statusDec = ViewUtils2.findViewOfType(view, R.id.status_dec, TextView.class);

        ViewUtils2.setTextSequence(productName, availableServiceData.getName());
        // The button is made visible and the progress bar hidden before bindStatusText.
        // bindStatusText may then disable the button again and always sets its text.
        ViewUtils2.setVisibilityValue(activeButton, View.VISIBLE);
        ViewUtils2.setVisibilityValue(mEmuiProgressBar, View.GONE);

        bindStatusText(availableServiceData, activeButton, statusDec);
    }

    /**
     * State 10000 enters the enable flow at once. Any other state needs location first. With
     * permission granted, the switch check runs; without it, a permission dialog opens. Every path
     * from this branch reaches onOrderEnableClick only through a passed coverage check.
     */
    private void onButtonClick(int enableState, View v) {
        if (enableState == 10000) {
            onOrderEnableClick();
            return;
        }
        if (PermissionService.get().isModuleGranted(PermissionModule.LOCATION)) {
            ensureLocationSwitch();
        } else {
            showLocationPermissionDialog();
        }
    }

    /**
     * When the switch is on, coverage is checked against the cached mcc with no new locate. When
     * it is off, a dialog is shown whose click action subscribes to the switch-settings
     * observable, and the retry continues in handleLocationSwitchResult.
     */
    private void ensureLocationSwitch() {
        boolean locationSwitchOpened = SysUtils.isLocationOpened();
        Logger2.debug(TAG, "locationSwitchOpened: " + locationSwitchOpened);
        if (locationSwitchOpened) {
            if (isLocationInCoverage()) {
                onOrderEnableClick();
            } else {
                ToastUtils.showShortResToast(R.string.not_in_coverage_toast);
            }
            return;
        }
        SimpleDialog2 settingDialog = new SimpleDialog2();
        BaseDialog2.ClickAction2 settingClickAction = new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // The subscription is a side effect of the click. Whether the dialog closes still
                // follows the base ClickAction2 answer.
                subscribeLocationSwitch();
                return super.shouldDismiss();
            }
        };
        settingDialog.setClickAction(settingClickAction);
        settingDialog.setMessage(ResourceUtils.getString(R.string.open_location_switch_title))
                .setTitle(ResourceUtils.getString(R.string.open_location_switch_content))
                .setPositiveText(ResourceUtils.getString(R.string.noitfication_dialog_positive_system))
                .setNegativeText(ResourceUtils.getString(R.string.permission_dialog_cancel))
                .show2(ActivityStack.getBaseActivity());
    }

    /**
     * Uses the adapter's cached mcc, which stays null if no locate has succeeded yet. In that case
     * the outcome rests on how isCovered handles a null mcc.
     */
    private boolean isLocationInCoverage() {
        return TravelCoverageService.get().isCovered(availableServiceData.getCoverages(), mcc);
    }

    private void subscribeLocationSwitch() {
        TravelCoverageService.get().getIntentObservable().subscribe(this::handleLocationSwitchResult);
    }

    /**
     * settingResult is not read; the switch state is queried directly instead. When it is on, a
     * non-cancelable locating dialog covers a fresh locate, and coverage is rechecked with the new
     * mcc. A failed locate closes the dialog and ends the flow with no toast.
     */
    private void handleLocationSwitchResult(TaskResult settingResult) {
        boolean locationSwitchOpened = SysUtils.isLocationOpened();
        Logger2.debug(TAG, "openLocationSwitch locationSwitchOpened: " + locationSwitchOpened);
        if (locationSwitchOpened) {
            BaseDialog2 progressDialog = new ProgressDialogBuilder()
                    .setTitle(ResourceUtils.getString(R.string.refresh_label_locating))
                    .setCancelable(false);
            progressDialog.show2(ActivityStack.getBaseActivity());

            // This blocks the calling thread with await() and no timeout, beyond the getMcc limit
            // inside the task.
            TaskResult<String> locateResult = AsyncTasks.submit(VSimAvailableViewAdapter::fetchLocateMccForSwitch,
                    GlobalExecutor.getInstance()).await();
            // Dismissed before the result code is checked, so the dialog closes on both success
            // and failure.
            progressDialog.dismiss();
            if (locateResult.getCode() == 0) {
                // after get mcc, the cache will be refresh.
                TravelMemoryCache.getInstance().load();
                mcc = locateResult.getResult();
                Logger2.debug(TAG, "openLocationSwitch locateMcc: " + mcc);
                // Same test as isLocationInCoverage, done inline so it uses the mcc located just
                // above.
                if (TravelCoverageService.get().isCovered(availableServiceData.getCoverages(), mcc)) {
                    onOrderEnableClick();
                } else {
                    ToastUtils.showShortResToast(R.string.not_in_coverage_toast);
                }
            }
        } else {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.open_location_switch_failed));
        }
    }

    /**
     * Task body for the switch flow; same getMcc call and limit as fetchLocateMcc.
     */
    private static String fetchLocateMccForSwitch() throws Exception {
        return TravelCoverageService.get().getMcc(LOCATE_TIMEOUT_MS);
    }

    /**
     * Which id fields are set depends on the type. Type 2 sets only the trial id. Type 4 sets the
     * order id plus the coupon id as the trial id, when coupon info exists. Type 7 prefers xp1.c()
     * and falls back to the service id when StringUtils3.isEmpty reports it empty. All other types set only the
     * order id. The service plan SN is always passed through.
     */
    protected VSimViewUsingHelper.EnableVSimRequest buildIdReq(AvailableServiceData availableServiceData) {
        // A null input still yields a request, with all three fields null. This lets
        // onOrderEnableClick pass it to enableVSim without a guard.
        if (availableServiceData == null) {
            Logger2.info(TAG, "getIdReq data is null.");
            return new VSimViewUsingHelper.EnableVSimRequest(null, null, null);
        }
        String servicePlanSN = availableServiceData.getRegionDesc();
        String orderId = null;
        String orderTrialId = null;
        // Example: type 4 with match id M and coupon C gives orderId M and trial id C. Type 4 with
        // no coupon info gives orderId M and a null trial id. Type 2 with match id M gives only
        // trial id M.
        final int type = availableServiceData.getType();
        if (type == 2) {
            orderTrialId = availableServiceData.getMatchId();
        } else if (type == 4) {
            orderId = availableServiceData.getMatchId();
            CouponInfo2 couponInfo = availableServiceData.getCouponInfo();
            if (couponInfo != null) {
                orderTrialId = couponInfo.getCouponId();
            }
        } else if (type == 7) {
            String payAfterUseFreeBenefitsOrderId = PayAfterUseUtils.getPayAfterUseFreeBenefitsOrderId();
            Logger2.debug(TAG, "payAfterUseFreeBenefitsOrderId is null: " + StringUtils3.isEmpty(payAfterUseFreeBenefitsOrderId));
            orderId = StringUtils3.isEmpty(payAfterUseFreeBenefitsOrderId)
                    ? availableServiceData.getMatchId()
                    : payAfterUseFreeBenefitsOrderId;
        } else {
            orderId = availableServiceData.getMatchId();
        }
        return new VSimViewUsingHelper.EnableVSimRequest(orderId, orderTrialId, servicePlanSN);
    }

    /**
     * Activated data (types 3 and 4) shows remaining time and a continue label, then returns
     * early. Only non-activated data reaches the later branches. There, type 7 picks text by order
     * id and enable state, and every other type shows a validity description with the enable
     * label.
     */
    private void bindStatusText(AvailableServiceData availableServiceData, EmuiButton activeButton, TextView statusDec) {
        if (availableServiceData == null) {
            Logger2.error(TAG, "availableServiceData is null.");
            return;
        }
        int accountType = availableServiceData.getDisplayStatus();
        boolean currentDevice = availableServiceData.isAvailable();
        if (isActivatedStatus(availableServiceData)) {
            // 体验券（订单试用/激励体验券）正在使用中，刷一下可用服务列表
            if (availableServiceData.isAutoRenew()) {
                Logger2.info(TAG, "Used ExperienceCoupon is showing, update availableservice");
                AvailableServiceMemoryCache.getInstance().refreshUsingState();
            }
            boolean activeToOtherDevice = isActivatedOnOtherDevice(availableServiceData);

            // The this-device text needs two things: display status 0 or isAvailable true, and no
            // activation on another device. Example: display status 0 and isAvailable false, with
            // a coupon whose account is set but which is not on this device, still takes the
            // other-device branch.
            if ((accountType == 0 || currentDevice) && !activeToOtherDevice) {
                Logger2.info(TAG, "active in this device");
                // 已激活业务的展示规则：
                // 展示剩余时长
                String showDuration = ProductInfoUtils.formatHoursOrDays(getLeftSecond(availableServiceData));
                String durationText = ResourceUtils.getString(R.string.availservice_left_time, showDuration);
                ViewUtils2.setTextSequence(statusDec, durationText);
            } else {
                Logger2.info(TAG, "active in other device");
                // The left time is cast to int only to choose the plural form. The same value is
                // formatted separately for the text that is shown.
                int majorNum = (int) getLeftSecond(availableServiceData);
                String showDuration = ProductInfoUtils.formatHoursOrDays(getLeftSecond(availableServiceData));
                final String activatedText = ResourceUtils.getQuantityString(
                        R.plurals.activated_on_other_phone_new,
                        majorNum,
                        showDuration);
                ViewUtils2.setTextSequence(statusDec, activatedText);

                // 已被其他设备开通的，不允许继续使用，只做展示
                ViewUtils2.setVisibilityValue(activeButton, View.VISIBLE);
                // The button stays visible but disabled, so its continue text still shows. The
                // listener set in bindView stays attached.
                ViewUtils2.setEnabledState(activeButton, false);
            }
            // Button text depends only on isTryout here, in both the this-device and the
            // other-device branch.
            if (availableServiceData.isTryout()) {
                ViewUtils2.setTextSequence(activeButton, ResourceUtils.getString(R.string.continued_try_use_btn_text));
            } else {
                ViewUtils2.setTextSequence(activeButton, ResourceUtils.getString(R.string.continued_use_btn_text));
            }
            return;
        }
        // A non-empty order id is inserted into the enable_start_time string with the continue
        // label. With no order id, state 10000 picks the in-coverage wording and any other state
        // the plain to-be-enabled wording; both use the enable label.
        if (availableServiceData.getType() == 7) {
            // 未激活业务的展示规则：
            // 按照产品的生效时机和生效条件进行差异化展示
            if (!TextUtils.isEmpty(availableServiceData.getOrderId())) {
                ViewUtils2.setTextSequence(activeButton,
                        ResourceUtils.getString(R.string.continued_use_btn_text));
                ViewUtils2.setTextSequence(statusDec,
                        ResourceUtils.getString(R.string.enable_start_time, availableServiceData.getOrderId()));
            } else if (availableServiceData.getEnableState() == 10000) {
                ViewUtils2.setTextSequence(statusDec, ResourceUtils.getString(R.string.to_be_enable_incoverage));
                ViewUtils2.setTextSequence(activeButton,
                        ResourceUtils.getString(R.string.order_detail_enable));
            } else {
                ViewUtils2.setTextSequence(statusDec, ResourceUtils.getString(R.string.to_be_enable));
                ViewUtils2.setTextSequence(activeButton,
                        ResourceUtils.getString(R.string.order_detail_enable));
            }
        } else {
            // The validity text is built from validType, validBegin and validEnd, in that order,
            // through getDurationNumber, getDurationValue and getDurationUnit.
            ViewUtils2.setTextSequence(statusDec, ProductInfoUtils.getValidTimeDesc(getDurationNumber(availableServiceData),
                    getDurationValue(availableServiceData),
                    getDurationUnit(availableServiceData)));
            Logger2.info(TAG, "availableServiceData.getDisplayStatus() "
                    + accountType + " availableServiceData.isAvailable() " + currentDevice);
            ViewUtils2.setTextSequence(activeButton,
                    ResourceUtils.getString(R.string.order_detail_enable));
        }
    }

    /**
     * True only when an activated coupon exists, is not on the current device, and has coupon info
     * whose hasAccount is true. No activated coupon, or no coupon info, gives false.
     */
    private boolean isActivatedOnOtherDevice(AvailableServiceData availableServiceData) {
        // 当前账号的券不在当前设备上激活
        boolean isActivatedOnOtherDevice = false;
        ActivatedCoupon activatedCoupon = availableServiceData.getActivatedCoupon();
        if (activatedCoupon != null) {
            CouponInfo2 couponInfo = activatedCoupon.getCouponInfo();
            boolean currentDevice = activatedCoupon.isOnCurrentDevice();
            boolean currentAccount = couponInfo != null ? couponInfo.hasAccount() : false;
            isActivatedOnOtherDevice = !currentDevice && currentAccount;
        }
        return isActivatedOnOtherDevice;
    }

    /**
     * Type 3 reads the activated order's left time; every other type reads the activated coupon's.
     * A missing order or coupon leaves 0, and 0 is then what bindStatusText formats.
     */
    private long getLeftSecond(@NonNull AvailableServiceData availableServiceData) {
        Objects.requireNonNull(availableServiceData, "data is marked non-null but is null");
        long leftTime = 0;
        if (availableServiceData.getType() == 3) {
            Logger2.info(TAG, "is activate Order");
            if (availableServiceData.getActivatedOrder() != null) {
                leftTime = availableServiceData.getActivatedOrder().getLeftTime();
            }
        } else {
            Logger2.info(TAG, "is activate coupon");
            ActivatedCoupon activatedCoupon = availableServiceData.getActivatedCoupon();
            if (activatedCoupon != null) {
                leftTime = activatedCoupon.getLeftTime();
            }
        }
        Logger2.info(TAG, "getLeftSecond leftTime: " + leftTime);
        return leftTime;
    }

    /**
     * Returns the validity start string, used as the value argument of getValidTimeDesc.
     */
    private static String getDurationValue(AvailableServiceData availableServiceData) {
        return availableServiceData.getValidBegin();
    }

    /**
     * Returns the validity end string, used as the unit argument of getValidTimeDesc.
     */
    private static String getDurationUnit(AvailableServiceData availableServiceData) {
        return availableServiceData.getValidEnd();
    }

    /**
     * Returns the validity type, used as the number argument of getValidTimeDesc.
     */
    private static int getDurationNumber(AvailableServiceData availableServiceData) {
        return availableServiceData.getValidType();
    }

    /**
     * Only type 2 with coupon info and type 1 with a purchase detail have a status to read. Any
     * other type, or a missing part, returns false. Otherwise the result is true only when the
     * switch flag equals 1.
     */
    private static boolean isAutoExecute(AvailableServiceData availableServiceData) {
        if (availableServiceData == null) {
            Logger2.info(TAG, "isAutoExecute,AvailableServiceData is null");
            return false;
        }
        ArrivalExecuteStatus availableServiceDataStatus = null;
        if (availableServiceData.getType() == 2
                && availableServiceData.getCouponInfo() != null) {
            Logger2.info(TAG, "isAutoExecute,data getCoupon is null");
            availableServiceDataStatus = availableServiceData.getCouponInfo().getArrivalExecute();
        } else if (availableServiceData.getType() == 1
                && availableServiceData.getPurchaseDetail() != null) {
            Logger2.info(TAG, "isAutoExecute,data getRecord is null");
            availableServiceDataStatus = availableServiceData.getPurchaseDetail().getArrivalExecuteStatus();
        }
        if (availableServiceDataStatus == null) {
            Logger2.info(TAG, "isAutoExecute,ArrivalExecuteStatus is null.");
            return false;
        }
        Logger2.info(TAG, "isAutoExecute,status.getSwitchFlag()  : "
                + availableServiceDataStatus.getSwitchFlag());
        return availableServiceDataStatus.getSwitchFlag() == 1;
    }

    /**
     * Types 3 and 4 count as activated; null data counts as not activated.
     */
    private boolean isActivatedStatus(AvailableServiceData availableServiceData) {
        return availableServiceData == null
            ? false
            : availableServiceData.getType() == 3
                || availableServiceData.getType() == 4;
    }

    /**
     * Acts only for types 2 and 4. Other types leave the labels as bindLabels reset them. The
     * number of shown labels decides the card's minimum height, the label width cap, and whether
     * the label layout is hidden.
     */
    private void bindCouponLabels(final int type, TextView tvAutoExecuteLabel, TextView tvUserAuthBeforeUseLabel,
        LinearLayout labelLayout, View viewLayout) {
        if (type == 2 || type == 4) {
            // 显示的标签数量
            int count = 0;
            // isAutoExecute handles null itself, which is why it can run before the null guard. It
            // returns false for type 4, so a type 4 card can show only the auth label here. Unlike
            // the product path in bindLabels, this shows the label on the switch flag alone,
            // without exeCountry or the isChina check, and does not set its text.
            if (isAutoExecute(availableServiceData)) {
                count++;
                ViewUtils2.setVisibilityValue(tvAutoExecuteLabel, View.VISIBLE);
            }
            if (availableServiceData == null) {
                Logger2.warn(TAG, "availableServiceData is null");
                return;
            }
            CouponInfo2 couponInfo = availableServiceData.getCouponInfo();
            // Returns before the count rules run. The label layout then stays visible and the card
            // keeps the h_margin_64_dp minimum that bindLabels set.
            if (couponInfo == null) {
                Logger2.warn(TAG, "couponInfo is null");
                return;
            }
            // The auth label is considered only when UserAuthService.get().a() returns true.
            // Otherwise it stays hidden from the reset and does not add to count.
            if (UserAuthService.get().a()) {
                boolean showLabel = UserAuthService.get().isHkAndMacaoArea(couponInfo.getCoverages());
                Logger2.debug(TAG, "showLabel needAuthArea: " + showLabel);
                if (showLabel) {
                    count++;
                    // 需要实名认证才显示让这个标签显示出来
                    ViewUtils2.setVisibilityValue(tvUserAuthBeforeUseLabel, View.VISIBLE);
                    ViewUtils2.setTextSequence(tvUserAuthBeforeUseLabel,
                        ResourceUtils.getString(VSimViewHelper.getUserAuthTipId()));
                } else {
                    ViewUtils2.setVisibilityValue(tvUserAuthBeforeUseLabel, View.GONE);
                }
            }

            // Example: one label gives the h_margin_88_dp minimum and no width cap. Two labels
            // give h_margin_88_dp and cap both labels at card_label_max_width. None gives
            // h_margin_64_dp and hides the whole label layout.
            if (viewLayout != null) {
                if (count > 0) {
                    viewLayout.setMinimumHeight(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_88_dp));
                } else {
                    viewLayout.setMinimumHeight(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_64_dp));
                }
            }
            // 多于一个标签时限制标签最大宽度
            if (count > 1) {
                int dimension = ResourceUtils.getDimensionPixelSize(R.dimen.card_label_max_width);
                tvAutoExecuteLabel.setMaxWidth(dimension);
                tvUserAuthBeforeUseLabel.setMaxWidth(dimension);
            } else if (count == 0) {
                ViewUtils2.setVisibilityValue(labelLayout, View.GONE);
            }
        }
    }

    /**
     * Hides the icon when there is no data, no product, or an empty label URL list. Otherwise it
     * hands the product's list to LabelUrlIcon.
     */
    private void bindLabelIcon(View viewLayout) {
        LabelUrlIcon labelUrlIcon = ViewUtils2.findViewOfType(viewLayout, R.id.label_url_icon, LabelUrlIcon.class);
        if (availableServiceData == null
            || availableServiceData.getProduct() == null
            || CollectionUtils.isCollectionEmpty(availableServiceData.getProduct().getLabelUrls())) {
            Logger2.warn(TAG, "product is null");
            ViewUtils2.setVisibilityValue(labelUrlIcon, View.GONE);
            return;
        }
        labelUrlIcon.setLabelUrls(availableServiceData.getProduct().getLabelUrls());
    }

    /**
     * Hides all four labels, shows the label layout and sets the h_margin_64_dp minimum before
     * anything else, so each bind starts from the same state. Types 1 and 3 then use the product's
     * 5G flag, the service entry's pay type, the auto-execute text and the auth-area check.
     */
    private void bindLabels(View viewLayout) {
        View travelAvailView = ViewUtils2.findViewOfType(viewLayout, R.id.travel_available_card, View.class);
        if (travelAvailView != null) {
            travelAvailView.setMinimumHeight(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_64_dp));
        }
        TextView tv5GLabel = ViewUtils2.findViewOfType(viewLayout, R.id.tv_support_5g_label, TextView.class);
        TextView tvEnterpriseLabel = ViewUtils2.findViewOfType(viewLayout, R.id.tv_enterprise_label, TextView.class);
        TextView tvAutoExecuteLabel = ViewUtils2.findViewOfType(viewLayout, R.id.tv_auto_execute_label, TextView.class);
        TextView tvUserAuthBeforeUseLabel =
            ViewUtils2.findViewOfType(viewLayout, R.id.tv_userauth_before_use_label, TextView.class);
        LinearLayout labelLayout = ViewUtils2.findViewOfType(viewLayout, R.id.label_layout, LinearLayout.class);
        ViewUtils2.setVisibilityValue(tv5GLabel, View.GONE);
        ViewUtils2.setVisibilityValue(tvEnterpriseLabel, View.GONE);
        ViewUtils2.setVisibilityValue(tvAutoExecuteLabel, View.GONE);
        ViewUtils2.setVisibilityValue(tvUserAuthBeforeUseLabel, View.GONE);
        ViewUtils2.setVisibilityValue(labelLayout, View.VISIBLE);

        // With no data the label layout stays visible while every label is hidden.
        if (availableServiceData == null) {
            return;
        }
        final int type = availableServiceData.getType();
        Logger2.debug(TAG, "type: " + type);
        // 类型1和3之外的按券的标签展示
        if (type != 1 && type != 3) {
            bindCouponLabels(type, tvAutoExecuteLabel, tvUserAuthBeforeUseLabel, labelLayout, travelAvailView);
            return;
        }
        Product2 product = availableServiceData.getProduct();
        // A null product returns after the reset, leaving the label layout visible with no label
        // shown.
        if (product == null) {
            Logger2.warn(TAG, "product is null");
            return;
        }
        Logger2.debug(TAG, "product.name : " + product.getName());
        // 获取支持5G标签显示状态
        boolean isSupport5G = product.isSupport5G();
        Logger2.debug(TAG, "isSupport5G: " + isSupport5G);
        int count = 0;
        if (isSupport5G) {
            count++;
            ViewUtils2.setVisibilityValue(tv5GLabel, View.VISIBLE);
        }

        // 是否是政企用户
        OrderTrade trade = availableServiceData.getServiceEntry();
        boolean isEnterpriseUser = false;
        if (trade != null) {
            Logger2.debug(TAG, "payType: " + trade.getPayType());
            // Only pay type 5 counts as enterprise; a null service entry counts as not enterprise.
            isEnterpriseUser = trade.getPayType() == 5;
        }
        // 企业用户展示以下标签
        if (isEnterpriseUser) {
            count++;
            ViewUtils2.setVisibilityValue(tvEnterpriseLabel, View.VISIBLE);
        }
        Logger2.debug(TAG, "isEnterprise: " + isEnterpriseUser);

        // 是否展示自动执行标签文案
        boolean isAutoExecute = isAutoExecute(availableServiceData);
        Logger2.debug(TAG, "isAutoExecute: " + isAutoExecute);
        // getExeCountry gives text only for types 1 and 2, and isAutoExecute is false for type 3.
        // So in this branch only type 1 can show the auto-execute label.
        String exeCountry = getExeCountry(availableServiceData, autoExecuteEnabled);
        boolean isChina = VSimContext.getInstance().isChina();
        // All three must hold: non-empty exeCountry, switch flag 1, and VSimContext reporting
        // China. The text shown is exeCountry itself, which getExeCountryForRecord returns as the
        // coupon_order_item_auto_exec_tip string, not a country name.
        if (!TextUtils.isEmpty(exeCountry) && isAutoExecute && isChina) {
            count++;
            // 展示自动执行标签
            ViewUtils2.setTextSequence(tvAutoExecuteLabel, exeCountry);
            ViewUtils2.setVisibilityValue(tvAutoExecuteLabel, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(tvAutoExecuteLabel, View.GONE);
        }

        // Same auth-area rule as bindCouponLabels, but it tests the product's coverages instead of
        // the coupon's.
        if (UserAuthService.get().a()) {
            boolean showLabel = UserAuthService.get().isHkAndMacaoArea(product.getCoverages());
            Logger2.debug(TAG, "showLabel needAuthArea: " + showLabel);
            if (showLabel) {
                count++;
                // 需要实名认证才显示让这个标签显示出来
                ViewUtils2.setTextSequence(tvUserAuthBeforeUseLabel,
                        ResourceUtils.getString(VSimViewHelper.getUserAuthTipId()));
                ViewUtils2.setVisibilityValue(tvUserAuthBeforeUseLabel, View.VISIBLE);
            } else {
                ViewUtils2.setVisibilityValue(tvUserAuthBeforeUseLabel, View.GONE);
            }
        }

        // Same height, width-cap and hiding rules as bindCouponLabels, applied over up to four
        // labels.
        if (travelAvailView != null) {
            if (count > 0) {
                travelAvailView.setMinimumHeight(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_88_dp));
            } else {
                travelAvailView.setMinimumHeight(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_64_dp));
            }
        }
        // 多于一个标签时限制标签最大宽度
        if (count > 1) {
            int dimension = ResourceUtils.getDimensionPixelSize(R.dimen.card_label_max_width);
            tv5GLabel.setMaxWidth(dimension);
            tvEnterpriseLabel.setMaxWidth(dimension);
            tvAutoExecuteLabel.setMaxWidth(dimension);
            tvUserAuthBeforeUseLabel.setMaxWidth(dimension);
        } else if (count == 0) {
            ViewUtils2.setVisibilityValue(labelLayout, View.GONE);
        }
    }

    /**
     * Type 2 reads from coupon info and type 1 from the purchase detail. Any other type, or null
     * data, gives null. isFlag carries the autoExecuteEnabled value captured in createView.
     */
    private static String getExeCountry(AvailableServiceData availableServiceData, boolean isFlag) {
        if (availableServiceData == null) {
            Logger2.warn(TAG, "getExeCountry data is null");
            return null;
        }
        String exeCountry = null;
        if (availableServiceData.getType() == 2) {
            CouponInfo2 couponInfo2 = availableServiceData.getCouponInfo();
            exeCountry = getCouponExeCountry(couponInfo2, isFlag);
        } else if (availableServiceData.getType() == 1) {
            exeCountry = getExeCountryForRecord(availableServiceData.getPurchaseDetail(), isFlag);
        }
        return exeCountry;
    }

    /**
     * 获取记录的自动执行标签文案
     *
     * @param record record
     * @param exeFlag 自动执行开关
     * @return exeCountry
     */
    private static String getExeCountryForRecord(AvailableOrder record, final boolean exeFlag) {
        if (record == null) {
            Logger2.debug(TAG, "getExeCountry faile(), item is null.");
            return null;
        }
        final Product2 product = record.getProduct();
        if (product == null) {
            Logger2.info(TAG, "getExeCountry faile(), Product is null.");
            return null;
        }
        // Three checks in order: support for the switch flag and coverages, the execute switch
        // being on, and a hit country. The first check that fails returns null.
        boolean isSupport = ArrivalOrderAutoExec.isSupportBySwitchFlag(record.getArrivalExecuteStatus(),
            product.getCoverages(), exeFlag);
        if (!isSupport) {
            Logger2.debug(TAG, "getExeCountry faile(), no support");
            return null;
        }

        final boolean isArrivalFlag = ArrivalOrderAutoExec.isExecuteEnabled(record.getArrivalExecuteStatus());
        if (!isArrivalFlag) {
            Logger2.debug(TAG, "getExeCountry faile(),exe switch turn off");
            return null;
        }
        // The all_coverage_exe_tip string is only passed in as an argument. The hit country is
        // tested for null and is never shown.
        final Coverage.CountryInfo hitCountry = ArrivalOrderAutoExec
            .getExecCountry(
                record.getArrivalExecuteStatus(),
                product.getCoverages(),
                ResourceUtils.getString(R.string.all_coverage_exe_tip));
        if (hitCountry == null) {
            Logger2.debug(TAG, "getExeCountry faile(),CountryInfo is null.");
            return null;
        }
        return ResourceUtils.getString(R.string.coupon_order_item_auto_exec_tip);
    }

    /**
     * Same three checks as getExeCountryForRecord, reading the coupon's arrival-execute status and
     * coverages. It logs under a literal tag instead of TAG.
     */
    private static String getCouponExeCountry(CouponInfo2 couponInfo2, final boolean isOpenFlag) {
        if (couponInfo2 == null) {
            Logger2.warn(TAG, "getCouponExeCountry data is null");
            return null;
        }
        boolean isSupport = ArrivalOrderAutoExec.isSupportBySwitchFlag(couponInfo2.getArrivalExecute(),
            couponInfo2.getCoverages(), isOpenFlag);
        if (!isSupport) {
            Logger2.debug("vsimproduct", "getExeCountry faile(), no support");
            return null;
        }

        final boolean isArrivalFlag = ArrivalOrderAutoExec.isExecuteEnabled(couponInfo2.getArrivalExecute());
        if (!isArrivalFlag) {
            Logger2.debug("vsimproduct", "getExeCountry faile(),exe switch turn off");
            return null;
        }

        final Coverage.CountryInfo hitCountry = ArrivalOrderAutoExec.getExecCountry(
            couponInfo2.getArrivalExecute(),
            couponInfo2.getCoverages(),
            ResourceUtils.getString(R.string.all_coverage_exe_tip));

        if (hitCountry == null) {
            Logger2.debug("vsimproduct", "getExeCountry faile(),CountryInfo is null.");
            return null;
        }
        return ResourceUtils.getString(R.string.coupon_order_item_auto_exec_tip);
    }

    /**
     * The permission granter needs the base activity. Without one it logs and stops, and the click
     * flow ends with no feedback. The request's outcome goes to handleLocationPermissionResult.
     */
    private void requestLocationPermission() {
        if (ActivityStack.getBaseActivity() == null) {
            Logger2.error(TAG, "ActivityStack.getCurrentActivity() is null");
            return;
        }
        PermissionService.get().requestPermission(PermissionGranter.of(ActivityStack.getBaseActivity()), true)
                .subscribe(this::handleLocationPermissionResult);
    }

    private void handleLocationPermissionResult(TaskResult<Boolean> result) {
        // A failed or missing result counts as not granted, through the false default passed to
        // getBooleanResult.
        final boolean isGranted = CallResults.getBooleanResult(result, false);
        Logger2.info(TAG, "applyLocationPermission result: " + isGranted);
        if (isGranted) {
            BaseDialog2 progressDialog = new ProgressDialogBuilder()
                    .setTitle(ResourceUtils.getString(R.string.refresh_label_locating))
                    .setCancelable(false);
            progressDialog.show2(ActivityStack.getBaseActivity());

            // Same pattern as the location-switch path: a blocking await. After success the switch
            // check runs again, so permission and switch are handled in sequence.
            TaskResult<String> locateResult = AsyncTasks.submit(VSimAvailableViewAdapter::fetchLocateMccForPermission,
                    GlobalExecutor.getInstance()).await();
            // Dismissed before the code check. A failed locate then ends the flow with no toast
            // and no switch check.
            progressDialog.dismiss();
            if (locateResult.getCode() == 0) {
                mcc = locateResult.getResult();
                Logger2.debug(TAG, "applyLocationPermission locateMcc: " + mcc);
                ensureLocationSwitch();
            }
        } else {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.open_location_permission_failed));
        }
    }

    /**
     * Task body for the permission flow; same getMcc call and limit as fetchLocateMcc.
     */
    private static String fetchLocateMccForPermission() throws Exception {
        return TravelCoverageService.get().getMcc(LOCATE_TIMEOUT_MS);
    }

    /**
     * The choice depends on SkytoneSpManager.isApplyLocationPermissionFlag. When it is set, the
     * dialog's click action opens the app details settings; otherwise it starts the runtime
     * permission request. Both paths reach ensureLocationSwitch only after the permission is
     * granted and a locate succeeds.
     */
    private void showLocationPermissionDialog() {
        if (SkytoneSpManager.isApplyLocationPermissionFlag()) {
            SimpleDialog2 settingDialog = new SimpleDialog2();
            BaseDialog2.ClickAction2 settingClickAction = new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    launchLocationSettings();
                    return super.shouldDismiss();
                }
            };
            settingDialog.setClickAction(settingClickAction);
            settingDialog.setMessage(ResourceUtils.getString(R.string.open_location_permission_jump_to_setting_title))
                .setTitle(ResourceUtils.getString(R.string.open_location_permission_jump_to_setting_content))
                .setPositiveText(ResourceUtils.getString(R.string.permission_dialog_open))
                .setNegativeText(ResourceUtils.getString(R.string.permission_dialog_cancel))
                .show2(ActivityStack.getBaseActivity());
            return;
        }
        SimpleDialog2 requestDialog = new SimpleDialog2();
        BaseDialog2.ClickAction2 requestClickAction = new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                requestLocationPermission();
                return super.shouldDismiss();
            }
        };
        requestDialog.setClickAction(requestClickAction);
        requestDialog.setTitle(ResourceUtils.getString(R.string.open_location_permission_content))
            .setPositiveText(ResourceUtils.getString(R.string.open_location_permission_positive))
            .setNegativeText(ResourceUtils.getString(R.string.location_dialog_cancel))
            .show2(ActivityStack.getBaseActivity());
    }

    /**
     * Opens the system app-details screen for the package name given. The returned result is
     * handed to handleSettingsReturn, which does not use its contents.
     */
    private void launchLocationSettings() {
        Launcher.of(ActivityStack.getBaseActivity()).with(SettingsIntents.appDetailsIntent("com.huawei.hiskytone"))
                .launchForResult()
                .subscribe(this::handleSettingsReturn);
    }

    /**
     * settingResult is ignored and the permission is queried again. A grant follows the same
     * locate-then-switch steps as handleLocationPermissionResult, and a denial shows the same
     * failure toast.
     */
    private void handleSettingsReturn(TaskResult settingResult) {
        boolean isModuleGranted = PermissionService.get().isModuleGranted(PermissionModule.LOCATION);
        if (isModuleGranted) {
            BaseDialog2 progressDialog = new ProgressDialogBuilder()
                    .setTitle(ResourceUtils.getString(R.string.refresh_label_locating))
                    .setCancelable(false);
            progressDialog.show2(ActivityStack.getBaseActivity());

            TaskResult<String> locateResult = AsyncTasks.submit(VSimAvailableViewAdapter::fetchLocateMccAfterSettings,
                    GlobalExecutor.getInstance()).await();
            progressDialog.dismiss();
            if (locateResult.getCode() == 0) {
                mcc = locateResult.getResult();
                Logger2.debug(TAG, "jumpToSetOpenLocationPermission locateMcc: " + mcc);
                ensureLocationSwitch();
            }
        } else {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.open_location_permission_failed));
        }
    }

    /**
     * Task body for the settings flow; same getMcc call and limit as fetchLocateMcc.
     */
    private static String fetchLocateMccAfterSettings() throws Exception {
        return TravelCoverageService.get().getMcc(LOCATE_TIMEOUT_MS);
    }

    /**
     * The button stays enabled only for state 10001 when
     * AvailableServiceListHelper.isMccInCoverage returns true for the product's coverages. A null
     * product counts as out of coverage. Every other case disables the button and moves focus and
     * clicks to nonUseRightView.
     */
    private void updateActiveButton() {
        if (availableServiceData.getEnableState() == 10001) {
            // 是否在可用区域
            boolean canUseInMcc = false;
            if (availableServiceData.getProduct() != null) {
                canUseInMcc = AvailableServiceListHelper.isMccInCoverage(
                        availableServiceData.getProduct().getCoverages());
            }
            Logger2.info(TAG, "inBorderMccList: " + canUseInMcc);
            if (canUseInMcc) {
                ViewUtils2.setClickableState(activeButton, true);
                ViewUtils2.setEnabledState(activeButton, true);
                return;
            }
        }

        ViewUtils2.setClickableState(activeButton, false);
        ViewUtils2.setEnabledState(activeButton, false);
        if (activeButton != null) {
            activeButton.setFocusable(false);
        }
        if (nonUseRightView != null) {
            nonUseRightView.setFocusable(true);
            nonUseRightView.requestFocus();
            nonUseRightView.setClickable(true);
        }

        // The ids are captured now, so the handler looks up the cached service by this binding's
        // ids, not by whatever availableServiceData holds at click time.
        String pkgCode = availableServiceData.getMatchId();
        String couponId = getCouponId();
        ViewUtils2.setOnClickListenerSafe(nonUseRightView, (v) -> handleCardClick(couponId, pkgCode, v));
    }

    /**
     * Only type 4 with coupon info yields a coupon id. Every other case gives null, which makes
     * handleCardClick use the match id in its place.
     */
    private String getCouponId() {
        if (availableServiceData == null) {
            Logger2.error(TAG, "getCouponId null.");
            return null;
        }
        String couponId = null;
        // 类型4时使用couponInfo内的couponId
        if (availableServiceData.getType() == 4) {
            CouponInfo2 couponInfo = availableServiceData.getCouponInfo();
            if (couponInfo != null) {
                couponId = couponInfo.getCouponId();
            }
        }
        return couponId;
    }

    /**
     * Looks up the current cached entry instead of using the bound data, so the states read here
     * can differ from those at bind time. The checks run in order: no match, an ignored using
     * status, auth under review, already using, then a toast for state 10001 or 10002. Any other
     * state ends with no feedback.
     */
    private void handleCardClick(String couponId, String pkgCode, View v) {
        // Example: an empty couponId with match id P calls selectByIds(cache, P, P); a coupon id C
        // gives selectByIds(cache, C, P).
        AvailableServiceData data = AvailableServiceSelector.selectByIds(AvailableServiceMemoryCache.getInstance()
                .getCachedServices(), TextUtils.isEmpty(couponId) ? pkgCode : couponId, pkgCode);

        if (data == null) {
            Logger2.debug(TAG, "data is null.");
            return;
        }
        boolean isUsingState = data.isUserUsing();
        int enableState = data.getEnableState();
        // The click is dropped when the bound viewStatus is a using status but the cached entry
        // does not report the user as using it.
        if (VSimViewUsingHelper.isUsingStatus(viewStatus) && !isUsingState) {
            Logger2.debug(TAG, "ignore this click status " + viewStatus);
            return;
        }
        // The review check uses the coverages of the bound availableServiceData, not those of the
        // entry looked up above.
        if (UserAuthService.get().isUnderReviewState(getCoverageList())) {
            ToastUtils.showShortResToast(R.string.userauth_under_review_tip);
            return;
        }
        if (isUsingState) {
            ToastUtils.showShortResToast(R.string.opening_process_prompt);
            return;
        }
        if (enableState == 10001) {
            ToastUtils.showShortResToast(R.string.enter_service_area);
        } else if (enableState == 10002) {
            ToastUtils.showShortResToast(R.string.package_not_valid_for_use);
        }
    }

    /**
     * Type 2 takes coverages from coupon info, and types 1 and 3 from the product. Any other type,
     * a missing part, or null data gives null, and null is what isUnderReviewState then receives.
     */
    private List<Coverage> getCoverageList() {
        if (availableServiceData == null) {
            return null;
        }
        int type = availableServiceData.getType();
        if (type == 2) {
            return Optional.ofNullable(availableServiceData.getCouponInfo()).map(CouponInfo2::getCoverages)
                    .orElse(null);
        } else if (type == 1 || type == 3) {
            return Optional.ofNullable(availableServiceData.getProduct()).map(Product2::getCoverages).orElse(null);
        }
        return null;
    }

    /**
     * 确认开通点击
     */
    private void onOrderEnableClick() {
        // The analytics event is reported before any check, so every call counts as a click,
        // including ones that end in the auth flow or a null-data enable.
        PageStatisticsEvent analyticsEvent = new TypeAnalyticsEvent(1);
        analyticsEvent.setPageType("hiskytone_order_enable_click");
        analyticsEvent.setCurrentPageDuration(TravelFragment.class.getCanonicalName());
        HiAnalyticsReporter.getInstance().setCommonParams(analyticsEvent);

        // Null data still enables, using the all-null request buildIdReq returns for it.
        if (availableServiceData == null) {
            Logger2.info(TAG, "OnClickListener, availableServiceData is null");
            enableVSim(buildIdReq(availableServiceData));
            return;
        }

        // 试用订单不需要实名认证
        if (availableServiceData.isTryout()) {
            Logger2.info(TAG, "OnClickListener, TryOutOrder not needAuth");
            enableVSim(buildIdReq(availableServiceData));
            return;
        }

        // 如果不在需要实名认证的地区不需要实名认证
        if (!UserAuthService.get().needAuthArea(availableServiceData.getCoverages())) {
            Logger2.info(TAG, "OnClickListener, not in needAuth area");
            enableVSim(buildIdReq(availableServiceData));
            return;
        }

        // 无网络或已经是账号实名状态时直接开通
        int authState = UserAuthService.get().getAuthState();
        Logger2.info(TAG, "OnClickListener, AuthState: " + authState);
        // Authentication is skipped, and the service is enabled at once, when either of two things
        // holds. The first is that NetworkUtils2.isNetworkConnected() is false. The second is that the cached state from
        // UserAuthService.get().getAuthState() equals 3, which is the same value the refreshed result must reach further
        // down.
        if (!NetworkUtils2.isNetworkConnected() || authState == 3) {
            enableVSim(buildIdReq(availableServiceData));
            return;
        }
        // 调用接口获取最新实名认证状态
        activeButton.setWaitingEnable(true, "");
        // The button stays in its waiting state until the forced reload reports back, and it is
        // reset first thing in the callback. A null or failed result maps to 2 below, so it never
        // enables the service directly. It falls through to UserAuthService.get().startAuthWithTip with the field
        // authOrderId, which is never assigned in this class.
        UserAuthStateMemoryCache.getInstance().loadForce().subscribe(new MainThreadCallback<UserAuthState>() {
            @Override
            public void onResult(TaskResult<UserAuthState> result) {
                activeButton.setWaitingEnable(false, "");
                UserAuthState authStateResult = CallResults.getResult2(result, null);
                Logger2.debug(TAG, "authStateResult: " + authStateResult);
                int stateResult = Optional.ofNullable(authStateResult)
                    .map(UserAuthState::getAuthState).orElse(2);
                Logger2.debug(TAG, "stateResult: " + stateResult);
                // Only a refreshed state of 3 enables. A state of 1 shows the under-review toast
                // and stops. Any other value starts authentication for the ORDER_ENABLE scene on
                // the base activity.
                if (stateResult == 3) {
                    enableVSim(buildIdReq(availableServiceData));
                    return;
                }
                if (stateResult == 1) {
                    ToastUtils.showShortResToast(R.string.userauth_under_review_tip);
                    return;
                }
                UserAuthService.get().startAuthWithTip(ActivityStack.getBaseActivity(), authOrderId,
                    AccountAuthScene.ORDER_ENABLE);
            }
        });
    }

}
