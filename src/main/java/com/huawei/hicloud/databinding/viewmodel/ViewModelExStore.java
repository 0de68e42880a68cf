/*
 * Maps each ViewModelEx to the ViewModelStoreOwner it was obtained from, so pre-binders can later
 * find the owner's store. The expected order is pendingSaveViewModelStoreOwner before the provider
 * lookup, then the ViewModelEx constructor calling save, then finishSaveViewModelStoreOwner. The
 * pending action in between records the mapping for a newly built instance, while an instance
 * already in the owner's store is recorded at once. Each recorded instance removes itself when
 * cleared. The map is guarded by a lock, and the pending action is a single field shared by all
 * calls.
 */
package com.huawei.hicloud.databinding.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.exception.IllegalGetViewModelException;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * 通过ViewModelEx获取{@link ViewModelStoreOwner}的Store
 *
 */
class ViewModelExStore {
    private static final String TAG = "ViewModelExStore";
    private static final ViewModelExStore INSTANCE = new ViewModelExStore();
    private final Map<ViewModelEx, ViewModelStoreOwner> modelStoreOwnerCache = new HashMap<>();
    private final Object lock = new Object();

    /**
     * Non-null only between pendingSaveViewModelStoreOwner and finishSaveViewModelStoreOwner. save
     * uses it to bind whichever ViewModelEx is constructed in that window.
     */
    private ResultCallback10<ViewModelEx> viewModeAction;

    static <T extends ViewModel> T getFromViewModelStoreOwnerCache(
        ViewModelStoreOwner viewModelStoreOwner,
        String key,
        @NonNull Class<T> viewModeClz) {
        // A factory that always throws turns the provider into a pure lookup. An instance missing
        // from the owner's store raises the exception instead of being created, and the catch
        // below turns that into null.
        ViewModelProvider.Factory fakeFactory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                throw new IllegalGetViewModelException(
                    "ViewModelStoreOwner cache has no ViewModel[" + modelClass + "] instance");
            }
        };
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStoreOwner, fakeFactory);
        try {
            // A null key uses the provider's default key for the class, so the lookup matches
            // instances that were stored without a key.
            return key == null ? viewModelProvider.get(viewModeClz) : viewModelProvider.get(key, viewModeClz);
        } catch (Exception e) {
            Logger2.info(TAG, "getFromViewModelStoreOwnerCache: " + e.getMessage());
            return null;
        }
    }

    public static ViewModelExStore getInstance() {
        return INSTANCE;
    }

    private void remove(ViewModelEx viewModelEx) {
        synchronized (lock) {
            modelStoreOwnerCache.remove(viewModelEx);
        }
    }

    private void put(ViewModelEx viewModel, ViewModelStoreOwner viewModelStoreOwner) {
        synchronized (lock) {
            modelStoreOwnerCache.put(viewModel, viewModelStoreOwner);
            Logger2.debug(TAG, "put ViewMode=" + viewModel + ",ViewModelStoreOwner=" + viewModelStoreOwner);
        }
    }

    /**
     * ViewModelProvider.get()后执行
     */
    void finishSaveViewModelStoreOwner() {
        Logger2.debug(TAG, "finishSaveViewModelStoreOwner");
        viewModeAction = null;
    }

    ViewModelStoreOwner get(ViewModelEx viewModelEx) {
        synchronized (lock) {
            return modelStoreOwnerCache.get(viewModelEx);
        }
    }

    /**
     * ViewModelProvider.get()前执行
     */
    <T extends ViewModel> void pendingSaveViewModelStoreOwner(
        ViewModelStoreOwner viewModelStoreOwner,
        String key,
        Class<T> viewModeClz) {
        Logger2.debug(TAG, "pendingSaveViewModelStoreOwner: " + viewModelStoreOwner);
        // Built now but run later from save. It registers a cleared callback so the mapping does
        // not outlive the view model, then records the owner.
        viewModeAction = viewModel -> {
            viewModel.onCleared(() -> {
                // 从Store移除
                remove(viewModel);
                Logger2.debug(TAG, "store remove ViewMode=" + viewModel);
            });
            put(viewModel, viewModelStoreOwner);
        };

        // When the provider will return an existing instance, no constructor runs and so save is
        // never called. This direct put gives that reused view model its owner entry.
        ViewModelEx viewModelEx = ClassCastUtils
            .cast(getFromViewModelStoreOwnerCache(viewModelStoreOwner, key, viewModeClz), ViewModelEx.class);
        // 已经存在则直接存入key-value
        if (viewModelEx != null) {
            put(viewModelEx, viewModelStoreOwner);
        }
    }

    /**
     * 从{@link ViewModelProvider#get(Class)}的{@link ViewModel}到{@link ViewModelStoreOwner}的映射
     */
    boolean save(ViewModelEx viewModelEx) {
        Logger2.debug(TAG, "save: viewModel=" + viewModelEx);
        // Returns TRUE when a pending action bound the view model to an owner, and FALSE when
        // called outside the pending window.
        return Optional.ofNullable(viewModeAction).map(action -> {
            action.call(viewModelEx);
            return Boolean.TRUE;
        }).orElse(Boolean.FALSE);
    }
}
