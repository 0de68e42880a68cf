/*
 * Handles a tap on the buy button by first running a phone permission check and then waiting for
 * the virtual SIM to reach a usable state or for a dispatcher event. From that it decides whether
 * to open the product list or the country search list. runTask chains the permission check into
 * dispatchAndWait, which creates a waiting promise and registers a status listener and a
 * dispatcher handler that both feed jumpToProductList. A cleanup consumer removes both once that
 * promise completes. At the same time a timed callable enables the virtual SIM if it is closed and
 * reads the waiting promise, and the pre consumer completes that promise on failure. A final
 * consumer reads jumpType from the resulting bundle and starts the matching activity.
 */
package com.huawei.hiskytone.logic.task;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.utils.CoverageUtil;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.ui.ProductDisplayListActivity;
import com.huawei.hiskytone.ui.SearchCountryActivity;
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

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ClickBuyButtonTask extends Task<Bundle, Bundle> {
    /**
     * Single shared instance; the constructor is private, so callers go through getInstance.
     */
    private static final ClickBuyButtonTask instance = new ClickBuyButtonTask();
    /**
     * View statuses in which the status listener tries to jump, provided a network is connected at
     * that moment.
     */
    private static final ArrayList<ViewStatus> slaveStatuses = new ArrayList<ViewStatus>() {
        private static final long serialVersionUID = 4925653496567135929L;

        {
            add(ViewStatus.SLAVE_NORMAL);
            add(ViewStatus.SLAVE_LIMIT);
            add(ViewStatus.SLAVE_PRELOAD);
        }
    };

    public static ClickBuyButtonTask getInstance() {
        return instance;
    }

    /**
     * View statuses in which the status listener gives up, completing the waiting promise with
     * code -1 and no bundle, so no page opens.
     */
    private static final ArrayList<ViewStatus> unavailableStatuses = new ArrayList<ViewStatus>() {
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

    interface JumpResult {
    }

    public interface ClickType {
    }

    private ClickBuyButtonTask() {
    }

    /**
     * Starts with clickType 0, so jumpToProductList judges the current coverage rather than a
     * travel mcc. The bundle carries no mcc, so a product-list jump passes an empty mcc.
     */
    public Promise<Bundle> startWithClickType() {
        Logger.info("ClickBuyButtonTask", (Object) "run prepare");
        Bundle bundle = new Bundle();
        bundle.putInt("clickType", 0);
        return super.startTask(bundle);
    }

    /**
     * Starts with no bundle, so jumpToProductList completes with a null bundle and the jump
     * consumer opens no page.
     */
    public Promise<Bundle> startDefault() {
        Logger.info("ClickBuyButtonTask", (Object) "run prepare");
        return super.startTask(null);
    }

    @Override
    public Promise<Bundle> startTask(Bundle bundle) {
        Logger.info("ClickBuyButtonTask", (Object) "run prepare");
        return super.startTask(bundle);
    }

    @Override
    protected Promise<Bundle> runTask(Bundle bundle) {
        Logger.info("ClickBuyButtonTask", (Object) "run start");
        // The permission check runs against whichever activity is on top at this moment.
        Promise checkPhonePermissionTask = CheckPhonePermissionTask.getInstance()
                .startCheck(BaseActivity.getTopActivity());
        Promise then = checkPhonePermissionTask.then(new Function<Promise.Result<Integer>, Promise<Bundle>>() {
            @Override
            public Promise<Bundle> apply(Promise.Result<Integer> result) {
                // A missing result counts as 1. Any value other than 5 ends the task at once with
                // a null bundle, which opens no page.
                int intResult = PromiseUtils.getIntResult(result, 1);
                if (intResult != 5) {
                    return Promise.completed(null);
                }
                // The task's promise becomes this waiting promise, so the task finishes only when
                // the status listener, the dispatch handler or the pre consumer completes it.
                Promise<Bundle> dispatchAndWait = ClickBuyButtonTask.this.dispatchAndWait(bundle);
                // Waits for the jump decision, giving up after five minutes
                Promise.supplyAsyncWithTimeout(createResultCallable(dispatchAndWait), GlobalExecutor.getInstance(),
                        VSim.getInstance().getExecutor(), 300000L)
                        .whenComplete(createPreConsumer(dispatchAndWait));
                return dispatchAndWait;
            }
        });
        // Navigation is decided here for both branches; a null bundle or a non-zero code leads to
        // no activity being started.
        then.whenComplete(createJumpConsumer());
        return then;
    }

    @NonNull
    private static Consumer<Promise.Result<Bundle>> createJumpConsumer() {
        return new Consumer<Promise.Result<Bundle>>() {
            @Override
            public void accept(Promise.Result<Bundle> result) {
                Logger.info("ClickBuyButtonTask", (Object) "getConsumer start");
                if (result == null || result.getCode() != 0) {
                    Logger.warn("ClickBuyButtonTask", "getConsumer result is null");
                    return;
                }
                BaseActivity activity = BaseActivity.getTopActivity();
                Bundle bundle = result.getResult();
                if (bundle == null) {
                    Logger.info("ClickBuyButtonTask", (Object) "getConsumer jumpRsp is null");
                    return;
                }
                // Missing keys read as jumpType 0 and an empty mcc.
                int i = bundle.getInt("jumpType", 0);
                String string = bundle.getString("mcc", "");
                // jumpType 1: country search list, 2: product list
                if (i == 1) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SearchCountryActivity.class);
                    BaseActivity.startActivitySafely(activity, intent);
                    Logger.info("ClickBuyButtonTask", (Object) "run， start searchCountry list");
                } else if (i == 2) {
                    Bundle bundle2 = new Bundle();
                    // The product list gets isFromMain true, the mcc from the bundle and
                    // from_where 101.
                    bundle2.putBoolean("isFromMain", true);
                    bundle2.putString("mcc", string);
                    bundle2.putInt("from_where", 101);
                    BaseActivity.startActivityWithBundle(activity, ProductDisplayListActivity.class, bundle2);
                    Logger.info("ClickBuyButtonTask", (Object) "run， start productDisplay list");
                }
            }
        };
    }

    @NonNull
    private static Callable<Bundle> createResultCallable(Promise<Bundle> promise) {
        return new Callable<Bundle>() {
            @Override
            public Bundle call() throws Exception {
                // Enables the VSim first while it is closed
                if (ViewStatusUtils.isClosedStatus(CombinedTranslator.getInstance().getViewStatus())) {
                    // Enabling must report code 0 before the jump decision is read, and a missing
                    // result also counts as 0. Any other code returns null.
                    int intResult = PromiseUtils.getIntResult(
                            EnableVSimSubTask.getInstance().enableVSimDefault().getResult(), 0);
                    Logger.debug("ClickBuyButtonTask", "ClickBuyButtonTask getCallable code " + intResult);
                    if (intResult != 0) {
                        return null;
                    }
                }
                // Only a successful result of the waiting promise yields a bundle; a null promise,
                // a null result or a non-zero code all give null.
                if (promise == null || promise.getResult() == null || promise.getResult().getCode() != 0) {
                    return null;
                }
                Bundle bundle = promise.getResult().getResult();
                Logger.info("ClickBuyButtonTask", (Object) ("ClickBuyButtonTask return bundle " + bundle));
                return bundle;
            }
        };
    }

    /**
     * The listener and the handler share the same promise and bundle, so either can complete it.
     * Both are registered before the promise is returned.
     */
    private Promise<Bundle> dispatchAndWait(Bundle bundle) {
        Promise<Bundle> promise = new Promise<Bundle>();
        final Dispatcher.Handler createDispatchHandler = createDispatchHandler(promise, bundle);
        final ViewStatusTranslator.ViewStatusChangedListener createStatusListener =
                createStatusListener(promise, bundle);
        CombinedTranslator.getInstance().addListener(createStatusListener);
        Dispatcher.getInstance().registerHandler(0, createDispatchHandler);
        // Cleanup is tied to completion, so the listener and the handler stay registered until the
        // promise completes by any path, including through the pre consumer.
        promise.whenComplete(createCleanupConsumer(createDispatchHandler, createStatusListener));
        return promise;
    }

    private static Consumer<Promise.Result<Bundle>> createCleanupConsumer(final Dispatcher.Handler handler,
            final ViewStatusTranslator.ViewStatusChangedListener viewStatusChangedListener) {
        return new Consumer<Promise.Result<Bundle>>() {
            @Override
            public void accept(Promise.Result<Bundle> result) {
                Logger.info("ClickBuyButtonTask", (Object) "login task remove dispatcher and listener");
                Dispatcher.getInstance().unregisterHandler(0, handler);
                CombinedTranslator.getInstance().removeListener(viewStatusChangedListener);
            }
        };
    }

    /**
     * Reacts only to event 0, the id it is registered under, and moves the work off the
     * dispatching thread onto GlobalExecutor.
     */
    private Dispatcher.Handler createDispatchHandler(final Promise<Bundle> promise, final Bundle bundle) {
        return new Dispatcher.Handler() {
            @Override
            public void onEvent(int i, Bundle data) {
                if (i != 0) {
                    return;
                }
                GlobalExecutor.getInstance().execute(createTaskRunnable(promise, bundle));
            }
        };
    }

    @NonNull
    private Runnable createTaskRunnable(final Promise<Bundle> promise, final Bundle bundle) {
        return new Runnable() {
            @Override
            public void run() {
                Logger.info("ClickBuyButtonTask", (Object) "getTaskRunnable");
                if (!isNetworkConnected()) {
                    Logger.info("ClickBuyButtonTask", (Object) "getTaskRunnable net not connect");
                    return;
                }
                ClickBuyButtonTask.this.jumpToProductList(promise, bundle);
            }
        };
    }

    /**
     * For example, SLAVE_NORMAL with a connected network calls jumpToProductList, while INACTIVE
     * completes with -1. A status in neither list, or a slave status with no network, leaves the
     * promise pending.
     */
    private ViewStatusTranslator.ViewStatusChangedListener createStatusListener(final Promise<Bundle> promise,
            final Bundle bundle) {
        return new ViewStatusTranslator.ViewStatusChangedListener() {
            @Override
            public void onStatusChanged(ViewStatus viewStatus) {
                if (slaveStatuses.contains(viewStatus)) {
                    boolean hasConnectedNetwork = NetworkUtils
                            .hasConnectedNetwork(ContextUtils.getApplicationContext());
                    Logger.info("ClickBuyButtonTask", (Object) ("click buy task enable , because status "
                            + viewStatus + ", netConnected:" + hasConnectedNetwork));
                    if (hasConnectedNetwork) {
                        ClickBuyButtonTask.this.jumpToProductList(promise, bundle);
                    }
                } else if (unavailableStatuses.contains(viewStatus)) {
                    Logger.info("ClickBuyButtonTask",
                            (Object) ("click buy task getViewStatusChangedListener end , because status: "
                            + viewStatus));
                    promise.complete(-1, null);
                } else {
                    Logger.info("ClickBuyButtonTask",
                            (Object) ("onStatusChanged connected do nothing ViewStatus:" + viewStatus));
                }
            }
        };
    }

    /**
     * Maps the timed callable's outcome onto the waiting promise. A null result gives -1, a
     * non-zero code is copied, and a null bundle gives code 0 with no bundle. A non-null bundle
     * already came from the waiting promise, so nothing more is done.
     */
    private static Consumer<Promise.Result<Bundle>> createPreConsumer(final Promise<Bundle> promise) {
        return new Consumer<Promise.Result<Bundle>>() {
            @Override
            public void accept(Promise.Result<Bundle> result) {
                handleResult(result);
            }

            public void handleResult(Promise.Result<Bundle> result) {
                if (result == null) {
                    Logger.warn("ClickBuyButtonTask", "getPreConsumer result is null");
                    promise.complete(-1, null);
                    return;
                }
                int code = result.getCode();
                if (code != 0) {
                    Logger.warn("ClickBuyButtonTask", "getPreConsumer result Code is " + result.getCode());
                    promise.complete(code, null);
                    return;
                }
                if (result.getResult() == null) {
                    Logger.warn("ClickBuyButtonTask", "getPreConsumer result res is null");
                    promise.complete(0, null);
                    return;
                }
                Logger.info("ClickBuyButtonTask", (Object) ("getPreConsumer getCode: " + result.getCode()
                        + ", getResult: " + result.getResult()));
                if (result.getResult() == null) {
                    promise.complete(0, null);
                }
            }
        };
    }

    /**
     * Completes the promise with code 0 in every branch. Only when UIMainActivity shows its
     * connect page and a bundle exists does it write jumpType, and it writes that straight into
     * the caller's bundle.
     */
    private void jumpToProductList(Promise<Bundle> promise, Bundle bundle) {
        Logger.info("ClickBuyButtonTask", (Object) "jumpToProductList");
        BaseActivity activity = BaseActivity.getTopActivity();
        boolean onConnectPage = false;
        if ((activity instanceof UIMainActivity) && ((UIMainActivity) activity).isOnConnectPage()) {
            onConnectPage = true;
        }
        if (!onConnectPage) {
            Logger.info("ClickBuyButtonTask", (Object) "jumpToProductList is not on connect page");
            promise.complete(0, null);
        } else if (bundle == null) {
            Logger.info("ClickBuyButtonTask", (Object) "jumpToProductList bundle is null");
            promise.complete(0, null);
        } else {
            int i = bundle.getInt("clickType", 0);
            String string = bundle.getString("mcc", "");
            Logger.info("ClickBuyButtonTask",
                    (Object) ("jumpToProductList clickType" + i + " ,travelMcc: " + string));
            Coverage.CoverageState coverageByMcc;
            // clickType 1 checks the coverage of the chosen travel mcc
            if (i == 1) {
                coverageByMcc = CoverageUtil.getCoverageByMcc(string);
            } else {
                coverageByMcc = CoverageUtil.getCurrentCoverage();
            }
            // For example, clickType 0 with current coverage IN_SERVICE puts jumpType 2, which
            // opens the product list. Any other coverage state puts jumpType 1, which opens the
            // country search list.
            if (coverageByMcc == Coverage.CoverageState.IN_SERVICE) {
                Logger.info("ClickBuyButtonTask", (Object) "jumpToProductList success");
                bundle.putInt("jumpType", 2);
                promise.complete(0, bundle);
                return;
            }
            Logger.info("ClickBuyButtonTask", (Object) ("jumpToProductList is not in server： " + coverageByMcc
                    + ", jump to search country list."));
            bundle.putInt("jumpType", 1);
            promise.complete(0, bundle);
        }
    }

    /**
     * True only with a connected network that is not the VSim master network. The status listener
     * checks for a connected network only.
     */
    public static boolean isNetworkConnected() {
        if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
            Logger.info("ClickBuyButtonTask", (Object) "isNetWorkConnected has no net");
            return false;
        } else if (VSim.getInstance().isMasterNetwork()) {
            Logger.info("ClickBuyButtonTask", (Object) "isNetWorkConnected is vSimMasterNetwork");
            return false;
        } else {
            Logger.info("ClickBuyButtonTask", (Object) "isNetWorkConnected net connect");
            return true;
        }
    }
}
