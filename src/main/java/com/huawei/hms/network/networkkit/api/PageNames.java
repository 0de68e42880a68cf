/*
 * Holds string names for pages, which are used as launch targets; FaqFeedbackController passes
 * LOCAL_CUSTOM_SERVICES_ACTIVITY to Launcher.target. Interface fields are implicitly public static
 * final, so these are compile-time constants inlined into callers, and a changed value takes
 * effect only after those callers are recompiled.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 页面名称
 */
public interface PageNames {
    /**
     * 入口
     */
    String ENTRANCE = "entrance";

    /**
     * 目的地选择页面
     */
    String DEST_SELECT_ACTIVITY = "DestSelectActivity";

    String GLOBAL_TRAFFIC_SELECT_ACTIVITY = "GlobalTrafficSelectActivity";

    /**
     * 目的地搜索页面
     */
    String SEARCH_COUNTRY = "search_country";

    /**
     * 订单记录页面
     */
    String ORDER_RECORD = "order_record";

    /**
     * 优惠券页面
     */
    String COUPON_TAB = "coupon_tab";

    /**
     * 收藏页面
     */
    String FAVORITES = "favorites";

    String GLOBAL_FREE_INTERNET_ACTIVITY = "GlobalFreeInternetActivity";

    String PWD_FREE_PAY_MANAGER_ACTIVITY = "PwdFreePayManagerActivity";

    String VALUE_ADD_SERVICES_ACTIVITY = "ValueAddServicesActivity";

    String SIM_CARD_MANAGER_ACTIVITY = "SimCardManagerActivity";

    String SETTING_GLOBAL_ACTIVITY = "SettingGlobalActivity";

    /**
     * 设置页面
     */
    String SETTING_ACTIVITY = "SettingActivity";

    /**
     * 高级设置页面
     */
    String SETTING_ADVANCED_ACTIVITY = "SettingAdvancedActivity";

    /**
     * 选择归属地页面
     */
    String SETTING_HOMEAREA = "SETTING_HOMEAREA";

    /**
     * 关于页面
     */
    String ABOUT_ACTIVITY = "AboutActivity";

    String ENTERPRISE_SERVER_ACTIVITY = "EnterpriseServerActivity";

    /**
     * The target of FaqFeedbackController's fallback when VSim is unsupported or the network is
     * not normal.
     */
    String LOCAL_CUSTOM_SERVICES_ACTIVITY = "LocalCustomServicesActivity";

    /**
     * 隐私说明页面
     */
    String PRIVACY_STATEMENT = "Privacy_Statement";

    String ACCOUNT_WINDOW_ACTIVITY = "AccountWindowActivity";

    /**
     * 景点选择页面
     */
    String SCENIC_SELECT_ACTIVITY = "ScenicSelectActivity";

    /**
     * 授权管理页面
     */
    String AUTH_MANAGER_ACTIVITY = "AuthManagerActivity";

    /**
     * 服务设置页面
     */
    String SERVICE_SETTINGS_ACTIVITY = "ServiceSettingsActivity";

    /**
     * 先用后付页面
     */
    String PAY_AFTER_USE_ACTIVITY = "PayAfterUseActivity";
}
