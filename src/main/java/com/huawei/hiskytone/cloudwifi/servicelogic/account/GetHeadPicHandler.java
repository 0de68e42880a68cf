/*
 * Adapts the account SDK's reply to a head-picture request into one onHeadPicResult call that a
 * subclass supplies. A reply yields the picture URL, or null when the Bundle or its userInfo is
 * missing, with needRefresh false. An SDK error yields null with needRefresh true.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.os.Bundle;

import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.hwid.core.datatype.UserInfo;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.skytone.framework.ability.log.Logger;

public abstract class GetHeadPicHandler implements CloudRequestHandler {
    @Override
    public void onFinish(Bundle data) {
        if (data == null) {
            Logger.e("GetHeadPicHandler", "GetHeadPicHandler onFinish: null");
            onHeadPicResult(null, false);
        } else {
            Logger.i("GetHeadPicHandler", "GetHeadPicHandler onFinish: ok");
            UserInfo userInfo = data.getParcelable("userInfo");
            onHeadPicResult(userInfo != null ? userInfo.getHeadPictureUrl() : null, false);
        }
    }

    @Override
    public void onError(ErrorStatus status) {
        if (status != null) {
            Logger.e("GetHeadPicHandler", "GetHeadPicHandler err:" + status.getErrorCode());
        } else {
            Logger.e("GetHeadPicHandler", "GetHeadPicHandler err:null");
        }
        // Only the error path asks for a refresh; a reply that carries no user still reports
        // false.
        onHeadPicResult(null, true);
    }

    protected abstract void onHeadPicResult(String headPicUrl, boolean needRefresh);
}
