/*
 * Waits until a usable data connection exists and then opens the page named by a notify-type
 * bundle. startTask is the entry point: with a connection it completes a promise at once and runs
 * the launch consumer; without one it first runs a phone-permission check, and only a result of 5
 * starts the runner through start4. createTask submits runNotifyCheck to the global executor with
 * a five-minute limit. That check may enable the VSim and registers a listener for event 0 that
 * completes a local future once the network is up and is not the VSim master network; the listener
 * is removed when that future completes. launchByNotifyType then opens a page only on a live main
 * activity in the foreground.
 */
package com.huawei.hiskytone.task;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PayAfterUseFrom;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.task.NetWorkConnectedSubTask;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.ui.ProductDisplayListActivity;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.PayQueryParams;
import com.huawei.hms.network.networkkit.api.TakeCouponLaunchTarget;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.event.EventDispatcher.EventListener;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.concurrent.Callable;

/**
 * 智能提醒的Task
 *
 */
public final class SmartNotifyTask extends TaskRunner<Integer, Bundle> {
    private static final SmartNotifyTask INSTANCE = new SmartNotifyTask();
    private static final String LOG_TAG = "SmartNotifyTask";
    // 超时: 5min
    private static final int TIMEOUT_MS = 5 * 60 * 1000;

    public static SmartNotifyTask getInstance() {
        return INSTANCE;
    }

    /**
     * 启动任务
     * @param param 参数
     * @return 结果
     */
    @Override
    public AsyncTasks<Integer> start4(Bundle param) {
        Logger2.info(LOG_TAG, "task start");
        // Only logs before delegating to the base runner; checkResultAndStart calls this once the
        // permission check has passed.
        return super.start4(param);
    }

    /**
     * 启动智能提醒任务
     *
     * @param params 构建参数
     * @return 异步任务
     */
    public AsyncTasks<Integer> startTask(Bundle params) {
        Logger2.info(LOG_TAG, "startTask");
        // 如果没有网络,需要先检查权限
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            // Without a connection, the permission check runs on the activity at the top of the
            // stack, and its outcome in checkResultAndStart decides whether the wait-for-network
            // task starts at all.
            return CheckPhonePermissionTask.getInstance()
                .startCheck(ActivityStack.getBaseActivity())
                .thenCompose(r -> checkResultAndStart(params, r));
        }
        // 有网,直接处理回调
        AsyncTasks<Integer> promise = new AsyncTasks<>();
        // Attached before complete(0, 0) so the completion reaches it; code 0 with result 0 is the
        // only pair for which launchByNotifyType opens a page.
        promise.addConsumer(createResultConsumer(params));
        // 立即完成,执行回调
        promise.complete(0, 0);
        return promise;
    }

    /**
     * 检查权限的结果,如果成功，则开启网络连接任务
     * @param param 参数
     * @param result 结果
     * @return 任务
     */
    private AsyncTasks<Integer> checkResultAndStart(Bundle param,
        TaskResult<Integer> result) {
        // Only a permission result of 5 starts the runner; any other value, for example 1, yields
        // a task already resolved with -1, and no wait for the network takes place.
        int perResult = CallResults.getIntegerResult(result, 1);
        // 权限检查通过
        if (perResult == 5) {
            return start4(param);
        }
        // 其它情况直接返回
        return AsyncTasks.ofResult(-1);
    }

    /**
     * Submits runNotifyCheck to the global executor under the VSim init service's task context
     * with TIMEOUT_MS, which is 5 × 60 × 1000 = 300000 ms. The result consumer is chained, so
     * cancel and timeout codes also reach launchByNotifyType, which cancels the network sub-task
     * for them.
     */
    @Override
    protected AsyncTasks<Integer> createTask(Bundle param) {
        Logger2.info(LOG_TAG, "run prepare");
        AsyncTasks<Integer>  promise = AsyncTasks.submit(createCallable(),
            GlobalExecutor.getInstance(), VSimManager2.getVSimInitService().getTaskContext(), TIMEOUT_MS);
        promise.thenAccept(createResultConsumer(param));
        return promise;
    }

    // 等待网络连接的Callable
    private static Callable<Integer> createCallable() {
        return () -> runNotifyCheck();
    }

    /**
     * Runs on the executor. Returns 0 at once if already connected. Otherwise it reopens the VSim
     * when its view status is closed, then reads a local future that only the network event
     * listener completes. A null result gives -1; otherwise it returns the future's integer
     * result, which is 0 when checkNetworkAndComplete completed it.
     */
    private static Integer runNotifyCheck() throws Exception {
        Logger2.info(LOG_TAG, "getCallable call.");
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger2.info(LOG_TAG, "getCallable isNetWorkConnected ");
            // 如果网络已经连接,直接返回
            return 0;
        }

        // The VSim is enabled only when its view status is closed; in any other status the current
        // VSim state is left as it is.
        if (ViewStatusUtils.isClosed(VSimController.getInstance().getViewStatus())) {
            EnableVSimSubTask.getInstance().enableDefault();
        }

        AsyncTasks<Integer> future = new AsyncTasks<>();
        // 注册监听
        EventListener listener = createEventListener(future);
        // Registered under event id 0; unregisterListener must use the same id and the same
        // listener instance, or the handler stays registered.
        EventDispatcher.getInstance()
                .registerHandler(0, listener);
        // Removal of the listener is tied to completion of this future, whatever code it completes
        // with.
        future.thenAccept(createCancelConsumer(listener));
        // result() is read twice here; a null first read returns -1 before getResult would be
        // called on it.
        if (future.result() == null) {
            Logger2.warn(LOG_TAG, "promise.result() is null");
            return -1;
        }
        int code = future.result().getResult();
        Logger2.info(LOG_TAG, "return code " + code);
        return code;
    }

    private static EventListener createEventListener(AsyncTasks<Integer> future) {
        return (type, extra) -> onEventFired(future, type, extra);
    }

    private static void onEventFired(
        AsyncTasks<Integer> future, int type, Bundle extra) {
        // type and extra are ignored: each delivery of event 0 triggers a fresh network check,
        // which is posted to the global executor.
        GlobalExecutor.getInstance().execute(createTaskRunnable(future));
    }

    // 网络事件触发后执行的任务
    private static Runnable createTaskRunnable( AsyncTasks<Integer> future) {
        return () -> checkNetworkAndComplete(future);
    }

    // 任务结束时注销监听的回调
    @NonNull
    private static ValueConsumer<TaskResult<Integer>> createCancelConsumer(EventListener listener) {
        return r -> unregisterListener(listener, r);
    }


    /**
     * The task result is ignored, so unregistering happens for any completion code.
     */
    private static void unregisterListener(EventListener listener, TaskResult<Integer> r) {
        // 取消网络变化的注册
        EventDispatcher.getInstance()
            .unregisterHandler(0, listener);
    }

    /**
     * Returning without completing leaves the listener registered, so the next event 0 checks
     * again. The future completes, with code 0 and result 0, only when there is a live connection
     * that is not the VSim master network.
     */
    private static void checkNetworkAndComplete(AsyncTasks<Integer> future) {
        // 检测网络连接状态是否可用
        boolean netConnected = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
        if (!netConnected) {
            Logger2.warn(LOG_TAG, "getTaskRunnable netConnected unconnected.");
            return;
        }
        if (VSimManager2.getVSimInitService().isVSimMasterNetwork()) {
            Logger2.warn(LOG_TAG, "getTaskRunnable isVSimMasterNetwork return.");
            return;
        }
        Logger2.info(LOG_TAG, "getTaskRunnable netConnected success.");
        // 完成任务
        future.complete(0, 0);
    }

    /**
     * 消息提醒类型
     */
    public interface NotifyType2 {
        /** 进入产品列表 */
        int PRODUCT_LIST = 0;
        /** 购买确认页面 */
        int ORDER_CONFIRM = 1;
        /** 搜索国家页面 */
        int SEARCH_COUNTRY = 2;
        /** 进入活动页面 */
        int CAMPAIGN = 3;
        /** 按天付费试用结束 */
        int DAILY_PAY_TRYOUT_FINISH = 4;
    }

    /**
     * 任务完成后根据bundle跳转到具体业务页面.
     * @param param 参数
     * @return 结果回调
     */
    @NonNull
    private static ValueConsumer<TaskResult<Integer>> createResultConsumer(
        Bundle param) {
        return r -> launchByNotifyType(param, r);
    }

    /**
     * Acts on the result of either path. Codes 3 and 2 (cancel or timeout, as the log says) cancel
     * the network sub-task. A page opens only for code 0 with result 0, on a live UIMainActivity
     * with the app in the foreground, and with a non-null bundle.
     */
    private static void launchByNotifyType(Bundle param, TaskResult<Integer> result) {
        if (result == null) {
            Logger2.error(LOG_TAG, "failed, result is null");
            return;
        }
        final int resultCode = result.getCode();
        // After cancelling, cancel and timeout codes fall through, but because their code is not 0
        // they never reach the launch branch below.
        if (resultCode == 3 || resultCode == 2) {
            Logger2.error(LOG_TAG, "failed, cancel or time out");
            // 当取消或者超时时候,取消请求
            NetWorkConnectedSubTask.getInstance().cancel();
        }

        if (resultCode == 0 && result.getResult() == 0) {
            BaseActivity baseActivity = ActivityStack.getBaseActivity();
            // Any other top activity, including null, counts as not main, and the method returns
            // without opening anything.
            boolean notMain = !(baseActivity instanceof UIMainActivity);
            boolean isBackGround = !SysUtils.isAppForeground();
            if (notMain || !ActivityUtils2.isActivityAlive(baseActivity)
                || isBackGround) {
                Logger2.error(LOG_TAG, "failed, not UIMainActivity or isForeground.");
                return;
            }
            if (param == null) {
                Logger2.error(LOG_TAG, "failed, bundle is null.");
                return;
            }
            // Bundle.getInt returns 0 for a missing key, so a bundle without notifyType is treated
            // as PRODUCT_LIST; values outside 0 to 4 hit default and open nothing.
            int notifyType = param.getInt("notifyType");
            Logger2.info(LOG_TAG, "getEndConsumer. notifyType: " + notifyType);
            String currentPageChild = param.getString("currentPageChild");
            String mcc = param.getString("mcc");
            switch (notifyType) {
                case NotifyType2.SEARCH_COUNTRY:
                    Launcher.of(baseActivity)
                            .target("search_country")
                            .launch();
                    break;
                case NotifyType2.CAMPAIGN:
                    String campaign = param.getString("campaignID");
                    String channel = param.getString("campaignchannel");
                    String extendId = param.getString("extendId");
                    Launcher.of(baseActivity).target(new TakeCouponLaunchTarget()
                            .setCampaignId(campaign)
                            .setCampaignChannel(channel)
                            .setExtendId(extendId)
                            .setCurrentPageChild(currentPageChild))
                            .launch();
                    break;
                case NotifyType2.ORDER_CONFIRM:
                    // 购买页面
                    String channel1 = param.getString("channel");
                    String campaignId = param.getString("campaignID");
                    String pid = param.getString("pid");
                    int needStart = param.getInt("needStart");
                    int backToProductList = param.getInt("backToProductList");
                    Logger2.info(LOG_TAG, "ORDER_CONFIRM mcc: " + mcc + " channel: "
                            + channel1 + " campaignID: " + campaignId);
                    // The same mcc fills both mcc and importMcc. The order is a single BOOK-type
                    // item with gotoDetail set, and needStart and backToProductList read as 0 when
                    // they are absent from the bundle.
                    Launcher.of(baseActivity).target(new OrderParams()
                            .setCount(1).setPid(pid).setMcc(mcc).setImportMcc(mcc)
                            .setOrderType(OrderType.BOOK).setFromWhere("4")
                            .setGotoDetail(true)
                            .setChannel(channel1).setCampaignId(campaignId).setNeedStart(needStart)
                            .setBackToProductList(backToProductList)
                            .setCurrentPageChild(currentPageChild))
                            .launch();
                    break;
                case NotifyType2.PRODUCT_LIST:
                    // 产品列表
                    Intent intent = new Intent();
                    intent.putExtra("mcc", mcc);
                    // The whole incoming bundle, not just mcc, is forwarded as extras to the
                    // product list.
                    Launcher.of(baseActivity).to(ProductDisplayListActivity.class).with(param).launch();
                    Logger2.info(LOG_TAG, "PRODUCT_LIST. mcc: " + mcc);
                    break;
                case NotifyType2.DAILY_PAY_TRYOUT_FINISH:
                    // The enum constant's name is passed as the from string, for example
                    // DAILY_PAY_TRYOUT_FINISH.
                    Launcher.of(baseActivity).target(new PayQueryParams()
                        .setFrom(PayAfterUseFrom.DAILY_PAY_TRYOUT_FINISH.name())).launch();
                    break;
                default:
                    break;
            }
        }
    }
}
