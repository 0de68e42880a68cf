/*
 * Search page analytics event. Setters fill optional fields, and getEventParams turns them into an
 * ordered map of strings when the event is reported; the event name and page are not kept here but
 * are handed to the parent's page type and page-from-class setters.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 搜索页点击与搜索事件bi上报（SearchControllerImpl 使用）
 *
 */
public class SearchActionEvent extends PageStatisticsEvent {
    /** 埋点版本 */
    private static final String LOG_VER = "log_ver";

    /** 埋点版本默认版本号 */
    private static final String LOG_VER_VALUE = "1";

    /** 移动国家代码（Mobile Country Code）*/
    private String mcc;

    /** 附加信息 */
    private String extra;

    /** 上报来源：0 无，1 热门搜索，2 组件 */
    private int source;

    /** 来源 */
    private String from;

    /** 来源页面 */
    private String fromPage;

    /** 搜索类型 */
    private int type;

    /**
     * 设置事件名
     *
     * @param eventName 事件名
     */
    public void setEventName(String eventName) {
        // The event name is stored as the parent's page type, so it is read back through
        // PageStatisticsEvent rather than through a field here.
        setPageType(eventName);
    }

    /**
     * 设置当前页面
     *
     * @param page 页面类
     */
    public void setPage(Class<? extends Activity> page) {
        setPageFromClass(page);
    }

    /**
     * 设置国家码
     *
     * @param mcc 移动国家代码
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * 设置附加信息
     *
     * @param extra 附加信息
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 设置上报来源
     *
     * @param source 来源编码
     */
    public void setSource(int source) {
        this.source = source;
    }

    /**
     * 设置来源
     *
     * @param from 来源
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * 设置来源页面
     *
     * @param fromPage 来源页面
     */
    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    /**
     * 设置搜索类型
     *
     * @param type 搜索类型
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // Empty values are left out; the source and type are always reported.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Keys are added in the fixed order log_ver, mcc, extra, source, from, fromPage, type; for
        // example, with only mcc set to m1 the map is log_ver=1, mcc=m1, source=0, type=0, because
        // unset ints report their default 0.
        params.put(LOG_VER, LOG_VER_VALUE);
        if (!StringUtils3.isEmpty(mcc)) {
            params.put("mcc", mcc);
        }
        if (!StringUtils3.isEmpty(extra)) {
            params.put("extra", extra);
        }
        // An unset source is sent as "0", which the field comment lists as none.
        params.put("source", String.valueOf(source));
        if (!StringUtils3.isEmpty(from)) {
            params.put("from", from);
        }
        if (!StringUtils3.isEmpty(fromPage)) {
            params.put("fromPage", fromPage);
        }
        params.put("type", String.valueOf(type));
        return params;
    }
}
