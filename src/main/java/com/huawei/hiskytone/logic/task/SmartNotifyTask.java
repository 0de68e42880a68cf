/*
 * Brings the user to a screen chosen by a notification bundle once the device has a usable
 * network. startNotifyTask goes straight to the end consumer when a network is already connected.
 * Otherwise it runs the phone permission check and starts over when that check returns code 5.
 * runPrepare runs a callable on the global executor. That callable switches on a closed VSim and
 * waits for dispatcher event 0 until a connected, non-master network is seen. The end consumer
 * opens a screen only for code 0 with result 0, and only while UIMainActivity is on top, alive and
 * in the foreground.
 */
package com.huawei.hiskytone.logic.task;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.contants.OrderType;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.ui.OrderConfirmActivity;
import com.huawei.hiskytone.ui.ProductDisplayListActivity;
import com.huawei.hiskytone.ui.SearchCountryActivity;
import com.huawei.hiskytone.ui.TakeCouponActivity;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.concurrent.Callable;

public final class SmartNotifyTask extends Task {
    /**
     * Single shared instance returned by getInstance; apart from this constant the class holds no
     * fields.
     */
    private static final SmartNotifyTask instance = new SmartNotifyTask();

    /**
     * The parameter must be a Bundle or null, because any other type fails the cast.
     */
    @Override
    public Promise startTask(Object param) {
        return startNotifyTask((Bundle) param);
    }

    /**
     * Runs the network wait; it has the same Bundle-or-null rule as startTask.
     */
    @Override
    public Promise execute(Object param) {
        return runPrepare((Bundle) param);
    }

    public static SmartNotifyTask getInstance() {
        return instance;
    }

    public interface NotifyType {
    }

    /**
     * startTask.
     *
     * @param bundle param
     * @return PromiseCode
     */
    public Promise<Integer> startNotifyTask(Bundle bundle) {
        Logger.info("SmartNotifyTask", (Object) "task start");
        // With a network already connected, a fresh promise gets the end consumer and is completed
        // at once with code 0 and result 0, so the screen opens immediately.
        if (NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
            Promise<Integer> promise = new Promise<>();
            promise.thenAccept(createEndConsumer(bundle));
            promise.complete(0, 0);
            return promise;
        } else {
            // Without a network, the phone permission check runs on the top activity; its code,
            // read with 1 as the fallback, decides the next step.
            return CheckPhonePermissionTask.getInstance().startCheck(BaseActivity.getTopActivity())
                    .thenCompose(new Function<Promise.Result<Integer>, Promise<Integer>>() {
                @Override
                public Promise<Integer> apply(Promise.Result<Integer> rst) {
                    int code = PromiseUtils.getIntResult(rst, 1);
                    // Any code other than 5 ends with result -1, and no screen is opened on this
                    // path.
                    if (code != 5) {
                        return Promise.of(-1);
                    }
                    // Code 5 re-enters this method, so the network is checked again; if it is
                    // still disconnected, the permission check runs again.
                    return SmartNotifyTask.this.startNotifyTask(bundle);
                }
            });
        }
    }

    protected Promise<Integer> runPrepare(Bundle bundle) {
        Logger.info("SmartNotifyTask", (Object) "run prepare");
        // Runs the wait callable on the global executor, with VSim's timeout handler and a 300000
        // timeout value; the end consumer then receives the outcome, including cancel and timeout
        // codes.
        Promise<Integer> promise = Promise.submit(createCallable(),
                GlobalExecutor.getInstance(), VSim.get().getTimeoutHandler(), 300000L);
        promise.onComplete(createEndConsumer(bundle));
        return promise;
    }

    @NonNull
    private static Consumer<Promise.Result<Integer>> createEndConsumer(final Bundle bundle) {
        return new Consumer<Promise.Result<Integer>>() {
            @Override
            public void handleResult(Promise.Result<Integer> rst) {
                if (rst == null) {
                    Logger.warn("SmartNotifyTask", "failed, result is null");
                    return;
                }

                int code = rst.getCode();
                // Codes 2 and 3, which the log reports as cancel or time out, also cancel the
                // shared network-connected sub task; with these codes the screen branch below is
                // skipped.
                if (code == 3 || code == 2) {
                    Logger.warn("SmartNotifyTask", "failed, cancel or time out");
                    NetWorkConnectedSubTask.getInstance().cancel();
                }
                // Only code 0 with result 0 opens a screen; for example, result -1 from the
                // callable falls through and does nothing more.
                if (code == 0 && rst.getResult() == 0) {
                    BaseActivity currentActivity = BaseActivity.getTopActivity();
                    boolean isMainActivity = currentActivity instanceof UIMainActivity;
                    boolean isForeground = SysUtils.isAppForeground();
                    // The new screen starts from the current activity, so that activity must be
                    // UIMainActivity and still alive, with the app in the foreground.
                    if (!isMainActivity || !BaseActivity.isActivityAlive(currentActivity) || !isForeground) {
                        Logger.warn("SmartNotifyTask", "failed, not UIMainActivity or isForeground.");
                        return;
                    }

                    if (bundle == null) {
                        Logger.warn("SmartNotifyTask", "failed, bundle is null.");
                        return;
                    }

                    // Bundle.getInt returns 0 for a missing key, so a bundle without notifyType
                    // opens the product list; values other than 0 to 3 reach default and do
                    // nothing.
                    int notifyType = bundle.getInt("notifyType");
                    Logger.info("SmartNotifyTask", (Object) ("getEndConsumer. notifyType: " + notifyType));
                    String mcc = bundle.getString("mcc");
                    switch (notifyType) {
                        case 0:
                            Intent intent = new Intent();
                            intent.putExtra("mcc", mcc);
                            // The whole notify bundle is passed as extras, so the product list
                            // gets mcc and every other key straight from it.
                            BaseActivity.startActivityWithExtras(currentActivity, ProductDisplayListActivity.class,
                                    bundle);
                            Logger.info("SmartNotifyTask", (Object) ("PRODUCT_LIST. mcc: " + mcc));
                            break;
                        case 1:
                            String channel = bundle.getString("channel");
                            String campaignId = bundle.getString("campaignID");
                            String pid = bundle.getString("pid");
                            // needStart and backToProductList also read as 0 when absent.
                            int needStart = bundle.getInt("needStart");
                            int backToProductList = bundle.getInt("backToProductList");
                            Logger.info("SmartNotifyTask", (Object) ("ORDER_CONFIRM mcc: " + mcc + " channel: "
                                    + channel + " campaignID: " + campaignId));
                            OrderConfirmActivity.start(currentActivity, 1, pid, mcc, mcc,
                                    OrderType.BOOK, "4", true, channel, campaignId, needStart,
                                    backToProductList, 0);
                            break;
                        case 2:
                            BaseActivity.startActivityByClass(currentActivity, SearchCountryActivity.class);
                            break;
                        case 3:
                            Intent couponIntent = new Intent();
                            // The coupon screen receives values under its own key names; for
                            // example, the bundle's campaignID is passed on as campaignId.
                            couponIntent.putExtra("campaignId", bundle.getString("campaignID"));
                            couponIntent.putExtra("campaignchannel", bundle.getString("campaignchannel"));
                            couponIntent.putExtra("extendId", bundle.getString("extendId"));
                            couponIntent.setClass(currentActivity, TakeCouponActivity.class);
                            BaseActivity.startActivity(currentActivity, couponIntent);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    private static Callable<Integer> createCallable() {
        return new Callable<Integer>() {
            @Override
            public Integer call() {
                Logger.info("SmartNotifyTask", (Object) "getCallable call.");
                // A connected network ends the wait at once with 0, which lets the end consumer
                // open the screen.
                if (NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
                    Logger.info("SmartNotifyTask", (Object) "getCallable isNetWorkConnected ");
                    return 0;
                }

                // A closed VSim is switched on with default settings so that a network can come up
                // while the callable waits.
                if (ViewStatusUtils.isClosedStatus(CombinedTranslator.getInstance().getStatus())) {
                    EnableVSimSubTask.getInstance().enableVSimDefault();
                }

                final Promise<Integer> promise = new Promise<>();
                // The handler listens for dispatcher event 0; the unregister consumer removes it
                // once the promise completes, so it only listens while the wait is pending.
                final Dispatcher.Handler handler = createCallbackHandler(promise);
                Dispatcher.getInstance().registerHandler(0, handler);
                promise.onComplete(createUnregisterConsumer(handler));
                // A null result from the inner promise is returned as -1, which the end consumer
                // does not act on.
                if (promise.result() == null) {
                    Logger.error("SmartNotifyTask", "promise.result() is null");
                    return -1;
                }

                int returnCode = promise.result().getResult();
                Logger.info("SmartNotifyTask", (Object) ("return code " + returnCode));
                return returnCode;
            }
        };
    }

    @NonNull
    private static Consumer<Promise.Result<Integer>> createUnregisterConsumer(
            final Dispatcher.Handler handler) {
        return new Consumer<Promise.Result<Integer>>() {
            @Override
            public void handleResult(Promise.Result<Integer> arg) {
                // Uses the same event id 0 and the same handler instance that were registered, so
                // only this wait's handler is removed.
                Dispatcher.getInstance().unregisterHandler(0, handler);
            }
        };
    }

    private static Dispatcher.Handler createCallbackHandler(final Promise<Integer> promise) {
        return new Dispatcher.Handler() {
            @Override
            public void onEvent(int event, Bundle data) {
                // The check runs on the global executor rather than in the dispatcher callback;
                // each event 0 schedules a new check until the promise completes.
                GlobalExecutor.getInstance().execute(createTaskRunnable(promise));
            }
        };
    }

    private static Runnable createTaskRunnable(final Promise<Integer> promise) {
        return new Runnable() {
            @Override
            public void run() {
                // No connected network, or a VSim master network, leaves the promise pending so
                // that a later event retries; only a connected non-master network completes it
                // with code 0 and result 0.
                if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
                    Logger.error("SmartNotifyTask", "getTaskRunnable netConnected unconnected.");
                    return;
                }

                if (VSim.get().isVSimMasterNetwork()) {
                    Logger.error("SmartNotifyTask", "getTaskRunnable isVSimMasterNetwork return.");
                    return;
                }

                Logger.info("SmartNotifyTask", (Object) "getTaskRunnable netConnected success.");
                promise.complete(0, 0);
            }
        };
    }
}
