/*
 * Gets a uat or recovers from an invalid one, through the VSim api when VSim is supported and
 * through a UatService routed by Hive otherwise. Two static runners exist, one per task kind, each
 * fixed by its type field. getUat and handleUatInvalid start the matching runner and block on
 * get(), so they must run on a worker thread. executeTask submits runDispatch on the executor,
 * which picks fetchUat or handleInvalidUat from the runner's type.
 */
package com.huawei.hiskytone.http.task;

import androidx.annotation.WorkerThread;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.UatRsq;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.KeyedTaskRunner;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.uat.service.UatService;

/**
 * Task that gets the uat or handles an invalid uat.
 */
public class OptUatTask extends KeyedTaskRunner<UatRsq, String> {
    private static final String logTag = "OptUatTask";
    private static final OptUatTask uatGetInstance;

    static {
        uatGetInstance = new OptUatTask(UatTaskType.TYPE_GET);
    }

    private static final OptUatTask uatHandleInstance;

    static {
        uatHandleInstance = new OptUatTask(UatTaskType.TYPE_HANDLE);
    }

    /**
     * Set once per instance; TYPE_GET selects the fetch path and any other value selects the
     * invalid-uat path.
     */
    private final int type;

    private OptUatTask(int type) {
        super();
        this.type = type;
    }

    private UatRsq fetchUat() {
        Logger2.debug(logTag, "getUat run...");
        UatRsq uatOptResult;
        if (VSimContext.getInstance().isVSimSupported()) {
            // The get call passes no uid; only the invalid-uat path sends the previous uid.
            uatOptResult = VSimManager2.getApi().optUat(UatTaskType.TYPE_GET, null);
        } else {
            final UatService uatService = Hive.INST.route(UatService.class);
            uatOptResult = uatService.get();
        }
        Logger2.debug(logTag, "getUat run. uat:" + uatOptResult);
        return uatOptResult;
    }

    /**
     * 获取uat
     * @return uastOptionResult 获取uat结果
     */
    @WorkerThread
    public static UatRsq getUat() {
        Logger2.debug(logTag, "getUat() start");
        // Starts the runner with a null key and waits for the result on the calling thread.
        return uatGetInstance.start2(null).get();
    }

    private UatRsq handleInvalidUat(String currentUid) {
        Logger2.debug(logTag, "handleUatInvalid() run...");
        UatRsq uatOptResult;
        if (VSimContext.getInstance().isVSimSupported()) {
            uatOptResult = VSimManager2.getApi().optUat(UatTaskType.TYPE_HANDLE, currentUid);
        } else {
            final UatService uatService = Hive.INST.route(UatService.class);
            // The routed UatService receives the previous uid so it can issue a uat in its place.
            uatOptResult = uatService.handleInvalid(currentUid);
        }
        Logger2.debug(logTag, "handleInvalid run. uat:" + uatOptResult);
        return uatOptResult;
    }

    /**
     * uat 失效，处理.
     *
     * @return uat
     * @Param currentUid 前一个 uid
     */
    @WorkerThread
    public static UatRsq handleUatInvalid(String currentUid) {
        Logger2.debug(logTag, "handleUatInvalid() start");
        // The previous uid is both the runner key and the parameter handed to handleInvalidUat.
        return uatHandleInstance.start2(currentUid).get();
    }

    private UatRsq dispatchUatTask(String currentUid) {
        if (type == UatTaskType.TYPE_GET) {
            return fetchUat();
        } else {
            return handleInvalidUat(currentUid);
        }
    }

    @Override
    protected AsyncTasks<UatRsq> executeTask(String param) {
        // Build the future and submit the task.
        return AsyncTasks.submit(() -> runDispatch(OptUatTask.this, param), executor);
    }

    static UatRsq runDispatch(OptUatTask task, String param) {
        return task.dispatchUatTask(param);
    }

    // Task kinds; the value is also passed to the VSim api.
    private interface UatTaskType {
        int TYPE_GET = 1;
        int TYPE_HANDLE = 2;
    }
}
