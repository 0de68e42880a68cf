/*
 * Gives other apps two entry points. call dispatches a method name to the ServiceHub ApiHandler
 * whose class carries a matching DataProviderApi value. query returns the SwitchManager switches
 * as key/value rows for one fixed URI. onCreate initialises ApplicationContextHolder with the
 * provider context. insert, update, delete and getType do nothing.
 */
package com.huawei.hiskytone.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.provider.annotation.DataProviderApi;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ApiHandler;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.hms.network.networkkit.api.FreeAgreementChecker;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.core.ServiceHub;

import java.util.Map;
import java.util.Optional;

/**
 * Provider for data queries and API calls.
 */
public class DataProvider extends ContentProvider {
    /**
     * URI for querying all key-value data.
     */
    public static final String CONTENT_URI_ALL =
            "content://com.huawei.hiskytone.provider.DataProvider/all";
    /**
     * Provider module tag.
     */
    private static final String TAG = "DataProvider";

    /**
     * 获取环境
     */
    public static final String METHOD_GET_ENV = "getEnv";

    /**
     * 签名2.0.
     */
    public static final String METHOD_SIGN2 = "sign2";

    /**
     * 刷新未读消息.
     */
    public static final String METHOD_REFRESH_UNREAD_MSG = "refreshUnreadMsg";

    /**
     * 领取权益优惠.
     */
    public static final String METHOD_TAKE_COUPON = "takeCoupon";

    /**
     * 获取优惠.
     */
    public static final String METHOD_GET_COUPONS = "getCoupons";

    /**
     * 清除aid.
     */
    public static final String METHOD_CLEAR_AID = "clearAid";

    private boolean matchesProviderApi(ApiHandler callApi, String method) {
        return StringUtils3.equalsNullSafe(Optional.ofNullable(
                callApi.getClass().getAnnotation(DataProviderApi.class))
                        .map(DataProviderApi::value)
                        .orElse(null), method);
    }

    private boolean matchesApi(String method, ApiHandler api) {
        return matchesProviderApi(api, method);
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable final String arg,
            @Nullable Bundle extras) {
        Logger2.debug(TAG, "call,method: " + method);

        // findAny returns whichever matching handler the stream yields, so each method name has to
        // be claimed by exactly one handler class for dispatch to be predictable.
        ApiHandler callApi = ServiceHub.getServices(ApiHandler.class)
                .filter(callyApi -> matchesApi(method, callyApi))
                .findAny()
                .orElse(null);
        // Both a missing handler and a null response fall back to ContentProvider's default call,
        // which returns null.
        if (callApi == null) {
            Logger2.error(TAG, "call ,callApi is null. ");
            return super.call(method, arg, extras);
        }
        // The handler receives only arg and extras; the method name served only to select it.
        Object rsp = callApi.handle(arg, extras);
        if (rsp == null) {
            Logger2.error(TAG, "call ,rsp is null. ");
            return super.call(method, arg, extras);
        }
        return ClassCastUtils.cast(rsp, Bundle.class);
    }

    @Override
    public boolean onCreate() {
        // Runs when the provider is created, so the holder has a context before call or query
        // reach any handler or SwitchManager.
        ApplicationContextHolder.init(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(final Uri uri, final String[] strings, final String s, final String[]
            strings1, final String s1) {
        // Whole-string comparison: any other URI, including the same path with a query or a
        // trailing slash, yields null.
        if (!CONTENT_URI_ALL.equals(uri.toString())) {
            return null;
        }

        // Before reading, the intelligence switch is set to whether the free agreement has not
        // been refused, so each query returns it refreshed.
        SwitchManager.get().setSwitch(!FreeAgreementChecker.isFreeAgreementRefused(), AppSwitchType.INTELLIGENCESWITCH);

        MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});

        SwitchManager.get().getSwitches().entrySet().forEach((entry) -> addEntryRow(cursor, entry));
        return cursor;
    }

    private static void addEntryRow(final MatrixCursor cursor, final Map.Entry entry) {
        // Key and value are cast to String, so every switch entry must hold strings or building
        // the row throws ClassCastException.
        cursor.addRow(new String[] {(String) entry.getKey(), (String) entry.getValue()});
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    /**
     * Writes are unsupported: insert returns null, and delete and update report zero rows.
     */
    @Nullable
    @Override
    public Uri insert(final Uri uri, final ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(final Uri uri, final String s, final String[] strings) {
        return 0;
    }

    @Override
    public int update(final Uri uri, final ContentValues contentValues, final String s,
            final String[] strings) {
        return 0;
    }
}
