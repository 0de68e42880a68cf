/*
 * Declares four integer result codes, numbered one through four.
 */
package com.huawei.hms.network.networkkit.api;

public interface ResultCodes4 {
    int FIRST_CODE = 1;

    int SECOND_CODE = 2;

    int THIRD_CODE = 3;

    int FOURTH_CODE = 4;
}
