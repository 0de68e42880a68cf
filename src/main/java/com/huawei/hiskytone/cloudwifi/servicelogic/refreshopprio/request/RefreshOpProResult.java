/*
 * Holds the parsed reply, made up of the result code, an optional priority list and a version;
 * isSuccess decides whether fetchOpPrio saves it.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refreshopprio.request;

import com.huawei.hiskytone.base.service.serverinterface.been.OpPrio;

import java.util.List;

public class RefreshOpProResult {

    private String resultCode;

    private List<OpPrio> opPrios;

    private long ver;

    public RefreshOpProResult() {
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<OpPrio> getOpPrios() {
        return opPrios;
    }

    public void setOpPrios(List<OpPrio> opPrios) {
        this.opPrios = opPrios;
    }

    public long getVer() {
        return ver;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    /**
     * Lists resultCode, ver and each OpPrio in brackets; a null list leaves just " opPrs:".
     */
    @Override
    public String toString() {

        StringBuffer ret = new StringBuffer();
        ret.append( " resultCode:" + resultCode);
        ret.append( " ver:" + ver);
        ret.append( " opPrs:" );

        if (opPrios != null) {
            for (OpPrio opPrio : opPrios) {
                ret.append( "[" + opPrio + "]");
            }
        }

        return ret.toString();
    }

    /**
     * Two result codes count as success, "000000" and "000006"; any other code, or a null code, is
     * failure.
     */
    public boolean isSuccess() {
        return "000000".equals(resultCode)
                || "000006".equals(resultCode);
    }

}
