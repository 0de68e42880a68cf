/*
 * Checks the security-phone binding state through HWAccountSDKMgr and reports an int result to an
 * IHwSecurityPhoneRequest. queryBindSecurityPhone moves the SDK callback onto the main looper; a
 * raw result of 3 opens a dialog instead of reporting, and every other result is mapped by
 * convertResult with isDialog false. The dialog reports a fixed 2 on dismiss or on its key action,
 * and its positive button starts bindPhone, whose result is mapped with isDialog true. Query
 * results map to 4 to 7, bind results to 1 to 3, unknown codes to 0.
 */
package com.huawei.hiskytone.logic.wlan;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.huawei.cloudwifi.report.records.RecordConnPerpareMgr;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.HWAccountBindPhoneCallback;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.HWAccountSDKMgr;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 华为安全手机号绑定提示
 */
public class HwSecurityPhoneMgr {
    /**
     * Created at class load; getInstance always returns this one object.
     */
    private static final HwSecurityPhoneMgr INSTANCE = new HwSecurityPhoneMgr();
    private static final String TAG = "HwSecurityPhoneMgr";

    /**
     * HwSecurityPhoneMgr单例
     */
    public static HwSecurityPhoneMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 查询安全手机号绑定情况
     * @param request 请求的回调函数
     */
    public void queryBindSecurityPhone(final IHwSecurityPhoneRequest request) {
        HWAccountSDKMgr.getInstance().queryBindPhone(new HWAccountBindPhoneCallback() {

            @Override
            public void onHWAccountBindPhone(final int result, final String accountName) {
                // Posting to the main looper runs the dialog creation and request.onResult on the
                // main thread, whichever thread delivered the SDK callback.
                new Handler(ContextUtils.getContext().getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        Logger.i(TAG, "queryBindSecurityPhone onHWAccountBindPhone result:" + result);
                        // 结果为3时弹窗提示绑定安全手机号
                        if (result == 3) {
                            // Result 3 is not reported here; the outcome comes later from the
                            // dialog's dismiss, key or bind callback. The dialog opens even with a
                            // null request, but then reports nothing.
                            showBindSecurityPhoneTipDlg(request, accountName);
                        } else if (request != null) {
                            request.onResult(convertResult(result, false), accountName);
                        }
                    }
                });
            }
        });
    }

    /**
     * 安全手机号结果转换<br>
     * @param result
     *            安全手机号结果
     * @param isDialog
     *            有无弹窗
     * @return 登录模块的安全手机错误码
     */
    private int convertResult(final int result, final boolean isDialog) {
        // Stays 0 for unknown results and for result 0 when isDialog is true. Example: result 2
        // gives 6 on the query path and 2 on the dialog path.
        int stateResult = 0;
        // Called before the switch, so it runs for every result, known or not.
        RecordConnPerpareMgr.recordCheckPhoneTime();
        switch (result) {
            case 0:
                if (!isDialog) {
                    stateResult = 4;
                }
            // Result 0 records no connect-prepare result, unlike 1 to 3.
            break;

            case 1:
                stateResult = isDialog ? 1 : 5;
                RecordConnPerpareMgr.recordConnectPrepareResult(true, "SC_20002");
            break;

            case 2:
                stateResult = isDialog ? 2 : 6;
                RecordConnPerpareMgr.recordConnectPrepareResult(true, "SC_00001");
            break;

            case 3:
                stateResult = isDialog ? 3 : 7;
                RecordConnPerpareMgr.recordConnectPrepareResult(true, "SC_20001");
            break;

            default:
            break;
        }
        return stateResult;
    }

    /**
     * 提醒绑定安全手机弹窗
     * @param request  请求的回调
     * @param accountName 回调返回的帐号信息
     */
    private void showBindSecurityPhoneTipDlg(final IHwSecurityPhoneRequest request,
                                             final String accountName) {
        // The dialog is built on the top activity from BaseActivity, on the main thread reached
        // through the post above.
        SimpleDialog dialog = new SimpleDialog(BaseActivity.getTopActivity())
                .setMessage(ResUtils.getString(R.string.skytone_wlan_verify_phone2))
                .setTitle(ResUtils.getString(R.string.skytone_wlan_verify_phone))
                .setPositive(ResUtils.getString(R.string.oiis_btn_next_step));
        dialog.setOnDismiss(buildDismissAction(request, accountName));
        // The key action calls super.onAction but ignores its value and always returns true.
        dialog.setOnKeyAction(new BaseDialog.OnAction() {
            @Override
            public boolean onAction() {
                super.onAction();
                if (request != null) {
                    Logger.i(TAG, "onKey onDismiss");
                    // Reports a fixed 2 rather than a converted code, the same value
                    // buildDismissAction sends.
                    request.onResult(2, accountName);
                }

                return true;
            }
        });

        dialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean onAction() {
                // This callback is not posted to the main looper, unlike the query path, so
                // onResult runs on whichever thread invokes it.
                HWAccountSDKMgr.getInstance().bindPhone(new HWAccountBindPhoneCallback() {

                    @Override
                    public void onHWAccountBindPhone(final int result, final String accountName) {
                        if (request != null) {
                            Logger.i(TAG, "bind onHWAccountBindPhone result:" + result);
                            request.onResult(convertResult(result, true), accountName);
                        }
                    }
                });

                // Returns the value from super.onAction, unlike the key action, which always
                // returns true.
                return super.onAction();
            }
        });

        dialog.show();

    }

    @NonNull
    private static Action0 buildDismissAction(final IHwSecurityPhoneRequest request,
            final String accountName) {
        // Installed as the dialog's dismiss action; with a null request nothing is reported.
        return new Action0() {
            @Override
            public void call() {
                if (request != null) {
                    Logger.i(TAG, "showBindSecurityPhoneTipDlg onDismiss");
                    request.onResult(2, accountName);
                }
            }
        };

    }

    /**
     * 安全手机号请求接口
     */
    public interface IHwSecurityPhoneRequest {
        /**
         * 查询绑定安全手机结果回调  <br>
         * @param result
         *            返回的码
         * @param accountName
         *            回调返回的帐号信息
         */
        void onResult(final int result, final String accountName);
    }
}
