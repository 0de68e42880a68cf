package com.huawei.hiskytone.base.service.notify.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hiskytone.base.service.notify.BaseNotifyCtrl;
import com.huawei.skytone.framework.ability.concurrent.Promise;

import java.util.List;

/**
 * Each notification feature implements this so the shared notify code can build IDs, text and
 * click navigation without knowing the feature.
 */
public interface NotifyAdpater {

    /**
     * 获取Notify类型
     *
     * @return 通知类型
     */
    int getNotifyType();

    /**
     * 获取NotifyCtrlId
     *
     * @return ctrlID
     */
    int getCtrlId();

    /**
     * 获取子ID
     *
     * @return subID
     */
    int getSubId();

    /**
     * 是否可取消
     *
     * @return 若可取消返回true
     */
    boolean isCancelable();

    /**
     * 获取启动页
     *
     * @return SplashActivity
     */
    Class<? extends Activity> getSplashActivityClass();

    /**
     * 获取通知内容ResId
     *
     * @return 内容在R中的id
     */
    int getContentRes();

    /**
     * 获取通知ticker内容ResId
     *
     * @return ticker在R中的id
     */
    int getTickerRes();

    /**
     * 设置提醒使能
     *
     * @param enable 是否使能
     * @return Promise
     */
    Promise<Boolean> setRemindEnable(boolean enable);

    /**
     * 设置子通知使能
     *
     * @param enable 是否使能
     * @return Promise
     */
    Promise<Boolean> setSubEnable(boolean enable);

    /**
     * 获取所有处于显示状态的Activity
     * 注意：如果想实现从后台返回后，继续显示当前Activity，必须按显示顺序插入到list中
     *
     * @return activities 所有处于显示状态的Activity
     */
    List<Activity> getActivities();

    /**
     * 判断页面Activity与当前Intent是否匹配
     *
     * @param activity 指定Activity
     * @param intent   Intent
     * @return 匹配上返回true
     */
    boolean matchesIntent(Activity activity, Intent intent);

    /**
     * 获取注册的control
     *
     * @return list
     */
    List<BaseNotifyCtrl> getCtrls();

    /**
     * 使能
     *
     * @param enable 等于true 表示使能对应控件
     * @return Promise
     */
    Promise<Boolean> enableCtrl(boolean enable);

    /**
     * 是否允许开启界面
     *
     * @return true 允许
     */
    boolean isJumpEnabled();

    /*
     * The forms the notify engine's callers use. The implementer's getters hand out resource ids
     * whose names differ from these (see NotifyInitMgr); the switch ids follow the host's
     * notification switch types (1 receive notify, 2 travel helper, 4 network reliability).
     */

    /**
     * @return 状态栏小图标
     */
    default int getSmallIcon() {
        return getCtrlId();
    }

    /**
     * @return 通知标题控件id
     */
    default int getTitleViewId() {
        return getContentRes();
    }

    /**
     * @return 通知内容控件id
     */
    default int getContentViewId() {
        return getNotifyType();
    }

    /**
     * @return 通知操作按钮控件id
     */
    default int getOperateBtnViewId() {
        return getTickerRes();
    }

    /**
     * @return 通知布局id
     */
    default int getContentLayoutId() {
        return getSubId();
    }

    /**
     * 处理通知跳转页收到的Intent
     *
     * @param activity 跳转页
     * @param intent Intent
     * @return 已处理返回true
     */
    default boolean handleIntent(Activity activity, Intent intent) {
        return matchesIntent(activity, intent);
    }

    /**
     * 接收提醒开关变化
     *
     * @param on 是否打开
     * @return Promise
     */
    default Promise<Boolean> onReceiveNotifySwitch(boolean on) {
        return enableCtrl(on);
    }

    /**
     * 旅行助手开关变化
     *
     * @param on 是否打开
     * @return Promise
     */
    default Promise<Boolean> onTravelHelperSwitch(boolean on) {
        return setSubEnable(on);
    }

    /**
     * 网络质量上报开关变化
     *
     * @param on 是否打开
     * @return Promise
     */
    default Promise<Boolean> onNetworkReliabilitySwitch(boolean on) {
        return setRemindEnable(on);
    }
}
