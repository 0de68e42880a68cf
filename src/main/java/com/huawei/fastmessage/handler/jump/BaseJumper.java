package com.huawei.fastmessage.handler.jump;

import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.models.jump.JumpToMessage;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 跳转跳转器外部基类，在外部跳转器基础上封装了跳转前参数校验
 *
 * @param <T> 跳转参数
 */
public abstract class BaseJumper<T> implements Jumper {

    /**
     * Validation wrapper: parse, check the environment, then jump. Any false return lets
     * JumpHandler try the next jumper in its priority list.
     */
    private static final String TAG = "MSGSDK-BaseJumper";

    private final String jumpName;

    public BaseJumper(String jumpName) {
        this.jumpName = jumpName;
    }

    /**
     * 解析模型对象
     *
     * @param message 跳转消息
     * @param config  消息配置
     * @return T
     */
    protected abstract T parseModel(JumpToMessage message, MessageConfig config);

    /**
     * 跳转
     *
     * @param model  model
     * @param config 消息配置
     * @return 是否处理
     */
    protected abstract boolean doJump(T model, MessageConfig config);

    /**
     * 是否支持跳转(是否满足环境要求)
     *
     * @param model  model
     * @param config 消息配置
     * @return 判断结果
     */
    protected abstract boolean checkPrecondition(T model, MessageConfig config);

    public String getJumpName() {
        return this.jumpName;
    }

    @Override
    public final boolean jump(JumpToMessage jumpToMessage, MessageConfig config) {
        // A null model is the normal case when the message carries no target for this jumper, so
        // it is logged at debug level only.
        T model = parseModel(jumpToMessage, config);
        if (model == null) {
            // 跳转参数无效
            Logger2.debug(TAG, "Unable to jump to " + jumpName + ". Message model is null.");
            return false;
        }

        if (!checkPrecondition(model, config)) {
            Logger2.error(TAG, "Unable to jump to " + jumpName + ". Environment doesn't support.");
            // 不满足环境要求
            return false;
        }

        return doJump(model, config);
    }
}
