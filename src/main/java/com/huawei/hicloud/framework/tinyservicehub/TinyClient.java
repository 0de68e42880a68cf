/*
 * Read side of the service hub: looks up one service, or a group of services, by class.
 */
package com.huawei.hicloud.framework.tinyservicehub;

import androidx.annotation.NonNull;

import java.util.Optional;
import java.util.stream.Stream;

public interface TinyClient {
    @NonNull
    <T> Optional<T> find(@NonNull Class<T> clazz);

    @NonNull
    <T> Stream<T> findGroup(@NonNull Class<T> clazz);
}
