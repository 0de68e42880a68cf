/*
 * Parameters for a resource-configuration version query. Besides the common base, aID, sign and
 * tokenType, it carries six long fields ending in Ver, a LangConf list and an integer list
 * supActs. Callers set these through the setters, check paramsIsOk, and send the result of
 * toJsonString. toString builds a log line from most of the fields.
 */
package com.huawei.cloudwifi.logic.resconf.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.been.LangConf;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

import java.util.List;

public class GetResConfVersionParams implements IFStr, INonObfuscateable {
    private String aID;
    /**
     * Each instance starts with its own Base; only setBase replaces it.
     */
    private Base base = new Base();
    /**
     * langconf and supActs stay null until their setters are called; toString skips a null list.
     */
    private List<LangConf> langconf;
    /**
     * The long fields default to 0 when their setters are never called.
     */
    private long opPrVer;
    private long opVer;
    private long plVer;
    private long rgVer;
    private long shaVer;
    private String sign;
    private long ssidVer;
    private List<Integer> supActs;
    private int tokenType;

    public String toJsonString() {
        return CommonUtils.toJson(this);
    }

    public String getAID() {
        return aID;
    }

    public Base getBase() {
        return base;
    }

    public List<LangConf> getLangconf() {
        return langconf;
    }

    public long getOpPrVer() {
        return opPrVer;
    }

    public long getOpVer() {
        return opVer;
    }

    public long getPlVer() {
        return plVer;
    }

    public long getRgVer() {
        return rgVer;
    }

    public long getShaVer() {
        return shaVer;
    }

    public String getSign() {
        return sign;
    }

    public long getSsidVer() {
        return ssidVer;
    }

    public List<Integer> getSupActs() {
        return supActs;
    }

    public int getTokenType() {
        return tokenType;
    }

    public boolean paramsIsOk() {
        // True only when base.allMustFieldIsOK() holds and aID is neither null nor empty. base is
        // dereferenced directly, so it must be non-null when this is called.
        return base.allMustFieldIsOK() && !TextUtils.isEmpty(aID);
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public void setLangconf(List<LangConf> langconf) {
        this.langconf = langconf;
    }

    public void setOpPrVer(long opPrVer) {
        this.opPrVer = opPrVer;
    }

    public void setOpVer(long opVer) {
        this.opVer = opVer;
    }

    public void setPlVer(long plVer) {
        this.plVer = plVer;
    }

    public void setRgVer(long rgVer) {
        this.rgVer = rgVer;
    }

    public void setShaVer(long shaVer) {
        this.shaVer = shaVer;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSsidVer(long ssidVer) {
        this.ssidVer = ssidVer;
    }

    public void setSupActs(List<Integer> supActs) {
        this.supActs = supActs;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    @Override
    public String toString() {
        // Fields are logged in a fixed order: base, aID, opVer, opPrVer, rgVer, ssidVer, each
        // langconf entry, plVer, each supActs entry, then shaVer. sign and tokenType are left out.
        StringBuffer sbf = new StringBuffer();
        sbf.append(" base:" + base);
        sbf.append(" aID:" + aID);
        sbf.append(" opVer:" + opVer);
        sbf.append(" opPrVer:" + opPrVer);
        sbf.append(" rgVer:" + rgVer);
        sbf.append(" ssidVer:" + ssidVer);
        // Each list entry gets its own label, so supActs [3, 5] becomes " supActs:3 supActs:5". A
        // null list adds nothing, not even the label.
        if (langconf != null) {
            for (LangConf c : langconf) {
                sbf.append(" langconf:" + c);
            }
        }
        sbf.append(" plVer:" + plVer);
        if (supActs != null) {
            for (Integer s : supActs) {
                sbf.append(" supActs:" + s);
            }
        }
        sbf.append(" shaVer:" + shaVer);
        return sbf.toString();
    }
}
