/*
 * Empty class that declares no fields or methods.
 */
package com.huawei.hiskytone.base.service.alarm.util;

public class TAlarmUtils {
}
