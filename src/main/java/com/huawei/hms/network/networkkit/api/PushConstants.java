/*
 * Shared push constants: message type codes, the keys for message fields, delays in milliseconds,
 * action and timer tag strings, and the charset name.
 */
package com.huawei.hms.network.networkkit.api;

public class PushConstants {
    public static final int MSG_TYPE_PUSH = 1;

    public static final int MSG_TYPE_ACK = 2;

    public static final int MSG_TYPE_NET_CHANGE = 7;

    public static final int MSG_TYPE_TIMER = 9;

    public static final int SHORT_DELAY_MS = 1000;

    public static final int LONG_DELAY_MS = 3000;

    public static final String SEND_PUSH_TOKEN_REQ = "sendPushTokenReq";

    public static final String TM_ID_KEY = "tmID";

    public static final String BODY_KEY = "body";

    public static final String MSG_TYPE_KEY = "msgType";

    public static final String RESULT_CODE_KEY = "resultCode";

    public static final String CHARSET_NAME = "UTF-8";

    public static final String NET_CHANGE_ACTION = "push_netchange_action";

    public static final String MAX_TIMER_TAG = "push_max_timer_tag";

    /**
     * 60000 ms, computed as 1 × 60 × 1000.
     */
    public static final int ONE_MINUTE_MS = 1 * 60 * 1000;
}
