/*
 * Holds one city entry for the destination selection list, extending DestSelectContentItem with
 * name, logo address, city code, mcc, hot flag, sort letter and icon settings. Lombok generates
 * the accessors. With chain = true every generated setter returns this, so calls can be strung
 * together. equals and hashCode compare only the fields declared here, not those of the parent.
 */
package com.huawei.hiskytone.model.bo.countrycity;


import com.huawei.skytone.ui.destselect.DestSelectContentItem;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = false)
public class DestSelectContentCityItem extends DestSelectContentItem {

    /**
     * 城市名称
     */
    private String cityName;

    /**
     * 城市的logo地址
     */
    private String cityUrl;

    /**
     * 城市Code
     */
    private String cityCode;

    /**
     * Mcc
     */
    private String mcc;

    /**
     * 是否热门
     */
    private int hot;

    /**
     * 城市显示的字母   如：首尔 - X
     */
    private String citySortName;

    /**
     * 默认显示的logo图标资源
     */
    private int defaultIcon;

    /**
     * 是否显示logo图标
     */
    private boolean showIcon = false;

    /**
     * logo图标显示的定义
     */
    private int destType;

    private boolean showLocalError = false;

    private String displayName;

    private String provinceId;

    /**
     * 城市列表条目类型
     */
    public interface CityItemType {
        int CITY_TYPE_1 = 1;

        int CITY_TYPE_2 = 2;

        int CITY_TYPE_3 = 3;

        int CITY_TYPE_4 = 4;

        int CITY_TYPE_5 = 5;
    }

    /**
     * Written by hand, so Lombok does not generate this setter. It still returns this, so chained
     * setter calls keep working.
     */
    public DestSelectContentCityItem setShowLocalError(final boolean showLocalError) {
        this.showLocalError = showLocalError;
        return this;
    }
}
