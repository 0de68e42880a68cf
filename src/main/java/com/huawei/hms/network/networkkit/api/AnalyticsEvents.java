/*
 * String constants naming analytics events for reporting. Being interface fields, each is
 * implicitly public static final, so uses are inlined as literals at compile time and a changed
 * value needs dependent code recompiled. Every value starts with the same prefix and is lowercase
 * words joined by underscores.
 */
package com.huawei.hms.network.networkkit.api;

public interface AnalyticsEvents {
    /**
     * The pay-after-use keys are split: these two sit at the top, and the rest of that flow is
     * declared at the end of the interface.
     */
    String payAfterUseDisableConfirmClick = "hiskytone_pay_after_use_disable_confirm_click";
    String payAfterUseDeviceAutoConnectClick = "hiskytone_pay_after_use_device_auto_connect_click";
    String freePayManagerItemClick = "hiskytone_free_pay_manager_item_click";
    String freePayManagerConfirmShow = "hiskytone_free_pay_manager_confirm_show";
    String freePayManagerConfirmBtnClick = "hiskytone_free_pay_manager_confirm_btn_click";
    String recommendNeedPayListShow = "hiskytone_recommend_need_pay_list_show";
    String recommendNeedPayListClick = "hiskytone_recommend_need_pay_list_click";
    String orderListRePayShow = "hiskytone_order_list_re_pay_show";
    String orderListRePayBtnClick = "hiskytone_order_list_re_pay_btn_click";
    String payResultFailRePayBtnClick = "hiskytone_pay_result_fail_re_pay_btn_click";
    /**
     * From here to connectPopLocation the values carry an extra "action" segment after the prefix
     * and run some words together, as in countryPackListCheckDetail mapping to
     * "..._countrypacklist_checkdetail". A constant's name therefore does not map mechanically
     * onto its value.
     */
    String countryPackListCheckDetail = "hiskytone_action_countrypacklist_checkdetail";
    String tagPackListCheckDetail = "hiskytone_action_tagpacklist_checkdetail";
    String searchClickTag = "hiskytone_action_search_clicktag";
    String searchCountryPackList = "hiskytone_action_search_countrypacklist";
    String searchSearch = "hiskytone_action_search_search";
    String splashInit = "hiskytone_action_splash_init";
    String userPolicyAgree = "hiskytone_action_userpolicy_agree";
    String intelliSwitch = "hiskytone_action_intelli_switch";
    String connectPopLocation = "hiskytone_action_connect_pop_location";
    String networkQualityClick = "hiskytone_network_quality_click";
    String manualSwitchClick = "hiskytone_manual_switch_click";
    String manualSwitchBtnClick = "hiskytone_manual_switch_btn_click";
    String cpPermissions = "hiskytone_cp_permissions";
    String privacyProtocolClick = "hiskytone_privacy_protocol_click";
    String destSelectClick = "hiskytone_dest_select_click";
    String orderEnableClick = "hiskytone_order_enable_click";
    String businessTipPush = "hiskytone_business_tip_push";
    String historicalSearchClick = "hiskytone_historical_search_click";
    String countrySelectClick = "hiskytone_country_select_click";
    /**
     * The pay-after-use flow continues from here to the end of the interface.
     */
    String payAfterUsePrivacySelectClick = "hiskytone_pay_after_use_privacy_select_click";
    String payAfterUseEnableClick = "hiskytone_pay_after_use_enable_click";
    String payAfterUseSecondEnableShow = "hiskytone_pay_after_use_second_enable_show";
    String payAfterUseSecondEnableClick = "hiskytone_pay_after_use_second_enable_click";
    String payAfterUseEnableSuccessShow = "hiskytone_pay_after_use_enable_success_show";
    String payAfterUseDisableClick = "hiskytone_pay_after_use_disable_click";
    String payAfterUseDisableConfirmShow = "hiskytone_pay_after_use_disable_confirm_show";
}
