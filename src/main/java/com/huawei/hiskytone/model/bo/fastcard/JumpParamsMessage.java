/*
 * Groups the choices for one jump: an int act, an ActParamMessage, a list of priority strings, and
 * web URL, native app and quick app targets. Besides getters and setters, it has a toString that
 * reports whether each object field is set rather than showing its contents.
 */
package com.huawei.hiskytone.model.bo.fastcard;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class JumpParamsMessage {
    private int act;
    private ActParamMessage param;
    private List<String> priority;
    private WebUrlMessage webURL;
    private NativeAppMessage nativeApp;
    private QuickAppMessage quickApp;

    public int getAct() {
        return this.act;
    }

    public NativeAppMessage getNativeApp() {
        return this.nativeApp;
    }

    public ActParamMessage getParam() {
        return this.param;
    }

    public List<String> getPriority() {
        return this.priority;
    }

    public QuickAppMessage getQuickApp() {
        return this.quickApp;
    }

    public WebUrlMessage getWebURL() {
        return this.webURL;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setNativeApp(NativeAppMessage nativeApp) {
        this.nativeApp = nativeApp;
    }

    public void setParam(ActParamMessage param) {
        this.param = param;
    }

    public void setPriority(List<String> priority) {
        this.priority = priority;
    }

    public void setQuickApp(QuickAppMessage quickApp) {
        this.quickApp = quickApp;
    }

    public void setWebURL(WebUrlMessage webURL) {
        this.webURL = webURL;
    }

    @Override
    public String toString() {
        // Reused for each field in turn, and true when that field is null.
        boolean isNull;
        // Only act is printed as a value. Every other field appears only as true or false, so no
        // URL or package name shows up in the string.
        StringBuilder builder = new StringBuilder().append("act: ").append(this.act).append(";");
        if (this.param == null) {
            isNull = true;
        } else {
            isNull = false;
        }
        builder = builder.append("param: ").append(isNull).append(";");
        if (this.priority == null) {
            isNull = true;
        } else {
            isNull = false;
        }
        builder = builder.append("priority: ").append(isNull).append(";");
        if (this.webURL == null) {
            isNull = true;
        } else {
            isNull = false;
        }
        builder = builder.append("webURL: ").append(isNull).append(";");
        if (this.nativeApp == null) {
            isNull = true;
        } else {
            isNull = false;
        }
        builder = builder.append("nativeApp: ").append(isNull).append(";");
        if (this.quickApp == null) {
            isNull = true;
        } else {
            isNull = false;
        }
        // The quickApp entry has no space after the colon and no trailing semicolon. For example,
        // act 1 with only param set gives "act: 1;param: false;priority: true;webURL:
        // true;nativeApp: true;quickApp:true".
        return builder.append("quickApp:").append(isNull).toString();
    }
}
