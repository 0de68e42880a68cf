/*
 * Handles action type 2 by reporting analytics events. The action's message is parsed as a JSON
 * array of HiAnalyticsMessage, and validate fetches and caches an analytics instance from the SDK
 * engine options. execute records each event that has both an id and non-empty data, then, if the
 * config asks for auto report, triggers one immediate report. A message is dropped when no
 * instance can be obtained.
 */
package com.huawei.fastmessage.handler.hianalytics;

import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.handler.BaseHandler;
import com.huawei.fastmessage.models.CardMessage;
import com.huawei.fastmessage.models.hianalytics.HiAnalyticsMessage;
import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class HiAnalyticsHandler extends BaseHandler<List<HiAnalyticsMessage>> {

    private static final String TAG = "HiAnalyticsHandler";

    /**
     * 华为分析固定入参，表示立即上报
     */
    private static final int REPORT_TYPE_NOW = 0;

    /**
     * Stays null until ensureInstance finds an instance, then is reused for every later message.
     * execute reads only this field.
     */
    private HiAnalyticsInstance analyticsInstance;

    public HiAnalyticsHandler() {
        // Type 2 is the dispatcher's key for this handler.
        super(2);
    }

    /**
     * 确保华为分析的实例可取
     *
     * @return 实例是否可用
     */
    private boolean ensureInstance() {
        // Once an instance is cached, the engine options are not queried again.
        if(analyticsInstance != null) {
            return true;
        }

        // 从引擎配置中获取实例
        HiAnalyticsInstance instance = FastViewSDKImpl.getInstance()
            .getEngineOptions().getHiAnalyticsInstance();
        // A null instance leaves the field unset, so the lookup is tried again on the next
        // message.
        if (instance == null) {
            return false;
        } else {
            this.analyticsInstance = instance;
            return true;
        }
    }

    @Override
    protected List<HiAnalyticsMessage> parseModel(CardMessage.Action action) {
        // The action's message must be a JSON array; each element becomes one HiAnalyticsMessage.
        List<HiAnalyticsMessage> messages
            = JsonUtils.fromJsonArray(action.getMessage(), HiAnalyticsMessage.class);
        return messages;
    }

    @Override
    protected void execute(List<HiAnalyticsMessage> models, MessageConfig config) {
        for (HiAnalyticsMessage message : models) {
            String eventId = message.getEventId();
            LinkedHashMap<String, String> eventData = message.getData();

            // Events are skipped when the id is empty or the data is null or empty. For example,
            // an event with data {} is not recorded.
            if (StringUtils3.isEmpty(eventId)
                || (eventData == null || eventData.isEmpty())) {
                // eventId和eventData必须存在
                continue;
            }
            Logger2.debug(TAG, "Report event:" + eventId);
            // 上报
            if(analyticsInstance != null) {
                analyticsInstance.onEvent(eventId, eventData);
            }
        }

        // Runs once per message after the loop, even when every event in the list was skipped.
        if (config.isAutoReport()) {
            // 立即上报
            Logger2.debug(TAG, "Report at once.");
            if(analyticsInstance != null) {
                analyticsInstance.onReport(REPORT_TYPE_NOW);
            }
        }
    }

    @Override
    protected boolean validate(List<HiAnalyticsMessage> models, MessageConfig config) {
        // Only the instance's availability is checked, not the list contents. ensureInstance must
        // run here because it fills the field that execute depends on.
        if (!ensureInstance()) {
            Logger2.error(TAG, "This app doesn't have dependency: HiAnalytics SDK. "
                + "No longer to handle this message.");
            return false;
        }
        return true;
    }
}
