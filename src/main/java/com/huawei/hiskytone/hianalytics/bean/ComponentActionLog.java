/*
 * Collects the fields of one component interaction and flattens them into an ordered string map of
 * analytics parameters. Callers chain the setters, each of which returns this, and then read
 * getEventParams. The base class's page name supplies "activity_name". The map always starts with
 * the log version, data version, page name and fragment. These are followed by the component's
 * fields and then the search and location fields, which are added only when non-empty. The nested
 * FragmentNames constants hold fully qualified fragment class names as plain strings.
 */
package com.huawei.hiskytone.hianalytics.bean;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;

import java.util.LinkedHashMap;

/**
 * 组件操作事件类
 *
 */
public class ComponentActionLog extends PageStatisticsEvent {
    /**
     * log版本
     */
    static final String LOG_VERSION = "4";

    /**
     * 组件行为事件
     */
    public static final String RECOMMEND_COMPONENT_ACTION = "hiskytone_action_recommend_component";
    public static final String SCENIC_COMPONENT_ACTION = "hiskytone_action_scenic_component";
    public static final String SCENIC_CARD_ACTION = "hiskytone_action_scenic_card";
    public static final String DISCOVERY_COMPONENT_ACTION = "hiskytone_action_discovery_component";
    public static final String DEST_COMPONENT_ACTION = "hiskytone_action_dest_component";

    /**
     * 列表页组件Tab点击事件
     */
    public static final String COMPONENT_TAB_CLICK_ACTION = "hiskytone_middle_end_component_tab_click";

    /**
     * 列表页组件item点击事件
     */
    public static final String COMPONENT_ITEM_CLICK_ACTION = "hiskytone_middle_end_component_item_click";

    /**
     * 无type
     */
    public static final String NO_TYPE = "0";

    /**
     * Source of the type, title, line, index, click area, click text, act and param entries; when
     * it is null, none of those keys are written.
     */
    private BlockBehavior.BehaviorExtra component;
    /**
     * Sent as "data_ver"; if it is never set, it is sent as "0".
     */
    private long dataVersion;
    /**
     * Written as "frag" on every event, even when null, unlike the optional fields that are
     * skipped when empty.
     */
    private String fragment;
    private int sceneType;
    /**
     * Page the search screen was opened from; sent as "source_page" when set.
     */
    private String sourcePage;
    /**
     * Area code typed into the search; sent as "area_code" when set.
     */
    private String areaCode;
    private String mcc;
    private String cityId;

    public ComponentActionLog() {
    }

    /**
     * Overridden only to narrow the return type, so a chain started on this class can keep calling
     * ComponentActionLog setters after the base-class ones.
     */
    @Override
    public ComponentActionLog setPageId(String pageId) {
        super.setPageId(pageId);
        return this;
    }

    public ComponentActionLog setComponent(BlockBehavior.BehaviorExtra component) {
        this.component = component;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // LinkedHashMap keeps keys in insertion order, so the parameters come out in exactly the
        // order they are put here.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("log_ver", LOG_VERSION);
        map.put("data_ver", String.valueOf(dataVersion));
        map.put("activity_name", getPageName());
        map.put("frag", fragment);

        // Component accessors map to report keys by position, not by name: code becomes type,
        // value becomes line, label becomes index, icon becomes click_area and link becomes act.
        // Key, hint and tag become title, click_text and param only when non-empty.
        if (component != null) {
            map.put("type", component.getCode());

            String title = component.getKey();
            if (!TextUtils.isEmpty(title)) {
                map.put("title", title);
            }
            map.put("line", component.getValue());
            map.put("index", component.getLabel());
            map.put("click_area", component.getIcon());
            String clickText = component.getHint();
            if (!TextUtils.isEmpty(clickText)) {
                map.put("click_text", clickText);
            }
            map.put("act", component.getLink());
            if (!TextUtils.isEmpty(component.getTag())) {
                map.put("param", component.getTag());
            }
        }
        // Each remaining field is added only when it is neither null nor empty; for example, an
        // areaCode of "" leaves "area_code" out entirely, while "86" is sent unchanged.
        if (!TextUtils.isEmpty(sourcePage)) {
            map.put("source_page", sourcePage);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            map.put("area_code", areaCode);
        }
        if (!TextUtils.isEmpty(mcc)) {
            map.put("mcc", mcc);
        }
        if (!TextUtils.isEmpty(cityId)) {
            map.put("city_id", cityId);
        }
        return map;
    }

    public long getDataVersion() {
        return dataVersion;
    }

    public String getFragment() {
        return fragment;
    }

    public int getSceneType() {
        return sceneType;
    }

    public BlockBehavior.BehaviorExtra getComponent() {
        return component;
    }

    @Override
    public ComponentActionLog setPageFromClass(Class<? extends Activity> pageClass) {
        super.setPageFromClass(pageClass);
        return this;
    }

    public ComponentActionLog setDataVersion(long dataVersion) {
        this.dataVersion = dataVersion;
        return this;
    }

    @Override
    public ComponentActionLog setPageType(String pageType) {
        super.setPageType(pageType);
        return this;
    }

    public ComponentActionLog setFragment(String fragment) {
        this.fragment = fragment;
        return this;
    }

    public ComponentActionLog setSceneType(int sceneType) {
        this.sceneType = sceneType;
        return this;
    }

    @Override
    public ComponentActionLog setPageName(String pageName) {
        super.setPageName(pageName);
        return this;
    }

    public ComponentActionLog setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
        return this;
    }

    public ComponentActionLog setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public ComponentActionLog setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public ComponentActionLog setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    /**
     * Plain string constants with no link to loaded classes, so renaming a fragment class does not
     * change these values.
     */
    public interface FragmentNames {
        String RECOMMEND_FRAGMENT = "com.huawei.hiskytone.ui.RecommendFragment";
        String DISCOVERY_FRAGMENT = "com.huawei.hiskytone.ui.DiscoveryFragment";

        String SEARCH_DEFAULT_FRAGMENT = "com.huawei.hiskytone.ui.SearchDefaultFragment";
        String KEYWORDS_ASSOCIATION_FRAGMENT = "com.huawei.hiskytone.ui.KeywordsAssociationFragment";

        String PRODUCT_LIST_FRAGMENT = "com.huawei.hiskytone.ui.ProductListFragment";
        String COMPOSITE_FRAGMENT = "com.huawei.hiskytone.ui.CompositeFragment";

        String HOTEL_LIST_FRAGMENT = "com.huawei.hiskytone.ui.HotelListFragment";
    }
}
