/*
 * Serializable timer record exposing a listener class, plus a two-value Type enum and a Builder
 * whose uuid field gets a fresh random UUID string each time a Builder is created.
 */
package com.huawei.skytone.timer;

import java.io.Serializable;
import java.util.UUID;

public class TimerEntity implements Serializable {

    private static final long serialVersionUID = 692289696315151642L;

    private Class<? extends TimerListener> listenerClass;

    @SuppressWarnings("PMD")
    public enum Type {
        ALARM,

        TIMER_TASK;

    }
    @SuppressWarnings("PMD")
    public static class Builder {
        private String uuid = generateUuid();

        private String generateUuid() {
            return UUID.randomUUID().toString();
        }
    }

    public Class<? extends TimerListener> getListenerClass() {
        return listenerClass;
    }
}
