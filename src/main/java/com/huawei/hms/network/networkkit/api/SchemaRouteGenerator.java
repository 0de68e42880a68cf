/*
 * Registered with ServiceHub as a TypedFactory, it claims deep links of schema type 9, 16 or 18
 * and builds a TabTargetReceiver for them. It never serves as a fallback. create switches on the
 * deep link's own activity type, not on the type that matches received.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Arrays;
import java.util.List;

/**
 * schema 列表跳转路由匹配
 */
@HubService(group = TypedFactory.class)
public class SchemaRouteGenerator implements TypedFactory<TabTargetReceiver> {

    @Override
    public boolean matches(String schemaUriType, DeepLink deepLink) {
        // Matching is by exact string equality against the three values.
        List<String> schemaTypeList = Arrays.asList("9", "16", "18");
        return schemaTypeList.contains(schemaUriType);
    }

    @Override
    public boolean matchesFallback(String schemaUriType, DeepLink deepLink) {
        return false;
    }

    @Override
    public TabTargetReceiver create(DeepLink deepLink, String activityType, ViewModelEx viewModel) {
        // A null activity type makes this switch throw NullPointerException.
        switch (deepLink.getActivityType()) {
            case "9":
                // Type 9 selects tab index 1 with source "schema_members_center"; type 16 selects
                // index 0 and asks for a return to main.
                return new TabTargetReceiver().setSourceType("schema_members_center").setSkipIndex(1);
            case "16":
                return new TabTargetReceiver().setNeedReturnMain(true).setSkipIndex(0);
            // Every other type, including 18, yields null.
            default:
                return null;
        }
    }
}
