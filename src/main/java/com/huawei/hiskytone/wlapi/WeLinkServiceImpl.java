/*
 * Exposes the WeLink account cache as the China-region W3AccountManager service. Reads go to
 * WeLinkCache: getAccountInfo returns the cached value only while it is valid, and
 * getAccountInfoAsync starts a fetch whose result passes through synchronize. synchronize hands
 * the result, together with the key from setToken, to the callback from queryAccount. It then
 * clears that key and invalidates the cache on any nonzero code. setLoginState injects a broadcast
 * that a waiting WeLinkCache receiver reads as the reply type.
 */
package com.huawei.hiskytone.wlapi;

import android.content.Intent;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.welink.W3AccountInfo;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.BiFunction;
import com.huawei.hms.network.networkkit.api.BinaryOperation;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.WeLinkUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.service.hms.R;
import com.huawei.skytone.servicehub.model.anno.HubService;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.W3AccountManager;

@HubService(group = W3AccountManager.class, isSingleton = true)
@HiSkyToneFlavor(region = Region.CHINA)
public class WeLinkServiceImpl implements W3AccountManager {

    private static final String TAG = "WeLinkServiceImpl";
    /**
     * Set by queryAccount and kept until replaced; each synchronized result is passed to it.
     */
    private BiFunction<String, W3AccountInfo, Void> resultCallback;

    /**
     * 通知注册方，授权失败时清空缓存结果，返回该结果
     */
    private W3AccountInfo synchronize(W3AccountInfo w3AccountInfo) {
        if (w3AccountInfo == null) {
            Logger2.info(TAG, "getSynchronize: w3AccountInfo is null");
            return null;
        }
        int code = w3AccountInfo.getCode();
        // The callback runs before cacheKey is cleared, so it receives the key from the latest
        // setToken.
        Optional.ofNullable(resultCallback).ifPresent(stringW3AccountInfoVoidBinaryOperation ->
                notifyCallback(w3AccountInfo, stringW3AccountInfoVoidBinaryOperation));
        // Cleared after every result, so a later result is reported with an empty key unless
        // setToken is called again.
        cacheKey = "";

        Logger2.info(TAG, "getSynchronize: w3AccountInfo code: " + code);
        switch (code) {
            case 0:
                Logger2.info(TAG, "getSynchronize: auth success");
                break;
            // Code 18302 comes from WeLinkCache when updateAccount rejects the account; like other
            // failures, it is not kept in the cache.
            case 18302:
                Logger2.info(TAG, "getSynchronize: auth success, but not employee");
                WeLinkCache.getInstance().invalidate();
                break;
            default:
                Logger2.info(TAG, "getSynchronize: auth fail");
                WeLinkCache.getInstance().invalidate();
                break;
        }
        return w3AccountInfo;
    }

    private AsyncTasks.TaskResult<W3AccountInfo> wrapSynchronize(AsyncTasks.TaskResult<W3AccountInfo> accountInfoTaskResult) {
        // The task code is always 0 here; a failed fetch shows up as a null result or as a nonzero
        // code on the W3AccountInfo.
        return new AsyncTasks.TaskResult<>(0, synchronize(accountInfoTaskResult.getResult()));
    }

    @Override
    public boolean isLoggedIn() {
        Logger2.info(TAG, "isValid: ");
        // Checking isValid first means getAccountInfo is only consulted when the cache is valid; it can still
        // be null and throw.
        return WeLinkCache.getInstance().isValid() && getAccountInfo().getCode() == 0;
    }

    @Override
    public String getToken() {
        // Returns the WeLink download URL from service parameters. It falls back to the resource
        // string when the parameters are absent or the URL is empty.
        return Optional.ofNullable(ServiceGateway.get().getServiceParams2())
                .map(ServiceParams::getWelinkDownloadUrl)
                .filter(WeLinkServiceImpl::isNotEmpty)
                .orElseGet(WeLinkServiceImpl::getDownloadUrl);
    }

    private static boolean isNotEmpty(String welinkDownloadUrl) {
        return !StringUtils3.isEmpty(welinkDownloadUrl);

    }

    private static String getDownloadUrl() {
        return ResourceUtils.getString(R.string.welink_download_url);
    }

    @Override
    public void setToken(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    private void notifyCallback(W3AccountInfo w3AccountInfo, BiFunction<String, W3AccountInfo, Void> binaryOperation) {
        binaryOperation.apply(cacheKey, w3AccountInfo);
    }

    /**
     * Key handed to resultCallback: written by setToken, read in notifyCallback and reset in
     * synchronize.
     */
    private String cacheKey;

    @Override
    public boolean isVerified() {

        String pkgName = WeLinkUtils.getWeLinkPackageName();
        int pkgVersion = PackageUtils2.getVersionCodeByPackage(pkgName);
        final int serviceParamsWelinkLowVersion = Optional.ofNullable(ServiceGateway.get().getServiceParams2())
                .map(ServiceParams::getWelinkLowVersion)
                .orElse(-1);
        // A positive server value wins; missing parameters yield -1, so the resource minimum is
        // used instead.
        int lowVersionCode = serviceParamsWelinkLowVersion > 0 ? serviceParamsWelinkLowVersion : ResourceUtils.getInt(R.integer.welink_low_version);
        Logger2.debug(TAG, "weLinkApkValid: [" + pkgName + " ," + pkgVersion + "]" + "and lowVersionCode:" + lowVersionCode);
        // Passes when the installed WeLink version is at least the minimum.
        return pkgVersion >= lowVersionCode;
    }

    /**
     * 判断是否满足条件
     */
    @Override
    public boolean updateAccount(W3AccountInfo w3AccountInfo) {
        // WeLinkCache.fetchData turns a false result here into code 18302.
        return WeLinkUtils.isWeLinkEmployee(w3AccountInfo);
    }

    /**
     * 从weLink获取
     *
     */
    @Override
    public AsyncTasks<W3AccountInfo> getAccountInfoAsync() {
        Logger2.info(TAG, "getFromWeLink: ");
        // The result of fetchWithoutCache is mapped through wrapSynchronize, so the callback and
        // invalidation run on every completed fetch.
        return WeLinkCache.getInstance().fetchWithoutCache().map(this::wrapSynchronize);
    }

    /**
     * 获取缓存的账号信息
     *
     * @return 返回需要自行判断登录状态
     */
    @Override
    public W3AccountInfo getAccountInfo() {
        Logger2.info(TAG, "getCacheWithoutCheck: ");
        // Null when getIfValid finds no valid entry; a non-null value can still carry an error
        // code.
        W3AccountInfo w3AccountInfo = WeLinkCache.getInstance().getIfValid();
        if (w3AccountInfo == null) {
            Logger2.info(TAG, "getCacheWithoutCheck: w3AccountInfo is null");
            return null;
        }

        return w3AccountInfo;
    }

    @Override
    public void refreshAccount() {
        Logger2.info(TAG, "invalidate: ");
        // Only invalidates the cache; no fetch starts here.
        WeLinkCache.getInstance().invalidate();
    }

    @Override
    public void queryAccount(BinaryOperation<String, W3AccountInfo, Void> callback) {
        resultCallback = callback;
    }

    @Override
    public void setLoginState(int loginState) {
        Intent intent = new Intent();
        // No bundle is attached. A waiting WeLinkCache receiver reads any type other than 1 as a
        // cancel (18207), and type 1 as a missing bundle (18301).
        intent.putExtra("type", loginState);
        BroadcastUtils2.sendLocalActionIntent(WeLinkFactory.AUTHORIZATION_ACTION,intent);
    }

    @Override
    public boolean isExpired() {
        // Returns whether WeLinkUtils reports WeLink as installed.
        return WeLinkUtils.isWeLinkInstalled();
    }
}
