package com.huawei.skytone.scaffold.log.model.behaviour.servicequality.harecord;

import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecommendComponent 推荐界面组件记录类
 *
 */
public class RecommendComponent extends Record {

    /**
     * 序列号
     */
    private static final long serialVersionUID = -7315662660434789074L;

    // 属性变量

    // 大数据打点的id
    @LogNote(order = 1, value = "大数据打点的id", version = "1")
    public String eventId;

    // 打点时间戳
    @LogNote(order = 2, value = "打点时间戳", version = "1")
    public String timestamp;

    // activity 名称
    @LogNote(order = 3, value = "activity名称", version = "1")
    private String activityName;

    // fragment 名称
    @LogNote(order = 4, value = "fragment名称", version = "1")
    private String frag;

    // 构造

    /**
     * Constructor
     */
    public RecommendComponent() {

    }

    /**
     * Constructor
     *
     * @param eventId      大数据打点id
     * @param timestamp    时间戳
     * @param activityName activity名称
     * @param frag         fragment名称
     * @param type         组件类型
     * @param title        标题
     * @param line         处于列表数据第几行
     * @param index        此组件中的第几个元素
     * @param clickArea    点击区域
     * @param clickText    点击处的文本
     * @param act          跳转动作
     * @param param        跳转参数
     */
    public RecommendComponent(String eventId, String timestamp, String activityName, String frag, String type,
                              String title, String line, String index, String clickArea, String clickText,
                              String act, String param) {

        // The eight shared fields go to the base; the four extra fields below are kept only here.
        super(type, title, line, index, clickArea, clickText, act, param);

        this.eventId = eventId;
        this.timestamp = timestamp;
        this.activityName = activityName;
        this.frag = frag;
    }

    // 重写类

    /**
     * log
     *
     * @return string string
     */
    @Override
    public String log() {
        // Four leading columns come before the base columns, twelve in all; nulls print as "null"
        // and a "|" inside any value breaks the column count.
        String ret = String.format(Locale.ENGLISH, "%s|%s|%s|%s", this.eventId, this.timestamp, this.activityName,
                this.frag);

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
            // Starts from the base JSON, then adds the four extra keys; a key already present
            // would be overwritten.
            jsonObject = new JSONObject(super.translate());
            jsonObject.put("eventId", this.eventId);
            jsonObject.put("timestamp", this.timestamp);
            jsonObject.put("activityName", this.activityName);
            jsonObject.put("frag", this.frag);
            return jsonObject.toString();
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().error("translate RecommendComponent error:JSONException");
        }
        // Returns null if any JSON step throws, so callers must handle a missing description.
        return null;
    }

}
