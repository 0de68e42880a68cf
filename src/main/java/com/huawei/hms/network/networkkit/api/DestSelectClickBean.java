/*
 * Collects the parameters of a destination-selection click statistics event. The constructor fixes
 * the page type, copies code, label and value from an optional CodeInfo into destType, mcc and
 * cityCode, and derives from from the fragment name; setters can override any of them before
 * getEventParams turns them into an ordered map.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.LinkedHashMap;
import java.util.Optional;

/**
 * 选择目的地点击事件bi上报
 *
 */
public class DestSelectClickBean extends PageStatisticsEvent {
    /** 埋点版本 */
    private static final String LOG_VER = "log_ver";

    /** 埋点类型 */
    private static final String DEST_TYPE = "destType";

    /** 移动国家代码（Mobile Country Code）*/
    private static final String MCC = "mcc";

    /** 城市编码 */
    private static final String CITY_CODE = "cityCode";

    /**来源*/
    private static final String FROM = "from";

    /** 埋点版本默认版本号 */
    private static final String LOG_VER_VALUE = "1";

    /** 来自目的地页面 */
    private static final String FROM_VALUE_HOME = "2";

    /** 目的地页面 */
    public static final String DETAIL_DESTINATION_FRAGMENT = "com.huawei.hiskytone.ui.DestinationFragment";

    /** 目的地类型 */
    private int destType;

    /** 移动国家代码（Mobile Country Code）*/
    private String mcc;

    /** 城市编码 */
    private String cityCode;

    /**外部来源*/
    private String from;

    /**
     * 构造函数
     *
     * @param destination destination
     * @param fragment    fragment
     */
    public DestSelectClickBean(CodeInfo destination, String fragment) {
        setPageType("hiskytone_dest_select_click");
        // A null destination is skipped, leaving destType 0 and mcc and cityCode null.
        Optional.ofNullable(destination).ifPresent(e -> applySource(e));
        from = changeFromValue(fragment);
    }

    private String changeFromValue(String fragment) {
        Logger2.debug("DestSelectClickBean", "fragment=" + fragment);
        Logger2.debug("DestSelectClickBean", "DESTINATION_FRAGMENT=" + DETAIL_DESTINATION_FRAGMENT);
        // Only an exact match with DETAIL_DESTINATION_FRAGMENT gives 2; any other name, null
        // included, gives 1.
        return StringUtils3.equalsNullSafe(fragment, DETAIL_DESTINATION_FRAGMENT) ? FROM_VALUE_HOME : "1";
    }

    private void applySource(CodeInfo destination) {
        destType = destination.getCode();
        mcc = destination.getLabel();
        cityCode = destination.getValue();
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // Insertion order is kept, so keys come out as log_ver, destType, mcc, cityCode, from.
        LinkedHashMap<String, String> strTmp = new LinkedHashMap<>();
        strTmp.put(LOG_VER, LOG_VER_VALUE);
        // destType is always present, as 0 when no destination was given.
        strTmp.put(DEST_TYPE, String.valueOf(destType));
        // mcc and cityCode are left out when empty, unlike from, which is always put.
        if (!StringUtils3.isEmpty(mcc)) {
            strTmp.put(MCC, mcc);
        }
        if (!StringUtils3.isEmpty(cityCode)) {
            strTmp.put(CITY_CODE, cityCode);
        }
        strTmp.put(FROM, from);
        return strTmp;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDestType(int destType) {
        this.destType = destType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }
}
