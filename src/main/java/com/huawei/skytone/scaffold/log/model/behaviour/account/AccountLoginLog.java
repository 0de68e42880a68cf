/*
 * Holds one account-group login log record, type "4" in its @LogModel, which a caller fills
 * through setters. It carries an action type, a network type, a SkyToneStatus and the result of
 * launching UP, tagged by @LogNote with orders 1 to 4. The type field starts as ActionType.LOGIN,
 * whose value 4 matches the annotation's type. ts is stamped once, when the object is built. The
 * nested UpResult supplies the four named outcomes for upResult.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.account;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.SkyToneStatus;

/**
 * 上报账号登录日志.
 *
 */
@LogModel(group = "account", type = "4", version = "1")
public class AccountLoginLog extends AppLog {

    /**
     * Kept constant so serialized records stay readable by later builds; changing it makes
     * existing serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -3320669419553011659L;

    /** 账号日志类型. */
    @LogNote(order = 1, value = "账号日志类型", translateType = TranslateType.MAPPING, version = "1")
    private ActionType type = ActionType.LOGIN;

    /** 网络连接类型. */
    @LogNote(order = 2, value = "网络连接类型", translateType = TranslateType.MAPPING, version = "1")
    private NetworkType networkType;

    /** 天际通状态. */
    @LogNote(order = 3, value = "天际通状态", translateType = TranslateType.MAPPING, version = "1")
    private SkyToneStatus skyToneStatus;

    /** 登录入口拉起UP的执行结果. */
    @LogNote(order = 4, value = "登录入口拉起UP的执行结果", translateType = TranslateType.MAPPING, version = "1")
    private UpResult upResult;

    /** 日志产生时间. */
    private final long ts = System.currentTimeMillis();

    /** 网络连接类型<br/>. */
    public NetworkType getNetworkType() {
        // Returns null until setNetworkType is called, since the field has no default.
        return networkType;
    }

    /** 天际通状态<br/>. */
    public SkyToneStatus getSkyToneStatus() {
        return skyToneStatus;
    }

    /** 时间戳<br/>. */
    public long getTs() {
        // The field is final, has no setter and no @LogNote, so it always holds the construction
        // time in milliseconds since the epoch.
        return ts;
    }

    /** 账号日志类型<br/>. */
    public ActionType getType() {
        return type;
    }

    /** 登录入口拉起UP的执行结果<br/>. */
    public UpResult getUpResult() {
        return upResult;
    }

    /** 网络连接类型<br/>. */
    public void setNetworkType(final NetworkType networkType) {
        this.networkType = networkType;
    }

    /** 天际通状态<br/>. */
    public void setSkyToneStatus(final SkyToneStatus skyToneStatus) {
        this.skyToneStatus = skyToneStatus;
    }

    /** 账号日志类型<br/>. */
    public void setType(final ActionType type) {
        // Replacing the LOGIN default breaks the match with the "4" in @LogModel; for example,
        // SIGN_IN would carry 1. Null is accepted as well.
        this.type = type;
    }

    /** 登录入口拉起UP的执行结果<br/>. */
    public void setUpResult(final UpResult upResult) {
        this.upResult = upResult;
    }

    /**
     * Pairs an outcome code with a readable label; the public constructor lets callers build pairs
     * beyond the four shared instances.
     */
    public static class UpResult extends NameValueSimplePair {

        /** serialVersionUID. */
        private static final long serialVersionUID = -285915732036980105L;

        /**
         * These ints are the codes given to the shared instances below, so OPEN_SUCCESS_TYPE
         * carries 0 and TIMEOUT_TYPE carries 3.
         */
        public static final int OPEN_SUCCESS = 0;
        public static final int APP_BACKGROUND = 1;
        public static final int NETWORK_DISCONNECT = 2;
        public static final int TIMEOUT = 3;

        /** 成功拉起UP. */
        public static final UpResult OPEN_SUCCESS_TYPE = new UpResult(OPEN_SUCCESS, "成功拉起UP");

        /** 应用在后台，不能拉起UP. */
        public static final UpResult APP_BACKGROUND_TYPE = new UpResult(APP_BACKGROUND, "应用在后台，不能拉起UP");

        /** 网络不通. */
        public static final UpResult NETWORK_DISCONNECT_TYPE = new UpResult(NETWORK_DISCONNECT, "网络不通");

        /** 超时. */
        public static final UpResult TIMEOUT_TYPE = new UpResult(TIMEOUT, "超时");

        public UpResult(final int value, final String name) {
            // Passes the code and label straight to NameValueSimplePair, with no check that the
            // code lies in 0 to 3.
            super(value, name);
        }

    }
}
