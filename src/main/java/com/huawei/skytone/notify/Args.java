/*
 * Immutable bundle of a notification id, an optional data string and an action type that
 * round-trips through Intent extras. toIntent2 writes the id and type as ints under "id" and
 * "type", and the data gzip-compressed under "data". fromIntent reads them back and decompresses
 * the data, and missing int extras come back as -1.
 */
package com.huawei.skytone.notify;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.xz.GzipUtils;

/**
 * 消息参数集.
 *
 * <p>这是个通知里面的跟用户操作相关的一些参数定义</p>
 *
 *
 */
public final class Args {

    private final int notifyId;

    private final String data;

    private final int actionType;

    /**
     * 创建对象实例.
     *
     * @param notifyId 通知id.
     */
    protected Args(int notifyId) {
        this(notifyId, null);
    }

    /**
     * 创建对象实例.
     *
     * @param notifyId 通知id.
     * @param data     通知参数，如果需要跟上次显示的notify进行区别，建议加入此参数
     */
    protected Args(int notifyId, String data) {
        // -1: 未指定动作类型
        this(notifyId, data, -1);
    }

    /**
     * 创建对象实例.
     *
     * @param notifyId   通知id.
     * @param data       通知参数，如果需要跟上次显示的notify进行区别，建议加入此参数
     * @param actionType 动作类型.
     */
    protected Args(int notifyId, String data, int actionType) {
        this.notifyId = notifyId;
        this.data = data;
        this.actionType = actionType;
    }

    /**
     * 解析消息参数集合从Intent对象.
     *
     * @param intent Intent 对象.
     * @return 消息参数集合.
     */
    public static Args fromIntent(@NonNull Intent intent) {
        final int id = intent.getIntExtra("id", -1);
        final String data =
            GzipUtils.decompress(intent.getStringExtra("data"));
        final int actionType = intent.getIntExtra("type", -1);
        return new Args(id, data, actionType);
    }

    /**
     * 转换成Intent对象.
     *
     * @return 一个转换之后的Intent对象.
     */
    @NonNull
    public Intent toIntent2() {
        final Intent intent = new Intent();
        intent.putExtra("id", notifyId);
        // Null data adds no "data" extra, so fromIntent then hands getStringExtra's null to
        // GzipUtils.decompress.
        if (data != null) {
            intent.putExtra("data", GzipUtils.compress(data));
        }
        intent.putExtra("type", actionType);
        return intent;
    }

    /**
     * 获取通知id.
     *
     * @return 通知id.
     */
    public int getNotifyId2() {
        return notifyId;
    }

    /**
     * 获取处理类型.
     *
     * @return 处理类型.
     */
    public int getActionType2() {
        return actionType;
    }

    /**
     * 获取通知参数.
     *
     * @return 通知参数.
     */
    public String getData2() {
        return data;
    }


    @Override
    public String toString() {
        // The data string is left out of both forms, and actionType only appears when set. For
        // example, Args(5, "x", 3) prints {notifyId=5, actionType=3}, while Args(5) prints
        // {notifyId=5}.
        if (actionType == -1) {
            return "{notifyId=" + notifyId + "}";
        }
        return "{" + "notifyId=" + notifyId + ", actionType=" + actionType + '}';
    }
}
