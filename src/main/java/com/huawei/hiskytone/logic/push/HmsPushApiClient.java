/*
 * Keeps one process-wide HMS Push client and passes push requests to it. createClient builds the
 * client and connects it once, using a valid activity. After that, getPushToken,
 * setReceiveNormalMsg and setReceiveNotifyMsg act only while the client is connected. Otherwise
 * they start a reconnect and drop the request, so the caller must ask again later. The same object
 * receives the connection callbacks: a suspension triggers a reconnect, and a failure the user can
 * resolve is handed to the HMS resolution UI on the main thread. clearClient disconnects and
 * forgets the client, so a later createClient builds a new one.
 */
package com.huawei.hiskytone.logic.push;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

public class HmsPushApiClient implements HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener {

    private static final String TAG = "HmsPushApiClient";

    /**
     * Request code passed to HuaweiApiAvailability.resolveError when a connection failure is
     * handed to the resolution UI.
     */
    private static final int RESOLVE_HUAWEI_APIVLIENT_REQUESTCODE = 1000;

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static final HmsPushApiClient instance = new HmsPushApiClient();

    /**
     * Null until createClient runs with a valid activity, and null again after clearClient; each
     * request method checks it before doing anything.
     */
    private HuaweiApiClient client;

    private HmsPushApiClient() {
    }

    /**
     * 创建client
     */
    public void createClient(final Activity activity) {
        Logger.i(TAG, "try to create client");
        // An invalid activity leaves any existing client untouched, and no connection is
        // attempted.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.i(TAG, "createClient activity is invalid");
            return;
        }

        // Building only while client is null stops repeated calls from creating a second client; a
        // later call with another activity keeps the existing one.
        if (client == null) {
            client = new HuaweiApiClient.Builder(activity)
                    .addApi(HuaweiPush.PUSH_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            // The result of this connect is reported through the callbacks registered above,
            // onConnected or onConnectionFailed.
            client.connect(activity);
            Logger.i(TAG, "createClient end");
        }
    }

    /**
     * 销毁client
     */
    public void clearClient() {
        Logger.i(TAG, "invalid client");
        if (client != null) {
            // Disconnecting before dropping the reference ends the old connection; the null
            // reference then makes the request methods return early and lets createClient build
            // again.
            client.disconnect();
            client = null;
        }
    }

    public static HmsPushApiClient getInstance() {
        return instance;
    }

    /**
     * 请求push token
     */
    public void getPushToken() {
        if (client == null) {
            Logger.w(TAG, "getPushToken failed ,client is null");
            return;
        }

        // The token request is not queued while disconnected: a reconnect is started without an
        // activity, and the caller has to ask again once connected.
        if (!client.isConnected()) {
            Logger.w(TAG, "getPushToken failed ,client is not connected");
            client.connect(null);
            return;
        }

        Logger.d(TAG, "getPushToken start");
        // The token itself is not read here; the callback only logs whether the request succeeded
        // and its status code.
        PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(client);
        tokenResult.setResultCallback(createTokenResultCallback());
    }

    private static ResultCallback<TokenResult> createTokenResultCallback() {
        return new ResultCallback<TokenResult>() {
            @Override
            public void onResult(TokenResult tokenResult) {
                logTokenResult(tokenResult);
            }

            public void logTokenResult(TokenResult tokenResult) {
                // A null result or a null status is logged and otherwise ignored.
                if (tokenResult == null) {
                    Logger.i(TAG, "tokenResult is null");
                    return;
                }
                Status status = tokenResult.getStatus();
                if (status == null) {
                    Logger.i(TAG, "status is null");
                } else {
                    Logger.d(TAG, "tokenResult :" + status.isSuccess() + ",tokenResult code :" + status.getStatusCode());
                }
            }
        };
    }

    /**
     * 是否接收push普通消息
     *
     * @param status 开启/关闭
     */
    public void setReceiveNormalMsg(boolean status) {
        if (client == null) {
            Logger.w(TAG, "setReceiveNormalMsg failed ,client is null");
            return;
        }

        if (!client.isConnected()) {
            Logger.w(TAG, "setReceiveNormalMsg failed , client is not connected");
            client.connect(null);
            return;
        }

        if (status) {
            Logger.i(TAG, "allow to receive push normal message");
        } else {
            Logger.i(TAG, "forbid to receive push normal message");
        }
        // The flag is forwarded unchanged: true turns delivery of normal messages on and false
        // turns it off.
        HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg(client, status);
    }

    /**
     * 是否接收push通知消息
     */
    public void setReceiveNotifyMsg(boolean status) {
        if (client == null) {
            Logger.w(TAG, "setReceiveNotifyMsg failed ,client is null");
            return;
        }

        if (!client.isConnected()) {
            Logger.w(TAG, "setReceiveNotifyMsg failed , client is not connected");
            client.connect(null);
            return;
        }

        if (status) {
            Logger.i(TAG, "allow to receive push notify message");
        } else {
            Logger.i(TAG, "forbid to receive push notify message");
        }
        // Same pattern as setReceiveNormalMsg, applied to notification messages.
        HuaweiPush.HuaweiPushApi.enableReceiveNotifyMsg(client, status);
    }

    @Override
    public void onConnected() {
        Logger.i(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Logger.i(TAG, "onConnectionSuspended:" + cause);
        // A suspended connection is reconnected without an activity; after clearClient the client
        // is null and nothing is retried.
        if (client != null) {
            client.connect(null);
            Logger.d(TAG, "onConnectionSuspended try to connect");
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Logger.w(TAG, "onConnectionFailed error:" + result.getErrorCode());
        // The resolution UI needs a live activity, so the current top activity is used; if it is
        // not valid or the error is not user-resolvable, the failure is only logged.
        Activity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), Activity.class);
        int errorCode = result.getErrorCode();

        if (BaseActivity.isActivityValid(activity) && (HuaweiApiAvailability.getInstance().isUserResolvableError(errorCode))) {
            resolveError(activity, errorCode);
        }
    }

    private static void resolveError(final Activity activity, final int errorCode) {
        // Posting to the main looper runs the resolution UI on the UI thread, whatever thread
        // delivered onConnectionFailed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                HuaweiApiAvailability.getInstance().resolveError(activity, errorCode,
                        RESOLVE_HUAWEI_APIVLIENT_REQUESTCODE);
            }
        });
    }
}
