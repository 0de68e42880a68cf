/*
 * Keeps the user's remaining-time record (DayConsume) cached in memory and in
 * TrafficAccountInfoManager storage, and refreshes it when a caller forces it or when the stored
 * 0007 time is not today according to SynServerTimeLogic. A refresh either sends
 * "needSendContinueTraffic" (location available, InfoMgr.getBoolean004() true, not forced) or runs
 * the getAccountInfo request on GlobalExecutor, with at most one query in flight. A successful
 * response goes through saveResult, which stores the consume data, applies the server time,
 * decides which present-time broadcasts to send, then answers the CommonCallBack listeners queued
 * by requestUserLeftTime on a background thread. A failure registers a connectivity or account
 * receiver that retriggers the refresh, and repeated forced updates schedule a delayed re-query
 * through a main-looper handler.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.AccountResult;
import com.huawei.hiskytone.base.service.serverinterface.been.DayConsume;
import com.huawei.hiskytone.base.service.serverinterface.been.DayPresent;
import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;
import com.huawei.hiskytone.base.service.serverinterface.been.PresentDetail;
import com.huawei.hiskytone.base.service.serverinterface.been.PresentTimeSlice;
import com.huawei.hiskytone.base.service.serverinterface.been.UserLeftTime;
import com.huawei.hiskytone.cloudwifi.servicelogic.CommonCallBack;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.position.PositionProxy;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.SynServerTimeLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.dbmgr.TrafficAccountInfoManager;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.proxy.ExpSessionManager;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.request.GetAccountInfoParams;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.request.GetAccountInfoRequest;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.request.GetAccountInfoResult;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 流量账户信息逻辑：查询并保存剩余时长和赠送信息，通知回调和广播
 */
public final class TrafficAccountInfoLogic {
    private static final String TAG = "TrafficAccountInfoLogic";
    /**
     * Eager singleton: the constructor runs when the class loads and registers diffDayReceiver
     * then, so getInstance never returns null.
     */
    private static TrafficAccountInfoLogic instance = new TrafficAccountInfoLogic();
    // 静态同步锁对象
    private static final Object dynamicLock = new Object();
    /**
     * Guards accountReceiverRegistered the same way dynamicLock guards dynamicReceiverRegistered,
     * so each receiver is registered at most once at a time.
     */
    private static final Object accountLock = new Object();

    /**
     * In-memory copy of the left/used values; null until getCurDayConsume loads it from storage or
     * saveDayConsume stores a server result, and read and written only inside synchronized
     * methods.
     */
    private DayConsume dayConsume;

    /**
     * True while a background getAccountInfo query is running; set in updateByAccountInfo and
     * cleared in that runnable's finally block.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * Zero-length array used only as the monitor around callBacks.
     */
    private byte[] callBackLock = new byte[0];

    /**
     * Listeners waiting for the next outcome; requestUserLeftTime appends to it and the
     * notifyCallBacks runnable empties it, so each listener is answered once.
     */
    private List<CommonCallBack<UserLeftTime>> callBacks = new ArrayList<CommonCallBack<UserLeftTime>>();

    /**
     * While true, further notifyCallBacks calls return at once, and their queued listeners are
     * served by the running loop with the success flag and error code that loop captured.
     */
    private AtomicBoolean callBackRunning = new AtomicBoolean(false);

    /**
     * Main-thread handler: message 1 reruns the account query directly, message 2 reruns the whole
     * connectivity-based refresh; showPresentTip is the one place that posts these messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                Logger.i(TAG, "requery by account");
                updateByAccountInfo();
                break;
            case 2:
                Logger.i(TAG, "requery by all");
                refreshByConnectivity(false);
                break;
            default:
                break;
            }

        }
    };

    private boolean dynamicReceiverRegistered = false;

    /**
     * Registered after a failed account query; any connectivity change then retries the refresh,
     * and saveResult unregisters it once a result is stored.
     */
    private SuperSafeBroadcastReceiver connectChangeReceiver = new SuperSafeBroadcastReceiver() {

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger.i(TAG, "connectChangeReceiver");
            refreshByConnectivity(false);
        }

        @Override
        public String getTag() {
            return TAG;
        }
    };

    private boolean accountReceiverRegistered = false;
    /**
     * Registered while the aid is empty; it retries only for the account-init action and only when
     * AccountMgr reports a logged-in user, and is unregistered once updateByAccountInfo sees a
     * non-empty aid.
     */
    private SuperSafeBroadcastReceiver accountReceiver = new SuperSafeBroadcastReceiver() {

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger.i(TAG, "receive action:" + action);
            if ("broadcast_init_account_on_responsed".equals(action) && AccountMgr.getInstance().isLoggedIn()) {
                Logger.i(TAG, "accountReceiver");
                refreshByConnectivity(false);
            }
        }

        @Override
        public String getTag() {
            return TAG;
        }
    };

    private SuperSafeBroadcastReceiver diffDayReceiver = new DiffDayReceiver();

    /**
     * Number of forced updates since the last processed result; showPresentTip resets it to 0, and
     * a value of 2 or more makes it post a delayed handler message.
     */
    private int forceUpdateCount = 0;

    /**
     * 构造函数
     */
    private TrafficAccountInfoLogic() {
        BroadcastUtils.registerReceiver(diffDayReceiver, "differentDayBroadCast");
    }

    /**
     * 获取单例对象
     * 
     * @return TrafficAccountInfoLogic
     */
    public static TrafficAccountInfoLogic getInstance() {
        return instance;
    }

    /**
     * The flag is checked and set under dynamicLock before registering, so repeated query failures
     * register the receiver once.
     */
    private void registerDynamicReceiver() {
        synchronized (dynamicLock) {
            if (!dynamicReceiverRegistered) {
                Logger.i(TAG, "registerDynamicReceiver");
                dynamicReceiverRegistered = true;
                BroadcastUtils.registerReceiver(connectChangeReceiver, ConnectivityManager.CONNECTIVITY_ACTION);
            }
        }
    }

    private void unregisterDynamicReceiver() {
        synchronized (dynamicLock) {
            if (dynamicReceiverRegistered) {
                Logger.i(TAG, "unRegisterDynamicReceiver");
                dynamicReceiverRegistered = false;
                BroadcastUtils.unregisterReceiver(connectChangeReceiver);
            }
        }
    }

    /**
     * Same pattern as registerDynamicReceiver, for the account-init broadcast.
     */
    private synchronized void registerConnectChangeReceiverForAccount() {
        synchronized (accountLock) {
            if (!accountReceiverRegistered) {
                Logger.i(TAG, "registerConnectChangeReceiverForAccount");
                accountReceiverRegistered = true;
                BroadcastUtils.registerReceiver(accountReceiver, "broadcast_init_account_on_responsed");
            }
        }
    }

    private void unregisterConnectChangeReceiverForAccount() {
        synchronized (accountLock) {
            if (accountReceiverRegistered) {
                Logger.i(TAG, "unRegisterConnectChangeReceiverForAccount");
                accountReceiverRegistered = false;
                BroadcastUtils.unregisterReceiver(accountReceiver);
            }
        }
    }

    /**
     * 更新当天流量信息
     * 
     * @param forceFlg 是否强制更新
     */
    @SuppressWarnings("WeakerAccess")
    public synchronized void updateDayConsume(boolean forceFlg) {
        // Passes forceByGetAccountInfo as false, so the connected broadcast path may be taken
        // instead of a server query.
        updateDayConsumeWithForce(forceFlg, false);
    }

    /**
     * 更新当天流量信息
     * 
     * @param forceFlg 是否强制更新
     * @param forceByGetAccountInfo 是否强制通过getAccountInfo接口查询
     */
    @SuppressWarnings("WeakerAccess")
    public synchronized void updateDayConsumeWithForce(boolean forceFlg, boolean forceByGetAccountInfo) {
        Logger.i(TAG, "updateDayConsume forceFlg:" + forceFlg + " forceByGetAccountInfo:" + forceByGetAccountInfo);
        boolean isNeedUpdate = false;
        // Clears the 0010 flag that DiffDayReceiverRunnable sets before it broadcasts
        // refreshAccountOnResume.
        TrafficAccountInfoManager.setTrafficInfo0010(false);
        if (forceFlg) {
            isNeedUpdate = true;
            // Each forced call counts; for example two requestUserLeftTime calls before any result
            // arrives leave the count at 2.
            forceUpdateCount++;
            Logger.i(TAG, "updateDayConsume forceUpdateCount:" + forceUpdateCount);
        } else {
            // 获取0007表校正后的时间
            long timeFlg = TrafficAccountInfoManager.getTrafficInfo0007();
            // 判断是否是当天
            int compareResult = SynServerTimeLogic.getInstance().checkIsToday(timeFlg);
            // Any checkIsToday result other than 1 triggers an update; only 1 counts as today, the
            // same test isServerTimeToday uses.
            if (compareResult != 1) {
                isNeedUpdate = true;
            }
        }

        Logger.i(TAG, "updateDayConsume isNeedUpdate:" + isNeedUpdate);
        if (isNeedUpdate) {
            refreshByConnectivity(forceByGetAccountInfo);
        }
    }

    private void refreshByConnectivity(boolean forceByGetAccountInfo) {
        // When the first branch is taken, no server query runs here, so queued listeners stay
        // waiting until a later saveResult or notifyError call.
        boolean netReady = PositionProxy.getInstance().isLocationAvailable();
        // 网络状态可用并且未强制
        if (netReady && InfoMgr.getBoolean004() && !forceByGetAccountInfo) {
            Logger.i(TAG, "updateDayConsume connected");
            BroadcastUtils.sendBroadcast("needSendContinueTraffic");
        } else {
            Logger.i(TAG, "updateDayConsume not connected");
            // 调用接口查询剩余流量信息
            updateByAccountInfo();
        }
    }

    private void updateByAccountInfo() {
        Logger.i(TAG, "updateByAccountInfo");
        // 需要调用接口查询剩余流量信息，内部会处理重入问题
        String aid = AccountInfo.getAid();
        // Without an aid the request cannot be built, so the method waits for the account
        // broadcast and fails the waiting listeners with code "null".
        if (TextUtils.isEmpty(aid)) {
            Logger.i(TAG, "aid is empty");
            // 注册监听aid的广播接收器
            registerConnectChangeReceiverForAccount();
            // 通知回调失败
            notifyError("null", "getAccountInfo");
        } else {
            // A non-empty aid means the account-init receiver is no longer needed.
            unregisterConnectChangeReceiverForAccount();
            // getAndSet makes the check and the claim one step, so concurrent triggers start at
            // most one background query; the flag is cleared when doGetAccountInfoBusiness
            // returns or throws.
            if (!requesting.getAndSet(true)) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            doGetAccountInfoBusiness();
                        } finally {
                            // Cleared whether the business call returns normally or throws.
                            requesting.set(false);
                        }
                    }
                };
                // The query runs on the executor, so callers such as the synchronized
                // updateDayConsumeWithForce return without waiting for the network.
                GlobalExecutor.getInstance().execute(runnable);
            }
        }
    }

    private void doGetAccountInfoBusiness() {
        Logger.i(TAG, "doGetAccountInfoBusiness");
        GetAccountInfoParams accountInfoParams = new GetAccountInfoParams();
        accountInfoParams.setAID(AccountInfo.getAid());

        // 位置可用或者服务器时间不是当天时，带上版本和exp session
        if (PositionProxy.getInstance().isLocationAvailable() || !isServerTimeToday()) {
            String version = TrafficAccountInfoManager.getTrafficInfo0003();
            int number = TrafficAccountInfoManager.getTrafficInfo0005();
            if (!TextUtils.isEmpty(version)) {
                accountInfoParams.getDomInfo().setCPVer(version + number);
            }

            accountInfoParams.getDomInfo().setExpSession(ExpSessionManager.getInstance().getSessionInfo());
            accountInfoParams.getSerType().add(2);
        }

        GetAccountInfoResult accountInfoResult = new GetAccountInfoRequest(accountInfoParams)
                .requestAccountInfo(PositionProxy.getInstance().isLocationAvailable());
        if (accountInfoResult != null && accountInfoResult.isSuccess()) {
            // 清除exp session
            ExpSessionManager.getInstance().clearSession();
            AccountResult domesticResult = accountInfoResult.getDomestic();
            if (domesticResult != null) {
                // Rate 0 with a null time slice means notifyPresentTip sends no tip on this path;
                // only present details and the consume flag drive the broadcasts.
                saveResult(domesticResult.getConsume(), domesticResult.getPresent(),
                        accountInfoResult.getServersTime(), 0, null, "getAccountInfo", false);
            } else {
                // With no domestic block nothing is stored, and listeners succeed with whatever
                // getCurDayConsume returns.
                notifyCallBacks(true, "", "getAccountInfo");
            }
        } else {
            if(accountInfoResult != null) {
                notifyError(accountInfoResult.getResultCode(), "getAccountInfo");
            } else {
                notifyError("null", "getAccountInfo");
            }

            // 查询账户信息失败注册网络状态的广播
            registerDynamicReceiver();
        }
    }

    /**
     * 失败回调
     * 
     * @param errCode 错误码
     * @param inter 接口来源
     */
    public void notifyError(final String errCode, final String inter) {
        // Public, so other query paths can fail the same queued listeners through notifyCallBacks.
        notifyCallBacks(false, errCode, inter);
    }

    /**
     * 解析流量查询结果
     *
     * @param dayConsume 流量信息结果
     * @param dayPresent 赠送流量结果
     * @param serversTime 服务器时间
     * @param rate 提示标识
     * @param timeSlice 赠送时长
     * @param inter 接口方名称
     * @param forcedRate 是否禁止赠送提示
     */
    public synchronized void saveResult(DayConsume dayConsume, DayPresent dayPresent, final long serversTime,
                                               final int rate, final PresentTimeSlice timeSlice, String inter, boolean forcedRate) {
        Logger.i(TAG, "saveResult:begin");
        // 获取流量信息成功，注销广播接收器
        unregisterDynamicReceiver();
        // 把0007表更新为校正后的时间
        // 获取校正后的时间
        long corTime = SynServerTimeLogic.getInstance().getCurrentServerTime();
        // 更新校正后的时间到0007表
        TrafficAccountInfoManager.setTrafficInfo0007(corTime);
        // 解析并且保存流量信息
        boolean trafficFlg = false;
        // Records whether consume data arrived; adjustNeedUpdate starts from it to decide whether
        // a generic left-time update broadcast is still needed.
        if (dayConsume != null) {
            trafficFlg = true;
        }

        // A null consume leaves both the cache and storage unchanged.
        saveDayConsume(dayConsume);
        // 校正时间
        SynServerTimeLogic.getInstance().applyServerTime(serversTime);
        showPresentTip(dayConsume, dayPresent, rate, timeSlice, inter, forcedRate, trafficFlg);
    }

    private void showPresentTip(DayConsume dayConsume, DayPresent dayPresent, int rate, PresentTimeSlice timeSlice, String inter, boolean forcedRate, boolean trafficFlg) {
        // 解析并保存赠送时长变量
        int marketTime = 0;
        int otherTime = 0;
        String lastTitle = TrafficAccountInfoManager.getTrafficInfo0003();
        Logger.i(TAG, "forceUpdateCount:" + forceUpdateCount);
        // Defaults mean message 2 (full refresh) after 1 second, used when no present data arrives
        // or when the new present data is accepted.
        int delay = 1000;
        int wht = 2;
        if (dayPresent != null && dayPresent.getDetails() != null && !dayPresent.getDetails().isEmpty()) {
            // 本地存储的旧版本号
            String oldVer = TrafficAccountInfoManager.getTrafficInfo0005AsString();
            // A changed activity title empties oldVer, which makes the check below accept the new
            // data whatever the numbers are.
            if (!TextUtils.isEmpty(lastTitle) && !lastTitle.equals(dayPresent.getTitle())) {
                // 两版本活动名称不相等，本地保存的旧版本号清空
                oldVer = "";
            }

            int num = TrafficAccountInfoManager.getTrafficInfo0005();
            int newVer = dayPresent.getType();
            Logger.i(TAG, "oldVerStr:" + oldVer + " newVer:" + newVer);
            // Tentative values for rejected present data: message 1 (account query only) after 3
            // seconds.
            delay = 3000;
            wht = 1;
            // Compares the stored 0005 value, which saveDayPresent writes from getCount, with
            // getType; for example stored 4 and type 5 is accepted, while stored 4 and type 7 with
            // a non-empty oldVer is rejected and nothing is summed.
            if (num + 1 == newVer || TextUtils.isEmpty(oldVer)) {
                // 版本号相差1或者旧版本为空时保存新版本数据
                saveDayPresent(dayPresent);

                // 统计市场活动赠送和其他赠送的总时长
                marketTime = sumMarketPresent(dayPresent.getDetails());
                otherTime = sumOtherPresent(dayPresent.getDetails());

                wht = 2;
                delay = 1000;
                Logger.d(TAG, " marketPresentTotal:" + marketTime + " otherPresentTotal:" + otherTime);
            }
        }

        // Only when at least two forced updates accumulated; for example a count of 2 with
        // rejected present data posts message 1 after 3 seconds.
        if (forceUpdateCount > 1) {
            handler.sendEmptyMessageDelayed(wht, delay);
        }
        // Reset whether or not a message was posted, so the next result starts counting afresh.
        forceUpdateCount = 0;
        boolean isNeedUpdate;
        // A positive market total is broadcast with marketPresent true, and the present tip and
        // the other-present handling are skipped for this result.
        if (marketTime > 0) {
            Logger.i(TAG, "total:" + marketTime);
            isNeedUpdate = false;

            // 发送广播更新时间
            sendBroadToUptLeftTime(marketTime, true);
        } else {
            isNeedUpdate = adjustNeedUpdate(rate, timeSlice, trafficFlg, otherTime);
            notifyPresentTip(dayConsume, rate, timeSlice, forcedRate);
        }

        // Sends value 1 with marketPresent false when consume data arrived and no other present
        // total was broadcast.
        if (isNeedUpdate) {
            sendBroadToUptLeftTime(1, false);
        }

        // 所有接口成功回调请求流量信息者
        notifyCallBacks(true, "", inter);
    }

    private void notifyPresentTip(DayConsume dayConsume, int rate, PresentTimeSlice timeSlice, boolean forcedRate) {
        // A time slice takes priority over the rate; forcedRate suppresses the slice tip, and a
        // left-time tip needs a non-zero rate and consume data.
        if (timeSlice != null) {
            Logger.i(TAG, "force stop present tip:" + forcedRate);
            // forcedRate标记禁止赠送提示
            if (!forcedRate) {
                Logger.i(TAG, "presentTime need:11");
                // Present-time tips always carry prompt value 11 here, whatever rate was passed
                // in.
                sendBroadPresentForTask(timeSlice.getValue(), 11);
            }
        } else if (rate != 0 && dayConsume != null) {
            Logger.i(TAG, "dayConsume:" + dayConsume);
            sendBroadLeftTipForTask(dayConsume.getTimeLeft(), rate);
        }
    }

    private boolean adjustNeedUpdate(int rate, PresentTimeSlice timeSlice, boolean trafficFlg, int otherTime) {
        // Returns trafficFlg unless a present total is broadcast here; for example otherTime 0,
        // rate 0 and a slice of value 30 broadcasts 30 and returns false, while otherTime 20 with
        // rate 2 broadcasts 20 alone.
        boolean isNeedUpdate = trafficFlg;
        if (otherTime > 0 || (timeSlice != null && rate == 0)) {
            Logger.i(TAG, "other total:" + otherTime);
            if (timeSlice != null && rate == 0) {
                // 叠加赠送时长
                Logger.i(TAG, "update presentTime:" + timeSlice);
                otherTime += timeSlice.getValue();
            }

            // 有其他赠送的处理，发送广播更新时间
            sendBroadToUptLeftTime(otherTime, false);
            isNeedUpdate = false;
        }
        return isNeedUpdate;
    }

    /**
     * 请求用户剩余流量的接口方法
     * 
     * @param forceFlg 是否强制通过getAccountInfo接口查询
     * @param callback 请求回调
     */
    @SuppressWarnings("WeakerAccess")
    public void requestUserLeftTime(boolean forceFlg, CommonCallBack<UserLeftTime> callback) {
        Logger.i(TAG, "updateDayConsume:begin callback:" + callback);
        String aid = AccountInfo.getAid();
        if (TextUtils.isEmpty(aid)) {
            Logger.i(TAG, "updateDayConsume:no aid");
            // Answered at once on the caller's thread and not queued, so no query is started.
            callback.onFailure("no aid");
        } else {
            // 保存回调
            synchronized (callBackLock) {
                // Queued before the update starts, so the notification that follows sees this
                // listener.
                callBacks.add(callback);
            }
            // Always forced, so each call increments forceUpdateCount.
            updateDayConsumeWithForce(true, forceFlg);
        }
    }

    private void notifyCallBacks(final Boolean isSuccess, final String errCode, final String source) {
        // Nothing is queued, so no runnable is scheduled.
        if (callBacks.isEmpty()) {
            Logger.i(TAG, "callBack is empty");
            return;
        }

        // 置为true时说明已经在执行动作
        if (callBackRunning.getAndSet(true)) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, "callBack:begin inter:" + source);
                // Runs on the executor; getCurDayConsume may load from storage and, if the stored
                // left value is negative, start another forced update.
                DayConsume dayCon = getCurDayConsume();

                if (isSuccess) {
                    Logger.i(TAG, "dayConsume:" + dayCon);
                } else {
                    Logger.i(TAG, "errCode:" + errCode);
                }

                // 初始化为0
                UserLeftTime userLeftTime = new UserLeftTime(0, 0);
                if (dayCon != null) {
                    userLeftTime.setWlanTimeLeft(dayCon.getTimeLeft());
                }

                // Every queued callback is served; callbacks queued while this run is active are
                // picked up before callBackRunning is cleared under callBackLock.
                while (true) {
                    List<CommonCallBack<UserLeftTime>> pending;
                    synchronized (callBackLock) {
                        if (callBacks.isEmpty()) {
                            callBackRunning.set(false);
                            break;
                        }
                        // The list is copied and cleared under the lock and the listeners are
                        // invoked outside it, so other threads can keep queueing while callbacks
                        // run.
                        pending = new ArrayList<CommonCallBack<UserLeftTime>>(callBacks);
                        callBacks.clear();
                    }

                    Iterator<CommonCallBack<UserLeftTime>> iterator = pending.iterator();
                    while (iterator.hasNext()) {
                        CommonCallBack<UserLeftTime> callback = iterator.next();

                        if (isSuccess) {
                            callback.onSuccess(userLeftTime);
                        } else {
                            callback.onFailure(errCode);
                        }
                    }
                }
            }
        };

        GlobalExecutor.getInstance().execute(runnable);
    }

    /**
     * 从本地获取当前流量信息
     * 
     * @return DayConsume 流量信息结果
     */
    @SuppressWarnings("WeakerAccess")
    public synchronized DayConsume getCurDayConsume() {
        // The cached object is returned as it is, without rereading storage.
        if (dayConsume != null) {
            return dayConsume;
        }

        // 数据库中获取数据
        int timeLeft = TrafficAccountInfoManager.getTrafficInfo0001();
        int timeUsed = TrafficAccountInfoManager.getTrafficInfo0002();
        dayConsume = new DayConsume();
        dayConsume.setTimeLeft(timeLeft);
        dayConsume.setTimeUsed(timeUsed);
        // 数据库存储剩余流量小于0，强制更新
        if (timeLeft < 0) {
            // A negative stored left value forces a refresh; the synchronized call re-enters this
            // instance's monitor, which Java allows, and increments forceUpdateCount.
            updateDayConsume(true);
        }

        Logger.i(TAG, "getCurDayConsume:begin:" + dayConsume);

        return dayConsume;
    }

    /**
     * 获取用户剩余流量信息
     * 
     * @return UserLeftTime 用户剩余流量信息
     */
    @SuppressWarnings("WeakerAccess")
    public synchronized UserLeftTime getUserLeftTime() {
        // 获取剩余流量信息
        DayConsume dayCon = getCurDayConsume();
        // getCurDayConsume returns either the cache or a newly built object, so dayCon is never
        // null here.
        UserLeftTime userLeftTime = new UserLeftTime(dayCon.getTimeLeft(), 0);
        return userLeftTime;
    }

    /**
     * 获取服务器时间是否是当天
     * 
     * @return boolean
     */
    @SuppressWarnings("WeakerAccess")
    public boolean isServerTimeToday() {
        long timeFlg = TrafficAccountInfoManager.getTrafficInfo0007();
        int compareResult = SynServerTimeLogic.getInstance().checkIsToday(timeFlg);
        // Uses the same checkIsToday result of 1 that updateDayConsumeWithForce treats as today.
        if (compareResult == 1) {
            return true;
        } else {
            return false;
        }
    }

    private int sumMarketPresent(List<PresentDetail> details) {
        int sum = 0;
        if (details != null) {
            Iterator<PresentDetail> detailItr = details.iterator();
            while (detailItr.hasNext()) {
                PresentDetail detail = detailItr.next();
                // Only details whose act id equals "2001" are counted; sumOtherPresent counts the
                // rest, so each detail lands in exactly one of the two sums, and null ids count as
                // other.
                if ("2001".equals(detail.getActId())) {
                    sum += detail.getValue();
                }
            }
        }

        return sum;
    }

    private int sumOtherPresent(List<PresentDetail> details) {
        int sum = 0;
        if (details != null) {
            Iterator<PresentDetail> detailItr = details.iterator();
            while (detailItr.hasNext()) {
                PresentDetail detail = detailItr.next();
                // Complement of sumMarketPresent's test.
                if (!"2001".equals(detail.getActId())) {
                    sum += detail.getValue();
                }
            }
        }

        return sum;
    }

    private void sendBroadToUptLeftTime(int total, boolean isMarketPresent) {
        boolean tmpFlg = false;
        Intent intent = new Intent();
        intent.putExtra("value", total);
        intent.putExtra("marketPresent", isMarketPresent);
        // isFirst is added only for positive totals, and 0008 is flipped to true on the first one,
        // so only the first positive broadcast while 0008 is false carries isFirst true; tmpFlg is
        // used only in the log.
        if (total > 0) {
            boolean ver = TrafficAccountInfoManager.isTrafficInfo0008();
            if (!ver) {
                TrafficAccountInfoManager.setTrafficInfo0008(true);
                tmpFlg = true;
                intent.putExtra("isFirst", true);
            } else {
                intent.putExtra("isFirst", false);
            }
        }

        Logger.d(TAG, "sendBroadToUptLeftTime leftTime:" + total + " tmpFlg:" + tmpFlg);
        BroadcastUtils.sendBroadcast("trafficAccountInfoUpted", intent);
    }

    private void sendBroadPresentForTask(int value, int rate) {
        Logger.i(TAG, "sendBroadPresentForTask presentValue:" + value + " prompt" + rate);
        Intent intent = new Intent();
        intent.putExtra("value", value);
        // Extra key is "promp", the same key sendBroadLeftTipForTask uses.
        intent.putExtra("promp", rate);
        BroadcastUtils.sendBroadcast("needTipUserPresentTimeForTask", intent);
    }

    private void sendBroadLeftTipForTask(int left, int rate) {
        Logger.i(TAG, "sendBroadLeftTipForTask:left " + left + " prompt:" + rate);
        Intent intent = new Intent();
        intent.putExtra("value", left);
        intent.putExtra("promp", rate);
        BroadcastUtils.sendBroadcast("leftTimeTipForTask", intent);
    }

    /**
     * The count goes into 0005 and the title into 0003; these feed the version check in
     * showPresentTip and the CPVer string in doGetAccountInfoBusiness.
     */
    private void saveDayPresent(DayPresent dayPresent) {
        Logger.i(TAG, "saveDayPresent:begin");
        if (dayPresent != null) {
            Logger.i(TAG, "saveDayPresent:" + dayPresent);
            TrafficAccountInfoManager.setTrafficInfo0005(dayPresent.getCount());
            TrafficAccountInfoManager.setTrafficInfo0003(dayPresent.getTitle());
        }
    }

    /**
     * 保存普通流量信息
     */
    private synchronized void saveDayConsume(DayConsume dayCon) {
        // Updates the cache and storage together, so getCurDayConsume and the stored 0001 and 0002
        // values match after a successful save.
        Logger.i(TAG, "saveDayConsume:begin");
        if (dayCon != null) {

            dayConsume = dayCon;

            Logger.i(TAG, "saveDayConsume dayConsume:" + dayCon);

            TrafficAccountInfoManager.setTrafficInfo0001(dayCon.getTimeLeft());

            TrafficAccountInfoManager.setTrafficInfo0002(dayCon.getTimeUsed());
        }
    }

    /**
     * 差天处理类
     * 
     */
    static class DiffDayReceiver extends SuperSafeBroadcastReceiver {

        /**
         * Private constructor; the outer class creates the single instance for the diffDayReceiver
         * field.
         */
        private DiffDayReceiver() {}

        @Override
        public String getTag() {
            return TAG + "-DiffDayReceiver";
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger.i(TAG, "differentDayReceiver");
            // Work is moved to the executor because the runnable sleeps before acting.
            GlobalExecutor.getInstance().submit(new DiffDayReceiverRunnable());
        }

    }

    static class DiffDayReceiverRunnable implements Runnable {

        private DiffDayReceiverRunnable() {}

        @Override
        public void run() {
            // Sleeps for TimeCalculateUtils.randomDelay() before checking state.
            ThreadUtils.sleep(TimeCalculateUtils.randomDelay());
            // Only when InfoMgr.getBoolean004() is false; sets 0010 and broadcasts
            // refreshAccountOnResume, and the next updateDayConsumeWithForce clears 0010 again.
            if (!InfoMgr.getBoolean004()) {
                TrafficAccountInfoManager.setTrafficInfo0010(true);
                BroadcastUtils.sendBroadcast("refreshAccountOnResume");
            }
        }

    }
}
