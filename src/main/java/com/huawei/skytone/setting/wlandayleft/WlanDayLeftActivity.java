/*
 * Shows the user's remaining China time as hours and minutes and the remaining global time as a
 * single number, counting the digits toward each new value with animators. onCreate binds views,
 * restores saved values and posts them through uiHandler, then registers trafficReceiver. On
 * resume, when a refresh is due or there are unread notifications, disposeLoggingOut runs. With no
 * network it shows cached values and a toast. Otherwise it redraws the current values, shows a
 * loading dialog and queries fresh values with a LeftTimeCallback. getVsimInitCode dismisses that
 * dialog.
 */
package com.huawei.skytone.setting.wlandayleft;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.huawei.cloudwifi.been.UserLeftTime;
import com.huawei.cloudwifi.component.dialog.CustomDialog;
import com.huawei.cloudwifi.component.dialog.DialogParams;
import com.huawei.cloudwifi.logic.trafficaccountinfo.TrafficAccountInfoManager;
import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.cloudwifi.util.ReceiverUtil;
import com.huawei.cloudwifi.util.NetworkUtil;
import com.huawei.cloudwifi.util.ToastUtil;
import com.huawei.cloudwifi.util.ViewUtil;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.cloudwifi.util.TimeUtil;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.notify.jump.NotifyJumpUtil;
import com.huawei.skytone.wlanbase.region.CountryCode;
import com.huawei.skytone.wlanbase.region.RegionHelper;

import java.text.DecimalFormat;

public class WlanDayLeftActivity extends UiBaseActivity {

    private static final String TAG = "WlanDayLeftActivity";

    /**
     * Bundle keys used to carry the refresh flag and the two shown values across recreation.
     */
    private static final String REMAINING_LEFTTIME_CN = "key_current_lefthchinatime";
    private static final String REMAINING_LEFTTIME_GLOBAL = "key_current_lefthGlobaltime";
    private static final String REMAINING_UPDATE_TOKEN = "isNotUpdataToUi";
    /**
     * Message codes that sendTimeMessages posts to uiHandler, one for each value.
     */
    private static final int MESSAGE_UPDATE_CHINALEFTTIME = 101;
    private static final int MESSAGE_UPDATE_GLOBALLEFTTIME = 102;

    /**
     * Animation takes 30 ms per unit of change, capped at 800 ms. MAX_NUM_NINE caps the global
     * number on screen.
     */
    private static final int EIGHT_HUNDRED_MILLS = 800;
    private static final int THIRTY_MILLS = 30;
    private static final int MAX_NUM_NINE = 9999999;

    /**
     * Start point of the next China animation, package-visible. chinaTimeDisplayed holds the last
     * animation target and is what gets saved.
     */
    int chinaLeftTime = 0;
    private int chinaTimeDisplayed = 0;
    int globalLeftTime = 0;
    private int globalTimeDisplayed = 0;
    private TextView chinaHourView;
    private TextView chinaMinuteView;
    private TextView globalMinuteView;

    private ValueAnimator chinaAnimator;
    private ValueAnimator globalAnimator;

    private View freeGetTimeView;
    private CustomDialog loadDialog;

    /**
     * True until the first refresh in onResume, and restored from saved state.
     */
    private boolean needUiUpdate = true;

    /**
     * A negative start is treated as 0. For example, going from 10 to 25 gives 15 * 30 = 450 ms,
     * while going from 0 to 100 gives 3000 ms, which is capped to 800. The animator is already
     * running when it is returned.
     */
    private ValueAnimator createCountAnimator(int newTime, int currentTimeDisplayed,
        ValueAnimator.AnimatorUpdateListener listener) {
        int timeDisplayed = currentTimeDisplayed < 0 ? 0 : currentTimeDisplayed;
        ValueAnimator animator = ValueAnimator.ofInt(timeDisplayed, newTime);
        int duration = Math.abs(newTime - timeDisplayed) * THIRTY_MILLS;
        animator.setDuration(duration > EIGHT_HUNDRED_MILLS ? EIGHT_HUNDRED_MILLS : duration);
        animator.addUpdateListener(listener);
        animator.start();
        return animator;
    }

    private void showVersionTip() {
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.remainingtime_new_title);
        freeGetTimeView = findViewById(R.id.rlfreegettime);
        freeGetTimeView.setOnClickListener(new FreeGetTimeClickListener(this));
        // Must come after freeGetTimeView is assigned, because it enables or disables that view.
        createLoggingOutKeyListener();
        chinaHourView = (TextView) findViewById(R.id.chinaleft_hour);
        chinaMinuteView = (TextView) findViewById(R.id.chinaleft_minute);
        globalMinuteView = (TextView) findViewById(R.id.globalleft_minute);
    }

    private Handler uiHandler = new UiHandler(this);

    /**
     * Cancels any running China animation first, so two animators never write to the same views.
     * It starts from chinaLeftTime and records newTime as the displayed value immediately, before
     * the animation ends.
     */
    private void showVSimInitExceptionDialog(int newTime) {
        if (null != chinaAnimator) {
            chinaAnimator.cancel();
        }
        HwLogger.log(TAG, (Object) ("startDayLeftTimeAnimal mCurrentLeftTime:" + chinaLeftTime));
        chinaAnimator = createCountAnimator(newTime, chinaLeftTime,
            new ChinaAnimatorListener(this));
        chinaTimeDisplayed = newTime;
    }

    /**
     * Both values go through uiHandler as boxed Integers, so the views are updated on that
     * handler's thread.
     */
    private void sendTimeMessages(int chinaTimeNew, int globalTimeNew) {
        Message msg = uiHandler.obtainMessage(MESSAGE_UPDATE_CHINALEFTTIME);
        msg.obj = chinaTimeNew;
        uiHandler.sendMessage(msg);
        Message msg2 = uiHandler.obtainMessage(MESSAGE_UPDATE_GLOBALLEFTTIME);
        msg2.obj = globalTimeNew;
        uiHandler.sendMessage(msg2);
    }

    /**
     * A null cache shows 0 for both values, and negative values are clamped to 0.
     */
    private void showCacheLeftTime(UserLeftTime userleftTime) {
        int leftChinaTimeNew = 0;
        int leftGlobalTimeNew = 0;
        if (null != userleftTime) {
            leftChinaTimeNew = userleftTime.getChinaLeftTime();
            leftGlobalTimeNew = userleftTime.getGlobalLeftTime();
            leftChinaTimeNew = leftChinaTimeNew < 0 ? 0 : leftChinaTimeNew;
            leftGlobalTimeNew = leftGlobalTimeNew < 0 ? 0 : leftGlobalTimeNew;
        }
        sendTimeMessages(leftChinaTimeNew, leftGlobalTimeNew);
    }

    private void disposeLoggingOut() {
        if (!NetworkUtil.isNetworkConnected()) {
            showLoggingOutDialog();
            ToastUtil.show(ResourceFormatUtils.getString(R.string.net_work_not_connected));
        } else {
            // Start and target are both the current values, so each animator has a duration of 0
            // and simply redraws them.
            showVSimInitExceptionDialog(chinaLeftTime);
            startGlobalAnimation(globalLeftTime);
            isNoVsimInitError();
            // The loading dialog shown above stays up until getVsimInitCode is called.
            TrafficAccountInfoManager.getInstance().queryLeftTime(new LeftTimeCallback(this));
        }
    }

    private void startGlobalAnimation(int newTime) {
        if (null != globalAnimator) {
            globalAnimator.cancel();
        }
        HwLogger.log(TAG, (Object) ("startGlobalLeftTimeAnimal mCurrentLeftTime:" + globalLeftTime));
        globalAnimator = createCountAnimator(newTime, globalLeftTime,
            new GlobalAnimatorListener(this));
        globalTimeDisplayed = newTime;
    }

    /**
     * Reads only the locally cached times and makes no network request.
     */
    final void showLoggingOutDialog() {
        UserLeftTime leftTime = TrafficAccountInfoManager.getInstance().getCachedLeftTime();
        HwLogger.log(TAG, (Object) ("getCacheLeftTime UserLeftTime:" + leftTime));
        showCacheLeftTime(leftTime);
    }

    /**
     * Both numbers are padded to at least two digits by the "00" pattern, so 5 becomes "05".
     */
    final void showChinaTime(int leftChinaTimeNew) {
        long hourNumber = TimeUtil.getHours(leftChinaTimeNew, 59940L);
        long minuteNumber = TimeUtil.getMinutes(leftChinaTimeNew, 59940L);
        DecimalFormat format = new DecimalFormat("00");
        ViewUtil.setText(chinaMinuteView, format.format(minuteNumber));
        ViewUtil.setText(chinaHourView, format.format(hourNumber));
    }

    final void showGlobalTime(int leftGlobalTimeNew) {
        int leftGlobalTime = 0;
        // Values above 9999999 show as 9999999. Small values are padded, so 7 becomes "07".
        if (leftGlobalTimeNew > MAX_NUM_NINE) {
            leftGlobalTime = MAX_NUM_NINE;
        } else {
            leftGlobalTime = leftGlobalTimeNew;
        }
        DecimalFormat format = new DecimalFormat("00");
        ViewUtil.setText(globalMinuteView, format.format(leftGlobalTime));
    }

    /**
     * Each call creates a new dialog and overwrites loadDialog. getVsimInitCode can dismiss only
     * the most recent one.
     */
    private void isNoVsimInitError() {
        HwLogger.log(TAG, (Object) "showLoadDialg");
        DialogParams params = new DialogParams();
        params.setMessage(R.string.skytone_wlan_remaining_loading);
        loadDialog = new CustomDialog(params, this);
        loadDialog.showDialog();
        return;
    }

    final void getVsimInitCode() {
        // Safe to call before any dialog was shown, because of the null check.
        if (null != loadDialog) {
            loadDialog.dismiss();
        }
    }

    final void createLoggingOutKeyListener() {
        CountryCode positionEnum = RegionHelper.getPosition();
        HwLogger.logMessage(TAG, "updateFreeBtnEnable positionEnum:" + positionEnum);
        // The free-time entry is enabled in every region except CN_OUT.
        ViewUtil.setEnabled(freeGetTimeView, positionEnum != CountryCode.CN_OUT);
    }

    private BroadcastReceiver trafficReceiver = new TrafficReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_wlandayleft_layout);
        showVersionTip();
        if (null != savedInstanceState) {
            needUiUpdate = savedInstanceState.getBoolean(REMAINING_UPDATE_TOKEN, true);
            chinaLeftTime = savedInstanceState.getInt(REMAINING_LEFTTIME_CN, 0);
            globalLeftTime = savedInstanceState.getInt(REMAINING_LEFTTIME_GLOBAL, 0);
            // The restored values were the animation targets saved in onSaveInstanceState, so the
            // screen resumes at the last intended numbers.
            sendTimeMessages(chinaLeftTime, globalLeftTime);
        }
        // Listens for two broadcasts, an updated traffic account and a changed SIM country. It is
        // paired with the unregister in onDestroy.
        ReceiverUtil.register(trafficReceiver, "trafficAccountInfoUpted",
            "t_sim_country_changed");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReceiverUtil.unregister(trafficReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int messages = NotifyJumpUtil.getUnreadCount(this);
        if (needUiUpdate || messages > 0) {
            disposeLoggingOut();
            // Cleared so later resumes refresh only when unread notifications exist.
            needUiUpdate = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (null != outState) {
            super.onSaveInstanceState(outState);
            outState.putBoolean(REMAINING_UPDATE_TOKEN, needUiUpdate);
            // Saves the last animation targets, not the start values, so an interrupted animation
            // is restored at its end value.
            outState.putInt(REMAINING_LEFTTIME_CN, chinaTimeDisplayed);
            outState.putInt(REMAINING_LEFTTIME_GLOBAL, globalTimeDisplayed);
        } else {
            HwLogger.logMessage(TAG, "onSaveInstanceState failed,outState is null.");
        }
    }
}
