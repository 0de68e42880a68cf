/*
 * Holds one fence record and converts it between four forms: a split text record parsed by
 * fromSplitItem, a database row read through a Cursor, ContentValues for inserting a row, and a
 * JSON string written by store and read back by restore through the Storable contract. Each path
 * carries a different set of fields, so a value set through one form may not survive another. The
 * version and url fields travel through the text and database paths but not JSON, while matchType,
 * featureDatas and the joinExtraInfo values travel only through JSON. Static helpers classify the
 * integer fenceType against the Type codes, where -1 means not in any fence. The nested interfaces
 * hold the shared key names and constant values.
 */
package com.huawei.skytone.service.location;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 围栏数据
 */
@Keep
public class FenceData implements Storable {
    private static final String TAG = "FenceData";

    /**
     * Shared instance meaning not in any fence. The constructor leaves fenceType at 0, which
     * isInFence counts as inside a fence, so the static block sets it to -1 afterwards. Every
     * caller gets this same object, so a setter called on it changes it for all of them.
     */
    public static final FenceData DEFAULT_NOT_IN_FENCE = new FenceData();

    static {
        DEFAULT_NOT_IN_FENCE.fenceType = -1;
    }

    /**
     * Equals the starting value of fenceId, so a fence whose id was never set, parsed or restored
     * compares equal to this.
     */
    public static final int INVALID_FENCE_ID = -1;

    private int fenceId = -1;

    private String fenceName;

    private int fenceType;

    private String cityCode;

    private String mcc1;

    private String mcc2;

    /**
     * Starts invalid and only setMatchType, restore and handleCellIdSwitchClosed change it,
     * because neither the text record nor the database row carries a match type.
     */
    private int matchType = MatchType.INVALID_MATCH_TYPE;

    private String centerLongitude;

    private String centerLatitude;

    /**
     * restore defaults radius and fastRadius to -1 when their keys are absent, whereas a newly
     * constructed object and fromSplitItem leave them at 0.
     */
    private int radius;

    private int fastRadius;

    private int fastSpeed;

    /**
     * One final list that the parsers clear and refill in place. getTargetFenceId hands out this
     * live list, so a caller's changes to it show up in later toContentValue and store output.
     */
    private final List<Integer> targetFenceId = new ArrayList<>();

    private int level;

    /**
     * collectCycle through outboundingType, with the two fields after them, are set together by
     * joinExtraInfo and are saved only in the JSON form. They are neither parsed from text records
     * nor written to ContentValues.
     */
    private long collectCycle;

    private int remainTimesToPortStable;

    private int remainTimesToExitPort;

    private int outboundingType;

    // 460 概率
    private int mcc460Probability;

    // 港口围栏数量
    private int portFenceCount;

    // 围栏数据H版本号
    private String fenceHVer;

    // 特征数据H版本号
    private String featureHVer;

    // 围栏数据url
    private String fenceUrl;

    // 特征数据url
    private String featureUrl;

    // 围栏数据更新状态
    private int updateState;

    // 特征数据更新状态
    private int updateFeatureState;

    // 围栏优先级
    private int priority = 0;

    // 该围栏能否弹窗，1:弹窗
    private int supportPopWindow = SupportPopWindow.ALLOW;

    /**
     * Null until set or restored from JSON that holds a featureDatas array. store omits the key
     * when the list is null or empty, and restore then leaves this field as it was.
     */
    private List<FeatureData> featureDatas = null;

    /**
     * Leaves fenceId at -1 and fenceType at 0; use createEmptyData when an object must report not
     * being in a fence.
     */
    public FenceData() {

    }

    public void setCenterLatitude(String centerLatitude) {
        this.centerLatitude = centerLatitude;
    }

    public void setCenterLongitude(String centerLongitude) {
        this.centerLongitude = centerLongitude;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCollectCycle(long collectCycle) {
        this.collectCycle = collectCycle;
    }

    public void setFastRadius(int fastRadius) {
        this.fastRadius = fastRadius;
    }

    public void setFastSpeed(int fastSpeed) {
        this.fastSpeed = fastSpeed;
    }

    public void setFeatureHVer(String featureHVer) {
        this.featureHVer = featureHVer;
    }

    public void setFeatureUrl(String featureUrl) {
        this.featureUrl = featureUrl;
    }

    public void setFenceHVer(String fenceHVer) {
        this.fenceHVer = fenceHVer;
    }

    public void setFenceId(int fenceId) {
        this.fenceId = fenceId;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public void setFenceType(int fenceType) {
        this.fenceType = fenceType;
    }

    public void setFenceUrl(String fenceUrl) {
        this.fenceUrl = fenceUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setMcc1(String mcc1) {
        this.mcc1 = mcc1;
    }

    public void setMcc2(String mcc2) {
        this.mcc2 = mcc2;
    }

    public void setMcc460Probability(int mcc460Probability) {
        this.mcc460Probability = mcc460Probability;
    }

    public void setOutboundingType(int outboundingType) {
        this.outboundingType = outboundingType;
    }

    public void setPortFenceCount(int portFenceCount) {
        this.portFenceCount = portFenceCount;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRemainTimesToExitPort(int remainTimesToExitPort) {
        this.remainTimesToExitPort = remainTimesToExitPort;
    }

    public void setRemainTimesToPortStable(int remainTimesToPortStable) {
        this.remainTimesToPortStable = remainTimesToPortStable;
    }

    public void setSupportPopWindow(int supportPopWindow) {
        this.supportPopWindow = supportPopWindow;
    }

    public void setUpdateFeatureState(int updateFeatureState) {
        this.updateFeatureState = updateFeatureState;
    }

    public void setUpdateState(int updateState) {
        this.updateState = updateState;
    }

    public int getFenceId() {
        return fenceId;
    }

    public String getFenceName() {
        return fenceName;
    }

    public int getFenceType() {
        return fenceType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getMatchType() {
        return matchType;
    }

    public String getMcc1() {
        return mcc1;
    }

    public String getMcc2() {
        return mcc2;
    }

    public String getCenterLatitude() {
        return centerLatitude;
    }

    public String getCenterLongitude() {
        return centerLongitude;
    }

    public int getRadius() {
        return radius;
    }

    public int getFastRadius() {
        return fastRadius;
    }

    public int getFastSpeed() {
        return fastSpeed;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<Integer> getTargetFenceId() {
        return targetFenceId;
    }

    public int getLevel() {
        return level;
    }

    public long getCollectCycle() {
        return collectCycle;
    }

    public int getRemainTimesToPortStable() {
        return remainTimesToPortStable;
    }

    public int getRemainTimesToExitPort() {
        return remainTimesToExitPort;
    }

    public int getOutboundingType() {
        return outboundingType;
    }

    public int getMcc460Probability() {
        return mcc460Probability;
    }

    public int getPortFenceCount() {
        return portFenceCount;
    }

    public String getFenceHVer() {
        return fenceHVer;
    }

    public String getFeatureHVer() {
        return featureHVer;
    }

    public String getFenceUrl() {
        return fenceUrl;
    }

    public String getFeatureUrl() {
        return featureUrl;
    }

    public int getUpdateState() {
        return updateState;
    }

    public int getUpdateFeatureState() {
        return updateFeatureState;
    }

    public int getPriority() {
        return priority;
    }

    public int getSupportPopWindow() {
        return supportPopWindow;
    }

    public List<FeatureData> getFeatureDatas() {
        return featureDatas;
    }

    public void setFeatureDatas(List<FeatureData> featureDatas) {
        this.featureDatas = featureDatas;
    }

    /**
     * Sets the six values that only the JSON form keeps, so store must run after this call for
     * them to be persisted.
     */
    public void joinExtraInfo(long collectCycle, int remainTimesToPortStable,
                              int remainTimesToExitPort, int outboundingType,
                              int mcc460Probability, int portFenceCount) {
        this.collectCycle = collectCycle;
        this.remainTimesToPortStable = remainTimesToPortStable;
        this.remainTimesToExitPort = remainTimesToExitPort;
        this.outboundingType = outboundingType;
        this.mcc460Probability = mcc460Probability;
        this.portFenceCount = portFenceCount;
    }

    /**
     * Builds a JSON object keyed mostly by Columns names, plus literal keys for the joinExtraInfo
     * values. The version, url and update-state fields are not written. A null String field is
     * left out because JSONObject.put with a null value removes the key, so restore later fills
     * that key's default, for example cityCode "-1". Returns null if any put throws.
     */
    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Columns.FENCE_ID, fenceId);
            jsonObject.put(Columns.FENCE_NAME, fenceName);
            jsonObject.put(Columns.FENCE_TYPE, fenceType);
            jsonObject.put(Columns.CITY_CODE, cityCode);
            jsonObject.put(Columns.MCC1, mcc1);
            jsonObject.put(Columns.MCC2, mcc2);
            jsonObject.put(Columns.MATCH_TYPE, matchType);
            jsonObject.put(Columns.CENTER_LONGITUDE, centerLongitude);
            jsonObject.put(Columns.CENTER_LATITUDE, centerLatitude);
            jsonObject.put(Columns.RADIUS, radius);
            jsonObject.put(Columns.FAST_RADIUS, fastRadius);
            jsonObject.put(Columns.FAST_SPEED, fastSpeed);
            jsonObject.put(Columns.TARGET_FENCE_ID, new JSONArray(targetFenceId));
            jsonObject.put(Columns.LEVEL, level);
            jsonObject.put("collectCycle", collectCycle);
            jsonObject.put("remainTimesToPortStable", remainTimesToPortStable);
            jsonObject.put("remainTimesToExitPort", remainTimesToExitPort);
            jsonObject.put("outboundingType", outboundingType);
            jsonObject.put("mcc460Probability", mcc460Probability);
            jsonObject.put("portFenceCount", portFenceCount);
            jsonObject.put(Columns.PRIORITY, priority);
            jsonObject.put(Columns.SUPPORT_POPWINDOW, supportPopWindow);

            JSONArray jsonArray = new JSONArray();
            if (!ArrayUtils.isEmpty(featureDatas)) {
                for (FeatureData data : featureDatas) {
                    // Each FeatureData is nested as its own stored string rather than as a JSON
                    // object, which is why restore reads the entries with getString.
                    jsonArray.put(data.store());
                }
                jsonObject.put("featureDatas", jsonArray);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "JSONException occurred when storing FenceData.");
            return null;
        }
        return jsonObject.toString();
    }

    @Override
    public void restore(String storedString) {
        // Empty input leaves every field untouched instead of resetting it.
        if (StringUtils.isEmpty(storedString)) {
            Logger.error(TAG, "Restore FenceData failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(storedString);
            // getInt makes fenceId mandatory: if it is missing or not convertible to int, the
            // exception is thrown before any field changes. Later keys fall back to defaults that
            // differ from the constructor's; for example {"fenceId":7} restores fenceName "",
            // cityCode "-1", radius -1, level -1, priority 0 and supportPopWindow 1.
            fenceId = jsonObject.getInt(Columns.FENCE_ID);
            fenceName = jsonObject.optString(Columns.FENCE_NAME, "");
            fenceType = jsonObject.optInt(Columns.FENCE_TYPE, 0);
            cityCode = jsonObject.optString(Columns.CITY_CODE, "-1");
            mcc1 = jsonObject.optString(Columns.MCC1, "");
            mcc2 = jsonObject.optString(Columns.MCC2, "");
            matchType = jsonObject.optInt(Columns.MATCH_TYPE, MatchType.INVALID_MATCH_TYPE);
            centerLongitude = jsonObject.optString(Columns.CENTER_LONGITUDE, "");
            centerLatitude = jsonObject.optString(Columns.CENTER_LATITUDE, "");
            radius = jsonObject.optInt(Columns.RADIUS, -1);
            fastRadius = jsonObject.optInt(Columns.FAST_RADIUS, -1);
            fastSpeed = jsonObject.optInt(Columns.FAST_SPEED, 0);
            JSONArray targetFenceArray = jsonObject.optJSONArray(Columns.TARGET_FENCE_ID);
            // The list is cleared only when the key is present, so a JSON string without the array
            // keeps the current ids.
            if (targetFenceArray != null) {
                targetFenceId.clear();
                for (int i = 0; i < targetFenceArray.length(); i++) {
                    targetFenceId.add(targetFenceArray.getInt(i));
                }
            }
            level = jsonObject.optInt(Columns.LEVEL, -1);
            collectCycle = jsonObject.optInt("collectCycle", -1);
            remainTimesToPortStable = jsonObject.optInt("remainTimesToPortStable", -1);
            remainTimesToExitPort = jsonObject.optInt("remainTimesToExitPort", -1);
            outboundingType = jsonObject.optInt("outboundingType", -1);
            mcc460Probability = jsonObject.optInt("mcc460Probability", -1);
            portFenceCount = jsonObject.optInt("portFenceCount", -1);
            priority = jsonObject.optInt(Columns.PRIORITY, 0);
            supportPopWindow = jsonObject.optInt(Columns.SUPPORT_POPWINDOW, SupportPopWindow.ALLOW);
            JSONArray featureArray = jsonObject.optJSONArray("featureDatas");
            if (featureArray != null) {
                List<FeatureData> fds = new ArrayList<>();
                for (int i = 0; i < featureArray.length(); i++) {
                    // An empty entry still adds a FeatureData holding its constructor defaults, so
                    // the restored list has exactly one element per array entry.
                    FeatureData data = new FeatureData();
                    String json = featureArray.getString(i);
                    if (!StringUtils.isEmpty(json)) {
                        data.restore(json);
                    }
                    fds.add(data);
                }
                this.featureDatas = fds;
            }
        } catch (JSONException e) {
            // A JSONException partway through, such as a non-integer targetFenceId entry, stops
            // parsing. Fields assigned before it keep their new values and the later ones keep
            // their old values.
            Logger.error(TAG, "JSONException occurred when restoring FenceData!");
            Logger.buildHeader(TAG, "Details: " + e.getMessage());
        }
    }

    /**
     * 获取围栏数据
     *
     * @param splitItem split后的各项
     * @return 围栏数据
     */
    public static FenceData fromSplitItem(String[] splitItem) {
        // Expects the fields in a fixed order: id, name, city code, type, mcc1, mcc2, longitude,
        // latitude, radius, fastRadius, fastSpeed, target ids, level, fenceHVer, featureHVer,
        // fenceUrl, featureUrl, priority, then an optional supportPopWindow.
        if (splitItem == null) {
            Logger.error(TAG, "Split items is null!");
            return null;
        }
        // Indices 0 to 17 are required. Index 18 may be absent because getIdxFromArray returns
        // null past the end, which leaves supportPopWindow at ALLOW.
        if (splitItem.length < 18) {
            Logger.error(TAG, "Split item count less than 18! Resolve failed!");
            return null;
        }
        try {
            FenceData data = new FenceData();
            // Indices 0 to 3 are read with no emptiness check, so an empty id or type throws
            // NumberFormatException and the whole record is rejected with null.
            data.fenceId = Integer.parseInt(splitItem[0].trim());
            data.fenceName = splitItem[1].trim();
            data.cityCode = splitItem[2].trim();
            data.fenceType = Integer.parseInt(splitItem[3].trim());
            // Type 0 is not in the supported set, so a record with type 0 is rejected just like an
            // unknown code such as 7.
            if (!Type.Helper.isSupportedType(data.fenceType)) {
                Logger.error(TAG, "Unsupported fenceType: " + data.fenceType);
                return null;
            }
            // Optional fields that the check treats as empty keep their defaults: null strings, 0
            // for numbers, 0 for priority. For example, fields "12", " Port A ", "86", "2"
            // followed by empties, with "3,7" at index 11, give fenceId 12, name "Port A", type 2
            // and targetFenceId [3, 7].
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 4))) {
                data.mcc1 = getIdxFromArray(splitItem, 4).trim();
            }
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 5))) {
                data.mcc2 = getIdxFromArray(splitItem, 5).trim();
            }
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 6))) {
                data.centerLongitude = getIdxFromArray(splitItem, 6).trim();
            }
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 7))) {
                data.centerLatitude = getIdxFromArray(splitItem, 7).trim();
            }
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 8))) {
                data.radius = Integer.parseInt(splitItem[8].trim());
            }
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 9))) {
                data.fastRadius = Integer.parseInt(splitItem[9].trim());
            }
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 10))) {
                data.fastSpeed = Integer.parseInt(splitItem[10].trim());
            }
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 11))) {
                // Bad pieces inside the id list are logged and skipped there rather than rejecting
                // the record, unlike the other numeric fields.
                data.stringToTargetFenceId(splitItem[11].trim());
            }
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 12))) {
                data.level = Integer.parseInt(splitItem[12].trim());
            }
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 13))) {
                data.fenceHVer = splitItem[13].trim();
            }
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 14))) {
                data.featureHVer = splitItem[14].trim();
            }
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 15))) {
                data.fenceUrl = splitItem[15].trim();
            }
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 16))) {
                data.featureUrl = splitItem[16].trim();
            }
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 17))) {
                data.priority = Integer.parseInt(splitItem[17].trim());
            }
            if (!StringUtils.isEmpty(getIdxFromArray(splitItem, 18))) {
                data.supportPopWindow = Integer.parseInt(splitItem[18].trim());
            }

            return data;
        } catch (NumberFormatException e) {
            Logger.error(TAG, "NumberFormatException occurred: " + e.getMessage());
            return null;
        }
    }

    // 解析targetFenceId
    private void stringToTargetFenceId(String targetFenceStr) {
        // Null or empty input returns before clearing. A null database column therefore leaves the
        // list as the constructor made it, which is empty.
        if (TextUtils.isEmpty(targetFenceStr)) {
            return;
        }
        // Pieces are parsed without trimming. "3,7" gives [3, 7], but "3, 7" gives [3] because "
        // 7" fails to parse and is skipped. In "3,,7" the empty middle piece is likewise skipped,
        // giving [3, 7].
        String[] params = targetFenceStr.split(",");
        targetFenceId.clear();
        for (String param : params) {
            try {
                int id = Integer.parseInt(param);
                targetFenceId.add(id);
            } catch (NumberFormatException e) {
                Logger.error(TAG, "NumberFormatException occurred: " + e.getMessage());
            }
        }
    }

    /**
     * Inverse of stringToTargetFenceId for the database column: [3, 7] becomes "3,7", and an empty
     * list becomes "", which the reader turns back into an empty list.
     */
    private String targetFenceIdToString() {
        if (ArrayUtils.isEmpty(targetFenceId)) {
            return "";
        }

        return TextUtils.join(",", targetFenceId);
    }

    /**
     * Bounds-checked read that returns null instead of throwing when the index is past the end,
     * which is what makes index 18 optional.
     */
    private static String getIdxFromArray(String[] strings, int idx) {
        if (strings == null) {
            return null;
        }
        if (idx >= strings.length) {
            return null;
        }
        return strings[idx];
    }

    /**
     * 判断是否是内部类型
     *
     * @return 是内部类型
     */
    public boolean isInternal() {
        // Internal types are 1, 2, 5 and 6. Types -1, 3 and 4 pass isSupportedType but are not
        // internal.
        return Type.Helper.isInternalType(fenceType);
    }

    /**
     * 构造围栏数据
     *
     * @param cursor 数据库查询返回的cursor，可以一次返回多个围栏
     * @return 围栏数据列表
     */
    public static List<FenceData> getListFromDBCursor(Cursor cursor) {
        // Returns null, not an empty list, for a null cursor or one with no rows, so callers must
        // check for null.
        if (cursor == null) {
            Logger.error(TAG, "Input cursor is invalid!");
            return null;
        }
        if (cursor.getCount() <= 0) {
            Logger.error(TAG, "Cursor is empty! Query failed!");
            return null;
        }
        List<FenceData> dataList = null;
        // Reads rows from the first onward, one FenceData per row. The cursor is left past the
        // last row and is not closed here.
        if (cursor.moveToFirst()) {
            dataList = new ArrayList<>();
            FenceData valid = fromValidCursor(cursor);
            dataList.add(valid);
            while (cursor.moveToNext()) {
                valid = fromValidCursor(cursor);
                dataList.add(valid);
            }
            Logger.info(TAG, "getListFromDBCursor size: " + dataList.size());
        }
        return dataList;
    }

    private static FenceData fromValidCursor(Cursor cursor) {
        // Column indices are looked up again for every row. getColumnIndexOrThrow throws
        // IllegalArgumentException when a column is missing from the cursor, and nothing here
        // catches it.
        final int fenceIdIdx = cursor.getColumnIndexOrThrow(Columns.FENCE_ID);
        final int fenceNameIdx = cursor.getColumnIndexOrThrow(Columns.FENCE_NAME);
        final int fenceTypeIdx = cursor.getColumnIndexOrThrow(Columns.FENCE_TYPE);
        final int cityCodeIdx = cursor.getColumnIndexOrThrow(Columns.CITY_CODE);
        final int mcc1Idx = cursor.getColumnIndexOrThrow(Columns.MCC1);
        final int mcc2Idx = cursor.getColumnIndexOrThrow(Columns.MCC2);
        final int centerLongitude = cursor.getColumnIndexOrThrow(Columns.CENTER_LONGITUDE);
        final int centerLatitudeIdx = cursor.getColumnIndexOrThrow(Columns.CENTER_LATITUDE);
        final int radiusIdx = cursor.getColumnIndexOrThrow(Columns.RADIUS);
        final int fastRadiusIdx = cursor.getColumnIndexOrThrow(Columns.FAST_RADIUS);
        final int fastSpeedIdx = cursor.getColumnIndexOrThrow(Columns.FAST_SPEED);
        final int targetFenceIdIdx = cursor.getColumnIndexOrThrow(Columns.TARGET_FENCE_ID);
        final int levelIdx = cursor.getColumnIndexOrThrow(Columns.LEVEL);
        final int fenceHVerIdx = cursor.getColumnIndexOrThrow(Columns.FENCE_HVER);
        final int featureHVerIdx = cursor.getColumnIndexOrThrow(Columns.FEATURE_HVER);
        final int fenceUrlIdx = cursor.getColumnIndexOrThrow(Columns.FENCE_URL);
        final int featureUrlIdx = cursor.getColumnIndexOrThrow(Columns.FEATURE_URL);
        final int updateStateIdx = cursor.getColumnIndexOrThrow(Columns.UPDATE_STATE);
        final int updateFeatureStateIdx = cursor.getColumnIndexOrThrow(Columns.UPDATE_FEATURE_STATE);
        final int priorityIdx = cursor.getColumnIndexOrThrow(Columns.PRIORITY);
        final int supportPopWindowIdx = cursor.getColumnIndexOrThrow(Columns.SUPPORT_POPWINDOW);

        FenceData fenceData = new FenceData();
        // matchType and the joinExtraInfo values have no column here, so they stay at their
        // constructor defaults.
        fenceData.fenceId = cursor.getInt(fenceIdIdx);
        fenceData.fenceName = cursor.getString(fenceNameIdx);
        fenceData.fenceType = cursor.getInt(fenceTypeIdx);
        fenceData.cityCode = cursor.getString(cityCodeIdx);
        fenceData.mcc1 = cursor.getString(mcc1Idx);
        fenceData.mcc2 = cursor.getString(mcc2Idx);
        fenceData.centerLongitude = cursor.getString(centerLongitude);
        fenceData.centerLatitude = cursor.getString(centerLatitudeIdx);
        fenceData.radius = cursor.getInt(radiusIdx);
        fenceData.fastRadius = cursor.getInt(fastRadiusIdx);
        fenceData.fastSpeed = cursor.getInt(fastSpeedIdx);
        fenceData.stringToTargetFenceId(cursor.getString(targetFenceIdIdx));
        fenceData.level = cursor.getInt(levelIdx);
        fenceData.fenceHVer = cursor.getString(fenceHVerIdx);
        fenceData.featureHVer = cursor.getString(featureHVerIdx);
        fenceData.fenceUrl = cursor.getString(fenceUrlIdx);
        fenceData.featureUrl = cursor.getString(featureUrlIdx);
        fenceData.updateState = cursor.getInt(updateStateIdx);
        fenceData.updateFeatureState = cursor.getInt(updateFeatureStateIdx);
        fenceData.priority = cursor.getInt(priorityIdx);
        fenceData.supportPopWindow = cursor.getInt(supportPopWindowIdx);
        return fenceData;
    }

    /**
     * 获取ContentValues,用来插入数据库
     *
     * @return ContentValues，用来插入数据库的Value
     */
    public ContentValues toContentValue() {
        // Writes the same 21 columns that fromValidCursor reads, with targetFenceId flattened to a
        // comma-joined string.
        ContentValues values = new ContentValues(3);
        values.put(Columns.FENCE_ID, fenceId);
        values.put(Columns.FENCE_NAME, fenceName);
        values.put(Columns.FENCE_TYPE, fenceType);
        values.put(Columns.CITY_CODE, cityCode);
        values.put(Columns.MCC1, mcc1);
        values.put(Columns.MCC2, mcc2);
        values.put(Columns.CENTER_LONGITUDE, centerLongitude);
        values.put(Columns.CENTER_LATITUDE, centerLatitude);
        values.put(Columns.RADIUS, radius);
        values.put(Columns.FAST_RADIUS, fastRadius);
        values.put(Columns.FAST_SPEED, fastSpeed);
        values.put(Columns.TARGET_FENCE_ID, targetFenceIdToString());
        values.put(Columns.LEVEL, level);
        values.put(Columns.FENCE_HVER, fenceHVer);
        values.put(Columns.FEATURE_HVER, featureHVer);
        values.put(Columns.FENCE_URL, fenceUrl);
        values.put(Columns.FEATURE_URL, featureUrl);
        values.put(Columns.UPDATE_STATE, updateState);
        values.put(Columns.UPDATE_FEATURE_STATE, updateFeatureState);
        values.put(Columns.PRIORITY, priority);
        values.put(Columns.SUPPORT_POPWINDOW, supportPopWindow);
        return values;
    }

    public boolean isInInboundFence() {
        // Inbound means type 2, 1 or 5; the static isInInboundFence(int) tests the same set.
        return this.fenceType == FenceData.Type.F_3GPP_PORT_NAME
                || this.fenceType == FenceData.Type.F_3GPP_WIFI_INB_NETWORK
                || this.fenceType == FenceData.Type.F_COVERAGE_EXTENSION_FENCE;
    }

    public boolean isInDisableRestrainFence() {
        return this.fenceType == Type.DISABLE_RESTRAIN_FENCE;
    }

    public boolean isCellIdMatched() {
        return this.matchType == MatchType.CELL_ID_EXACTLY_MATCH;
    }

    /**
     * 构造一个空数据
     *
     * @return 构造出来的空围栏数据
     */
    public static FenceData createEmptyData() {
        // Returns a fresh object with type -1, separate from DEFAULT_NOT_IN_FENCE, so changing it
        // affects no other caller.
        FenceData data = new FenceData();
        data.fenceType = -1;
        return data;
    }

    /*
     * Cell ID 开关关闭时，若为精确匹配的港口围栏，则重置为不在围栏内
     */
    public void handleCellIdSwitchClosed() {
        // Only an exactly matched port fence (type 2 with matchType 1) is cleared. Setting type -1
        // makes isInFence false, and resetting matchType makes isCellIdMatched false afterwards.
        // All other fences are left unchanged.
        if (this.fenceType == Type.F_3GPP_PORT_NAME && isCellIdMatched()) {
            this.fenceType = -1;
            this.matchType = MatchType.INVALID_MATCH_TYPE;
        }
    }

    /**
     * 获取目标围栏信息
     *
     * @param dataList 围栏列表
     * @param fenceId  目标围栏ID
     */
    public static FenceData getTargetFenceData(List<FenceData> dataList, int fenceId) {
        // Linear search that returns the first entry with the id, so with duplicate ids the later
        // ones are never returned. Returns null for an empty list or when nothing matches.
        if (ArrayUtils.isEmpty(dataList)) {
            return null;
        }
        for(FenceData data : dataList) {
            if(data.getFenceId() == fenceId) {
                return data;
            }
        }
        return null;
    }

    /**
     * 是否允许弹窗
     *
     * @return 是否允许弹窗
     */
    public boolean isAllowPopWindow() {
        // Only the exact value 1 allows a popup; 0 or any other number disallows it. fromSplitItem
        // and restore keep 1 when the field is absent.
        return this.supportPopWindow == SupportPopWindow.ALLOW;
    }

    public static boolean isInDisableRestrainFence(int fenceType) {
        return fenceType == Type.DISABLE_RESTRAIN_FENCE;
    }

    public static boolean isInFence(int fenceType) {
        // Only -1 means outside a fence, so 0, the constructor default, counts as inside.
        return fenceType != -1;
    }

    public static boolean isInInboundFence(int fenceType) {
        return fenceType == Type.F_3GPP_WIFI_INB_NETWORK
                || fenceType == Type.F_3GPP_PORT_NAME
                || fenceType == Type.F_COVERAGE_EXTENSION_FENCE;
    }

    public static boolean isInOutboundFence(int fenceType) {
        // Outbound means type 3 or 4; type 3 has no named constant in Type.
        return fenceType == 3 || fenceType == Type.DISABLE_RESTRAIN_FENCE;
    }

    public static boolean isPortFence(int fenceType) {
        return fenceType == Type.F_3GPP_PORT_NAME;
    }

    /**
     * These names serve both as JSON keys in store and restore and as database column names in the
     * cursor and ContentValues paths, so renaming one changes both formats.
     */
    public interface Columns {
        /**
         * 围栏Id
         */
        String FENCE_ID = "fenceId";
        /**
         * 围栏名称
         */
        String FENCE_NAME = "fenceName";

        /**
         * 围栏类型<br/>
         *
         * @see Type
         */
        String FENCE_TYPE = "fenceType";

        /**
         * 城市代码
         */
        String CITY_CODE = "cityCode";

        /**
         * MCC1
         */
        String MCC1 = "mcc1";

        /**
         * MCC2
         */
        String MCC2 = "mcc2";

        /**
         * 匹配类型<br/>
         *
         * @see MatchType
         */
        String MATCH_TYPE = "matchType";

        /**
         * 中心点经度
         */
        String CENTER_LONGITUDE = "centerLongitude";

        /**
         * 中心点纬度
         */
        String CENTER_LATITUDE = "centerLatitude";

        /**
         * 普通围栏半径
         */
        String RADIUS = "radius";

        /**
         * 快速移动时的围栏半径
         */
        String FAST_RADIUS = "fastRadius";

        /**
         * 快速移动的速度阈值
         */
        String FAST_SPEED = "fastSpeed";

        /**
         * 目标围栏ID
         */
        String TARGET_FENCE_ID = "targetFenceId";

        /**
         * 港口守护的级别<br/>
         *
         * @see PortGuardianLevel
         */
        String LEVEL = "level";

        /**
         * 围栏数据H版本号
         */
        String FENCE_HVER = "fenceHVer";

        /**
         * 特征数据H版本号
         */
        String FEATURE_HVER = "featureHVer";

        /**
         * 围栏数据URL地址
         */
        String FENCE_URL = "fenceUrl";

        /**
         * 围栏特征数据URL地址
         */
        String FEATURE_URL = "featureUrl";

        /**
         * 围栏数据更新状态
         */
        String UPDATE_STATE = "updateState";

        /**
         * 特征数据更新状态
         */
        String UPDATE_FEATURE_STATE = "featureUpdateState";

        /**
         * 围栏优先级
         */
        String PRIORITY = "priority";

        /**
         * 该围栏能否弹窗
         */
        String SUPPORT_POPWINDOW = "supportPopWindow";
    }

    /**
     * Integer fenceType codes. The values -1 and 3 are used as bare literals in this class rather
     * than being named here.
     */
    public interface Type {
        /**
         * 3GPP海外网络 港口
         */
        int F_3GPP_PORT_NAME = 2;

        /**
         * 3GPP海外网络 入网
         */
        int F_3GPP_WIFI_INB_NETWORK = 1;

        int F_COVERAGE_EXTENSION_FENCE = 5;

        int DISABLE_RESTRAIN_FENCE = 4;

        int F_NOT_USE = 6;

        /**
         * isSupportedType accepts every value from -1 through 6 except 0 and is the gate that
         * fromSplitItem applies. isInternalType covers the narrower set 1, 2, 5 and 6.
         */
        class Helper {
            public static boolean isSupportedType(int type) {
                return type == Type.F_3GPP_PORT_NAME
                        || type == Type.F_3GPP_WIFI_INB_NETWORK
                        || type == -1
                        || type == 3
                        || type == Type.DISABLE_RESTRAIN_FENCE
                        || type == Type.F_COVERAGE_EXTENSION_FENCE
                        || type == Type.F_NOT_USE;
            }

            static boolean isInternalType(int type) {
                return type == Type.F_3GPP_PORT_NAME
                        || type == Type.F_3GPP_WIFI_INB_NETWORK
                        || type == Type.F_COVERAGE_EXTENSION_FENCE
                        || type == Type.F_NOT_USE;
            }
        }
    }

    public interface MatchType {
        /**
         * Only the exact cell-id match has a named value besides this invalid one, which
         * handleCellIdSwitchClosed restores.
         */
        int INVALID_MATCH_TYPE = -1;

        /**
         * 精确匹配
         */
        int CELL_ID_EXACTLY_MATCH = 1;
    }

    public interface SQLConfig {
    }

    public interface PortGuardianLevel {
    }

    public interface UpdateState {
    }

    public interface Config {
    }

    public interface SupportPopWindow {
        /**
         * Also the field default, so a fence allows popups unless a source sets another value.
         */
        int ALLOW = 1;
    }

    public interface CellFeatureColumns {
    }

    public interface WifiFeatureColumns {
    }
}
