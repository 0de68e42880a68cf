/*
 * Carries a package-visible Android Handler field and defines no methods.
 */
package com.huawei.hiskytone.base.service.alarm.timetask;

import android.os.Handler;

public class TTimeTask {
    Handler handler;
}
