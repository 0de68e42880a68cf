package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * ACTION ACTION 事件上报参数封装类
 */
public class ActionEvent extends PageStatisticsEvent {

    /**
     * Sent as log_ver in every event map and never changes per instance.
     */
    private static final String LOG_VERSION = "1";

    /**
     * ACTION 事件默认页面类型, 固定值
     */
    private static final String DEFAULT_DEST_COMPONENT = "hiskytone_action_dest_component";

    /**
     * 数值 0
     */
    public static final String VALUE_ZERO = "0";

    /**
     * 数值 1
     */
    public static final String VALUE_ONE = "1";

    /**
     * 数值 2
     */
    public static final String VALUE_TWO = "2";

    /**
     * 数据版本
     */
    private String dataVer;

    /**
     * 行为类型
     */
    private String type;

    /**
     * 页面名称，为空时不上报
     */
    private String title;

    private String line;

    /**
     * 非必填，点击的UI下标索引
     */
    private String index;

    private String clickArea;

    /**
     * 非必填，点击的文本
     */
    private String clickText;

    private String act;

    /**
     * 非必填，操作结果
     */
    private String param;

    /**
     * Every new event starts with the fixed default page type; callers may overwrite it later
     * through the setter.
     */
    public ActionEvent() {
        super();
        this.setPageType(DEFAULT_DEST_COMPONENT);
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The map keeps insertion order, so keys come out in the order they are put here.
        map.put("log_ver", LOG_VERSION);
        map.put("data_ver", dataVer);
        map.put("type", type);
        // Empty title, index, click text and param are left out of the map, while the other keys
        // are always put in, even when null.
        if (!TextUtils.isEmpty(title)) {
            map.put("title", title);
        }
        map.put("line", line);
        if (!TextUtils.isEmpty(index)) {
            map.put("index", index);
        }
        map.put("click_area", clickArea);
        if (!TextUtils.isEmpty(clickText)) {
            map.put("click_text", clickText);
        }
        map.put("act", act);
        if (!TextUtils.isEmpty(param)) {
            map.put("param", param);
        }
        return map;
    }

    /**
     * 设置 [act]
     *
     * @param act act
     * @return ActionEvent
     */
    public ActionEvent setAct(final String act) {
        this.act = act;
        return this;
    }

    /**
     * 设置 [data_ver]
     *
     * @param dataVer 数据版本
     * @return ActionEvent
     */
    public ActionEvent setDataVer(final String dataVer) {
        this.dataVer = dataVer;
        return this;
    }

    /**
     * 设置 [click_area]
     *
     * @param clickArea click_area
     * @return ActionEvent
     */
    public ActionEvent setClickArea(final String clickArea) {
        this.clickArea = clickArea;
        return this;
    }

    /**
     * 设置 [click_text]
     *
     * @param clickText click_text
     * @return ActionEvent
     */
    public ActionEvent setClickText(final String clickText) {
        this.clickText = clickText;
        return this;
    }

    /**
     * 非必填，点击的UI下标索引
     *
     * @param index 点击的UI下标索引
     * @return ActionEvent
     */
    public ActionEvent setIndex(final String index) {
        this.index = index;
        return this;
    }

    /**
     * 设置 [line]
     *
     * @param line line
     * @return ActionEvent
     */
    public ActionEvent setLine(final String line) {
        this.line = line;
        return this;
    }

    /**
     * 操作结果
     *
     * @param param 参数类型：String
     * @return ActionEvent
     */
    public ActionEvent setParam(final String param) {
        this.param = param;
        return this;
    }

    /**
     * 页面标题
     *
     * @param title 页面标题
     * @return ActionEvent
     */
    public ActionEvent setTitle(final String title) {
        this.title = title;
        return this;
    }

    /**
     * 行为类型
     *
     * @param type 行为类型
     * @return ActionEvent
     */
    public ActionEvent setType(final String type) {
        this.type = type;
        return this;
    }
}
