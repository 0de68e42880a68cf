/*
 * Builds a transaction id by appending the current time, down to the millisecond, to the value
 * from k.c() and passing that string through d.b().
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwidauth.utils.k;
import com.huawei.secure.android.common.encrypt.hash.d;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BiReportUtils {
  public static void report(final Context context, final int flowID, final int serialID, String pkg,
      final String eventID, String reason, String version) {
  }

  /**
   * The parameter is a SimpleDateFormat pattern applied to the current time, not a timestamp
   * value.
   */
  private static String formatTimestamp(String timestamp) {
    return new SimpleDateFormat(timestamp, Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
  }

  public static String generateTransId() {
    String imei = k.c();
    // An empty value or the literal string NULL yields null instead of an id.
    if (TextUtils.isEmpty(imei) || "NULL".equals(imei)) {
      AccountPickerLog.info("BiReportUtils", "TransID get imei is null", true);
      return null;
    }
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(imei);
    stringBuilder.append(formatTimestamp("yyyyMMddHHmmssSSS"));
    return d.b(stringBuilder.toString());
  }
}
