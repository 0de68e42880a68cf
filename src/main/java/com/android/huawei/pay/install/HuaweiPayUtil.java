/*
 * Holds constants shared by the install package and two kinds of helper. One builds the canonical
 * string to sign from a parameter map. The others read and write values in a single private
 * SharedPreferences file. Reads fall back to false or defaultValue when a key is absent. Writes
 * choose boolean or int storage by whether the int argument equals defaultValue.
 */
package com.android.huawei.pay.install;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.huawei.pay.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HuaweiPayUtil {
  public static final String TAG = HuaweiPayUtil.class.getSimpleName();
  //	SharedPreferences 文件名
  public static final String initHuaweiPaySdk = "initHuaweiPaySdk";
  //	assets中sdk版本参数
  public static final String assetsPayApkVersionCode = "assetsPayApkVersionCode";
  //	checkAssetsApkVersion标志
  public static final String checkAssetsApkVersion = "checkAssetsApkVersion";
  //	读写默认值，写入时表示写boolean
  public static final int defaultValue = -10;
  //	安装包处理TAG
  public static final int RQF_INSTALL_CHECK = 1;
  public static final int RQF_PAY_INFO = 2;
  public static final int RQF_INSTALL_CHECK_FAIL = 3;
  public static final int RQF_CLOSE_PDIALOG = 5;

  //	华为支付默认的packageName
  public static final String PackageName = "com.huawei.android.hwpay";

  // 查询最新apk信息的接口地址
  public static final String obtain_apkurl_live = "https://pay.hicloud.com:443/TradeServer/dev/queryOtherinfo.action";

  // apk名字
  public final static String HWPAY_PLUGIN_NAME = "HuaweiPayService.apk";
  public final static String apk_download_url = "http://file.dbank.com/dl/TDS/Pay/HuaweiPayService.apk";

  // 按key排序拼接 key=value，跳过sign和空值
  public static String getSignData(Map<String, String> map) {
    StringBuffer signData = new StringBuffer();
    // Sorting uses natural String order, which is case-sensitive with uppercase first, so the same
    // map always gives the same string.
    ArrayList<String> keys = new ArrayList<String>(map.keySet());
    Collections.sort(keys);
    for (int i = 0; i < keys.size(); i++) {
      String key = keys.get(i);
      if ("sign".equals(key)) {
        continue;
      }
      // Only null values are skipped and empty strings are kept. For example, {b="2", a="1",
      // sign="x", c=null} gives "a=1&b=2".
      String value = (String) map.get(key);
      if (value == null) {
        continue;
      }
      // Keys and values are appended without escaping, and "&" is placed only between pairs.
      signData.append((signData.length() == 0 ? "" : "&") + key + "=" + value);
    }
    return signData.toString();
  }

  /**
   * A key that was never written reads as false.
   */
  public static boolean readFileBoolean(Context context, String key) {
    return context.getSharedPreferences(initHuaweiPaySdk, Context.MODE_PRIVATE)
        .getBoolean(key, false);
  }


  /**
   * A missing key reads as defaultValue (-10), the same sentinel writeFile tests, so callers can
   * tell it was never written.
   */
  public static int readFileInt(Context context, String key) {
    return context.getSharedPreferences(initHuaweiPaySdk, Context.MODE_PRIVATE)
        .getInt(key, defaultValue);
  }

  /**
   * Passing defaultValue as the int tells writeFile to store the boolean.
   */
  public static void writeBoolean(Context context, String key, boolean content) {
    writeFile(context, key, content, defaultValue);
  }

  /**
   * An int equal to defaultValue (-10) is stored as boolean false instead.
   */
  public static void writeInt(Context context, String key, int content) {
    writeFile(context, key, false, content);
  }

  public static void writeFile(Context context, String key, boolean booleanContent, int intContent) {
    SharedPreferences preferences = context.getSharedPreferences(
        initHuaweiPaySdk, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    // The int argument picks the stored type. Reading a key back as the other type makes
    // SharedPreferences throw ClassCastException.
    if (intContent == defaultValue) {
      editor.putBoolean(key, booleanContent);
    } else {
      editor.putInt(key, intContent);
    }
    a.a(TAG, "key  " + key + "  value  " + intContent + " content " + booleanContent);

    // commit saves synchronously and blocks until the file is written; its boolean result is
    // ignored.
    editor.commit();
  }
}
