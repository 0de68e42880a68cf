package com.huawei.skytone.hms.hwid.api.sdk;

import android.content.Intent;

import com.huawei.hive.service.IBaseHiveService;

/**
 * HMS 帐号 SDK 接口; callers reach it through Hive.INST.route, so every call may cross a process
 * boundary.
 */
public interface HmsSdkApiService extends IBaseHiveService {

    /**
     * 获取登录界面的 Intent
     *
     * @return 登录 Intent
     */
    Intent getSignInIntent();

    /**
     * 解析登录界面返回的结果
     *
     * @param intent 登录界面返回的数据
     * @param successListener 成功回调, 参数为帐号 json
     * @param failListener 失败回调, 参数为错误码
     */
    void parseAuthResultFromIntent(Intent intent, OnHmsSuccessListener successListener,
        OnHmsFailListener failListener);

    /**
     * 无痛登录
     *
     * @param successListener 成功回调, 参数为帐号 json
     * @param failListener 失败回调, 参数为错误码
     */
    void silentSignIn(OnHmsSuccessListener successListener, OnHmsFailListener failListener);

    /**
     * 升级 HMS 后无痛登录
     *
     * @param successListener 成功回调, 参数为帐号 json
     * @param failListener 失败回调, 参数为错误码
     */
    void upgradeAndSilentSignIn(OnHmsSuccessListener successListener, OnHmsFailListener failListener);

    /**
     * 退出登录
     */
    void signOut();
}
