/*
 * Keeps the in-memory user auth state cache fresh from two triggers. On registration it subscribes
 * to event 155 and adds an activity lifecycle callback. Event 155 reloads the cache without
 * forcing it. Creating an activity whose class has an UpdateCache annotation listing
 * UserAuthStateMemoryCache forces a reload.
 */
package com.huawei.hiskytone.userauth;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.hiskytone.annotation.UpdateCache;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;

import java.util.Arrays;
import java.util.Optional;

/**
 * 用户认证相关流程
 */
class UserAuthFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "UserAuthFlow";

    @Override
    public void register(EventDispatcher dispatcher) {
        // Both triggers are set up only here, so neither refresh path works until register has
        // been called.
        dispatcher.registerHandlers(this, 155);
        registerActivityCacheListener();
    }

    private void registerActivityCacheListener() {
        // 注册统一分发的Activity监听，在Activity需要更新用户认证缓存的时候，更新缓存
        ActivityLifecycleDispatcher.getInstance().registerCallback(new ActivityLifecycleDispatcher.ActivityLifecycleAdapter() {
            private static UpdateCache getUpdateCache(Class clazz) {
                return (UpdateCache) clazz.getAnnotation(UpdateCache.class);
            }

            private static Optional<String> filterUserAuthCache(String[] array) {
                return Arrays.stream(array)
                        .filter("UserAuthStateMemoryCache"::equals)
                        .findAny();
            }

            private static Boolean isNonEmpty(String maybeNonOrEmpty) {
                return !StringUtils3.isEmpty(maybeNonOrEmpty);
            }

            @Override
            public void onActivityCreated2(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated2(activity, savedInstanceState);
                // Any missing link gives false: a null activity, a class without UpdateCache, or a
                // value array without the exact name "UserAuthStateMemoryCache". For example, an
                // activity annotated with the values {"UserAuthStateMemoryCache"} matches and
                // forces a load.
                boolean canMatch = Optional.ofNullable(activity)
                        .map(Object::getClass)
                        .map(clazz -> getUpdateCache(clazz))
                        .map(UpdateCache::value)
                        .flatMap(values -> filterUserAuthCache(values))
                        .map(cacheName -> isNonEmpty(cacheName))
                        .orElse(Boolean.FALSE);
                if (canMatch) {
                    Logger2.d(TAG, "update onActivityCreated: " + activity);
                    UserAuthStateMemoryCache.getInstance().loadForce();
                }
            }
        });
    }

    @Override
    public void onEvent(int eventId, Bundle bundle) {
        // Only event 155 is acted on; any other id passed in is ignored.
        if (eventId == 155) {
            Logger2.d(TAG, "handleEvent: REAL_NAME_AUTH_CACHE_CHANGED");
            UserAuthStateMemoryCache.getInstance().loadWithoutForce();
        }
    }
}
