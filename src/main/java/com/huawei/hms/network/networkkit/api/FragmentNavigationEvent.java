/*
 * Builds analytics events for navigation to one of four fragment pages. Each static factory passes
 * a fixed page id and the owning activity class to the private constructor, which records both on
 * the base event. getEventParams then reports whether virtual SIM is supported, along with the
 * page name returned by the base class.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * fragment导航页埋点
 *
 */
public final class FragmentNavigationEvent extends PageStatisticsEvent {
    /**
     * Private, so events can only come from the factories, which fix the page id strings.
     */
    private FragmentNavigationEvent(String pageId, Class<? extends Activity> activity) {
        setPageId(pageId);
        setPageFromClass(activity);
    }

    /**
     * 创建fragment导航事件
     * @param activity 所属的activity
     * @return 事件
     */
    public static FragmentNavigationEvent forDestination(Class<? extends Activity> activity) {
        return new FragmentNavigationEvent("DestinationFragment", activity);
    }

    /**
     * 创建fragment导航事件
     * @param activity 所属的activity
     * @return 事件
     */
    public static FragmentNavigationEvent forDiscovery(Class<? extends Activity> activity) {
        return new FragmentNavigationEvent("DiscoveryFragment", activity);
    }

    /**
     * 创建fragment导航事件
     * @param activity 所属的activity
     * @return 事件
     */
    public static FragmentNavigationEvent forMy(Class<? extends Activity> activity) {
        return new FragmentNavigationEvent("MyFragment", activity);
    }

    /**
     * 创建fragment导航事件
     * @param activity 所属的activity
     * @return 事件
     */
    public static FragmentNavigationEvent forRecommend(Class<? extends Activity> activity) {
        return new FragmentNavigationEvent("RecommendFragment", activity);
    }

    /**
     * 取得事件打包数据
     * @return 事件打包数据
     */
    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> infos = new LinkedHashMap<>();
        // Reports 0 when the virtual SIM context says it is supported and 1 otherwise. The value
        // is read each time params are built, not when the event is created.
        infos.put("skytoneType", VSimContext.getInstance().isVSimSupported() ? "0" : "1");
        infos.put("activity_name", getPageName());
        return infos;
    }
}
