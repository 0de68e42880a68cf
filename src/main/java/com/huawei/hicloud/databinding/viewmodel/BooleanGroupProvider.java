/*
 * Keeps one BooleanLiveDataGroup per name inside a ViewModel that lives in a ViewModelStore, and
 * exposes it through static get calls that go through a static reference. prepare must run before
 * any get, since get dereferences that reference without a check and throws NullPointerException
 * while it is null. onCleared drops both the static reference and every group, so groups fetched
 * later are new objects.
 */
package com.huawei.hicloud.databinding.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.huawei.hicloud.livedata.BooleanLiveDataGroup;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class BooleanGroupProvider extends ViewModel {

    private static final String TAG = "BooleanGroupsProvider";
    /**
     * Set by prepare and reset to null in onCleared; every static get goes through it.
     */
    private static BooleanGroupProvider sProvider = null;

    private final Map<String, BooleanLiveDataGroup> nameGroups = new HashMap<>();

    /**
     * Creates the group lazily on first request, storing it under the filtered key but creating it
     * with the raw name, so get(null) builds a group named null that lives under the empty-string
     * key.
     */
    private BooleanLiveDataGroup getImpl(String name) {
        String filterName = filerGroupName(name);
        BooleanLiveDataGroup group = nameGroups.get(filterName);
        if (group == null) {
            group = BooleanLiveDataGroup.of(true, name);
            nameGroups.put(filterName, group);
        }
        return group;
    }

    /**
     * ViewModelProvider returns the instance already held under this key in the given store, or
     * makes one with NewInstanceFactory; each call replaces the static reference.
     */
    static void prepare(ViewModelStore store) {
        sProvider = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory())
                .get("com.huawei.hicloud.databinding.KEY_BOOLEAN_GROUP_SPROVIDER", BooleanGroupProvider.class);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        Logger.info(TAG, "onCleared");
        sProvider = null;
        nameGroups.clear();
    }

    public static BooleanLiveDataGroup get(String name) {
        return sProvider.getImpl(name);
    }

    public static BooleanLiveDataGroup get() {
        return get(null);
    }

    private String filerGroupName(String name) {
        if (name == null) {
            name = "";
        }
        return name;
    }
}
