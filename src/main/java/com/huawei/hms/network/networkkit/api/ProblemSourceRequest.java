/*
 * A serializable request that names a problem source along with country, language and EMUI
 * language codes. Gson writes each field under the key given in its annotation.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 问题来源对象
 *
 */
public class ProblemSourceRequest implements Serializable {
    /**
     * 序列化版本ID
     */
    private static final long serialVersionUID = -4589818087876763047L;

    /**
     * 问题来源代码
     */
    @SerializedName("problemSourceCode")
    private String problemSourceCode;

    /**
     * 国家代码
     */
    @SerializedName("countryCode")
    private String countryCode;

    /**
     * 语言代码
     */
    @SerializedName("languageCode")
    private String languageCode;

    /**
     * EMUI语言代码
     */
    @SerializedName("emuiLanguageCode")
    private String emuiLanguageCode;

    /**
     * Each argument is stored as given, with no check for null or empty. No getters exist, so the
     * values are read only through serialization.
     */
    public ProblemSourceRequest(String problemSourceCode, String countryCode,
                                String languageCode, String emuiLanguageCode) {
        this.problemSourceCode = problemSourceCode;
        this.countryCode = countryCode;
        this.languageCode = languageCode;
        this.emuiLanguageCode = emuiLanguageCode;
    }

}
