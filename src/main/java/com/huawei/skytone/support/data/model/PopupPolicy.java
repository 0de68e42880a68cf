/*
 * Describes one popup alert and saves or loads it as JSON through store and restore. The alert has
 * a type, a scene id nid, a lock-screen flag, and a map from text key to PopupDisplay. To know
 * which text keys a scene carries, restore looks nid up in the shared static keysByNid table,
 * which every constructor call fills from the nested key-array classes. store writes whatever
 * displays the map holds, while restore brings back exactly the keys listed for the restored nid.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹窗提醒对象(各个语言)
 *
 */
public class PopupPolicy implements Serializable, Storable {
    private static final long serialVersionUID = -3050841070802582282L;
    /*
     弹窗类型
     */
    private int type;
    /*
     弹窗场景
     */
    private int nid;
    /*
     是否允许锁屏界面弹出
     */
    private int lockScreenNotify;
    /*
     弹窗信息
     */
    private final HashMap<String, PopupDisplay> displays = new HashMap<>();

    /**
     * Refills the static keysByNid table on every construction; put replaces each nid's list, so
     * repeated construction leaves the same content. The table is only filled once some instance
     * exists, which restore, as an instance method, guarantees. Each int nid is widened to the
     * long key that LongSparseArray uses.
     */
    public PopupPolicy() {
        // phoneFreeCouponKeys, altKeys and basicKeys hold the same five keys, so nids 101, 102 and
        // 105 restore identical display keys.
        keysByNid.put(101, Arrays.asList(PresetMasterKeys.phoneFreeCouponKeys));
        keysByNid.put(102, Arrays.asList(PresetMasterKeys.altKeys));
        keysByNid.put(103, Arrays.asList(PresetMasterKeys.couponKeys));
        keysByNid.put(104, Arrays.asList(PresetMasterKeys.contentKeys));
        keysByNid.put(105, Arrays.asList(PresetMasterKeys.basicKeys));
        keysByNid.put(106, Arrays.asList(PresetMasterKeys.buyKeys));

        // Arrays.asList returns a fixed-size view over the static array, so nids 201 to 207 share
        // one backing array and see any element written into it.
        keysByNid.put(201, Arrays.asList(ExperienceCouponArrivalExecKeys.execKeys));
        keysByNid.put(202, Arrays.asList(ExperienceCouponArrivalExecKeys.execKeys));
        keysByNid.put(203, Arrays.asList(ExperienceCouponArrivalExecKeys.execKeys));
        keysByNid.put(204, Arrays.asList(ExperienceCouponArrivalExecKeys.execKeys));
        keysByNid.put(205, Arrays.asList(ExperienceCouponArrivalExecKeys.execKeys));
        keysByNid.put(206, Arrays.asList(ExperienceCouponArrivalExecKeys.execKeys));
        keysByNid.put(207, Arrays.asList(ExperienceCouponArrivalExecKeys.execKeys));
        keysByNid.put(208, Arrays.asList(ExperienceCouponArrivalExecKeys.defaultKeys));
        keysByNid.put(301, Arrays.asList(ExperienceCouponArrivalExecKeys.commonKeys));
        keysByNid.put(701, Arrays.asList(ExperienceCouponArrivalExecKeys.commonArrivalKeys));

        // Scenes 401 to 407 all use fullKeys. 408 uses the later-button set, 409 the
        // content-and-button set and 410 the buy-button set.
        keysByNid.put(406, Arrays.asList(SmartAlertKeys.fullKeys));
        keysByNid.put(404, Arrays.asList(SmartAlertKeys.fullKeys));
        keysByNid.put(407, Arrays.asList(SmartAlertKeys.fullKeys));
        keysByNid.put(405, Arrays.asList(SmartAlertKeys.fullKeys));
        keysByNid.put(402, Arrays.asList(SmartAlertKeys.fullKeys));
        keysByNid.put(401, Arrays.asList(SmartAlertKeys.fullKeys));
        keysByNid.put(403, Arrays.asList(SmartAlertKeys.fullKeys));
        keysByNid.put(408, Arrays.asList(SmartAlertKeys.laterKeys));
        keysByNid.put(409, Arrays.asList(SmartAlertKeys.buttonKeys));
        keysByNid.put(410, Arrays.asList(SmartAlertKeys.buyKeys));

        // 试用转正
        keysByNid.put(506, Arrays.asList(RenewalInUseKeys.titleKeys));
        keysByNid.put(504, Arrays.asList(RenewalInUseKeys.titleKeys));
        keysByNid.put(507, Arrays.asList(RenewalInUseKeys.titleKeys));
        keysByNid.put(505, Arrays.asList(RenewalInUseKeys.titleKeys));
        keysByNid.put(502, Arrays.asList(RenewalInUseKeys.titleKeys));
        keysByNid.put(501, Arrays.asList(RenewalInUseKeys.titleKeys));
        keysByNid.put(503, Arrays.asList(RenewalInUseKeys.titleKeys));

        // 501 to 507 share titleKeys, while 508 and 509 use the lists that add a more button or
        // content text.
        keysByNid.put(508, Arrays.asList(RenewalInUseKeys.moreKeys));
        keysByNid.put(509, Arrays.asList(RenewalInUseKeys.contentKeys));
        // 正常在用
        keysByNid.put(601, Arrays.asList(NormalInUseKeys.moreKeys));
        keysByNid.put(602, Arrays.asList(NormalInUseKeys.contentKeys));
        // 试用中
        keysByNid.put(801, Arrays.asList(TryOutInUseKeys.buttonKeys));
        keysByNid.put(802, Arrays.asList(TryOutInUseKeys.contentKeys));
        // 试用结束后
        keysByNid.put(901, Arrays.asList(TryOutAfterUseKeys.buttonKeys));
        keysByNid.put(902, Arrays.asList(TryOutAfterUseKeys.contentKeys));
        // 漫游弹窗
        keysByNid.put(1001, Arrays.asList(OverSeaAlertKeys.buyKeys));
        keysByNid.put(1002, Arrays.asList(OverSeaAlertKeys.laterKeys));
        keysByNid.put(1003, Arrays.asList(OverSeaAlertKeys.popupKeys));
    }

    /**
     * Writes type, nid and isLockScreenNotify, then a display object. Each display value is that
     * PopupDisplay's stored JSON string, so it is a string containing JSON, not a nested object.
     * Any JSONException returns null rather than a partial string.
     */
    @Override
    public String store() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            obj.put("nid", nid);
            obj.put("isLockScreenNotify", lockScreenNotify);

            final JSONObject displayMapObj = new JSONObject();
            for (Map.Entry<String, PopupDisplay> stringPopupDisplayEntry : displays.entrySet()) {
                if (stringPopupDisplayEntry == null) {
                    Logger.warn(PopupPolicy.class.getSimpleName(),
                            "stringPopupDisplayEntry is null");
                    continue;
                }
                // If a display's store returns null, put removes the key, so that display is
                // missing from the output.
                displayMapObj.put(stringPopupDisplayEntry.getKey(),
                        stringPopupDisplayEntry.getValue().store());
            }
            obj.put("display", displayMapObj);
        } catch (JSONException e) {
            Logger.error(PopupPolicy.class.getSimpleName(),
                    "Store to JSONObject failed for JSONException. ");
            Logger.buildHeader(PopupPolicy.class.getSimpleName(),
                    "Store to JSONObject failed for JSONException: " + e.getMessage());
            return null;
        }

        return obj.toString();
    }

    /**
     * getInt throws if type, nid or isLockScreenNotify is missing or not numeric. The exception is
     * only logged, so fields read before the failure keep their new values. A null or empty string
     * leaves the object untouched.
     */
    @Override
    public void restore(String storeString) {
        if (TextUtils.isEmpty(storeString)) {
            Logger.error(PopupPolicy.class.getSimpleName(),
                    "Restore failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject obj = new JSONObject(storeString);
            type = obj.getInt("type");
            nid = obj.getInt("nid");
            lockScreenNotify = obj.getInt("isLockScreenNotify");

            // Without a display object, displays keeps its previous entries.
            if (obj.has("display")) {
                // Only nid selects the keys; type appears in the log text alone. An unknown nid
                // returns after type, nid and lockScreenNotify have already been set.
                final List<String> keys = keysByNid.get(nid);
                if (keys == null) {
                    Logger.error(PopupPolicy.class.getSimpleName(),
                            "keymap does NOT contain [" + type + ", " + nid + "], restore display failed");
                    return;
                }

                final JSONObject displayMapObj = obj.getJSONObject("display");
                // Walks the expected keys, not the JSON's. For a key absent from the JSON,
                // optString returns an empty string and PopupDisplay.restore leaves both texts
                // null, but the display is still stored. Example: nid 701 always yields three
                // entries, alert_try_exec_succ_title, btnViewText and btnBuyText.
                for (String key : keys) {
                    final PopupDisplay display = new PopupDisplay();
                    display.restore(displayMapObj.optString(key));
                    displays.put(key, display);
                }
            }

        } catch (JSONException e) {
            Logger.error(PopupPolicy.class.getSimpleName(), "Restore failed! For the JSONException: ");
            Logger.buildHeader(PopupPolicy.class.getSimpleName(),
                    "Restore failed! For the JSONException: " + e.getMessage());
        }
    }

    /**
     * Keys for nids 101 to 106, all built on the four title_content variants. couponKeys adds
     * coupon_name_default, contentKeys adds content_text, and buyKeys uses btnBuyText where the
     * rest use buttonText. The arrays are not final, but keysByNid holds views of the arrays first
     * assigned: reassigning a field leaves the table alone, while writing an element changes it.
     */
    static class PresetMasterKeys {
        static String phoneFreeCouponKeys[] = { "title_content_4g", "title_content_without_4g",
                "title_content_4g_default", "title_content_without_4g_default", "buttonText" };

        static String altKeys[] = {"title_content_4g", "title_content_without_4g", "title_content_4g_default",
                "title_content_without_4g_default", "buttonText"};

        static String couponKeys[] = { "title_content_4g", "title_content_without_4g",
                "title_content_4g_default", "title_content_without_4g_default", "coupon_name_default",
                "buttonText" };

        static String contentKeys[] = { "title_content_4g", "title_content_without_4g",
                "title_content_4g_default", "title_content_without_4g_default", "content_text",
                "buttonText" };

        static String basicKeys[] = { "title_content_4g", "title_content_without_4g", "title_content_4g_default",
                "title_content_without_4g_default", "buttonText" };
        static String buyKeys[] = { "title_content_4g", "title_content_without_4g", "title_content_4g_default",
                "title_content_without_4g_default", "btnBuyText" };

        private PresetMasterKeys() {
        }
    }

    /**
     * Keys for nids 201 to 208, 301 and 701. execKeys serves seven scenes; commonArrivalKeys is
     * the short three-key set for 701.
     */
    static class ExperienceCouponArrivalExecKeys {
        static String[] execKeys = new String[] {
            "alert_experience_coupon_title", "alert_experience_coupon_title_default",
            "alert_experience_coupon_title_local", "alert_experience_coupon_title_default_local",
            "alert_auto_exec_succ_content_default", "alert_exist_available_title", "alert_auto_exec_switch_button_text",
            "alert_pull_new_enable_button_text", "alert_auto_exec_switch_buy_product_text"
        };

        static String[] defaultKeys = new String[] {
            "alert_experience_coupon_title", "alert_experience_coupon_title_default",
            "alert_experience_coupon_title_local", "alert_experience_coupon_title_default_local",
            "alert_auto_exec_succ_trail_coupon_content", "buttonText"
        };

        static String[] commonKeys = new String[] {
            "alert_common_coupon_title", "alert_common_coupon_title_default",
            "alert_common_coupon_title_local", "alert_common_coupon_title_default_local",
            "alert_auto_exec_succ_content", "alert_auto_exec_succ_content_default",
            "buttonText"
        };

        static String[] commonArrivalKeys = new String[] {
            "alert_try_exec_succ_title", "btnViewText", "btnBuyText"
        };

        private ExperienceCouponArrivalExecKeys() {
        }
    }

    /**
     * buyKeys holds the same five keys as PresetMasterKeys.buyKeys but is its own array.
     */
    static class SmartAlertKeys {
        static String[] fullKeys = new String[] {
            "title_content_4g", "title_content_without_4g", "title_content_4g_default",
            "notify_vsim_smart_available_event_title", "title_content_without_4g_default",
            "alert_auto_exec_switch_button_text", "alert_pull_new_enable_button_text",
            "alert_buy_product_text"
        };

        static String[] laterKeys = new String[] {
            "title_content_4g", "title_content_without_4g", "title_content_4g_default",
            "title_content_without_4g_default", "content_text", "buttonText",
            "alert_btn_later"
        };

        static String[] buttonKeys = new String[] {
            "title_content_4g", "title_content_without_4g", "title_content_4g_default",
            "title_content_without_4g_default", "content_text", "buttonText"
        };

        static String[] buyKeys = new String[] {
                "title_content_4g", "title_content_without_4g", "title_content_4g_default",
                "title_content_without_4g_default", "btnBuyText"
            };

        private SmartAlertKeys() {
        }
    }

    /**
    *
    *试用转正
    */
    static class RenewalInUseKeys {
        /**
         * moreKeys and contentKeys keep the two title variants and the buy text, then add either
         * the more button or content_text.
         */
        static String[] titleKeys = new String[] {
            "alert_renewal_trail_coupon_in_use_title_time", "alert_exist_available_title",
            "alert_renewal_trail_coupon_in_use_title_flow", "alert_auto_exec_switch_button_text",
            "alert_pull_new_enable_button_text", "alert_buy_product_text"
        };
        static String[] moreKeys = new String[] {
                "alert_renewal_trail_coupon_in_use_title_time", "alert_renewal_trail_coupon_in_use_title_flow",
                "alert_buy_product_text", "alert_renewal_in_use_button_more"
            };
        static String[] contentKeys = new String[] {
            "alert_renewal_trail_coupon_in_use_title_time", "alert_renewal_trail_coupon_in_use_title_flow",
            "alert_buy_product_text", "content_text"
        };

        private RenewalInUseKeys() {
        }
    }

    /**
     *
     *正常在用
     */
    static class NormalInUseKeys {
        /**
         * Same layout as RenewalInUseKeys.moreKeys and contentKeys, but with the
         * alert_renewal_in_use title keys; used for nids 601 and 602.
         */
        static String[] moreKeys = new String[] {
                "alert_renewal_in_use_title_time",
                "alert_renewal_in_use_title_flow",
                "alert_buy_product_text",
                "alert_renewal_in_use_button_more"
        };
        static String[] contentKeys = new String[] {
                "alert_renewal_in_use_title_time",
                "alert_renewal_in_use_title_flow",
                "alert_buy_product_text",
                "content_text"
        };

        private NormalInUseKeys() {
        }
    }
    /**
     *
     *试用中
     */
    static class TryOutInUseKeys {
        /**
         * contentKeys is buttonKeys with content_text inserted after the title; nid 801 uses the
         * former and 802 the latter.
         */
        static String[] buttonKeys = new String[] {
                "alert_renewal_in_use_title",
                "alert_renewal_in_use_btn_buy",
                "alert_renewal_in_use_btn_later"
        };
        static String[] contentKeys = new String[] {
                "alert_renewal_in_use_title",
                "content_text",
                "alert_renewal_in_use_btn_buy",
                "alert_renewal_in_use_btn_later"
        };

        private TryOutInUseKeys() {
        }
    }
    /**
     *
     *试用结束后
     */
    static class TryOutAfterUseKeys {
        /**
         * Same layout as TryOutInUseKeys, with the after-use keys, for nids 901 and 902.
         */
        static String[] buttonKeys = new String[] {
                "alert_renewal_after_use_title",
                "alert_renewal_after_use_btn_buy",
                "alert_renewal_after_use_btn_later"
        };
        static String[] contentKeys = new String[] {
                "alert_renewal_after_use_title",
                "content_text",
                "alert_renewal_after_use_btn_buy",
                "alert_renewal_after_use_btn_later"
        };

        private TryOutAfterUseKeys() {
        }
    }

    /**
     * The class is public, but its arrays are package-private; it supplies nids 1001 to 1003.
     */
    public static class OverSeaAlertKeys {
        static String[] buyKeys = new String[] {
        "title_content_4g",
        "title_content_without_4g",
        "title_content_4g_default",
        "title_content_without_4g_default",
        "btnBuyText"
        };

        static String[] laterKeys = new String[] {
            "title_content_4g",
            "title_content_without_4g",
            "title_content_4g_default",
            "title_content_without_4g_default",
            "content_text",
            "buttonText",
            "alert_btn_later"
            };

        static String[] popupKeys = new String[] {
            "title_content_4g",
            "title_content_without_4g",
            "title_content_4g_default",
            "title_content_without_4g_default",
            "content_text",
            "buttonText"
            };
    }

    public static class PresetMaster {
    }

    public static class ExperienceCouponArrivalExec {
    }

    public static class SmartAlert {
    }

    public static class RenewalInUse {
    }

    public static class NormalInUse {
    }

    public static class TryOutInUse {
    }

    public static class TryOutAfterUse {
    }

    public static class OverSeaAlert {
    }


    /**
     * One table shared by every instance. It starts at capacity 0 and grows as the constructor
     * puts entries. get returns null for any nid without a list, which restore treats as an
     * unknown scene.
     */
    public static final LongSparseArray<List<String>> keysByNid = new LongSparseArray<>(0);


}
