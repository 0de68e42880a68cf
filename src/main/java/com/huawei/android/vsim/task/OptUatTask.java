/*
 * Obtains a UAT in one of two ways: a plain query, or reporting an invalid UAT and getting its
 * replacement. In VSim mode the backend is VSim.getUat; otherwise it is the UatService routed
 * through Hive. Two fixed instances carry the operation type. The static fetchUat and
 * handleUatInvalid build a promise on one of them and block on get, so both must be called off the
 * main thread. Inside the promise, dispatch reads the instance's type to choose queryUat or
 * handleInvalidUat.
 */
package com.huawei.android.vsim.task;

import androidx.annotation.WorkerThread;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.Task;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.uat.Uat;
import com.huawei.skytone.uat.service.UatService;

import java.util.concurrent.Callable;

/**
 * UAT的相关操作。
 *
 */
public class OptUatTask extends Task<String, Uat> {
    /**
     * The query instance ignores the promise argument, and fetchUat passes null.
     */
    private static final OptUatTask uatInstance = new OptUatTask(OptType.TYPE_QUERY);
    private static final OptUatTask invalidInstance = new OptUatTask(OptType.TYPE_INVALID);

    /**
     * 当前任务的操作类型。
     */
    interface OptType {
        /**
         * 查询UAT。
         */
        int TYPE_QUERY = 1;

        /**
         * 处理失效的UAT。
         */
        int TYPE_INVALID = 2;
    }

    /**
         * 当前任务的操作类型。
         */
        private final int type;

    /**
     * 构造函数。
     *
     * @param type 当前任务的操作类型。
     */
    private OptUatTask(int type) {
        this.type = type;
    }

    /**
     * 查询UAT。
     *
     * @return UAT。
     */
    @WorkerThread
    public static Uat fetchUat() {
        Logger.debug("OptUatTask", "getUat() start");
        // get blocks the calling thread until the executor has run queryUat.
        return uatInstance.createUatPromise(null).get();
    }

    /**
     * 失效UAT并获取新的UAT。
     *
     * @param invalidUat 失效的UAT。
     * @return 新的UAT。
     */
    @WorkerThread
    public static Uat handleUatInvalid(String invalidUat) {
        Logger.debug("OptUatTask", "handleUatInvalid() start");
        // Blocks the same way, with the invalid UAT carried into the callable.
        return invalidInstance.createUatPromise(invalidUat).get();
    }

    @Override
    protected Promise<Uat> createUatPromise(final String invalidUat) {
        return Promise.create(new Callable<Uat>() {
            @Override
            public Uat call() throws Exception {
                return run();
            }

            public Uat run() throws Exception {
                return dispatch(invalidUat);
            }
        }, executor);
    }

    /**
     * Any type other than TYPE_QUERY, which here can only be TYPE_INVALID, goes to invalid
     * handling.
     */
    private Uat dispatch(String invalidUat) {
        if (type == OptType.TYPE_QUERY) {
            return queryUat();
        }
        return handleInvalidUat(invalidUat);
    }

    /**
     * 查询UAT。
     *
     * @return UAT。
     */
    private Uat queryUat() {
        Logger.debug("OptUatTask", "getUat run...");
        Uat uat;
        if (VSimContext.getInstance().isVSim()) {
            // Passes 1 with no UAT for a query. handleInvalidUat passes 2 with the invalid value,
            // matching the OptType codes.
            uat = VSim.getInstance().getUat(1, null);
        } else {
            uat = Hive.INST.route(com.huawei.skytone.uat.service.UatService.class).get();
        }
        Logger.debug("OptUatTask", "getUat run. uat:" + uat);
        return uat;
    }

    /**
     * 失效UAT并查询新的UAT。
     *
     * @param invalidUat 失效的UAT。
     * @return 新的UAT。
     */
    private Uat handleInvalidUat(String invalidUat) {
        Logger.debug("OptUatTask", "handleUatInvalid() run...");
        Uat uat;
        if (VSimContext.getInstance().isVSim()) {
            uat = VSim.getInstance().getUat(2, invalidUat);
        } else {
            // Outside VSim mode, the invalid value goes straight to the routed service, which
            // returns the replacement.
            uat = Hive.INST.route(com.huawei.skytone.uat.service.UatService.class).handleInvalid(invalidUat);
        }
        Logger.debug("OptUatTask", "handleInvalid run. uat:" + uat);
        return uat;
    }
}
