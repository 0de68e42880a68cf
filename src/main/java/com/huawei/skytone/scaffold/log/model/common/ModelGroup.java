/*
 * Log category constants, each pairing a lowercase group key with a Chinese label, plus a strict
 * lookup from key to constant. valueOf delegates to NameValuePair.valueOf, which finds the
 * constant by comparing the key with getName(), and turns both a null key and an unknown key into
 * an IllegalArgumentException.
 */
package com.huawei.skytone.scaffold.log.model.common;

import com.huawei.skytone.scaffold.logger.ScaffoldLogger;

import java.util.Locale;

/**
 * 日志类别
 */
public class ModelGroup extends NameValuePair {
    private static final long serialVersionUID = -4158964421168113451L;

    public static final ModelGroup OVERSEAS = new ModelGroup("overseas", "出境轨迹");

    public static final ModelGroup ORDER_PREPARE = new ModelGroup("order_prepare", "订单准备");

    public static final ModelGroup ORDER_EXEC = new ModelGroup("order_exec", "订单执行");

    public static final ModelGroup ORDER_MANAGE = new ModelGroup("order_management", "订单管理");

    public static final ModelGroup ERROR = new ModelGroup("err", "异常");

    public static final ModelGroup NOTIFY = new ModelGroup("notify", "智能提醒");

    public static final ModelGroup DETAIL = new ModelGroup("detail", "重要信息");

    public static final ModelGroup UPGRADE = new ModelGroup("upgrade", "升级");

    public static final ModelGroup QOS = new ModelGroup("qos", "网络质量");

    public static final ModelGroup ACCOUNT = new ModelGroup("account", "账号");

    public static final ModelGroup CHR = new ModelGroup("chr", "CHR");

    public static final ModelGroup OVERSEA_SCENCE = new ModelGroup("overseascene", "出境捕获");

    public static final ModelGroup LABEL = new ModelGroup("label", "标签");

    /**
     * The lookup key is the string, not the field name: valueOf("service_quality") yields
     * NPS_PUSH, while valueOf("NPS_PUSH") fails.
     */
    public static final ModelGroup NPS_PUSH = new ModelGroup("service_quality", "服务质量");

    public static final ModelGroup TRAVEL = new ModelGroup("travel", "行程推荐");

    public static final ModelGroup SERVICE_PERSIST = new ModelGroup("service_persist", "服务连续性");

    public static final ModelGroup RESIDENT = new ModelGroup("resident", "进程常驻");

    public static final ModelGroup LOG_LATER_REP = new ModelGroup("log_later_rep", "缓上报日志");

    private final String group;
    private final String note;

    public ModelGroup(String group, String note) {
        this.group = group;
        this.note = note;
    }

    public static ModelGroup valueOf(String group) {
        try {
            ModelGroup result = valueOf(ModelGroup.class, group);
            // The base lookup signals an unknown key by returning null, so this converts it into
            // an exception that the catch below handles like the null-key case.
            if (result == null) {
                throw new IllegalArgumentException();
            }
            return result;
        } catch (IllegalArgumentException exception) {
            // On an unknown key both the base lookup and this line log a warning; the rethrown
            // exception carries this message but not the caught exception as its cause.
            String error = String.format(Locale.ENGLISH, "ModelGroup %s was not defined.", group);
            ScaffoldLogger.getInstance().warn(error);
            throw new IllegalArgumentException(error);
        }
    }

    @Override
    public String getName() {
        return this.group;
    }

    @Override
    public String getValue() {
        return this.note;
    }
}
