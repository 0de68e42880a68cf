/*
 * Holds one cell card's state (card id, metadata index, signal level, match flag and home PLMN).
 * It converts that state to and from a five-part pipe-delimited line with log and parse, and into
 * a JSON object with translate. log and parse use the same positions, so a field added to one must
 * be added to the other and to FIELDS_COUNT.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene.customized;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cell卡信息，用于描述当前卡的信息
 */
public class CellInfo implements Loggable {

    /**
     * 序列化
     */
    private static final long serialVersionUID = -1639136442716587200L;

    /**
     * cell卡配置索引
     */
    private int cellCardId;

    /**
     * cell卡对应的元数据索引
     */
    private int metaDataIndex;

    /**
     * cell卡当前信号等级
     */
    private int level;

    /**
     * cell卡是否匹配成功
     */
    private boolean isMatched;

    /**
     * cell卡对应plmn
     */
    private String homePlmn;

    /**
     * 解析后cell卡配置字段个数
     */
    private static final int FIELDS_COUNT = 5;

    /**
     * Writes the fields in parse order. For example, card 3, index 0, level 2 and PLMN 12345 give
     * "3|0|2|m|12345", where m is what Helper.boolean2int returns for the flag. A null homePlmn is
     * written as the text "null".
     */
    @Override
    public String log() {
        return String.format(Locale.ENGLISH, "%s|%s|%s|%s|%s", cellCardId, metaDataIndex, level,
                Helper.boolean2int(isMatched), homePlmn);
    }

    /**
     * The card id goes under the key "cardId", and the flag stays a JSON boolean. If a
     * JSONException occurs, the object built up to that point is still returned.
     */
    @Override
    public String translate() {
        JSONObject info = new JSONObject();
        try {
            info.put("cardId", cellCardId);
            info.put("metaDataIndex", metaDataIndex);
            info.put("level", level);
            info.put("isMatched", isMatched);
            info.put("homePlmn", homePlmn);
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().d("CellInfo log CellInfo error:JSONException");
        }
        return info.toString();
    }

    /**
     * Empty input or fewer than five parts changes nothing, so earlier values stay in place.
     */
    @Override
    public void parse(String scope) {
        // 字符串为空不解析
        if (StringUtils.isEmpty(scope)) {
            return;
        }
        // The -1 limit keeps trailing empty parts, so "3|0|2|1|" still gives five parts and sets
        // homePlmn to "". Parts after the fifth are ignored.
        String[] fields = scope.split("\\|", -1);
        // 字段个数不满足配置大小不解析
        if (fields.length < FIELDS_COUNT) {
            return;
        }
        // 对字段进行解析
        try {
            // Fields are assigned in order, so a bad number stops the parse part-way. For example,
            // "3|x|2|1|p" sets cellCardId to 3 but leaves the other four fields unchanged.
            cellCardId = Integer.parseInt(fields[0]);
            metaDataIndex = Integer.parseInt(fields[1]);
            level = Integer.parseInt(fields[2]);
            isMatched = Helper.int2boolean(Integer.parseInt(fields[3]));
            homePlmn = fields[4];
        } catch (NumberFormatException e) {
            ScaffoldLogger.getInstance().d("CellInfo parse CellInfo error:NumberFormatException");
        }
    }

    public int getCellCardId() {
        return cellCardId;
    }

    public String getHomePlmn() {
        return homePlmn;
    }

    public int getLevel() {
        return level;
    }

    public int getMetaDataIndex() {
        return metaDataIndex;
    }

    public boolean isMatched() {
        return isMatched;
    }

    public void setCellCardId(int cellCardId) {
        this.cellCardId = cellCardId;
    }

    public void setHomePlmn(String homePlmn) {
        this.homePlmn = homePlmn;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMatched(boolean matched) {
        isMatched = matched;
    }

    public void setMetaDataIndex(int metaDataIndex) {
        this.metaDataIndex = metaDataIndex;
    }

    /**
     * Fills all five values through the setters in one call.
     */
    public static CellInfo create(int cellcardId, int metaDataIndex, int level, boolean matched, String homePlmn) {
        CellInfo cellInfo = new CellInfo();
        cellInfo.setCellCardId(cellcardId);
        cellInfo.setMetaDataIndex(metaDataIndex);
        cellInfo.setLevel(level);
        cellInfo.setMatched(matched);
        cellInfo.setHomePlmn(homePlmn);
        return cellInfo;
    }

    @Override
    public String toString(){
        return this.log();
    }
}
