/*
 * Write side of the service hub: registers or removes one service per class, or members of each
 * class's group.
 */
package com.huawei.hicloud.framework.tinyservicehub;

import androidx.annotation.NonNull;

public interface TinyPublisher {
    <T> void publish(@NonNull Class<T> clazz, @NonNull T t);

    <T> void publishGroup(@NonNull Class<T> clazz, @NonNull T t);

    <T> void withdraw(@NonNull Class<T> clazz);

    <T> void withdrawGroup(@NonNull Class<T> clazz, @NonNull T t);
}
