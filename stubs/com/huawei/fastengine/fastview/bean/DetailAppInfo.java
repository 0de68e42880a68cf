/*
 * Stand-in for the quick-app engine SDK's bean DetailAppInfo (com.huawei.fastengine.fastview.bean), outside code that no
 * Maven registry serves: a quick app's base info plus its detail texts.
 */
package com.huawei.fastengine.fastview.bean;

public class DetailAppInfo {
    private AppInfo baseInfo;
    private String oneSentense;
    private String developer;
    private String appIntro;
    private String screenShots;

    public void setBaseInfo(AppInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public AppInfo getBaseInfo() {
        return baseInfo;
    }

    /** The base info's package name, null without base info. */
    public String getPkgName() {
        return baseInfo == null ? null : baseInfo.getPkgName();
    }

    public void setOneSentense(String oneSentense) {
        this.oneSentense = oneSentense;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setAppIntro(String appIntro) {
        this.appIntro = appIntro;
    }

    public void setScreenShots(String screenShots) {
        this.screenShots = screenShots;
    }
}
