/*
 * Data provider handler that, when invoked, asks ConnectionController for the unread message count
 * and returns without waiting for it.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.provider.DataProvider;
import com.huawei.hiskytone.provider.annotation.DataProviderApi;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 刷新未读消息：查询消息通道的未读消息数，与应用拉取未读消息时的查询相同。
 */
@DataProviderApi(DataProvider.METHOD_REFRESH_UNREAD_MSG)
@HubService(group = ApiHandler.class)
public class RefreshUnreadMsgApi implements ApiHandler<Bundle, Bundle> {
    private static final String TAG = "RefreshUnreadMsgApi";

    /**
     * Starts the query and answers at once with an empty Bundle; the count arrives later in the
     * callback and is only logged.
     */
    @Override
    public Bundle handle(String arg, Bundle extras) {
        // The arg and extras parameters are not read, so any caller input gives the same result.
        Logger2.debug(TAG, "handle.");
        ConnectionController.get().queryState(2,
            count -> Logger2.info(TAG, "refreshUnreadMsg, unread count: " + count));
        // A new empty Bundle, never null, is returned whatever the query later reports.
        return new Bundle();
    }
}
