/*
 * Decodes the reply to a virtual-card claim and keeps its claim code when the reply code is zero.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONObject;

/**
 * 领取虚拟卡的回复，返回卡认领码
 *
 */
@Keep
public class PresentRsp extends VSimResponse {
    private static final String TAG = "PresentRsp";

    private String claimCode;

    public String getClaimCode() {
        return claimCode;
    }

    public void setClaimCode(String claimCode) {
        this.claimCode = claimCode;
    }

    /**
     * 领取虚拟卡接口解析结果
     *
     * @param responseStr 解析字符
     * @return 解析结果
     * @throws SkytoneResDecodeException 解析异常
     */
    @Override
    public JSONObject decode(String responseStr) throws SkytoneResDecodeException {
        final JSONObject result = super.decode(responseStr);
        // getCode is read only after super.decode; on any non-zero code, claimCode keeps its
        // previous value and the method returns null.
        if (getCode() != 0) {
            Logger.info(TAG, "decode: request errorCode = " + getCode());
            return null;
        }

        // A missing key yields an empty string, not null; both paths return null, so callers read
        // getClaimCode rather than the return value.
        this.claimCode = result.optString("claimCode", "");
        return null;
    }
}
