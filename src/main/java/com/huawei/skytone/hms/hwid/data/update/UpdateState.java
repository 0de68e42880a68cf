/*
 * Base for the account refresh states. fetchAccountCode runs a silent sign-in, writes the outcome
 * into the account cache, posts HMS_SILENT_UPDATE_SUCCESS on success and returns the sign-in
 * result code. The shared handleEvent acts on a sign-out notice only when the local login check
 * agrees; otherwise it answers with the last code. Subclasses report results by writing the
 * machine's lastCode with setStateCode, which buildResponse reads back. They switch states with
 * context.setState before calling delegateToState, so dispatch reaches the new state.
 */
package com.huawei.skytone.hms.hwid.data.update;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.state.StateContext;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.api.AccountApi;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号模块更新状态抽象
 *
 */
abstract class UpdateState extends State<StateEvent> {
    /**
     * 是否刷新中
     */
    private volatile boolean updating = false;

    /**
     * constructor.
     *
     * @param name  名字
     * @param id id
     */
    UpdateState(String name, int id) {
        super(name, id);
    }

    /**
     * 更新状态
     *
     * @return 结果码 0为刷新成功,其他为失败
     */
    int updateAccountCode() {
        return fetchAccountCode(false);
    }

    /**
     * @return 结果码  0为刷新成功,其他为失败
     */
    int fetchAccountCode(boolean fetch) {
        // The flag belongs to this state object, which the machine shares as a static constant,
        // and the finally block clears it even if the call throws.
        updating = true;
        try {
            final CodeValue<HwAccount> accountResult =
                    AccountApi.getInstance().silentSignIn()
                            .map(result -> updateAccountResult(fetch, result))
                            .get();
            // -100 stands for no result, the same code states use when nothing was refreshed.
            return accountResult == null ? -100 : accountResult.getCode();
        } finally {
            updating = false;
        }
    }

    private AsyncTasks.TaskResult<CodeValue<HwAccount>> updateAccountResult(boolean fetch,
            AsyncTasks.TaskResult<CodeValue<HwAccount>> result) {
        updateHwAccountCache(result, fetch);
        return result;
    }

    private boolean updateHwAccountCache(AsyncTasks.TaskResult<CodeValue<HwAccount>> silentSignInAsync, boolean fetch) {
        // A missing result, result body or account leaves the cache untouched and returns false,
        // even when the code is non-zero.
        if (silentSignInAsync == null) {
            return false;
        }
        final CodeValue<HwAccount> earlyInfoResult = CallResults.getResult2(silentSignInAsync, null);
        if (earlyInfoResult == null) {
            return false;
        }
        if (earlyInfoResult.getValue() == null) {
            return false;
        }
        int code = earlyInfoResult.getCode();
        if (code != 0) {
            Logger2.warn(getName(), "updateHwAccount fail, no update cache, accountCode :" + code);
            // On failure, the account already cached is passed back (not the new value), together
            // with the failing code and the fetch flag.
            HwAccountCache.getInstance()
                    .updateDirect2(HwAccountCache.getInstance().get(), fetch, code);
            return false;
        }

        final HwAccount hwAccount = earlyInfoResult.getValue();
        HwAccountCache.getInstance().updateDirect2(hwAccount, fetch, 0);
        // Posted only after the cache holds the new account, so listeners that read the cache see
        // it.
        EventBus.getDefault().post(HwAccountEvent.HMS_SILENT_UPDATE_SUCCESS.setHwAccount(hwAccount));
        return true;
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, StateEvent stateEvent, Bundle extraArgs) {
        // Applies in every state except id 4; a sign-out notice that arrives while the login check
        // still reports a signed-in account is ignored.
        if (stateEvent == StateEvent.RECEIVE_SIGN_OUT && getId() != 4) {  // 不处于登出态
            if (!Hive.INST.route(HmsService.class).isHwIDLogined()) {  // 防抖容错 本地判断并处理
                // The local sign-out and the 9008 code come before the state switch, so the reply
                // carries 9008.
                AccountApi.getInstance().signOut();
                setStateCode(context, 9008);
                Logger2.info(getName(), "handleEvent() Receive signOut, res");
                return transitionTo(context, AccountStateMachine.SIGN_OUT_STATE);
            }
            Logger2.info(getName(), "handleEvent() Receive signOut, But logined, no process");
        }
        Logger2.info(getName(), "handleEvent() Do not process stateEvent:" + stateEvent);
        // Answers with lastCode as it stands; no state or code changes.
        return buildResponse(context);
    }

    /**
     * 分发
     *
     * @param context   上下文
     * @param event     事件
     * @param extraArgs 扩展参数
     * @return 应答
     */
    protected Bundle delegateToState(StateContext context, StateEvent event, Bundle extraArgs) {
        // Dispatch goes to the machine's current state rather than to this object, so callers must
        // set the new state first.
        State<StateEvent> state = context.getMachine().getState();
        return state.handleEvent(context, event, extraArgs);
    }


    /**
     * 是否更新中
     *
     * @return {@code true} if is updating, otherwise {@code false}
     */
    public boolean isUpdating() {
        return updating;
    }

    /**
     * 构造响应
     *
     * @param context 上下文
     * @return 使用最后一次的更新返回码
     */
    protected Bundle buildResponse(StateContext context) {
        final AccountStateMachine machine = ClassCastUtils.cast(context.getMachine(), AccountStateMachine.class);
        final Bundle bundle = new Bundle();
        // When the cast yields null, the reply falls back to -100.
        bundle.putInt("rsp_code", machine != null ? machine.getLastCode() : -100);
        return bundle;
    }

    /**
     * 设置答复码
     *
     * @param context  上下文
     * @param respCode 返回
     */
    protected void setStateCode(StateContext context, int respCode) {
        final AccountStateMachine machine = ClassCastUtils.cast(context.getMachine(), AccountStateMachine.class);
        // Without an AccountStateMachine, the code is dropped and nothing is recorded.
        if (machine != null) {
            machine.setLastCode(respCode);
        }
    }

    /**
     * 转移至新状态
     *
     * @param context  上下文
     * @param newState 新状态
     * @return 应答包
     */
    protected Bundle transitionTo(StateContext context, State newState) {
        context.setState(newState);
        // Callers that need a specific code in the reply set it before calling this.
        return buildResponse(context);
    }
}
