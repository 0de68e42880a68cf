/*
 * Carries one departure-place record: a scene type preset to DEPARTMENT, a DepartmentInfo payload
 * and a random string, each tagged with a label, display order and version, filed under group
 * overseascene as type 6.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.customized.DepartmentInfo;

/**
 * Describe:出发地日志
 */
@LogModel(group = "overseascene", type = "6", version = "2")
public class DepartmentLog extends AppLog {
    private static final long serialVersionUID = 6602949291851003502L;
    @LogNote(value = "场景", order = 1, translateType = TranslateType.MAPPING, version = "1")
    private SceneType sceneType = SceneType.DEPARTMENT;

    /**
     * The payload is marked for WB encoding, and encodeArgsOrder 3 matches the order of the rand
     * field below, so renumbering either field changes which field that argument order points at.
     */
    @LogNote(value = "出发地信息", order = 2, version = "1", encodeType = EncodeType.WB, encodeArgsOrder = 3)
    private DepartmentInfo departmentInfo;

    /**
     * Uses TranslateType.NONE, so unlike sceneType it is not mapped.
     */
    @LogNote(value = "随机数", order = 3, translateType = TranslateType.NONE, version = "1")
    private String rand;

    public DepartmentInfo getDepartmentInfo() {
        return departmentInfo;
    }

    public String getRand() {
        return rand;
    }

    public SceneType getSceneType() {
        return sceneType;
    }

    public void setDepartmentInfo(DepartmentInfo departmentInfo) {
        this.departmentInfo = departmentInfo;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setSceneType(SceneType sceneType) {
        this.sceneType = sceneType;
    }
}
