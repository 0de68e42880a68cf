/*
 * Carries out one QQ share per launch. onCreate reads the extras bundle and an int "sharetype",
 * creates the Tencent instance from the app id that ShareApi stored, and passes the bundle to one
 * of three Tencent calls chosen by that int. A single listener, built on first use, shows a
 * success, failure or cancel toast and finishes the activity. onActivityResult forwards results
 * for request codes 10103 and 10104 to Tencent with that same listener.
 */
package com.huawei.hicloud.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ToastUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 *  qq分享 activity
 */
public class ShareQQActivity extends BaseActivity {

    private static final String TAG = "ShareQQActivity";

    /**
     * 分享文本到QQ空间
     */
    public static final int TEXT_TO_ZONE = 0;
    /**
     * 分享网页到QQ空间
     */
    public static final int WEBPAGE_TO_ZONE = 1;
    /**
     * 分享网页到QQ
     */
    public static final int WEBPAGE_TO_QQ = 2;

    /**
     * Built once and reused, so the listener given to the share call is the same one that later
     * receives results from onActivityResult.
     */
    private IUiListener mIUiListener;
    /**
     * Stays null when ShareApi holds no QQ app id; onCreate then returns without sharing.
     */
    private Tencent mTencent;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        SafeIntent safeIntent = new SafeIntent(getIntent());

        Bundle bundle = safeIntent.getExtras();
        if (bundle == null) {
            Logger.e(TAG, "qq share params is null,return");
            return;
        }
        // -1 when the extra is absent, which falls to the default branch and finishes the
        // activity.
        int requestCode = safeIntent.getIntExtra("sharetype", -1);
        Logger.i(TAG, "onCreate: " + requestCode);
        initTencent();
        if (mTencent == null) {
            Logger.e(TAG, "mTencent is not init");
            return;
        }

        // Values 0, 1 and 2 each send the whole bundle to a different Tencent method; after that,
        // the listener decides when the activity ends.
        switch (requestCode) {
            case TEXT_TO_ZONE:
                mTencent.ˊ(this, bundle,
                    getIUiListener());
                break;
            case WEBPAGE_TO_ZONE:
                mTencent.ˏ(this, bundle,
                    getIUiListener());
                break;
            case WEBPAGE_TO_QQ:
                mTencent.ॱ(this, bundle,
                    getIUiListener());
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Every callback shows a long toast and then finishes, so the activity closes on the first
     * outcome it hears of.
     */
    public IUiListener getIUiListener() {
        if (mIUiListener == null) {
            mIUiListener = new IUiListener() {


                @Override
                public void onComplete(Object o) {
                    ToastUtils.toastLongMsg(ShareQQActivity.this, getString(R.string.sharesdk_toast_share_success));
                    finish();

                    Logger.d(TAG, "qq share onComplete.");
                }

                @Override
                public void onError(UiError uiError) {
                    ToastUtils.toastLongMsg(ShareQQActivity.this, getString(R.string.sharesdk_toast_share_failed));
                    finish();

                    Logger.d(TAG, "qq share onError.");
                }

                @Override
                public void onCancel() {
                    ToastUtils.toastLongMsg(ShareQQActivity.this, getString(R.string.sharesdk_toast_share_canceled));
                    finish();

                    Logger.d(TAG, "qq share onCancel.");
                }
            };
        }

        return mIUiListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i(TAG, "onActivityResult: " + requestCode + ", " + resultCode);
        SafeIntent safeIntent = new SafeIntent(data);
        super.onActivityResult(requestCode, resultCode, safeIntent);
        // QQ分享与QQ空间分享的请求码
        if (requestCode == 10103
            || requestCode == 10104) {
            // Any other request code gets only the superclass handling.
            Tencent.ˊ(requestCode, resultCode, safeIntent, getIUiListener());
            return;
        }
    }

    private void initTencent() {
        if (mTencent == null) {
            String qqAppID = ShareApi.getQQAppId();
            if (StringUtils.isEmpty(qqAppID)) {
                Logger.e(TAG, "initTencent qqAppID is null");
                return;
            }
            // The try-with-resources closes the StrictModeContext as soon as the Tencent instance
            // is created, even if that call throws.
            try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
                mTencent = Tencent.ˊ(qqAppID, this);
            }
        }
    }
}
