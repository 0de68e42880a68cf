package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Base response carried across processes as a Bundle. Every key uses the "_wlapi_" prefix.
 */
public abstract class BaseResponse {

    /**
     * ERROR_CODE
     */
    public interface ErrorCode {
        int ERROR_CODE_ZERO = 0;
        int ERROR_CODE_NEG1 = -1;
        int ERROR_CODE_NEG2 = -2;
        int ERROR_CODE_NEG3 = -3;
        int ERROR_CODE_NEG4 = -4;
        int ERROR_CODE_NEG5 = -5;
        int ERROR_CODE_NEG6 = -6;
    }

    public BaseResponse() {
    }

    public int errCode;
    public String errStr;
    public String transaction;

    public String openId;

    /**
     * get BaseResp type
     *
     * @return int return BaseResp type
     */
    public abstract int getType();

    /**
     * check data is valid or not
     *
     * @return boolean return true if data is valid
     */
    public abstract boolean checkArgs();

    /**
     * from bundle.
     * @param bundle 外部透传的数据
     */
    public void fromBundle(@NonNull Bundle bundle) {
        // Guards against a null bundle despite @NonNull. An absent errcode key reads as 0.
        if(bundle != null) {
            this.errCode = bundle.getInt("_wlapi_baseresp_errcode");
            this.errStr = bundle.getString("_wlapi_baseresp_errstr");
            this.transaction = bundle.getString("_wlapi_baseresp_transaction");
            this.openId = bundle.getString("_wlapi_baseresp_openId");
        }

    }

    /**
     * to bundle
     *
     * @param bundle bundle
     */
    public void toBundle(@NonNull Bundle bundle) {
        if(bundle != null) {
            // Writes the subtype from getType() alongside the shared fields, so a reader can tell
            // which response it is.
            bundle.putInt("_wlapi_command_type", getType());
            bundle.putInt("_wlapi_baseresp_errcode", errCode);
            bundle.putString("_wlapi_baseresp_errstr", errStr);
            bundle.putString("_wlapi_baseresp_transaction", transaction);
            bundle.putString("_wlapi_baseresp_openId", openId);
        }
    }
}
