/*
 * Factory that claims action "19" and builds a ValueHolder2 holding "from_dispath". The deep link
 * and view model are ignored. matchesFallback returns true for any input, so this factory can also
 * serve as the fallback for any action.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HubService(group = TypedFactory.class)
public class DispatchHandler implements TypedFactory<ValueHolder2> {
    @Override
    public boolean matches(final String action, final DeepLink deepLink) {
        return "19".equals(action);
    }

    @Override
    public boolean matchesFallback(final String action, final DeepLink deepLink) {
        return true;
    }

    @Override
    public ValueHolder2 create(final DeepLink deepLink, final String action, final ViewModelEx eventViewModel) {
        return new ValueHolder2().setValue("from_dispath");
    }
}
