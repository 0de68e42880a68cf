/*
 * A single jump handler: it reads the message string with a context, may call the helper, and
 * returns a result declared non-null.
 */
package com.huawei.aps.router.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.JumpResult;

public interface Jumper {
	@NonNull
	JumpResult jump(String message, Context context, @NonNull JumperHelper helper);
}
