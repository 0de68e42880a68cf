/*
 * Maps integer result codes to UIWifiMessage entries, each built from a message string resource, a
 * button string resource, an int, a string resource or -1, and a boolean. The table is filled once
 * in the static initializer and afterwards only read through getMessage. Codes cluster by their
 * leading digit, 1 to 6. In each cluster a base code is followed by codes whose second and third
 * digits are 99; in the 1, 2 and 3 groups those mostly reuse the base code's message and button
 * and differ only in the fourth argument.
 */
package com.huawei.hiskytone.logic.wlan;

import android.annotation.SuppressLint;

import com.huawei.hiskytone.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知错误码到UI错误信息映射类<br/>
 */
public final class CodeMapResult {
    /**
     * 错误码与结果信息的map
     */
    @SuppressLint("UseSparseArrays")
    private static Map<Integer, UIWifiMessage> messages = new HashMap<Integer, UIWifiMessage>(50);

    /**
     * Private constructor: the class holds only static state and is not meant to be instantiated.
     */
    private CodeMapResult() {
    }
    
    static {
        // Argument order used in every entry: message resource, button resource, an int that is -1
        // or a multiple of 5 from 10 to 100 in this table, a string resource or -1, and a boolean.
        messages.put(100000, new UIWifiMessage(
                R.string.wlan_tip4,
                R.string.wlan_btn_openwifi, -1, -1, true));
        messages.put(101001, new UIWifiMessage(
                R.string.wifi_tip7,
                R.string.wlan_btn_openwifi, 10, -1, false));
        messages.put(101002, new UIWifiMessage(
                R.string.wifi_tip10,
                R.string.wlan_btn_openwifi, 10, -1, false));
        // 199001 and 199002 repeat 100000's message, button and boolean, and each adds its own
        // fourth-argument resource; the third argument stays -1.
        messages.put(199001, new UIWifiMessage(
                R.string.wlan_tip4,
                R.string.wlan_btn_openwifi, -1, R.string.wifi_tip45, true));
        messages.put(199002, new UIWifiMessage(
                R.string.wlan_tip4,
                R.string.wlan_btn_openwifi, -1, R.string.wifi_tip46, true));
        // In the 2xxxxx group, 299000 and 299002 are exact copies of 200000, while 299001 differs
        // from them only by wifi_tip15 as the fourth argument.
        messages.put(200000, new UIWifiMessage(
                R.string.wifi_tip3,
                R.string.wifi_btn_searchwifi, -1, -1, true));
        messages.put(201001, new UIWifiMessage(
                R.string.wifi_tip5,
                R.string.wifi_btn_searchwifi, 10, -1, false));
        messages.put(299000, new UIWifiMessage(
                R.string.wifi_tip3,
                R.string.wifi_btn_searchwifi, -1, -1, true));
        messages.put(299001, new UIWifiMessage(
                R.string.wifi_tip3,
                R.string.wifi_btn_searchwifi, -1, R.string.wifi_tip15, true));
        messages.put(299002, new UIWifiMessage(
                R.string.wifi_tip3,
                R.string.wifi_btn_searchwifi, -1, -1, true));
        // Every entry here with -1 as the third argument has true as the boolean, but the reverse
        // does not hold: 303000 and 399022 have 70 and are also true.
        messages.put(300000,  new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, -1, true));
        // 301000 to 305000 all use wifi_btn_abort, and their third argument rises with the code:
        // 20, 40, 70, 80, 85, 90, 100.
        messages.put(301000, new UIWifiMessage(
                R.string.wifi_tip44,
                R.string.wifi_btn_abort, 20, -1, false));
        messages.put(302000, new UIWifiMessage(
                R.string.wifi_tip12,
                R.string.wifi_btn_abort, 40, -1, false));
        // 303000 and 304000 share message and button but differ in the third argument (70 vs 80)
        // and in the boolean (true vs false).
        messages.put(303000, new UIWifiMessage(
                R.string.author_wifi_connect_point,
                R.string.wifi_btn_abort, 70, -1, true));
        messages.put(304000, new UIWifiMessage(
                R.string.author_wifi_connect_point,
                R.string.wifi_btn_abort, 80, -1, false));
        messages.put(304001, new UIWifiMessage(
                R.string.author_wifi_check_cmcc,
                R.string.wifi_btn_abort, 85, -1, false));
        messages.put(304002, new UIWifiMessage(
                R.string.wifi_tip9,
                R.string.wifi_btn_abort, 90, -1, false));
        messages.put(305000, new UIWifiMessage(
                R.string.wifi_tip9,
                R.string.wifi_btn_abort, 100, -1, false));
        
        // The 399xxx entries are not put in numeric order (399018 follows 399009, 399016 follows
        // 399024); a HashMap lookup does not depend on insertion order, and a second put for the
        // same key would replace the first value.
        messages.put(399001, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, -1, true));
        messages.put(399002, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.network_error, true));
        messages.put(399003, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, -1, true));
        messages.put(399004, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, -1, true));
        messages.put(399005,  new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip17, true));
        messages.put(399006, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.network_error, true));
        messages.put(399007, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip22_nottime, true));
        messages.put(399008, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip40, true));
        messages.put(399009, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip39, true));
        // 399018 holds the same arguments as 399009, and 399019 the same as 399010, so each pair
        // maps to equal message contents.
        messages.put(399018, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip39, true));
        messages.put(399010, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip43, true));
        messages.put(399019, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip43, true));
        messages.put(399011, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip17, true));
        messages.put(399012, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, -1, true));
        messages.put(399013, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, -1, true));
        messages.put(399014,  new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip28, true));
        messages.put(399015,  new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip26, true));
        messages.put(399020,  new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip52, true));
        messages.put(399021, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, -1, true));
        // 399022 to 399024 break the 399xxx pattern: each has its own message and a third argument
        // of 70, 85 or 90, the same values as 303000, 304001 and 304002.
        messages.put(399022,  new UIWifiMessage(
                R.string.connect_wifi_fail,
                R.string.wlan_btn_connect, 70, -1, true));
        messages.put(399023,  new UIWifiMessage(
                R.string.author_wifi_check_cmcc_fail,
                R.string.wlan_btn_connect, 85, -1, true));
        messages.put(399024,  new UIWifiMessage(
                R.string.author_wifi_author_fail,
                R.string.wlan_btn_connect, 90, -1, true));
        messages.put(399016, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip18, true));
        messages.put(399017, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip47, true));
        messages.put(399901, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, -1, true));
        // In the 5xxxxx group, 500000 and 501001 use wlan_btn_disconnect, but 599001 to 599003
        // take the 3xxxxx message and button, with the fourth arguments of 399007, 399009 and
        // 399010.
        messages.put(500000, new UIWifiMessage(
                R.string.wifi_cur_time,
                R.string.wlan_btn_disconnect, -1, -1, true));
        messages.put(501001, new UIWifiMessage(
                R.string.wifi_tip13,
                R.string.wlan_btn_disconnect, 10, -1, false));
        messages.put(599001, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip22_nottime, true));
        messages.put(599002, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip39, true));
        messages.put(599003, new UIWifiMessage(
                R.string.wlan_tip14,
                R.string.wlan_btn_connect, -1, R.string.wifi_tip43, true));
        
        
        // The 6xxxxx codes use their own buttons, wifi_btn_retry and wifi_btn_login; only 600001
        // and 600002 have a third argument other than -1.
        messages.put(600001, new UIWifiMessage(
                R.string.wifi_tip50,
                R.string.wifi_btn_retry, 10, -1, false));
        messages.put(600002, new UIWifiMessage(
                R.string.wifi_tip49,
                R.string.wifi_btn_login, 10, -1, false));
        
        // 699002 to 699004 share message and button and differ only in the fourth argument.
        messages.put(699001, new UIWifiMessage(
                R.string.wifi_tip_hwid_login_tip1,
                R.string.wifi_btn_login, -1, -1, true));
        messages.put(699002, new UIWifiMessage(
                R.string.wifi_tip51,
                R.string.wifi_btn_retry, -1, -1, true));
        messages.put(699003, new UIWifiMessage(
                R.string.wifi_tip51,
                R.string.wifi_btn_retry, -1, R.string.device_no_support, true));
        messages.put(699004, new UIWifiMessage(
                R.string.wifi_tip51,
                R.string.wifi_btn_retry, -1, R.string.wifi_tip4, true));
    }

    /**
     * 根据resCode获得相应的结果
     * @param code
     *   返回码
     * @return 对应的界面信息
     */
    public static UIWifiMessage getMessage(int code) {
        // The int is autoboxed to an Integer key; any code not put above, e.g. 100001, returns
        // null, so callers must handle a missing entry.
        return messages.get(code);
    }


}
