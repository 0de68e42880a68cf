/*
 * Maps a non-null BaseException subclass to an int error code.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

/**
 * Gives the error code of an exception class.
 */
public interface ExceptionCodeResolver {
    int resolveCode(@NonNull Class<? extends BaseException> clazz);
}
