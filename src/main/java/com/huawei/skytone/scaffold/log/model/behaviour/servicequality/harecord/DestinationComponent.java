package com.huawei.skytone.scaffold.log.model.behaviour.servicequality.harecord;

import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DestinationComponent 目的地界面组件记录类
 *
 */
public class DestinationComponent extends Record {

    /**
     * 序列号
     */
    private static final long serialVersionUID = 3747834031794517845L;

    // 属性变量

    // 大数据打点的id
    @LogNote(order = 1, value = "大数据打点的id", version = "1")
    public String eventId;

    // 打点时间戳
    @LogNote(order = 2, value = "打点时间戳", version = "1")
    public String timestamp;

    // 构造

    /**
     * Constructor
     */
    public DestinationComponent() {

    }

    /**
     * Constructor
     *
     * @param eventId     大数据打点id
     * @param timestamp   时间戳
     * @param type        组件类型
     * @param title       标题
     * @param line        处于列表数据第几行
     * @param index       此组件中的第几个元素
     * @param clickArea   点击区域
     * @param clickText   点击处的文本
     * @param act         跳转动作
     * @param param       跳转参数
     */
    public DestinationComponent(String eventId, String timestamp, String type, String title, String line,
                                String index, String clickArea, String clickText, String act, String param) {

        // Base fields must be set through super first; this class only adds the two leading
        // fields.
        super(type, title, line, index, clickArea, clickText, act, param);

        this.eventId = eventId;
        this.timestamp = timestamp;
    }

    // 重写类

    /**
     * get log string
     *
     * @return {@link String}
     */
    @Override
    public String log() {
        // Null fields are formatted as the text "null", and a value containing "|" will shift the
        // later columns.
        String ret = String.format(Locale.ENGLISH, "%s|%s", this.eventId, this.timestamp);
        // Column order is eventId, timestamp, then the eight base columns, ten in all.
        return ret + "|" + super.log();
    }

    /**
     * toString
     *
     * @return String string
     */
    @Override
    public String toString() {
        return log();
    }

    /**
     * 业务对当前记录描述
     *
     * @return 描述
     */
    @Override
    public String translate() {
        JSONObject jsonObject;
        try {
            // Builds on the base JSON so the eight base keys come first and the two extra keys are
            // added to them.
            jsonObject = new JSONObject(super.translate());
            jsonObject.put("eventId", this.eventId);
            jsonObject.put("timestamp", this.timestamp);
            return jsonObject.toString();
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().error("translate DestinationComponent error:JSONException");
        }
        // Returns null when JSON building fails, unlike the base class, which still returns its
        // partial object.
        return null;
    }

}
