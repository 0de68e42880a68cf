/*
 * Checks whether a jump message or scheme is handled, then performs the jump, reporting through a
 * non-null JumpResult.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.aps.router.model.JumpMessage;
import com.huawei.aps.router.model.JumpType;

public interface JumpHandler {
    boolean canJump(JumpMessage message, JumpType type);

    boolean isSchemeSupported(String scheme);

    void jump(JumpMessage message, @NonNull JumpResult jumpResult);
}
