/*
 * Carries a parsed refresh-operator reply: its result code, operator list and version.
 * RefreshOpRequest fills it and RefreshOpLogic reads it.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refreshop.request;

import com.huawei.hiskytone.base.service.serverinterface.been.Operator;

import java.util.List;

public class RefreshOpResult {
    private String resultCode;

    private List<Operator> operators;

    private long ver;

    public RefreshOpResult() {

    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<Operator> getOperators() {
        return operators;
    }

    public void setOperators(List<Operator> operators) {
        this.operators = operators;
    }

    public long getVer() {
        return ver;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    /**
     * Only the codes 000000 and 000006 count as success; a null or any other code gives false, and
     * RefreshOpLogic then stops without storing the version.
     */
    public boolean isSuccess() {
        return "000000".equals(resultCode) || "000006".equals(resultCode);
    }
}
