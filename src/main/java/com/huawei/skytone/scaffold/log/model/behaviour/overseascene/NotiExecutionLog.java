/*
 * Records how a notification was carried out, filled through setters and read through getters. Its
 * LogModel type "9" matches SceneType.NOTIFICATION_EXECUTE, which is also the default scene.
 * predicationId, dialogId and policyId hold the same kinds of identifiers as in NotiDecisionLog.
 * The annotation versions show the record's growth: policyId is tagged "2" and the two url fields
 * "3", matching the class version "3".
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.ResponseType;

/**
 * 通知执行日志
 */
@LogModel(
        group = "overseascene",
        isOversea = true,
        type = "9",
        version = "3")
public class NotiExecutionLog extends AppLog {
    private static final long serialVersionUID = -3536990581529029553L;

    /**
     * 通知Id
     */
    @LogNote(value = "通知ID", order = 3, version = "1")
    private String notifyId;

    /**
     * 通知产生的policyId
     */
    @LogNote(value = "通知产生的policyId", order = 6, version = "2")
    private String policyId;

    /**
     * 预测Id
     */
    @LogNote(value = "预测ID",
            order = 2, version = "1")
    private String predicationId;

    /**
     * 场景
     */
    @LogNote(
            order = 1,
            translateType = TranslateType.MAPPING,
            value = "场景",
            version = "1")
    private SceneType sceneType = SceneType.NOTIFICATION_EXECUTE;

    /**
     * 操作结果
     */
    @LogNote(value = "操作结果",
            translateType = TranslateType.MAPPING,
            order = 5, version = "1")
    private ResponseType result;

    /**
     * 提醒模板编号
     */
    @LogNote(value = "提醒模板编号[0:通用;1:机票;2:酒店]", order = 4, version = "1")
    private int dialogId;

    /**
     * 通知跳转的类型
     */
    @LogNote(value = "通知跳转的类型",
            order = 7, version = "3")
    private String urlType;

    /**
     * 通知跳转的链接
     */
    @LogNote(value = "通知跳转的链接",
            order = 8, version = "3")
    private String url;

    /**
     * Starts with sceneType NOTIFICATION_EXECUTE, dialogId 0 and every other field null; unlike
     * the decision log no field begins as an UNKNOWN code, so result stays null until setResult is
     * called.
     */
    public NotiExecutionLog() {
    }

    public int getDialogId() {
        return dialogId;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getPredicationId() {
        return predicationId;
    }

    public ResponseType getResult() {
        return result;
    }

    public SceneType getSceneType() {
        return sceneType;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setPredicationId(String predicationId) {
        this.predicationId = predicationId;
    }

    public void setResult(ResponseType result) {
        this.result = result;
    }

    public void setSceneType(SceneType sceneType) {
        this.sceneType = sceneType;
    }

    /**
     * url and urlType are stored as given, with no check that they agree with each other or that
     * url is well formed.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
