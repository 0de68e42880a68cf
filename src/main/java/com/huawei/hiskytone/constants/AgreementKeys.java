/*
 * Declares the string keys that name agreement, policy and related H5 pages, and gathers them into
 * ALL_KEYS for lookup or iteration. Interface fields are implicitly public static final, so every
 * key is a compile-time constant. ALL_KEYS comes from Arrays.asList, so its size is fixed: add or
 * remove throws UnsupportedOperationException, while set can still replace an element. NPS_H5 is
 * declared but is not one of the ALL_KEYS entries, so a contains check on that list returns false
 * for it. A new key must be added in both places to be found.
 */
package com.huawei.hiskytone.constants;

import java.util.Arrays;
import java.util.List;

/**
 * 协议key
 */
public interface AgreementKeys {
    /** 第三方用户协议  */
    String FROM_THIRDPARTY_ORDER = "from_thirdparty_order";
    /** 第三方产品列表协议  */
    String FROM_THIRDPARTY_ORDER_LIST = "from_thirdparty_orderlist";
    /** 业务说明  */
    String FROM_GUIDE = "from_guide";
    /** 用户协议  */
    String VSIM_USERPRO_AGREEMENT = "vsim_userpro_agreement";
    /** 隐私政策  */
    String VSIM_PRIVACY_AGREEMENT = "vsim_privacy_agreement";
    /** 开户协议  */
    String OPEN_AGREEMENT = "open_agreement";
    /** 充值规则  */
    String REFUEL_RULES = "refuel_rules";
    /** 数据隐私中心  */
    String DATA_PRIVACY_CENTER = "data_privacy_center";
    /** 在线服务  */
    String DIAGNOSE_ONLINE_SERVICE = "diagnose_online_service";
    /** 用户协议  */
    String SKYTONE_NOVSIM_USER_PROTOCOL = "skytone_novsim_user_protocol";
    /** 隐私声明  */
    String SKYTONE_NOVSIM_PRIVACY_STATEMENT = "skytone_novsim_privacy_statement";
    /** 第三方分享信息列表 */
    String THIRD_SHARE_MESSAGE_LIST = "third_share_message_list";
    /** 第三方SDK列表 */
    String THIRD_SDK_LIST = "third_sdk_list";
    /** NPS H5页 */
    String NPS_H5 = "nps_h5";
    /** 隐私政策变更通用框 */
    String FROM_PRIVACY_CHANGE = "from_privacy_change";
    /** 隐私政策-吾享个人信息管理清单*/
    String PERSONAL_INFO_LIST = "personal_info_list";
    /** 有福礼卡 *  */
    String PRESENT_CARD = "present_card";
    /** license许可证号 */
    String LICENSE_NO = "license_no";

    /**
     * Pay-after-use agreement key; it is also the second-to-last entry of ALL_KEYS, just before
     * OFFICIAL_SITE_QUESTION.
     */
    String PAY_AFTER_USE_AGREEMENT = "pay_after_use_agreement";

    /**
     * 官网问卷H5页面
     */
    String OFFICIAL_SITE_QUESTION = "official_site_question";


    /** 列表 */
    List<String> ALL_KEYS = Arrays.asList(
        /** 第三方用户协议 */
        FROM_THIRDPARTY_ORDER,
        /** 第三方产品列表协议  */
        FROM_THIRDPARTY_ORDER_LIST,
        /** 业务说明  */
        FROM_GUIDE,
        /** 用户协议  */
        VSIM_USERPRO_AGREEMENT,
        /** 隐私政策  */
        VSIM_PRIVACY_AGREEMENT,
        /** 开户协议  */
        OPEN_AGREEMENT,
        /** 充值规则  */
        REFUEL_RULES,
        /** 数据隐私中心  */
        DATA_PRIVACY_CENTER,
        /** 在线服务  */
        DIAGNOSE_ONLINE_SERVICE,
        /** 用户协议  */
        SKYTONE_NOVSIM_USER_PROTOCOL,
        /** 隐私声明  */
        SKYTONE_NOVSIM_PRIVACY_STATEMENT,
        /** 第三方分享信息列表 */
        THIRD_SHARE_MESSAGE_LIST,
        /** 第三方SDK列表 */
        THIRD_SDK_LIST,
        /** 隐私政策变更通用框 */
        FROM_PRIVACY_CHANGE,
        /** 隐私政策-吾享个人信息管理清单*/
        PERSONAL_INFO_LIST,
        /** 有福礼卡 *  */
        PRESENT_CARD,
        /** license许可证号 */
        LICENSE_NO,
        /** 使用后付费协议 */
        PAY_AFTER_USE_AGREEMENT,

        OFFICIAL_SITE_QUESTION
    );
}
