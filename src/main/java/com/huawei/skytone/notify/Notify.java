package com.huawei.skytone.notify;

import com.huawei.skytone.framework.ability.persistance.Storable;

/**
 * 通知抽象定义.
 *
 * <p>该类中定义了通知统一的实现方式，对外提供了一些基本接口</p>
 *
 *
 */
public abstract class Notify<T, U, V extends Storable> {
    /**
     * 动作类型定义.
     *
     *
     */
    public interface Type {
    }

    private final int id;
    private final int type;
    /**
     * Volatile, so a change made on one thread is seen by other threads.
     */
    private volatile boolean dismissed;

    /**
     * 创建对象实例.
     *
     * @param id   通知id
     * @param type 通知类型
     */
    protected Notify(int id, int type) {
        this.id = id;
        this.type = type;
    }

    /**
     * 获取通知类型.
     *
     * @return 获取通知类型.
     */
    public int getType2() {
        return type;
    }

    /**
     * 获取通知id.
     *
     * @return 获取通知id.
     */
    public int getId2() {
        return id;
    }

    /**
     * 设置是否要消除通知.
     *
     * @param dismissed true-消除通知, false-不消除
     */
    protected void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    /**
     * 处理动作.
     *
     * @param type 处理类型
     * @param recommendation 通知参数
     */
    protected abstract void onAction2(int type, V recommendation);

    /**
     * 将存储的数据还原为自身消息.
     *
     * @param data 存储的数据
     */
    protected abstract void restore(V data);


    /**
     * 取消自身消息.
     */
    public abstract void dismiss2();

    /**
     * 实例化通知参数对象.
     *
     * @param id 存储的通知参数数据
     * @return 通知参数对象
     */
    protected abstract V parseStorable(String id);

    /**
     * 获取数据类型.
     *
     * @return 需要跟通知关联的数据类型
     */
    public abstract Class<T> getDataClass();
}
