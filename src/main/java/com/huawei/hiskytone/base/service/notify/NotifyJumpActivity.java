/*
 * Activity that receives notification clicks, dispatches them and then finishes at once. Intents
 * from both onCreate and onNewIntentHook go through handleIntent. handleIntent tries three
 * handlers in order: the engine's adapter, the built-in operate-button path keyed by a notify id
 * in the intent, then opening the launch page. The operate-button path first broadcasts the click
 * through SendNotifyCtrlMsgMgr. It then jumps to the activity class stored as a serializable
 * extra.
 */
package com.huawei.hiskytone.base.service.notify;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hicloud.base.secure.SuperSafeIntent;
import com.huawei.hiskytone.base.service.notify.interfaces.NotifyAdpater;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIdMgr;
import com.huawei.hiskytone.base.service.notify.utils.NotifyLog;
import com.huawei.hiskytone.base.service.notify.utils.NotifyUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.SysUtils;

import java.io.Serializable;

public class NotifyJumpActivity extends BaseActivity {
    private static final String TAG = "NotifyJumpActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NotifyLog.i(TAG, "onCreate...");
        this.handleIntent(getIntent());
        NotifyLog.i(TAG, "onCreate.");
    }

    @Override
    public void onNewIntentHook(Intent intent) {
        super.onNewIntentHook(intent);
        this.handleIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotifyLog.i(TAG, "onDestroy.");
    }

    private void handleIntent(Intent intent) {
        // For an unsupported user no handler runs, and the activity just finishes.
        if (!SysUtils.isCurrentUserSupported()) {
            NotifyLog.w(TAG, "application does not support current user.");
            this.finish();
            return;
        }

        // The adapter gets the first chance, so it can take over intents before the built-in
        // operate-button handling.
        if (handleAdapterIntent(intent)) {
            // handled by the adapter
        } else if (doOperateBtnIntent(intent)) {
            NotifyLog.i(TAG, "handleIntent doNotifyJumpIntent success.");

        } else {
            // Fallback when neither handler claims the intent, including a null intent.
            NotifyUtils.openLaunchPage(NotifyJumpActivity.this, NotifyEngine.getInstance().getNotifyAdapter());
        }
        // the intent is always dropped once it has been handled
        setIntent(null);
        finish();
    }

    private boolean handleAdapterIntent(Intent intent) {
        boolean bRet = false;
        NotifyAdpater adapter = NotifyEngine.getInstance().getNotifyAdapter();
        if (adapter != null) {
            bRet = adapter.handleIntent(this, intent);
        } else {
            NotifyLog.i(TAG, "handleAdpaterIntent NotifyAdpater is null.");
        }

        return bRet;
    }

    private boolean doOperateBtnIntent(Intent intent) {
        boolean bRet = false;
        if (intent == null) {
            NotifyLog.w(TAG, "doOperateBtnIntent intent is null.");
        } else {
            SuperSafeIntent ssIntent = new SuperSafeIntent(intent);
            // Integer.MIN_VALUE is the value this code treats as carrying no notify id.
            int notifyId = NotifyIdMgr.getNotifyId(ssIntent);
            NotifyLog.i(TAG, "doOperateBtnIntent notifyId:" + notifyId);
            if (notifyId == Integer.MIN_VALUE) {
                // not a click on a built-in notification
            } else {
                bRet = performNotifyOperateJump(notifyId, ssIntent);
            }
        }
        return bRet;
    }

    private boolean performNotifyOperateJump(int notifyId, SuperSafeIntent ssIntent) {
        boolean bRet = false;

        // 1. broadcast that the operate button was clicked
        NotifyLog.i(TAG, "performNotifyOperateJump sendOperateBtnBroadCast:" + notifyId);
        // The broadcast goes out before the jump, even when no jump class turns out to be present.
        SendNotifyCtrlMsgMgr.sendOperateBroadcast(notifyId);

        // 2. then jump to the target activity
        Serializable jumpActStr = ssIntent.getSerializableExtra("com.huawei.skytone.extra.JUMPACTIVITY");
        if (jumpActStr == null) {
            NotifyLog.i(TAG, "performNotifyOperateJump jumpActivityClass is null");
            return bRet;
        }

        // The cast fails for an extra that is serializable but not a Class. That case is logged
        // and returns false, which makes handleIntent open the launch page.
        try {
            bRet = NotifyUtils.jumpToActivity(this,
                    (Class) jumpActStr, notifyId, ssIntent, NotifyEngine.getInstance().getNotifyAdapter());
            NotifyLog.i(TAG, "performNotifyOperateJump jumpActivityClass Class<?>\uff1a"
                    + jumpActStr + "|isSuccess:" + bRet);
            // Returns true whatever jumpToActivity reported; its result is only logged.
            return true;
        } catch (ClassCastException e) {
            bRet = false;
            NotifyLog.w(TAG, "performNotifyOperateJump ClassCastException.");
        }
        return bRet;
    }
}
