/*
 * Holds a list of HardInfoItem entries and converts it to and from JSON array text for the
 * Loggable contract. log() and translate() walk the list and add each item's own text output as
 * one array element, so the elements are strings, not nested objects. parse() reads each element
 * back through HardInfoItem.parse, so text from log() round-trips.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 硬卡信息列表
 *
 */
public class HardInfo implements Loggable {
    private static final long serialVersionUID = 2203969783704350444L;

    /**
     * Starts empty, but setItems can make it null; log and translate skip a null list and emit
     * "[]".
     */
    private List<HardInfoItem> items = new ArrayList<>();

    public HardInfo() {
    }

    /**
     * 获取Items
     *
     * @return Items
     */
    public List<HardInfoItem> getItems() {
        return items;
    }

    @Override
    public String log() {
        JSONArray allArray = new JSONArray();
        if (null != items) {
            for (HardInfoItem item : items) {
                allArray.put(item.log());
            }
        }
        return allArray.toString();
    }

    @Override
    public void parse(String jsonString) {
        if (StringUtils.isEmpty(jsonString)) {
            return;
        }
        try {
            JSONArray allArray = new JSONArray(jsonString);
            // The list is replaced only after the text parses as an array, so input that is not an
            // array leaves the earlier items in place.
            items = new ArrayList<>();
            for (int i = 0; i < allArray.length(); i++) {
                HardInfoItem item = new HardInfoItem();
                item.parse(allArray.get(i).toString());
                items.add(item);
            }
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().error("HardInfo parse error:JSONException");
        }
    }

    public void setItems(List<HardInfoItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return log();
    }

    @Override
    public String translate() {
        JSONArray allArray = new JSONArray();
        if (null != items) {
            for (HardInfoItem item : items) {
                allArray.put(item.translate());
            }
        }
        return allArray.toString();
    }
}
