package com.huawei.skytone.notify.notification;

import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.NotificationHelper;
import com.huawei.hms.network.networkkit.api.ResultEvent;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.notify.services.NotifyWindowService;

/**
 * 通知窗口(弹窗或view)
 */
public abstract class NotifyWindow<T, V extends StorableItem> {

    private final int id;
    private String tag;
    private boolean dismissable = true;
    private volatile boolean shown;
    private long showTime;

    V data;

    NotifyWindow(int id) {
        this.id = id;
    }

    /**
     * 通过通知ID关闭弹窗或者通知UI
     */
    public void dismiss() {
        // dismiss and show first check the calling process, then route the call to the window
        // service.
        ImplUtils.checkUiProcess("dismiss id:" + id);
        Hive.INST.route(NotifyWindowService.class, false).dismiss(id);
    }

    /**
     * 获取通知事件发生的时间
     *
     * @return 时间，单位毫秒
     */
    public long getShowTime() {
        return showTime;
    }
    /**
     * 得到自定义数据
     *
     * @return data
     */
    public V getData() {
        return data;
    }


    /**
     * 获取通知ID
     *
     * @return id
     */
    public int getId() {
        return id;
    }
    /**
     * 获取通知的tag
     *
     * @return tag
     */
    public String getTag() {
        return tag;
    }


    /**
     * 判断是否可关闭
     *
     * @return true(默认) or false
     */
    public boolean isDismissable() {
        return dismissable;
    }


    /**
     * 是否已展示
     *
     * @return shown
     */
    public boolean isShown() {
        return shown;
    }

    /**
     * 构造弹窗界面，并返回
     *
     * @param activity      activity
     * @param notifyData    data
     * @param triggeredByWs 是否是被{@link NotifyWindowService} 触发show
     * @return 弹窗界面
     */
    protected abstract T createView(BaseActivity activity, V notifyData, boolean triggeredByWs);

    /**
     * 弹窗关闭时的回调函数
     *
     * @param businessData 打开弹窗携带的参数
     */
    protected void onDismiss(V businessData) {

    }

    /**
     * 弹窗触发show时的回调函数
     *
     * @param businessData 打开弹窗携带的参数
     */
    protected void onShow(V businessData) {
    }

    /**
     * 弹窗隐藏时的回调函数
     *
     * @param businessData 打开弹窗携带的参数
     */
    protected void onHide(V businessData) {
    }

    /**
     * 通知需要更新自定义数据
     *
     * @param status 状态信息
     * @param data   自定义数据
     */
    protected void updateStatus(int status, V data) {
        this.data = data;
        // The event carries the original showTime, so an update keeps the time of the first show.
        sendEvent(ResultEvent.create(id, data, status, showTime));
    }

    /**
     * 发送事件
     * @param result 结果事件
     */
    protected void sendEvent(ResultEvent result) {
        NotificationHelper.sendEvent(result);
    }

    /**
     * 准备弹窗
     *
     * @param activity      用于构建目标页面
     * @param data          自定义数据
     * @param createTime    创建时间，不大于0时取当前时间
     *
     * @return 弹窗
     */
    T prepare(BaseActivity activity, V data, long createTime) {
        this.data = data;
        // A positive createTime means the show was triggered by the window service with its own
        // time, so that time is reused and no new event is sent; zero or less takes the current
        // time and announces the show.
        boolean triggeredByWs = createTime > 0;
        if(triggeredByWs) {
            showTime = createTime;
        } else {
            showTime = System.currentTimeMillis();
            sendEvent(ResultEvent.createDefault(id, data, showTime));
        }
        return createView(activity, data, triggeredByWs);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
    /**
     * 展示UI(通知|弹窗|active通知)
     *
     * @param data data
     */
    public void show(V data) {
        ImplUtils.checkUiProcess("show id:" + id);
        Hive.INST.route(NotifyWindowService.class).show(this, data);
    }
}
