/*
 * Integer codes 0 to 3 for the LogModel actionType attribute.
 */
package com.huawei.skytone.scaffold.log.model;

public interface ActionType {
    // 0=非关键行为类型
    int NON_KEY_EVENT = 0;
    // 1=关键事件类型
    int KEY_EVENT = 1;
    // 2=网络调用打点日志
    int NET_EVENT = 2;
    // 3=营销类打点日志
    int MARKETING_EVENT = 3;
}
