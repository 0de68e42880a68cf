/*
 * Holds three lists of metadata entries, for BSS, cell and Bluetooth. It converts them to and from
 * a compact JSON form with numeric keys through log and parse, and writes a readable form with
 * named keys through translate. The lists start empty, and log and translate always write all
 * three arrays, treating a null list as empty. parse swaps in a list only when its array has
 * entries, so existing lists survive missing or empty arrays.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene.customized;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TraceMetaData implements Loggable {
    private static final long serialVersionUID = 1883389199638589595L;
    /**
     * Start as empty lists, so a fresh instance can be filled through the getters and logs as
     * three empty arrays; the setters may still store null here.
     */
    private List<BssMetaData> bssMetaDataList = new ArrayList<>();
    private List<CellMetaData> cellMetaDataList = new ArrayList<>();
    private List<BluetoothMetaData> bluetoothMetaDataList = new ArrayList<>();

    /**
     * Returns the live field, so adding to the returned list changes what log and translate write.
     */
    public List<BluetoothMetaData> getBluetoothMetaDataList() {
        return this.bluetoothMetaDataList;
    }

    public List<BssMetaData> getBssMetaDataList() {
        return this.bssMetaDataList;
    }

    public List<CellMetaData> getCellMetaDataList() {
        return this.cellMetaDataList;
    }

    @Override
    public String log() {
        JSONObject root = new JSONObject();
        try {
            // The array is created before the null check, so a null list still yields key "0"
            // holding an empty array.
            JSONArray bssMetaDataArray = new JSONArray();
            if (bssMetaDataList != null) {
                for (BssMetaData bssMetaData : bssMetaDataList) {
                    bssMetaDataArray.put(bssMetaData.log());
                }
            }
            // Key numbers belong to this class alone: "0" is BSS here, whereas TraceDetailItem
            // stores BSS under "3".
            root.put("0", bssMetaDataArray);

            JSONArray cellMetaDataArray = new JSONArray();
            if (cellMetaDataList != null) {
                for (CellMetaData cellMetaData : cellMetaDataList) {
                    cellMetaDataArray.put(cellMetaData.log());
                }
            }
            root.put("1", cellMetaDataArray);

            JSONArray bluetoothMetaDataArray = new JSONArray();
            if (bluetoothMetaDataList != null) {
                for (BluetoothMetaData bluetoothMetaData : bluetoothMetaDataList) {
                    bluetoothMetaDataArray.put(bluetoothMetaData.log());
                }
            }
            root.put("2", bluetoothMetaDataArray);

        } catch (JSONException e) {
            // On failure, the keys written so far are still returned as a string.
            ScaffoldLogger.getInstance().error("TraceMetaData log TraceMetaData error:JSONException");
        }
        return root.toString();
    }

    @Override
    public void parse(String str) {
        // Null or empty input keeps the current lists.
        if (StringUtils.isEmpty(str)) {
            return;
        }

        try {
            JSONObject root = new JSONObject(str);
            JSONArray bssMetaDataArray = root.optJSONArray("0");
            // A missing or empty array keeps the old list, which on a fresh instance is the
            // initial empty list rather than null.
            if (bssMetaDataArray != null && bssMetaDataArray.length() > 0) {
                this.bssMetaDataList = new ArrayList<>();
                for (int i = 0; i < bssMetaDataArray.length(); i++) {
                    BssMetaData item = new BssMetaData();
                    // Entries were logged as JSON strings, so each is turned back into a string
                    // for the element's own parse.
                    item.parse(bssMetaDataArray.get(i).toString());
                    this.bssMetaDataList.add(item);
                }
            }

            JSONArray cellMetaDataArray = root.optJSONArray("1");
            if (cellMetaDataArray != null && cellMetaDataArray.length() > 0) {
                this.cellMetaDataList = new ArrayList<>();
                for (int i = 0; i < cellMetaDataArray.length(); i++) {
                    CellMetaData item = new CellMetaData();
                    item.parse(cellMetaDataArray.get(i).toString());
                    this.cellMetaDataList.add(item);
                }
            }

            JSONArray bluetoothMetaDataArray = root.optJSONArray("2");
            if (bluetoothMetaDataArray != null && bluetoothMetaDataArray.length() > 0) {
                this.bluetoothMetaDataList = new ArrayList<>();
                for (int i = 0; i < bluetoothMetaDataArray.length(); i++) {
                    BluetoothMetaData item = new BluetoothMetaData();
                    item.parse(bluetoothMetaDataArray.get(i).toString());
                    this.bluetoothMetaDataList.add(item);
                }
            }

        } catch (JSONException e) {
            // A malformed entry ends parsing; lists already replaced keep their new contents, and
            // later lists keep their old ones.
            ScaffoldLogger.getInstance().error("TraceMetaData parse TraceMetaData error:JSONException");
        }
    }

    public void setBluetoothMetaDataList(List<BluetoothMetaData> bluetoothMetaDataList) {
        this.bluetoothMetaDataList = bluetoothMetaDataList;
    }

    public void setBssMetaDataList(List<BssMetaData> bssMetaDataList) {
        this.bssMetaDataList = bssMetaDataList;
    }

    public void setCellMetaDataList(List<CellMetaData> cellMetaDataList) {
        this.cellMetaDataList = cellMetaDataList;
    }

    @Override
    public String toString() {
        return log();
    }


    @Override
    public String translate() {
        JSONObject root = new JSONObject();
        try {
            JSONArray bssMetaDataArray = new JSONArray();
            if (bssMetaDataList != null) {
                for (BssMetaData bssMetaData : bssMetaDataList) {
                    bssMetaDataArray.put(bssMetaData.translate());
                }
            }
            root.put("bssMetadata", bssMetaDataArray);

            JSONArray cellMetaDataArray = new JSONArray();
            if (cellMetaDataList != null) {
                for (CellMetaData cellMetaData : cellMetaDataList) {
                    cellMetaDataArray.put(cellMetaData.translate());
                }
            }
            root.put("cellMetadata", cellMetaDataArray);

            JSONArray bluetoothMetaDataArray = new JSONArray();
            if (bluetoothMetaDataList != null) {
                for (BluetoothMetaData bluetoothMetaData : bluetoothMetaDataList) {
                    bluetoothMetaDataArray.put(bluetoothMetaData.translate());
                }
            }
            root.put("bluetoothMetaData", bluetoothMetaDataArray);

        } catch (JSONException e) {
            ScaffoldLogger.getInstance().error("TraceMetaData log TraceMetaData error:JSONException");
        }
        return root.toString();
    }
}
