/*
 * Decides whether automatic execution on arrival applies to a product, and in which country, by
 * combining a gateway switch, a server-side ArrivalExecuteStatus, the current view status and
 * lists of Coverage entries. getArrivalExecuteStatus fetches the status, using isProductSupported
 * as a gate. getExecCountry and isCoveredByArrival then test that status against coverages through
 * the nested CoverageChecker, which decides between full and partial coverage. ArrivalExecuteAsync
 * runs the fetch on GlobalExecutor and sends the on/off setting through OrderService. When the
 * server accepts that setting, it is reported through OrderManageReport. All state is read fresh
 * from the service singletons on each call, and nothing is cached here.
 */
package com.huawei.hiskytone.controller.impl.recordautoexec;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.facade.message.ArrivalExecuteStatusRsp;
import com.huawei.hiskytone.facade.message.OverwriteRsp;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hms.network.networkkit.api.OrderService;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;

/**
 * 到达执行 能力层
 *
 */
public abstract class ArrivalOrderAutoExec {

    private static final String TAG = "ArrivalOrderAutoExec";
    /**
     * MCC value with two roles: a lone "000" in a partial-coverage MCC list counts as full
     * coverage, and getExecCountry puts it in the CountryInfo it builds for full coverage.
     */
    public static final String ALL_MCC = "000";

    /**
     * The constructor is private and every member is static, so the class is never instantiated.
     */
    private ArrivalOrderAutoExec() {

    }

    /**
     * Returns null for any of three failures: the product check fails, the service gives no
     * response, or the response code is not 0; callers cannot tell these apart.
     */
    @Nullable
    public static ArrivalExecuteStatus getArrivalExecuteStatus(int productId,
        String supportCurrentVsim, boolean isGateWayQuerySupportState) {
        // productId is passed to isProductSupported, which tests it only for being non-zero after
        // the gateway switch check.
        if (!isProductSupported(productId)) {
            Logger.warn(TAG, "getArrivalExecuteStatus failed: Product ArrivalExeState : no support.");
            return null;
        }

        // This is a synchronous service call; ArrivalExecuteAsync wraps this method so it can run
        // off the caller's thread.
        ArrivalExecuteStatusRsp rsp = SkytoneRequestService.get()
                .w(supportCurrentVsim, isGateWayQuerySupportState);
        if (rsp == null) {
            Logger.warn(TAG, "getArrivalExecuteStatus failed: ArrivalExecuteStatusRsp is null.");
            return null;
        }

        int code = rsp.getCode();
        if (code != 0) {
            Logger.warn(TAG, "getArrivalExecuteStatus failed: ArrivalExecuteStatusRsp code:" + code);
            return null;
        }
        Logger.warn(TAG, "getArrivalExecuteStatus success.");
        return rsp.getArrivalExecuteStatus();
    }

    /**
     * A null result means the status was null, the coverages were empty, or none of the status
     * MCCs matched a coverage country.
     */
    public static Coverage.CountryInfo getExecCountry(ArrivalExecuteStatus arrivalExecuteStatus,
        List<Coverage> coverages, String country) {
        if (arrivalExecuteStatus == null) {
            Logger.info(TAG, "getExecCountry failed: ArrivalExecuteStatus is null.");
            return null;
        }
        if (CollectionUtils.isEmpty(coverages)) {
            Logger.info(TAG, "getExecCountry failed: coverages is null.");
            return null;
        }
        // For full coverage no lookup is done; the result carries only the caller's country and
        // ALL_MCC, with every other field null.
        if (CoverageChecker.isCoverageAll(arrivalExecuteStatus)) {
            Logger.info(TAG, "getExecCountry success: all coverages.");
            // 全覆盖返回国家MCC为ALL_MCC,其他国家字段全为null的Coverage.CountryInfo
            return new Coverage.CountryInfo(country, ALL_MCC, null, null, null, null, null);
        }
        Logger.info(TAG, "getExecCountry success.");
        // Under partial coverage, the first match wins, taken in the status MCC list order. For
        // example, with MCC list ["460","310"], a country with MCC 310 is returned only when no
        // coverage lists 460.
        return CoverageChecker.findCoverageByMcc(arrivalExecuteStatus.getMccList(), coverages);
    }

    public static boolean isCoveredByArrival(String curMcc, ArrivalExecuteStatus arrivalExecuteStatus,
        List<Coverage> coverages) {
        if (arrivalExecuteStatus == null) {
            return false;
        }
        // Requires exactly 1 here, which is stricter than isSupportBySwitchFlag, where any
        // non-zero flag passes.
        if (arrivalExecuteStatus.getSwitchFlag() != 1) {
            return false;
        }
        /*判定覆盖*/
        if (CoverageChecker.isCoverageAll(arrivalExecuteStatus)) { // 全部覆盖
            // Under full coverage the MCC must appear in one of the coverage country lists, so
            // empty coverages mean not covered.
            if (CollectionUtils.isEmpty(coverages)) {
                return false;
            }
            if (CoverageChecker.isInCoverage(curMcc, coverages.toArray(new Coverage[0]))) {
                return true;
            }
            return false;
        } else { // 部分覆盖
            // Under partial coverage the coverages list is ignored and only the status MCC list is
            // consulted.
            if (arrivalExecuteStatus.getMccList() != null
                && arrivalExecuteStatus.getMccList().contains(curMcc)) {
                return true;
            }
            return false;
        }
    }

    /* 判断到达执行灰度开关是否打开 */
    public static boolean isArrivalFlagOn() {
        // Reads the flag from the VSim API, unlike isGreySwitchTurnOn, which queries
        // ServiceGateway; the two switches are separate sources.
        CommonResult<Integer> arrivalExecuteFlag = VSimManager2.getApi().getArrivalExecuteFlag();
        if (arrivalExecuteFlag == null) {
            Logger.warn(TAG, "isGreySwitchOn arrivalExecuteFlag is null");
            return false;
        }
        // Only a data value of exactly 1 counts as on.
        int switchState = arrivalExecuteFlag.getData();
        if (switchState != 1) {
            Logger.info(TAG, "isGreySwitchOn failed,Grey Switch Turn Off,Switch state:" + switchState);
            return false;
        }
        Logger.info(TAG, "isGreySwitchOn success");
        return true;
    }


    /**
     * 判断灰度开关是否打开
     *
     * @return boolean true 开 false 关
     */
    public static boolean isGreySwitchTurnOn() {
        // The service parameters are queried on every call, so repeated checks such as
        // isProductSupported each trigger a new query.
        int switchState =
            ServiceGateway.get().queryServiceParams(true).getArrivalExecute();
        if (switchState != 1) {
            Logger.info(TAG,
                "isGreySwitchTurnOn() failed,Grey Switch Turn Off,Switch state:" + switchState);
            return false;
        }
        Logger.info(TAG, "isGreySwitchTurnOn() success");
        return true;
    }

    public static boolean isImmediateExe(List<Coverage> coverages) {
        if (CollectionUtils.isEmpty(coverages)) {
            Logger.info(TAG, "isImmediateExe false: coverages is null.");
            return false;
        }
        // 仅当视图状态为 8 或 2 时继续判断
        int statusId = ViewStatusTranslator.getInstance().getVSimStatusId();
        // Only view status IDs 8 and 2 proceed; every other ID returns false before any MCC
        // lookup.
        if (statusId != 8 && statusId != 2) {
            Logger.info(TAG, "isImmediateExe false: ViewStatus:" + statusId);
            return false;
        }
        // The value from getAppVersion is used as the current MCC and matched against the coverage
        // country MCCs.
        String curMcc = ClientInfoProvider.get().getAppVersion();
        if (TextUtils.isEmpty(curMcc)) {
            Logger.info(TAG, "isImmediateExe(),curMcc is null");
            return false;
        }

        boolean allCoverage = CoverageChecker
                .isInCoverage(curMcc, coverages.toArray(new Coverage[0]));
        Logger.info(TAG, "isImmediateExe(), All Coverage is:" + allCoverage);
        return allCoverage;
    }

    /**
     * Passes the status switch flag into isProductSupported, so the result also depends on the
     * gateway switch being on.
     */
    public static boolean isSupportByStatus(ArrivalExecuteStatus arrivalExecuteStatus,
        List<Coverage> coverages) {
        if (CollectionUtils.isEmpty(coverages)) {
            Logger.warn(TAG, "isSupportByStatus failed: coverages is null.");
            return false;
        }
        if (arrivalExecuteStatus == null) {
            Logger.warn(TAG, "isSupportByStatus failed: ArrivalExecuteStatus is null.");
            return false;
        }
        return isProductSupported(arrivalExecuteStatus.getSwitchFlag());
    }


    /**
     * The caller supplies the switch state, so unlike isSupportByStatus this method makes no
     * gateway query itself.
     */
    public static boolean isSupportBySwitchFlag(ArrivalExecuteStatus arrivalExecuteStatus,
        List<Coverage> coverages, boolean isSwitchOn) {
        if (!isSwitchOn) {
            return false;
        }
        if (CollectionUtils.isEmpty(coverages)) {
            Logger.warn(TAG, "isSupportByStatus failed: coverages is null.");
            return false;
        }
        if (arrivalExecuteStatus == null) {
            Logger.warn(TAG, "isSupportByStatus failed: ArrivalExecuteStatus is null.");
            return false;
        }
        // Only a flag of 0 is rejected, so a flag of 2 still passes here.
        if (arrivalExecuteStatus.getSwitchFlag() == 0) {
            Logger.info(TAG,
                "isSupportBySwitchFlag() failed,product ArrivalExecute state is no "
                    + "support.");
            return false;
        }
        Logger.info(TAG, "isSupportBySwitchFlag() success.");
        return true;
    }

    /**
     * Shared gate that takes either a product ID or a switch flag; it returns true only when the
     * gateway switch is on and the argument is non-zero.
     */
    public static boolean isProductSupported(int arrivalExecuteStatus) {
        if (!isGreySwitchTurnOn()) {
            Logger.info(TAG, "isSupportBySwitchFlag() failed,Grey Switch Turn Off. ");
            return false;
        }
        if (arrivalExecuteStatus == 0) {
            Logger.info(TAG,
                "isSupportBySwitchFlag() failed,product ArrivalExecute state is no "
                    + "support.");
            return false;
        }
        Logger.info(TAG, "isSupportBySwitchFlag() success.");
        return true;
    }

    public static boolean isSupportExe(List<Coverage> coverages) {
        if (CollectionUtils.isEmpty(coverages)) {
            Logger.debug(TAG, "isSupportExe getCoverages() coverages is null.");
            return false;
        }
        // Execution is allowed only when the view is slave reign or closed.
        ViewStatus view = ViewStatusTranslator.getInstance().getViewStatus();
        if (!ViewStatusUtils.isSlaveReign(view) && !ViewStatusUtils.isClosed(view)) {
            Logger.debug(TAG, "isSupportExe is not slave reign");
            return false;
        }
        String mcc = ClientInfoProvider.get().getAppVersion();
        if (StringUtils3.isEmpty(mcc)) {
            Logger.debug(TAG, "isSupportExe mcc is null");
            return false;
        }
        // Linear scan that returns on the first country whose MCC equals the current one; null
        // country entries are skipped.
        for (Coverage coverage : coverages) {
            List<Coverage.CountryInfo> countryMccs = coverage.getCountries();
            if (CollectionUtils.isEmpty(countryMccs)) {
                continue;
            }
            for (Coverage.CountryInfo countryMcc : countryMccs) {
                if (countryMcc != null && mcc.equals(countryMcc.getMcc())) {
                    Logger.debug(TAG, "isSupportExe true");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only for a non-null status with switch flag exactly 1.
     */
    public static boolean isExecuteEnabled(ArrivalExecuteStatus arrivalExecuteStatus) {
        return arrivalExecuteStatus != null
                && arrivalExecuteStatus.getSwitchFlag() == 1;
    }


    /**
     * Coverage helpers used by the outer methods; the full or partial decision lives here.
     */
    private static class CoverageChecker {
        /* 判断当前国家mcc是否在服务覆盖范围内 */
        public static boolean isInCoverage(String mcc, Coverage[] coverages) {
            if (CollectionUtils.isArrayEmpty(coverages)) {
                Logger.error(TAG, "coverages is empty");
                return false;
            }
            for (Coverage cov : coverages) {
                List<Coverage.CountryInfo> countryMccs = cov.getCountries();
                if (CollectionUtils.isEmpty(countryMccs)) {
                    Logger.error(TAG, "cov.getCountryMccs is null.");
                    continue;
                }
                for (Coverage.CountryInfo countryMcc : countryMccs) {
                    if (countryMcc.getMcc().equals(mcc)) {
                        return true;
                    }
                }
            }
            Logger.info(TAG, "isInCoverage fail.");
            return false;
        }

        /* 从覆盖信息中查找指定的覆盖 */
        public static Coverage.CountryInfo findCoverageByMcc(List<String> mcc, List<Coverage> coverages) {
            for (String curMcc : mcc) {
                if (TextUtils.isEmpty(curMcc)) {
                    continue;
                }
                for (Coverage coverage : coverages) {
                    List<Coverage.CountryInfo> coverageClasses = coverage.getCountries();
                    if (CollectionUtils.isEmpty(coverageClasses)) {
                        continue;
                    }
                    for (Coverage.CountryInfo coverageClass : coverageClasses) {
                        if (coverageClass != null && curMcc.equals(coverageClass.getMcc())) {
                            return coverageClass;
                        }
                    }
                }
            }
            return null;
        }


        /**
         * Worked cases: coverage 1 gives true. Coverage 0 with ["460","310"] gives true because
         * more than one MCC is listed. Coverage 0 with ["000"] gives true, with ["460"] false.
         * Coverage 0 with an empty list, or any other coverage value, logs the warning and gives
         * false.
         */
        private static boolean hasAllCoverage(ArrivalExecuteStatus arrivalExecuteStatus) {
            int coverage = arrivalExecuteStatus.getCoverage();
            // coverage == 1表示 全覆盖，coverage == 0  表示 部分覆盖
            if (coverage == 1) { // 全部覆盖
                return true;
            } else if (coverage == 0) { // 部分覆盖
                List<String> coveredMcc = arrivalExecuteStatus.getMccList();
                int mccSize = coveredMcc.size();
                if (mccSize > 1) {
                    return true;
                }
                if (mccSize == 1) {
                    // A single-entry list returns directly, so the warning below is not logged for
                    // it.
                    return ALL_MCC.equals(coveredMcc.get(0));
                }
            }
            Logger.warn(TAG, "isCoverageAll() false: coverage is part,but Mcc list is empty.");
            return false;
        }

        static boolean isCoverageAll(ArrivalExecuteStatus arrivalExecuteStatus) {
            return hasAllCoverage(arrivalExecuteStatus);
        }
    }

    public static class ArrivalExecuteAsync {
        /**
         * query arrival status every time
         */
        public static AsyncTasks<ArrivalExecuteStatus> getArrivalExecuteStatusAsync(int productId,
            String supportCurrentVsim, boolean isGateWayQuerySupportState) {
            // Each call submits a new fetch to GlobalExecutor, and the task yields null whenever
            // getArrivalExecuteStatus does.
            return AsyncTasks.submit(() -> fetchArrivalExecuteStatus(productId, supportCurrentVsim,
                isGateWayQuerySupportState),
                GlobalExecutor.getInstance());
        }

        private static ArrivalExecuteStatus fetchArrivalExecuteStatus(int productId, String supportCurrentVsim,
            boolean isGateWayQuerySupportState) throws Exception {
            return getArrivalExecuteStatus(productId, supportCurrentVsim,
                isGateWayQuerySupportState);
        }

        /**
         * Reports the execute state only when the task produced a response with code 0; a null
         * result, or any other code, reports nothing.
         */
        private static void onArrivalExecuteSet(String orderId, String mcc, int productId,
            int setState, AsyncTasks.TaskResult taskResult) {
            SkytoneResponse rl = (OverwriteRsp) CallResults.getResult(taskResult, null);
            if (rl == null) {
                return;
            }
            if (rl.getCode() == 0) {
                OrderManageReport.reportAutoExecuteState(orderId, mcc, productId, setState);
            }
        }

        /**
         * execute set arrival execute
         */
        public static AsyncTasks<OverwriteRsp> setArrivalExecute(int productId,
            String orderId, boolean isArrivalExecuteSwitchOn, String mcc,
            boolean isGateWayQuerySupportState) {
            AsyncTasks<OverwriteRsp> future = new AsyncTasks<>();
            // With an empty MCC or order ID, a new task is finished at once with code 0 and a null
            // value, no request is sent and no report is made.
            if (TextUtils.isEmpty(mcc)) {
                Logger.warn(TAG, "setArrivalExecute failed:mcc is null.");
                future.finish(0, null);
                return future;
            }
            if (TextUtils.isEmpty(orderId)) {
                Logger.warn(TAG, "setArrivalExecute failed:order or coupon id is null.");
                future.finish(0, null);
                return future;
            }
            // The server is sent state 1 for on and 2 for off, and the same value is passed to the
            // report.
            int setState = isArrivalExecuteSwitchOn ? 1 : 2;
            AsyncTasks<OverwriteRsp> task =
                OrderService.get().setArrivalExecute(productId, orderId,
                    setState, mcc, isGateWayQuerySupportState);
            // The callback is attached to the service task, and that same task is returned, so
            // callers see the raw response while the report runs on completion.
            task.whenComplete((ValueConsumer<AsyncTasks.TaskResult>) taskResult -> onArrivalExecuteSet(orderId,
                mcc, productId, setState, taskResult));
            return task;
        }
    }
}
