/*
 * Holds the details of the last successful connection in one shared instance: account, BSSID,
 * session, service type, carrier operator, escrow account and auth info. serialize joins them into
 * one comma-separated string, and restore reads them back in the same order. restore also accepts
 * a nine-field form without the leading version, which it reads as version 0. Once a restore
 * succeeds, later restores do nothing until reset clears the parsed flag. An exception during
 * parsing resets every field.
 */
package com.huawei.cloudwifi.logic.wifis.context;

import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.author.baseinfo.BaseAuthorInfo;
import com.huawei.hiskytone.base.service.serverinterface.been.CarrierOperatorInfo;
import com.huawei.hiskytone.base.service.serverinterface.been.EscrowAccount;
import com.huawei.hiskytone.base.service.serverinterface.been.ObjcetDbSaveInterface;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 连接成功后的信息
 */
public final class ConnectedContext implements ObjcetDbSaveInterface {

    private static final ConnectedContext instance = new ConnectedContext();


    private String accountId; // 认证帐号

    private String bssid;  // 认证WIFI的mac地址

    private String sessionId;

    private int version; // 当前版本

    private int accountType; // 用户类型

    private int serviceType;

    private EscrowAccount escrowAccount;

    private CarrierOperatorInfo carrierOperator;

    private BaseAuthorInfo authorInfo;

    /**
     * Set only by a successful restore and cleared by reset; while it is true, restore returns
     * true without reading its input.
     */
    private boolean parsed = false;
    private ConnectedContext() {
    }

    public static ConnectedContext getInstance() {
        return instance;
    }

    /**
     * Returns a new empty CarrierOperatorInfo rather than null, so callers need no null check;
     * changes to that object are not stored here.
     */
    public CarrierOperatorInfo getCarrierOperator() {
        if (carrierOperator == null) {
            Logger.warn("ConnectedContext", "carrier operator is null");
            return new CarrierOperatorInfo();
        }
        return carrierOperator;
    }


    public void setCarrierOperator(CarrierOperatorInfo carrierOperatorInfo) {
        this.carrierOperator = carrierOperatorInfo;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    public String getAccountId() {
        return accountId;
    }


    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int type) {
        this.accountType = type;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public EscrowAccount getEscrowAccount() {
        return this.escrowAccount;
    }

    public void setEscrowAccount(EscrowAccount escrowAccount){
        this.escrowAccount = escrowAccount;
    }

    public BaseAuthorInfo getAuthorInfo() {
        return this.authorInfo;
    }

    public void setAuthorInfo(BaseAuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Uses -1 and "" as empty values instead of null for the scalar fields, and clears parsed so
     * restore can run again.
     */
    public void reset() {
        version = -1;
        accountId = "";
        accountType = -1;
        bssid = "";
        carrierOperator = null;
        sessionId = "";
        serviceType = -1;
        escrowAccount = null;
        authorInfo = null;
        parsed = false;
    }

    /**
     * Writes ten fields in this order: version, accountId, accountType, save time, bssid,
     * operator, sessionId, serviceType, escrow account and auth type. With no operator, escrow
     * account or auth info, the output ends as ...,bssid,,sessionId,serviceType,nul, and the last
     * field is empty.
     */
    public String serialize() {
        final StringBuilder builder = new StringBuilder();
        builder.append(version).append(",");
        builder.append(accountId).append(",");
        builder.append(accountType).append(",");
        // The save time is written but skipped by restore.
        builder.append(System.currentTimeMillis()).append(",");
        builder.append(bssid).append(",");

        if(carrierOperator != null) {
            builder.append(carrierOperator.toDbString()).append(",");
        } else {
            Logger.warn("ConnectedContext", "carrier operator info is null");
            // An empty field marks a missing operator; restore turns an empty field back into
            // null.
            builder.append(",");
        }

        builder.append(sessionId).append(",");
        builder.append(serviceType).append(",");
        if(escrowAccount != null) {
            builder.append(escrowAccount.toDbString()).append(",");
        } else {
            // Marks a missing escrow account with the literal "nul", unlike the empty field used
            // for the operator; restore matches exactly this text.
            builder.append("nul").append(",");
        }
        if(authorInfo != null) {
            // The last field has no trailing comma and is empty when there is no auth info.
            builder.append(authorInfo.getAuthTypeString());
        } else {
            Logger.warn("ConnectedContext", "auth info is null");
        }
        return builder.toString();
    }

    public boolean restore(String connectedContextStr) {
        if(parsed) {
            Logger.warn("ConnectedContext", "already reset");
            return true;
        }
        try {
            if (TextUtils.isEmpty(connectedContextStr)) {
                Logger.warn("ConnectedContext", "connected context str is null");
                return false;
            }
            // The limit of -1 keeps trailing empty strings, so an empty auth type still counts as
            // the tenth field and passes the length check.
            String[] split = connectedContextStr.split(",", -1);
            if(split.length != 10 && split.length != 9) {
                Logger.warn("ConnectedContext", "connected context str not match");
                return false;
            }

            int i = 0;
            // In the nine-field form, no version is read, so every later field comes one index
            // earlier.
            if(split.length == 9) {
                version = 0;
            } else {
                version = Integer.parseInt(split[i++]);
            }

            accountId = split[i++];

            accountType = Integer.parseInt(split[i++]);
            // 跳过保存时间戳
            i++;
            bssid = split[i++];

            String carrierOperatorStr = split[i++];
            if (TextUtils.isEmpty(carrierOperatorStr)) {
                carrierOperator = null;
            } else {
                carrierOperator = new CarrierOperatorInfo();
                // On failure this returns false without calling reset, so fields read before it
                // keep their new values and parsed stays false.
                if(!carrierOperator.fromDbString(carrierOperatorStr)) {
                    return false;
                }
            }
            sessionId = split[i++];

            // A number that is not valid throws NumberFormatException, which the catch below turns
            // into a full reset.
            serviceType = Integer.parseInt(split[i++]);

            String escrowAccountStr = split[i++];
            if("nul".equals(escrowAccountStr)) {
                escrowAccount = null;
            } else {
                escrowAccount = new EscrowAccount();
                if(!escrowAccount.fromDbString(escrowAccountStr)) {
                    return false;
                }
            }
            String authType = split[i++];
            if (TextUtils.isEmpty(authType)) {
                authorInfo = null;
            } else {
                authorInfo = new BaseAuthorInfo();
                authorInfo.parseAuthType(authType);
            }
            // Set only after every field has been read, so a partial parse never blocks a later
            // retry.
            parsed = true;
            return true;
        }catch(Exception e) {
            Logger.warn("ConnectedContext","parse connected context str err:" + e.getMessage());
            // Clears the fields that were partly filled, so no mix of old and new values is left
            // behind.
            reset();
            return false;
        }
    }
}
