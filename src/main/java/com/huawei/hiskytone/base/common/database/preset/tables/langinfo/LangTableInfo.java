package com.huawei.hiskytone.base.common.database.preset.tables.langinfo;

/**
 * 语言信息
 *
 */
public class LangTableInfo {
    /**
     * 全称
     */
    private String locale;

    /**
     * 英文简称
     */
    private String name;

    /**
     * 短描述
     */
    private String shortName;

    /**
     * 本地化描述
     */
    private String nativeName;

    /**
     * 语言编码
     */
    private String code;

    /**
     * 获取locale
     *
     * @return String
     */
    public String getLocale() {
        // Plain holder with no validation. Every field is null until its setter is called, and
        // getters return the stored value as is; nothing here reads or writes the language table.
        return locale;
    }

    /**
     * 设置locale
     *
     * @param locale 语言
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * 获取name
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * 设置name
     *
     * @param name 语言名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取shortName
     *
     * @return String
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * 设置shortName
     *
     * @param shortName 短名称
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * 获取nativeName
     *
     * @return String
     */
    public String getNativeName() {
        return nativeName;
    }

    /**
     * 设置nativeName
     *
     * @param nativeName 本地化名称
     */
    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    /**
     * 获取code
     *
     * @return String
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置code
     *
     * @param code 语言编码
     */
    public void setCode(String code) {
        this.code = code;
    }
}
