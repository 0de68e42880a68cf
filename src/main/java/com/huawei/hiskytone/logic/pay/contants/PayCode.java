/*
 * Empty final class with no members; it declares nothing that code can use.
 */
package com.huawei.hiskytone.logic.pay.contants;

public final class PayCode {
}
