/*
 * Handles action type 1 by opening a jump target described in the action's message. If the parsed
 * JumpToMessage names an H5, native app or quick app target, jumpers are tried in priority order
 * (the message's own list, else the config's) until one succeeds. Otherwise it falls back to an
 * action-based jump, which needs a non-zero action and a param. After a successful jump, the
 * config's jump interceptor, if any, receives the message.
 */
package com.huawei.fastmessage.handler.jump;

import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.handler.BaseHandler;
import com.huawei.fastmessage.handler.jump.jumper.ActionJumper;
import com.huawei.fastmessage.handler.jump.jumper.H5Jumper;
import com.huawei.fastmessage.handler.jump.jumper.NativeAppJumper;
import com.huawei.fastmessage.handler.jump.jumper.QuickAppJumper;
import com.huawei.fastmessage.models.CardMessage;
import com.huawei.fastmessage.models.jump.JumpToMessage;
import com.huawei.fastviewsdk.R;
import com.huawei.hms.network.networkkit.api.JumpMessageHandler;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.List;
import java.util.Objects;

public class JumpHandler extends BaseHandler<JumpToMessage> {

    private static final String TAG = "MSGSDK-JumpHandler";

    /**
     * Each jumper is created once per handler and reused for every message.
     */
    private final ActionJumper actionJumper = new ActionJumper();
    private final NativeAppJumper nativeAppJumper = new NativeAppJumper();
    private final QuickAppJumper quickAppJumper = new QuickAppJumper();
    private final H5Jumper webUrlJumper = new H5Jumper();

    public JumpHandler() {
        // Type 1 is the dispatcher's key for this handler.
        super(1);
    }

    /**
     * 获取跳转引擎优先级，消息优先级高于配置优先级。若消息中不存在priority字段，则使用SDK配置中的priority字段
     *
     * @param message message
     * @param config  config
     * @return 优先级列表
     */
    private List<String> resolvePriority(JumpToMessage message, MessageConfig config) {
        List<String> jumpPriority = message.getPriority();
        // An empty list in the message counts as absent. For example, a message with [] falls back
        // to the config's priority list.
        if (Objects.isNull(jumpPriority) || jumpPriority.isEmpty()) {
            jumpPriority = config.getJumpPriority();
        }
        return jumpPriority;
    }

    /**
     * 从跳转引擎列表中找到可用的跳转引擎进行跳转。
     *
     * @param message     message
     * @param config      config
     * @param jumperPitch 跳转引擎path
     * @return 跳转结果
     */
    private boolean jumpByType(JumpToMessage message, MessageConfig config, String jumperPitch) {
        // Names are matched exactly and case-sensitively. Any other name, such as "action", logs
        // an error and returns false, so the priority loop moves on; actionJumper cannot be
        // reached this way.
        switch (jumperPitch) {
            case "quickApp":
                return quickAppJumper.jump(message, config);
            case "nativeApp":
                return nativeAppJumper.jump(message, config);
            case "webURL":
                return webUrlJumper.jump(message, config);
            default:
                Logger2.error(TAG, "Failed to jump by type! Not supported jump type: " + jumperPitch);
                return false;
        }
    }

    // 根据action字段跳转
    private boolean jumpByAction(JumpToMessage message, MessageConfig config) {
        return actionJumper.jump(message, config);
    }

    /**
     * 根据优先级进行跳转。消息优先级高于配置优先级。若消息中不存在priority字段，则使用SDK配置中的priority字段
     *
     * @param message message
     * @param config  config
     * @return 跳转结果
     */
    private boolean jumpByPriority(JumpToMessage message, MessageConfig config) {
        // The first jumper that succeeds ends the loop. For example, with ["quickApp","webURL"],
        // webURL is tried only if the quick app jump fails.
        for (String type : resolvePriority(message, config)) {
            if (jumpByType(message, config, type)) {
                Logger2.info(TAG, "Jump success by type: " + type);
                return true;
            }

            Logger2.debug(TAG, "Unable to jump to " + type);
        }

        // The toast appears only when no listed jumper succeeded, including when the list is
        // empty.
        ToastUtils.showToast(R.string.card_jump_failed_new);
        // 所有跳转引擎均失败
        Logger2.error(TAG, "Failed to jump by type! No valid jumper found.");
        return false;
    }

    /**
     * 跳转成功后回调
     *
     * @param message message
     * @param config  config
     */
    private void notifyCallback(JumpToMessage message, MessageConfig config) {
        // Called only after a successful jump, from both the priority path and the action path.
        JumpMessageHandler jumpMessageHandler =  config.getJumpInterceptor();
        if(jumpMessageHandler != null) {
            jumpMessageHandler.handle(message);
        }
    }
    @Override
    protected JumpToMessage parseModel(CardMessage.Action action) {
        Logger2.debug(TAG, "getModel: " + action);
        Logger2.debug(TAG, "getModel: " + action.getMessage());
        // The action's message is parsed as one JSON object. A null result stops
        // BaseHandler.handle before execute runs.
        JumpToMessage message = JsonUtils.fromJson(action.getMessage(),JumpToMessage.class);
        return message;
    }

    @Override
    protected void execute(JumpToMessage message, MessageConfig config) {
        boolean priorityValid = true;
        // The priority path is taken if any one of the three targets is present. The names in the
        // priority list do not have to match the target that is present.
        if(Objects.isNull(message.getH5Message()) && Objects.isNull(message.getNativeApp())
            && message.getQuickApp() == null){
            priorityValid = false;
        }
        if(priorityValid){
            // 跳转引擎优先级
            Logger2.info(TAG, "Start to jump by Type priority.");
            if (jumpByPriority(message, config)) {
                Logger2.info(TAG,"jump success, do AfterHandle");
                notifyCallback(message, config);
            }
        }else{
            boolean actionValid = true;
            // The null check comes before the == 0 comparison so a null action is never unboxed. A
            // null or zero action, or a missing param, means nothing can be jumped to.
            if(Objects.isNull(message.getAction()) || message.getAction() == 0 ||
                Objects.isNull(message.getParam())) {
                actionValid = false;
            }
            if (actionValid) {
                Logger2.info(TAG, "Start to jump by action: " + message.getAction());
                if (jumpByAction(message, config)) {
                    Logger2.info(TAG,"jump success, do AfterHandle");
                    notifyCallback(message, config);
                }
            } else {
                // 无效跳转
                Logger2.error(TAG, "Failed to handle jump message. Unable to jump!");
            }
        }
    }

    @Override
    protected boolean validate(JumpToMessage message, MessageConfig config) {
        // Always true, so every non-null parsed message reaches execute, where the real checks are
        // made.
        return true;
    }
}
