/*
 * Sign-out state that, on entry, clears the cached account and announces the sign-out on the event
 * bus when the old account had a uid. It then hands the machine straight back to AwaitState and
 * sets lastCode to 9008.
 */
package com.huawei.skytone.hms.hwid.data.update;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import org.greenrobot.eventbus.EventBus;

/**
 * 登出状态 此状态下不需要进行各种更新  等待登录事件
 *
 */
class SignOutState extends UpdateState {
    private static final String TAG = "SignOutState";

    static {
        Logger2.addTagItem(TAG, "HmsModule");
    }

    protected SignOutState() {
        super(TAG, 4);
    }

    @Override
    public void onEnter(StateContext context) {
        super.onEnter(context);
        updateDirect();
        // The machine moves on to AwaitState during entry; the code is set afterwards, so a
        // following reply reports 9008.
        context.setState(AccountStateMachine.AWAIT_STATE);
        setStateCode(context, 9008); // 登出
    }


    private void updateDirect() {
        final HwAccount oldAccount = HwAccountCache.getInstance().get();

        if (oldAccount == null) {
            return;  // 本地cache中没有账号
        }

        // Invalidation comes before the uid check, so an account without a uid is still removed,
        // just without the SIGN_OUT event.
        HwAccountCache.getInstance().invalidate();

        if (StringUtils3.isEmpty(oldAccount.getUid())) {  // 本地cache中没有登录
            return;
        }

        // The event carries the old account, read before invalidation.
        EventBus.getDefault().post(HwAccountEvent.SIGN_OUT.setHwAccount(oldAccount));
        Logger2.info(TAG, "updateDirect() send  signOut message");
    }
}
