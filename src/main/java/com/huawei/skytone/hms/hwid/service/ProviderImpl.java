/*
 * Implements the account provider by calling a content provider through ContentResolver.call, with
 * each request's event id carried in a URI, and mirrors the returned account into HwAccountCache.
 * init must run first: it sets the resolver, registers the content observer whose events reach
 * onAccountEvent, and then primes the cache or starts a silent update. Silent updates run on
 * AccountExecutor through SilentUpdateTask: event 112 requests the update, and on code 0 event 113
 * reads the account, which is then written to the cache. A null provider reply is replaced by an
 * empty Bundle, so callProvider never returns null.
 */
package com.huawei.skytone.hms.hwid.service;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hms.network.networkkit.api.HwIdAccountProvider;
import com.huawei.skytone.framework.ability.concurrent.AccountExecutor;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.hms.hwid.api.AccountApi;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;
import com.huawei.skytone.hms.hwid.event.HwAccountUris;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.hms.hwid.recevier.ProviderContentObserver;

import org.greenrobot.eventbus.EventBus;

import java.util.Optional;

class ProviderImpl implements HwIdAccountProvider {
    private static final String TAG = "ProviderImpl";

    static {
        Logger.addTagItem(TAG, "HmsModule");
    }

    private final ProviderContentObserver receiver;

    private final SilentUpdateTask silentUpdateTask;

    /**
     * Assigned only in init; invokeProvider dereferences it, so any provider call made before init
     * fails.
     */
    private ContentResolver contentResolver;


    public ProviderImpl() {
        this.receiver = new ProviderContentObserver();
        this.silentUpdateTask = new SilentUpdateTask();
    }

    /**
     * The provider call runs off the caller's thread on AccountExecutor, and the task result is
     * the provider's response code.
     */
    public class SilentUpdateTask extends TaskRunner<Integer, StateEvent> {
        @Override
        protected AsyncTasks<Integer> createTask(StateEvent stateEvent) {
            Logger.info(TAG, "SilentUpdateTask run() stateEvent:" + stateEvent);
            return AsyncTasks.callAsync(() -> runSilentUpdate(stateEvent), AccountExecutor.getInstance());
        }

        @Override
        public AsyncTasks<Integer> start(StateEvent input) {
            Logger.info(TAG, "SilentUpdateTask start() stateEvent:" + input);
            return super.start(input);
        }

        private Integer runSilentUpdate(StateEvent stateEvent) throws Exception {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Key_updateBySilent_StateEvent", stateEvent);
            // The reply code is read from rsp_code with a default of -100, so an empty reply
            // counts as failure and the cache is left alone.
            Bundle resultBundle = callProvider(112L, bundle);
            int code = resultBundle.getInt("rsp_code", -100);
            Logger.debug(TAG, "SilentUpdateTask() bundle:" + resultBundle + ",result:" + code);
            if (code == 0) {
                HwAccount account = getAccountFromProvider();
                // The fresh account is read with event 113 and cached together with the success
                // code.
                HwAccountCache.getInstance().updateDirect2(account, false, code);
            }
            return code;
        }
    }

    /**
     * A null bundle is replaced so the URI can always be attached. If ContentResolver.call throws
     * IllegalArgumentException, the exception is logged and null is returned instead of being
     * propagated.
     */
    private Bundle invokeProvider(@NonNull Uri uri, @Nullable Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        HwAccountUris.putUriInBundle(bundle, uri);
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "call uri:" + uri + ", bundle: " + bundle);
        }
        try {
            return contentResolver.call(uri, "method_hwAccount", null, bundle);
        } catch (IllegalArgumentException e) {
            Logger.debug(TAG, "catch IllegalArgumentException: " + e.getMessage());
            return null;
        }
    }

    private HwAccount getAccountFromProvider() {
        Bundle bundle = callProvider(113L, null);
        return new HwAccount().fromBundle(bundle);
    }

    @NonNull
    private Bundle callProvider(long eventId, Bundle bundle) {
        // Example: if event 113 has no handler and the call returns null, an empty Bundle comes
        // back after a warning, and getAccountFromProvider builds an HwAccount from that empty
        // bundle.
        Bundle nonNullBundle = Optional.ofNullable(invokeProvider(HwAccountUris.buildEventUri(eventId), bundle)).orElseGet(() -> emptyProviderResult(eventId));
        return nonNullBundle;
    }

    private static Bundle emptyProviderResult(long eventId) {
        Logger.warn(TAG, "getFromProvider eventId:" + eventId + " has no impl");
        return new Bundle();
    }

    /**
     * CACHE_CHANGE reloads the account from the provider and stores it with its own last code;
     * every other event is reposted on the default EventBus.
     */
    private void onAccountEvent(HwAccountEvent event) {
        Logger.info(TAG, "onProviderChanged() HwAccountEvent:" + event);
        if (HwAccountEvent.CACHE_CHANGE == event) {
            HwAccount account = getAccountFromProvider();
            HwAccountCache.getInstance().updateDirect2(account, false, account.getLastCode());
        } else {
            EventBus.getDefault().post(event);
        }
    }

    @Override
    @Nullable
    public HwAccount getHwAccountFromCache() {
        // When logged out, the cache is invalidated before returning null, so stale data is not
        // served later.
        if (!isHwIDLogined()) {
            Logger.info("HmsModule", TAG, "getHwAccountFromCache not logged in, clear cache ");
            HwAccountCache.getInstance().invalidate();
            return null;
        }
        HwAccount account = HwAccountCache.getInstance().get();
        if (account != null) {
            return account;
        }
        // On a cache miss the account is read from the provider and cached with its own last code,
        // even if that code is not 0.
        Logger.debug(TAG, "getHwAccountFromCache from SkyTone Cache");
        account = getAccountFromProvider();
        HwAccountCache.getInstance().updateDirect2(account, false, account.getLastCode());
        return account;
    }

    @Override
    public void init(Context context) {
        Logger.debug(TAG, "init() ");
        this.contentResolver = context.getContentResolver();
        this.receiver.init(context).onHwIdChanged(this::onAccountEvent);
        this.updateOrRequest();
    }

    /**
     * The cache is invalidated when logged out or without privacy consent. Otherwise a valid
     * provider account is cached directly; if it is not valid, an asynchronous UI_CALL silent
     * update is started and this method returns before it finishes.
     */
    private void updateOrRequest() {
        if (isHwIDLogined()) {
            if (ServiceConfig.getInstance().isPrivacyAccepted() || ServiceConfig.getInstance().allowPrivacy()) {
                HwAccount account = getAccountFromProvider();
                if (HwAccountConverter.isValidAccount(account)) {
                    Logger.debug(TAG, "init() update MirrorCache from CoreCache");
                    HwAccountCache.getInstance().updateDirect2(account, false, account.getLastCode());
                } else {
                    Logger.debug(TAG, "init() update from Hms");
                    updateBySilent(StateEvent.UI_CALL);
                }
            } else {
                HwAccountCache.getInstance().invalidate();
            }
        } else {
            HwAccountCache.getInstance().invalidate();
        }
    }


    @Override
    public boolean isHwIDInstalled() {
        return AccountApi.getInstance().isHwIdInstalled();
    }

    @Override
    public AsyncTasks<Integer> updateByLaunchHwId(Activity activity) {
        return updateByLaunchHwId(Launcher.of(activity));
    }

    @Override
    public AsyncTasks<Integer> updateByLaunchHwId(Launcher launcher) {
        return AccountApi.getInstance().launchSignIn(launcher);
    }

    @Override
    public AsyncTasks<Integer> updateBySilent(StateEvent se) {
        Logger.debug(TAG, "updateBySilent StateEvent:" + se);
        return silentUpdateTask.start(se);
    }
}
