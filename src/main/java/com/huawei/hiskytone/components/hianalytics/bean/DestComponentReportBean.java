/*
 * Collects string fields describing a click inside a component and reports them under the fixed
 * event name set by the constructor. Setters return this for chaining. getReportMap always writes
 * log_ver, data_ver, type, line, click_area and act, even when they are null. The keys title,
 * index, click_text and param appear only when their fields are non-empty.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import android.text.TextUtils;

import java.util.LinkedHashMap;

/**
 * 组件内添加分享的组件打点
 *
 */
public class DestComponentReportBean extends ReportBeanBase {
    /**
     * 组件的版本号
     */
    private String dataVersion;
    /**
     * 组件的名字
     */
    private String type;
    /**
     * 组件大标题
     */
    private String title;
    /**
     * 剧本第几行
     */
    private String line;
    /**
     * 素材或关卡id
     */
    private String index;
    /**
     * 剧本的点击区的标识
     */
    private String clickArea;
    /**
     * 剧本的名字
     */
    private String clickText;
    /**
     * 跳转的目标event
     */
    private String act;
    /**
     * 业务字段
     */
    private String param;

    /**
     * 构造函数
     */
    public DestComponentReportBean() {
        super();
        // Setting the event name here means every instance reports under the same event, whatever
        // its other fields hold.
        setEventName("hiskytone_action_dest_component");
    }

    /**
     * @param dataVersion 版本
     * @return this
     */
    public DestComponentReportBean setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
        return this;
    }

    /**
     * 组件名字
     *
     * @param componentName 名字
     * @return this
     */
    public DestComponentReportBean setType(String componentName) {
        this.type = componentName;
        return this;
    }

    /**
     * @param line 行
     * @return this
     */
    public DestComponentReportBean setLine(String line) {
        this.line = line;
        return this;
    }

    /**
     * @param clickArea 标识
     * @return this
     */
    public DestComponentReportBean setClickArea(String clickArea) {
        this.clickArea = clickArea;
        return this;
    }

    /**
     * @param act 目标event
     * @return this
     */
    public DestComponentReportBean setAct(String act) {
        this.act = act;
        return this;
    }

    /**
     * @param param 业务字段
     * @return this
     */
    public DestComponentReportBean setParam(String param) {
        this.param = param;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        reportMap.put("data_ver", dataVersion);
        reportMap.put("type", type);
        // TextUtils.isEmpty counts both null and "" as empty, so each optional key is either
        // absent or carries a non-empty value, never a blank one.
        if (!TextUtils.isEmpty(title)) {
            reportMap.put("title", title);
        }
        // line, click_area and act are put without a check, so an unset field shows up as a key
        // with a null value rather than being left out.
        reportMap.put("line", line);
        if (!TextUtils.isEmpty(index)) {
            reportMap.put("index", index);
        }
        reportMap.put("click_area", clickArea);
        if (!TextUtils.isEmpty(clickText)) {
            reportMap.put("click_text", clickText);
        }
        reportMap.put("act", act);
        if (!TextUtils.isEmpty(param)) {
            reportMap.put("param", param);
        }
        return reportMap;
    }
}
