/*
 * Builds the VSIM settings page on top of SettingActivity. onCreate registers a receiver for SIM
 * card change broadcasts and reveals the server area, record, self-diagnosis and card sections;
 * onDestroy unregisters the receiver. On each resume, onResume reads the VSIM state to enable or
 * grey out entries, shows either the mode entry (mode 3) or the card entry with a spinner, and
 * starts a ModeLoadTask. initCardManager and updateCardManagerMode use SIM card info and
 * capability checks to decide whether that entry becomes clickable. Tapping the card or mode entry
 * disables it and starts a CardLoadTask, and cardErrLatch is released when the result for request
 * code 10000 returns.
 */
package com.huawei.skytone.setting.setactivity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.vsim.VsimManager;
import com.huawei.android.vsim.VsimState;
import com.huawei.cloudwifi.util.ReceiverUtil;
import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.skytone.setting.SettingActivity;
import com.huawei.skytone.setting.sim.SimCardInfo;
import com.huawei.skytone.setting.sim.SimModeManager;
import com.huawei.skytone.setting.sim.SimSlotManager;
import com.huawei.skytone.vsim.base.common.VsimCapability;
import com.huawei.skytone.vsim.base.common.VsimStatusChecker;

import java.util.concurrent.CountDownLatch;

/**
 * 描述：设置页面（加载card和mode）
 */
public class SkyToneSettingActivity extends SettingActivity {

    private static final String TAG = "SkyToneSettingActivity";

    /**
     * SimModeManager mode value for which the page shows the mode entry instead of the card entry;
     * every mode/card decision below compares against it.
     */
    private static final int SIM_MODE_ANALOG = 3;

    private RelativeLayout serverAreaView;
    private RelativeLayout recordView;
    private RelativeLayout selfDiagnoseView;
    /**
     * cardManagerView, modeManagerView and cardErrLatch have package access rather than private,
     * so other classes in this package can reach them.
     */
    RelativeLayout cardManagerView;
    RelativeLayout modeManagerView;
    private View serverAreaLinear;
    private View recordViewLinear;
    private View selfDiagnoseLinear;
    private View cardManagerLinear;
    private TextView notifyTextHint;
    /**
     * Starts at one and is counted down in onActivityResult for request code 10000, releasing
     * anything waiting on it. A CountDownLatch cannot be reset, so once released, later waits
     * return at once.
     */
    CountDownLatch cardErrLatch = new CountDownLatch(1);
    /**
     * Created with a reference to this activity. It is registered in onCreate and unregistered in
     * onDestroy, so it receives broadcasts only between those two calls.
     */
    private BroadcastReceiver simChangeReceiver = new SimChangeReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReceiverUtil.register(simChangeReceiver, "com.huawei.skytone.SIM_CARD_CHANGED");
        // showVersionTip must run here because onResume, which follows onCreate, dereferences
        // recordView, modeManagerView and cardManagerView, which it looks up.
        showVersionTip();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate, keeping the two calls paired.
        super.onDestroy();
        ReceiverUtil.unregister(simChangeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VsimState vsimState = VsimManager.getInstance().getStateProvider().getState();
        HwLogger.info(TAG, "settingActivity status: " + vsimState);
        // INACTIVE or UNKNOWN greys out and disables the record entry, and LOW_VERSION disables
        // all entries via disposeLoggingOut. Any other state re-enables the record entry and
        // attaches its click listener; this is the only place the record entry gets one.
        if (vsimState.equals(VsimState.INACTIVE) || vsimState.equals(VsimState.UNKNOWN)) {
            int disColor = ResourceFormatUtils.getColor(R.color.setting_text_color_disabled);
            TextView textView = (TextView) findViewById(R.id.record_text);
            textView.setTextColor(disColor);
            recordView.setEnabled(false);
        } else if (vsimState.equals(VsimState.LOW_VERSION)) {
            disposeLoggingOut();
        } else {
            int enableColor = ResourceFormatUtils.getColor(R.color.setting_text_color);
            TextView textView = (TextView) findViewById(R.id.record_text);
            textView.setTextColor(enableColor);
            recordView.setEnabled(true);
            recordView.setOnClickListener(this);
        }
        // In mode 3 the mode entry is shown but disabled, with the current mode label (compatible
        // when not high-speed, otherwise high-speed), and the card entry is hidden.
        if (SimModeManager.getInstance().getMode() == SIM_MODE_ANALOG) {
            modeManagerView.setEnabled(false);
            modeManagerView.setVisibility(View.VISIBLE);
            cardManagerView.setVisibility(View.GONE);
            TextView modeTextView = (TextView) findViewById(R.id.currentMode);
            modeTextView.setVisibility(View.VISIBLE);
            if (!SimModeManager.getInstance().isHighSpeedMode()) {
                modeTextView.setText(R.string.vsim_mode_main_compatible_title);
            } else {
                modeTextView.setText(R.string.vsim_mode_main_highspeed_title);
            }
            // Both branches start the same ModeLoadTask, so the load runs on every resume
            // regardless of mode.
            new ModeLoadTask(this).execute(0);
        } else {
            // Otherwise the card entry is shown disabled, with a progress spinner in place of its
            // text. initCardManager reverses this by hiding the spinner and showing the text.
            modeManagerView.setVisibility(View.GONE);
            cardManagerView.setVisibility(View.VISIBLE);
            cardManagerView.setEnabled(false);
            ProgressBar cardProgress = (ProgressBar) findViewById(R.id.cardProgress);
            cardProgress.setVisibility(View.VISIBLE);
            TextView cardTextView = (TextView) findViewById(R.id.card);
            cardTextView.setVisibility(View.GONE);
            new ModeLoadTask(this).execute(0);
        }
    }

    /**
     * Runs once from onCreate: it makes the section containers visible, sets the hint text and
     * caches the entry views. Only the server area and self-diagnosis entries get the click
     * listener here; the record, card and mode entries get theirs only after their state is
     * checked elsewhere.
     */
    private void showVersionTip() {
        serverAreaLinear = findViewById(R.id.server_areaLinear);
        serverAreaLinear.setVisibility(View.VISIBLE);
        recordViewLinear = findViewById(R.id.recordViewLinear);
        recordViewLinear.setVisibility(View.VISIBLE);
        selfDiagnoseLinear = findViewById(R.id.selfdiagnoseLinear);
        selfDiagnoseLinear.setVisibility(View.VISIBLE);
        cardManagerLinear = findViewById(R.id.CardManagerLinear);
        cardManagerLinear.setVisibility(View.VISIBLE);

        notifyTextHint = (TextView) findViewById(R.id.notify_texthint);
        notifyTextHint.setText(R.string.setting_skytonemessage_hinttext);

        serverAreaView = (RelativeLayout) findViewById(R.id.server_area);
        serverAreaView.setVisibility(View.VISIBLE);
        serverAreaView.setOnClickListener(this);
        recordView = (RelativeLayout) findViewById(R.id.recordView);
        recordView.setVisibility(View.VISIBLE);

        cardManagerView = (RelativeLayout) findViewById(R.id.CardManager);
        modeManagerView = (RelativeLayout) findViewById(R.id.ModeManager);
        selfDiagnoseView = (RelativeLayout) findViewById(R.id.vsim_selfdiagnose_mgr);
        selfDiagnoseView.setVisibility(View.VISIBLE);
        selfDiagnoseView.setOnClickListener(this);
    }

    /**
     * Replaces the spinner with the card text, then settles the enabled state, the mode label and
     * the selected-slot label.
     */
    private void initCardManager(SimCardInfo[] simInfo) {
        HwLogger.info(TAG, "initCardManager begin");
        ProgressBar cardProgress = (ProgressBar) findViewById(R.id.cardProgress);
        cardProgress.setVisibility(View.GONE);
        TextView cardTextView = (TextView) findViewById(R.id.card);
        cardTextView.setVisibility(View.VISIBLE);

        // only in this case the card/mode entry is refreshed by the sim state; otherwise it is greyed out
        if (!VsimStatusChecker.isRegistered() && SimSlotManager.isDualSlot()
                && (SimSlotManager.hasDoubleSim(simInfo) || SimSlotManager.canSwitchCard())
                && VsimCapability.isSupported() && VsimCapability.isEnabled()) {
            // All five conditions must hold: VSIM not registered, dual slot, two SIMs or card
            // switching possible, and VSIM capability both supported and enabled. Only then does
            // updateCardManagerMode decide from the SIM info.
            HwLogger.info(TAG, "Can not support autochange !");
            updateCardManagerMode(simInfo);
        } else if (SimModeManager.getInstance().getMode() == SIM_MODE_ANALOG) {
            // If any condition fails, only the entry matching the current mode is greyed out and
            // disabled; the other entry stays hidden as onResume left it.
            HwLogger.info(TAG, "6");
            modeManagerView.setEnabled(false);
            int disColor = ResourceFormatUtils.getColor(R.color.setting_text_color_disabled);
            TextView modeTitle = (TextView) findViewById(R.id.modeTitle);
            modeTitle.setTextColor(disColor);
            int disHintColor = ResourceFormatUtils.getColor(R.color.setting_texthint_color_disabled);
            TextView modeContext = (TextView) findViewById(R.id.modeContent);
            modeContext.setTextColor(disHintColor);
            TextView currentMode = (TextView) findViewById(R.id.currentMode);
            currentMode.setTextColor(disHintColor);
        } else {
            HwLogger.info(TAG, "7");
            cardManagerView.setEnabled(false);
            int disColor = ResourceFormatUtils.getColor(R.color.setting_text_color_disabled);
            TextView cardText = (TextView) findViewById(R.id.CardManagertext);
            cardText.setTextColor(disColor);
            int disHindColor = ResourceFormatUtils.getColor(R.color.setting_texthint_color_disabled);
            TextView cardContext = (TextView) findViewById(R.id.card);
            cardContext.setTextColor(disHindColor);
        }

        // The mode label is refreshed in every case, even when the mode entry is hidden.
        if (!SimModeManager.getInstance().isHighSpeedMode()) {
            TextView currentMode = (TextView) findViewById(R.id.currentMode);
            currentMode.setText(R.string.vsim_mode_main_compatible_title);
        } else {
            TextView currentMode = (TextView) findViewById(R.id.currentMode);
            currentMode.setText(R.string.vsim_mode_main_highspeed_title);
        }

        // A negative slot means no card is selected and shows the unset text. Otherwise the
        // zero-based slot is shown one-based, so slot 0 reads as card 1.
        int slotId = SimSlotManager.getSelectedSlot();
        if (slotId < 0) {
            TextView currentMode = (TextView) cardManagerView.findViewById(R.id.card);
            currentMode.setText(R.string.sim_unset);
        } else {
            TextView currentMode = (TextView) cardManagerView.findViewById(R.id.card);
            String text = ResourceFormatUtils.formatString(R.string.sim_card, new Object[]{slotId + 1});
            currentMode.setText(text);
        }
        HwLogger.info(TAG, "initCardManager end");
    }

    /**
     * Disables and greys out all four entries for the LOW_VERSION state. Each null check skips an
     * entry whose view has not been looked up yet.
     */
    private void disposeLoggingOut() {
        int disColor = ResourceFormatUtils.getColor(R.color.setting_text_color_disabled);
        int disHindColor = ResourceFormatUtils.getColor(R.color.setting_texthint_color_disabled);
        if (recordView != null) {
            recordView.setEnabled(false);
            TextView recordText = (TextView) findViewById(R.id.record_text);
            recordText.setTextColor(disColor);
        }
        if (cardManagerView != null) {
            cardManagerView.setEnabled(false);
            TextView cardText = (TextView) findViewById(R.id.CardManagertext);
            cardText.setTextColor(disColor);
            TextView cardContext = (TextView) findViewById(R.id.card);
            cardContext.setTextColor(disHindColor);
        }
        if (serverAreaView != null) {
            serverAreaView.setEnabled(false);
            TextView areaText = (TextView) findViewById(R.id.area_text);
            areaText.setTextColor(disColor);
        }
        if (modeManagerView != null) {
            modeManagerView.setEnabled(false);
            TextView modeTitle = (TextView) findViewById(R.id.modeTitle);
            modeTitle.setTextColor(disColor);
            TextView modeContext = (TextView) findViewById(R.id.modeContent);
            modeContext.setTextColor(disHindColor);
            TextView currentMode = (TextView) findViewById(R.id.currentMode);
            currentMode.setTextColor(disColor);
        }
    }

    /**
     * With two SIMs, the entry for the current mode (mode entry for mode 3, card entry otherwise)
     * is enabled, gets the click listener and has its normal colors restored. Without two SIMs,
     * that same entry is greyed out and disabled.
     */
    private void updateCardManagerMode(SimCardInfo[] simCardInfo) {
        if (SimSlotManager.hasDoubleSim(simCardInfo)) {

            if (SimModeManager.getInstance().getMode() == SIM_MODE_ANALOG) {
                HwLogger.info(TAG, "double sim --- ANALOG");
                modeManagerView.setEnabled(true);
                modeManagerView.setOnClickListener(this);
                int enableColor = ResourceFormatUtils.getColor(R.color.setting_text_color);
                TextView modeTitle = (TextView) findViewById(R.id.modeTitle);
                modeTitle.setTextColor(enableColor);
                int hintColor = ResourceFormatUtils.getColor(R.color.setting_texthint_color);
                TextView modeContext = (TextView) findViewById(R.id.modeContent);
                modeContext.setTextColor(hintColor);
                TextView currentMode = (TextView) findViewById(R.id.currentMode);
                currentMode.setTextColor(hintColor);
            } else {
                HwLogger.info(TAG, "double sim -- NOT ANALOG");

                cardManagerView.setEnabled(true);
                cardManagerView.setOnClickListener(this);
                int enableColor = ResourceFormatUtils.getColor(R.color.setting_text_color);
                TextView cardText = (TextView) findViewById(R.id.CardManagertext);
                cardText.setTextColor(enableColor);
                int hintColor = ResourceFormatUtils.getColor(R.color.setting_texthint_color);
                TextView cardContext = (TextView) findViewById(R.id.card);
                cardContext.setTextColor(hintColor);
            }
        } else {
            if (SimModeManager.getInstance().getMode() == SIM_MODE_ANALOG) {
                HwLogger.info(TAG, "no double sim --ANALOG");

                modeManagerView.setEnabled(false);
                int disColor = ResourceFormatUtils.getColor(R.color.setting_text_color_disabled);
                TextView modeTitle = (TextView) findViewById(R.id.modeTitle);
                modeTitle.setTextColor(disColor);
                int hindColor = ResourceFormatUtils.getColor(R.color.setting_texthint_color_disabled);
                TextView modeContext = (TextView) findViewById(R.id.modeContent);
                modeContext.setTextColor(hindColor);
                TextView currentMode = (TextView) findViewById(R.id.currentMode);
                currentMode.setTextColor(hindColor);
            } else {
                HwLogger.info(TAG, "no double sim ---NOT ANALOG");

                cardManagerView.setEnabled(false);
                int disColor = ResourceFormatUtils.getColor(R.color.setting_text_color_disabled);
                TextView cardText = (TextView) findViewById(R.id.CardManagertext);
                cardText.setTextColor(disColor);
                int hindColor = ResourceFormatUtils.getColor(R.color.setting_texthint_color_disabled);
                TextView cardContext = (TextView) findViewById(R.id.card);
                cardContext.setTextColor(hindColor);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for request code 10000 releases cardErrLatch; other results go only to
        // the superclass.
        if (10000 == requestCode) {
            HwLogger.info(TAG, "<g> CardErrActivity result");
            cardErrLatch.countDown();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks arriving while the activity is finishing are dropped and are not passed to the
        // superclass either.
        if (isFinishing()) {
            return;
        }
        if (view.getId() == R.id.CardManager) {
            HwLogger.info(TAG, "CardManager");
            // The tapped entry is disabled before the CardLoadTask starts, so further taps on it
            // do not start another load meanwhile. The card and mode entries start the same task.
            cardManagerView.setEnabled(false);

            CardLoadTask cardTask = new CardLoadTask(this);
            cardTask.execute(0);
        } else if (view.getId() == R.id.ModeManager) {
            HwLogger.info(TAG, "ModeManager");
            modeManagerView.setEnabled(false);
            CardLoadTask cardTask = new CardLoadTask(this);
            cardTask.execute(0);
        }
        // Every click that gets past the finishing check, including card and mode ones, is also
        // passed to SettingActivity.onClick.
        super.onClick(view);
    }
}
