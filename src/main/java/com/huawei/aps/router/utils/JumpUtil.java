/*
 * Runs an action's jump by trying link types in the action's execution order until one succeeds or
 * the last one has been tried. A static map, filled once in the class initializer, pairs each
 * supported JumpType with its jumper. For each step the code looks up the jumper and asks the
 * message's interceptor whether to stop. It then turns the matching part of the action's link into
 * JSON and hands it to the jumper, and it calls the interceptor's afterJump after every step.
 * getJumpType maps a jumper instance back to its type.
 */
package com.huawei.aps.router.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.aps.router.jumper.H5Jumper;
import com.huawei.aps.router.jumper.NativeAppJumper;
import com.huawei.aps.router.jumper.QuickAppJumper;
import com.huawei.aps.router.model.JumpMessage;
import com.huawei.aps.router.model.JumpType;
import com.huawei.hiskytone.model.http.skytone.response.aps.NativeAppLink;
import com.huawei.hiskytone.model.http.skytone.response.aps.QuickAppLink;
import com.huawei.hiskytone.model.http.skytone.response.aps.WebUrl;
import com.huawei.hms.network.networkkit.api.ServiceChecker;
import com.huawei.hms.network.networkkit.api.JumpResult;
import com.huawei.hms.network.networkkit.api.TypedJumper;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据jumpType调用不同跳转工具类的辅助工具类
 *
 */
public class JumpUtil {
    private static final String TAG = "ApsJumpUtil";

    /**
     * Shared by all calls and only written in the static block. It has no UNKNOWN entry, so
     * getJumper returns null for that type.
     */
    private static final Map<JumpType, TypedJumper> jumpers = new HashMap<>();

    static {
        jumpers.put(JumpType.H5_JUMP, new H5Jumper());
        jumpers.put(JumpType.NATIVE_JUMP, new NativeAppJumper());
        jumpers.put(JumpType.QUICK_APP_JUMP, new QuickAppJumper());
    }

    /**
     * Requires a message with a non-null action. Returns null when the interceptor stops the
     * chain. Otherwise it returns the last jump result, or the initial UNKNOWN/false result when
     * no jump ran. Example: for order [2, 1, 0] with no quick-app link, step 0 is skipped and
     * native is tried; if native fails, H5 is tried and its result is returned whether or not it
     * succeeds.
     */
    public static JumpResult jump(JumpMessage jumpMessage, Context context,
        @NonNull ServiceChecker callback, String jumpSource) {

        List<Integer> link = jumpMessage.getMAction().getLinkExecOrder();
        JumpResult result = new JumpResult(JumpType.UNKNOWN, false);
        // A null or empty order falls back to quick app, then native app, then web page.
        if (CollectionUtils.isCollectionEmpty(link)) {
            Logger2.warn(TAG, "onJump: link is null, use default");
            link = CollectionUtils.toList(new Integer[] {JumpType.QUICK_APP_JUMP.getType(), JumpType.NATIVE_JUMP.getType(),
                JumpType.H5_JUMP.getType()});
        }
        for (int i = 0; i < link.size(); i++) {
            try {
                Integer curLink = link.get(i);
                // A code outside 0 to 2, such as 5, becomes UNKNOWN, finds no jumper and is
                // skipped.
                JumpType type = JumpType.valueOf(curLink);
                TypedJumper jumper = getJumper(type);
                if (jumper == null) {
                    Logger2.error(TAG, "Failed to jump by type! Not supported jump type: " + curLink);
                    continue;
                }
                // The interceptor's intercept() is checked before each step. A true value stops the whole
                // chain, not just this type.
                if (jumpMessage.getMJumpInterceptor() != null && jumpMessage.getMJumpInterceptor()
                    .intercept(jumpMessage, type)) {
                    Logger2.error(TAG, "Interceptor");
                    return null;
                }
                // 最后一个选择才允许失败执行
                boolean terminate = i == (link.size() - 1);
                switch (type) {
                    case H5_JUMP:
                        WebUrl webUrl = jumpMessage.getMAction().getLink().getWebUrl();
                        if (webUrl != null) {
                            result = jumper.jump(JsonUtils.toJson(webUrl), context, callback, jumpSource);
                            if (result.isSuccess() || terminate) {
                                return result;
                            }
                        }
                        break;
                    case NATIVE_JUMP:
                        NativeAppLink nativeAppLink = jumpMessage.getMAction().getLink().getNativeApp();
                        if (nativeAppLink != null) {
                            result = jumper.jump(JsonUtils.toJson(nativeAppLink), context, callback, jumpSource);
                            if (result.isSuccess() || terminate) {
                                return result;
                            }
                        }
                        break;
                    case QUICK_APP_JUMP:
                        QuickAppLink quickAppLink = jumpMessage.getMAction().getLink().getQuickApp();
                        if (quickAppLink != null) {
                            result = jumper.jump(JsonUtils.toJson(quickAppLink), context, callback, jumpSource);
                            if (result.isSuccess() || terminate) {
                                return result;
                            }
                        }
                        break;
                    default:
                        Logger2.error(TAG, "Failed to jump by type! Not supported jump type: " + curLink);
                        break;
                }
            } finally {
                // Runs on every exit from a step, including continue and the interceptor's return.
                // For a step that made no jump, afterJump therefore receives the previous step's
                // result or the initial one.
                if (jumpMessage.getMJumpInterceptor() != null) {
                    jumpMessage.getMJumpInterceptor().afterJump(jumpMessage, result);
                }
            }

        }

        return result;
    }

    /**
     * 通过跳转类查询对应的跳转类型
     *
     * @param jumper 跳转类实例
     * @return JumpType
     */
    public static JumpType getJumpType(TypedJumper jumper) {
        if (jumper instanceof H5Jumper) {
            return JumpType.H5_JUMP;
        } else if (jumper instanceof NativeAppJumper) {
            return JumpType.NATIVE_JUMP;
        } else if (jumper instanceof QuickAppJumper) {
            return JumpType.QUICK_APP_JUMP;
        }
        return JumpType.UNKNOWN;
    }

    private static TypedJumper getJumper(JumpType type) {
        return jumpers.get(type);
    }
}
