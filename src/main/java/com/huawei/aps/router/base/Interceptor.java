package com.huawei.aps.router.base;

import androidx.annotation.NonNull;

import com.huawei.aps.router.model.JumpMessage;
import com.huawei.hms.network.networkkit.api.JumpResult;
import com.huawei.aps.router.model.JumpType;

/**
 * Hooks run around a jump, with the jump type resolved for the message.
 */
public interface Interceptor {

    /**
     * Called before a jump.
     *
     * @return true means intercept jump, false means not to
     */
    boolean intercept(JumpMessage message, JumpType jumpType);

    /**
     * Called after a jump with its result.
     */
    void afterJump(JumpMessage message, @NonNull JumpResult result);

    /**
     * Whether this interceptor takes over jumps of a scheme; none by default.
     *
     * @param scheme jump scheme
     * @return true means the scheme is handled here
     */
    default boolean interceptScheme(String scheme) {
        return false;
    }
}
