package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.servicehub.core.ServiceHub;

import java.util.stream.Stream;

import org.json.JSONObject;

/**
 *
 * Json 处理接口
 *
 */
public interface JsonHandler {
    /**
     * Get jsonHandlers
     *
     * @return jsonHandlers 返回集合
     */
    static Stream<JsonHandler> get() {
        // Returns every registered handler; callers should expect an empty stream when none are
        // registered.
        return ServiceHub.getAll(JsonHandler.class);
    }

    /**
     * Handle a JsonObject.
     *
     * @param params JsonObject
     */
    void handleJson(JSONObject params);
}
