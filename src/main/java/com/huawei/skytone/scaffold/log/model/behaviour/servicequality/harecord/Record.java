/*
 * Holds the eight string fields describing a click on a UI component and renders them two ways.
 * log() joins them with '|' in a fixed order. translate() builds a JSON object keyed by field
 * name. The subclasses DestinationComponent and RecommendComponent put their own fields in front
 * of log() and parse translate()'s JSON to add keys. For that reason the key names and field order
 * here affect their output too.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.servicequality.harecord;

import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Loggable; the no-arg constructor leaves all eight fields null.
 */
public class Record implements Loggable {

    private static final long serialVersionUID = 1864021055647059915L;

    // 组件类型
    @LogNote(order = 1, value = "组件类型", version = "1")
    private String type;

    // 标题
    @LogNote(order = 2, value = "标题", version = "1")
    private String title;

    // 处于列表数据第几行
    @LogNote(order = 3, value = "处于列表数据第几行", version = "1")
    private String line;

    // 此组件中的第几个元素
    @LogNote(order = 4, value = "此组件中的第几个元素", version = "1")
    private String index;

    // 点击区域
    @LogNote(order = 5, value = "点击区域", version = "1")
    private String clickArea;

    // 点击处的文本
    @LogNote(order = 6, value = "点击处的文本", version = "1")
    private String clickText;

    // 跳转动作
    @LogNote(order = 7, value = "跳转动作", version = "1")
    private String act;

    // 跳转参数
    @LogNote(order = 8, value = "跳转参数", version = "1")
    private String param;

    /**
     * Constructor
     */
    public Record() {
    }

    /**
     * Constructor
     *
     * @param type      组件类型
     * @param title     标题
     * @param line      处于列表数据第几行
     * @param index     此组件中的第几个元素
     * @param clickArea 点击区域
     * @param clickText 点击处的文本
     * @param act       跳转动作
     * @param param     跳转参数
     */
    public Record(String type, String title, String line, String index, String clickArea, String clickText,
                  String act, String param) {
        // Values are stored as given with no checks, so any of them may be null or empty.
        this.type = type;
        this.title = title;
        this.line = line;
        this.index = index;

        this.clickArea = clickArea;
        this.clickText = clickText;
        this.act = act;
        this.param = param;
    }

    // 重写类

    @Override
    public void parse(String str) {
    }

    @Override
    public String log() {
        // %s prints a null field as "null", and values go in as they are. For example, type
        // "banner" with every other field null gives "banner|null|null|null|null|null|null|null".
        return String.format(Locale.ENGLISH, "%s|%s|%s|%s|%s|%s|%s|%s", this.type, this.title, this.line, this.index,
                this.clickArea, this.clickText, this.act, this.param);
    }

    @Override
    public String toString() {
        // Delegates to log(), so string concatenation and debugging show the pipe-joined form.
        return log();
    }

    /**
     * 业务对当前记录描述
     *
     * @return 描述
     */
    @Override
    public String translate() {
        // With org.json, putting a null value removes the key, so null fields are left out of the
        // JSON rather than written as null.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", this.type);
            jsonObject.put("title", this.title);
            jsonObject.put("line", this.line);

            jsonObject.put("index", this.index);
            jsonObject.put("clickArea", this.clickArea);
            jsonObject.put("clickText", this.clickText);
            jsonObject.put("act", this.act);
            jsonObject.put("param", this.param);
        } catch (JSONException e) {
            // Only logs the failure; the JSON with the keys put so far is still returned below.
            // The subclasses instead return null when they hit a JSONException.
            ScaffoldLogger.getInstance().error("translate Record error:JSONException");
        }
        return jsonObject.toString();
    }

}
