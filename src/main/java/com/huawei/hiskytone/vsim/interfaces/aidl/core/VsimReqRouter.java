/*
 * Routes each callApi request to one of two invokers by method name. Names in a fixed list go to
 * the direct, unthrottled invoker; every other name goes to the blocking invoker with its
 * semaphore and main-thread timeout. Both invokers are created and the list is filled once in the
 * constructor, and the table is not changed afterwards. setService pushes the same service into
 * both invokers, so either path reaches it.
 */
package com.huawei.hiskytone.vsim.interfaces.aidl.core;

import android.os.RemoteException;

import com.huawei.android.vsim.service.IVSimService;

import java.util.ArrayList;
import java.util.List;

/**
 * VSIM的接口路由器，目标为路由到各种局部的接口实现中
 *
 */
class VsimReqRouter implements VsimReqInvoker {
    private BlockVsimReqImpl blockImpl;

    private RapidVsimReqImpl rapidImpl;

    /**
     * Names of the methods routed to the rapid invoker; lookup is a linear scan over this list.
     */
    private List<String> methodNames;

    /**
     * Private, so instances come only from create, which guarantees init has run before any call.
     */
    private VsimReqRouter() {
        init();
    }

    /**
     * 创建路由器
     *
     * @return 路由器实例
     */
    public static VsimReqRouter create() {
        return new VsimReqRouter();
    }

    @Override
    public void setService(IVSimService service) {
        // Both invokers must receive the service; setting only one would leave the other returning
        // the not-initialized error.
        blockImpl.setService(service);
        rapidImpl.setService(service);
    }

    @Override
    public String callApi(String method, int action, int type, String param) throws RemoteException {
        // For example, getVSimStatus is in the list and is called directly, while any unlisted
        // name goes through the blocking invoker.
        return pickImpl(method).callApi(method, action, type, param);
    }

    private VsimReqInvoker pickImpl(String method) {
        // Matching is exact and case-sensitive through String.equals. A null method name matches
        // nothing in the list and falls to the blocking invoker.
        if (methodNames.contains(method)) {
            return rapidImpl;
        }
        return blockImpl;
    }

    private void init() {
        // Each router gets its own invoker pair, but the blocking invoker's pool and semaphore are
        // static, so the limits span all routers.
        blockImpl = new BlockVsimReqImpl();
        rapidImpl = new RapidVsimReqImpl();

        // Any name added here skips both the eight-call limit and the three-second main-thread
        // timeout.
        methodNames = new ArrayList<>();
        methodNames.add("getUserAgreement");
        methodNames.add("needDeviceReAgree");
        methodNames.add("checkDeviceStatus");
        // needDeviceReAgree and checkDeviceStatus are added twice; the repeats change nothing,
        // because routing only tests membership.
        methodNames.add("needDeviceReAgree");
        methodNames.add("checkDeviceStatus");
        methodNames.add("getVSimStatus");
        methodNames.add("isVersionTooLow");
        methodNames.add("getAPIs");
        methodNames.add("getVSimOccupiedSubId");
        methodNames.add("getMccList");
        methodNames.add("getIntelliScenePopedData");
        methodNames.add("getUserReservedSubIdFromCS");
        methodNames.add("setUserReservedSubIdToCS");
        methodNames.add("clearIntelliScenePopedData");
        methodNames.add("handleCancelOrder");
        methodNames.add("getNetworkOperatorName");
        methodNames.add("getUserReservedSubId");
        methodNames.add("setUserReservedSubId");
        methodNames.add("isMultiSimEnabled");
        methodNames.add("hasIccCard");
        methodNames.add("getSimMode");
        methodNames.add("isTruestedEMUI");
        methodNames.add("getVsimULOnlyMode");
        methodNames.add("setVsimULOnlyMode");
        methodNames.add("getVSimPlatformCapability");
        methodNames.add("isCdmaPhone");
        methodNames.add("isCMCCPhone");
        methodNames.add("getSubState");
        methodNames.add("getDeviceNetworkCountryIso");
        methodNames.add("getNetworkType");
        methodNames.add("getNetworkCountryIso");
        methodNames.add("getVSimSubId");
        methodNames.add("isPlatformSupportVsim");
        methodNames.add("getNetworkOperator");
        methodNames.add("getRegPlmn");
        methodNames.add("getCellLocation");
        methodNames.add("getDeviceId");
        methodNames.add("getDeviceActive");
        methodNames.add("setDeviceActive");
        methodNames.add("isAllowSwitchWorkMode");
        methodNames.add("switchVSimWorkMode");
        methodNames.add("getTaVersion");
        methodNames.add("getCoreServiceVerInfo");
        methodNames.add("getOverSeaId");
        methodNames.add("isSupportWCdma");
        methodNames.add("getLeftTimeCloseForMgr");
        methodNames.add("getArrivalExecuteFlag");
        methodNames.add("getAutoEvent");
        methodNames.add("getArrivalExecuteData");
        methodNames.add("setNotificationSwitchStatus");
        methodNames.add("clearNotification");
        methodNames.add("handleNotification");
        methodNames.add("boughtOrderInfo");
        methodNames.add("handlePayEvent");
        methodNames.add("getPayState");
        methodNames.add("getPayStatus");
        methodNames.add("getPopStatusWithout2gByMcc");
        methodNames.add("setPopStatusWithout2gByMcc");
        methodNames.add("getMgrFlagBeginShowTimeCfg");
        methodNames.add("reportFreeTrafficAgreement");
        methodNames.add("isSupportSwapHardCard");
        methodNames.add("getMasterHardCardSubId");
        methodNames.add("isSupportDualIms");
        methodNames.add("isHwIDLogined");
        methodNames.add("getHwIDInfo");
        methodNames.add("setAutoUpgradeVSim");
        methodNames.add("getVSimNetConnectStatus");
        methodNames.add("getDataRoamingInfo");
    }
}
