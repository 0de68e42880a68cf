/*
 * Sends a billing (traffic price) request and applies the server's reply to the shared WifiInfoMgr
 * and TrafficAccountInfoLogic state. doTask hands off to requestTraffic. That method refreshes
 * local traffic statistics, records the request's reqId in this singleton, and then executes the
 * request. A null reply or result code "2" becomes the local marker "requestNotToServer". Any
 * other reply returns the server's result code. Callers can sort that returned string with
 * isRequestNotToServer and isServerErrorCode.
 */
package com.huawei.cloudwifi.logic.wifis.task;

import com.huawei.cloudwifi.logic.wifis.common.CommonLogic;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.logic.wifis.proxy.WifiLogicExtendProxy;
import com.huawei.cloudwifi.logic.wifis.request.trafficprice.TrafficPriceParams;
import com.huawei.cloudwifi.logic.wifis.request.trafficprice.TrafficPriceRequest;
import com.huawei.cloudwifi.logic.wifis.request.trafficprice.TrafficPriceResult;
import com.huawei.hiskytone.base.service.serverinterface.been.DayConsume;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.TrafficAccountInfoLogic;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 同步计费信息
 */
public final class ContinueTrafficTask {
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static ContinueTrafficTask instance = null;

    // 最近一次计费请求的reqId
    private String reqId;

    private ContinueTrafficTask() {
    }

    /**
     * 返回单例对象
     *
     * @return 单例对象
     */
    public static ContinueTrafficTask getInstance() {
        // Locking on the class object means only one instance is ever created, even when several
        // threads call this first at the same time.
        synchronized (ContinueTrafficTask.class) {
            if (instance == null) {
                instance = new ContinueTrafficTask();
            }
            return instance;
        }
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    /**
     * Returns either the server's result code or the local marker "requestNotToServer". The
     * occasion value is passed unchanged into the request parameters.
     */
    public String doTask(int occasion) {
        Logger.info("ContinueTrafficTask", "doTask begin");
        return requestTraffic(occasion);
    }

    /**
     * Synchronized on the instance, so concurrent doTask calls run one after another. Between
     * calls, reqId therefore holds the ID of the most recently started request.
     */
    private synchronized String requestTraffic(int occasion) {
        Logger.debug("ContinueTrafficTask", "c begin");
        TrafficStatsTask.getInstance().updateTraffic(true);

        // Task type is 1 normally and 2 while a market task is running.
        int marketTaskType = 1;
        boolean marketTaskRunning = WifiLogicExtendProxy.getInstance().isMarketTaskRunning();
        Logger.debug("ContinueTrafficTask", "marketTaskRunning:" + marketTaskRunning);
        if (marketTaskRunning) {
            marketTaskType = 2;
        }

        TrafficPriceParams request = CommonLogic.createTrafficPriceParams(occasion, marketTaskType);
        // The reqId is stored before execute, so it is available even when the reply is null or
        // fails.
        setReqId(request.getBase().getReqID());

        TrafficPriceResult result = (TrafficPriceResult) new TrafficPriceRequest(request).execute();

        String resultCode = null;
        // A missing reply or code "2" counts as not reaching the server. The account info is
        // marked failed with the literal code "null".
        if ((result == null) || result.getResultCode().equals("2")) {
            Logger.info("ContinueTrafficTask", "c timeout");
            TrafficAccountInfoLogic.getInstance().updateFailResult("null", "traffic");

            resultCode = "requestNotToServer";
        } else {
            // Every other reply, error codes included, resets the traffic state before anything
            // else is applied.
            WifiInfoMgr.resetTrafficState();

            DayConsume consume = result.getDayConsume();
            if (null != consume) {
                // Total time is used plus left, e.g. 30 used + 90 left = 120.
                WifiInfoMgr.setTotalTime(consume.getTimeUsed() + consume.getTimeLeft());
                TrafficAccountInfoLogic.getInstance().updateAccountInfo(result.getDayConsume(), result.getBalance(),
                        result.getPrice(), result.getPackageInfo(), result
                        .getCouponInfo(), "traffic", false);
            } else {
                // With no day-consumption data, the account info is marked failed with the
                // server's own code.
                TrafficAccountInfoLogic.getInstance().updateFailResult(result.getResultCode(), "traffic");
            }
            if (result.getLimitInfo() != null) {
                WifiInfoMgr.setAccountLimit(result.getLimitInfo().getAccountLimit());
            }
            // The price is stored for every non-null reply, while the valid price below is stored
            // only on success.
            WifiInfoMgr.setPrice(result.getPrice());
            if (result.isSuccess()) {
                // 记录上次有效流量记录
                WifiInfoMgr.setLastTraffic(WifiInfoMgr.getRealTraffic());

                // New total is real traffic plus time span plus offset, e.g. 500 + 60 + 5 = 565.
                int tOffset = WifiInfoMgr.getRealTraffic() + result.getTimeSpan() + result.getOffset();
                Logger.info("ContinueTrafficTask", "c total " + tOffset);
                WifiInfoMgr.setTotalTraffic(tOffset);
                WifiInfoMgr.setTimeSpan(result.getTimeSpan());

                WifiInfoMgr.setTrafficCheck(result.getTrafficCheck());
                // 重置本地计时时间
                WifiInfoMgr.setOffset(result.getOffset());
                WifiInfoMgr.setValidPrice(result.getPrice());
                WifiInfoMgr.setServerTime(result.getServerTime());

                Logger.debug("ContinueTrafficTask", "ct " + WifiInfoMgr.getCurrentTraffic());
                Logger.debug("ContinueTrafficTask", "rt " + WifiInfoMgr.getRealTraffic());
                Logger.debug("ContinueTrafficTask", "ts " + result.getTimeSpan());
                Logger.debug("ContinueTrafficTask", "offset " + result.getOffset());
            }
            Logger.info("ContinueTrafficTask", "c rcd:" + result.getResultCode());

            // This may be any server code, including those that isServerErrorCode matches.
            resultCode = result.getResultCode();
        }

        return resultCode;
    }

    /**
     * 流量返回是则不上报异常ok情况
     *
     * @param resultCode resultCode
     * @return boolean
     */
    public static boolean isRequestNotToServer(String resultCode) {
        // Compares against the local marker only, never a server code; a null argument returns
        // false.
        return "requestNotToServer".equals(resultCode);
    }

    /**
     * 需要进行设备未登录操作
     *
     * @param resultCode resultCode
     * @return boolean
     */
    public static boolean isServerErrorCode(String resultCode) {
        // The constant comes first in each equals, so a null code returns false instead of
        // throwing.
        return "303003".equals(resultCode) || "303004".equals(resultCode) || "303005".equals(resultCode)
                || "303001".equals(resultCode) || "303002".equals(resultCode)
                || "301004".equals(resultCode);
    }
}
