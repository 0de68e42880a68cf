/*
 * Receives WeChat SDK callbacks: onCreate and each later intent hand the intent to the IWXAPI, and
 * every response is relayed as a local broadcast carrying its error code before the activity
 * finishes. onCreate must run before onNewIntentHook can handle anything, since it creates wxApi.
 */
package com.huawei.skytone.share;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调Activity基类
 *
 */
public class BaseWXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private static final String LOG_TAG = "BaseWXEntryActivity";

    /**
     * Null until onCreate sets it, hence the null check in onNewIntentHook.
     */
    private IWXAPI wxApi;

    @Override
    protected void onNewIntentHook(Intent intent) {
        super.onNewIntentHook(intent);
        if (null != wxApi) {
            wxApi.handleIntent(intent, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

        // A false result means the SDK did not handle the intent, so the activity closes.
        if (!wxApi.handleIntent(getIntent(), this)) {
            Logger2.info(LOG_TAG, "handleIntent failed");
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Intent intent = new Intent();
        // Receivers read errCode from the weixin_result extra; LocalBroadcastManager keeps the
        // broadcast inside this app.
        intent.putExtra("weixin_result", baseResp.errCode);
        Logger2.info(LOG_TAG, "WX pay resp. {errCode = " + baseResp.errCode
            + ", errStr = " + baseResp.errStr + ", transaction = " + baseResp.transaction + "}");
        intent.setAction("com.financial360.nicaifu.share.action.WEIXIN_CALLBACK");
        LocalBroadcastManager.getInstance(ApplicationContextHolder.getContext()).sendBroadcast(intent);
        finish();
    }
}
