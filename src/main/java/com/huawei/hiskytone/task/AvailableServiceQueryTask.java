/*
 * Loads the services the user can use (activated and available orders and coupons), either fresh
 * from AvailableServiceLoader or from the in-memory cache, and turns them into a
 * CommonResult<Bundle> whose code is one of ResultCode. createTask runs queryStatusSync on
 * GlobalExecutor and registers a view-status listener first. That listener cancels the run when a
 * view status arrives whose switch status is not ON_ENABLE, and it is removed when the task
 * completes. State shared across runs lives in taskController: queryStatusSync reads the codes
 * stored by the setters, and the start-activity cache receives a list bundle or an error bundle,
 * or is cleared by notifyEnd. AvailableServiceListHelper converts, filters, classifies and orders
 * the entries into a list of at most 100. AutoOrderChecker decides from the same data whether
 * AutoPayLauncher is started instead.
 */
package com.huawei.hiskytone.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import androidx.annotation.Nullable;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage.CoverageState;
import com.huawei.hiskytone.constants.SwitchStatus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.pay.AutoPayLauncher;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.task.AvailableServiceTaskCache;
import com.huawei.hiskytone.logic.AvailableServiceManager;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.model.vsim.SimulatedMccConfig;
import com.huawei.hiskytone.repositories.cache.AvailableServiceCache;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceLoader;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.ServiceCouponComparator;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ValueConsumer;

/**
 * 查询可用服务并分发结果的任务
 */
@Deprecated
public final class AvailableServiceQueryTask extends TaskRunner<CommonResult<Bundle>,
        Void> {
    /**
     * 处于这些状态时不展示当前服务
     */
    public static final List<ViewStatus> SLAVE_VIEW_STATUSES = Collections.unmodifiableList(new ArrayList<ViewStatus>() {
        {
            // applyCurrentStatus tests membership with contains, so the order of these entries has
            // no effect; the wrapper makes the list fixed once the class is initialised.
            add(ViewStatus.SLAVE_LIMIT);
            add(ViewStatus.SLAVE_NORMAL);
            add(ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT);
            add(ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL);
            add(ViewStatus.CHECKPAY_RETRY_LIMITED);
            add(ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY);
            add(ViewStatus.SHOW_SPEED_ORDER_LOADING);
            add(ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT);
            add(ViewStatus.CHECKPAY_LOADING_LIMIT);
            add(ViewStatus.CHECKPAY_LOADING_NORMAL);
        }
    });

    /**
     * The nested AutoOrderChecker logs under this tag as well; AvailableServiceListHelper uses its
     * own LOG_TAG.
     */
    private static final String TAG = "QueryAvailableServiceSubTask";
    private static final int ENTER_CODE_AUTO = 1;
    private static final int ENTER_CODE_MANUAL = 1;
    private static final int ENTER_CODE_TWO = 2;
    /**
     * handleAutoOrder skips the auto-order check for this enter code, as it does for the literal
     * 5.
     */
    private static final int ENTER_CODE_THREE = 3;
    /**
     * Eagerly created single instance; with the private constructor below, getInstance is the only
     * way to reach it, so every caller shares one taskController.
     */
    private static final AvailableServiceQueryTask INSTANCE = new AvailableServiceQueryTask();
    /**
     * Holds the state that outlives a single run: the codes read by queryStatusSync, and the
     * start-activity cache that dispatchBundle writes and notifyEnd and notifyError clear.
     */
    private final AvailableServiceTaskCache taskController = new AvailableServiceTaskCache();

    private AvailableServiceQueryTask() {
    }

    /**
     * Publishes a bundle through the start-activity cache; queryStatusSync calls this only when
     * the code read from getResultCode is not 5, and notifyError calls it with an error-flagged
     * bundle.
     */
    private void dispatchBundle(Bundle bundle) {
        taskController.getStartActivityCache().setCache(bundle);
    }

    /**
     * Returns null when the combined list is null or empty, which sends queryStatusSync down its
     * end branch; otherwise the list is stored under AvailableServiceData's class name, and a
     * reader must use that key to get it back.
     */
    private Bundle buildAvailableBundle(AvailableServices availableServices) {
        ArrayList<AvailableServiceData> combinedAvailableServiceList =
                AvailableServiceQueryTask.AvailableServiceListHelper.combineAvailableServices(availableServices);
        if (!CollectionUtils.isEmpty(combinedAvailableServiceList)) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(AvailableServiceData.class.getName(),
                    combinedAvailableServiceList);
            return bundle;
        }
        return null;
    }

    /**
     * A missing promise or a missing promise result becomes code -1 with an empty
     * AvailableServices. Because the data is then non-null and the code is non-zero,
     * queryStatusSync treats it as a failed query (notifyError, CODE_ERROR), not as an empty list.
     */
    private CommonResult<AvailableServices> loadQueryResult() {
        Logger.w(TAG, "get data from queryAvailableServices.");
        Promise<CommonResult<AvailableServices>> promise = AvailableServiceLoader.load();
        if (promise == null) {
            Logger.w(TAG, "promise is null");
            return new CommonResult<>(-1, new AvailableServices());
        }
        promise.result();
        if (promise.result() == null) {
            Logger.w(TAG, "promise.result() is null");
            return new CommonResult<>(-1, new AvailableServices());
        }
        // If getResult returns null, queryStatusSync ends with CODE_END without calling notifyEnd
        // or notifyError.
        return promise.result().getResult();
    }

    /**
     * The bundle carries only the jump flag with value 1; it is dispatched when there is no list
     * to show, and notifyError adds an isQueryError flag to it.
     */
    private Bundle buildActivityBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("jump_activtiy", 1);
        return bundle;
    }

    /**
     * Built as a separate consumer so that the completion callback removes the same listener
     * instance createTask registered, whatever result code the run produced.
     */
    private static ValueConsumer<Promise.Result<CommonResult<Bundle>>> createRemoveListener(final ViewStatusTranslator.ViewStatusListener listener) {
        return new ValueConsumer<Promise.Result<CommonResult<Bundle>>>() {
            @Override
            public void accept(
                    Promise.Result<CommonResult<Bundle>> result) {
                VSimController.getInstance().removeListener(listener);
                Logger.i(TAG, "task end,remove listener, code:" + result);
            }
        };
    }

    /**
     * Steps in order: an invalid code ends the run, an auto event launches payment directly, then
     * data is loaded or taken from the cache and checked. The result is then turned into an
     * auto-order launch, a list bundle or a plain end. enterCode here is read from getResultCode
     * and autoEvent from getEnterCode. An enterCode of 5 forces fresh data and skips both the
     * auto-order check and any dispatch to the start-activity cache.
     */
    private CommonResult<Bundle> queryStatusSync() {
        int enterCode = this.taskController.getResultCode();
        // The log treats -1 as invalid; notifyEnd resets taskController and clears its
        // start-activity cache before the run returns CODE_END.
        if (enterCode == -1) {
            Logger.i(TAG, "queryStatusSync, enterCode invalid. task end");
            notifyEnd();
            return newResult(ResultCode.CODE_END, null);
        }
        int autoEvent = this.taskController.getEnterCode();
        Logger.i(TAG, "queryStatusSync, autoEvent:" + autoEvent + " enterCode:" + enterCode);
        // An auto event of 1 skips the query entirely: payment is launched and the run returns
        // CODE_END without touching taskController.
        if (autoEvent == 1) {
            AutoPayLauncher.launch();
            return newResult(ResultCode.CODE_END, null);
        }

        CommonResult<AvailableServices> rspValue;
        // Code 5 always forces a fresh load. Other codes reuse the memory cache when
        // isCacheAvailable accepts it, and wrap the cached services in a result with code 0 so
        // both sources go through the same checks below. Example: enterCode 2 with a valid cache
        // in a state other than 2 does not call the loader in this run.
        if (enterCode == 5 || !isCacheAvailable()) {
            rspValue = loadQueryResult();
        } else {
            rspValue = new CommonResult<>();
            rspValue.setCode(0);
            rspValue.setData(AvailableServiceMemoryCache.getInstance().getCachedServices());
        }
        Logger.i(TAG, "rsp result.");
        // Only reachable through loadQueryResult, because the cache branch always builds a
        // non-null result; this exit does not reset taskController.
        if (rspValue == null) {
            Logger.w(TAG, "rsp is null.");
            return newResult(ResultCode.CODE_END, null);
        }
        int rspCode = rspValue.getCode();
        AvailableServices availableServices = rspValue.getData();
        Logger.i(TAG, "dispatcher get auto event end from available task, code:" + rspCode);
        // Missing data returns CODE_ERROR, but unlike a non-zero code it does not call
        // notifyError, so no error bundle is dispatched.
        if (availableServices == null) {
            Logger.i(TAG, "handleRunning availServices is null");
            return newResult(ResultCode.CODE_ERROR, null);
        }

        // Any non-zero code, including the -1 that loadQueryResult produces, publishes the error
        // bundle through notifyError before returning CODE_ERROR.
        if (rspCode != 0) {
            notifyError();
            Logger.i(TAG, "queryStatusSync , getAvailableServiceList failed ," + "rspCode:"
                    + rspCode);
            return newResult(ResultCode.CODE_ERROR, null);
        }
        // Reached only with code 0 and non-null data from either source, and before the auto-order
        // decision, so it also runs when the run ends in CODE_AUTO_ORDER.
        AvailableServiceCache.reset();
        // When an auto order is launched, the list bundle is never built or dispatched.
        if (handleAutoOrder(enterCode, availableServices)) {
            return newResult(ResultCode.CODE_AUTO_ORDER, null);
        }
        Bundle mBundle = buildAvailableBundle(availableServices);
        // With a non-empty list the bundle is returned in the result in every case, and also
        // dispatched unless the code is 5.
        if (mBundle != null) {
            if (enterCode != 5) {
                dispatchBundle(mBundle);
            }
            Logger.i(TAG, "queryStatusSync , startActivity to AvailableService");
            return newResult(ResultCode.CODE_ACTIVITY, mBundle);
        } else {
            if (enterCode != 5) {
                dispatchBundle(buildActivityBundle());
            }
            notifyEnd();
            Logger.i(TAG, "queryStatusSync,task end");
            return newResult(ResultCode.CODE_END, null);
        }
    }

    public static final AvailableServiceQueryTask getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true only after AutoPayLauncher has been launched. Codes 3 and 5 never auto-order.
     * The grey switch is true when the service params report arrival-execute as 1, and only the
     * available-coupon and available-order checks in AutoOrderChecker use it.
     */
    private boolean handleAutoOrder(int enterCode, AvailableServices availableServices) {
        if (enterCode == ENTER_CODE_THREE || enterCode == 5) {
            return false;
        }
        Logger.d(TAG, "queryStatusSync enterCode: " + enterCode);
        boolean isGreySwitchOn = 1 == ServiceGateway.get().queryServiceParams(true).getArrivalExecute();
        // This value is passed to AutoOrderChecker as the MCC; isAutoOrder returns false when it
        // is empty or blank.
        String mccNumber = ClientInfoProvider.get().getAppVersion();
        // Short-circuit: the checker walks the service lists only when the VSim status id is 8;
        // otherwise nothing is launched and the list path continues.
        if (isSlavePreload() && new AutoOrderChecker(availableServices).isAutoOrder(mccNumber
                , isGreySwitchOn)) {
            Logger.i(TAG, "queryStatusSync, handleAutoOrder suc.");
            AutoPayLauncher.launch();
            return true;
        }

        return false;
    }

    /**
     * The memory cache is used only if cached services exist, AvailableServiceCache is not in
     * state 2, and the memory cache reports itself valid. The checks run in that order and the
     * first failure returns false.
     */
    private boolean isCacheAvailable() {
        if (AvailableServiceMemoryCache.getInstance().getCachedServices() == null) {
            Logger.i(TAG, "no available service cache");
            return false;
        }
        int status = AvailableServiceCache.getState();
        if (status == 2) {
            Logger.i(TAG, "need refresh available service cache");
            return false;
        }
        if (!AvailableServiceMemoryCache.getInstance().isCacheValid()) {
            Logger.i(TAG, "inValid cache,need refresh available service cache");
            return false;
        }
        Logger.i(TAG, "get available service from cache");
        return true;
    }

    /**
     * True only when ViewStatusTranslator reports status id 8; handleAutoOrder requires this
     * before looking for auto orders.
     */
    private boolean isSlavePreload() {
        int mStatus = ViewStatusTranslator.getInstance().getVSimStatusId();
        boolean isPreload = mStatus == 8;
        Logger.i(TAG, "isSlavePreload: " + isPreload);
        return isPreload;
    }

    /**
     * Called for an invalid code, for an empty list, and from cancel, which includes the cancel
     * triggered by the view-status listener.
     */
    private void notifyEnd() {
        Logger.i(TAG, "notifyEnd");
        taskController.reset();
        taskController.getStartActivityCache().clear();
    }

    /**
     * Clears any pending bundle first, then dispatches a jump bundle with isQueryError set to
     * true, so a reader sees only the error marker.
     */
    private void notifyError() {
        Logger.i(TAG, "notifyError");
        taskController.getStartActivityCache().clear();
        Bundle bundle = buildActivityBundle();
        bundle.putBoolean("isQueryError", true);
        dispatchBundle(bundle);
    }

    private CommonResult<Bundle> newResult(int code, Bundle bundle) {
        return new CommonResult<>(code, bundle);
    }

    /**
     * Starts a run with whatever codes taskController already holds; createTask receives null for
     * its unused parameter.
     */
    public AsyncTasks<CommonResult<Bundle>> start() {
        Logger.i(TAG, "start");
        return super.start4(null);
    }

    /**
     * The code is stored through setEnterCodeDefault before start4, so the new run reads it.
     */
    public AsyncTasks<CommonResult<Bundle>> startWithEnterCode(
            int enterCode) {
        this.taskController.setEnterCodeDefault(enterCode);
        return super.start4(null);
    }

    /**
     * Resets taskController and clears the start-activity cache before asking TaskRunner to
     * cancel.
     */
    @Override
    public AsyncTasks<CommonResult<Bundle>>
            cancel() {
        notifyEnd();
        return super.cancel();
    }

    /**
     * Lets callers outside the task publish the same error bundle that a failed query would,
     * without running a query.
     */
    public void reportError() {
        notifyError();
    }

    /**
     * The listener is registered before submission so that a status change during the query can
     * cancel it, and the completion callback attached below unregisters it.
     */
    @Override
    protected AsyncTasks<CommonResult<Bundle>>
            createTask(Void param) {
        Logger.i(TAG, "run prepare");
        final ViewStatusTranslator.ViewStatusListener listener = new ViewStatusTranslator.ViewStatusListener() {
            @Override
            public void onViewStatusChanged(ViewStatus status) {
                // Any switch status other than ON_ENABLE cancels this singleton's run and
                // unregisters the listener from inside its own callback.
                if (status.getSwitchStatus() != SwitchStatus.ON_ENABLE) {
                    Logger.i(TAG, "onStatusChanged() | ViewStatus:" + status + " " + "and " +
                            "cancel task");
                    AvailableServiceQueryTask.this.cancel();
                    VSimController.getInstance().removeListener(this);
                } else {
                    Logger.i(TAG, "task run in status " + status);
                }
            }
        };
        VSimController.getInstance().addListener(listener);
        // queryStatusSync is submitted to GlobalExecutor, and its return value becomes the task's
        // result.
        AsyncTasks<CommonResult<Bundle>> asyncTask =
                AsyncTasks.submit(new Callable<CommonResult<Bundle>>() {
                    @Override
                    public CommonResult<Bundle> call() throws Exception {
                        Logger.i(TAG, "run start");
                        return queryStatusSync();
                    }
                }, GlobalExecutor.getInstance());
        asyncTask.onComplete((createRemoveListener(listener)));
        return asyncTask;
    }

    /**
     * Only stores the code for a later start; no run is started.
     */
    public void setEnterCode(int enterCode) {
        taskController.setEnterCodeDefault(enterCode);
    }

    /**
     * Passes both values to taskController.setData; queryStatusSync later reads the controller
     * through getResultCode and getEnterCode.
     */
    public void setEnterCodeAndEvent(int enterCode, int event) {
        taskController.setData(enterCode, event);
    }

    /**
     * Codes returned by queryStatusSync: CODE_END for a finished run with nothing to show, an
     * invalid code, an auto event or a null response; CODE_ACTIVITY with the list bundle;
     * CODE_ERROR for missing data or a non-zero response code; CODE_AUTO_ORDER after the
     * auto-order check launched payment.
     */
    public interface ResultCode {
        int CODE_END = 1000;
        int CODE_ACTIVITY = 1001;
        int CODE_ERROR = 1002;
        int CODE_AUTO_ORDER = 1003;
    }

    /**
     * Turns AvailableServices into the ordered display list. Raw orders and coupons are converted,
     * filtered against the current service, sorted, classified as usable or unusable, and merged.
     */
    public static class AvailableServiceListHelper {
        public static final String LOG_TAG = "AvailableServiceListHelper";

        /**
         * Appends each non-empty list to orgList in argument order and returns that same orgList;
         * null or empty lists are skipped, so the argument order fixes the display order.
         */
        @SafeVarargs
        private static ArrayList<AvailableServiceData> mergeLists(ArrayList<AvailableServiceData> orgList, List<AvailableServiceData>... list) {
            for (List<AvailableServiceData> tempList : list) {
                if (CollectionUtils.isEmpty(tempList)) {
                    Logger.i(LOG_TAG, "list is null.");
                    continue;
                }
                Logger.i(LOG_TAG, "list size is :" + tempList.size());
                orgList.addAll(tempList);
            }
            Logger.i(LOG_TAG, "orgList size is :" + CollectionUtils.size(orgList));
            return orgList;
        }

        /**
         * Returns null for null input, otherwise a list of at most 100 entries. The size log
         * dereferences all four lists, so each getter must return a non-null list here.
         */
        public static ArrayList<AvailableServiceData> combineAvailableServices(AvailableServices availableServices) {
            if (availableServices == null) {
                Logger.w(LOG_TAG, "combinedAvailableServiceList availableServices is null ");
                return null;
            }
            List<com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon> activatedCoupons =
                    availableServices.getActivatedCoupons();
            List<com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder> activatedOrders =
                    availableServices.getActivatedOrders();
            List<com.huawei.hiskytone.model.http.skytone.response.CouponInfo2> availableCoupons =
                    availableServices.getAvailableCoupons();
            List<com.huawei.hiskytone.model.http.skytone.response.AvailableOrder> availableOrders =
                    availableServices.getAvailableOrders();

            Logger.i(LOG_TAG, "combinedAvailableServiceList activatedCoupons size is " + activatedCoupons.size() + " activatedOrders size is " + activatedOrders.size() + " " + "" +
                    "availableCoupon size is " + availableCoupons.size() + " availableOrders size is " + availableOrders.size());
            // Coverage state is read once and passed to every usability check, so all entries are
            // judged against the same snapshot.
            CoverageState mMccInCoverage = CoverageManager.get().getCoverageState();
            ArrayList<AvailableServiceData> combinedList =
                    buildServiceList(
                    availableServices, activatedCoupons, activatedOrders, availableCoupons,
                    availableOrders, mMccInCoverage);
            Logger.i(LOG_TAG, "combinedAvailableServiceList mccInCoverage:" + mMccInCoverage);
            Logger.d(LOG_TAG, "combinedList before size is " + combinedList.size());
            // Only the first 100 entries are kept. Example: 130 entries keep the current service
            // and the usable groups first, and the 30 dropped are the last in merge order, where
            // unusable entries sit.
            if (combinedList.size() > 100) {
                ArrayList<AvailableServiceData> subList = new ArrayList<>();
                subList.addAll(combinedList.subList(0, 100));
                Logger.d(LOG_TAG, "subList size is " + subList.size());
                return subList;
            } else {
                return combinedList;
            }
        }

        /**
         * Sets the entry's usable flag and files it into one of the two activated lists. With a
         * non-zero display status and isAvailable false, an entry whose product code equals the
         * user id is forced unusable and listed as unused, and an unusable one is listed as
         * unused. A usable entry that does not match the user id goes into neither list and drops
         * out of the result. All other entries are filed by usability alone.
         */
        private static void classifyActivated(CoverageState mMccInCoverage, ArrayList<AvailableServiceData> usedActivatedList,
                                              ArrayList<AvailableServiceData> unUsedActivatedList, AvailableServiceData data) {
            if (data == null) {
                return;
            }
            boolean isUseable = isDataUsable(mMccInCoverage, data);
            data.setUseable(isUseable);
            int accountType = data.getDisplayStatus();
            boolean isCurrentDevice = data.isAvailable();
            boolean isAccountData = StringUtils3.equalsNullSafe(data.getProductCode(), AccountService2.get().getUserId());
            Logger.i(LOG_TAG,
                    "getDataList " + "activatedList isAccountData: " + isAccountData
                            + ", " + "accountType:" + accountType + ", isCurrentDevice: "
                            + isCurrentDevice);
            if (accountType != 0 && !isCurrentDevice) {
                if (isAccountData) {
                    data.setUseable(false);
                    unUsedActivatedList.add(data);
                } else if (!isUseable) {
                    unUsedActivatedList.add(data);
                }
            } else if (isUseable) {
                usedActivatedList.add(data);
            } else {
                unUsedActivatedList.add(data);
            }
        }

        /**
         * Type 3 and type 4 check the end time of the activated order or coupon and also require
         * isSupportExecute. Types 1 and 2 defer to isInUseWithTime, and any other type is
         * unusable. A type 3 or 4 entry without its activated object is unusable without any
         * coverage check.
         */
        private static boolean isDataUsable(CoverageState mMccInCoverage, AvailableServiceData data) {
            int type = data.getType();
            Logger.i(LOG_TAG, "getAvailableVaild type: " + type);
            boolean isValid;
            if (type == 3) {
                com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder activatedOrder =
                        data.getActivatedOrder();
                if (activatedOrder == null) {
                    Logger.w(LOG_TAG, "getAvailableVaild activatedOrder is null");
                    return false;
                }
                // The end time is exclusive: an order that ends at the current millisecond is
                // already invalid.
                isValid = isEndTimeValid(DateUtils.parseTimestamp(activatedOrder.getEndTime()));
            } else if (type == 4) {
                com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon activatedCoupon =
                        data.getActivatedCoupon();
                if (activatedCoupon == null) {
                    Logger.w(LOG_TAG, "getAvailableVaild activatedCoupon is null");
                    return false;
                }
                isValid = isEndTimeValid(DateUtils.parseTimestamp(
                                activatedCoupon.getEndTime()));
            } else if (type == 2 || type == 1) {
                return isInUseWithTime(mMccInCoverage, data);
            } else {
                isValid = false;
            }
            Logger.i(LOG_TAG, "updateUseableWithTime mccInCoverage: " + mMccInCoverage + ", validStatus: " + isValid);
            // Both coverage support and the end-time result must hold, so an entry with empty
            // coverages is unusable even before it ends.
            return isSupportExecute(data.getCoverages()) && isValid;
        }

        /**
         * Drops the current service when it is auto-renewing or a tryout; buildServiceList reads
         * the match id only after this step, so a dropped trial service contributes no id to the
         * exclusion checks.
         */
        private static AvailableServiceData excludeTrialData(AvailableServiceData currentService) {
            if (currentService != null) {
                boolean isExperienceCoupon = currentService.isAutoRenew();
                boolean isTryout = currentService.isTryout();
                Logger.i(LOG_TAG, "getDataList " +
                        "currentService isExperienceCoupon: " + isExperienceCoupon
                        + ";isTryout: " + isTryout);
                if (isExperienceCoupon || isTryout) {
                    currentService = null;
                }
            }
            return currentService;
        }

        /**
         * With a non-slave status and a current service, only its usable flag is recomputed. With
         * any slave status the result is null, whatever was passed in. With a non-slave status and
         * null input, null is returned.
         */
        @Nullable
        private static AvailableServiceData applyCurrentStatus(
                CoverageState mMccInCoverage, AvailableServiceData currentService,
                ViewStatus status) {
            if (!SLAVE_VIEW_STATUSES.contains(status) && currentService != null) {
                Logger.i(LOG_TAG, "add currentService in status " + status);
                currentService.setUseable(isDataUsable(mMccInCoverage, currentService));
            } else if (SLAVE_VIEW_STATUSES.contains(status)) {
                Logger.i(LOG_TAG, "slave used remove currentService");
                currentService = null;
            }
            return currentService;
        }

        /**
         * The current service is picked, trial ones are dropped, its match id is read, and then
         * the view status is applied. Because the id is read before applyCurrentStatus, entries
         * matching it stay excluded even when a slave status removes the current service. Final
         * order: current service, activated usable, available usable, activated unusable,
         * available unusable, with orders before coupons inside each group.
         */
        private static ArrayList<AvailableServiceData> buildServiceList(
                AvailableServices availableServices,
                List<com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon> activatedCoupons,
                List<com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder> activatedOrders,
                List<com.huawei.hiskytone.model.http.skytone.response.CouponInfo2> availableCoupons,
                List<com.huawei.hiskytone.model.http.skytone.response.AvailableOrder> availableOrders,
                CoverageState mMccInCoverage) {
            ArrayList<AvailableServiceData> result = new ArrayList<>();
            AvailableServiceData currentService = AvailableServiceManager
                    .getAvailableServiceDataSync(availableServices, 1101);

            ArrayList<AvailableServiceData> activatedUsedList = new ArrayList<>();
            ArrayList<AvailableServiceData> activatedUnUsedList = new ArrayList<>();
            ArrayList<AvailableServiceData> availableUsedList = new ArrayList<>();
            ArrayList<AvailableServiceData> availableUnUsedList = new ArrayList<>();

            currentService = excludeTrialData(currentService);
            String currentOrderId = null;
            if (currentService != null) {
                currentOrderId = currentService.getMatchId();
            }
            Logger.i(LOG_TAG, "getDataList matchId is null ?" + StringUtils3.isEmpty(currentOrderId) + ", " +
                    "currentService is null:" + (currentService == null));
            ViewStatus status = VSimController.getInstance().getViewStatus();
            Logger.i(LOG_TAG, "check status status " + status);
            currentService = applyCurrentStatus(mMccInCoverage, currentService, status);
            List<AvailableServiceData> actiavted = sortAndMerge(transActivatedOrders(activatedOrders, currentOrderId), transActivatedCoupons(activatedCoupons, currentOrderId));
            if (!CollectionUtils.isEmpty(actiavted)) {
                for (AvailableServiceData data : actiavted) {
                    classifyActivated(mMccInCoverage, activatedUsedList, activatedUnUsedList, data);
                }
            }

            List<AvailableServiceData> inactiavted = sortAndMerge(transAvailableOrders(availableOrders, currentOrderId), transCouponInfos(availableCoupons, currentOrderId));
            Logger.i(LOG_TAG, "getDataList inactivatedList mccInCoverage: " + mMccInCoverage);
            // sortAndMerge always returns a list, so this loop needs no empty check, unlike the
            // activated loop above.
            for (AvailableServiceData data : inactiavted) {
                classifyInactivated(mMccInCoverage, availableUsedList, availableUnUsedList, data);
            }

            // updateDataUsingInfo runs only for the current service, which becomes the first
            // element of the otherwise empty result list.
            if (currentService != null) {
                Logger.i(LOG_TAG, "add currentService as list");
                AvailableServiceManager.updateDataUsingInfo(currentService);
                result.add(0, currentService);
            }
            return mergeLists(result, activatedUsedList, availableUsedList,
                    activatedUnUsedList, availableUnUsedList);
        }

        /**
         * Usable means inside the validity window and covering the current MCC. Display status 0
         * files by usability alone. For any other status an entry is listed as usable only if its
         * product code equals the user id and it is usable; otherwise it is listed as unused.
         * Unlike classifyActivated, no entry is dropped here.
         */
        private static void classifyInactivated(CoverageState mMccInCoverage,
                                                List<AvailableServiceData> usedAvailableList,
                                                List<AvailableServiceData> unUsedAvailableList, AvailableServiceData data) {
            if (data == null) {
                return;
            }
            boolean availableUseable = isInUseWithTime(mMccInCoverage, data);
            data.setUseable(availableUseable);
            int accountType = data.getDisplayStatus();
            Logger.i(LOG_TAG, "getDataList " +
                    "inactivatedList accountType:" + accountType);
            boolean isAccountData = StringUtils3.equalsNullSafe(data.getProductCode(), AccountService2.get().getUserId());
            if (accountType == 0) {
                if (availableUseable) {
                    usedAvailableList.add(data);
                } else {
                    unUsedAvailableList.add(data);
                }
            } else if (isAccountData && availableUseable) {
                usedAvailableList.add(data);
            } else {
                unUsedAvailableList.add(data);
            }
        }

        /**
         * Requires both coverage support and valid status 1, so an entry that has not started yet
         * (status 2) counts as unusable.
         */
        private static boolean isInUseWithTime(CoverageState mMccInCoverage, AvailableServiceData data) {
            int validStatus = getValidStatus(data);
            Logger.i(LOG_TAG, "updateUseAbleWithTime" +
                    " mccInCoverage: " + mMccInCoverage + ", validStatus: " + validStatus);
            return isSupportExecute(data.getCoverages()) && validStatus == 1;
        }

        // 1：有效期内，2：未到生效时间，3：已过期
        private static int getValidStatus(AvailableServiceData data) {
            // Valid type 1 ignores the start time and never yields 2; otherwise the window
            // includes the start and excludes the end. Example with start 1000 and end 2000: now
            // 1500 gives 1, 500 gives 2 and 2000 gives 3, while valid type 1 at now 500 gives 1.
            if (data == null) {
                return 3;
            }
            long startTime = DateUtils.parseTimestamp(data.getValidBegin());
            long endTime = DateUtils.parseTimestamp(data.getValidEnd());
            long currentTime = System.currentTimeMillis();
            if (data.getValidType() == 1) {
                if (currentTime < endTime) {
                    return 1;
                } else {
                    return 3;
                }
            }
            if (currentTime >= startTime && currentTime < endTime) {
                return 1;
            } else if (currentTime < startTime) {
                return 2;
            } else {
                return 3;
            }
        }

        private static boolean isEndTimeValid(long endTime) {
            long currentTime = System.currentTimeMillis();
            Logger.i(LOG_TAG, "isDataValid endTime: " + endTime + ", currentTime: " +
                    currentTime);
            // Strictly less than: equal times count as ended, which matches the window end in
            // getValidStatus.
            return currentTime < endTime;
        }

        /**
         * Falls back to BORDER_MCCS_DEFAULT when local params are missing or return null border
         * MCCs, since Optional.map turns a null result into empty. Returns true on the first exact
         * equals match between a non-empty border MCC and any country MCC. coverages and its
         * elements are iterated without null checks, so they must be non-null.
         */
        public static boolean isMccInCoverage(List<Coverage> coverages) {
            List<String> bordermMccs = Optional.ofNullable(ServiceParamsCache.getInstance().getLocalParams()).map(ServiceParams::getBorderMccs).orElse(ServiceParams.BORDER_MCCS_DEFAULT);
            for (String borderMcc : bordermMccs) {
                if (TextUtils.isEmpty(borderMcc)) {
                    continue;
                }
                for (Coverage coverage : coverages) {
                    List<Coverage.CountryInfo> countries = coverage.getCountries();
                    if (CollectionUtils.isEmpty(countries)) {
                        continue;
                    }
                    for (Coverage.CountryInfo country : countries) {
                        if (country == null) {
                            continue;
                        }
                        if (borderMcc.equals(country.getMcc())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Empty coverages fail before the MCC is read, and an empty current MCC then passes
         * everything. Example: non-empty coverages with no MCC return true, while empty coverages
         * return false even with no MCC. When the simulated MCC is enabled, it replaces the value
         * from ClientInfoProvider.
         */
        public static boolean isSupportExecute(List<Coverage> coverages) {
            if (CollectionUtils.isEmpty(coverages)) {
                Logger.i(LOG_TAG, "isSupportExe getCoverages() coverages is null.");
                return false;
            }
            String currentMcc;
            if (SimulatedMccConfig.getInstance().isEnabled()) {
                currentMcc = SimulatedMccConfig.getInstance().getMcc();
            } else {
                currentMcc = ClientInfoProvider.get().getAppVersion();
            }

            if (StringUtils3.isEmpty(currentMcc)) {
                Logger.d(LOG_TAG, "isSupportExe mcc is null");
                return true;
            }
            for (Coverage coverage : coverages) {
                List<Coverage.CountryInfo> countries = coverage.getCountries();
                if (CollectionUtils.isEmpty(countries)) {
                    continue;
                }
                for (Coverage.CountryInfo country : countries) {
                    if (country == null) {
                        continue;
                    }
                    if (country.isMccMatch(currentMcc)) {
                        Logger.d(LOG_TAG, "isSupportExe true");
                        return true;
                    }
                }
            }
            Logger.i(LOG_TAG, "isSupportExe else return");
            return false;
        }

        /**
         * Sorts each input in place with ServiceCouponComparator and appends orders before
         * coupons, so the two kinds are not interleaved. Null inputs, which the trans methods
         * return for empty sources, are skipped, and a new list is returned in every case.
         */
        private static ArrayList<AvailableServiceData> sortAndMerge(List<AvailableServiceData> orders,
                                                                    List<AvailableServiceData> coupons) {
            ArrayList<AvailableServiceData> mDataList = new ArrayList<>();
            ServiceCouponComparator dateComparator = new ServiceCouponComparator();
            if (!CollectionUtils.isEmpty(orders)) {
                Collections.sort(orders, dateComparator);
                mDataList.addAll(orders);
            }
            if (!CollectionUtils.isEmpty(coupons)) {
                Collections.sort(coupons, dateComparator);
                mDataList.addAll(coupons);
            }
            return mDataList;
        }

        /**
         * Returns null for empty input, otherwise a new list. Each non-null source coupon is first
         * marked isCurrent 0, even if it is skipped afterwards. Experience coupons, the coupon
         * whose id equals the current match id, and coupons failing isStillValid are skipped. Kept
         * entries are marked as not in use by the user.
         */
        private static ArrayList<AvailableServiceData> transActivatedCoupons(
                List<com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon> activatedCoupons, String currentOrderId) {
            if (CollectionUtils.isEmpty(activatedCoupons)) {
                Logger.d(LOG_TAG, "activate coupon size zero");
                return null;
            }
            Logger.i(LOG_TAG, "transActivatedCoupon couponId isEmpty ? " + StringUtils3.isEmpty(currentOrderId));
            ArrayList<AvailableServiceData> ret = new ArrayList<>();
            for (com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon activatedCoupon : activatedCoupons) {
                if (activatedCoupon == null) {
                    Logger.w(LOG_TAG, "ActivatedCoupon data is null");
                    continue;
                }
                activatedCoupon.setIsCurrent(0);

                com.huawei.hiskytone.model.http.skytone.response.CouponInfo2 couponInfo = activatedCoupon.getCouponInfo();
                if (activatedCoupon.getCouponInfo() != null && activatedCoupon.getCouponInfo().isExperienceCoupon()) {
                    Logger.i(LOG_TAG, "ActivatedCoupon ExperienceCoupon skip");
                    continue;
                } else if (couponInfo != null && StringUtils3.equalsNullSafe(couponInfo.getCouponId(),
                        currentOrderId)) {
                    Logger.i(LOG_TAG, "ActivatedCoupon is in current remove");
                    continue;
                } else if (!activatedCoupon.isStillValid(activatedCoupon)) {
                    Logger.w(LOG_TAG, "ActivatedCoupon is inValid.");
                    continue;
                }
                AvailableServiceData data = AvailableServiceData.Factory.fromOrderInfo(activatedCoupon);
                data.setUserUsing(false);
                ret.add(data);
            }
            return ret;
        }

        /**
         * An order without OrderTrade is kept. With OrderTrade, type 4 and the order matching the
         * current id are skipped. No validity check or userUsing flag is applied here, unlike the
         * coupon path.
         */
        private static ArrayList<AvailableServiceData> transActivatedOrders(
                List<com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder> activatedOrders, String currentOrderId) {
            if (CollectionUtils.isEmpty(activatedOrders)) {
                Logger.d(LOG_TAG, "activate order size zero");
                return null;
            }
            Logger.i(LOG_TAG, "transActivatedOrder orderId isEmpty ? " + StringUtils3.isEmpty(currentOrderId));
            ArrayList<AvailableServiceData> ret = new ArrayList<>();
            for (com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder activatedOrder : activatedOrders) {
                if (activatedOrder == null) {
                    Logger.i(LOG_TAG, "Activated order data is null!");
                    continue;
                }
                activatedOrder.setIsCurrent(0);

                com.huawei.hiskytone.model.http.skytone.response.OrderTrade orderTrade = activatedOrder.getOrderTrade();
                if (orderTrade != null) {
                    if (orderTrade.getOrderType() == 4) {
                        Logger.i(LOG_TAG, "tryoutOrder is in current remove");
                        continue;
                    } else if (StringUtils3.equalsNullSafe(orderTrade.getOrderId(),
                            currentOrderId)) {
                        Logger.i(LOG_TAG, "ActivatedOrder is in current remove");
                        continue;
                    }

                }
                ret.add(AvailableServiceData.Factory.fromProductInfo(activatedOrder));
            }
            return ret;
        }

        /**
         * The order matching the current id is marked isCurrent 1 on the source object but left
         * out of the returned list; every other non-null order is reset to 0 and converted.
         */
        private static ArrayList<AvailableServiceData> transAvailableOrders(
                List<com.huawei.hiskytone.model.http.skytone.response.AvailableOrder> availableOrders, String currentOrderId) {
            if (CollectionUtils.isEmpty(availableOrders)) {
                Logger.d(LOG_TAG, "available order size zero");
                return null;
            }
            Logger.i(LOG_TAG, "transAvailableOrder orderidOrgin isEmpty ? " + StringUtils3
                    .isEmpty(currentOrderId));
            ArrayList<AvailableServiceData> ret = new ArrayList<>();
            for (com.huawei.hiskytone.model.http.skytone.response.AvailableOrder availableOrder : availableOrders) {
                if (availableOrder == null) {
                    Logger.w(LOG_TAG, "available order data is null");
                    continue;
                }
                availableOrder.setIsCurrent(0);
                // handle is in current
                com.huawei.hiskytone.model.http.skytone.response.OrderTrade orderTrade = availableOrder.getOrderTrade();
                if (orderTrade != null && StringUtils3.equalsNullSafe(orderTrade.getOrderId(),
                        currentOrderId)) {
                    Logger.i(LOG_TAG, "transAvailableOrder is in current");
                    availableOrder.setIsCurrent(1);
                    continue;
                }
                AvailableServiceData data = AvailableServiceData.Factory.fromPurchaseDetail(availableOrder);
                ret.add(data);
            }
            return ret;
        }

        /**
         * Experience coupons are skipped before isCurrent is reset, so they keep their previous
         * flag. The matching coupon is flagged 1 and omitted. Others are converted and dropped
         * only when getValidStatus returns 3, so coupons that are not yet valid remain.
         */
        private static ArrayList<AvailableServiceData> transCouponInfos(
                List<com.huawei.hiskytone.model.http.skytone.response.CouponInfo2> availableCoupons, String currentActivateCouponId) {
            if (CollectionUtils.isEmpty(availableCoupons)) {
                Logger.d(LOG_TAG, "coupon info size zero");
                return null;
            }
            Logger.i(LOG_TAG, "transCouponInfo couponId isEmpty ? " + StringUtils3.isEmpty(currentActivateCouponId));
            ArrayList<AvailableServiceData> ret = new ArrayList<>();
            for (com.huawei.hiskytone.model.http.skytone.response.CouponInfo2 couponInfo : availableCoupons) {
                if (couponInfo == null) {
                    Logger.w(LOG_TAG, "CouponInfo data is null");
                    continue;
                }
                if (couponInfo.isExperienceCoupon()) {
                    Logger.i(LOG_TAG, "CouponInfo ExperienceCoupon skip");
                    continue;
                }
                couponInfo.setIsCurrent(0);
                // handle is current coupon
                if (StringUtils3.equalsNullSafe(couponInfo.getCouponId(),
                        currentActivateCouponId)) {
                    Logger.i(LOG_TAG, "transCouponInfo is in current");
                    couponInfo.setIsCurrent(1);
                    continue;
                }

                AvailableServiceData data = AvailableServiceData.Factory.fromPackageInfo(couponInfo);
                if (getValidStatus(data) == 3) {
                    Logger.i(LOG_TAG, "CouponInfo is AFTER_VAILDITY skip");
                    continue;
                }
                data.setUserUsing(false);
                ret.add(data);
            }
            return ret;
        }
    }

    /**
     * Holds one AvailableServices snapshot and answers whether any entry qualifies for automatic
     * execution in a given MCC; its checks iterate the four lists directly, so each getter must
     * return a non-null list.
     */
    public static class AutoOrderChecker {
        private final AvailableServices availableServices;

        public AutoOrderChecker(AvailableServices availableServices) {
            this.availableServices = availableServices;
        }

        /**
         * Needs a status object, the grey switch and the status's own switch, in that order. When
         * coverage counts as all, the item's coverages decide; otherwise the MCC list must contain
         * the MCC. Example: coverage 0 with two MCCs counts as all, so the item's coverages decide
         * and the list contents are ignored.
         */
        private boolean isArrivalAutoExec(boolean isGreySwitchOn, String mcc,
                                          com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus arrivalStatus, List<Coverage> coverages) {
            if (arrivalStatus == null) {
                return false;
            }
            if (!isGreySwitchOn) {
                return false;
            }
            if (!arrivalStatus.isSwitchOn()) {
                return false;
            }
            if (isCoverageAll(arrivalStatus)) {
                return isMccCovered(mcc, coverages);
            }

            return arrivalStatus.getMccList() != null && arrivalStatus.getMccList().contains(mcc);
        }

        /**
         * Returns true for the first activated order that has a product, is not excluded by
         * isOrderNotAutoExec, and whose product covers the MCC; no grey switch or arrival status
         * is involved.
         */
        private boolean hasActivatedOrderAutoExec(String mcc) {
            //已生效订单是否含自动执行的订单
            List<com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder> activatedOrders =
                    availableServices.getActivatedOrders();
            for (com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder order : activatedOrders) {
                if (order == null) {
                    continue;
                }
                com.huawei.hiskytone.model.http.skytone.response.Product2 product = order.getProduct();
                if (product == null) {
                    continue;
                }
                if (isOrderNotAutoExec(order)) {
                    Logger.i(TAG, "hasAutoOrderInActivateOrders orderNotAutoExec");
                    continue;
                }
                boolean isOrderValid = isMccCovered(mcc, product.getCoverages());
                if (!isOrderValid) {
                    continue;
                }
                Log.i(TAG, "isAutoOrder: hasValidActivated order. name:"
                        + product.getName());
                return true;
            }
            return false;
        }

        /**
         * Any activated coupon whose coupon info covers the MCC qualifies; experience coupons and
         * validity are not checked on this path.
         */
        private boolean hasActivatedCouponAutoExec(String mcc) {
            //已生效券是否含自动执行的券
            final List<com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon> mActivatedCoupons
                    = availableServices.getActivatedCoupons();
            for (com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon coupon
                    : mActivatedCoupons) {
                if (coupon == null) {
                    continue;
                }

                com.huawei.hiskytone.model.http.skytone.response.CouponInfo2 couponInfo = coupon.getCouponInfo();
                if (couponInfo == null) {
                    continue;
                }
                boolean isMccCovered = isMccCovered(mcc, couponInfo.getCoverages());
                if (!isMccCovered) {
                    continue;
                }
                Log.i(TAG, "isAutoOrder: hasValidActivated coupon." + couponInfo.getBrand());
                return true;
            }
            return false;
        }

        /**
         * Experience coupons are skipped. A coupon of type 1 qualifies on coverage alone. Other
         * coupons, and type 1 coupons that miss on coverage, fall through to the arrival check,
         * which needs the grey switch.
         */
        private boolean hasAvailableCouponAutoExec(String mcc, boolean isGreySwitchOn) {
            List<com.huawei.hiskytone.model.http.skytone.response.CouponInfo2> availableCoupons =
                    availableServices.getAvailableCoupons();
            for (com.huawei.hiskytone.model.http.skytone.response.CouponInfo2 couponInfo : availableCoupons) {
                if (couponInfo == null) {
                    continue;
                }

                if (couponInfo.isExperienceCoupon()) {
                    continue;
                }

                if (couponInfo.getType() == 1 && isMccCovered(mcc, couponInfo.getCoverages())) {
                    Logger.i(TAG, "isAutoOrder() | availableCoupons has auto execute."
                            + " And coupon:" + couponInfo.getBrand());
                    return true;
                }

                if (isArrivalAutoExec(isGreySwitchOn, mcc, couponInfo.getArrivalExecute(), couponInfo.getCoverages())) {
                    Logger.i(TAG,
                            "isAutoOrder() | hasArrivalAutoExec." + "And coupon:" +
                                    couponInfo.getBrand());
                    return true;
                }
            }
            return false;
        }

        /**
         * Orders missing their trade or product are skipped. Order type 3 qualifies on coverage
         * alone without the grey switch, and every other type goes through isArrivalAutoExec.
         */
        private boolean hasAvailableOrderAutoExec(String mcc, boolean isGreySwitchOn) {
            List<com.huawei.hiskytone.model.http.skytone.response.AvailableOrder> availableOrders =
                    availableServices.getAvailableOrders();
            for (com.huawei.hiskytone.model.http.skytone.response.AvailableOrder order : availableOrders) {
                if (order == null) {
                    continue;
                }
                com.huawei.hiskytone.model.http.skytone.response.OrderTrade orderTrade = order.getOrderTrade();
                if (orderTrade == null) {
                    continue;
                }
                com.huawei.hiskytone.model.http.skytone.response.Product2 product = order.getProduct();
                if (product == null) {
                    continue;
                }
                if (orderTrade.getOrderType()
                        == 3) {
                    if (isMccCovered(mcc, product.getCoverages())) {
                        Logger.i(TAG, "isAutoOrder() | Gift is Auto Order. And order:"
                                + orderTrade.getOrderId());
                        return true;
                    }
                } else {
                    if (isArrivalAutoExec(isGreySwitchOn, mcc, order.getArrivalExecuteStatus(), product.getCoverages())) {
                        Logger.i(TAG,
                                "isAutoOrder() | hasArrivalAutoExec." + " And order:" +
                                        orderTrade.getOrderId() + " orderType:" + ""
                                        + orderTrade.getOrderType());
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Coverage 1 counts as all. Coverage 0 counts as all when the MCC list has more than one
         * entry, or exactly one entry equal to "000". An empty list, or any other coverage value,
         * returns false with the same warning. For coverage 0 the list is sized without a null
         * check, so it must be non-null.
         */
        private boolean isCoverageAll(com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus arrivalStatus) {
            int coverage = arrivalStatus.getCoverage();
            if (coverage == 1) {
                return true;
            }
            if (coverage == 0) {
                final List<String> mccs = arrivalStatus.getMccList();
                final int size = mccs.size();
                if (size > 1) {
                    return true;
                } else if (size == 1) {
                    return "000".equals(mccs.get(0));
                }
            }
            Logger.w(TAG, "isCoverageAll() false: coverage is part,but Mcc list is empty.");
            return false;
        }

        /**
         * Returns false for null coverages or a null MCC. Otherwise it returns true on the first
         * non-null country whose isMccMatch accepts the MCC, so a missing MCC never passes here,
         * unlike in isSupportExecute.
         */
        private boolean isMccCovered(String mccMnc, List<Coverage> coverages) {
            boolean isMccCovered;
            if (coverages != null) {
                for (Coverage coverage : coverages) {
                    List<Coverage.CountryInfo> countries = coverage.getCountries();
                    if (CollectionUtils.isEmpty(countries)) {
                        continue;
                    }
                    for (Coverage.CountryInfo country : countries) {
                        if (country != null && mccMnc != null) {
                            if (country.isMccMatch(mccMnc)) {
                                return true;
                            }
                        }
                    }
                }
                isMccCovered = false;
            } else {
                isMccCovered = false;
            }
            return isMccCovered;
        }

        /**
         * Excludes an order only when its account type is non-zero, its account id equals the
         * current user id, and it is not on the current device. A missing order or OrderTrade is
         * not excluded. Example: account type 2, same user and another device returns true, so
         * hasActivatedOrderAutoExec skips the order.
         */
        private boolean isOrderNotAutoExec(com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder order) {
            boolean notAutoExec;
            boolean isAccountData;
            if (order == null) {
                Logger.i(TAG, "isOrderAutoExec order is null");
                return false;
            }

            com.huawei.hiskytone.model.http.skytone.response.OrderTrade orderTrade = order.getOrderTrade();
            if (orderTrade == null) {
                Logger.i(TAG, "isOrderAutoExec orderTrade is null");
                return false;
            }
            int accountType = orderTrade.getAccountType();
            isAccountData = StringUtils3.equalsNullSafe(orderTrade.getAccountId(),
                    AccountService2.get().getUserId());
            boolean isCurrentDevice = order.isCurrentDevice();
            Logger.i(TAG, "orderNotAutoExec " +
                    "isAccountData: " + isAccountData + ", accountType:" + accountType
                    + ", currentDevice:" + isCurrentDevice);
            if (accountType == 0 || !isAccountData || isCurrentDevice) {
                notAutoExec = false;
            } else {
                notAutoExec = true;
            }
            return notAutoExec;
        }

        /**
         * An empty or blank MCC stops all checks. Activated coupons, activated orders, available
         * coupons and available orders are then checked in that order, and the first true wins;
         * only the last two use the grey switch.
         */
        public boolean isAutoOrder(String mcc, boolean isGreySwitchOn) {
            Logger.i(TAG, "isAutoOrder mcc:" + mcc);
            if (StringUtils3.isEmptyOrBlank(mcc, true)) {
                return false;
            }
            //已生效券是否含自动执行的券
            if (hasActivatedCouponAutoExec(mcc)) {
                return true;
            }

            //已生效订单中是否有自动执行的订单
            if (hasActivatedOrderAutoExec(mcc)) {
                return true;
            }
            Logger.i(TAG, "isAutoOrder: isGreySwitchOn =" + isGreySwitchOn);
            //可用券中是否有自动执行
            //可用券是否涵盖ARRIVAL
            if (hasAvailableCouponAutoExec(mcc, isGreySwitchOn)) {
                return true;
            }

            //可用订单中是否有自动执行
            //可用订单是否涵盖ARRIVAL
            return hasAvailableOrderAutoExec(mcc, isGreySwitchOn);
        }
    }
}
