/*
 * Declares the account, push-token and child-mode operations that the HMS module offers as a hive
 * service; HmsServiceImpl implements them in this document. init has to run first, because the
 * implementation creates its account provider there and the silent-update and launch flows call
 * that provider directly. Asynchronous results come back as AsyncTasks, and the launch variants
 * report an integer result code.
 */
package com.huawei.skytone.hms;

import android.app.Activity;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hive.service.IBaseHiveService;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

/**
 * HMS能力服务接口
 */
public interface HmsService extends IBaseHiveService {

    void init(ServiceConfig.ConfigBuilder configBuilder);

    /**
     * 把当前的全局缓存置为空
     */
    void cleanCache();

    /**
     * Reads only the cached account; when none is cached, the implementation returns the uid of a
     * fresh HwAccount instead of failing.
     */
    String getUid();

    void deleteDeviceToken();

    void getDeviceToken();

    /**
     * 设置是否接收消息透传
     *
     * @param needNotify boolean,true:接收,反之不接收
     */
    void setReceiveNotifyMsg(boolean needNotify);

    /**
     * 获取Hms账号状态是否已经登录
     *
     * @return boolean
     */
    boolean isLogin();

    /**
     * Unlike isLogin, the implementation checks only the system account store and ignores the
     * cached account.
     */
    boolean isHwIDLogined();

    /**
     * 判断未成年模式是否开启
     *
     * @return promise<boolean> (true：开启未成年模式， false：没有开启)
     */
    AsyncTasks<Boolean> isChildMode();

    /**
     * 查询是否安装huaweiID
     *
     * @return boolean
     */
    boolean isHwIDInstalled();

    /**
     * 启动华为id校验
     *
     * @param activity 启动HMS授权界面的Activity
     */
    @Deprecated
    AsyncTasks<Integer> updateByLaunchHwId(Activity activity);

    /**
     * 启动华为id校验
     *
     * @param launcher 启动HMS授权界面的Activity
     */
    AsyncTasks<Integer> updateByLaunchHwId(Launcher launcher);

    /**
     * 启动华为id校验
     *
     * @param launcher 启动HMS授权界面的Activity
     * @param endCallback 回调函数
     */
    AsyncTasks<Integer> updateByLaunchHwId(Launcher launcher, ResultCallback10<Integer> endCallback);

    /**
     * 获取Hms账号(静默方式)
     *
     * @param event 状态事件信息
     */
    AsyncTasks<Integer> updateBySilent(StateEvent event);

    /**
     * 从Hms获取账号信息
     */
    AsyncTasks<CodeValue<HwAccount>> getHwAccountFromHms();

    /**
     * 从缓存获取账号信息
     */
    HwAccount getHwAccountFromCache();

    /**
     * Returns an empty string unless an implementation overrides it, and HmsServiceImpl does not.
     */
    default String getEncryptUid() {
        return "";
    }

    /**
     * 从HiSkyTone获取账号信息
     */
    AsyncTasks<CodeValue<HwAccount>> getHwAccountFromHmsByHiSkyTone();
}
