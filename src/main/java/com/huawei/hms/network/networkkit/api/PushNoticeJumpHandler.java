/*
 * Deep-link factory that claims only the type string "13" and builds AvailableRecordParams whose
 * source page depends on the deep link's own type.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HubService(group = TypedFactory.class)
public class PushNoticeJumpHandler implements TypedFactory<AvailableRecordParams> {

    private static final String PUSH_NOTICE_SCENE = "pushNotice";

    @Override
    public boolean matches(String type, DeepLink deepLink) {
        return "13".equals(type);
    }

    /**
     * Returns true for every initial type and link.
     */
    @Override
    public boolean matchesFallback(String initialType, DeepLink deepLink) {
        return true;
    }

    @Override
    public AvailableRecordParams create(DeepLink deepLink, String type, ViewModelEx viewModelEx) {
        // "pushNotice" in any letter case gives jump_from_push_notice; any other type, including
        // null, gives jump_from_a2p.
        String scene;
        if (PUSH_NOTICE_SCENE.equalsIgnoreCase(deepLink.getType())) {
            scene = "jump_from_push_notice";
        } else {
            scene = "jump_from_a2p";
        }
        return new AvailableRecordParams().setFromPage(scene);
    }
}
