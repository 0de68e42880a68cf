/*
 * Lists the app switches, each holding an interface key name, a storage name, an internal field
 * name and four flags. The constructor takes all seven values as strings and parses the flag
 * strings into booleans once, when the constant is created. The getters then return these values
 * unchanged.
 */
package com.huawei.hicloud.vsim.switches;

/**
 * 开关类型
 */
public enum AppSwitchType {
    /**
     * Arguments are, in order: keyName, saveName, external, fieldName, def, oversea, identifier.
     * In every constant, saveName is fieldName followed by keyName, for example "privacy" +
     * "allow-privacy".
     */
    PRIVACY("allow-privacy", "privacyallow-privacy", "true", "privacy", "false", "true", "true"),
    SKYTONEUSERAGREEMENT("skytone-user-agreement", "skytoneUserAgreementskytone-user-agreement", "true", "skytoneUserAgreement", "false", "true", "true"),
    USERAGREEMENT("user-agreement", "userAgreementuser-agreement", "true", "userAgreement", "false", "true", "true"),
    ALLOWBACKGROUNDSERVICE("allow-background-service", "allowBackgroundServiceallow-background-service", "true", "allowBackgroundService", "true", "true", "false"),
    NOTIFYSWITCH("notify-switch", "notifySwitchnotify-switch", "true", "notifySwitch", "true", "true", "false"),
    TRAVELHELPER("travel_helper", "travelHelpertravel_helper", "true", "travelHelper", "true", "false", "false"),
    NETWORKRELIABILITY("network_reliability", "networkReliabilitynetwork_reliability", "true", "networkReliability", "false", "false", "false"),
    SERVERABILITY("server_ability", "serverAbilityserver_ability", "true", "serverAbility", "true", "false", "false"),
    INTELLIGENCESWITCH("intelligence-switch", "intelligenceSwitchintelligence-switch", "true", "intelligenceSwitch", "false", "false", "false"),
    /**
     * The only constant whose external flag is false, while its oversea and identifier flags are
     * true.
     */
    ESCAPESWITCH("escape-switch", "escapeSwitchescape-switch", "false", "escapeSwitch", "false", "true", "true"),
    FULLSERVICESWITCH("full-services-witch", "fullServiceSwitchfull-services-witch", "true", "fullServiceSwitch", "false", "false", "false");

    /** 接口名称*/
    private final String keyName;

    /** 存储名称*/
    private final String saveName;

    /** 是否需要发送至外部*/
    private final boolean external;

    /** vSim中APP内部的名称*/
    private final String fieldName;

    /** 开关默认值*/
    private final boolean def;

    /** 海外版本是否生效*/
    private final boolean oversea;

    /**
     * True only for PRIVACY, SKYTONEUSERAGREEMENT, USERAGREEMENT and ESCAPESWITCH.
     */
    private final boolean identifier;

    /**
     * Boolean.parseBoolean returns true only for "true" in any casing. Any other string, or null,
     * gives false, so a mistyped flag silently becomes false.
     */
    AppSwitchType(String keyName, String saveName, String external, String fieldName, String def, String oversea, String identifier) {
        this.keyName = keyName;
        this.saveName = saveName;
        this.external = Boolean.parseBoolean(external);
        this.fieldName = fieldName;
        this.def = Boolean.parseBoolean(def);
        this.oversea = Boolean.parseBoolean(oversea);
        this.identifier = Boolean.parseBoolean(identifier);
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getSaveName() {
        return saveName;
    }

    public boolean isDef() {
        return def;
    }

    public boolean isExternal() {
        return external;
    }

    public boolean isIdentifier() {
        return identifier;
    }

    public boolean isOversea() {
        return oversea;
    }
}
