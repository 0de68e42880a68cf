package com.huawei.hms.network.networkkit.api;

import android.os.Message;

public interface LifecycleCallback2 {
    /**
     * These constants are named values for boolean flags, where ENABLED is true and DISABLED is
     * false.
     */
    boolean ENABLED = true;

    boolean DISABLED = false;

    void onStart();

    void onStop();

    /**
     * Process a message.
     *
     * @param message message
     */
    boolean processMessage(Message message);

    /**
     * @return name
     */
    String getName();

}
