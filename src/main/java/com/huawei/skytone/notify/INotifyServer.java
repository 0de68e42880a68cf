package com.huawei.skytone.notify;

import com.huawei.skytone.framework.ability.persistance.Storable;

/**
 * 通知服务接口
 */
interface INotifyServer {
    /**
     * 显示通知.
     *
     * @param notify      通知定义对象
     * @param parameters  通知参数
     * @return 创建成功则返回true, 反之返回false;
     */
    boolean show(Notify notify, Storable parameters);

    /**
     * 取消通知.
     *
     * @param notifyId 需要取消的通知id.
     * @return true-取消成功
     */
    boolean cancel(int notifyId);
}
