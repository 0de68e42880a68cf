/*
 * Records that a roaming dialog was displayed, as log type 19 of the order_management group. It
 * holds only the event type, which starts as ROAMING_DIALOG_SHOW, and the scene set by the caller.
 * These are the same first two fields, with the same LogNote orders, that the click record
 * carries.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

@LogModel(group = "order_management", type = "19", isOversea = true, version = "1")
public class RoamingDialogShowLog extends AppLog {

    private static final long serialVersionUID = -1361589237219336897L;

    /**
     * 事件类型
     */
    @LogNote(value = "事件类型", version = "1", order = 1, translateType = TranslateType.MAPPING)
    private OrderManagerType type = OrderManagerType.ROAMING_DIALOG_SHOW;

    /**
     * Stays null until setSceneId is called with one of the RoamingDialogSceneType constants.
     */
    @LogNote(value = "展示场景", version = "1", order = 2, translateType = TranslateType.MAPPING)
    private RoamingDialogSceneType sceneId;

    public RoamingDialogSceneType getSceneId() {
        return sceneId;
    }

    public OrderManagerType getType() {
        return type;
    }

    public void setSceneId(RoamingDialogSceneType sceneId) {
        this.sceneId = sceneId;
    }

    public void setType(OrderManagerType type) {
        this.type = type;
    }
}
