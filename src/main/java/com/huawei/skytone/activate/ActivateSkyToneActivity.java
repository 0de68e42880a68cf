/*
 * Hosts a three-step activation flow: each step is a BaseStepFragment swapped into step_content. A
 * presenter built in onCreate drives the service calls, and their results come back through the
 * ActivateView callbacks. Those callbacks pick the next fragment from the error and result codes.
 * A signed agreement goes back to the presenter, the skip-bind-card answer opens the bind card
 * step, a bound card opens VSim activation, and activation ends on a success or failure page. The
 * activity registers itself with ActivateActivityHolder and NotifyManager for its lifetime and
 * keeps its step index across recreation. It also tracks a loading dialog, a missing-payment-app
 * dialog and a request id exposed through getters.
 */
package com.huawei.skytone.activate;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.vsim.VsimManager;
import com.huawei.cloudwifi.component.dialog.DialogParams;
import com.huawei.cloudwifi.component.dialog.CustomDialog;
import com.huawei.cloudwifi.util.ToastUtil;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.activate.fragment.ActivateFailFragment;
import com.huawei.skytone.activate.fragment.ActivateSuccessFragment;
import com.huawei.skytone.activate.fragment.ActivateVsimFragment;
import com.huawei.skytone.activate.fragment.AgreementFragment;
import com.huawei.skytone.activate.fragment.BaseStepFragment;
import com.huawei.skytone.activate.fragment.BindCardFailFragment;
import com.huawei.skytone.activate.fragment.BindCardFragment;
import com.huawei.skytone.activate.presenter.ActivateActivityHolder;
import com.huawei.skytone.activate.presenter.ActivatePresenter;
import com.huawei.skytone.activate.presenter.ActivatePresenterImpl;
import com.huawei.skytone.activate.presenter.ActivateResultHandler;
import com.huawei.skytone.activate.presenter.ActivateView;
import com.huawei.skytone.activate.util.ActivateErrorCodes;
import com.huawei.skytone.activate.util.ActivateLog;
import com.huawei.skytone.notify.jump.NotifyJumpUtil;
import com.huawei.skytone.notify.manager.NotifyManager;
import com.huawei.skytone.user.SkytoneUserManager;

import java.util.UUID;

public class ActivateSkyToneActivity extends UiBaseActivity implements ActivateView {
    private static final String TAG = "ActivateSkyToneActivity";

    /**
     * Indexed by step position, in parallel with stepIconsFinished and stepIndicators; all three
     * hold three entries, so updateStepIndicators indexes them with the same i.
     */
    private static final int[] stepIconsUnfinished = {
            R.drawable.icon_step1,
            R.drawable.icon_step2,
            R.drawable.icon_step3,
    };

    private static final int[] stepIconsFinished = {
            R.drawable.icon_step1_finished,
            R.drawable.icon_step2_finished,
            R.drawable.icon_step3_finished,
    };

    /**
     * Zero-based index of the current step, restored from the saved state in onCreate. At index 1,
     * back returns to the agreement page.
     */
    private int stepIndex = 0;
    private ActivatePresenter presenter;
    private final ImageView[] stepIndicators = new ImageView[3];
    private CustomDialog loadingDialog;
    /**
     * Null until generateRequestId runs, and reset to null when VSim activation fails.
     */
    private String requestId;
    /**
     * Created on first need and reused afterwards; dismissed in onDestroy.
     */
    private AlertDialog notInstallDialog;

    final void dismissNotInstallDialog() {
        if (null != notInstallDialog) {
            notInstallDialog.dismiss();
        }
    }

    /**
     * Must run after setContentView. Any indicator missing from the layout stays null and is
     * skipped by updateStepIndicators.
     */
    private void initViews() {
        TextView textView = (TextView) findViewById(R.id.step_title);
        if (textView != null) {
            textView.setText(R.string.oiis_open_title);
        }

        textView = (TextView) findViewById(R.id.tv_step2);
        if (textView != null) {
            textView.setText(R.string.oiis_step2_title_open);
        }

        stepIndicators[0] = (ImageView) findViewById(R.id.step_indicator_1_img);
        stepIndicators[1] = (ImageView) findViewById(R.id.step_indicator_2_img);
        stepIndicators[2] = (ImageView) findViewById(R.id.step_indicator_3_img);
    }


    private void showNotInstallPayDialog() {
        // No dialog is built or shown for a window that is closing.
        if (isFinishing() || isDestroyed()) {
            ActivateLog.info(TAG, "showNotInstallPayDialog, activity is finishing.");
            return;
        }

        if (null == notInstallDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.oiis_query_bind_uninstall_payapp);
            builder.setNeutralButton(R.string.ok_iknow, new NotInstallDialogClickListener(this));
            notInstallDialog = builder.create();
        }
        notInstallDialog.show();
    }

    /**
     * The field is nulled after dismissing, so a second call does nothing.
     */
    public void dismissLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Each call builds a new non-cancelable dialog with the given message resource and stores it;
     * dismissLoadingDialog closes whichever one was stored last.
     */
    public void showLoadingDialog(int resId) {

        DialogParams loadingDialogParams = new DialogParams();
        loadingDialogParams.setMessageRes(resId);
        loadingDialogParams.setDialogType(-1);
        loadingDialogParams.setCancelable(false);
        loadingDialog = new CustomDialog(loadingDialogParams, this);
        loadingDialog.showDialog();
    }

    /**
     * 开启VSim返回
     * @param Err
     * @param Rst
     */
    @Override
    synchronized public void dealActivateVSim(int Err, int Rst) {
        ActivateLog.info(TAG, "Enter dealActivateVSim, Err: " + Err + ", Rst: " + Rst);
        dismissLoadingDialog();

        // Err 0 marks the user activated and shows the success page. Any other Err marks the user
        // not activated, drops the request id, and passes Rst to the failure page under
        // fail_key_code.
        if (Err == 0) {
            SkytoneUserManager.getInstance().setActivated(true);
            ActivateSuccessFragment finalStep = new ActivateSuccessFragment();
            showFragment(finalStep);
        } else {
            SkytoneUserManager.getInstance().setActivated(false);
            requestId = null;
            ActivateFailFragment failure = new ActivateFailFragment();
            Bundle args = new Bundle();
            args.putInt("fail_key_code", Rst);
            failure.setArguments(args);
            showFragment(failure);
        }
    }

    /**
     * 是否免绑卡返回
     * @param Err
     * @param Rst
     */
    @Override
    public void dealQuerySkipBindCard(int Err, boolean Rst) {
        ActivateLog.info(TAG, "Enter dealQuerySkipBindCard, Err: " + Err+", Rst: " + Rst);
        dismissLoadingDialog();
        // Err is logged but not checked: the bind card step always opens, and
        // BindCardFragment_isskip tells it whether binding may be skipped.
        BindCardFragment step = new BindCardFragment();
        Bundle args = new Bundle();
        args.putBoolean("BindCardFragment_isskip", Rst);
        step.setArguments(args);
        showFragment(step);
    }

    /**
     * 绑卡返回
     * @param Err
     * @param Rst
     * @param errorMsg
     */
    @Override
    public void dealBindCard(int Err, boolean Rst, String errorMsg) {
        ActivateLog.info(TAG, "Enter dealBindCard, Err: " + Err + ", Rst: " + Rst);
        // On error, Rst true means the payment app is missing and shows the dialog, while Rst
        // false shows the failure page with errorMsg. Unlike the other callbacks, this one does
        // not dismiss the loading dialog.
        if (Err == 0) {
            ActivateVsimFragment step = new ActivateVsimFragment();
            showFragment(step);
        } else {
            // 未安装支付服务
            if (Rst) {
                showNotInstallPayDialog();
            } else {
                BindCardFailFragment step = new BindCardFailFragment();
                Bundle args = new Bundle();
                args.putString("BindCardFailFragment_error", errorMsg);
                step.setArguments(args);
                showFragment(step);
            }
        }
    }

    public void showFragment(BaseStepFragment fragment) {
        // Skips the transaction when the activity is closing, since a replace on a finished
        // activity has nowhere to show.
        if (isFinishing() || isDestroyed()) {
            ActivateLog.info(TAG, "showFragment, activity is finishing.");
            return;
        }
        View stepContent = findViewById(R.id.step_content);
        // Without the container there is nothing to replace into, so the step is dropped.
        if (null == stepContent) {
            ActivateLog.info(TAG, "showFragment, activity is finishing.");
            return;
        }
        // commitAllowingStateLoss lets a result callback that arrives after onSaveInstanceState
        // still switch the step instead of throwing.
        getFragmentManager().beginTransaction()
                .replace(R.id.step_content, fragment)
                .commitAllowingStateLoss();
    }

    public ActivatePresenter getPresenter() {
        return presenter;
    }

    /**
     * Every indicator at or before index shows the finished icon and the rest show the unfinished
     * one. For example, index 1 marks steps one and two finished and leaves step three unfinished.
     */
    public void updateStepIndicators(int index) {
        stepIndex = index;
        for (int i = 0; i < stepIndicators.length; i++) {
            if (null != stepIndicators[i]) {
                if (i <= stepIndex) {
                    stepIndicators[i].setImageResource(stepIconsFinished[i]);
                } else {
                    stepIndicators[i].setImageResource(stepIconsUnfinished[i]);
                }
            }
        }
    }

    @Override
    public void dealDeviceAgreement(int Err, int Rst){
        ActivateLog.info(TAG, "Enter dealDeviceAgreement, Err: " + Err+", Rst: " + Rst);
        // Err 0 hands control back to the presenter and leaves the loading dialog open for the
        // next call. Otherwise the dialog is closed and Rst is mapped to an error tip shown as a
        // toast.
        if(Err == 0){
            //协议签署成功
            presenter.onAgreementSigned();
            return;
        }
        dismissLoadingDialog();
        ToastUtil.showToast(ActivateErrorCodes.getErrorTip(Rst));
    }

    public String generateRequestId() {
        // Each call stores a new random UUID, and getRequestId returns it until the next call or
        // an activation failure clears it.
        requestId = UUID.randomUUID().toString();
        return requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivateLog.info(TAG, "Enter onCreate");
        // Set before super.onCreate and cleared in onDestroy, so the holder points at this
        // activity for its whole life.
        ActivateActivityHolder.setActivity(this);
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        setContentView(R.layout.oiis_layout);
        // Built before any step fragment is shown, so the presenter exists by the time a step is
        // on screen.
        presenter = new ActivatePresenterImpl(VsimManager.getInstance().getVsimService(),
                new ActivateResultHandler(this, this));
        initViews();
        // On recreation the fragment manager restores the step that was shown, so only the
        // indicators are redrawn from the saved index; a fresh start opens the agreement step
        // instead.
        if (null != savedInstanceState) {
            stepIndex = savedInstanceState.getInt("step_index", stepIndex);
            updateStepIndicators(stepIndex);
        } else {
            BaseStepFragment step = new AgreementFragment();
            showFragment(step);
        }
        /*注册notify接收监听*/
        NotifyManager.register();
    }

    @Override
    protected void onDestroy() {
        ActivateLog.info(TAG, "Enter onDestroy");
        ActivateActivityHolder.setActivity(null);
        super.onDestroy();

        // Both dialogs are closed so neither outlives the activity window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        dismissNotInstallDialog();

        /*注销notify接收监听*/
        NotifyManager.unregister();
    }

    /**
     * 第一步时按返回键重新显示第一步页面
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back at step index 1 shows the agreement page again instead of leaving. The step_content
        // check skips this when the layout is gone.
        if (keyCode == KeyEvent.KEYCODE_BACK && 1 == stepIndex
                && null != findViewById(R.id.step_content)) {
            AgreementFragment fragment = new AgreementFragment();
            showFragment(fragment);
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*判断跳转*/
        NotifyJumpUtil.checkJump(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key to redraw the indicators.
        outState.putInt("step_index", stepIndex);
    }
}
