/*
 * Decides whether a class marked with FirstDispersion may run now, spreading first runs over a
 * random window. Null, unannotated and past-relieveTime classes always pass. Otherwise the first
 * call stores a random planned time under the annotation's name and returns false. Later calls
 * pass once that stored time is reached.
 */
package com.huawei.skytone.framework.ability.firstdispersion;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.secure.SafeRandom2;

import java.util.Locale;

/**
 * The first-dispersion manager 首次执行打散机制实现类
 */

public class FirstDispersionMgr extends BaseSpManager {
    /**
     * The constant TAG
     */
    private static final String TAG = "FirstDispersionMgr";

    /**
     * Constructor
     */
    private FirstDispersionMgr() {
        super("firstDispersion", true);
    }

    /**
     * Get the instance of this class
     */
    public static FirstDispersionMgr getInstance() {
        // InstanceHolder is loaded on the first call, and the JVM's class initialization creates
        // the single instance thread-safely.
        return InstanceHolder.getInstance();
    }

    /**
     * checkFirstDispersion 判断带有 {@link FirstDispersion} 注解的类当前是否可以执行，首次调用时记录随机打散时间
     */
    @SuppressWarnings("rawtypes")
    public boolean checkFirstDispersion(Class clazz) {
        if (clazz == null) {
            Logger2.error(TAG, "Input clazz is null!");
            return true;
        }

        if (!clazz.isAnnotationPresent(FirstDispersion.class)) {
            Logger2.debug(TAG, "Target first dispersion annotation does not exist!");
            return true;
        }

        FirstDispersion def = (FirstDispersion) clazz.getAnnotation(FirstDispersion.class);
        String name = def.name();
        long relieveTime = def.relieveTime();
        long disperseTime = def.disperseTime();
        long currTime = System.currentTimeMillis();
        Logger2.debug(TAG, String.format(Locale.ENGLISH,
                "name: %s releaveTime:%s dispersionTime: %s currTime: %s", name, relieveTime, disperseTime, currTime));
        // 在传入的打散激活时间之后，则直接执行，不在打散
        if (currTime >= relieveTime) {
            // relieveTime defaults to 0, so a class without a future relieveTime is never
            // dispersed.
            Logger2.info(TAG, "Later than relieveTime.");
            return true;
        }

        // 之前没执行过
        if (!containsKey(name)) {
            // The first call picks a random delay in [0, disperseTime), e.g. disperseTime 3600000
            // gives a run time up to one hour later; disperseTime 0 gives no delay.
            long dispersionTime = currTime
                    + (disperseTime == 0 ? 0 : Math.abs(SafeRandom2.randomLong() % disperseTime));
            Logger2.info(TAG, "Disperse time save: " + dispersionTime);
            // For example, currTime 1000 and disperseTime 600 give a remainder of magnitude 0 to
            // 599, so a stored time such as 1250. The first call still returns false even when the
            // offset is 0.
            putLong2(name, dispersionTime);
            return false;
        }

        // 之前执行过，判断当前的打散时间
        long record = getLong(name, 0);
        // Classes with the same name share this one record, and a missing value reads as 0, which
        // passes.
        Logger2.info(TAG, "Disperse time record: " + record);
        // 当前时间已到打散计划执行时间
        return !(currTime < record);
    }

    /**
     * Singleton helper class.
     */
    private static class InstanceHolder {
        /**
         * The record is never cleared, so once the planned time is reached, every later call
         * returns true until relieveTime.
         */
        private static final FirstDispersionMgr INSTANCE = new FirstDispersionMgr();

        static FirstDispersionMgr getInstance() {
            return INSTANCE;
        }
    }
}
