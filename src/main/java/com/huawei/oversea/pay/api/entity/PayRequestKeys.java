/*
 * Collects the string constants the pay flow shares: keys for request and result parameter maps,
 * the success and failure return codes, and numeric error codes kept as strings so they compare
 * directly with a PayResult2 return code. A fixed set of 25 of these keys, built once when the
 * class loads, is exposed through getParamKeys. Nothing here holds state beyond these constants
 * and that set.
 */
package com.huawei.oversea.pay.api.entity;

import java.util.Arrays;
import java.util.HashSet;

public final class PayRequestKeys {
    /**
     * parameter clientID
     */
    public final static String CLIENT_ID = "clientID";

    /**
     * parameter aesKey
     */
    public final static String AES_KEY = "aesKey";

    /**
     * parameter huaweiSDKKey
     */
    public final static String HUAWEI_SDK_KEY = "huaweiSDKKey";

    /**
     * parameter sdkVersion
     */
    public final static String SDK_VERSION = "sdkVersion";

    /**
     * parameter accessMode
     */
    public final static String ACCESS_MODE = "accessMode";

    /**
     * parameter st
     */
    public final static String ST = "st";

    /**
     * parameter stSite
     */
    public final static String ST_SITE = "stSite";

    /**
     * parameter deviceID
     */
    public final static String DEVICE_ID = "deviceID";

    /**
     * parameter time
     */
    public final static String TIME = "time";

    /**
     * parameter mAccountInfo
     */
    public final static String ACCOUNT_INFO = "mAccountInfo";

    /**
     * parameter returnCode
     */
    public final static String RETURN_CODE = "returnCode";

    /**
     * parameter returnDesc
     */
    public final static String RETURN_DESC = "returnDesc";

    /**
     * parameter bindid
     */
    public final static String BIND_ID = "bindid";

    /**
     * parameter payType
     */
    public final static String PAY_TYPE = "payType";

    /**
     * parameter extReserved
     */
    public final static String EXT_RESERVED = "extReserved";

    /**
     * parameter currency
     */
    public final static String CURRENCY = "currency";

    /**
     * parameter userIP
     */
    public final static String USER_IP = "userIP";

    /**
     * parameter cardNo
     */
    public final static String CARD_NO = "cardNo";

    /**
     * parameter payTypes
     */
    public final static String PAY_TYPES = "payTypes";
    /**
     * parameter hwClientID
     */
    public final static String HW_CLIENT_ID = "hwClientID";

    /**
     * parameter myPayType
     */
    public final static String MY_PAY_TYPE = "myPayType";

    /**
     * parameter errMsg
     */
    public final static String ERR_MSG = "errMsg";

    /**
     * parameter orderID
     */
    public final static String ORDER_ID = "orderID";

    /**
     * Key for the pay SDK version; unlike every key declared after it, it is left out of the
     * parameter key set.
     */
    public final static String SDK_PAY_VERSION = "sdkPayVersion";

    /**
     * Every key from here through SHOW_LOG belongs to the set returned by getParamKeys, alongside
     * extReserved from the block above.
     */
    public static final String USER_NAME = "userName";

    public static final String USER_ID = "userID";

    public static final String APPLICATION_ID = "applicationID";

    public static final String AMOUNT = "amount";

    public static final String PRODUCT_NAME = "productName";

    public static final String REQUEST_ID = "requestId";

    public static final String PRODUCT_DESC = "productDesc";

    public static final String SIGN = "sign";

    public static final String ACCOUNT_NAME = "accountName";

    public static final String ACCOUNT_ID = "accountId";

    public static final String ACCESS_TOKEN = "accessToken";

    public static final String CAN_CHANGE_ACCOUNT = "canChangeAccount";

    public static final String ENVIRONMENT = "environment";

    public static final String NOTIFY_URL = "notifyUrl";

    public static final String PARTNER_IDS = "partnerIDs";

    public static final String SERVICE_CATALOG = "serviceCatalog";

    public static final String URL_VERSION = "urlver";

    public static final String IS_USER_APK_APP_ID = "isUserApkAppId";

    public static final String SDK_CHANNEL = "sdkChannel";

    public static final String PACKAGE_NAME = "packageName";

    public static final String SMS_MAX_PAY_AMOUNT = "smsMaxPayAmount";

    /**
     * Lookups match on these exact strings, so changing loge or logDetaile changes which map entry
     * is read.
     */
    public static final String LOG_ERROR = "loge";

    public static final String LOG_DETAIL = "logDetaile";

    public static final String SHOW_LOG = "showLog";

    /**
     * return code 0 is success
     */
    public static final String CODE_SUCCESS = "0";

    /**
     * return code -1 is fail
     */
    public static final String CODE_FAILURE = "-1";

    /**
     * Error codes are strings so they compare with equals against a PayResult2 return code; in the
     * pay flow, 30000 is set by PayAuthenticationUtil when no code is given and 30001 when the
     * session parameters fail validation.
     */
    public static final String ERROR_CODE_30000 = "30000";

    public static final String ERROR_CODE_30001 = "30001";

    public static final String ERROR_CODE_30002 = "30002";

    public static final String ERROR_CODE_30003 = "30003";

    /**
     * PayInfoVerifyUtil reports 30004 when the session pay type is neither AliPay nor TenPay, a
     * null pay type included.
     */
    public static final String ERROR_CODE_30004 = "30004";

    public static final String ERROR_CODE_30005 = "30005";

    public static final String ERROR_CODE_30006 = "30006";

    /**
     * error code 30099
     */
    public static final String ERROR_CODE_30099 = "30099";

    public static final String ERROR_CODE_40000 = "40000";

    public static final String ERROR_CODE_408 = "408";

    public static final String ERROR_CODE_409 = "409";

    public static final String ERROR_CODE_410 = "410";

    /**
     * Built once at class load from 25 keys; as a HashSet it drops duplicates and keeps no order,
     * so only membership tests can be relied on.
     */
    private static final HashSet<String> PARAM_KEY_SET = new HashSet<String>(Arrays.asList(USER_NAME, USER_ID,
            APPLICATION_ID, AMOUNT, PRODUCT_NAME, REQUEST_ID, PRODUCT_DESC, SIGN, ACCOUNT_NAME, ACCOUNT_ID,
            ACCESS_TOKEN, CAN_CHANGE_ACCOUNT, ENVIRONMENT, NOTIFY_URL, PARTNER_IDS, SERVICE_CATALOG, URL_VERSION,
            IS_USER_APK_APP_ID, SDK_CHANNEL, EXT_RESERVED, PACKAGE_NAME, SMS_MAX_PAY_AMOUNT, LOG_ERROR, LOG_DETAIL,
            SHOW_LOG));

    /**
     * Returns the shared set itself, not a copy, so any add or remove by one caller is seen by
     * every later caller.
     */
    public static HashSet<String> getParamKeys() {
        return PARAM_KEY_SET;
    }
}
