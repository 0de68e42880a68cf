/*
 * Handles operations-panel notification pushes off the caller's thread: handle() queues
 * handleMsg() on the global executor and returns at once. handleMsg() parses the JSON body. It
 * then either switches VSim activation from the deeplink's configx parameter, or forwards title,
 * picture URL, content, deeplink and a fresh notice id to the UI or VSim push routable, chosen by
 * rule.isFromUi(). Unlike the other handlers, it adds no flags and does not check the rule before
 * routing.
 */
package com.huawei.skytone.push.msghandler;

import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.router.factory.RoutableManager;
import com.huawei.skytone.framework.secure.SafeUri;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushRoutable;
import com.huawei.skytone.push.uiroutable.UiPushRoutable;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理运营面板消息入口
 *
 */
public class PushBusinessMsgHandler implements PushMsgHandler {
    @Override
    public void handle(String msgBody, PushRule rule) {
        Logger.info("PushBusinessMsgHandler", "handle notify push message.");
        // The runnable captures msgBody and rule, so both are read later on an executor thread.
        GlobalExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                handleMsg(msgBody, rule);
            }
        });
    }

    /**
     * push消息处理
     *
     * @param msgBody 消息体
     * @param rule 处理规则
     */
    private void handleMsg(String msgBody, PushRule rule) {
        // Empty bodies end here, before any parsing or id generation.
        if (StringUtils.isEmpty(msgBody)) {
            Logger.info("PushBusinessMsgHandler", "handleMsg msgbody is empty");
            return;
        }
        try {
            // A random UUID with its dashes removed, 32 hex characters, identifies this notice.
            String noticeId = UUID.randomUUID().toString().replace("-", "");
            JSONObject jsonObject = new JSONObject(msgBody);
            // optString yields an empty string for a missing key, so absent fields pass through as
            // empty values rather than failing.
            String title = jsonObject.optString("title");
            String activityPicUrl = jsonObject.optString("activityPicUrl");
            String content = jsonObject.optString("content");
            String deeplink = jsonObject.optString("deeplink");
            String deeplinkConfigx = SafeUri.parse(deeplink).getQueryParameter("configx");
            // 若deeplink包含configx字段，只设置激活状态后返回
            if (!StringUtils.isEmpty(deeplinkConfigx)) {
                // Any non-empty configx other than exactly "0" activates: configx=0 gives false,
                // while configx=1 or configx=yes gives true.
                RoutableManager.getInstance().getRoutable(VSimPushRoutable.class).setVSimActivate(!"0".equals(deeplinkConfigx));
                Logger.buildHeader("PushBusinessMsgHandler", "deeplink has configx ,return process");
                return;
            }
            boolean isFromUI = rule.isFromUi();
            if(isFromUI){
                RoutableManager.getInstance().getRoutable(UiPushRoutable.class).
                        handleNotifyMsg(title,activityPicUrl,content,deeplink,noticeId,rule);
            }else{
                RoutableManager.getInstance().getRoutable(VSimPushRoutable.class).
                        handleNotifyMsg(title,activityPicUrl,content,deeplink,noticeId,rule);
            }
            Logger.buildHeader("PushBusinessMsgHandler", "isFromUI: " + isFromUI +
                    " title: " + title +
                    " |activityPicUrl: " + activityPicUrl +
                    " |content: " + content +
                    " |deeplink: " + deeplink);

        } catch (JSONException e) {
            Logger.error("PushBusinessMsgHandler", "handleMsg err ");
            Logger.buildHeader("PushBusinessMsgHandler","Details: " + e.getMessage());
        }
    }
}
