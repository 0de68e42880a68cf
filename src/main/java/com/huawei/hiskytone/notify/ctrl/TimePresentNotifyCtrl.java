/*
 * Posts a "time gifted" notification for each incoming intent, giving each one its own sub id from
 * NotifySubIdCache so that several can coexist under base id 1002. The gifted amount comes from an
 * int extra and fills a plural title, and the content intent opens the target activity under the
 * combined base and sub id. A null intent, a user operation or a failed post all cancel every
 * recorded sub id and then clear them from the cache.
 */
package com.huawei.hiskytone.notify.ctrl;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.notify.BaseNotifyCtrl;
import com.huawei.hiskytone.base.service.notify.NotifyInfo;
import com.huawei.hiskytone.base.service.notify.bean.StringResBean;
import com.huawei.hiskytone.base.service.notify.cache.NotifySubIdCache;
import com.huawei.hiskytone.base.service.notify.constants.NotifyType;
import com.huawei.hiskytone.base.service.notify.exception.NotifyIDIllegalException;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIdMgr;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIntentUtils;
import com.huawei.hiskytone.base.service.notify.utils.NotifyLog;
import com.huawei.hiskytone.ui.WlanLeftTimeActivity;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;

import java.util.List;

/**
 * 赠送时长通知
 */
public class TimePresentNotifyCtrl extends BaseNotifyCtrl {

    private static final String TAG = "TimePresentNotifyCtrl";

    public TimePresentNotifyCtrl() {
        super(new NotifyInfo.Builder().setNotifyId(1002)
                  .setTargetClass(WlanLeftTimeActivity.class).build(),
                NotifyType.WLAN);
    }

    @Override
    public void handleNotifyIntent(SuperSafeIntent intent) {
        if (intent != null) {
            // A missing extra yields 0, and the notification is still shown with that quantity.
            int time = intent.getIntExtra("com.huawei.skytone.extra.NOTIFYOBJ", 0);
            // A fresh sub id is obtained on every call, so each present stays visible instead of
            // replacing the previous one.
            int committedId = NotifySubIdCache.getInstance().obtainSubId(getNotifyId());

            StringResBean beanResult =
                    new StringResBean(R.plurals.notify_timepresent_titlecontent, String.valueOf(time));
            beanResult.setQuantity(time);
            NotifyInfo.Builder builder = new NotifyInfo.Builder().setSubId(committedId)
                    .setContentTitle(beanResult)
                    .setContentText(R.string.notify_timepresent_contenttext)
                    .setContentIntent(NotifyIntentUtils.buildContentIntent(toNotifyId(committedId),
                            getNotifyInfo().getTargetClass(), null));
            updateNotifyInfo(builder);
            showNotify(false);
        } else {
            NotifyLog.info(TAG, "doCtrlNotifyMessage objMsg is null，cancelnotifyinfo.");
            cancelAllNotifyInfo();
        }
    }

    /**
     * Combines the base id with a sub id. If the combination is rejected, the error is logged and
     * 0 is returned.
     */
    private int toNotifyId(int subId) {
        int id = 0;
        try {
            id = NotifyIdMgr.buildNotifyId(getNotifyId(), subId);
        } catch (NotifyIDIllegalException e) {
            NotifyLog.error(TAG, e);
        }
        return id;
    }

    @Override
    public void handleOperateNotify(int type) {
        NotifyLog.info(TAG, "handleOperateNotify");
        // 取消该类型的通知栏通知信息
        cancelAllNotifyInfo();
    }

    @Override
    public void onNotifyFailed(int failedCode) {
        // 推送失败，取消通知栏通知信息
        cancelAllNotifyInfo();
    }

    /**
     * 取消通知栏该类型下的所有通知
     */
    @Override
    public void cancelAllNotifyInfo() {
        // Each recorded sub id is cancelled first, then the cache entry is cleared, so later
        // presents start with an empty record.
        List<Integer> allIds = NotifySubIdCache.getInstance().getAllSubIds(getNotifyId());
        NotifyLog.info(TAG, "cancelAllNotifyInfo allIds:" + allIds);
        for (Integer id : allIds) {
            cancelNotifyById(id);
        }
        NotifySubIdCache.getInstance().clearSubIds(getNotifyId());
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
