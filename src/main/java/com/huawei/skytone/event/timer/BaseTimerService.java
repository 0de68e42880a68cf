/*
 * Defines the timer service contract, whose timeUp receives an expired TimerEntity, and holds a
 * static dispatcher implementing it. The dispatcher builds a fresh listener from the class the
 * entity carries and calls onTimer on it, so listener classes need an accessible no-argument
 * constructor.
 */
package com.huawei.skytone.event.timer;

import androidx.annotation.NonNull;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.skytone.framework.SkytoneFwkException;
import com.huawei.skytone.timer.TimerEntity;
import com.huawei.skytone.timer.TimerListener;

/** 定时器服务基类. */
public interface BaseTimerService extends IBaseHiveService {
    /**
     * 定时器到期回调接口.
     *
     * @param entity 定时器对象
     */
    void timeUp(@NonNull TimerEntity entity);

    /** 到期消息派遣包装类. */
    class TimeUpWrapper {
        private static final BaseTimerService timeUpDispatcher;

        // 定时器到期时消息派发实例
        static {
            timeUpDispatcher =
                    new BaseTimerService() {
                        @Override
                        public void timeUp(@NonNull TimerEntity entity) {
                            // A new listener object is created on every expiry, so no listener
                            // instance carries state from one firing to the next.
                            Class listenerClass = entity.getListenerClass();
                            try {
                                TimerListener listener = (TimerListener) listenerClass.newInstance();
                                listener.onTimer();
                            } catch (IllegalAccessException e) {
                                // Reflection failures become the unchecked SkytoneFwkException
                                // naming the listener's canonical class; a class that is not a
                                // TimerListener fails earlier at the cast with ClassCastException.
                                throw new SkytoneFwkException(
                                        "IllegalAccessExceptionj for listener: "
                                                + listenerClass.getCanonicalName());
                            } catch (InstantiationException e) {
                                throw new SkytoneFwkException(
                                        "InstantiationException for listener: "
                                                + listenerClass.getCanonicalName());
                            }
                        }
                    };
        }
    }
}
