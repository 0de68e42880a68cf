/*
 * Shares an entity as plain text: buildText joins its non-empty title, content and URL with line
 * breaks, shareText puts that text in an ACTION_SEND intent shown through the system chooser, and
 * share logs the resulting code and passes it to the listener. shareType and context are inherited
 * from BaseShareHandler.
 */
package com.huawei.skytone.share.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.hiskytone.model.share.ShareConfiguration;
import com.huawei.hiskytone.model.share.ShareEntity;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ActivityUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.share.interfaces.OnShareListener;

/**
 * 文本分享处理器：把标题、内容和链接拼成一段文本，经系统分享发出
 */
public class SimpleShareHandler extends BaseShareHandler {
    private static final String TAG = "SimpleShareHandler";

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param shareType 分享渠道
     */
    public SimpleShareHandler(Context context, int shareType) {
        super(context, shareType);
    }

    @Override
    protected void share(ShareEntity content, OnShareListener onShareListener, ShareConfiguration configuration) {
        int resultCode = shareText(shareType, buildText(content));
        Logger.info(TAG, "share: shareType: " + shareType + ", resultCode: " + resultCode);
        // A null listener is allowed; the result is then only logged.
        if (onShareListener != null) {
            onShareListener.onShareResult(shareType, resultCode);
        }
    }

    /**
     * 发出文本分享
     *
     * @param whichItem 分享渠道
     * @param txt 分享文本
     * @return 分享结果码，0为成功
     */
    protected int shareText(int whichItem, String txt) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_TEXT, txt);
        send.setType("text/plain");
        Intent chooser = Intent.createChooser(send, null);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so a service or application context gets the flag.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // 0 means the chooser could be started and RESULT_FAILED means it could not; neither says
        // whether the user went on to share.
        return ActivityUtils.startActivitySafely(context, chooser) ? 0 : RESULT_FAILED;
    }

    private static String buildText(ShareEntity content) {
        StringBuilder text = new StringBuilder();
        // Example: title A, empty content and URL U give A, a line break, then U; when all three
        // parts are empty the result is an empty string.
        for (String part : new String[] {content.getTitle(), content.getContent(), content.getUrl()}) {
            if (StringUtils.isEmpty7(part)) {
                continue;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
        return text.toString();
    }
}
