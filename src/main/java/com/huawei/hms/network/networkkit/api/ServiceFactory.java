/*
 * Builds a JumpResult from a name, a context, a checker and an item. The NonNull annotation says
 * implementations must not return null.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ServiceFactory {
    @NonNull
    JumpResult create(String name, Context context, @NonNull ServiceChecker types, String item);
}
