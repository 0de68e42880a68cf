/*
 * Carries a location-service record, type 5 version 2 in the overseas scene group, holding a fence
 * id, a cell info string and a random value next to the fixed scene.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * @category 定位服务
 */
@LogModel(group = "overseascene", version = "2", type = "5", isOversea = true)
public class LocationLog extends AppLog {

    private static final long serialVersionUID = 969069862015068134L;

    @LogNote(order = 1, value = "场景", translateType = TranslateType.MAPPING, version = "1")
    private SceneType sceneType = SceneType.LOCATION;

    @LogNote(order = 2, value = "围栏ID", version = "1")
    private String fenceId;

    /**
     * Marked for WB encoding with encodeArgsOrder 4, which is the order of rand below; renumbering
     * rand without updating this attribute breaks that pairing.
     */
    @LogNote(order = 3, value = "疑似漏记的CELLINFO", encodeType = EncodeType.WB, encodeArgsOrder = 4, version = "1")
    private String cellInfo;

    /**
     * Translation is explicitly NONE, and no code here generates the value; it comes only from
     * setRand.
     */
    @LogNote(order = 4, value = "随机数", translateType = TranslateType.NONE, version = "1")
    private String rand;

    public String getCellInfo() {
        return cellInfo;
    }

    public String getFenceId() {
        return fenceId;
    }

    public String getRand() {
        return rand;
    }

    public SceneType getSceneType() {
        return sceneType;
    }

    public void setCellInfo(String cellInfo) {
        this.cellInfo = cellInfo;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setSceneType(SceneType sceneType) {
        this.sceneType = sceneType;
    }

}
