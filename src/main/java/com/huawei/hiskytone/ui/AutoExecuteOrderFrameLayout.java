/*
 * Shows an order's auto-execute switch and destination country row, and sends each change to the
 * server. The caller must run initView2 after inflation: it looks up the child views, picks the
 * country from the execute status and coverage list, and sets the first switch state. setData then
 * supplies the dialog objects and a result bundle. A user toggle runs onCheckedChanged,
 * handleSwitchChange (phone permission), submitSwitchChange (optional user auth),
 * submitAutoExecute and SubmitResultCallback, then dispatchCode updates countryInfo, the shared
 * arrivalExecuteStatus and a local broadcast. While attached, events 44 and 70 change the
 * destination or mirror the switch for the same order, and code-driven switch changes detach the
 * listener so they are not resubmitted.
 */
package com.huawei.hiskytone.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.controller.impl.recordautoexec.ArrivalOrderAutoExec;
import com.huawei.hiskytone.facade.message.OverwriteRsp;
import com.huawei.hiskytone.model.bo.autoexecute.CountrySaveState;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.userauth.AuthResult;
import com.huawei.hiskytone.repositories.memory.NoticeListGetter;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hiskytone.task.CheckPhonePermissionTask;
import com.huawei.hiskytone.ui.pay.view.PaySuccessActivity;
import com.huawei.hms.network.networkkit.api.AuthChecker;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Maps the data-binding attribute android:setEnableStatus to setEnableStatus, so a layout
 * expression can drive the enabled state.
 */
@BindingMethods(
        @BindingMethod(type = AutoExecuteOrderFrameLayout.class, attribute = "android:setEnableStatus", method = "setEnableStatus")
)
public class AutoExecuteOrderFrameLayout extends FrameLayout implements EventDispatcher.EventListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Scene values stored in scene: submitAutoExecute sends 2 for MODE_ONE and MODE_THREE and 1
     * otherwise, and only MODE_THREE makes a destination click open a DestinationDialog.
     */
    public static final int MODE_NONE = 0;

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    /**
     * 模式3，弹窗场景
     * */
    public static final int MODE_THREE = 3;

    /**
     * Action of the local broadcast sent after a successful submit, with extras "id", "mcc" and
     * "isTurnOn".
     */
    public static final String ACTION_ARRIVAL_EXE_MCC_SUCCESS = "com.huawei.hiskytone.ARRIVAL_EXE_MCC_SUCCESS";

    private static final String TAG = "AutoExecuteOrderFrameLayout";

    /**
     * Set only by initView2; until then it is null, and the posting callbacks check it is alive
     * before using it.
     */
    private BaseActivity activity;

    private Switch switchAutoExecute;

    private ViewGroup destinationLayout;

    private TextView currentCountryText;

    /**
     * Destination in effect. It comes from getExecCountry, from restored state, or is rebuilt
     * after a success code 0; error paths write its name back to undo text shown before the server
     * answered.
     */
    private Coverage.CountryInfo countryInfo;

    /**
     * Used to filter event 70 and sent with every submit and broadcast.
     */
    private String orderId;

    private int scene;

    private boolean isFromHome;

    /**
     * Mutated in place by updateArrivalExecuteStatus, so the object the caller passed in sees each
     * confirmed change.
     */
    private ArrivalExecuteStatus arrivalExecuteStatus;

    /**
     * Read only by the MODE_THREE click; zero or less stops the DestinationDialog from opening.
     */
    private int height = 0;

    /**
     * Read by initView2, so calling setEnableStatus(false) before initView2 makes init disable
     * both the row and the switch.
     */
    private boolean enabled = true;

    private List<Coverage> coverages;

    /**
     * roamingDialog, dialogHelper and destinationInfo are set only by setData and used only by the
     * MODE_THREE destination click.
     */
    private AlertDialog roamingDialog;

    private TakeCouponResultDialog dialogHelper;

    private CouponInfo2 destinationInfo;

    public AutoExecuteOrderFrameLayout(Context context) {
        this(context, null);
    }

    public AutoExecuteOrderFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here; the layout is inflated into this view, but child views
     * are not looked up until initView2.
     */
    public AutoExecuteOrderFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils2.inflateViewInGroup(R.layout.auto_execute_layout, this);
    }

    /**
     * Must run before any other method that touches the child views, because the switch,
     * destination row and country text are looked up here.
     */
    public void initView2(BaseActivity activity, String orderId,
                          ArrivalExecuteStatus arrivalExecuteStatus, ArrayList<Coverage> coverages,
                          int scene, boolean isFromHome) {
        this.activity = activity;
        this.scene = scene;
        this.isFromHome = isFromHome;
        this.arrivalExecuteStatus = arrivalExecuteStatus;
        this.coverages = coverages;
        this.switchAutoExecute = ViewUtils2.findViewOfType(this, R.id.switch_button_auto, Switch.class);
        this.destinationLayout = ViewUtils2.findViewOfType(this, R.id.destination_rl, ViewGroup.class);
        this.currentCountryText = ViewUtils2.findViewOfType(this, R.id.txt_current_country, TextView.class);
        this.orderId = orderId;

        Logger2.info(TAG, "isVsimCapable = " + ApInterface.getInstance().isPlatformSupportVsim());
        // A null result ends init early: the destination row stays disabled and no destination
        // click listener or enabled-state handling is set up.
        countryInfo = ArrivalOrderAutoExec.getExecCountry(arrivalExecuteStatus, this.coverages,
                ResourceUtils.getString(R.string.no_limited_area));
        if (countryInfo == null) {
            Logger2.error(TAG, "current country is null");
            destinationLayout.setEnabled(false);
            return;
        }

        ViewUtils2.setTextSequence(currentCountryText, countryInfo.getName());
        // setSwitchChecked also attaches this as the change listener, so user toggles reach
        // onCheckedChanged only from this point on.
        boolean isSwitchChecked = ArrivalOrderAutoExec.isExecuteEnabled(arrivalExecuteStatus);
        setSwitchChecked(isSwitchChecked);
        // The permission check runs only for a checked, visible switch, and its callback then
        // calls showRoamingDialog; otherwise the roaming check runs at once, so both paths reach
        // it.
        if (isSwitchChecked && getVisibility() == View.VISIBLE) {
            checkPhonePermission(this::onPhonePermissionResult);
        } else {
            showRoamingDialog();
        }

        // With a screen reader active, tapping the surrounding switch layout flips the switch,
        // which then goes through onCheckedChanged like a direct tap.
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            ViewUtils2.setOnClickListenerSafe(ViewUtils2.findViewOfType(this, R.id.switch_button_layout, View.class),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isChecked = ViewUtils2.isChecked(switchAutoExecute);
                        Logger2.info(TAG, "isInTalkBack. click current status " + isChecked);
                        ViewUtils2.setCheckedState(switchAutoExecute, !isChecked);
                    }
                });
        }
        // The progress view starts hidden; showProgress and showSwitchButtons swap it with the
        // switch while a submit is pending.
        ViewUtils2.setVisibilityValue(ViewUtils2.findViewOfType(this, R.id.switch_button_progress, View.class), INVISIBLE);

        // 设置目的地文字的宽度控制在屏幕宽度的2/3减去padding和margin的值
        int screenWidth = ScreenUtils.getScreenWidth(true);
        // Multiplying before dividing keeps integer precision: on a 1080 px screen, 1080 * 2 / 3 =
        // 720, and with padding 24 and margin 48 the text gets 648 px.
        int width = screenWidth * 2 / 3
                - ResourceUtils.getDimensionPixelSize(R.dimen.h_maxPaddingStart)
                - ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp);
        TextView textView = ViewUtils2.findViewOfType(this, R.id.txt_destinate, TextView.class);
        if (textView != null) {
            textView.setMaxWidth(width);
            textView.setTextColor(ResourceUtils.getColor(R.color.h_textColorPrimary));
        }

        // When disabled, both the row and the switch are turned off. When enabled but unchecked,
        // only the row is greyed and the switch stays usable.
        if (!enabled) {
            ViewUtils2.setEnabledState(destinationLayout, false);
            ViewUtils2.setEnabledState(switchAutoExecute, false);
            updateGrayState(false);
        } else if (!isSwitchChecked) {
            ViewUtils2.setEnabledState(destinationLayout, false);
            updateGrayState(false);
        }

        Logger2.debug(TAG, "initView(),Country:" + countryInfo.getName()
                + " ArrivalExecuteStatus:" + arrivalExecuteStatus);
        // The listener keeps the coverage list passed in here, not the field, for the list
        // activity or dialog it opens.
        destinationLayout.setOnClickListener(new DestinationClickListener(coverages));
    }

    /**
     * Only a result_code of 0 in the bundle changes anything. Without a country it just turns the
     * switch back on; with a country and mcc it also shows that name. countryInfo is not replaced,
     * and no submit is sent.
     */
    public void setData(AlertDialog alertDialog, TakeCouponResultDialog dialog,
                        CouponInfo2 destinationInfo, Bundle bundle) {
        this.roamingDialog = alertDialog;
        this.dialogHelper = dialog;
        this.destinationInfo = destinationInfo;
        Logger2.info(TAG, "bundle is setData" + bundle);
        // The dialog references are stored even when the activity is gone, but the bundle is then
        // ignored.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.info(TAG, "mActivity is not available ");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bundle == null) {
                    Logger2.error(TAG, "setData : bundle is null ");
                    return;
                }
                int resultCode = bundle.getInt("result_code");
                Coverage.CountryInfo country = BundleParser.cast(bundle.getSerializable("countryInfo"),
                        Coverage.CountryInfo.class);
                if (country == null) {
                    Logger2.error(TAG, "setData : countryInfo is null");
                    if (resultCode == 0) {
                        restoreSwitchOn();
                    }
                    return;
                }
                String mcc = country.getMcc();
                String name = country.getName();
                if (mcc == null) {
                    Logger2.error(TAG, "setData : mcc is null");
                    return;
                }
                Logger2.error(TAG, "setData :  mcc:" + mcc + " name:" + name + " isTurnOn:"
                        + ViewUtils2.isChecked(switchAutoExecute) + "resultCode = " + resultCode);
                if (resultCode == 0) {
                    ViewUtils2.setTextSequence(currentCountryText, name);
                    restoreSwitchOn();
                    ViewUtils2.setCheckedState(switchAutoExecute, true);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.info(TAG, "onAttachedToWindow");
        // 注册监听事件处理接口
        EventDispatcher.getInstance().registerHandlers(this, 44, 70);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.info(TAG, "onDetachedFromWindow");
        EventDispatcher.getInstance().unregisterHandlers(this, 44, 70);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable bundle) {
        Logger2.info(TAG, "onRestoreInstanceState");
        if (bundle == null) {
            Logger2.error(TAG, "state is null");
            return;
        }

        // Assumes the state is the CountrySaveState built by onSaveInstanceState; a null saved
        // coverage keeps the current countryInfo.
        CountrySaveState state = (CountrySaveState) bundle;
        super.onRestoreInstanceState(state.getSuperState());
        Coverage.CountryInfo coverage = state.getCoverage();
        if (coverage != null) {
            this.countryInfo = coverage;
        }

        if (countryInfo != null) {
            ViewUtils2.setTextSequence(currentCountryText, countryInfo.getName());
            Logger2.info(TAG, "countryInfo name = " + countryInfo.getName());
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Saves countryInfo so the confirmed destination survives the view being recreated.
        Parcelable superState = super.onSaveInstanceState();
        CountrySaveState state = new CountrySaveState(superState);
        Logger2.info(TAG, "onSaveInstanceState");
        state.setCoverage(countryInfo);
        return state;
    }

    @Override
    public void onEvent(int eventID, final Bundle eventBundle) {
        Logger2.info(TAG, "handleEvent: " + eventID);
        // Event 44 is accepted only when its "from" extra names DestinationFrameLayout, and the
        // update runs on the UI thread. Event 70 goes to handleOrderEvent, which does its own
        // UI-thread hop.
        if (eventID == 44) {
            final String from = eventBundle.getString("from");
            if (!DestinationFrameLayout.class.getName().equals(from)) {
                Logger2.error(TAG, "DestinationFragment is not equals from " + from);
                return;
            }
            if (ActivityUtils2.isActivityAlive(activity)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final Bundle bundle = eventBundle;
                        if (bundle == null) {
                            Logger2.error(TAG, "bundle is null ");
                            return;
                        }
                        updateCoverages(bundle, isFromHome);
                    }
                });
            }
        } else if (eventID == 70) {
            handleOrderEvent(eventBundle);
        }
    }

    /**
     * 设置开关可用状态
     * @param enable 是否可用
     */
    public void setEnableStatus(boolean enable) {
        Logger2.info(TAG, "setEnableStatus enable:" + enable);
        // The grey state changes only while the switch is checked, because an unchecked switch
        // already leaves the destination row greyed.
        enabled = enable;
        ViewUtils2.setEnabledState(switchAutoExecute, enable);
        if (switchAutoExecute != null && switchAutoExecute.isChecked()) {
            updateGrayState(enable);
        }
    }

    /**
     * 设置高度
     * @param height 高度
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * The new name is shown at once, before the server answers, but countryInfo is replaced only
     * by dispatchCode on code 0. On failure the text is set back to the old countryInfo name.
     * isSuccess is true here, which marks a destination change rather than a toggle.
     */
    private void updateCoverages(Bundle bundle, boolean isFromHome) {
        Coverage.CountryInfo country = BundleParser.cast(bundle.getSerializable("countryInfo"),
                Coverage.CountryInfo.class);
        if (country == null) {
            Logger2.error(TAG, "countryInfo is null");
            return;
        }
        String mcc = country.getMcc();
        String name = country.getName();
        if (mcc == null) {
            Logger2.error(TAG, "mcc is null");
            return;
        }
        boolean isTurnOn = ViewUtils2.isChecked(switchAutoExecute);
        Logger2.info(TAG, "updateCoverages mcc:" + mcc + " name:"
                + name + " isTurnOn:" + isTurnOn);
        ViewUtils2.setTextSequence(currentCountryText, name);
        // Submits with the switch's current state, so changing the destination while the switch is
        // off still sends an off request for the new mcc.
        submitSwitchChange(isFromHome, mcc, name, isTurnOn, true);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Logger2.debug(TAG, "onCheckedChanged isChecked:" + isChecked + " isSwitchChecked:"
                + ViewUtils2.isChecked(switchAutoExecute));
        // Uses the stored countryInfo, not the visible text. A null country, mcc or name leaves
        // the switch in its new position with no request sent.
        if (countryInfo == null) {
            Logger2.error(TAG, "CountryInfo is null");
            return;
        }
        String mcc = countryInfo.getMcc();
        String name = countryInfo.getName();
        if (mcc == null || name == null) {
            Logger2.error(TAG, "MCC or Name is null !");
            return;
        }
        Logger2.info(TAG, "mcc = " + mcc + ", name = " + name);
        handleSwitchChange(isChecked, mcc, name);
    }

    private static Boolean isRoaming(final SwitchHandler vsimHandler) {
        // Runs on the VSim executor and returns the data roaming flag from NoticeListGetter.
        return NoticeListGetter.isDataRoaming();
    }

    private void showRoamingDialog() {
        // 弹窗要展示校验
        if (activity instanceof PaySuccessActivity && activity.isValid()) {
            WeakReference<BaseActivity> activityRef = new WeakReference<>(activity);
            VSimApiExecutor.createDefault()
                    .executeWithResult(AutoExecuteOrderFrameLayout::isRoaming)
                    .thenCompose(new Function<TaskResult<Boolean>, AsyncTasks<Boolean>>() {
                        @Override
                        public AsyncTasks<Boolean> apply(TaskResult<Boolean> taskResult) {
                            boolean isRoaming = CallResults.getBooleanResult(taskResult, false);
                            Logger2.debug(TAG, "showRoamingDialog isRoaming: " + isRoaming);
                            return AuthChecker.get().checkAuthAsync(activityRef.get(), isRoaming);
                        }
                    })
                    .onComplete(new MainThreadCallback<Boolean>() {
                        @Override
                        public void onResult2(TaskResult<Boolean> taskResult) {
                            // Service data is refreshed on the main thread once the auth check
                            // ends, whatever its result.
                            UIServiceBusMethod.handleRefreshServicesData();
                        }
                    });
        }
    }

    /**
     * A null callback means no check is started. The task result defaults to 1 when absent, and
     * only 5 counts as granted.
     */
    private void checkPhonePermission(final ValueConsumer<Boolean> callback) {
        if (callback == null) {
            return;
        }
        CheckPhonePermissionTask.getInstance().startCheck(activity)
                .onComplete(new MainThreadCallback<Integer>() {
                    @Override
                    public void onResult2(TaskResult<Integer> taskResult) {
                        int phoneCheck = CallResults.getIntegerResult(taskResult, 1);
                        callback.accept(phoneCheck == 5);
                    }
                });
    }

    /**
     * The grey state changes as soon as the request is sent, before the server answers. If
     * permission is denied while turning on, the switch is set back off without any request.
     */
    private void handleSwitchChange(boolean isChecked, String mcc, String name) {
        if (isChecked) {
            checkPhonePermission(new ValueConsumer<Boolean>() {
                @Override
                public void accept(Boolean isSuccess) {
                    if (!isSuccess) {
                        Logger2.debug(TAG, "open Switch Failed by PermissionCheck.");
                        setSwitchChecked(false);
                        return;
                    }
                    submitSwitchChange(isFromHome, mcc, name, true, false);
                    updateGrayState(true);
                }
            });
        } else {
            submitSwitchChange(isFromHome, mcc, name, false, false);
            updateGrayState(false);
        }
    }

    /**
     * Unlike setSwitchChecked, this calls setCheckedState directly and leaves this attached as the
     * change listener.
     */
    private void onPhonePermissionResult(boolean isSwitchOpen) {
        if (!isSwitchOpen) {
            Logger2.info(TAG, "initView: phone permission DENIED, close autoSwitch.");
            ViewUtils2.setCheckedState(switchAutoExecute, false);
        }
        showRoamingDialog();
    }

    private void submitSwitchChange(boolean isFromHome, String mcc, String name, boolean isTurnOn, boolean isSuccess) {
        if (!isTurnOn) {
            submitAutoExecute(mcc, false, name, isSuccess, isFromHome);
            return;
        }
        // needAuthArea returning true sends turning on through a forced reload of the auth state
        // and checkAuthAndSwitch. Otherwise the request is sent at once, and turning off never
        // needs auth.
        boolean isCovered = UserAuthService.get().needAuthArea(coverages, mcc);
        if (!isCovered) {
            submitAutoExecute(mcc, true, name, isSuccess, isFromHome);
        } else {
            UserAuthStateMemoryCache.getInstance().loadForce()
                    .onComplete(taskResult -> checkAuthAndSwitch(mcc, name, isSuccess, isFromHome, taskResult));
        }
    }

    /**
     * Maps the auth situation onto one result code. No auth needed gives 0, auth state 3 gives 0,
     * auth state 1 gives 7, and any other state starts the auth flow and uses its result code.
     */
    private AsyncTasks<Integer> checkUserAuth(String mcc) {
        boolean isCovered = UserAuthService.get().needAuthArea(coverages, mcc);
        if (!isCovered) {
            return AsyncTasks.ofResult(0);
        }
        int code = UserAuthService.get().getAuthState();
        if (code == 3) {
            return AsyncTasks.ofResult(0);
        }
        if (code == 1) {
            return AsyncTasks.ofResult(7);
        }
        return UserAuthService.get().startAuthWithTip(activity, AccountAuthScene.SMART_ENABLE)
                .mapResult(AutoExecuteOrderFrameLayout::mapUserAuthResult);
    }

    /**
     * A missing or failed AuthResult becomes -1, which falls to the default branch in
     * checkAuthAndSwitch.
     */
    private static TaskResult<Integer> mapUserAuthResult(TaskResult<AuthResult> taskResult) {
        return new TaskResult<>(Optional.ofNullable(CallResults.getResult2(taskResult, null))
                .map(AuthResult::getCode)
                .orElse(-1));
    }

    /**
     * Opens the destination picker: a DestinationDialog in MODE_THREE, otherwise
     * DestinationListActivity. The picker answers later through event 44.
     */
    private class DestinationClickListener implements View.OnClickListener {
        private final ArrayList<Coverage> coverages;

        public DestinationClickListener(ArrayList<Coverage> coverages) {
            this.coverages = coverages;
        }

        @Override
        public void onClick(View view) {
            Logger2.debug(TAG, "Click from:" + scene + ", country = "
                    + countryInfo.getName());
            if (AutoExecuteOrderFrameLayout.this.scene == AutoExecuteOrderFrameLayout.MODE_THREE) {
                // 关闭本身弹窗，然后加载下一个弹窗
                if (roamingDialog != null && dialogHelper != null) {
                    // The window animation is set before dismissal so the closing dialog uses the
                    // coupon dialog animation.
                    roamingDialog.getWindow().setWindowAnimations(R.style.coupon_dialog_anim_style);
                    dialogHelper.dismissDialog();
                }
                // The current dialog is already dismissed when this check fails, so a dead
                // activity or unset height closes the dialog without opening the next one.
                if (!ActivityUtils2.isActivityAlive(activity) || height <= 0) {
                    Logger2.info(TAG, "mActivity is not available, height:" + height);
                    return;
                }
                new DestinationDialog(activity, coverages,
                        countryInfo, height, destinationInfo, orderId, isFromHome).show();
            } else {
                DestinationListActivity.startActivity2(activity, coverages, countryInfo);
            }
        }
    }

    private void handleOrderEvent(final Bundle bundle) {
        if (bundle == null) {
            Logger2.warn(TAG, "Event: bundle is empty");
            return;
        }

        String eventOrderId = bundle.getString("id");
        // The null-safe comparison ignores events for other orders; an event with no id matches
        // only while orderId is null too.
        if (!StringUtils3.equalsNullSafe(eventOrderId, orderId)) {
            Logger2.info(TAG, "handleEvent: id is not equals");
            return;
        }

        String mcc = bundle.getString("mcc");
        final boolean isTurnOn = bundle.getBoolean("isTurnOn");
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "switchFlag:  " + isTurnOn);
            Logger2.debug(TAG, "mcc:  " + mcc);
            Logger2.debug(TAG, "orderId:  " + eventOrderId);
        }

        // The shared status is updated on the calling thread, before the switch display changes.
        updateArrivalExecuteStatus(isTurnOn, mcc);

        if (ActivityUtils2.isActivityAlive(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The listener is detached while mirroring the state from another source, so
                    // the change is not submitted again.
                    switchAutoExecute.setOnCheckedChangeListener(null);
                    ViewUtils2.setCheckedState(switchAutoExecute, isTurnOn);
                    updateGrayState(isTurnOn);
                    switchAutoExecute.setOnCheckedChangeListener(AutoExecuteOrderFrameLayout.this);
                }
            });
        }
    }

    /**
     * The parameter hides the enabled field. The row becomes clickable and enabled or not, and
     * every child gets the disabled or primary text color.
     */
    private void updateGrayState(boolean enabled) {
        Logger2.debug(TAG, "updateTxtDisplay isNotGray ::" + enabled);
        ViewUtils2.setClickableState(this.destinationLayout, enabled);
        ViewUtils2.setEnabledState(this.destinationLayout, enabled);
        if (destinationLayout != null) {
            int total = destinationLayout.getChildCount();
            int colorPrimaryDisable = ResourceUtils.getColor(R.color.emui_primary_disable);
            int textColorPrimary = ResourceUtils.getColor(R.color.h_textColorPrimary);
            int textColorSecondary = ResourceUtils.getColor(R.color.emui_color_gray_7);
            for (int i = 0; i < total; i++) {
                if (!enabled) {
                    ViewUtils2.setTextColorValue(this.destinationLayout.getChildAt(i), colorPrimaryDisable);
                } else {
                    ViewUtils2.setTextColorValue(this.destinationLayout.getChildAt(i), textColorPrimary);
                    // Runs on each loop pass, so with an enabled row that has at least one child,
                    // the country text ends gray-secondary even if it is one of the children
                    // colored primary.
                    ViewUtils2.setTextColorValue(currentCountryText, textColorSecondary);
                }
            }
        }
    }

    private void checkAuthAndSwitch(final String mcc, final String countryName, final boolean isSuccess,
                                    final boolean isFromHome, final TaskResult taskResult) {
        // Codes match checkUserAuth. 0 submits the turn-on; 7 shows the under-review toast; -2 and
        // 5 only revert; anything else shows the upload-fail toast. Each reverting path calls
        // setSwitchChecked(isSuccess): a toggle (isSuccess false) goes back off, while a
        // destination change stays on. Each also writes back the old country name.
        checkUserAuth(mcc)
                .onComplete(new MainThreadCallback<Integer>() {
                    @Override
                    public void onResult2(TaskResult<Integer> result) {
                        int code = CallResults.getIntegerResult(result, -1);
                        Logger2.debug(TAG, "CheckUserAuth code : " + code);
                        switch (code) {
                            case 7:
                                ToastUtils.showLongResToast(R.string.userauth_under_review_tip);
                                setSwitchChecked(isSuccess);
                                if (countryInfo != null) {
                                    ViewUtils2.setTextSequence(currentCountryText, countryInfo.getName());
                                }
                                break;
                            case 0:
                                submitAutoExecute(mcc, true, countryName, isSuccess, isFromHome);
                                break;
                            case -2:
                            case 5:
                                setSwitchChecked(isSuccess);
                                if (countryInfo != null) {
                                    ViewUtils2.setTextSequence(currentCountryText, countryInfo.getName());
                                }
                                break;
                            default:
                                setSwitchChecked(isSuccess);
                                ToastUtils.showLongResToast(R.string.userauth_upload_fail);
                                if (countryInfo != null) {
                                    ViewUtils2.setTextSequence(currentCountryText, countryInfo.getName());
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Holds the request values so the server answer can be matched to the change that caused it.
     * An answer that arrives after the activity is gone is dropped, with no UI change.
     */
    private class SubmitResultCallback implements ValueConsumer<TaskResult<OverwriteRsp>> {
        final AutoExecuteOrderFrameLayout layout;

        final String countryName;

        final String mcc;

        final boolean isTurnOn;

        final boolean isSuccess;

        SubmitResultCallback(AutoExecuteOrderFrameLayout layout, String countryName, String mcc, boolean isTurnOn,
                             boolean isSuccess) {
            this.layout = layout;
            this.countryName = countryName;
            this.mcc = mcc;
            this.isTurnOn = isTurnOn;
            this.isSuccess = isSuccess;
        }

        @Override
        public void accept(final TaskResult<OverwriteRsp> taskResult) {
            if (!ActivityUtils2.isActivityAlive(layout.activity)) {
                Logger2.error(TAG, "activity is invalid ");
                return;
            }

            layout.activity.runOnUiThread(new SubmitResultRunnable(this, taskResult));
        }

        private class SubmitResultRunnable implements Runnable {
            final SubmitResultCallback callback;

            final TaskResult<OverwriteRsp> taskResult;

            SubmitResultRunnable(SubmitResultCallback callback, TaskResult<OverwriteRsp> taskResult) {
                this.callback = callback;
                this.taskResult = taskResult;
            }

            @Override
            public void run() {
                // 本设备响应结果回来以后开始处理请求
                callback.layout.showSwitchButtons();
                int code = -1;
                int overwrite = 0;
                // A null response leaves code -1 and overwrite 0, which takes the default failure
                // branch.
                OverwriteRsp result = taskResult.getResult();
                if (result != null) {
                    code = result.getCode();
                    overwrite = result.getOverwrite();
                }
                Logger2.info(TAG, "code = " + code);
                callback.layout.dispatchCode(code, callback.countryName, callback.mcc, callback.isTurnOn,
                        callback.isSuccess, overwrite);
            }
        }
    }

    private void showSwitchButtons() {
        View progress = ViewUtils2.findViewOfType(this, R.id.switch_button_progress, View.class);
        View autoSwitch = ViewUtils2.findViewOfType(this, R.id.switch_button_auto, View.class);
        ViewUtils2.setVisibilityValue(progress, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(autoSwitch, View.VISIBLE);
        View view = ViewUtils2.findViewOfType(this, R.id.switch_button_layout, View.class);
        // Moves accessibility focus back to the switch layout so a screen reader announces the
        // finished request.
        AccessibilityUtils.sendFocusEvent(view);
    }

    private void dispatchCode(int code, String countryName, String mcc, boolean isTurnOn, boolean isSuccess,
                              int overwrite) {
        Logger2.info(TAG, "dispatchCode accept: id = " + orderId + ", mcc = " + mcc + ", isTurnOn = " + isTurnOn
                + ", overwrite = " + overwrite);
        // Case order does not affect matching, so 15002 is still reached although it follows
        // default. Only code 0 changes countryInfo, the shared status and the broadcast.
        switch (code) {
            case 0:
                // The new CountryInfo carries only name and mcc; every other field is null.
                countryInfo = new Coverage.CountryInfo(countryName, mcc, null, null, null, null, null);
                // overwrite 0 selects the message for this device; any other value selects the
                // message about other devices.
                showSwitchToast(isSuccess, isTurnOn, overwrite == 0);
                updateArrivalExecuteStatus(isTurnOn, mcc);
                sendArrivalBroadcast(orderId, mcc, isTurnOn);
                break;
            case 10024:
            case 10025:
                // Token失效
            case 90042:
            case 90047:
                // These codes finish the activity and then show the service-token-invalid toast.
                activity.finish();
                ToastUtils.showShortResToast(R.string.servicetoken_invalid);
                break;
            case 90000:
            case 90006:
            case 90013:
                // 无网络
                setSwitchChecked(isSuccess == isTurnOn);
                if (!isSuccess) {
                    showOpenCloseToast(isTurnOn, R.string.toast_auto_execute_switch_open_net_error,
                            R.string.toast_auto_execute_switch_close_net_error);
                } else {
                    ToastUtils.showLongResToast(R.string.toast_switch_destination_fail);
                }
                ViewUtils2.setTextSequence(currentCountryText, countryInfo.getName());
                break;
            default:
                setSwitchChecked(isSuccess == isTurnOn);
                if (!isSuccess) {
                    showOpenCloseToast(isTurnOn, R.string.toast_auto_execute_switch_open_fail,
                            R.string.toast_auto_execute_switch_close_fail);
                } else {
                    ToastUtils.showLongResToast(R.string.toast_switch_destination_fail);
                }
                if (countryInfo != null) {
                    ViewUtils2.setTextSequence(currentCountryText, countryInfo.getName());
                }
                break;
            case 15002:
                setSwitchChecked(isSuccess == isTurnOn);
                // A toggle failure shows the coupon-state error, and a failed destination change
                // shows the destination-fail text.
                showResultToast(isSuccess, R.string.coupon_state_error, R.string.toast_switch_destination_fail);
                ViewUtils2.setTextSequence(currentCountryText, countryInfo.getName());
                break;
        }
    }

    /**
     * Only toggles (isSuccess false) show a success toast; a successful destination change is
     * silent.
     */
    private void showSwitchToast(boolean isSuccess, boolean isTurnOn, boolean isTheSameDeviceOfPayOrder) {
        if (!isSuccess) {
            if (isTurnOn) {
                ToastUtils.showLongResToast(
                        isTheSameDeviceOfPayOrder
                                ? R.string.intelligent_enabled_on_this_machine
                                : R.string.intelligent_disable_others);
            } else {
                ToastUtils.showLongResToast(R.string.intelligent_disable_on_this_machine);
            }
        }
    }

    private void restoreSwitchOn() {
        // The listener is detached so turning the switch back on does not send a new request.
        switchAutoExecute.setOnCheckedChangeListener(null);
        ViewUtils2.setCheckedState(switchAutoExecute, true);
        updateGrayState(true);
        switchAutoExecute.setOnCheckedChangeListener(this);
    }

    private void showProgress() {
        View progress = ViewUtils2.findViewOfType(this, R.id.switch_button_progress, View.class);
        View autoSwitch = ViewUtils2.findViewOfType(this, R.id.switch_button_auto, View.class);
        ViewUtils2.setVisibilityValue(progress, View.VISIBLE);
        ViewUtils2.setVisibilityValue(autoSwitch, View.INVISIBLE);
    }

    private void submitAutoExecute(String mcc, boolean turnOn, String name, boolean isSuccess, boolean fromHome) {
        // The switch is hidden behind the progress view until SubmitResultRunnable calls
        // showSwitchButtons.
        showProgress();
        // The first argument is 2 for MODE_ONE or MODE_THREE and 1 for any other scene.
        ArrivalOrderAutoExec.ArrivalExecuteAsync.setArrivalExecute(
                (scene == AutoExecuteOrderFrameLayout.MODE_ONE || scene == AutoExecuteOrderFrameLayout.MODE_THREE)
                        ? 2
                        : 1, orderId, turnOn, mcc, fromHome)
                .onComplete(new SubmitResultCallback(this, name, mcc, turnOn, isSuccess));
    }

    /**
     * isSuccess picks the toast: false shows failText, true shows successText.
     */
    private void showResultToast(boolean isSuccess, int failText, int successText) {
        if (!isSuccess) {
            ToastUtils.showLongResToast(failText);
        } else {
            ToastUtils.showLongResToast(successText);
        }
    }

    /**
     * Picks the open text when turning on and the close text when turning off.
     */
    private void showOpenCloseToast(boolean isTurnOn, int openText, int closeText) {
        int text = isTurnOn ? openText : closeText;
        ToastUtils.showLongResToast(text);
    }

    // 设置开关状态，设置期间不触发开关监听
    private void setSwitchChecked(boolean isChecked) {
        switchAutoExecute.setOnCheckedChangeListener(null);
        // The grey state is set before the check so the row and switch change together while no
        // listener is attached.
        updateGrayState(isChecked);
        ViewUtils2.setCheckedState(switchAutoExecute, isChecked);
        switchAutoExecute.setOnCheckedChangeListener(this);
        Logger2.debug(TAG, "switchState isChecked:" + isChecked + " mSwitchAutoExecute:"
                + switchAutoExecute);
    }

    // 更新本地保存的自动执行状态
    private void updateArrivalExecuteStatus(boolean isTurnOn, String mccStyle3) {
        // Without a status object, confirmed changes are not kept locally; the broadcast in
        // dispatchCode is still sent.
        if (arrivalExecuteStatus == null) {
            Logger2.error(TAG, "updateArrivalExecuteStatus mArrivalExecuteStatus is null.");
            return;
        }
        // 當前執行狀態
        arrivalExecuteStatus.setSwitchFlag(isTurnOn ? 1 : 2);

        // The mcc "000" sets coverage 1; any other value, null included, sets 0.
        if ("000".equals(mccStyle3)) {
            arrivalExecuteStatus.setCoverage(1);
        } else {
            arrivalExecuteStatus.setCoverage(0);
        }
        // The mcc list returned by the status is changed in place and always ends with exactly the
        // one submitted mcc.
        arrivalExecuteStatus.getMccList().clear();
        arrivalExecuteStatus.getMccList().add(mccStyle3);
    }

    private void sendArrivalBroadcast(String orderId, String mcc, boolean isTurnOn) {
        Intent intent = new Intent(ACTION_ARRIVAL_EXE_MCC_SUCCESS);
        intent.putExtra("id", orderId);
        intent.putExtra("mcc", mcc);
        intent.putExtra("isTurnOn", isTurnOn);
        // The broadcast is local, so only receivers in this app process see the confirmed change.
        BroadcastUtils2.sendLocalBroadcast(intent);
    }
}
