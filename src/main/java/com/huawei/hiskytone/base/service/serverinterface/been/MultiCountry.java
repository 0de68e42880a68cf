/*
 * Describes one selectable country entry with local name, pinyin, icon name, English name, mcc and
 * master mcc, persisted as a JSON string through store and restore. restoreWithEnglish reads the
 * same keys but takes the English name from a separate array of entries, matched on mcc and master
 * mcc by findEnglishName. The selected flag is only changed through its setter: store does not
 * write it, and neither restore method reads it back.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * City信息.
 */
public class MultiCountry implements Serializable, Storable {

    private static final long serialVersionUID = -160859316273118053L;
    // 国家名称
    private String name;

    // 国家名称对应的拼音
    private String countryNamePy;

    // 城市图标名称
    private String iconName;

    // 英文翻译
    private String enname;

    // 网落制式mcc
    private String mcc;

    // 卡mcc，用来区分城市id的主标识
    private String mastermcc;

    // 添加一个城市被选择的标记
    private boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getCountryNamePy() {
        return countryNamePy;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMasterMcc() {
        return mastermcc;
    }

    public String getEnname() {
        return enname;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String store() {
        JSONObject multiStore = new JSONObject();
        try {
            multiStore.put("name", name);
            multiStore.put("countryNamePy", countryNamePy);
            multiStore.put("iconName", iconName);
            multiStore.put("mcc", mcc);
            multiStore.put("mastermcc", mastermcc);
            multiStore.put("enname", enname);
        } catch (JSONException e) {
            Logger.error("MultiCountry", "store JSONException");
        }
        // A JSONException is only logged, and any keys put before it are still returned in the
        // string.
        return multiStore.toString();
    }

    @Override
    public void restore(String value) {
        if (TextUtils.isEmpty(value)) {
            Logger.error("MultiCountry",
                    "Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject rex = new JSONObject(value);
            // "name", "iconName", "mcc" and "mastermcc" are required and throw when absent.
            // "countryNamePy" and "enname" fall back to an empty string.
            name = rex.getString("name");
            countryNamePy = rex.optString("countryNamePy");
            iconName = rex.getString("iconName");
            mcc = rex.getString("mcc");
            mastermcc = rex.getString("mastermcc");
            enname = rex.optString("enname");
        } catch (JSONException e) {
            Logger.error("MultiCountry", "restore JSONException");
            Logger.buildHeader("MultiCountry", "restore JSONException:" + e.getMessage());
        }
    }

    /**
     * 恢复数据，并从英文数组中查找英文名称
     * @param value 原始body
     * @param rex 英文数组
     */
    public void restoreWithEnglish(String value, JSONArray rex) {
        if (TextUtils.isEmpty(value)) {
            Logger.error("MultiCountry",
                    "Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject rex1 = new JSONObject(value);
            name = rex1.getString("name");
            countryNamePy = rex1.optString("countryNamePy");
            iconName = rex1.getString("iconName");
            mcc = rex1.getString("mcc");
            mastermcc = rex1.getString("mastermcc");
            // Unlike restore, this does not read the "enname" key from value; the English name
            // comes only from the array.
            enname = findEnglishName(rex1, rex);
        } catch (JSONException e) {
            Logger.error("MultiCountry", "restoreZh JSONException");
            Logger.buildHeader("MultiCountry", "restoreZh JSONException:" + e.getMessage());
        }
    }

    private String findEnglishName(JSONObject rex, JSONArray rex1) {
        String  multiEnName = "";
        try {
            int multiLen =  rex1.length();
            Logger.info("MultiCountry", "multiObjEn multiLen = " + multiLen);
            // Reading these two keys can also throw, which skips the loop entirely.
            String mcc = rex.getString("mcc");
            String mastermcc = rex.getString("mastermcc");
            for (int i = 0; i < multiLen; i++) {
                // The entry name is only returned on a match, so when no entry matches, "" is
                // returned.
                String entryEnName = rex1.getJSONObject(i).getString("name");
                String multiEnMcc = rex1.getJSONObject(i).getString("mcc");
                String multiEnMastermcc = rex1.getJSONObject(i).getString("mastermcc");
                // Both codes must match exactly and case-sensitively, and the first matching entry
                // wins. For entries {"name":"A","mcc":"001","mastermcc":"002"} and {"name":"B"}
                // with the same codes, "A" is returned. An entry that matches on mcc alone is
                // passed over.
                if (multiEnMcc.equals(mcc) && multiEnMastermcc.equals(mastermcc)) {
                    return entryEnName;
                }
            }
        } catch (JSONException e) {
            // Failing to read an entry stops the scan, and "" is returned.
            Logger.error("MultiCountry", "insertMultiEnname JSONException");
            Logger.buildHeader("MultiCountry", "insertMultiEnname JSONException:" + e.getMessage());
        }
        return multiEnName;
    }
}
