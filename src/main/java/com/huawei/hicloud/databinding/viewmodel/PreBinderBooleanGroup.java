/*
 * Keeps named BooleanLiveDataGroup instances per ViewModelStoreOwner. The static get finds this
 * binder through PreBinderFactory, and getImpl creates each group on first request and returns the
 * same one afterwards. View models sharing an owner therefore share groups. The map is emptied
 * when the owner's store is cleared.
 */
package com.huawei.hicloud.databinding.viewmodel;

import com.huawei.hicloud.databinding.exception.IllegalGetViewModelException;
import com.huawei.hicloud.livedata.BooleanLiveDataGroup;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public class PreBinderBooleanGroup extends PreBinder {
    private static final String TAG = "PreBinderBooleanGroup";
    private final Map<String, BooleanLiveDataGroup> nameGroups = new HashMap<>();

    public static BooleanLiveDataGroup get(ViewModelEx viewModel) {
        return get(null, viewModel);
    }

    /**
     * Throws when PreBinderFactory finds no recorded owner for the view model, so no group can be
     * tied to a store.
     */
    public static BooleanLiveDataGroup get(String groupName, ViewModelEx viewModel) {
        PreBinderBooleanGroup preBindBooleanGroup = PreBinderFactory.getPreBindBooleanGroup(viewModel);
        if (preBindBooleanGroup == null) {
            throw new IllegalGetViewModelException(
                "BooleanLiveDataGroup get fail from ViewModel[" + viewModel + "] groupName [" + groupName
                    + "], Must use \"ViewModelProviderEx.of(Activity)\" or  \"ViewModelProviderEx.of(Fragment)\"");
        }
        return preBindBooleanGroup.getImpl(groupName);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Logger2.info(TAG, "onCleared");
        nameGroups.clear();
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    private BooleanLiveDataGroup getImpl(String groupName) {
        // A null name is keyed as the empty string, so get(viewModel), get(null, viewModel) and
        // get("", viewModel) return one shared group. The group itself is still built with the
        // name exactly as passed.
        String filerName = filerGroupName(groupName);
        BooleanLiveDataGroup booleanGroup = nameGroups.get(filerName);
        if (booleanGroup == null) {
            booleanGroup = BooleanLiveDataGroup.of(true, groupName);
            nameGroups.put(filerName, booleanGroup);
        }
        return booleanGroup;
    }

    private String filerGroupName(String groupName) {
        return groupName == null ? "" : groupName;
    }

}
