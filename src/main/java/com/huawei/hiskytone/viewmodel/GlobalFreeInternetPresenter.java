/*
 * Sends the free-data switch report and turns the reply into a Promise<Boolean>. requestReport
 * picks service id 1 when the view model says the switch is on, and 2 otherwise, then hands a
 * listener to the VSim API. If the report_succ field of the reply is the string true, the listener
 * flips the stored switch value and updates follow status, notification receiving and analytics
 * before completing with true. Every other outcome completes with false.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.IntelliAssistantReportBean;
import com.huawei.hiskytone.logic.FocusPublicUserFlow;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.account.welcome.utils.FreeAgreementChecker;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.hms.HmsService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免流量开关上报请求处理类
 */
public class GlobalFreeInternetPresenter {

    private static final String TAG = "GlobalFreeInternetPresenter";

    private final GlobalFreeInternetViewModel viewModel;

    /**
     * 构造函数
     *
     * @param viewModel viewModel
     */
    public GlobalFreeInternetPresenter(GlobalFreeInternetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 请求上报该用户是否免流量.
     *
     * @return promise true:上报成功 false:上报失败
     */
    public Promise<Boolean> requestReport() {
        Promise<Boolean> promise = new Promise<>();
        int serviceid = (viewModel.isFreeInternetEnabled()) ? 1 : 2;
        int value = VSimManager2.getApi().reportFreeAgreement(serviceid, 2,
                createReportListener(promise));
        // A non-zero return completes the promise with false right away. Every path completes with
        // code 0, so callers read the outcome from the Boolean.
        if (value != 0) {
            promise.complete(0, false);
        }

        return promise;
    }

    private static ResultCallback8<String> createReportListener(Promise promise) {
        return new ResultCallback8<String>() {
            @Override
            public void onResult(String object2) {
                handleReportResponse(object2);
            }

            public void handleReportResponse(String object2) {
                if (StringUtils.isEmpty7(object2)) {
                    promise.complete(0, false);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(object2);
                    String reportResult = jsonObject.optString("report_succ");
                    if ("true".equals(reportResult)) {
                        Logger.info(TAG, "report success");
                        // 暂存未修改前 开关值
                        int availableStatus = SkytoneSpManager.getFreeAgreementStatus();
                        // 开关值取反，取值 1 -- 2 、 其他 -- 1
                        int statusNew = (availableStatus == 1) ? 2 : 1;
                        // Example: a stored value of 1 becomes 2, giving follow status 0,
                        // notifications off and activityChecked 0. Any other stored value becomes
                        // 1, giving 1, on and 1.
                        FreeAgreementChecker.setAllowFreeAgreement(statusNew);
                        // 智能助手关注状态
                        int status = (statusNew == 1) ? 1 : 0;
                        Logger.info(TAG, "get flowStatus:" + status);
                        FocusPublicUserFlow.getInstance().setFollowStatus(status);
                        Hive.INST.route(HmsService.class).setReceiveNotifyMsg(statusNew == 1);
                        // Resets the stored report status to 0, and only on this success path.
                        SkytoneSpManager.setReportFreeAgreementStatus(0);
                        promise.complete(0, true);
                        HiAnalyticsReport.getInstance()
                            .onEvent(new IntelliAssistantReportBean()
                                .setActivityChecked(availableStatus == 1 ? 0 : 1));
                    } else {
                        Logger.info(TAG, "report failed");
                        promise.complete(0, false);
                    }
                } catch (JSONException e) {
                    // Malformed JSON completes with false, the same as an empty reply or a
                    // timeout.
                    promise.complete(0, false);
                    Logger.info(TAG, "get report result failed");
                }
            }

            @Override
            public void onTimeout() {
                Logger.info(TAG, "onTimeout");
                promise.complete(0, false);
            }
        };
    }

}
