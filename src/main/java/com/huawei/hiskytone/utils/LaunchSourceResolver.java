/*
 * Turns the intent action and deep-link channel of a launch into an integer action type, checking
 * the action first and the channel only as a fallback.
 */
package com.huawei.hiskytone.utils;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.DeepLink;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.StringUtils3;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Optional;

/**
 * 启动来源解析
 *
 */
public class LaunchSourceResolver {
    /**
     * 解析信息类型
     *
     * @param eventHolder 事件持有者
     * @return 信息类型
     */
    public static int resolveActionType(@NonNull EventHolder eventHolder) {
        // With no deep link, the channel becomes an empty string, so the channel fallback below is
        // skipped.
        String channel = Optional.ofNullable(eventHolder.getDeepLink()).map(DeepLink::getChannel).orElse("");
        // Known actions map to 3, 4, 2 and 2; any other action, null included, gets null from this
        // map.
        Integer actionType = new HashMap<String, Integer>() {{
            put("com.huawei.vsim.action.SETTING_LAUNCHER_VSIM_ACTION", 3);
            put("com.huawei.vsim.action.LAUNCHER_VSIM_ACTION", 4);
            put("com.huawei.skytone.INTELLI_PRODUCT_DETAIL_VIEW_ACTION",
                2);
            put("com.huawei.skytone.INTELLI_PRODUCT_LIST_VIEW_ACTION",
                2);
        }}.get(eventHolder.getAction());
        // 若不是上面4个action的启动，则查看是否为内部带channel：1，2的场景
        actionType = BoxingUtils.unboxIntOrDefault(actionType, 0);
        // Example: an unknown action with channel "2" returns 5, channel "abc" returns 1, and no
        // channel returns 0.
        if (actionType != 0 || StringUtils3.isEmpty(channel)) {
            return actionType;
        }
        return Arrays.asList("1",
            "2").contains(channel) ? 5
            : 1;
    }
}
