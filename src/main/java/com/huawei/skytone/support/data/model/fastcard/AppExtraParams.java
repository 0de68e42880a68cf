/*
 * Captures the app's package name, version name, version code and a collect URL once, at
 * construction. Gson writes them under the keys X-AppID, X-AppVer, X-AppVerCode and collectURL.
 */
package com.huawei.skytone.support.data.model.fastcard;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import java.io.Serializable;

@Keep
public class AppExtraParams implements Serializable {
    private static final long serialVersionUID = -7819999659581977865L;

    @SerializedName("X-AppID")
    protected final String appId = ApplicationContextHolder.getApplication().getPackageName();

    @SerializedName("X-AppVer")
    protected final String appVer = PackageUtils2.getAppVersionName();

    @SerializedName("X-AppVerCode")
    protected final int appVerCode = PackageUtils2.getAppVersionCode(ApplicationContextHolder.getContext());

    /**
     * Copies the static value at construction time, so setStaticCollectUrl must run before an
     * instance is built. Later calls leave existing instances unchanged.
     */
    @SerializedName("collectURL")
    protected final String collectURL = staticCollectUrl;

    /**
     * This field is static, so Gson and Java serialization both skip it. Only the per-instance
     * copy is written.
     */
    private static String staticCollectUrl;

    public static void setStaticCollectUrl(String staticCollectUrl) {
        AppExtraParams.staticCollectUrl = staticCollectUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVer() {
        return appVer;
    }

    public int getAppVerCode() {
        return appVerCode;
    }

    public String getCollectURL() {
        return collectURL;
    }
}
