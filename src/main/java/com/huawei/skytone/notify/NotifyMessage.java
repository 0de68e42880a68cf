package com.huawei.skytone.notify;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.secure.SafeIntent;

/**
 * 通知相关消息
 */
@Keep
public abstract class NotifyMessage implements StorableItem {

    /**
     * 消息创建时间
     */
    private long createTime;

    /**
     * 创建notifyMessage时 isSoundVibrateLight的默认值为true
     */
    private boolean isSoundVibrateLight = true;

    /**
     * 获取消息创建时间
     *
     * @return 消息创建时间
     */
    public long getCreateTime() {
        // Zero until setCreateTime is called; nothing in this class sets it on construction.
        return createTime;
    }

    /**
     * 获取状态 判断是否发声
     *
     * @return 是否发声
     */
    public boolean getIsSoundVibrateLight() {
        // Defaults to true, so a message alerts with sound, vibration and light unless this is
        // cleared.
        return isSoundVibrateLight;
    }

    /**
     * 设置消息创建时间
     *
     * @param createTime 消息创建时间
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 设置状态 判断是否发声
     *
     * @param isSoundVibrateLight 是否发声
     */
    public void setIsSoundVibrateLight(boolean isSoundVibrateLight) {
        this.isSoundVibrateLight = isSoundVibrateLight;
    }

    /**
     * 将消息转化成Intent
     *
     * @return Intent对象
     */
    public abstract SafeIntent toIntent();
}
