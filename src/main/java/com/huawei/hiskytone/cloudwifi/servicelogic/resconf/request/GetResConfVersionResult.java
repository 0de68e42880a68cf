/*
 * Carries the parsed version-query reply: the result code, the version numbers, the language
 * configuration list and a list of integers. GetResConfVersionRequest.parseResult fills it through
 * the setters. isSuccess decides from the result code alone, and toString builds a single-line
 * text listing every field for logging.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.resconf.request;

import com.huawei.hiskytone.base.service.serverinterface.been.LangConf;

import java.util.List;

public class GetResConfVersionResult {
    private List<LangConf> langconf;
    private long shaVer;
    private long serversTime;
    private long ssidVer;
    private long opPrVer;
    private long opVer;
    private long rgVer;
    private String resultCode;
    private long plVer;
    private List<Integer> onlActs;

    public String getResultCode() {
        return this.resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public long getOpVer() {
        return this.opVer;
    }

    public void setOpVer(long opVer) {
        this.opVer = opVer;
    }

    public long getOpPrVer() {
        return this.opPrVer;
    }

    public void setOpPrVer(long opPrVer) {
        this.opPrVer = opPrVer;
    }

    public long getRgVer() {
        return this.rgVer;
    }

    public void setRgVer(long rgVer) {
        this.rgVer = rgVer;
    }

    public long getSsidVer() {
        return this.ssidVer;
    }

    public void setSsidVer(long ssidVer) {
        this.ssidVer = ssidVer;
    }

    public List<LangConf> getLangconf() {
        return this.langconf;
    }

    public void setLangconf(List<LangConf> list) {
        this.langconf = list;
    }

    public List<Integer> getOnlActs() {
        return this.onlActs;
    }

    public void setOnlActs(List<Integer> list) {
        this.onlActs = list;
    }

    public long getShaVer() {
        return this.shaVer;
    }

    public void setShaVer(long shaVer) {
        this.shaVer = shaVer;
    }

    public long getPlVer() {
        return this.plVer;
    }

    public void setPlVer(long plVer) {
        this.plVer = plVer;
    }

    /**
     * Only the exact codes "000000" and "000006" count; a null or any other code gives false.
     */
    public boolean isSuccess() {
        return "000000".equals(this.resultCode) || "000006".equals(this.resultCode);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" resultCode:" + this.resultCode);
        stringBuilder.append(" opVer:" + this.opVer);
        stringBuilder.append(" opPrVer:" + this.opPrVer);
        stringBuilder.append(" rgVer:" + this.rgVer);
        stringBuilder.append(" ssidVer:" + this.ssidVer);
        // Null lists are skipped. Each element gets its own label, and every piece starts with a
        // space, so onlActs [3, 7] appears as " onlActs:3 onlActs:7".
        if (this.langconf != null) {
            for (LangConf langConf : this.langconf) {
                stringBuilder.append(" langconf:" + langConf);
            }
        }
        stringBuilder.append(" plVer:" + this.plVer);
        if (this.onlActs != null) {
            for (Integer onlAct : this.onlActs) {
                stringBuilder.append(" onlActs:" + onlAct);
            }
        }
        stringBuilder.append(" shaVer:" + this.shaVer);
        stringBuilder.append(" serversTime:" + this.serversTime);
        return stringBuilder.toString();
    }
}
