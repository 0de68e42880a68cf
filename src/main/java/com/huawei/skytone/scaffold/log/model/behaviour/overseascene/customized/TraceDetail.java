/*
 * Wraps a list of TraceDetailItem and serializes it as a JSON array. log and translate put each
 * item's log or translate string into the array as one string element. parse rebuilds the list
 * from such an array by calling TraceDetailItem.parse on each element's text.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene.customized;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 用于描述轨迹详情，包含TraceDetailItem的列表
 */
public class TraceDetail implements Loggable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = -506666409826329630L;
    /**
     * detailItem的列表
     */
    private List<TraceDetailItem> detailItems = new ArrayList<>();

    /**
     * A null list gives "[]". Each element is stored as a JSON string, so item text is quoted and
     * escaped rather than nested.
     */
    @Override
    public String log() {
        JSONArray info = new JSONArray();
        if (detailItems != null) {
            for (TraceDetailItem traceDetailItem : detailItems) {
                info.put(traceDetailItem.log());
            }
        }
        return info.toString();
    }

    /**
     * The item JSON is added as string elements, so it appears escaped inside the array, not as
     * nested objects.
     */
    @Override
    public String translate() {
        JSONArray info = new JSONArray();
        if (detailItems != null) {
            for (TraceDetailItem traceDetailItem : detailItems) {
                info.put(traceDetailItem.translate());
            }
        }
        return info.toString();
    }

    @Override
    public void parse(String scope) {
        // 字符串为空不解析
        if (StringUtils.isEmpty(scope)) {
            // Empty input keeps the current list rather than clearing it.
            return;
        }
        // 对字段进行解析
        try {
            // The array is parsed before the list is replaced, so malformed JSON leaves the old
            // list intact. Once parsing succeeds, the list is rebuilt from scratch in array order.
            JSONArray infoList = new JSONArray(scope);
            detailItems = new ArrayList<>();
            for (int i = 0; i < infoList.length(); i++) {
                TraceDetailItem info = new TraceDetailItem();
                info.parse(infoList.get(i).toString());
                detailItems.add(info);
            }
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().d("TraceDetail parse TraceMetaData error:JSONException");
        }
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in later log and
     * translate output.
     */
    public List<TraceDetailItem> getDetailItems() {
        return detailItems;
    }

    public void setDetailItems(List<TraceDetailItem> detailItems) {
        this.detailItems = detailItems;
    }

    @Override
    public String toString(){
        return this.log();
    }

}
