package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.facade.message.QueryW3AccountBalanceRsp;
import com.huawei.hiskytone.model.http.skytone.response.PayTypeLabelCacheData;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;

/**
 * 账户服务
 *
 */
public interface AccountService {
    /**
     * 获取当前实现
     *
     * @return 当前实现
     */
    static AccountService get() {
        // The implementation is resolved through ServiceLocator on every call, not cached in this
        // interface.
        return ServiceLocator.get(AccountService.class);
    }

    /**
     * 检查支付权限
     *
     * @param activity activity
     * @param product 支付产品实体
     * @param payType 支持的支付方式
     * @param callback 回调
     * @return 初始化成功返回true，否则返回false
     */
    boolean checkPayPermission(Activity activity, Product2 product, PayType payType, ResultCallback8 callback);

    /**
     * 检查该账户是否能用这种支付类型
     * @param product 支持的支付方式
     * @return 允许返回true，否则返回false
     */
    boolean canUsePayType(Product2 product);

    /**
     * 校验账户信息
     *
     * @param product product
     * @param queryFromServer queryFromServer
     * @return 状态
     */
    boolean checkAccountStatus(final Product2 product, boolean queryFromServer);

    /**
     * 获取账户名称
     *
     * @return 账户名称
     */
    String getAccountName();

    /**
     * 查询账户信息
     *
     * @param forceQueryFromServer 是否强制就从服务器拉取
     * @param callback 拉取账户信息
     * @param labelCallback 拉取账户对应的label信息
     */
    void queryAccountInfo(boolean forceQueryFromServer, @NonNull ValueConsumer<QueryW3AccountBalanceRsp> callback,
        @NonNull ValueConsumer<PayTypeLabelCacheData> labelCallback);

    /**
     * 鉴权
     *
     * @param accountParams accountParams
     * @param param param
     * @param product product
     * @param isOnekeySupport 支付方式
     * @return 异步任务
     */
    AsyncTasks<Integer> authenticateAccount(AccountAuthScene accountParams, ViewModelEx param, Product2 product,
        boolean isOnekeySupport);

    /**
     * 鉴权结果
     *
     * @param param param
     * @return true/false
     */
    boolean hasAuthenticated(ViewModelEx param);

    /**
     * 查询余额
     *
     * @param vSimResponse 回调
     */
    void queryW3Balance(@NonNull ValueConsumer<QueryW3AccountBalanceRsp> vSimResponse);
}
