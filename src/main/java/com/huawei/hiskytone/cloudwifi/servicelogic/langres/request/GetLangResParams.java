/*
 * Request body for the server language-resource call. The constructor fills base from AccountInfo,
 * GetLangResRequest.buildParams adds the language list and aID, paramsIsOk decides whether the
 * call is sent, and toJson serialises the whole object through JsonTool.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.langres.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.cloudwifi.been.LangRes;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

import java.util.List;

/**
 * 获取服务端语言资源接口参数
 */
public class GetLangResParams implements INonObfuscateable, IFStr {
    /**
     * Terminal ID, set from AccountInfo.getAID by buildParams; paramsIsOk rejects null or empty.
     */
    private String aID;
    private Base base;
    /**
     * Languages sent to the server; paramsIsOk needs at least one entry.
     */
    private List<LangRes> langReses;
    /**
     * buildParams never sets this, so on that path it keeps the int default 0.
     */
    private int tokenType;
    private String sign;

    public GetLangResParams() {
        // Filled here, so callers only need to supply the language list and aID.
        base = AccountInfo.getBase();
    }

    /**
     * 获取基本对象
     *
     * @return base base
     */
    public Base getBase() {
        return base;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    /**
     * 获取语言数据对象列表
     *
     * @return langReses
     */
    public List<LangRes> getLangReses() {
        return langReses;
    }

    public void setLangReses(List<LangRes> langReses) {
        this.langReses = langReses;
    }

    /**
     * 获取终端ID
     *
     * @return aID
     */
    public String getAID() {
        return aID;
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    /**
     * 获取令牌类型
     *
     * @return tokenType
     */
    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * 返回签名数据
     *
     * @return sign
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * 转化为json字符串
     *
     * @return String
     */
    public String toJson() {
        return JsonTool.toJson(this);
    }

    /**
     * 判断参数是否完整
     *
     * @return boolean
     */
    public boolean paramsIsOk() {
        // All three must hold: base reports its required fields filled, the list has at least one
        // entry, and aID is non-empty. For example, an empty list fails even when aID is valid.
        return base.allMustFieldIsOK() && (langReses != null && !langReses.isEmpty()) && !TextUtils.isEmpty(aID);
    }
}
