/*
 * Holds the server's result code and the parsed language entries. isSuccess accepts either of two
 * codes, and the list may be null even on success when the reply had no langReses.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.langres.request;

import com.huawei.cloudwifi.been.LangRes;

import java.util.List;

/**
 * 获取服务端语言资源接口返回结果
 */
public class GetLangResResult {
    private String resultCode;
    private List<LangRes> langReses;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<LangRes> getLangReses() {
        return langReses;
    }

    public void setLangReses(List<LangRes> langReses) {
        this.langReses = langReses;
    }

    @Override
    public String toString() {
        String log = " resultCode:" + resultCode + " langRes:" + langReses;
        return log;
    }

    /**
     * 检测获取服务端语言接口是否调用成功
     *
     * @return 是否成功
     */
    public boolean isSuccess() {
        // The constant goes first, so a null resultCode returns false instead of throwing.
        return "000000".equals(resultCode) || "000006".equals(resultCode);
    }
}
