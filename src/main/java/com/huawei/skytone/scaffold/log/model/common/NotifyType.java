/*
 * Defines the notification types shown before exit as shared constants. Each one is a dialog or a
 * lock-screen notice at an airport, border gate or high-speed train, and pairs an int code with a
 * Chinese label through the parent pair type. getType turns a stored code back into the shared
 * instance, and any code outside 1 to 6 maps to the invalid constant.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * 弹框类型
 */
public class NotifyType extends NameValueSimplePair {
    private static final long serialVersionUID = 4102641390237162330L;

    /**
     * 弹框类型的无效值
     */
    public static final NotifyType NOTIFY_TYPE_INVALID = new NotifyType(0, "弹窗类型的无效值");//pragma:enum

    /**
     * 出境前机场弹窗
     */
    public static final NotifyType NOTIFY_TYPE_BEFORE_AIRPORT_DLG = new NotifyType(1, "出境前机场弹窗");//pragma:enum

    /**
     * 出境前关口弹窗
     */
    public static final NotifyType NOTIFY_TYPE_BEFORE_GATE_DLG = new NotifyType(2, "出境前关口弹窗");//pragma:enum

    /**
     * 出境前机场锁屏通知
     */
    public static final NotifyType NOTIFY_TYPE_BEFORE_AIRPORT_NOTIFICATION = new NotifyType(3, "出境前机场锁屏通知");//pragma:enum

    /**
     * 出境前关口锁屏通知
     */
    public static final NotifyType NOTIFY_TYPE_BEFORE_GATE_NOTIFICATION = new NotifyType(4, "出境前关口锁屏通知");//pragma:enum

    /**
     * 出境前高铁锁屏通知
     */
    public static final NotifyType NOTIFY_TYPE_BEFORE_TRAIN_NOTIFICATION = new NotifyType(5, "出境前高铁锁屏通知");//pragma:enum

    /**
     * 出境前高铁弹框
     */
    public static final NotifyType NOTIFY_TYPE_BEFORE_TRAIN_DLG = new NotifyType(6, "出境前高铁弹框");//pragma:enum

    /**
     * Package-private, so code outside this package cannot create further notification codes.
     */
    NotifyType(int value, String name) {
        super(value, name);
    }

    /**
     * 获取弹框类型
     *
     * @param value 弹框类型，对应{@link NotifyType}中的常量
     */
    public static NotifyType getType(int value) {
        // Code 0 breaks out to the same final return as unknown codes. For example, getType(3)
        // gives the airport lock-screen notice, while getType(0) and getType(7) both give
        // NOTIFY_TYPE_INVALID.
        switch (value) {
            case 0:
                break;
            case 1:
                return NOTIFY_TYPE_BEFORE_AIRPORT_DLG;
            case 2:
                return NOTIFY_TYPE_BEFORE_GATE_DLG;
            case 3:
                return NOTIFY_TYPE_BEFORE_AIRPORT_NOTIFICATION;
            case 4:
                return NOTIFY_TYPE_BEFORE_GATE_NOTIFICATION;
            case 5:
                return NOTIFY_TYPE_BEFORE_TRAIN_NOTIFICATION;
            case 6:
                return NOTIFY_TYPE_BEFORE_TRAIN_DLG;
        }
        return NOTIFY_TYPE_INVALID;
    }
}
