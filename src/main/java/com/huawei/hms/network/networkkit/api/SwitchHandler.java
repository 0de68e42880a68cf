package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.PayEvent;
import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hiskytone.model.vsim.RecommendProduct2;
import com.huawei.hiskytone.model.vsim.SystemParameters;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hiskytone.model.vsim.WifiApState;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * This is a wide contract for switching, order and profile state. The meaning of its bare int
 * codes and boolean flags is set by each implementation, not by this interface.
 */
public interface SwitchHandler {
    DeviceIdInfo getFlowInfo();

    boolean isBusy();

    boolean isSet(int value);

    boolean saveUsage(int type, int index, String key, long serial);

    CommonResult<Integer> getIntegerResult();

    LeftTimeInfo getPrimaryCard();

    int getMaxCount();

    void setStatus(int status);

    int getIntByKey(String key, int defaultValue);

    int recordOrderResult(int status, String code, String reason, String action, int type);

    int getCounter();

    void clearCache(int type);

    int getCountByType(int type);

    String getNameById(int id);

    int getDuration();

    Integer findIndex(List<String> list, String key, String defaultValue);

    boolean isSecure();

    boolean isPrepared();

    boolean isRoaming();

    boolean isMigrated();

    void putPair(String key, String value);

    String getToken();

    boolean isAllowed(String key);

    LeftTimeInfo getSubscription();

    void setFlag(boolean flag);

    JSONObject toJson(boolean flag);

    boolean isExpired();

    boolean compareValues(String first, String second, boolean flag);

    int getIntervalDays();

    ProductData getProductById(int id);

    int calcDiff(int first, int second);

    UatOptResult getPlan(int code, String value);

    int getPriority();

    /**
     * The result comes only through the callback, since the method itself returns nothing.
     */
    void requestOrder(int type, PayContext context, Callback2<PayStatus> callback);

    ProfileInfo getProfile(String key);

    void notifyState(int state);

    int resolveCode(int code, boolean flag);

    boolean shouldUpdate(boolean first, boolean second);

    boolean isRegistered();

    boolean hasCoverage(String mcc, List<Coverage> coverages);

    String getEndpoint();

    CommonResult<TokenInfo> queryCategory(int type, String key);

    int getBatchSize();

    int getLimit(int type);

    boolean isEnabledFlag(boolean flag);

    TravelQueryResult buildRequest(boolean first, boolean second);

    boolean isConnected();

    void reset();

    boolean isInitialized();

    void refresh();

    String getName();

    int getSize();

    void putInt(String key, int value);

    String getVersionName();

    /**
     * Returns a CoverageBundle and also reports one through the callback, so callers must know
     * which path an implementation uses.
     */
    CoverageBundle fetchProfile(Callback2<CommonResult<CoverageBundle>> callback, boolean flag);

    RecommendProduct2 getRecommendProduct(String key);

    int getCode();

    boolean isValidIndex(int index);

    int getRetries();

    int getStatus(String key, boolean flag);

    String getLocale();

    Bundle buildPayBundle(PayEvent.TYPE type, PayContext context);

    boolean isOpen();

    WifiApState getWifiApState();

    int lookupId(int type, String key);

    boolean isSuccess();

    boolean isPaused();

    boolean setActive(boolean active);

    boolean setEnabled(boolean enabled);

    PayAfterUseConfig getCardConfig();

    CommonResult<TokenKeyInfo> queryDetail(String key);

    int getRetryCount();

    CommonResult<String> getStringResult();

    String getAppId();

    int getPendingCount();

    boolean isNotified();

    boolean isAvailable();

    boolean isSlotReady(int index);

    int getOrderStatus();

    /**
     * The value comes only through the callback.
     */
    void fetchByType(int type, Callback2<Integer> callback);

    boolean isUatValid();

    boolean isSwitching();

    int getIndexOf(String key);

    void saveConfig(String first, String second, String third);

    boolean checkCondition(String key, String first, String second, boolean flag);

    int getTotal();

    boolean isDirty();

    String getNameByIndex(int index);

    int getLevel(int type);

    int getSlotIndex();

    boolean isLoggedIn();

    SystemParameters getVsimModel();

    boolean isVip();

    void reportEvent(String first, String second, String third, int type, int mode);

    boolean applyNotificationOpenV3();

    NetStatusNotifyInfo getNetStatus();

    boolean isSupported(int type);

    boolean isReady();

    List<DataRoamingInfo> getItems();

    String getDeviceId();

    int getCurrentState();

    IntelliScenePopedData getRule(String first, String second);

    int getMode();

    List<String> getNamesFor(String key);

    CoreServiceVerInfo getCoreServiceVerInfo();

    int getOffset(int index);

    String getDescription(int code);

    boolean isValid();

    boolean isIdle();

    boolean hasSlot(int index);

    boolean isVisible();

    int getType();

    void putString(String key, String value);

    /**
     * Returns an int and separately delivers a String through the callback.
     */
    int requestWithCallback(int first, int second, Callback2<String> callback);

    ApiLevel getApiLevel();

    /**
     * Deprecated, yet still abstract, so every implementation must keep providing it.
     */
    @Deprecated
    boolean checkLegacy(boolean first, boolean second, boolean third);

    PlatformSupportVer getPlatformSupportVer();

    int getVersion();

    String getRegion();

    void clearAll();

    String getIccid();

    int getCount();

    /**
     * Returns a state and also takes a callback for the same type, so the result may arrive either
     * way.
     */
    UserAuthState query(UserAuthCallback<UserAuthState> callback);

    void logError(String message, int code, int type, String detail);

    String getValue();

    void setFlags(boolean first, boolean second);

    void setMessage(String message);

    List<Integer> getIds();

    VsimSubscription getVsimInfo();

    boolean matchesType(int type, String value);

    Bundle getExtras();

    boolean applyFlag(boolean flag);
}
