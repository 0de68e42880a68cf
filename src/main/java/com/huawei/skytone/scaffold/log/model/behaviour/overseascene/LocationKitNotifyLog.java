/*
 * Stores one LocationKit fence notification record as type 11 in the overseas scene group: the
 * scene, the fence id and the notification action. It has no logic beyond getters and setters.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * @category LocationKit围栏监听日志
 */
@LogModel(group = "overseascene", version = "1", type = "11", isOversea = true)
public class LocationKitNotifyLog extends AppLog {
    private static final long serialVersionUID = 6444028760227756403L;

    /**
     * Defaults to LOCATIONKIT_NOTIFY, so only fenceId and action need setting; both stay null
     * otherwise.
     */
    @LogNote(order = 1, value = "场景", translateType = TranslateType.MAPPING, version = "1")
    private SceneType type = SceneType.LOCATIONKIT_NOTIFY;

    @LogNote(order = 2, value = "围栏id", version = "1")
    private String fenceId;

    /**
     * LocationKitActionType defines codes 1 to 3 (enter, dwell, exit); the setter stores whatever
     * instance it gets, null included.
     */
    @LogNote(order = 3, value = "围栏通知类型", translateType = TranslateType.MAPPING, version = "1")
    private LocationKitActionType action;

    public LocationKitActionType getAction() {
        return action;
    }

    public String getFenceId() {
        return fenceId;
    }

    public SceneType getType() {
        return type;
    }

    public void setAction(LocationKitActionType action) {
        this.action = action;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setType(SceneType type) {
        this.type = type;
    }

}
