/*
 * Chooses a share implementation at run time. share loads the domestic or overseas manager class
 * by name, looks up its share(Context, ShareEntity, ShareCallBack) method, invokes it on a new
 * instance and hands back the result only if it is a View. initShare and detach act only when
 * isDomesticModel is true: they set up or release the WeChat handle, and initShare also stores the
 * QQ app id in a static field that ShareQQActivity reads.
 */
package com.huawei.hicloud.share;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;

import java.lang.reflect.Method;

/**
 * 分享接口类，分享组件只要引用这一个类即可
 */
public class ShareApi {

    private static final String OVERSEA_SHARE_MANAGER = "com.huawei.hicloud.share.OverseaShareManager";
    private static final String DOMESTIC_SHARE_MANAGER = "com.huawei.hicloud.share.DomesticShareManager";

    /**
     * Static, so a value set through any ShareApi instance is what getQQAppId returns everywhere;
     * it stays null until a domestic initShare gets past the WeChat step.
     */
    private static String QQ_APP_ID = null;
    private static final String TAG = "ShareApi";

    /**
     * 分享接口，内部会根据当前版本自动调用不同的分享实现
     * @param entity 分享需要的信息
     * @param shareCallBack 分享回调
     * @param isDomesticModel 是否是国内版(true:国内版；false:海外版)
     * @return 分享实现返回的view，可能为null
     */
    @Nullable
    public View share(Context context, ShareEntity entity, ShareEntity.ShareCallBack shareCallBack,
        boolean isDomesticModel) {
        View resultView = null;
        Class<?> shareClass = getImplements(isDomesticModel);
        // A class that cannot be loaded ends the call with null and no callback.
        if (shareClass == null) {
            Logger.e(TAG, "fail to get Share Class");
            return resultView;
        }

        Method shareMethod = Reflect.getMethod(shareClass, "share", Context.class, ShareEntity.class,
            ShareEntity.ShareCallBack.class);
        if (shareMethod == null) {
            Logger.e(TAG, "fail to get share method");
            return resultView;
        }

        // Any result that is not a View becomes null; OverseaShareManager returns null from share,
        // so the overseas path always yields null here.
        Object invoke = Reflect.invoke(Reflect.newInstance(shareClass), shareMethod, context, entity, shareCallBack);
        resultView = invoke instanceof View ? (View)invoke : null;

        return resultView;
    }

    private Class<?> getImplements(boolean isDomesticModel) {
        return Reflect.getClass(isDomesticModel ? DOMESTIC_SHARE_MANAGER : OVERSEA_SHARE_MANAGER);
    }

    /**
     * 微信初始化注册接口
     * @param context 应用上下文
     * @param wxAppId 微信OpenAPPId（只在国内版使用）
     */
    public void initShare(Context context, final String wxAppId, final String qqAppId, boolean isDomesticModel) {
        Logger.i(TAG, "initShare isDomestic: " + isDomesticModel);
        if (isDomesticModel) {
            // 国内版注册微信
            try {
                Share2WeChat.initShare2WeChat(context, wxAppId);
                // Runs after the WeChat registration, so if that throws, the QQ id is not stored
                // and ShareQQActivity will find no id and return early.
                setQQAppId(qqAppId);
            } catch (Exception e) {
                Logger.e(TAG, "Register to weixin failed.");
            }
        }
    }

    /**
     * 微信反初始化接口
     */
    public void detach(boolean isDomesticModel) {
        // 海外版无需释放
        if (isDomesticModel) {
            Share2WeChat.detach();
        }
    }

    public void setQQAppId(String qqAppId) {
        QQ_APP_ID = qqAppId;
    }

    public static String getQQAppId() {
        return QQ_APP_ID;
    }
}
