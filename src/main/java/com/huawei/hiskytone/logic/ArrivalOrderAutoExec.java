/*
 * Decides whether an order or coupon may auto-execute in a country, queries its auto-execute
 * status from the server, and sets the switch remotely. Most checks combine a grey switch from the
 * controller's switch config with a state where 0 means unsupported and 1 means on. AreaHelper
 * matches MCCs against coverage lists, treating coverage value 1, several MCCs, or a lone "000"
 * entry as covering all areas. Request wraps the server calls in promises.
 * queryArrivalExecuteStatus runs getArrivalExecuteStatus on a global executor. setArrivalExecute
 * sends the switch as 1 or 2 and dispatches a behaviour log when the server accepts it.
 */
package com.huawei.hiskytone.logic;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.GetArrivalExecuteStatusRsp;
import com.huawei.android.vsim.interfaces.message.SetArrivalExecuteRsp;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.ArrivalExecuteStatus;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.components.behaviour.BehaviorLogFactory;
import com.huawei.hiskytone.components.behaviour.VSimReportBehaviour;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.AutoExcuteStateLog;

import java.util.List;
import java.util.concurrent.Callable;

/**
 *  国家自动执行辅助工具类
 * <p>
 */
public abstract class ArrivalOrderAutoExec {

    private static final String TAG = "ArrivalOrderAutoExec";

    private ArrivalOrderAutoExec() {
    }

    /**
     * 查询灰度开关
     */
    public static boolean isGreySwitchTurnOn() {
        // Returns true only when the arrival-execute switch is exactly 1; 0, 2 or any other value
        // counts as off.
        int switchState =
                VSim.getInstance().getController().getSwitchConfig(true).getArrivalExecuteSwitch();
        if (switchState != 1) {
            Logger.info(TAG, "isGreySwitchTurnOn() failed," +
                    "Grey Switch Turn Off,Switch state:" + switchState);
            return false;
        }
        Logger.info(TAG, "isGreySwitchTurnOn() success");
        return true;
    }


    /**
     * 查询灰度开关是否打开
     */
    public static boolean isGreySwitchOn() {
        // Reads the flag through the VSim API rather than the switch config used by
        // isGreySwitchTurnOn; a null result or any flag other than 1 means off.
        CommonResult<Integer> grayResult = VSim.getApi().getArrivalExecuteFlag();
        if (grayResult == null) {
            Logger.warn(TAG, "isGreySwitchOn arrivalExecuteFlag is null");
            return false;
        }
        int grayFlag = grayResult.getData();
        if (grayFlag != 1) {
            Logger.info(TAG, "isGreySwitchOn failed,Grey Switch Turn Off,Switch state:" + grayFlag);
            return false;
        }
        Logger.info(TAG, "isGreySwitchOn success");
        return true;
    }

    /**
     * 根据产品状态信息判定是否支持自动执行
     */
    public static boolean isSupportByStatus(
            ArrivalExecuteStatus status, List<Coverage> coverages) {
        // Coverages are checked only for emptiness, then the decision goes to
        // isSupportBySwitchFlag3, so the result also depends on the grey switch.
        if (ArrayUtils.isEmpty(coverages)) {
            Logger.warn(TAG, "isSupportByStatus failed: coverages is null.");
            return false;
        }
        if (status == null) {
            Logger.warn(TAG, "isSupportByStatus failed: ArrivalExecuteStatus is null.");
            return false;
        }
        return isSupportBySwitchFlag3(status.getState());
    }

    /**
     *  判定订单类状态时是否已开启自动执行开关
     */
    public static boolean isSupportBySwitchFlag2(
            ArrivalExecuteStatus status, List<Coverage> coverages, boolean greySwitch) {
        // The grey switch is taken as an argument and not read here. Any nonzero state passes,
        // e.g. 2, whereas isExecuteStateOn accepts only 1.
        if (!greySwitch) {
            return false;
        }
        if (ArrayUtils.isEmpty(coverages)) {
            Logger.warn(TAG, "isSupportByStatus failed: coverages is null.");
            return false;
        }
        if (status == null) {
            Logger.warn(TAG, "isSupportByStatus failed: ArrivalExecuteStatus is null.");
            return false;
        }
        if (status.getState() == 0) {
            Logger.info(TAG, "isSupportBySwitchFlag() failed,product ArrivalExecute state is"
                    + " no support.");
            return false;
        }
        Logger.info(TAG, "isSupportBySwitchFlag() success.");
        return true;
    }

    /**
     * 是否通过状态信息判定已开启自动执行开关
     */
    public static boolean isExecuteStateOn(ArrivalExecuteStatus status) {
        if (status == null) {
            return false;
        }
        // Only state 1 counts as on; a null status or any other value gives false.
        return status.getState() == 1;
    }

    /**
     * 判断是否立即自执行
     *
     * @param coverages 白名单
     */
    public static  boolean isImmediateExe(List<Coverage> coverages) {
        if (ArrayUtils.isEmpty(coverages)) {
            Logger.info(TAG, "isImmediateExe false: coverages is null.");
            return false;
        }
        int viewStatus = ViewStatusTranslator.getInstance().getVSimStatus();
        // Only view statuses 8 and 2 allow immediate execution; every other status returns false
        // before the MCC is read.
        if (viewStatus != 8
                && viewStatus != 2) {
            Logger.info(TAG, "isImmediateExe false: ViewStatus:" + viewStatus);
            return false;
        }

        // 判断当前网络mcc符合coverages,直接执行
        VSim vSim = VSim.getInstance();
        String curMcc = vSim.getController().getCurrentMcc();
        if (TextUtils.isEmpty(curMcc)) {
            Logger.info(TAG, "isImmediateExe(),curMcc is null");
            return false;
        }

        // True when the current MCC appears in any CountryInfo of any coverage. For example,
        // curMcc "123" with one coverage listing "123" returns true.
        boolean ret = AreaHelper.isInCoverage(curMcc, coverages.toArray(new Coverage[0]));
        Logger.info(TAG, "isImmediateExe(), All Coverage is:" + ret);
        return ret;
    }

    /**
     * 获取执行国家信息
     *
     * @return 执行国家信息
     */
    public static Coverage.CountryInfo getExecCountry(
            ArrivalExecuteStatus status, List<Coverage> coverages, String currentMcc) {
        if (status == null) {
            Logger.info(TAG, "getExecCountry failed: ArrivalExecuteStatus is null.");
            return null;
        }
        if (ArrayUtils.isEmpty(coverages)) {
            Logger.info(TAG, "getExecCountry failed: coverages is null.");
            return null;
        }
        // For an all-area status the result carries the current MCC and "000" as its first two
        // arguments, with the rest null. Otherwise the first status MCC found in the coverages is
        // returned, or null when none matches.
        if (AreaHelper.isCoverageAll(status)) {
            Logger.info(TAG, "getExecCountry success: all coverages.");
            return new Coverage.CountryInfo(currentMcc, "000", null, null, null, null, null);
        }
        Logger.info(TAG, "getExecCountry success.");
        return AreaHelper.findMatchedCountry(status.getCountryMccs(), coverages);
    }

    @Nullable
    public static ArrivalExecuteStatus getArrivalExecuteStatus(int productState,
                                                               String currentMcc, final boolean isStartupCheck) {
        // Support is checked before any server call, so an unsupported product or a grey switch
        // that is off returns null without a request.
        if (!isSupportBySwitchFlag3(productState)) {
            Logger.warn(TAG, "getArrivalExecuteStatus failed: Product ArrivalExeState : no support.");
            return null;
        }
        GetArrivalExecuteStatusRsp rsp =
                VSim.getInstance().getServerApi().queryArrivalExecuteStatus(currentMcc, isStartupCheck);
        if (rsp == null) {
            Logger.warn(TAG,
                    "getArrivalExecuteStatus failed: GetArrivalExecuteStatusRsp is null.");
            return null;
        }
        int code = rsp.getCode();
        // A nonzero code is treated like a missing response; only code 0 yields the status, which
        // may itself be null.
        if (code != 0) {
            Logger.warn(TAG,
                    "getArrivalExecuteStatus failed: GetArrivalExecuteStatusRsp code:" + code);
            return null;
        }
        Logger.warn(TAG, "getArrivalExecuteStatus success.");
        return rsp.getArrivalExecuteStatus();
    }

    public static boolean isSupportBySwitchFlag3(int productState) {
        // Reads the grey switch on every call. productState 0 means unsupported, and any other
        // value passes, including negatives.
        if (!isGreySwitchTurnOn()) {
            Logger.info(TAG,
                    "isSupportBySwitchFlag() failed,Grey Switch Turn Off. ");
            return false;
        }
        if (productState == 0) {
            Logger.info(TAG,
                    "isSupportBySwitchFlag() failed,product ArrivalExecute state is no support.");
            return false;
        }
        Logger.info(TAG, "isSupportBySwitchFlag() success.");
        return true;
    }

    /**
     * 是否在自执行覆盖区域内
     *
     * @param countryMcc 当前国的网络
     * @param status 状态信息
     * @param orderCoverages 覆盖范围
     */
    public static boolean isInAutoExecuteArea(String countryMcc,
                                              ArrivalExecuteStatus status,
                                              List<Coverage> orderCoverages) {
        if (status == null) {
            return false;
        }
        // Only state 1 proceeds. For an all-area status the MCC must appear in the order's
        // coverages; otherwise it must be in the status's own MCC list, so an all-area status with
        // empty coverages returns false.
        if (status.getState() != 1) {
            return false;
        }
        if (AreaHelper.isCoverageAll(status)) {
            if (ArrayUtils.isEmpty(orderCoverages)) {
                return false;
            }
            if (AreaHelper.isInCoverage(countryMcc, orderCoverages.toArray(new Coverage[0]))) {
                return true;
            }
        } else {
            if (status.getCountryMccs() != null
                    && status.getCountryMccs().contains(countryMcc)) {
                return true;
            }
        }
        return false;
    }

    static class AreaHelper {

        private AreaHelper() {

        }

        /**
         * 是否覆盖全部,参考如下规则
         * coverage=1，全部覆盖
         * <p>coverage=0同时countryMccs个数>1也认为全部覆盖
         * <p>coverage=0同时countryMccs仅有一个且为"000"也认为全部覆盖
         *
         * @return true/false
         */
        private static boolean isCoverageAll(ArrivalExecuteStatus status) {
            // Examples: coverage 0 with MCCs "123" and "456" is all-area, coverage 0 with only
            // "000" is all-area, and coverage 0 with only "123" is not. Coverage values other than
            // 0 or 1 return false. For coverage 0 the MCC list must be non-null, since its size is
            // read directly.
            int coverage = status.getCoverage();
            if (coverage == 1) {
                return true;
            }

            if (coverage == 0) {
                List<String> countryMccs = status.getCountryMccs();
                int countryMccsSize = countryMccs.size();
                if (countryMccsSize > 1) {
                    return true;
                } else if (countryMccsSize == 1) {
                    return "000".equals(countryMccs.get(0));
                }
            }
            Logger.warn(TAG, "isCoverageAll() false: "
                    + "coverage is part,but Mcc list is empty.");
            return false;
        }

        /**
         * 获取 countryMccList 中第一个存在于 orderCoverages 中的 CountryInfo
         */
        @Nullable
        public static Coverage.CountryInfo findMatchedCountry(
                List<String> countryMccList,
                List<Coverage> orderCoverages) {
            // The outer loop follows the status MCC list, so the first status MCC with any match
            // wins, not the first coverage. Empty MCCs, empty country lists and null CountryInfo
            // entries are skipped.
            for (String mcc : countryMccList) {
                if (TextUtils.isEmpty(mcc)) {
                    continue;
                }
                for (Coverage cov : orderCoverages) {
                    List<Coverage.CountryInfo> countryInfos = cov.getCountryMccs();
                    if (ArrayUtils.isEmpty(countryInfos)) {
                        continue;
                    }
                    for (Coverage.CountryInfo country : countryInfos) {
                        if (country != null && mcc.equals(country.getMcc())) {
                            return country;
                        }
                    }
                }
            }
            return null;
        }

        public static boolean isInCoverage(final String countryMcc,
                                           final Coverage[] coverages) {

            // Stops at the first CountryInfo whose MCC equals countryMcc, and coverages with empty
            // lists are skipped. A null countryMcc never matches, because equals is called on the
            // stored MCC.
            if (ArrayUtils.isEmpty(coverages)) {
                Logger.error(TAG, "coverages is empty");
                return false;
            }
            for (Coverage cov : coverages) {
                List<Coverage.CountryInfo> sList = cov.getCountryMccs();
                if (ArrayUtils.isEmpty(sList)) {
                    Logger.error(TAG, "cov.getCountryMccs is null.");
                    continue;
                }
                for (Coverage.CountryInfo countryInfo : sList) {
                    if (countryInfo.getMcc().equals(countryMcc)) {
                        return true;
                    }
                }
            }
            Logger.info(TAG, "isInCoverage fail.");
            return false;
        }
    }

    public static class Request {

        /**
         *  云端协商自动执行开关.
         * @param type 订单或券包类型
         * @param orderOrCdkId 订单或券包id
         * @param open 自动执行开关
         * @param mcc mcc
         * @param requestDevId 是否请求设备标识
         * @return 操作结果
         */
        public static Promise<SetArrivalExecuteRsp> setArrivalExecute(int type,
                                                                      String orderOrCdkId,
                                                                      boolean open,
                                                                      String mcc,
                                                                      boolean requestDevId) {
            final Promise<SetArrivalExecuteRsp> promise = new Promise<>();
            // A missing MCC or id completes at once with code 0 and a null response, without
            // calling the server, so code 0 alone does not mean success.
            if (TextUtils.isEmpty(mcc)) {
                Logger.warn(TAG, "setArrivalExecute failed:mcc is null.");
                promise.complete(0, null);
                return promise;
            }
            if (TextUtils.isEmpty(orderOrCdkId)) {
                Logger.warn(TAG, "setArrivalExecute failed:order or coupon id is null.");
                promise.complete(0, null);
                return promise;
            }

            // open maps to switch flag 1 and closed maps to 2; the same value is sent to the
            // server and logged.
            int switchFlag = open ? 1 : 2;
            Promise<SetArrivalExecuteRsp> tempPromise =
                    VSim.getController().setArrivalExecute(type,
                            orderOrCdkId, switchFlag, mcc, requestDevId);
            final String orderId = orderOrCdkId;
            final int finalSwitchFlag = switchFlag;
            // The listener adds only a side effect: on a response with code 0 it builds an
            // AutoExcuteStateLog and dispatches it as event 131. The caller receives tempPromise
            // itself, so it sees the raw server result.
            tempPromise.onComplete(new Consumer<Promise.Result<SetArrivalExecuteRsp>>() {
                @Override
                public void accept2(Promise.Result<SetArrivalExecuteRsp> result) {
                    // A failed or empty result yields null here and skips logging.
                    final SetArrivalExecuteRsp rsp = PromiseUtils.getResult2(result, null);
                    if (rsp == null) {
                        return;
                    }
                    if (rsp.getCode() == 0) {
                        AutoExcuteStateLog eventLog = (AutoExcuteStateLog)
                                BehaviorLogFactory.getInstance()
                                        .createLog(LogType.AutoExcuteStateLog);
                        eventLog.setOrderId(orderId);
                        eventLog.setMcc(mcc);
                        eventLog.setOrderType(AutoExcuteStateLog.OrderType.fromValue(type));
                        eventLog.setSwitchFlag(AutoExcuteStateLog.SwitchFlag.fromValue(finalSwitchFlag));
                        Dispatcher.getInstance().dispatch(131,
                                VSimReportBehaviour.buildEventData(eventLog));
                    }
                }
            });
            return tempPromise;
        }


        /**
         * 查询自动执行状态
         *
         * @param productState 产品自动执行状态，0 不支持
         * @param currentMcc 当前mcc
         * @param isStartupCheck 是否是启动态校验
         * @return 执行国家和范围信息
         */
        public static Promise<ArrivalExecuteStatus> queryArrivalExecuteStatus(final int productState,
                                                                              final String currentMcc,
                                                                              final boolean isStartupCheck) {
            // Runs getArrivalExecuteStatus, which makes the server query, on the global executor.
            // The promise's value is null whenever that method rejects the request or gets no
            // usable response.
            return Promise.submit(new Callable<ArrivalExecuteStatus>() {
                @Override
                public ArrivalExecuteStatus call() throws Exception {
                    return getArrivalExecuteStatus(productState, currentMcc, isStartupCheck);
                }
            }, GlobalExecutor.getInstance4());
        }

    }
}
