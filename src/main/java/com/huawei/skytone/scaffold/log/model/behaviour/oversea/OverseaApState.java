/*
 * Log record for a Wi-Fi hotspot state event in the overseas group, type 5, version 1. Its event
 * type is fixed to OverseaType.WIFI_STATE, and only the hotspot state is set by callers. The
 * @LogNote order and MAPPING settings on the two fields carry their position and translation mode.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * ApState日志的内容
 *
 * <P>日志组：{@value LogModel#group}
 * <P>类型：{@value LogModel#type}
 * <P>版本：{@value LogModel#version}
 *
 */
@LogModel(group = "overseas", type = "5", version = "1", isOversea = true)
public class OverseaApState extends AppLog {

    private static final long serialVersionUID = -4661948528912930818L;

    @LogNote(value = "事件类型", order = 1, version = "1", translateType = TranslateType.MAPPING)
    private final OverseaType eventType = OverseaType.WIFI_STATE;
    @LogNote(value = "热点状态", order = 2, version = "1", translateType = TranslateType.MAPPING)
    private OverseaWifiApState apState;

    /**
     * 获取热点状态
     *
     * @return 热点状态
     */
    public OverseaWifiApState getApState() {
        return apState;
    }

    public OverseaType getEventType() {
        return eventType;
    }

    /**
     * 设置热点状态
     *
     * @param apState 热点状态
     */
    public void setApState(OverseaWifiApState apState) {
        this.apState = apState;
    }
}
