/*
 * Describes one cached cell record: an order index, cell id, MCC, MNC, radio type and LAC. It
 * moves between a six-part pipe-delimited line (log and parse) and a JSON object (translate). Only
 * the index is numeric; the other five values are kept as plain strings, so parse accepts any text
 * for them.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene.customized;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于描述Cell卡缓存元数据信息
 */
public class CellMetaData implements Loggable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = -7762896722917514009L;
    /**
     * 排列顺序
     */
    private int index;

    /**
     * cellId
     */
    private String cellId;

    /**
     * mcc码
     */
    private String mcc;

    /**
     * mnc码
     */
    private String mnc;

    /**
     * 无线接入类型
     */
    private String radioType;

    /**
     * lac码
     */
    private String lac;

    /**
     * 解析后标志字段个数
     */
    private static final int FIELDS_COUNT = 6;

    /**
     * Fills all six values through the setters in one call.
     */
    public static CellMetaData create(int index, String cellId, String mcc, String mnc, String radioType, String lac) {
        CellMetaData data = new CellMetaData();
        data.setIndex(index);
        data.setCellId(cellId);
        data.setMcc(mcc);
        data.setMnc(mnc);
        data.setRadioType(radioType);
        data.setLac(lac);
        return data;
    }

    public String getCellId() {
        return cellId;
    }

    public int getIndex() {
        return index;
    }

    public String getLac() {
        return lac;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getRadioType() {
        return radioType;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLac(String lac) {
        this.lac = lac;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }

    /**
     * Empty input or fewer than six parts leaves every field as it was. Because of the -1 split
     * limit, empty trailing parts still count, so "1|a|b|c|d|" sets lac to "".
     */
    @Override
    public void parse(String scope) {
        // 字符串为空不解析
        if (StringUtils.isEmpty(scope)) {
            return;
        }
        String[] fields = scope.split("\\|", -1);
        // 字段个数不满足配置大小不解析
        if (fields.length < FIELDS_COUNT) {
            return;
        }
        // 对字段进行解析
        try {
            // The index is the only value that can throw. It is parsed first, so a non-numeric
            // index aborts before any string field changes, and the object keeps all of its
            // previous values.
            index = Integer.parseInt(fields[0]);
            cellId = fields[1];
            mcc = fields[2];
            mnc = fields[3];
            radioType = fields[4];
            lac = fields[5];
        } catch (NumberFormatException e) {
            ScaffoldLogger.getInstance().d("CellMetaData parse CellMetaData error:NumberFormatException");
        }
    }

    /**
     * Uses the same order as parse. For example, index 2 with "c1", "100", "01", "LTE", "77" gives
     * "2|c1|100|01|LTE|77". Null strings appear as "null".
     */
    @Override
    public String log() {
        return String.format(Locale.ENGLISH, "%s|%s|%s|%s|%s|%s", index, cellId, mcc, mnc, radioType, lac);
    }

    /**
     * Null string fields are left out, because JSONObject.put with a null value stores no key. If
     * a JSONException occurs, the partly filled object is returned.
     */
    @Override
    public String translate() {
        JSONObject data = new JSONObject();
        try {
            data.put("index", index);
            data.put("cellId", cellId);
            data.put("mcc", mcc);
            data.put("mnc", mnc);
            data.put("radioType", radioType);
            data.put("lac", lac);
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().d("CellMetaData log CellMetaData error:JSONException");
        }
        return data.toString();
    }

    @Override
    public String toString(){
        return this.log();
    }
}
