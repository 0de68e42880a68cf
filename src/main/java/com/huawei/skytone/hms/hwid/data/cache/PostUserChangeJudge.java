package com.huawei.skytone.hms.hwid.data.cache;

import android.text.TextUtils;

import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.hwid.model.HwAccount;

/**
 * 是否发送账号切换状态信息判断
 */
class PostUserChangeJudge {
    private static final String TAG = "PostUserChangeJudge";

    /**
     * Minimum gap before the same uid is reported again: 20 * 1000 = 20000 ms.
     */
    private static final long POST_INTERVAL_MILLIS = 20 * 1000L;

    private static final String COUNTRY_CODE_CN = "CN";

    /**
     * Kept in memory only, so after a restart the first call always reports a change.
     */
    private String cachedUid;

    private long lastPostTime;

    /**
     * 반복적으로 유저 변경을 알리는 것을 막기 위해 아래의 경우에만 true를 반환한다.
     * 1) 기존 계정 정보가 없는 경우
     * 2) 국가코드 또는 서비스 국가코드가 CN인 경우 (ServiceConfig.getInstance().isPrivacyAccepted()가 true이면 제외)
     * 3) 캐시된 uid가 없는 경우
     * 4) 요청된 uid가 바뀌었을 경우
     * 5) 마지막 전송 후 20초가 지난 경우
     * @param oldHwAccount HwAccount에 대한 기존 정보
     * @param newUid uid에 대한 최신 정보
     * @return 유저 변경을 알려야 하는지 여부
     */
    public boolean shouldPostUserChange(HwAccount oldHwAccount, String newUid) {
        // The rules below are checked in order, and the first one that matches returns the result.
        if (oldHwAccount == null) {
            return true;
        }

        if (StringUtils3.equalsNullSafe(oldHwAccount.getCountryCode(), COUNTRY_CODE_CN)
                || StringUtils3.equalsNullSafe(oldHwAccount.getServiceCountryCode(), COUNTRY_CODE_CN)) {
            // For a CN account with privacy not accepted, the method returns before the uid cache
            // is touched, so cachedUid and lastPostTime stay as they were.
            if (!ServiceConfig.getInstance().isPrivacyAccepted()) {
                Logger2.info(TAG, "HwID countryCode is CN or serviceCountryCode is CN");
                return true;
            }
        }

        // An empty cached uid always reports the change, even when newUid is also empty; in that
        // case cachedUid stays empty, so the next call reports again.
        if (TextUtils.isEmpty(cachedUid)) {
            Logger2.info(TAG, "No uid info cached.");
            cachedUid = newUid;
            lastPostTime = System.currentTimeMillis();
            return true;
        }
        if (!StringUtils3.equalsNullSafe(cachedUid, newUid)) {
            Logger2.info(TAG, "Cached uid is not the same with new uid");
            cachedUid = newUid;
            lastPostTime = System.currentTimeMillis();
            return true;
        }

        // A post at t=0 followed by a call at t=20000 ms is still suppressed; the check needs more
        // than 20000 ms.
        long interval = System.currentTimeMillis() - lastPostTime;
        if (interval > POST_INTERVAL_MILLIS) {
            Logger2.info(TAG, "Longer than 20s since last post st.");
            lastPostTime = System.currentTimeMillis();
            return true;
        }
        Logger2.info(TAG, "Post condition not meet.");

        return false;
    }
}
