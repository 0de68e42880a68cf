/*
 * Holds one trace sample: its collection time plus switch, cell, BSS, linked BSS, Bluetooth and
 * fence readings. It converts the sample between three forms. log() writes a compact JSON object
 * with numeric keys, and parse() reads that same form back. translate() writes a readable JSON
 * object with named keys, which parse() does not read. Each nested value goes through its own log,
 * parse or translate, so list entries travel as JSON strings inside arrays. equals and hashCode
 * cover every field, while compareTo orders samples by collection time alone.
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

/**
 * Every field may be null; log and translate skip null lists rather than writing empty arrays, and
 * parse fills only the parts present in its input.
 */
public class TraceDetailItem implements Loggable, Comparable<TraceDetailItem> {
    private static final long serialVersionUID = -5723987526806550424L;

    /**
     * Sort key for compareTo, stored under "0" in the compact form and "collectTime" in the
     * readable form; parse sets it to 0 when key "0" is absent.
     */
    private long collectTime;

    private SwitchInfo switchInfo;

    private List<CellInfo> cellInfoList;

    private List<BssInfo> bssInfoList;

    /**
     * Kept apart from bssInfoList and stored under its own key "6", so the two BSS lists stay
     * separate when parsed back.
     */
    private List<BssInfo> linkBssInfoList;

    private List<BluetoothInfo> bluetoothInfoList;

    private FenceInfo fenceInfo;

    /**
     * A subclass that overrides this can refuse equality with plain instances; equals calls it on
     * the other object, so a.equals(b) and b.equals(a) agree.
     */
    protected boolean canEqual(Object other) {
        return other instanceof TraceDetailItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TraceDetailItem)) {
            return false;
        }
        TraceDetailItem other = (TraceDetailItem) o;
        // Asks the other side rather than this one, so a subclass instance rejects a base instance
        // in both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        // The primitive time is compared first; the object fields follow in the same order
        // hashCode mixes them.
        if (getCollectTime() != other.getCollectTime()) {
            return false;
        }
        SwitchInfo this$switchInfo = getSwitchInfo();
        SwitchInfo other$switchInfo = other.getSwitchInfo();
        if (this$switchInfo == null) {
            if (other$switchInfo != null) {
                return false;
            }
        } else if (!this$switchInfo.equals(other$switchInfo)) {
            return false;
        }
        // List.equals compares element by element in order, so the same entries in a different
        // order make the items unequal.
        List<CellInfo> this$cellInfoList = getCellInfoList();
        List<CellInfo> other$cellInfoList = other.getCellInfoList();
        if (this$cellInfoList == null) {
            if (other$cellInfoList != null) {
                return false;
            }
        } else if (!this$cellInfoList.equals(other$cellInfoList)) {
            return false;
        }
        List<BssInfo> this$bssInfoList = getBssInfoList();
        List<BssInfo> other$bssInfoList = other.getBssInfoList();
        if (this$bssInfoList == null) {
            if (other$bssInfoList != null) {
                return false;
            }
        } else if (!this$bssInfoList.equals(other$bssInfoList)) {
            return false;
        }
        List<BssInfo> this$linkBssInfoList = getLinkBssInfoList();
        List<BssInfo> other$linkBssInfoList = other.getLinkBssInfoList();
        if (this$linkBssInfoList == null) {
            if (other$linkBssInfoList != null) {
                return false;
            }
        } else if (!this$linkBssInfoList.equals(other$linkBssInfoList)) {
            return false;
        }
        List<BluetoothInfo> this$bluetoothInfoList = getBluetoothInfoList();
        List<BluetoothInfo> other$bluetoothInfoList = other.getBluetoothInfoList();
        if (this$bluetoothInfoList == null) {
            if (other$bluetoothInfoList != null) {
                return false;
            }
        } else if (!this$bluetoothInfoList.equals(other$bluetoothInfoList)) {
            return false;
        }
        FenceInfo this$fenceInfo = getFenceInfo();
        FenceInfo other$fenceInfo = other.getFenceInfo();
        if (this$fenceInfo == null) {
            if (other$fenceInfo != null) {
                return false;
            }
        } else if (!this$fenceInfo.equals(other$fenceInfo)) {
            return false;
        }
        return true;
    }

    public List<BluetoothInfo> getBluetoothInfoList() {
        return this.bluetoothInfoList;
    }

    public List<BssInfo> getBssInfoList() {
        return this.bssInfoList;
    }

    public List<CellInfo> getCellInfoList() {
        return this.cellInfoList;
    }

    public long getCollectTime() {
        return this.collectTime;
    }

    public FenceInfo getFenceInfo() {
        return this.fenceInfo;
    }

    public List<BssInfo> getLinkBssInfoList() {
        return this.linkBssInfoList;
    }

    public SwitchInfo getSwitchInfo() {
        return this.switchInfo;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        long $collectTime = getCollectTime();
        // Folds the 64-bit time into 32 bits by XOR of its two halves; for example, collectTime 1
        // gives 1, so result becomes 1 * 59 + 1 = 60.
        result = result * PRIME + (int) ($collectTime ^ $collectTime >>> 32);
        SwitchInfo $switchInfo = getSwitchInfo();
        // A null field adds the fixed constant 43 instead of calling hashCode, matching equals,
        // which treats two nulls as equal.
        result = result * PRIME + ($switchInfo == null ? 43 : $switchInfo.hashCode());
        List<CellInfo> $cellInfoList = getCellInfoList();
        result = result * PRIME + ($cellInfoList == null ? 43 : $cellInfoList.hashCode());
        List<BssInfo> $bssInfoList = getBssInfoList();
        result = result * PRIME + ($bssInfoList == null ? 43 : $bssInfoList.hashCode());
        List<BssInfo> $linkBssInfoList = getLinkBssInfoList();
        result = result * PRIME + ($linkBssInfoList == null ? 43 : $linkBssInfoList.hashCode());
        List<BluetoothInfo> $bluetoothInfoList = getBluetoothInfoList();
        result = result * PRIME + ($bluetoothInfoList == null ? 43 : $bluetoothInfoList.hashCode());
        FenceInfo $fenceInfo = getFenceInfo();
        return result * PRIME + ($fenceInfo == null ? 43 : $fenceInfo.hashCode());
    }

    @Override
    public String log() {
        JSONObject root = new JSONObject();
        try {
            // Numeric keys keep the logged form short, and parse must read the same numbers, e.g.
            // cells under "2" and BSS under "3".
            root.put("0", this.collectTime);
            // The object itself is stored here, not its log() string, unlike the list entries
            // below.
            root.put("1", this.switchInfo);

            // A null list writes no key at all, and an empty list writes [], which parse also
            // skips; both leave the list untouched on parsing.
            if (cellInfoList != null) {
                JSONArray cellInfoArray = new JSONArray();
                for (CellInfo cellInfo : cellInfoList) {
                    cellInfoArray.put(cellInfo.log());
                }

                root.put("2", cellInfoArray);
            }

            if (bssInfoList != null) {
                JSONArray bssInfoArray = new JSONArray();
                for (BssInfo bssInfo : bssInfoList) {
                    bssInfoArray.put(bssInfo.log());
                }

                root.put("3", bssInfoArray);
            }

            if (bluetoothInfoList != null) {
                JSONArray bluetoothInfoArray = new JSONArray();
                for (BluetoothInfo bluetoothInfo : bluetoothInfoList) {
                    bluetoothInfoArray.put(bluetoothInfo.log());
                }

                root.put("4", bluetoothInfoArray);
            }

            // Key "5" comes before "6" only by code order; the keys, not their position, tie each
            // value to its field.
            root.put("5", this.fenceInfo);

            if (linkBssInfoList != null) {
                JSONArray linkBssInfoArray = new JSONArray();
                for (BssInfo linkBssInfo : linkBssInfoList) {
                    linkBssInfoArray.put(linkBssInfo.log());
                }

                root.put("6", linkBssInfoArray);
            }

        } catch (JSONException e) {
            // A failed put is only logged, and the partly filled object is still returned as a
            // string, so callers never see the exception.
            ScaffoldLogger.getInstance().error("TraceDetailItem log LocationTrace error:JSONException");
        }
        return root.toString();
    }

    @Override
    public void parse(String str) {
        // Null or empty input leaves every field as it was.
        if (StringUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject root = new JSONObject(str);
            // optLong yields 0 when key "0" is missing or cannot be read as a number.
            this.collectTime = root.optLong("0");

            // switchInfo is always replaced with a new instance, even when key "1" is absent;
            // optString then hands an empty string to its parse.
            this.switchInfo = new SwitchInfo();
            this.switchInfo.parse(root.optString("1"));

            JSONArray cellInfoArray = root.optJSONArray("2");
            // Only a non-empty array replaces the list; a missing or empty array keeps the
            // previous value, so on a new item the list stays null.
            if (cellInfoArray != null && cellInfoArray.length() > 0) {
                this.cellInfoList = new ArrayList<>();
                for (int i = 0; i < cellInfoArray.length(); i++) {
                    CellInfo item = new CellInfo();
                    // log() wrote each entry as its own JSON string, so the entry is turned back
                    // into a string and given to the element's parse.
                    item.parse(cellInfoArray.get(i).toString());
                    this.cellInfoList.add(item);
                }
            }

            JSONArray bssListItemArray = root.optJSONArray("3");
            if (bssListItemArray != null && bssListItemArray.length() > 0) {
                this.bssInfoList = new ArrayList<>();
                for (int i = 0; i < bssListItemArray.length(); i++) {
                    BssInfo item = new BssInfo();
                    item.parse(bssListItemArray.get(i).toString());
                    this.bssInfoList.add(item);
                }
            }

            JSONArray bluetoothInfoArray = root.optJSONArray("4");
            if (bluetoothInfoArray != null && bluetoothInfoArray.length() > 0) {
                this.bluetoothInfoList = new ArrayList<>();
                for (int i = 0; i < bluetoothInfoArray.length(); i++) {
                    BluetoothInfo item = new BluetoothInfo();
                    item.parse(bluetoothInfoArray.get(i).toString());
                    this.bluetoothInfoList.add(item);
                }
            }

            // Like switchInfo, created even when key "5" is missing.
            this.fenceInfo = new FenceInfo();
            this.fenceInfo.parse(root.optString("5"));

            JSONArray linkBss = root.optJSONArray("6");
            if (linkBss != null && linkBss.length() > 0) {
                this.linkBssInfoList = new ArrayList<>();
                for (int i = 0; i < linkBss.length(); i++) {
                    BssInfo item = new BssInfo();
                    item.parse(linkBss.get(i).toString());
                    this.linkBssInfoList.add(item);
                }
            }

        } catch (JSONException e) {
            // Parsing stops at the first malformed part; fields set before it keep their new
            // values and the rest keep their old ones.
            ScaffoldLogger.getInstance().error("TraceDetailItem parse LocationTrace error:JSONException");
        }
    }

    public void setBluetoothInfoList(List<BluetoothInfo> bluetoothInfoList) {
        this.bluetoothInfoList = bluetoothInfoList;
    }

    public void setBssInfoList(List<BssInfo> bssInfoList) {
        this.bssInfoList = bssInfoList;
    }

    public void setCellInfoList(List<CellInfo> cellInfoList) {
        this.cellInfoList = cellInfoList;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public void setFenceInfo(FenceInfo fenceInfo) {
        this.fenceInfo = fenceInfo;
    }

    public void setLinkBssInfoList(List<BssInfo> linkBssInfoList) {
        this.linkBssInfoList = linkBssInfoList;
    }

    public void setSwitchInfo(SwitchInfo switchInfo) {
        this.switchInfo = switchInfo;
    }

    @Override
    public String toString() {
        // Gives the compact numeric-key form, so string concatenation and debug output show log()
        // text.
        return log();
    }

    @Override
    public String translate() {
        // Readable form with named keys; parse accepts only numeric keys, so this output cannot be
        // read back.
        JSONObject root = new JSONObject();
        try {
            root.put("collectTime", collectTime);

            // A null switchInfo or fenceInfo is left out entirely rather than written.
            if (switchInfo != null) {
                root.put("switchInfo", this.switchInfo.translate());
            }

            if (cellInfoList != null) {
                JSONArray cellInfoArray = new JSONArray();
                for (CellInfo cellInfo : cellInfoList) {
                    cellInfoArray.put(cellInfo.translate());
                }
                root.put("cellInfos", cellInfoArray);
            }

            if (bssInfoList != null) {
                JSONArray bssInfoArray = new JSONArray();
                for (BssInfo bssInfo : bssInfoList) {
                    bssInfoArray.put(bssInfo.translate());
                }
                root.put("bssInfos", bssInfoArray);
            }

            if (bluetoothInfoList != null) {
                JSONArray bluetoothInfoArray = new JSONArray();
                for (BluetoothInfo bluetoothInfo : bluetoothInfoList) {
                    bluetoothInfoArray.put(bluetoothInfo.translate());
                }

                root.put("bluetoothInfos", bluetoothInfoArray);
            }

            if (fenceInfo != null) {
                root.put("fenceInfo", fenceInfo.translate());
            }

            if (linkBssInfoList != null) {
                JSONArray linkBssInfoArray = new JSONArray();
                for (BssInfo linkBssInfo : linkBssInfoList) {
                    linkBssInfoArray.put(linkBssInfo.translate());
                }

                // Stored under "linkBssidInfo", which differs from the field name, so readers of
                // this form must use that key.
                root.put("linkBssidInfo", linkBssInfoArray);
            }

        } catch (JSONException e) {
            ScaffoldLogger.getInstance().error("TraceDetailItem log LocationTrace error:JSONException");
        }
        return root.toString();
    }

    @Override
    public int compareTo(TraceDetailItem o) {
        // Compares rather than subtracts, so a large difference between the two long times cannot
        // overflow the int result.
        if (this.collectTime < o.collectTime){
            return -1;
        } else if (this.collectTime > o.collectTime){
            return 1;
        }

        return 0;
    }
}
