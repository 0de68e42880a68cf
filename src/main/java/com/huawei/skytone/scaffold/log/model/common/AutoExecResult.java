/*
 * Enumerates auto-execution outcomes as code/description constants and resolves an int code to its
 * constant through a map keyed by the code's string form, falling back to DEFAULT.
 */
package com.huawei.skytone.scaffold.log.model.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 自动执行结果
 */
public class AutoExecResult extends NameValueSimplePair {
    private static final long serialVersionUID = 110279735064136410L;

    // 成功
    public static final AutoExecResult SUCCESS = new AutoExecResult(1, "自动执行成功（获取到子卡的业务套餐），已强提醒；");
    // 管理套餐
    public static final AutoExecResult MANAGE_PRODUCT = new AutoExecResult(2, "获取到子卡的套餐为管理套餐；");
    // 默认值
    public static final AutoExecResult DEFAULT = new AutoExecResult(3, "无法下载到子卡或子卡控制策略（默认值）；");
    // 使能失败
    public static final AutoExecResult ENABLE_FAILED = new AutoExecResult(4, "使能失败");
    // 子卡和当前网络不匹配
    public static final AutoExecResult NOT_MATCH = new AutoExecResult(5, "子卡和当前网络不匹配");
    // 子卡UE鉴权失败
    public static final AutoExecResult UE_AUTH_FAILED = new AutoExecResult(6, "子卡UE鉴权失败");
    // 用户子卡注册受限
    public static final AutoExecResult LIMIT = new AutoExecResult(7, "子卡注册受限");
    // 未知错误
    public static final AutoExecResult UNKNOWN_ERROR = new AutoExecResult(8, "未知错误");
    // 已有有效的业务套餐
    public static final AutoExecResult EXIST = new AutoExecResult(9, "已有有效的业务套餐");

    /**
     * Keys are getName() values, the decimal code strings "1" to "9"; this field must stay below
     * the constants, since static initializers run in textual order and add would otherwise read
     * null and throw.
     */
    private static final Map<String, AutoExecResult> MAP = new HashMap<String, AutoExecResult>() {
        {
            add(SUCCESS);
            add(MANAGE_PRODUCT);
            add(DEFAULT);
            add(ENABLE_FAILED);
            add(NOT_MATCH);
            add(UE_AUTH_FAILED);
            add(LIMIT);
            add(UNKNOWN_ERROR);
            add(EXIST);
        }

        private void add(AutoExecResult icc) {
            put(icc.getName(), icc);
        }
    };

    private AutoExecResult(int code, String desc) {
        super(code, desc);
    }

    public static AutoExecResult get(int code) {
        // Turns the code into the same string key; get(5) finds NOT_MATCH, while get(0) or get(10)
        // find nothing and return DEFAULT, whose own code is 3.
        AutoExecResult ret = MAP.get(String.valueOf(code));
        return ret == null ? DEFAULT : ret;
    }
}
