package com.huawei.hiskytone.logic.ordermeal;

import com.huawei.android.vsim.interfaces.message.TopCountry;

import java.util.List;

/**
 * Receives the top-country list: senders pass status 0 with the list, or -1 with null and an error
 * code.
 */
public interface IOrderMealTopResponse {
    void onTopCountryResult(int hashCode, int resultCode, List<TopCountry> result);
}
