/*
 * Serves as a null object for IVSimAIDL: every method returns a fixed fallback value and holds no
 * state. Queries answer false, null, 0 or -1, with a few exceptions: isFirstUse and
 * isNetworkAvailable return true, and setProperty and setRouteMode return 1. Methods without a
 * result do nothing or only log a warning. Methods that take a listener or callback invoke it
 * synchronously on the calling thread with a failure or empty value, so callers waiting on the
 * result still get an answer.
 */
package com.huawei.android.vsim.interfaces.aidl;

import android.os.Bundle;

import com.huawei.android.vsim.interfaces.message.CellLocationInfo;
import com.huawei.android.vsim.interfaces.message.GetPayStatusRsp;
import com.huawei.android.vsim.interfaces.message.IntelliScenePopedData;
import com.huawei.android.vsim.interfaces.message.LeftTimeCloseInfo;
import com.huawei.android.vsim.interfaces.message.SupportVSimVer;
import com.huawei.android.vsim.interfaces.message.SystemParameters;
import com.huawei.android.vsim.interfaces.message.VSimInfo;
import com.huawei.android.vsim.log.LogX;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.DualCardManageInfo;
import com.huawei.android.vsim.model.PayOrderData;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.android.vsim.paystate.PayEvent;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.base.service.serverinterface.been.CoverageData;
import com.huawei.hiskytone.base.service.serverinterface.been.MultiCountry;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.HwIDInfoFromVSim;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

import org.json.JSONObject;

/**
 * IVSimAIDL的NULL实现
 */
public final class NullVSimAIDL implements IVSimAIDL {

    /**
     * Null rather than an empty info object; callers must check it before reading any API details.
     */
    @Override
    public AIDLApiInfo getAidlApiInfo() {
        return null;
    }

    /**
     * Together with isVSimEnabled, isVSimOpened and isVSimInUse, which also return false, every
     * VSim capability check reads as off.
     */
    @Override
    public boolean isVSimSupported() {
        return false;
    }

    @Override
    public boolean isVSimEnabled() {
        return false;
    }

    @Override
    public boolean isVSimOpened() {
        return false;
    }

    @Override
    public boolean isVSimInUse() {
        return false;
    }

    @Override
    public int getVSimStatus() {
        return 0;
    }

    @Override
    public Bundle getServiceInfo() {
        return null;
    }

    @Override
    public boolean isServerConnected() {
        return false;
    }

    /**
     * The open argument is ignored; null is returned whether opening or closing.
     */
    @Override
    public JSONObject getSwitchInfo(boolean open) {
        return null;
    }

    /**
     * Coverage is built from four empty arrays rather than null, so callers that iterate it simply
     * see nothing. A non-null listener receives code -1 with this same object, which is also
     * returned, so synchronous and listener-based callers see identical empty data.
     */
    @Override
    public CoverageData getCoverage(ResultListener<CommonResult<CoverageData>> resultListener, boolean isBackgroundRetryOrder) {
        Logger.w("NullVSimAIDL", (Object) "getCoverage is not implemented");
        CoverageData coverageData = new CoverageData(new Coverage[0], new Coverage[0], new MultiCountry[0], new MultiCountry[0]);
        if (resultListener != null) {
            resultListener.onResult(new CommonResult<CoverageData>(-1, coverageData));
        }
        return coverageData;
    }

    @Override
    public int getVSimSubId() {
        return 0;
    }

    @Override
    public String getSubscriberId(int subId) {
        return null;
    }

    @Override
    public String getVSimImsi() {
        return null;
    }

    /**
     * Returns -1, as do getNetworkType, getDefaultDataSubId, getMainSubId and getSubId, while
     * getVSimSubId and getSimState return 0. Callers cannot rely on one common sentinel for ids.
     */
    @Override
    public int getVSimSlot() {
        return -1;
    }

    @Override
    public boolean isCardPresent(int subId) {
        return false;
    }

    @Override
    public boolean isDataEnabled(int subId) {
        return false;
    }

    @Override
    public boolean isAirplaneModeOn() {
        return false;
    }

    @Override
    public boolean isRoaming(int subId) {
        return false;
    }

    @Override
    public int getNetworkType(int subId) {
        return -1;
    }

    /**
     * One of the few queries answering true, so callers gating on first use take the first-use
     * path.
     */
    @Override
    public boolean isFirstUse() {
        return true;
    }

    @Override
    public boolean setVSimSwitch(boolean isOpen) {
        return false;
    }

    /**
     * Returns true even though isWifiConnected is false and no SIM or data state is reported, so
     * network checks through this object do not block.
     */
    @Override
    public boolean isNetworkAvailable() {
        return true;
    }

    @Override
    public boolean isWifiConnected() {
        return false;
    }

    @Override
    public boolean isDualCardMode() {
        return false;
    }

    @Override
    public int getSignalStrength(int subId) {
        return 0;
    }

    @Override
    public int getDefaultDataSubId() {
        return -1;
    }

    @Override
    public int getSimState(int subId) {
        return 0;
    }

    @Override
    public String getOperatorNumeric(int subId) {
        return null;
    }

    @Override
    public int getMainSubId() {
        return -1;
    }

    @Override
    public int getSubId() {
        return -1;
    }

    @Override
    public String getIccId(int subId) {
        return null;
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public CellLocationInfo getCellLocationInfo(int subId) {
        return null;
    }

    @Override
    public String getDeviceId() {
        return null;
    }

    /**
     * Returns 1, as setRouteMode does, while setIntProperty signals its result as false.
     */
    @Override
    public int setProperty(int property, String value) {
        return 1;
    }

    @Override
    public int setRouteMode(String ifcName, int routeMode) {
        return 1;
    }

    @Override
    public VSimInfo getVSimInfo() {
        return null;
    }

    /**
     * The work mode is never switched; a non-null listener receives -1 synchronously, and a null
     * listener is tolerated.
     */
    @Override
    public void switchVSimWorkMode(int workWifi, ResultListener<Integer> resultListener) {
        LogX.w("NullVSimAIDL", "switchVSimWorkMode not impl");
        if (resultListener != null) {
            resultListener.onResult(-1);
        }
    }

    @Override
    public String getPlmn() {
        return null;
    }

    @Override
    public SupportVSimVer getSupportVSimVer() {
        return null;
    }

    /**
     * Nothing is sent; false is returned for any message id, payload or delay.
     */
    @Override
    public boolean sendMessage(int msgId, int out, String json, long time) {
        return false;
    }

    @Override
    public String getCardInfo() {
        return null;
    }

    @Override
    public boolean setEassEnabled(boolean eass, boolean user) {
        return false;
    }

    @Override
    public boolean isPendingOrder() {
        return false;
    }

    /**
     * No-op; the interval is discarded and not stored.
     */
    @Override
    public void setResendInterval(int resendInterval) {
    }

    @Override
    public boolean setIntProperty(int property, int value) {
        return false;
    }

    /**
     * Null instead of a CommonResult, unlike getCoverage, which wraps -1 with empty data.
     */
    @Override
    public CommonResult<Integer> queryStatus() {
        return null;
    }

    @Override
    public int getServiceState() {
        return -1;
    }

    @Override
    public boolean updateCoverage(String ifcName, List<Coverage> cs) {
        return false;
    }

    /**
     * All five arguments are ignored and -1 is returned, as checkMccmnc and setLowPriority also
     * do.
     */
    @Override
    public int updateFplmnList(int year, String mccmnc, String imsi, String fplmnList, int cardType) {
        return -1;
    }

    @Override
    public boolean setMccmncLists(String mccmnc, String ssrvMccmncLst, String spErrMccmncLst, boolean isUseCloudParamLocate) {
        return false;
    }

    @Override
    public int checkMccmnc(String mccmnc, boolean unUseTime) {
        return -1;
    }

    @Override
    public int setLowPriority(int subId, boolean isLowPriority) {
        return -1;
    }

    @Override
    public Bundle createPayOrder(PayEvent.TYPE payType, PayOrderData rechargeParams) {
        return null;
    }

    @Override
    public int getPendingPayCount() {
        return 0;
    }

    /**
     * The callback receives null rather than a response object, so callback code must handle a
     * null status.
     */
    @Override
    public void getPayState(int subId, PayOrderData payParams, ResultListener<GetPayStatusRsp> callback) {
        LogX.w("NullVSimAIDL", "getPayState not implemented.");
        if (null != callback) {
            callback.onResult(null);
        }
    }

    @Override
    public List<String> getDnsList(String ifcName) {
        return null;
    }

    @Override
    public DualCardManageInfo getDualCardManageInfo(String ifcName) {
        return null;
    }

    /**
     * No-op; the operation type is ignored and no callback exists to report it.
     */
    @Override
    public void operateDualCard(String ifcName, int operateType) {
    }

    @Override
    public void handleNotification(int msgId) {
        LogX.w("NullVSimAIDL", "handleNotification not impl");
    }

    @Override
    public IntelliScenePopedData getIntelliScenePopedData(String from, String evkey) {
        return null;
    }

    /**
     * No-op, since this object holds no cache to clear.
     */
    @Override
    public void clearCache() {
    }

    @Override
    public LeftTimeCloseInfo getLeftTimeCloseInfo() {
        return null;
    }

    /**
     * A non-null listener receives an empty string and the method returns -1, so both the callback
     * and the return value report no result.
     */
    @Override
    public int reportFreeTrafficAgreement(int result, int reasonId, ResultListener<String> resultListener) {
        LogX.w("NullVSimAIDL", "reportFreeTrafficAgreement not impl");
        if (resultListener != null) {
            resultListener.onResult("");
        }
        return -1;
    }

    @Override
    public void setDeviceUniqueId(String deviceuniqueid) {
    }

    @Override
    public int getVSimNetworkType() {
        return -1;
    }

    @Override
    public int getCallState(int subId) {
        return -1;
    }

    @Override
    public boolean isVSimActive() {
        return false;
    }

    @Override
    public boolean isVSimReady() {
        return false;
    }

    @Override
    public int getSlotCount() {
        return -1;
    }

    @Override
    public int getVSimCardState() {
        return -1;
    }

    /**
     * Like the other account methods below, this logs a warning on every call and then returns
     * false or null.
     */
    @Override
    public boolean isHwIDLogined() {
        LogX.w("NullVSimAIDL", "isHwIDLogined not impl");
        return false;
    }

    @Override
    public boolean loginHwID(boolean isSilent) {
        LogX.w("NullVSimAIDL", "loginHwID not impl");
        return false;
    }

    @Override
    public HwIDInfoFromVSim getHwIDInfo() {
        LogX.w("NullVSimAIDL", "getHwIDInfo not impl");
        return null;
    }

    @Override
    public Bundle querySecurityPhone() {
        LogX.w("NullVSimAIDL", "querySecurityPhone not impl");
        return null;
    }

    @Override
    public boolean isHwIDInstalled() {
        LogX.w("NullVSimAIDL", "isHwIDInstalled not impl");
        return false;
    }

    @Override
    public boolean installHwID() {
        LogX.w("NullVSimAIDL", "installHwID not impl");
        return false;
    }

    @Override
    public void stInvalid() {
        LogX.w("NullVSimAIDL", "stInvalid not impl");
    }

    @Override
    public boolean setAutoUpgradeVSim(boolean isDirectlyStart) {
        LogX.w("NullVSimAIDL", "setAutoUpgradeVSim not impl");
        return false;
    }

    @Override
    public void cancelLogin() {
        LogX.w("NullVSimAIDL", "cancelLogin not impl");
    }

    /**
     * Returns 0 without logging, unlike the neighbouring account methods.
     */
    @Override
    public int getLoginState() {
        return 0;
    }

    /**
     * No-op; start notifications are discarded.
     */
    @Override
    public void notifyAppStart() {
    }

    @Override
    public boolean isInService() {
        return false;
    }

    @Override
    public boolean isUpgrading() {
        return false;
    }

    /**
     * No order is created and nothing is reported back, since this method has no listener.
     */
    @Override
    public void newCouponOrderOutbound(String couponPackageIds, String startTime, String endTime, int couponsChargeType, int ratPref) {
        LogX.w("NullVSimAIDL", "newCouponOrderOutbound is not implemented");
    }

    @Override
    public void setAutoExecuteResult(boolean resultAutoExecute, boolean resultDerClear, String couponPackageIds) {
        LogX.w("NullVSimAIDL", "setAutoExecuteResult is not implemented");
    }

    @Override
    public String getMcc() {
        LogX.w("NullVSimAIDL", "getMcc not impl");
        return null;
    }

    /**
     * All arguments are ignored; only a warning is logged.
     */
    @Override
    public void arrivalExecChanged(String couponPackageIds, int dlOrUl, int speed, String startTime) {
        LogX.w("NullVSimAIDL", "arrivalExecChanged is not implemented");
    }

    @Override
    public String getBdReportUrl() {
        LogX.w("NullVSimAIDL", "getBdReportUrl is not implemented");
        return null;
    }

    @Override
    public List<Integer> getPayTypeList() {
        LogX.w("NullVSimAIDL", "getPayTypeList is not implemented");
        return null;
    }

    @Override
    public int getVSimNetConnectStatus() {
        LogX.w("NullVSimAIDL", "getVSimNetConnectStatus is not implemented");
        return -1;
    }

    @Override
    public int networkConnectFeedback() {
        LogX.w("NullVSimAIDL", "networkConnectFeedback is not implemented");
        return -1;
    }

    @Override
    public SystemParameters getSystemParameters() {
        LogX.w("NullVSimAIDL", "getSystemParameters is not implemented");
        return null;
    }

    @Override
    public void collectAlipayWhiteList() {
        LogX.w("NullVSimAIDL", "collectAlipayWhiteList is not implemented");
    }

    @Override
    public String getDualSystemLocalIpAddress() {
        LogX.w("NullVSimAIDL", "getDualSystemLocalIpAddress not impl");
        return null;
    }

    @Override
    public int productInvalid(String mccmnc) {
        LogX.w("NullVSimAIDL", "productInvalid is not implemented");
        return -1;
    }

    @Override
    public String getFakeWifiStatus() {
        LogX.w("NullVSimAIDL", "getFakeWifiStatus is not implemented");
        return null;
    }

    /**
     * Returns a boxed -1, never null, so unboxing by callers does not fail.
     */
    @Override
    public Integer reportDeviceInfo(List<String> jsonMsg, String deviceUniqueId, String from) {
        LogX.w("NullVSimAIDL", "reportDeviceInfo is not implemented");
        return -1;
    }

    @Override
    public boolean isRenewalState() {
        LogX.w("NullVSimAIDL", "isRenewalState is not implemented");
        return false;
    }

    /**
     * All three arguments are ignored; only a warning is logged and no trial starts.
     */
    @Override
    public void newUserBeginTrialWithUnlockDate(String from, String agreeTime, String expectedUnlockDate) {
        LogX.w("NullVSimAIDL", "newUserBeginTrialBeforeDeparture is not implemented");
    }

    /**
     * Same behaviour as the unlock-date variant: a warning is logged and nothing else happens.
     */
    @Override
    public void newUserBeginTrialBeforeDeparture(String from, String agreeTime) {
        LogX.w("NullVSimAIDL", "newUserBeginTrialBeforeDeparture is not implemented");
    }
}
