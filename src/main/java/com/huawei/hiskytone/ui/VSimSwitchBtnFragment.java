/*
 * Shows a VSim on/off switch that mirrors the status published by VSimController and turns the
 * user's toggles into enable or disable tasks. The fragment registers as a status listener in
 * onCreate and unregisters in onDestroy. Every status goes through setSwitchState, including the
 * one read in onViewCreated. setSwitchState detaches the check listener while it updates the view.
 * A toggle starts EnableVSimSubTask or DisableVSimSubTask based on curSwitchStatus. When the task
 * ends with one of five codes, the switch is flipped back on the main thread.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.constants.SwitchStatus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.task.AvailableServiceQueryTask;
import com.huawei.hiskytone.task.DisableVSimSubTask;
import com.huawei.hiskytone.task.EnableVSimSubTask;
import com.huawei.hiskytone.task.QueryAvailableServiceTask;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * Switch that turns the VSim on or off; it follows the status from VSimController and reverts
 * itself when enable or disable fails with certain codes.
 */
public class VSimSwitchBtnFragment extends Fragment implements
    CompoundButton.OnCheckedChangeListener, ViewStatusTranslator.ViewStatusListener {

    /**
     * Indicate switch button status.true: on
     */
    private boolean curSwitchStatus = false;

    /**
     * Found in onViewCreated; null before that, and setSwitchState returns early while it is null.
     */
    private Switch switchBtn;

    /**
     * Set by the touch listener and cleared on every check change, so it records whether the
     * latest change followed a touch.
     */
    private boolean isOnTouch = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restored value is provisional: onViewCreated replaces it with the controller's
        // current status.
        if (savedInstanceState != null) {
            curSwitchStatus = savedInstanceState.getBoolean("CurSwitchStatus", false);
        }
        // Registered before the view exists; updates that arrive before onViewCreated reach
        // setSwitchState, which returns early while switchBtn is null.
        VSimController.getInstance().addListener(this);
        Logger.i("VSimSwitchBtnFragment", "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.i("VSimSwitchBtnFragment", "onCreateView");
        return inflater.inflate(R.layout.vsim_switch_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.i("VSimSwitchBtnFragment", "onViewCreated");
        switchBtn = ViewUtils.findViewOfType(view, R.id.vsimswitch_btn, Switch.class);
        // Returning false leaves the event to the switch, so the touch still toggles it; the
        // listener only records that a touch happened.
        switchBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.i("VSimSwitchBtnFragment", "ontouch.");
                isOnTouch = true;
                return false;
            }
        });
        // Syncs the new view with the controller's current status, not with the saved state.
        ViewStatus tr = VSimController.getInstance().getViewStatus();
        setSwitchState(tr.getSwitchStatus());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("VSimSwitchBtnFragment", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i("VSimSwitchBtnFragment", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in onCreate so the controller stops calling this fragment after
        // it is destroyed.
        VSimController.getInstance().removeListener(this);
        Logger.i("VSimSwitchBtnFragment", "onDestroy");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("CurSwitchStatus", curSwitchStatus);
    }

    private boolean isSwitchChecked() {
        return ViewUtils.isButtonChecked(switchBtn);
    }

    @Override
    public void onViewStatusChanged(ViewStatus status) {
        // Ignores updates while the fragment is not added to an activity, or when no status is
        // given.
        if (!isAdded() || status == null) {
            Logger.i("VSimSwitchBtnFragment", "check handleMessage params  e.");
            return;
        }
        SwitchStatus tempSwitchState = status.getSwitchStatus();
        Logger.i("VSimSwitchBtnFragment",
            "onStatusChanged ViewStatus:" + status + " SwitchState:" + tempSwitchState);
        setSwitchState(tempSwitchState);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.i("VSimSwitchBtnFragment", "onCheckedChanged isChecked: " + isChecked + " isOnTouch:" + isOnTouch + " mCurSwitchStatus:" + curSwitchStatus);
        // Only a touch-driven change to on resets the enter code to 0; changes made by
        // setSwitchState never get here, because it detaches this listener first.
        if (isOnTouch && isChecked) {
            AvailableServiceQueryTask.getInstance().setEnterCode(0);
            Logger.i("VSimSwitchBtnFragment", "AvailableServiceQueryTask prepareTask");
        }
        // Cleared here so that a later change without a touch is not taken for one.
        isOnTouch = false;

        // The branch uses curSwitchStatus, the state before the toggle, not isChecked.
        // curSwitchStatus changes only in setSwitchState. For example, a tap on an off switch
        // starts an enable even though isChecked is already true.
        if (!curSwitchStatus) {
            AsyncTasks<Integer> promise = EnableVSimSubTask.getInstance().enableDefault();
            // The result of the follow-up query chain is not kept; the reset check below listens
            // on the enable promise itself, so it sees the enable code.
            promise.thenCompose(QueryAvailableServiceTask.checkEnableResult())
                    .thenCompose(QueryAvailableServiceTask.onPreloadResult());

            // Runs for every result, not only failures; checkIfNeedReset decides whether the
            // switch changes.
            promise.thenAccept(new Consumer<Promise.Result<Integer>>() {
                @Override
                public void accept(Promise.Result<Integer> result) {
                    onEnableFailed(result);
                }

                public void onEnableFailed(Promise.Result<Integer> result) {
                    Logger.i("VSimSwitchBtnFragment", "enable VSim failed, reset switch.");
                    if (checkIfNeedReset(result)) {
                        resetSwitch();
                    }
                }
            });
        } else {
            // Disable path: the same reset handling as enable, applied to the disable task's
            // result.
            Promise<Integer> promise = DisableVSimSubTask.getInstance().startAsync();
            promise.thenAccept(new Consumer<Promise.Result<Integer>>() {
                @Override
                public void accept(Promise.Result<Integer> result) {
                    onDisableFailed(result);
                }

                public void onDisableFailed(Promise.Result<Integer> result) {
                    Logger.i("VSimSwitchBtnFragment", "disable VSim failed, reset switch.");
                    if (checkIfNeedReset(result)) {
                        resetSwitch();
                    }
                }
            });
        }
    }

    /**
     * Returns true only for the five listed codes; a null result or any other code, success
     * included, leaves the switch as the user set it.
     */
    private boolean checkIfNeedReset(Promise.Result<Integer> result) {
        if (result == null) {
            Logger.i("VSimSwitchBtnFragment", "result is null");
            return false;
        }
        int code = result.getCode();
        Logger.i("VSimSwitchBtnFragment", "checkIfNeedReset() error code = " + code);
        boolean needReset = (code == 90008 ||
                code == 90032 ||
                code == 90034 ||
                code == 90035 ||
                code == 90033);
        return needReset;
    }

    private void resetSwitch() {
        // Posted to the main looper because the result callback may arrive on another thread, and
        // the switch must be changed on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Flips the shown state back, enabled either way. For example, after a tap to on
                // the switch is checked, enable ends with 90032, and it becomes OFF_ENABLE:
                // unchecked, with curSwitchStatus false.
                setSwitchState(isSwitchChecked() ? SwitchStatus.OFF_ENABLE : SwitchStatus.ON_ENABLE);
            }
        });
    }

    private void setSwitchState(SwitchStatus mTempSwitchStatus) {
        Logger.i("VSimSwitchBtnFragment", "setSwitchState() start,SwitchState:" + mTempSwitchStatus);
        if (mTempSwitchStatus == null) {
            Logger.e("VSimSwitchBtnFragment", "setSwitchState() failed,SwitchState is null.");
            return;
        }
        if (switchBtn == null) {
            Logger.e("VSimSwitchBtnFragment", "setSwitchState() failed,mSwitch is null." + mTempSwitchStatus);
            return;
        }
        // Detaching the listener keeps setChecked from firing onCheckedChanged, which would
        // otherwise start another enable or disable task for a change the user did not make.
        switchBtn.setOnCheckedChangeListener(null);
        switch (mTempSwitchStatus) {
            case ON_ENABLE:
                switchBtn.setEnabled(true);
                switchBtn.setChecked(true);
                switchBtn.setVisibility(View.VISIBLE);
                curSwitchStatus = true;
                break;
            case OFF_ENABLE:
                switchBtn.setEnabled(true);
                switchBtn.setChecked(false);
                switchBtn.setVisibility(View.VISIBLE);
                curSwitchStatus = false;
                break;
            // Checked but disabled, so the switch shows on but the user cannot toggle it.
            case ON_DISABLE:
                switchBtn.setEnabled(false);
                switchBtn.setChecked(true);
                switchBtn.setVisibility(View.VISIBLE);
                curSwitchStatus = true;
                break;
            case OFF_DISABLE:
                // fall through
            case INVISABLE:
                // OFF_DISABLE and INVISABLE both show an unchecked, disabled switch that stays
                // visible.
                switchBtn.setEnabled(false);
                switchBtn.setChecked(false);
                switchBtn.setVisibility(View.VISIBLE);
                curSwitchStatus = false;
                break;
            // An unhandled status changes nothing, and the listener is still reattached below.
            default:
                Logger.e("VSimSwitchBtnFragment", "setSwitchState() failed,SwitchState:" + mTempSwitchStatus);
                break;
        }
        // Reattached after each status once the null checks pass, so user toggles are handled
        // again.
        switchBtn.setOnCheckedChangeListener(this);
        Logger.i("VSimSwitchBtnFragment", "setSwitchState() end,SwitchState:" + mTempSwitchStatus);
    }
}
