package com.huawei.hiskytone.components.hianalytics.bean;

import android.text.TextUtils;

import com.huawei.android.vsim.interfaces.message.BlockBehavior;

import java.util.LinkedHashMap;

/**
 * Common component report bean.
 *
 */
public class ComponentReportBean extends ReportBeanBase {
    private String fragment;
    private BlockBehavior.ComponentReport componentReport;
    private long dataVersion;

    /**
     * set tab name
     *
     * @param tabName tab name
     * @return this
     */
    @Override
    public ReportBeanBase setTag(String tabName) {
        return withTabName(tabName);
    }

    @Override
    public ReportBeanBase setActivityName(String activityName) {
        return withActivityName(activityName);
    }

    @Override
    public ReportBeanBase setEventName(String pageName) {
        return withPageName(pageName);
    }

    /**
     * set component report.
     *
     * @param componentReport component report
     * @return this
     */
    public ComponentReportBean setComponentReport(BlockBehavior.ComponentReport componentReport) {
        this.componentReport = componentReport;
        return this;
    }

    /**
     * set data version of this component.
     *
     * @param dataVersion data version
     * @return this
     */
    public ComponentReportBean setDataVersion(long dataVersion) {
        this.dataVersion = dataVersion;
        return this;
    }

    /**
     * set fragment of this component.
     *
     * @param fragment fragment
     * @return this
     */
    public ComponentReportBean setFragment(String fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * set activity name.
     *
     * @param activityName activity name
     * @return this
     */
    public ComponentReportBean withActivityName(String activityName) {
        super.setActivityName(activityName);
        return this;
    }

    /**
     * with tab name
     *
     * @param tabName tab name
     * @return this
     */
    public ComponentReportBean withTabName(String tabName) {
        super.setTag(tabName);
        return this;
    }

    /**
     * set page name.
     *
     * @param pageName page name
     * @return this
     */
    public ComponentReportBean withPageName(String pageName) {
        super.setEventName(pageName);
        return this;
    }

    /**
     * Entries from componentReport are added only when it is non-null; otherwise only the version,
     * activity and fragment keys are sent.
     */
    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();

        reportMap.put("log_ver", "4");
        // A data version that was never set is reported as "0".
        reportMap.put("data_ver", String.valueOf(dataVersion));
        reportMap.put("activity_name", getActivityName());
        // The fragment is put even when null, so the key is always present.
        reportMap.put("frag", fragment);
        if (componentReport != null) {
            reportMap.put("type", componentReport.getDesc());
            String title = componentReport.getType();
            // Title, click text and param are omitted when empty, while the other component fields
            // are always put even when null.
            if (!TextUtils.isEmpty(title)) {
                reportMap.put("title", title);
            }
            reportMap.put("line", componentReport.getName());
            reportMap.put("index", componentReport.getUrl());
            reportMap.put("click_area", componentReport.getLabel());
            String status = componentReport.getStatus();
            if (!TextUtils.isEmpty(status)) {
                reportMap.put("click_text", status);
            }
            reportMap.put("act", componentReport.getExtra());
            if (!TextUtils.isEmpty(componentReport.getVersionName())) {
                reportMap.put("param", componentReport.getVersionName());
            }
        }
        return reportMap;
    }
}
