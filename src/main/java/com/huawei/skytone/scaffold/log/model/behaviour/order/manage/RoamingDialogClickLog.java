/*
 * Records a click on a roaming dialog as log type 20 of the order_management group. A caller sets
 * the scene where the dialog appeared, the button pressed and the checkbox state, using the shared
 * constants of RoamingDialogSceneType, RoamingDialogActionType and RoamingCheckSwitchType. The
 * event type starts as ROAMING_DIALOG_CLICK. The LogNote order values put it first, followed by
 * scene, action and status.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

@LogModel(group = "order_management", type = "20", isOversea = true, version = "1")
public class RoamingDialogClickLog extends AppLog {

    private static final long serialVersionUID = 8098357718202863734L;

    /**
     * 事件类型
     */
    @LogNote(value = "事件类型", version = "1", order = 1, translateType = TranslateType.MAPPING)
    private OrderManagerType type = OrderManagerType.ROAMING_DIALOG_CLICK;

    @LogNote(value = "展示场景", version = "1", order = 2, translateType = TranslateType.MAPPING)
    private RoamingDialogSceneType sceneId;

    @LogNote(value = "点击类型", version = "1", order = 3, translateType = TranslateType.MAPPING)
    private RoamingDialogActionType actionId;

    /**
     * Has no default, unlike type, so it stays null if the caller never calls setStatus.
     */
    @LogNote(value = "选中状态", version = "1", order = 4, translateType = TranslateType.MAPPING)
    private RoamingCheckSwitchType status;

    public RoamingDialogActionType getActionId() {
        return actionId;
    }

    public RoamingDialogSceneType getSceneId() {
        return sceneId;
    }

    public RoamingCheckSwitchType getStatus() {
        return status;
    }

    public OrderManagerType getType() {
        return type;
    }

    public void setActionId(RoamingDialogActionType actionId) {
        this.actionId = actionId;
    }

    public void setSceneId(RoamingDialogSceneType sceneId) {
        this.sceneId = sceneId;
    }

    public void setStatus(RoamingCheckSwitchType status) {
        this.status = status;
    }

    public void setType(OrderManagerType type) {
        this.type = type;
    }
}
