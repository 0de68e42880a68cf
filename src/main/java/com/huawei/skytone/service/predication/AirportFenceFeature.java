package com.huawei.skytone.service.predication;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 机场电子围栏属性
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class AirportFenceFeature extends Feature {

    /**
     * id
     */
    private static final long serialVersionUID = -8355234542570027494L;

    /**
     * 城市代码
     */
    private String cityCode;

    /**
     * mcc
     */
    private String mcc;


}
