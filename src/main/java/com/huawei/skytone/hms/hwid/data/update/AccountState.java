/*
 * Base state for the account state machine. On a sign-out event, handleEvent moves every state
 * except id 4 to SIGN_OUT_STATE, but only when HwIDUtils reports no account login. Otherwise it
 * answers with a Bundle holding the machine's last result code. Subclasses refresh the account
 * through updateAccount, which blocks on a silent sign-in promise. When that sign-in gives a zero
 * code and a non-null account, it saves the account to HwAccountCache and posts an EventBus event
 * before returning the code.
 */
package com.huawei.skytone.hms.hwid.data.update;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.concurrent.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.state.StateContext;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.hms.hwid.api.AccountApi;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.hms.hwid.util.HwIDUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户状态基类,其它State都继承于它
 * 1. 处理转发，侦听登录退出的Msg
 */
public abstract class AccountState extends State<StateEvent> {
    /**
     * True only while updateAccount runs, and reset in finally so an exception cannot leave it
     * set; volatile so other threads see the change.
     */
    private volatile boolean updating = false;

    AccountState(String name, int id) {
        super(name, id);
    }

    @Override
    public Bundle handleEvent(@NonNull final StateContext stateContext, final StateEvent stateEvent, final Bundle bundle) {
        // 用户退出，全部进入登出状态
        if (stateEvent == StateEvent.RECEIVE_SIGN_OUT && getId() != 4) {
            if (!HwIDUtils.hasHwAccountLogin()) {
                // 未登录，调用signOut接口
                AccountApi.getInstance().signOut();
                // The code is stored before the transition so the Bundle built by switchState
                // carries it as rsp_code.
                setResultCode(stateContext, 9008);
                Logger.info(getName(), "handleEvent() Receive signOut, res");
                return switchState(stateContext, AccountStateMachine.SIGN_OUT_STATE);
            } else {
                Logger.info(getName(), "handleEvent() Receive signOut, But logined, no process");
            }
        }
        Logger.info(getName(), "handleEvent() Do not process stateEvent:" + stateEvent);
        return buildResponse(stateContext);
    }

    /**
     * 保存结果码
     *
     * @param stateContext 状态机上下文
     * @param code         结果码
     */
    protected void setResultCode(final StateContext stateContext, final int code) {
        final AccountStateMachine stateMachine = ClassCastUtils.cast(stateContext.getStateMachine(), AccountStateMachine.class);
        if (stateMachine != null) {
            stateMachine.setLastCode(code);
        }
    }

    /**
     * 转发状态事件给当前状态
     *
     * @param stateContext 状态机上下文
     * @param stateEvent   状态事件类型
     * @param bundle       携带的对象
     * @return 状态处理结果
     */
    protected Bundle forwardEvent(final StateContext stateContext, final StateEvent stateEvent, final Bundle bundle) {
        // Dispatches to whatever state the machine holds now, so after a transition the event
        // reaches the new state rather than this one.
        return stateContext.getStateMachine().getCurrentState().handleEvent(stateContext, stateEvent, bundle);
    }

    /**
     * 切换为指定状态
     *
     * @param stateContext 状态机上下文
     * @param state        目标状态
     * @return 状态处理结果
     */
    protected Bundle switchState(final StateContext stateContext, final State state) {
        stateContext.transitionTo(state);
        return buildResponse(stateContext);
    }

    /**
     * 构造默认返回结果
     *
     * @param stateContext 状态机上下文
     * @return 状态处理结果
     */
    protected Bundle buildResponse(final StateContext stateContext) {
        final AccountStateMachine stateMachine = ClassCastUtils.cast(stateContext.getStateMachine(), AccountStateMachine.class);
        Bundle bundle = new Bundle();
        // When the cast yields null there is no stored code, so -100 is reported instead.
        bundle.putInt("rsp_code", stateMachine != null ? stateMachine.getLastCode() : -100);
        return bundle;
    }

    /**
     * 静默更新当前华为账号
     *
     * @return 更新结果
     */
    int updateAccountCache(boolean bForce) {
        // bForce becomes needUpdate, and updateLoged is false, so saveAccount is called with its
        // refresh flag off.
        return updateAccount(bForce, false);
    }

    /**
     * 更新华为帐号信息
     *
     * @param needUpdate  是否要更新HwAccount
     * @param updateLoged 更新后是否需要刷新当前登录帐号
     * @return 更新结果
     */
    int updateAccount(boolean needUpdate, boolean updateLoged) {
        updating = true;
        try {
            // get() blocks the caller until silent sign-in finishes; the then callback caches
            // first and passes the result through unchanged, so the returned code is the sign-in
            // code even when caching was skipped.
            final CommonResult<HwAccount> common = AccountApi.getInstance().silentSignIn(needUpdate)
                    .then(result -> {
                        cacheUpdatedAccount(result, updateLoged);
                        return result;
                    }).get();
            if (common == null) {
                // Same -100 value that buildResponse uses when it has no state machine.
                return -100;
            }
            int code = common.getCode();
            return code;
        } finally {
            updating = false;
        }
    }

    /**
     * Returns true only when the result, its account and a zero code are all present; any other
     * case touches neither the cache nor EventBus, and updateAccount ignores the boolean.
     */
    private <T extends CommonResult<HwAccount>> boolean cacheUpdatedAccount(
            final Promise.Result<T> accountResult, boolean bForceRefresh) {
        if (accountResult == null) {
            return false;
        }
        final CommonResult<HwAccount> result = PromiseUtils.getResult(accountResult, null);
        if (result == null) {
            return false;
        }
        HwAccount updatedHwAccount = result.getValue();
        if (updatedHwAccount == null) {
            return false;
        }
        int accountCode = result.getCode();
        if (accountCode != 0) {
            Logger.warn(getName(), "updateHwAccount fail, no update cache, accountCode :" + accountCode);
            return false;
        }

        HwAccountCache.getInstance().saveAccount(updatedHwAccount, bForceRefresh);
        // Posted only after saveAccount returns, carrying the same account object that was saved.
        EventBus.getDefault().post(HwAccountEvent.HMS_SILENT_UPDATE_SUCCESS.setHwAccount(updatedHwAccount));
        return true;
    }
}
