/*
 * Holds the result of a fence decision as eight numbers: fence type, collection cycle, matched
 * fence id, match type, two remaining counters, outbound factor and mcc460Probability. log writes
 * them as a pipe-delimited line, parse reads that same order back, and translate writes a JSON
 * object whose keys equal the field names. Every value is an int except collectCycle, which is a
 * long.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene.customized;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判定围栏信息，用于描述判定围栏信息
 */
public class FenceInfo implements Loggable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = -4594251294952139327L;
    /**
     * 围栏类型
     */
    private int fenceType;

    /**
     * 采集周期
     */
    private long collectCycle;

    /**
     * 匹配围栏id
     */
    private int matchFenceId;

    /**
     * 匹配类型
     */
    private int matchType;

    /**
     * 距离稳定状态的剩余量
     */
    private int remainToStable;

    /**
     * 距离退出的剩余量
     */
    private int remainToExit;

    /**
     * 出境系数
     */
    private int outboundFactor;

    /**
     * 460概率
     */
    private int mcc460Probability;

    /**
     * 解析后围栏信息字段个数
     */
    private static final int FIELDS_COUNT = 8;

    @Override
    public String log() {
        // For example, type 1, cycle 60000, fence 7, match 2, counters 3 and 0, factor 50 and
        // probability 80 give "1|60000|7|2|3|0|50|80".
        return String.format(Locale.ENGLISH, "%s|%s|%s|%s|%s|%s|%s|%s", fenceType, collectCycle, matchFenceId,
                matchType, remainToStable, remainToExit, outboundFactor, mcc460Probability);
    }

    @Override
    public String translate() {
        // If a JSONException occurs, the keys added so far are still returned as JSON text.
        JSONObject info = new JSONObject();
        try {
            info.put("fenceType", fenceType);
            info.put("collectCycle", collectCycle);
            info.put("matchFenceId", matchFenceId);
            info.put("matchType", matchType);
            info.put("remainToStable", remainToStable);
            info.put("remainToExit", remainToExit);
            info.put("outboundFactor", outboundFactor);
            info.put("mcc460Probability", mcc460Probability);
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().d("FenceInfo translate FenceInfo error:JSONException");
        }
        return info.toString();
    }

    /**
     * Input that is empty, or that splits into fewer than eight parts, changes nothing. Parts
     * after the eighth are ignored.
     */
    @Override
    public void parse(String scope) {
        // 字符串为空不解析
        if (StringUtils.isEmpty(scope)) {
            return;
        }
        // The -1 limit keeps trailing empty parts, so "1|60000|7|2|3|0|50|" has eight parts. It
        // then fails on the empty last part, after the first seven fields have already been set.
        String[] fields = scope.split("\\|", -1);
        // 字段个数不满足配置大小不解析
        if (fields.length < FIELDS_COUNT) {
            return;
        }
        // 对字段进行解析
        try {
            // Values are assigned in order, so a failure at one part keeps the new values before
            // it and the old values from that part on. collectCycle alone accepts numbers beyond
            // int range, such as 3000000000; that number in any other position throws
            // NumberFormatException.
            fenceType = Integer.parseInt(fields[0]);
            collectCycle = Long.parseLong(fields[1]);
            matchFenceId = Integer.parseInt(fields[2]);
            matchType = Integer.parseInt(fields[3]);
            remainToStable = Integer.parseInt(fields[4]);
            remainToExit = Integer.parseInt(fields[5]);
            outboundFactor = Integer.parseInt(fields[6]);
            mcc460Probability = Integer.parseInt(fields[7]);
        } catch (NumberFormatException e) {
            ScaffoldLogger.getInstance().d("FenceInfo parse FenceInfo error:NumberFormatException");
        }
    }

    public long getCollectCycle() {
        return collectCycle;
    }

    public int getFenceType() {
        return fenceType;
    }

    public int getMatchFenceId() {
        return matchFenceId;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getMcc460Probability() {
        return mcc460Probability;
    }

    public int getOutboundFactor() {
        return outboundFactor;
    }

    public int getRemainToExit() {
        return remainToExit;
    }

    public int getRemainToStable() {
        return remainToStable;
    }

    public void setCollectCycle(long collectCycle) {
        this.collectCycle = collectCycle;
    }

    public void setFenceType(int fenceType) {
        this.fenceType = fenceType;
    }

    public void setMatchFenceId(int matchFenceId) {
        this.matchFenceId = matchFenceId;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setMcc460Probability(int mcc460Probability) {
        this.mcc460Probability = mcc460Probability;
    }

    public void setOutboundFactor(int outboundFactor) {
        this.outboundFactor = outboundFactor;
    }

    public void setRemainToExit(int remainToExit) {
        this.remainToExit = remainToExit;
    }

    public void setRemainToStable(int remainToStable) {
        this.remainToStable = remainToStable;
    }

    @Override
    public String toString(){
        return this.log();
    }
}
