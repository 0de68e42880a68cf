/*
 * Holds the parsed reply of the Wi-Fi account request: result code, transaction ID, escrow
 * accounts, SSID ranks, auth guides, certificate flag, timeout and account, with every list
 * starting empty rather than null.
 */
package com.huawei.cloudwifi.logic.wifis.request.getwifi;

import com.huawei.hiskytone.base.service.serverinterface.been.AuthGuide;
import com.huawei.hiskytone.base.service.serverinterface.been.EscrowAccount;
import com.huawei.hiskytone.base.service.serverinterface.been.SsIDRank;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.BaseAccount;

import java.util.ArrayList;
import java.util.List;

public class GetWifiResult {
    private String resultCode;
    /**
     * Lists start empty so readers can iterate without null checks unless a setter replaces them
     * with null; the capacities of 3 and 5 only size the backing arrays and set no limit on
     * entries.
     */
    private List<EscrowAccount> escrowAccounts = new ArrayList<>(3);
    private String tid;
    private BaseAccount account;

    private int certificateCheck;

    /**
     * -1 matches the default parseResult uses when applyTsTimeout is absent, so an unset timeout
     * reads the same either way.
     */
    private int applyTsTimeout = -1;
    private List<SsIDRank> ssIdRanks = new ArrayList<>(3);

    /**
     * 认证信息列表
     */
    private List<AuthGuide> authGuides = new ArrayList<AuthGuide>(5);

    public GetWifiResult() {
        super();
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public List<EscrowAccount> getEscrowAccounts() {
        return escrowAccounts;
    }

    /**
     * Replaces the list reference, discarding the default empty list.
     */
    public void setEscrowAccounts(List<EscrowAccount> escrowAccounts) {
        this.escrowAccounts = escrowAccounts;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Exactly two result codes count as success, "000000" and "000006"; a null code is not
     * success.
     */
    public boolean isSuccess() {
        return "000000".equals(resultCode) || "000006".equals(resultCode);
    }

    public void setAccount(BaseAccount acc) {
        account = acc;
    }

    public int getCertificateCheck() {
        return certificateCheck;

    }

    public void setCertificateCheck(int value) {
        certificateCheck = value;
    }

    public int getApplyTsTimeout() {
        return applyTsTimeout;
    }

    public void setApplyTsTimeout(int applyTsTimeout) {
        this.applyTsTimeout = applyTsTimeout;
    }

    public List<SsIDRank> getSsIdRanks() {
        return ssIdRanks;
    }

    public void setSsIdRanks(List<SsIDRank> ranks) {
        ssIdRanks = ranks;
    }

    public List<AuthGuide> getAuthGuides() {
        return authGuides;
    }

    public void setAuthGuides(List<AuthGuide> authGuides) {
        this.authGuides = authGuides;
    }
}
