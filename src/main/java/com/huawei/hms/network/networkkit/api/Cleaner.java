/*
 * Defines a cleanup task whose implementations are discovered through ServiceHub. get streams
 * every registered Cleaner. runClean wraps an implementation's clean call with one log line naming
 * the cleaner before it and one reporting its boolean result after it.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.core.ServiceHub;

import java.util.stream.Stream;

/**
 * 清理器接口
 */
public interface Cleaner {
    String TAG = "Cleaner";

    /**
     * 获取清除器实例
     *
     * @return 所有清除器实例
     */
    static Stream<Cleaner> get() {
        return ServiceHub.getServiceStream(Cleaner.class);
    }

    /**
     * 执行清理
     *
     * @return True 清理成功，False 清理失败
     */
    boolean clean();

    /**
     * 清理器名称，用于日志记录等场景
     *
     * @return 清理器名称
     */
    @NonNull
    String getName();

    /**
     * 执行清理工作
     *
     * @return True 清理成功，False 清理失败
     */
    default boolean runClean() {
        Logger2.info(TAG, "Cleaner is " + getName());
        // The result of clean is passed back unchanged; runClean only adds logging around it.
        boolean cleanResult = clean();
        Logger2.info(TAG, "Cleaner result " + cleanResult);
        return cleanResult;
    }
}
