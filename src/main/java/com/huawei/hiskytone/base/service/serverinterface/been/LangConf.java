/*
 * Holds three strings, lang, serLang and ver, through plain getters and setters with no
 * validation, so each field stays null until its setter is called.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;

/**
 * 实体对象
 */
public class LangConf implements INonObfuscateable {
    private String lang;
    private String serLang;
    private String ver;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSerLang() {
        return serLang;
    }

    public void setSerLang(String serLang) {
        this.serLang = serLang;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
