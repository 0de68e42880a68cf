/*
 * Activity that receives WeLink's authorization reply and passes it on inside the app. onCreate
 * builds an AppRegistrar, asks it to get ready and hands it the launch intent; the registrar then
 * calls back onResult. onResult packs the result into a Bundle, sends it as a local broadcast on
 * WeLinkFactory.AUTHORIZATION_ACTION with type 1, and finishes. The WeLinkCache receiver waiting
 * on that action turns the bundle into a W3AccountInfo, and onDestroy unregisters the registrar.
 */
package com.huawei.hiskytone.wlapi;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hms.network.networkkit.api.AppRegistrar;
import com.huawei.hms.network.networkkit.api.BaseResponse;
import com.huawei.hms.network.networkkit.api.ResultListener3;
import com.huawei.hms.network.networkkit.api.SendAuthResp;
import com.huawei.hms.network.networkkit.api.WlApiCommand;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;

public class WLEntryActivity extends BaseActivity implements ResultListener3 {
    private static final String TAG = "WLEntryActivity";
    private AppRegistrar registrar;

    @Override
    protected void onNewIntentHook(Intent intent) {
        super.onNewIntentHook(intent);
        Logger2.info(TAG, "onNewSafeIntent");
        // Keeps getIntent in step with the latest delivered intent.
        this.setIntent(intent);
        AppRegistrar api = registrar;
        // Before onCreate has built the registrar, there is nothing to hand the intent to.
        if (api == null) {
            return;
        }
        registrar.handleIntent(intent, this);
    }

    @Override
    public void onResult(BaseResponse resp) {
        Logger2.info(TAG, "onResp");
        try {
            Bundle safeBundle = new Bundle();
            // A missing reply is reported as code -4, which WeLinkFactory.toAuthRespErrorCode
            // turns into 18204.
            if (resp == null) {
                Logger2.error(TAG, "onResp: weLink auth no Resp");
                safeBundle.putInt("code", -4);
            } else {
                // The cast throws if the reply is another response type; the finally block still
                // closes the activity.
                SendAuthResp sendAuthResp = (SendAuthResp) resp;
                Logger2.debug(TAG, "baseresp.getType = " + resp.getType() + "; errorCode:" + sendAuthResp.errCode);
                if (sendAuthResp.errCode != 0) {
                    Logger2.info(TAG, "onResp: Auth fail");
                    safeBundle.putInt("code", sendAuthResp.errCode);
                } else {
                    Logger2.info(TAG, "onResp: Auth success");
                    safeBundle.putInt("code", 0);
                    // Token and account fields are sent only on success; on failure the bundle
                    // holds only the code.
                    safeBundle.putString("mToken", sendAuthResp.mToken);
                    safeBundle.putString("account", sendAuthResp.account);
                    safeBundle.putString("uuid", sendAuthResp.uuid);
                    safeBundle.putString("userType", sendAuthResp.userType);
                }
            }
            Logger2.debug(TAG, "send welink authorization broadcast");
            Intent intent = new Intent();
            // Type 1 tells the WeLinkCache receiver that a real reply is attached; it reads any
            // other type as a user cancel.
            intent.putExtra("type", 1);
            intent.putExtra("bundle", safeBundle);
            BroadcastUtils2.sendLocalActionIntent(WeLinkFactory.AUTHORIZATION_ACTION, intent);
        } finally {
            // Runs even if building or sending the broadcast throws, so finish is called whatever
            // happened above.
            finish();
        }
    }

    @Override
    public void onError(WlApiCommand command) {
        Logger2.info(TAG, "onReq");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(TAG, "onCreate");
        // 向welink注册
        registrar = WeLinkFactory.createWeLinkApi(this);
        doRegister();

        // 处理请求
        Intent intent = getIntent();
        if (intent == null) {
            Logger2.error(TAG, "getIntent is null");
            finish();
            return;
        }

        // false covers a missing registrar, an exception or an intent the registrar did not
        // accept; in each case the activity closes at once.
        if (!handleAuthIntent(intent)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.info(TAG, "onDestroy");
        doUnregister();
    }

    private void doRegister() {
        Logger2.info(TAG, "doRegister");
        AppRegistrar api = registrar;
        if (api == null) {
            Logger2.error(TAG, "doRegister, api is null");
            return;
        }
        api.isReady();
    }

    private void doUnregister() {
        Logger2.info(TAG, "doUnregister");
        AppRegistrar api = registrar;
        if (api == null) {
            Logger2.error(TAG, "doUnRegister, api is null");
            return;
        }
        // Pairs with the registrar created in onCreate.
        api.unregisterApp();
    }

    private boolean handleAuthIntent(Intent intent) {
        try {
            if (intent == null) {
                Logger2.info(TAG, "handleIntent(), Intent is null.");
                return false;
            }
            AppRegistrar api = registrar;
            if (api == null) {
                return false;
            }
            return api.handleIntent(intent, this);
        } catch (Exception e) {
            Logger2.debug(TAG, "handleIntent(), exception:" + e.getMessage());
            Logger2.error(TAG, "handleIntent(), exception");
            return false;
        }
    }
}
