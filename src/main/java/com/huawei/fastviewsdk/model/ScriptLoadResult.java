/*
 * Immutable result whose constructor picks the case: the script constructor always sets code 0,
 * and the code constructor leaves script null, even when passed 0.
 */
package com.huawei.fastviewsdk.model;

/**
 * 卡片脚本加载结果：code为0时带有脚本，否则为失败码
 */
public class ScriptLoadResult {
    private final int code;

    private final String script;

    public ScriptLoadResult(String script) {
        this.code = 0;
        this.script = script;
    }

    public ScriptLoadResult(int code) {
        this.code = code;
        this.script = null;
    }

    public int getCode() {
        return code;
    }

    public String getScript() {
        return script;
    }
}
