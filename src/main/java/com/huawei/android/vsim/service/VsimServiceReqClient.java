/*
 * Chooses how each callApi request reaches the service. Method names in a fixed list go through
 * RapidVsimReqImpl, which calls the binder directly on the calling thread. Every other name goes
 * through BlockVsimReqImpl, which limits concurrency and applies a timeout on the main thread.
 * Both strategies are created once per client and receive the same binder through
 * setBinderHandler, so after one such call either of them can serve a request. Instances are built
 * only through createReqClient.
 */
package com.huawei.android.vsim.service;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据api名称选择请求方式：实时查询API走快速请求，其余走阻塞请求
 *
 */

class VsimServiceReqClient implements IVsimServiceReq {

    private BlockVsimReqImpl mBlockVsimReqImpl;
    private RapidVsimReqImpl mRapidVsimReqImpl;
    /**
     * Names are matched exactly and case-sensitively. A name that is not listed falls back to the
     * blocking path.
     */
    private List<String> mRealTimeApiList;

    /**
     * Each call returns a fresh client with its own strategies and list. The blocking strategy's
     * semaphore and pool are static, though, so all clients share them.
     */
    public static VsimServiceReqClient createReqClient() {
        return new VsimServiceReqClient();
    }

    private VsimServiceReqClient() {
        init();
    }

    /**
     * Runs from the constructor, so the list and both strategies exist before setBinderHandler or
     * callApi can be reached.
     */
    private void init() {
        mBlockVsimReqImpl = new BlockVsimReqImpl();
        mRapidVsimReqImpl = new RapidVsimReqImpl();
        mRealTimeApiList = new ArrayList<>();
        mRealTimeApiList.add("getUserAgreement");
        mRealTimeApiList.add("needDeviceReAgree");
        mRealTimeApiList.add("checkDeviceStatus");

        mRealTimeApiList.add("needDeviceReAgree");
        mRealTimeApiList.add("checkDeviceStatus");

        mRealTimeApiList.add("getVSimStatus");
        mRealTimeApiList.add("isVersionTooLow");
        mRealTimeApiList.add("getAPIs");
        mRealTimeApiList.add("getVSimOccupiedSubId");
        mRealTimeApiList.add("getMccList");
        mRealTimeApiList.add("getIntelliScenePopedData");
        mRealTimeApiList.add("getUserReservedSubIdFromCS");
        mRealTimeApiList.add("setUserReservedSubIdToCS");
        mRealTimeApiList.add("clearIntelliScenePopedData");
        mRealTimeApiList.add("handleCancelOrder");
        mRealTimeApiList.add("getNetworkOperatorName");
        mRealTimeApiList.add("getUserReservedSubId");
        mRealTimeApiList.add("setUserReservedSubId");
        mRealTimeApiList.add("isMultiSimEnabled");
        mRealTimeApiList.add("hasIccCard");
        mRealTimeApiList.add("getSimMode");
        mRealTimeApiList.add("isTruestedEMUI");
        mRealTimeApiList.add("getVsimULOnlyMode");
        mRealTimeApiList.add("setVsimULOnlyMode");
        mRealTimeApiList.add("getVSimPlatformCapability");
        mRealTimeApiList.add("isCdmaPhone");
        mRealTimeApiList.add("isCMCCPhone");
        mRealTimeApiList.add("getSubState");
        mRealTimeApiList.add("getDeviceNetworkCountryIso");
        mRealTimeApiList.add("getNetworkType");
        mRealTimeApiList.add("getNetworkCountryIso");
        mRealTimeApiList.add("getVSimSubId");
        mRealTimeApiList.add("isPlatformSupportVsim");
        mRealTimeApiList.add("getNetworkOperator");
        mRealTimeApiList.add("getRegPlmn");
        mRealTimeApiList.add("getCellLocation");
        mRealTimeApiList.add("getDeviceId");
        mRealTimeApiList.add("getDeviceActive");
        mRealTimeApiList.add("setDeviceActive");
        mRealTimeApiList.add("isAllowSwitchWorkMode");
        mRealTimeApiList.add("switchVSimWorkMode");
        mRealTimeApiList.add("getTaVersion");
        mRealTimeApiList.add("getCoreServiceVerInfo");
        mRealTimeApiList.add("getOverSeaId");
        mRealTimeApiList.add("isSupportWCdma");
        mRealTimeApiList.add("getLeftTimeCloseForMgr");
        mRealTimeApiList.add("getArrivalExecuteFlag");
        mRealTimeApiList.add("getAutoEvent");
        mRealTimeApiList.add("getArrivalExecuteData");
        mRealTimeApiList.add("setNotificationSwitchStatus");
        mRealTimeApiList.add("clearNotification");
        mRealTimeApiList.add("handleNotification");
        mRealTimeApiList.add("boughtOrderInfo");
        mRealTimeApiList.add("handlePayEvent");
        mRealTimeApiList.add("getPayState");
        mRealTimeApiList.add("getPayStatus");
        mRealTimeApiList.add("getPopStatusWithout2gByMcc");
        mRealTimeApiList.add("setPopStatusWithout2gByMcc");
        mRealTimeApiList.add("getMgrFlagBeginShowTimeCfg");
        mRealTimeApiList.add("reportFreeTrafficAgreement");
        mRealTimeApiList.add("isSupportSwapHardCard");
        mRealTimeApiList.add("getMasterHardCardSubId");
        mRealTimeApiList.add("isSupportDualIms");
        mRealTimeApiList.add("isHwIDLogined");
        mRealTimeApiList.add("getHwIDInfo");
        mRealTimeApiList.add("setAutoUpgradeVSim");
        mRealTimeApiList.add("getVSimNetConnectStatus");
    }

    @Override
    public void setBinderHandler(IVSimService binderHandler) {
        // The same binder goes to both strategies together, so routing never reaches one strategy
        // with a stale or null reference while the other is set.
        mBlockVsimReqImpl.setBinderHandler(binderHandler);
        mRapidVsimReqImpl.setBinderHandler(binderHandler);
    }

    @Override
    public String callApi(final String method, final int api,
                          final int appid, final String params) throws RemoteException {
        // The api, appid and params arguments pass through unchanged. Only method decides the
        // path.
        return getStrategy(method).callApi(method, api, appid, params);
    }

    private IVsimServiceReq getStrategy(String method) {
        // List.contains compares with equals in a linear scan. For example, "getVSimStatus" goes
        // to the rapid path, while "getvsimstatus" or a null name goes to the blocking path.
        if (mRealTimeApiList.contains(method)) {
            return mRapidVsimReqImpl;
        }
        return mBlockVsimReqImpl;
    }
}
