/*
 * Feedback screen: collects a free-text report and an optional contact, checks them, then shows a
 * non-cancelable progress dialog and starts a SubmitThread for this activity. showExceptionDialog
 * builds a FeedBackReq from the account id, base info, GPS, Wi-Fi SSID and the saved text, sends
 * it, and posts the resulting code to the handler as a message. The fields content, contactInfo
 * and feedbackType carry state from the click to the request. disposeLoggingOut and
 * isNoVsimInitError close the progress dialog and the screen. Pressing back while text is entered
 * opens a confirm dialog wired to SubmitDialogListener.
 */
package com.huawei.skytone.setting.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.cloudwifi.component.dialog.ConfirmDialog;
import com.huawei.cloudwifi.component.dialog.CustomDialog;
import com.huawei.cloudwifi.component.dialog.DialogParams;
import com.huawei.cloudwifi.logic.ServerConfig;
import com.huawei.cloudwifi.logic.account.AccountInfo;
import com.huawei.cloudwifi.logic.wifis.util.WifiUtil;
import com.huawei.cloudwifi.servermgr.BaseInfoManager;
import com.huawei.cloudwifi.servermgr.ResponseUtil;
import com.huawei.cloudwifi.servermgr.ServerRequest;
import com.huawei.cloudwifi.ui.more.feedback.FeedBackReq;
import com.huawei.cloudwifi.util.NetworkUtil;
import com.huawei.cloudwifi.util.gps.GPS;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;

import org.json.JSONObject;

/**
 * 反馈界面
 */
public class UiFeedBackActivity extends UiBaseActivity implements View.OnClickListener {
    /**
     * TAG
     */
    private static final String TAG = "UiFeedBackActivity";

    /**
     * 主线程Handler
     */
    private final Handler handler = new FeedbackHandler(this);

    /*
     * 反馈文本输入框
     */
    EditText feedbackEdit;

    /*
     * 联系方式输入框
     */
    EditText contactEdit;

    /**
     * 反馈请求
     */
    private FeedBackReq feedBackReq;

    /*
     * 正在提交的进度框
     */
    private CustomDialog progressDialog;

    /**
     * Title
     */
    private TextView titleText;
    /*
     * 输入的反馈文本
     */
    private String content = "";
    /*
     * 反馈问题类型
     */
    private int feedbackType = -1;
    /*
     * 联系方式
     */
    private String contactInfo = "";
    /*
     * 提交按钮
     */
    Button submitButton;

    /**
     * 进度框的按键监听
     */
    private static DialogInterface.OnKeyListener showVersionTip() {
        // A new BackKeyListener is made on each call; its only use here is as the progress
        // dialog's key listener.
        return new BackKeyListener();
    }

    /*
     * 返回时反馈内容未提交的确认框
     */
    ConfirmDialog submitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        HwLogger.info(TAG, "oncreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_feedback);
        // Hides the soft keyboard from the currently focused view, if any.
        getVsimInitCode();
        // Views are looked up only after setContentView, because findViewById finds nothing before
        // the layout is set.
        hideLoggingOutDialog();
    }

    /**
     * 显示Toast提示
     */
    private void showVSimInitExceptionDialog(int res) {
        Toast.makeText(this, getResources().getString(res), Toast.LENGTH_SHORT).show();
    }

    /**
     * 把结果码发送给handler
     */
    private void sendHandlerMessage(String resultCode) {
        // The result code is carried only in obj; what and the arg fields keep their defaults.
        Message message = new Message();
        message.obj = resultCode;
        handler.sendMessage(message);
    }

    /**
     * 关闭提交进度框
     */
    final void disposeLoggingOut() {
        HwLogger.info(TAG, "mProgressDialog");
        // progressDialog stays null if the progress dialog was never shown, for example when the
        // screen was already finishing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 启动线程提交反馈
     */
    private void showLoggingOutDialog() {
        HwLogger.info(TAG, "feedback ");
        // A new thread is started on every valid submit tap; onClick shows the progress dialog
        // before calling this.
        Thread thread = new SubmitThread(this);
        thread.start();
    }

    /**
     * 关闭当前界面
     */
    final void isNoVsimInitError() {
        // 如果当前界面已在关闭，则不再处理
        if (isFinishing()) {
            // Repeated calls after the first finish() return here without effect.
            return;
        }
        this.finish();
    }

    /**
     * 隐藏输入法
     */
    private void getVsimInitCode() {
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // When no view has focus or the service is unavailable, nothing is hidden.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 读取反馈内容和联系方式
     */
    private void createLoggingOutKeyListener() {
        // If a view is missing, the matching field keeps its last value, which starts as the empty
        // string.
        if (feedbackEdit != null) {
            content = feedbackEdit.getText().toString();
        }
        if (contactEdit != null) {
            contactInfo = contactEdit.getText().toString();
        }
    }

    /**
     * 初始化界面控件
     */
    private void hideLoggingOutDialog() {
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(getResources().getString(R.string.setting_feedback_text));
        submitButton = (Button) findViewById(R.id.feedback_submit);
        submitButton.setOnClickListener(this);
        submitButton.setClickable(true);
        // Every request sent from this screen carries type 0; onDestroy resets the field to -1.
        feedbackType = 0;
        contactEdit = (EditText) findViewById(R.id.contactText);
        // The cursor starts hidden in both boxes; ContactTouchListener and ContentTouchListener
        // get this activity so they can act on it.
        contactEdit.setCursorVisible(false);
        contactEdit.setOnTouchListener(new ContactTouchListener(this));
        feedbackEdit = (EditText) findViewById(R.id.editText);
        feedbackEdit.setCursorVisible(false);
        feedbackEdit.setOnTouchListener(new ContentTouchListener(this));
    }

    /**
     * 发送反馈请求
     */
    final void showExceptionDialog() {
        HwLogger.info(TAG, "sendFeedbackRequest type\uff1a " + feedbackType);
        String accessToken = AccountInfo.getAid();
        // With no account id, no request is made and the code "100003" is posted straight away.
        if (TextUtils.isEmpty(accessToken)) {
            HwLogger.info(TAG, "<an> feedback aid is null.");
            sendHandlerMessage("100003");
        } else {
            feedBackReq = new FeedBackReq();
            feedBackReq.setBase(BaseInfoManager.getInstance().getBaseInfo());
            feedBackReq.setType(feedbackType);
            GPS gps = new GPS();
            feedBackReq.setGps(gps);
            feedBackReq.setClientType(1);
            feedBackReq.setAID(accessToken);
            // SSID, content and contact are set only when non-empty, so absent values are left
            // unset on the request.
            if (!TextUtils.isEmpty(WifiUtil.getSsid())) {
                feedBackReq.setSsID(WifiUtil.getSsid());
            }
            if (!TextUtils.isEmpty(content)) {
                feedBackReq.setContent(content);
            }
            if (!TextUtils.isEmpty(contactInfo)) {
                feedBackReq.setConInfo(contactInfo);
            }
            String sendResult = "100003";
            try {
                ServerRequest request = new ServerRequest("feedBackReq", ServerConfig.SERVER_URL, feedBackReq);
                // setSync(true) asks for a synchronous send, so the response string is read back
                // on this line's thread before the code is posted.
                request.setSync(true);
                request.setTimeout(999);
                String sendResultStr = BaseInfoManager.getInstance().sendRequest(request);
                // An empty response keeps "100003", and a JSON body with no resultCode also yields
                // "100003".
                if (!TextUtils.isEmpty(sendResultStr)) {
                    JSONObject jsonObject = new JSONObject(sendResultStr);
                    sendResult = ResponseUtil.getString(jsonObject, "resultCode", "100003");
                }
            } catch (Exception e) {
                // Any failure, including a JSON parse error, is reported as "100003", so each call
                // with an account id posts exactly one message.
                sendResult = "100003";
                HwLogger.error(TAG, "Exception:" + e.toString());
            }
            sendHandlerMessage(sendResult);
        }
    }

    /**
     * 显示提交中的进度框
     */
    private void showExceptionProgressDialog() {
        HwLogger.info(TAG, "showNoNewVersionDialog");
        // The dialog is skipped once the activity is finishing or destroyed, so that no dialog is
        // shown for a dead window.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        DialogParams params = new DialogParams();
        params.setMessage(getString(R.string.submit_content));
        params.setType(-1);
        // The dialog cannot be cancelled in the normal way; the key listener set below decides how
        // keys are handled.
        params.setCancelable(false);
        // Kept in a field so that disposeLoggingOut and onDestroy can dismiss it later.
        progressDialog = new CustomDialog(params, this);
        progressDialog.setOnKeyListener(showVersionTip());
        progressDialog.show();
    }

    /**
     * 显示返回确认框
     */
    private void dismissVSimInitExceptionDialog() {
        HwLogger.info(TAG, "ShowSubmitDialog");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        DialogParams params = new DialogParams();
        params.setMessage(getString(R.string.feedback_submitdialog_content));
        params.setPositiveText(R.string.feedback_submitdialog_sure);
        params.setNegativeText(R.string.feedback_submitdialog_cancel);
        params.setType(-1);
        params.setCancelable(false);
        // Kept in a field so that onDestroy can dismiss it.
        submitDialog = new ConfirmDialog(params, this);
        submitDialog.setButtonListener(new SubmitDialogListener(this));
        submitDialog.show();
    }

    /**
     * 提交反馈信息
     */
    @Override
    public void onClick(View v) {
        HwLogger.info(TAG, "onClick");
        switch (v.getId()) {
            case R.id.feedback_submit:
                boolean netIsEnable = NetworkUtil.isNetworkAvailable();
                if (!netIsEnable) {
                    // With no network, only a toast is shown and nothing is read or sent.
                    showVSimInitExceptionDialog(R.string.net_work_not_connected);
                    break;
                }
                createLoggingOutKeyListener();
                // The contact limit is 70 characters: a 70-character contact passes and a
                // 71-character one is rejected with a toast.
                if (!TextUtils.isEmpty(contactInfo) && contactInfo.length() > 70) {
                    showVSimInitExceptionDialog(R.string.feedback_overrun);
                    break;
                }
                if (TextUtils.isEmpty(content)) {
                    showVSimInitExceptionDialog(R.string.select_null);
                    break;
                }
                // Long text is cut rather than rejected: 85 characters become the first 70, and
                // exactly 70 stays unchanged.
                if (!TextUtils.isEmpty(content)) {
                    try {
                        if (content.length() >= 70) {
                            content = content.substring(0, 70);
                        }
                    } catch (Exception e) {
                        HwLogger.error(TAG, "Exception: " + e.getMessage());
                    }
                }
                // The progress dialog is shown before the submit thread starts, so it is already
                // up when a result arrives.
                showExceptionProgressDialog();
                showLoggingOutDialog();
                break;
            case R.id.editText:
                HwLogger.info(TAG, "R.id.editText");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        HwLogger.info(TAG, "feedback onDestroy");
        // Both dialogs are dismissed here so that neither stays attached to the destroyed
        // activity.
        if (submitDialog != null) {
            submitDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        feedbackType = -1;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean processed;
        // Only the first back press (repeat count 0) with non-empty feedback text is consumed, by
        // opening the confirm dialog; in every other case the default handling runs, which
        // normally closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && feedbackEdit != null
                && !TextUtils.isEmpty(feedbackEdit.getText().toString())) {
            dismissVSimInitExceptionDialog();
            processed = true;
        } else {
            processed = super.onKeyDown(keyCode, event);
        }
        return processed;
    }

    @Override
    protected void onPause() {
        HwLogger.info(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        HwLogger.info(TAG, "onResume");
        super.onResume();
    }
}
