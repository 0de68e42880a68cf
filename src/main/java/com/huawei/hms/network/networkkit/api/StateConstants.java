/*
 * Integer constants one through eight; stateEight is declared second, so declaration order differs
 * from numeric order.
 */
package com.huawei.hms.network.networkkit.api;

public interface StateConstants {
    int stateOne = 1;
    int stateTwo = 2;
    int stateEight = 8;
    int stateThree = 3;
    int stateFour = 4;
    int stateFive = 5;
    int stateSix = 6;
    int stateSeven = 7;
}
