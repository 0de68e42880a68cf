/*
 * CPOrderInfo.compare parses an order's JSON into this type and reads only goJourney's departure
 * time; it does not use orderInfo or returnJourney.
 */
package com.huawei.skytone.support.data.model.compose;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单附加信息
 *
 */
@Keep
@Getter
@Setter
public class ExtraInfo implements Serializable
{
    private static final long serialVersionUID = -7216204551234866507L;

    /**
     * <br>
     * 可变：是<br>
     * 描述：交通订单信息<br>
     */
    private TrafficOrderInfo orderInfo;

    /**
     * <br>
     * 可变：是<br>
     * 描述：去程行程信息<br>
     */
    private GoJourney goJourney;

    /**
     * <br>
     * 可变：是<br>
     * 描述：返回行程信息<br>
     */
    private ReturnJourney returnJourney;
}
