/*
 * Handles taps on notifications, tried in a fixed order, and finishes after each attempt. First
 * the NotifyManager jump handler may claim the intent. If it does not, a notify id found in the
 * intent is broadcast through NotifyOperate, optionally followed by a jump to an activity class
 * carried in the intent. If neither applies, the default jump is used. The same path runs from
 * onCreate for a new instance and from onNewIntent for a reused one.
 */
package com.huawei.skytone.notify.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.skytone.notify.NotifyManager;
import com.huawei.skytone.notify.NotifyOperate;
import com.huawei.skytone.notify.jump.NotifyJumpHandler;
import com.huawei.skytone.notify.util.NotifyIntentUtil;
import com.huawei.skytone.notify.util.NotifyJumpUtil;
import com.huawei.skytone.notify.util.NotifyLog;

import java.io.Serializable;

/**
 * 本类主要用来接受通知栏消息的点击事件，并且在这里进行跳转操作。
 */
public class NotifyJumpActivity extends Activity {
    
    /**
     * 处理跳转的逻辑。
     */
    private void handleIntent(Intent intent) {
        // 当前用户不支持时直接结束
        if (!CommonUtils.isSupportCurrentUser()) {
            // An unsupported user finishes at once, skipping every jump and the setIntent(null)
            // cleanup.
            NotifyLog.e("NotifyJumpActivity", "application does not support current user.");
            finish();
            return;
        }
        // 自定义业务逻辑处理上，如果返回true，代表处理成功。
        if (tryCustomJump(intent)) {
            // 处理成功后，就没有业务逻辑需要处理了。
            setIntent(null);
            finish();
            return;
        }
        if (doOperateBtnJump(intent)) {
            NotifyLog.i("NotifyJumpActivity", "handleIntent doNotifyJumpIntent success.");
            setIntent(null);
            finish();
            return;
        }
        // 进入默认跳转操作。
        NotifyJumpUtil.jumpToDefault((Context) this);
        setIntent(null);
        finish();
    }

    /**
     * 获取handler的方式，尝试处理跳转。
     */
    private boolean tryCustomJump(Intent intent) {
        // A null handler counts as not handled, so control falls through to the notify-id path.
        NotifyJumpHandler handler = NotifyManager.getInstance().getJumpHandler();
        if (handler == null) {
            return false;
        }
        return handler.handleJump(this, intent);
    }
    
    /**
     * Intent里获取notifyID，通过跳转的广播，发送事件到接受的地方。
     * @param intent 广播信息
     * @return 返回true表示处理成功。
     */
    private boolean doOperateBtnJump(Intent intent) {
        boolean result = false;
        if (intent == null) {
            NotifyLog.e("NotifyJumpActivity", "doOperateBtnIntent intent is null.");
            return result;
        }
        int notifyID = NotifyIntentUtil.getNotifyId(intent);
        NotifyLog.i("NotifyJumpActivity", "doOperateBtnIntent notifyId:" + notifyID);
        // Integer.MIN_VALUE is taken as "no notify id", which leaves result false and leads to the
        // default jump.
        if (notifyID != Integer.MIN_VALUE) {
            NotifyLog.i("NotifyJumpActivity",
            		"performNotifyOperateJump sendOperateBtnBroadCast:" + notifyID);
            // The broadcast goes out before the jump class is checked. If the extra is not a
            // Class, the broadcast has already been sent and the method still returns false, so
            // the default jump follows as well.
            NotifyOperate.sendOperateBroadcast(notifyID);
            Serializable serializable =
                intent.getSerializableExtra("com.huawei.skytone.extra.JUMPACTIVITY");
            if (!(serializable instanceof Class)) {
                NotifyLog.i("NotifyJumpActivity",
                	"performNotifyOperateJump jumpActivityClass is not Class<?>");
                return result;
            }
            // Intent中提供了跳转Activity,则根据notifyID和跳转的Activity,构造Intent
            boolean isSuccess =
                NotifyJumpUtil.jumpToActivity(this, (Class<?>)serializable,
                        notifyID, intent);
            NotifyLog.i("NotifyJumpActivity",
                "performNotifyOperateJump jumpActivityClass Class<?>\uff1a"
                    + serializable + "|isSuccess:" + isSuccess);
            // Returns true even when isSuccess is false, so a failed jumpToActivity does not fall
            // back to the default jump.
            result = true;
        }
        return result;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotifyLog.i("NotifyJumpActivity", "onCreate...");
        handleIntent(getIntent());
        NotifyLog.i("NotifyJumpActivity", "onCreate.");
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotifyLog.i("NotifyJumpActivity", "onDestroy.");
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored before handleIntent so getIntent matches the tap being handled,
        // and handleIntent then clears it again.
        setIntent(intent);
        handleIntent(intent);
    }
}
