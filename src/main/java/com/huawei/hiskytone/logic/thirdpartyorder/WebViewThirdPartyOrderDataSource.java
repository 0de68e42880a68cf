/*
 * Keeps a process-wide list of third-party purchase entries, replaced wholesale by
 * saveThirdPartyInfo, and picks a title or URL from it for the current language. Both getters
 * search the list the same way. First they look for an entry whose lang exactly equals
 * UIInfo.getLanguage(). Failing that, they look for zh_CN when the system language is Chinese, or
 * en_US otherwise. They return null when nothing matches or the list is empty.
 */
package com.huawei.hiskytone.logic.thirdpartyorder;

import com.huawei.android.vsim.model.UIInfo;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 本地webview购买
 */
public class WebViewThirdPartyOrderDataSource {

  /**
   * Entries keep the JSON array order, so when several share a language, the first one wins in
   * both getters.
   */
  private static final List<ThirdPartyOrder> thirdPartyOrders = new ArrayList<>();

  /**
   * 保存第三方购买信息
   *
   * @param array 第三方购买信息数组
   */
  public static void saveThirdPartyInfo(JSONArray array) throws JSONException {
    // Cleared before the null and empty checks, so either input leaves no entries. If parsing
    // throws partway, the entries parsed before the bad element remain.
    thirdPartyOrders.clear();
    if (array == null) {
      Logger.i("WebViewThirdPartyOrderDataSource", "saveThirdPartyInfo object is null");
      return;
    }
    if (array.length() == 0) {
      Logger.i("WebViewThirdPartyOrderDataSource", "saveThirdPartyInfo array.length is 0");
      return;
    }
    for (int i = 0; i < array.length(); i++) {
      ThirdPartyOrder thirdPartyOrder = ThirdPartyOrder.fromJson(array.getJSONObject(i));
      thirdPartyOrders.add(thirdPartyOrder);
    }
  }

  /**
   * 获取第三方购买标题
   *
   * @return 标题
   */
  public static String getThirdPartyTitle() {
    if (ArrayUtils.isEmpty(thirdPartyOrders)) {
      Logger.i("WebViewThirdPartyOrderDataSource", "THIRDPARTY_ORDER_DETAIL_LIST is empty");
      return null;
    }
    for (ThirdPartyOrder order : thirdPartyOrders) {
      // Example: with UIInfo.getLanguage() returning en_GB and entries for zh_CN and en_US, no
      // exact match occurs here, so a non-Chinese system falls through to the en_US title.
      if (order != null && order.getLang() != null && order.getLang().equals(UIInfo.getLanguage())) {
        return order.getTitle();
      }
    }

    if (FrameworkUtils.isChineseLanguage()) {
      for (ThirdPartyOrder order : thirdPartyOrders) {
        if (order != null && "zh_CN".equals(order.getLang())) {
          return order.getTitle();
        }
      }
    } else {
      for (ThirdPartyOrder order : thirdPartyOrders) {
        if (order != null && "en_US".equals(order.getLang())) {
          return order.getTitle();
        }
      }
    }
    Logger.i("WebViewThirdPartyOrderDataSource", "no en_US res");
    return null;
  }

  /**
   * 获取配置的Url.
   *
   * @return 页面连接
   */
  public static String getThirdPartyUrl() {
    if (ArrayUtils.isEmpty(thirdPartyOrders)) {
      Logger.w("WebViewThirdPartyOrderDataSource", "third pay list is null.");
      return null;
    }
    for (ThirdPartyOrder order : thirdPartyOrders) {
      if (order != null && order.getLang() != null && order.getLang().equals(UIInfo.getLanguage())) {
        return order.getUrl();
      }
    }

    // Uses the same matching order as getThirdPartyTitle, so for an unchanged list and language
    // both return fields of the same entry.
    if (FrameworkUtils.isChineseLanguage()) {
      for (ThirdPartyOrder order : thirdPartyOrders) {
        if (order != null && "zh_CN".equals(order.getLang())) {
          return order.getUrl();
        }
      }
    } else {
      for (ThirdPartyOrder order : thirdPartyOrders) {
        if (order != null && "en_US".equals(order.getLang())) {
          return order.getUrl();
        }
      }
    }
    Logger.i("WebViewThirdPartyOrderDataSource", "no lang res");
    return null;
  }
}
