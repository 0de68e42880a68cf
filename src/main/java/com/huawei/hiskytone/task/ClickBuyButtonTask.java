/*
 * Handles a buy-button click. It first runs the phone permission check. On result 5 it waits for
 * the VSim service and the network before choosing between the product list and the country search
 * page, then launches that page. createTask chains CheckPhonePermissionTask into chainPreCheck and
 * attaches navigateToTarget as the final consumer. chainPreCheck builds a pre-task through
 * prepareTask, whose view-status and event listeners can each finish it and are removed once it
 * completes. jumpToProductList writes the chosen jumpType into the bundle, and navigateToTarget
 * reads it back.
 */
package com.huawei.hiskytone.task;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.ui.SearchCountryActivity;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * 点击购买按钮任务：申请电话权限后跳转商品列表或搜索国家列表
 *
 */
public class ClickBuyButtonTask extends TaskRunner<Bundle, Bundle> {
    private static final String TAG = "ClickBuyButtonTask";
    private static final ClickBuyButtonTask INSTANCE = new ClickBuyButtonTask();
    public static final String PRE_PAGE_SECOND_KEY = "prePageSecond";
    /**
     * View statuses that let a pending click move on to jumpToProductList once the device has a
     * network.
     */
    private static final ArrayList<ViewStatus> CONNECTED_STATUSES = new ArrayList<ViewStatus>() {
        private static final long serialVersionUID = 4925653496567135929L;
        {
            add(ViewStatus.SLAVE_NORMAL);
            add(ViewStatus.SLAVE_LIMIT);
            add(ViewStatus.SLAVE_PRELOAD);
        }
    };
    /**
     * View statuses that end a pending click by finishing the pre-task with code -1.
     */
    private static final ArrayList<ViewStatus> CLOSED_STATUSES = new ArrayList<ViewStatus>() {
        {
            add(ViewStatus.NOT_SUPPORT);
            add(ViewStatus.UNKNOWN);
            add(ViewStatus.INACTIVE);
            add(ViewStatus.CLOSED_IN_SERVICE);
            add(ViewStatus.CLOSED_OUT_OF_SERVICE);
            add(ViewStatus.CLOSED_UNKNOWN_SERVICE);
            add(ViewStatus.CLOSING);
            add(ViewStatus.ROOT);
            add(ViewStatus.LOW_VERSION);
            add(ViewStatus.CHECKPAY_RETRY_PRELOAD);
            add(ViewStatus.CHECKPAY_RETRY_LIMITED);
            add(ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY);
        }
    };
    /**
     * Timeout in milliseconds, 300000 ms or five minutes, passed with the callable to
     * AsyncTasks.submit.
     */
    private static final int TIMEOUT_MS = 300000;

    private ClickBuyButtonTask() {
    }

    /**
     * Returns true only when the device has a network connection and the VSim init service does
     * not report a master network; failing either check gives false.
     */
    public static boolean isNetworkConnected() {
        boolean isConnected = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
        if (!isConnected) {
            Logger2.info(TAG, "isNetWorkConnected has no net");
            return false;
        }

        boolean isVSimMasterNetwork = VSimManager2.getVSimInitService().isVSimMasterNetwork();
        if (isVSimMasterNetwork) {
            Logger2.info(TAG, "isNetWorkConnected is vSimMasterNetwork");
            return false;
        }
        Logger2.info(TAG, "isNetWorkConnected net connect");
        return true;
    }

    /**
     * Chooses the target page, writes it into the bundle as jumpType and finishes the future with
     * code 0. If the connect page is not expanded, or the bundle is null, it finishes with a null
     * bundle instead. With clickType 1 the coverage state comes from the bundle's mcc; otherwise
     * it is the current coverage. Any state other than IN_SERVICE gives JUMP_SEARCH_COUNTRY. For
     * example, clickType 0 with current coverage IN_SERVICE gives JUMP_PRODUCT_LIST.
     */
    private void jumpToProductList(AsyncTasks<Bundle> future, Bundle bundle) {
        Logger2.info(TAG, "jumpToProductList");
        if (!UIServiceBusMethod.isExpandVSimConnectPage()) {
            Logger2.info(TAG, "jumpToProductList is not on connect page");
            future.finish(0, null);
            return;
        }
        if (bundle == null) {
            Logger2.info(TAG, "jumpToProductList bundle is null");
            future.finish(0, null);
            return;
        }
        int clickType = bundle.getInt("clickType", ClickTypeCodes.CLICK_TYPE_DEFAULT);
        String travelMcc = bundle.getString("mcc", "");
        Logger2.info(TAG, "jumpToProductList clickType" + clickType + " ,travelMcc: " + travelMcc);
        Coverage.CoverageState state;
        if (clickType == ClickTypeCodes.CLICK_TYPE_TRAVEL_MCC) {
            state = CoverageManager.get().getCoverageStateByCode(travelMcc);
        } else {
            state = CoverageManager.get().getCoverageState();
        }

        if (state != Coverage.CoverageState.IN_SERVICE) {
            Logger2.info(TAG, "jumpToProductList is not in server： "
                + state + ", jump to search country list.");
            bundle.putInt("jumpType", JumpTypeCodes.JUMP_SEARCH_COUNTRY);
            future.finish(0, bundle);
            return;
        }
        Logger2.info(TAG, "jumpToProductList success");
        bundle.putInt("jumpType", JumpTypeCodes.JUMP_PRODUCT_LIST);
        future.finish(0, bundle);
    }

    /**
     * Runs inside the submitted callable. When the current view status counts as closed, it first
     * enables the service through EnableVSimSubTask and reads that task's result code; any code
     * other than 0 returns null. Otherwise it returns the pre-task's bundle only if that task has
     * already finished with code 0, and null in every other case.
     */
    private static Bundle fetchPreResult(AsyncTasks asyncTasks) throws Exception {
        ViewStatus preViewStatus = VSimController.getInstance().getViewStatus();
        if (ViewStatusUtils.isClosed(preViewStatus)) {
            int resultCode = CallResults.getIntegerResult(
                EnableVSimSubTask.getInstance().enableDefault().getTaskResult(), 0);
            Logger2.debug(TAG, "ClickBuyButtonTask getCallable code " + resultCode);

            if (resultCode != 0) {
                return null;
            }
        }
        if (asyncTasks != null && asyncTasks.getTaskResult() != null && asyncTasks.getTaskResult().getCode() == 0) {
            Bundle bundle = (Bundle) asyncTasks.getTaskResult().getResult();
            Logger2.info(TAG, "ClickBuyButtonTask return bundle " + bundle);
            return bundle;
        }
        return null;
    }

    /**
     * Final consumer of the whole click task; it does nothing unless the result has code 0 and a
     * non-null bundle. It reads jumpType (JUMP_NONE when absent) and mcc from the result bundle,
     * and prePageSecond from the original parameters. It then opens either the country search page
     * or the main page with fromMain true and fromWhere 101.
     */
    private static void navigateToTarget(Bundle bundle, AsyncTasks.TaskResult<Bundle> result) {
        Logger2.info(TAG, "getConsumer start");
        if (result == null || result.getCode() != 0) {
            Logger2.warn(TAG, "getConsumer result is null");
            return;
        }

        BaseActivity context = ActivityStack.getBaseActivity();
        Bundle jumpRsp = result.getResult();
        if (jumpRsp == null) {
            Logger2.info(TAG, "getConsumer jumpRsp is null");
            return;
        }

        int jumpType = jumpRsp.getInt("jumpType", JumpTypeCodes.JUMP_NONE);
        String travelMcc = jumpRsp.getString("mcc", "");
        String prePageSecond = "";
        if (bundle != null) {
            prePageSecond = bundle.getString(PRE_PAGE_SECOND_KEY);
        }

        switch (jumpType) {
            case JumpTypeCodes.JUMP_SEARCH_COUNTRY:
                SearchCountryActivity.start(context, prePageSecond);
                Logger2.info(TAG, "run， start searchCountry list");
                break;
            case JumpTypeCodes.JUMP_PRODUCT_LIST:
                Launcher.of(context).target(new MainPageParams().setFromMain(true)
                    .setMcc(travelMcc).setFromWhere(101).setPrePageSecond(prePageSecond)).launch();
                Logger2.info(TAG, "run， start productDisplay list");
                break;
            case JumpTypeCodes.JUMP_NONE:
            default:
                break;
        }
    }

    /**
     * Only event code 0 triggers another attempt, which runs on the global executor and rechecks
     * the network before calling jumpToProductList.
     */
    private void onEventDispatched(AsyncTasks asyncTasks, Bundle bundle, int code, Bundle eventBundle) {
        if (code == 0) {
            GlobalExecutor.getInstance().execute(createRunnable(asyncTasks, bundle));
        }
    }

    /**
     * Completion consumer of the submitted callable, applied to the pre-task. A null result
     * finishes it with -1, a non-zero code finishes it with that code, and a null bundle finishes
     * it with 0 and null. A non-null bundle leaves the pre-task as it is, so one of the listeners
     * finishes it.
     */
    private static void onPreConsumeResult(AsyncTasks asyncTasks, AsyncTasks.TaskResult<Bundle> result) {
        if (result == null) {
            Logger2.warn(TAG, "getPreConsumer result is null");
            asyncTasks.finish(-1, null);
            return;
        }
        int resultCode = result.getCode();
        if (resultCode != 0) {
            Logger2.warn(TAG, "getPreConsumer result Code is " + result.getCode());
            asyncTasks.finish(resultCode, null);
            return;
        }
        if (result.getResult() == null) {
            Logger2.warn(TAG, "getPreConsumer result res is null");
            asyncTasks.finish(0, null);
            return;
        }

        Logger2.info(TAG, "getPreConsumer getCode: " + result.getCode() + ", getResult: " + result.getResult());
        if (result.getResult() == null) {
            asyncTasks.finish(0, null);
        }
    }

    /**
     * Unregisters the event handler under id 0 and the view-status listener, matching the
     * registrations made in prepareTask.
     */
    private static void removeListeners(EventDispatcher.EventListener eventListener,
            ViewStatusTranslator.ViewStatusListener viewStatusListener, AsyncTasks.TaskResult<Bundle> result) {
        Logger2.info(TAG, "login task remove dispatcher and listener");
        EventDispatcher.getInstance().unregisterHandler(0, eventListener);
        VSimController.getInstance().removeViewStatusListener(viewStatusListener);
    }

    /**
     * Returns without finishing the future when the network check fails, so the pre-task keeps
     * waiting for a later status change or event.
     */
    private void runTask(AsyncTasks<Bundle> asyncTasks, Bundle bundle) {
        Logger2.info(TAG, "getTaskRunnable");
        if (!isNetworkConnected()) {
            Logger2.info(TAG, "getTaskRunnable net not connect");
            return;
        }

        jumpToProductList(asyncTasks, bundle);
    }

    /**
     * A connected status moves on to jumpToProductList only when the device has a network; this
     * path skips the master-network check that isNetworkConnected makes. A closed status finishes
     * the pre-task with -1, and any other status leaves it pending.
     */
    private void onViewStatusChanged(AsyncTasks<Bundle> asyncTasks, Bundle bundle, ViewStatus viewStatus) {
        if (CONNECTED_STATUSES.contains(viewStatus)) {
            boolean isConnect = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
            Logger2.info(TAG, "click buy task enable , because status " + viewStatus + ", netConnected:" + isConnect);
            if (isConnect) {
                jumpToProductList(asyncTasks, bundle);
            }
        } else if (CLOSED_STATUSES.contains(viewStatus)) {
            Logger2.info(TAG, "click buy task getViewStatusChangedListener end , because status: " + viewStatus);
            asyncTasks.finish(-1, null);
        } else {
            Logger2.info(TAG, "onStatusChanged connected do nothing ViewStatus:" + viewStatus);
        }
    }

    private AsyncTasks<Bundle> chainPreCheck(Bundle bundle, AsyncTasks.TaskResult<Integer> result) {
        // A missing permission result reads as 1. Any value other than 5 completes the chain with
        // a null bundle, so navigateToTarget then does nothing.
        int checkResult = CallResults.getIntegerResult(result, 1);

        if (checkResult != 5) {
            return AsyncTasks.completed(null);
        }

        // The listeners are registered before the callable is submitted, so a status change or
        // event during the wait can already finish the pre-task. The pre-task, not the submitted
        // call, becomes the next stage, while fetchPreResult waits behind the VSim init future
        // with the five-minute timeout.
        AsyncTasks<Bundle> preTask = prepareTask(bundle);
        AsyncTasks.submit(
            createCallable(preTask),
            GlobalExecutor.getInstance(),
            VSimManager2.getVSimInitService().getInitFuture(),
            TIMEOUT_MS
        ).whenComplete(createPreConsumer(preTask));
        return preTask;
    }

    @NonNull
    private static Callable<Bundle> createCallable(AsyncTasks<Bundle> asyncTasks) {
        return () -> fetchPreResult(asyncTasks);
    }

    @NonNull
    private static ValueConsumer<AsyncTasks.TaskResult<Bundle>> createConsumer(Bundle bundle) {
        return taskResult -> navigateToTarget(bundle, taskResult);
    }

    private EventDispatcher.EventListener createEventListener(AsyncTasks<Bundle> asyncTasks, Bundle bundle) {
        return (code, eventBundle) -> onEventDispatched(asyncTasks, bundle, code, eventBundle);
    }

    private static ValueConsumer<AsyncTasks.TaskResult<Bundle>> createPreConsumer(AsyncTasks<Bundle> preTask) {
        return taskResult -> onPreConsumeResult(preTask, taskResult);
    }

    private static ValueConsumer<AsyncTasks.TaskResult<Bundle>> createCleanupConsumer(
            EventDispatcher.EventListener eventListener,
            ViewStatusTranslator.ViewStatusListener viewStatusListener
    ) {
        return taskResult -> removeListeners(eventListener, viewStatusListener, taskResult);
    }

    @NonNull
    private Runnable createRunnable(AsyncTasks<Bundle> asyncTasks, Bundle bundle) {
        return () -> runTask(asyncTasks, bundle);
    }

    private ViewStatusTranslator.ViewStatusListener createStatusListener(AsyncTasks<Bundle> preTask, Bundle bundle) {
        return viewStatus -> onViewStatusChanged(preTask, bundle, viewStatus);
    }

    /**
     * The listeners are removed in the completion callback, so every way of finishing the pre-task
     * unregisters them, including -1 from a closed status.
     */
    private AsyncTasks<Bundle> prepareTask(Bundle param) {
        AsyncTasks<Bundle> asyncTasks = new AsyncTasks<>();

        EventDispatcher.EventListener eventListener = createEventListener(asyncTasks, param);
        ViewStatusTranslator.ViewStatusListener viewStatusListener = createStatusListener(asyncTasks, param);

        VSimController.getInstance().addViewStatusListener(viewStatusListener);
        EventDispatcher.getInstance().registerHandler(0, eventListener);
        asyncTasks.whenComplete(createCleanupConsumer(eventListener, viewStatusListener));
        return asyncTasks;
    }

    public static ClickBuyButtonTask getInstance() {
        return INSTANCE;
    }

    @Override
    protected AsyncTasks<Bundle> createTask(Bundle params) {
        Logger2.info(TAG, "run start");
        // 申请权限
        AsyncTasks<Bundle> asyncTasks = CheckPhonePermissionTask.getInstance()
            .startCheck(ActivityStack.getBaseActivity())
            .thenCompose(taskResult -> chainPreCheck(params, taskResult));

        asyncTasks.whenComplete(createConsumer(params));
        return asyncTasks;
    }

    /**
     * 点击类型和跳转原因写入 bundle 后启动任务
     *
     * @param pageSecond 跳转原因
     */
    public AsyncTasks<Bundle> prepareWithPage(String pageSecond) {
        Logger2.info(TAG, "run prepare, start");
        Bundle bundle = new Bundle();
        // clickType 0 makes jumpToProductList use the current coverage rather than the bundle's
        // mcc.
        bundle.putInt("clickType", ClickTypeCodes.CLICK_TYPE_DEFAULT);
        bundle.putString(PRE_PAGE_SECOND_KEY, pageSecond);
        return super.start4(bundle);
    }

    /**
     * 使用传入的 bundle 启动任务
     *
     * @param param 任务参数
     */
    public AsyncTasks<Bundle> startWithBundle(Bundle param) {
        Logger2.info(TAG, "run prepare, startTask...");
        // The caller's bundle is used as it is, and jumpToProductList writes jumpType into it.
        return super.start4(param);
    }

    /**
     * 跳转原因写入 bundle 后启动任务
     *
     * @param pageSecond 跳转原因
     */
    public AsyncTasks<Bundle> prepareWithPageOnly(String pageSecond) {
        Logger2.info(TAG, "run prepare, starts...");
        Bundle bundle = new Bundle();
        // No clickType is stored, so jumpToProductList reads the default 0, just as with
        // prepareWithPage.
        bundle.putString(PRE_PAGE_SECOND_KEY, pageSecond);
        return super.start4(bundle);
    }

    /**
     * Values of the jumpType key, which jumpToProductList writes and navigateToTarget reads.
     */
    private interface JumpTypeCodes {
        /**
         * 不跳转
         */
        int JUMP_NONE = 0;

        /**
         * 跳转搜索国家列表查询页
         */
        int JUMP_SEARCH_COUNTRY = 1;

        /**
         * 跳转商品列表页
         */
        int JUMP_PRODUCT_LIST = 2;
    }

    /**
     * Values of the clickType key read by jumpToProductList; 1 makes the coverage lookup use the
     * bundle's mcc.
     */
    public interface ClickTypeCodes {
        /**
         * 默认
         */
        int CLICK_TYPE_DEFAULT = 0;

        /**
         * 传入的旅游国Mcc
         */
        int CLICK_TYPE_TRAVEL_MCC = 1;
    }
}
