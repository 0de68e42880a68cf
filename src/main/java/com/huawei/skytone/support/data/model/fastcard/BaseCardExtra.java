/*
 * Common card extras that record the UI language, the dark-mode state and a fresh AppExtraParams
 * each time an instance is built. Subclasses inherit these fields and add card-specific ones.
 */
package com.huawei.skytone.support.data.model.fastcard;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.io.Serializable;

@Keep
public class BaseCardExtra implements Serializable {
    private static final long serialVersionUID = 7801558162964532205L;

    /**
     * A Chinese language always sends the fixed value zh_CN. Any other language sends what
     * getLanguage returns.
     */
    @SerializedName("lang")
    protected final String lang = FrameworkUtils.isChineseLanguage() ? "zh_CN" : FrameworkUtils.getLanguage();

    /**
     * True if either the dark theme check or the night mode check reports on.
     */
    @SerializedName("darkMode")
    protected final boolean darkMode = SysUtils.isDarkTheme() || SysUtils.isNightMode();

    @SerializedName("extraParams")
    protected final AppExtraParams extraParams = new AppExtraParams();

    public AppExtraParams getExtraParams() {
        return extraParams;
    }

    public String getLang() {
        return lang;
    }

    public boolean isDarkMode() {
        return darkMode;
    }
}
