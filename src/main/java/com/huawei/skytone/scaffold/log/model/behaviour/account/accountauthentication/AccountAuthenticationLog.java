/*
 * Carries one account real-name authentication event on top of AppLog, registered by @LogModel as
 * group "account", type "5", version "1". Its five @LogNote fields carry order values 1 to 5; the
 * four typed ones are translated by mapping and remark is plain text. The type field starts as
 * ACCOUNT_AUTHENTICATION, so a caller normally fills only scene, certificate type, result and
 * remark through the setters. Any of those left unset stays null.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.behaviour.account.ActionType;

/**
 * 帐号认证日志
 */
@LogModel(group = "account", type = "5", version = "1")
public class AccountAuthenticationLog extends AppLog {
    /**
     * Pinned serial identity for this log class, separate from the identifiers of the value
     * classes it holds.
     */
    private static final long serialVersionUID = -2216847291964963065L;

    /**
     * 账号日志类型
     */
    @LogNote(value = "账号日志类型", version = "1", order = 1, translateType = TranslateType.MAPPING)
    private ActionType type = ActionType.ACCOUNT_AUTHENTICATION;

    /**
     * 认证场景
     */
    @LogNote(value = "认证场景", version = "1", order = 2, translateType = TranslateType.MAPPING)
    private AccountAuthScene accountAuthScene;

    /**
     * 认证的卡证类型
     */
    @LogNote(value = "认证的卡证类型", version = "1", order = 3, translateType = TranslateType.MAPPING)
    private AccountAuthCertificateType accountAuthCertificateType;

    /**
     * 认证结果
     */
    @LogNote(value = "认证结果", version = "1", order = 4, translateType = TranslateType.MAPPING)
    private AccountAuthResult authResult;

    /**
     * 认证业务中的返回值
     */
    @LogNote(value = "认证业务中的返回值具体返回值", version = "1", order = 5)
    private String remark;

    public AccountAuthCertificateType getAccountAuthCertificateType() {
        return accountAuthCertificateType;
    }

    public AccountAuthScene getAccountAuthScene() {
        return accountAuthScene;
    }

    public AccountAuthResult getAuthResult() {
        return authResult;
    }

    public String getRemark() {
        return remark;
    }

    public ActionType getType() {
        return type;
    }

    /**
     * Stores the value as given, with no null check.
     */
    public void setAccountAuthCertificateType(AccountAuthCertificateType accountAuthCertificateType) {
        this.accountAuthCertificateType = accountAuthCertificateType;
    }

    public void setAccountAuthScene(AccountAuthScene accountAuthScene) {
        this.accountAuthScene = accountAuthScene;
    }

    public void setAuthResult(AccountAuthResult authResult) {
        this.authResult = authResult;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Replaces the ACCOUNT_AUTHENTICATION default; passing another ActionType changes the order-1
     * field of this record.
     */
    public void setType(ActionType type) {
        this.type = type;
    }
}
