/*
 * Defines the jump sequence that each typed jumper reuses. jump checks the raw message, asks the
 * subclass to parse it into a model, rejects a null model or context, asks canJump, and only then
 * calls doJump. Each early exit returns a failed JumpResult typed by JumpUtil.getJumpType(this)
 * rather than null.
 */
package com.huawei.aps.router.jumper;

import android.content.Context;
import androidx.annotation.NonNull;
import com.huawei.aps.router.utils.JumpUtil;
import com.huawei.hms.network.networkkit.api.JumpResult;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TypedJumper;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hms.network.networkkit.api.ServiceChecker;

public abstract class BaseJumper<T> implements TypedJumper {
    private static final String LOG_TAG = "BaseJumper";

    /**
     * Package-private, so only jumpers in this package can extend it.
     */
    BaseJumper() {
    }

    /**
     * 执行跳转并返回结果
     *
     * @param message 待解析的json字符串
     * @param context 上下文
     * @param service 跳转服务
     */
    @NonNull
    @Override
    public JumpResult jump(final String message, final Context context,
                                       @NonNull final ServiceChecker service, final String referrer) {
        if (StringUtils3.isEmpty(message)) {
            Logger2.warn(LOG_TAG, "jump: message is empty");
            return new JumpResult(JumpUtil.getJumpType(this), false);
        }

        // A null model from parseModel is treated like a bad message, so subclasses can signal a
        // parse failure by returning null.
        T model = parseModel(message);
        if (model == null || context == null) {
            Logger2.warn(LOG_TAG, "jump: model or context is null");
            return new JumpResult(JumpUtil.getJumpType(this), false);
        }

        if (!canJump(model, context, service)) {
            Logger2.warn(LOG_TAG, "Unable to jump " + JumpUtil.getJumpType(this));
            return new JumpResult(JumpUtil.getJumpType(this), false);
        }

        // doJump must return a non-null result, because the log line below reads from it.
        JumpResult jumpResult = doJump(model, context, service, referrer);
        Logger2.debug(LOG_TAG, "jump: jumpType: " + jumpResult.getJumpType() +
                " jump res: " + jumpResult.isSuccess());
        return jumpResult;
    }

    protected abstract T parseModel(final String message);

    protected abstract JumpResult doJump(final T model, final Context context,
                                            final ServiceChecker service, String referrer);

    protected abstract boolean canJump(@NonNull final T model, @NonNull final Context context,
                                       ServiceChecker service);

}
