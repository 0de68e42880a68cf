/*
 * Callbacks for a native-app jump: a boolean-returning request hook and a completion hook.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.fastmessage.models.jump.JumpToNativeApp;

public interface NativeAppJumpListener {
    boolean onJumpRequested(JumpToNativeApp jumpToNativeApp);

    void onJumpCompleted(JumpToNativeApp jumpToNativeApp);
}
