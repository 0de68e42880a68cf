/*
 * Records where the app was entered from as BehaviourRecord entries keyed by an integer from-code,
 * keeping only the latest record per code. createBehaviourFrom tries the sources in a fixed order:
 * a deep link, then the MAIN launch action, then three intelli actions, then the first ServiceHub
 * BehaviourFromService that supports the action. Pop-up clicks are recorded separately under their
 * own code. Every record added also goes to BehaviourTransFromManager so it can build a transfer
 * log at the same moment. getBehaviourFromList serialises the records from the last 30 minutes,
 * and clear drops them all.
 */
package com.huawei.hiskytone.behaviour.behaviourfrommanage;

import android.util.SparseArray;

import com.huawei.android.vsim.interfaces.message.IntelliScenePopedData;
import com.huawei.android.vsim.interfaces.message.OpenPopReport;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.components.behaviour.operate.BehaviourInfo;
import com.huawei.hms.network.networkkit.api.AdReportInfo;
import com.huawei.hms.network.networkkit.api.BehaviourFromService;
import com.huawei.hms.network.networkkit.api.BehaviourParams;
import com.huawei.hms.network.networkkit.api.BehaviourRecord;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.CountryPidParams;
import com.huawei.hms.network.networkkit.api.DeepLink;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.ParseUtil;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.core.ServiceHub;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上报用户行为from的管理类
 */
public final class BehaviourFromManager {
    private static final String logTag = "BehaviourFromManager";
    /**
     * A service may return this code to mean "nothing to record", and createBehaviourFrom then
     * adds no record.
     */
    private static final int INVALID_FROM = -1;
    private static final BehaviourFromManager instance = new BehaviourFromManager();
    /**
     * Keyed by from-code, so a later event with the same code replaces the earlier record and its
     * timestamp.
     */
    private final SparseArray<BehaviourRecord> behaviourMap = new SparseArray<>();

    /**
     * 获取单例对象
     *
     * @return BehaviourFromManager 单例对象
     */
    public static BehaviourFromManager getInstance() {
        return instance;
    }

    /**
     * 根据传入数据创建上报事件
     *
     * @param eventHolder 底座传下来的数据
     */
    public void createBehaviourFrom(EventHolder eventHolder) {
        Logger2.info(logTag, "createBehaviourFrom start");
        if (eventHolder == null) {
            Logger2.warn(logTag, "createBehaviourFrom data is null.");
            return;
        }
        // Any event carrying a deep link is fully handled here, so the action-based checks below
        // run only for events without one.
        if (createBehaviourFromUrl(eventHolder)) {
            return;
        }
        String dataAction = eventHolder.getAction();
        Logger2.debug(logTag, "createBehaviourFrom dataAction is " + dataAction);
        // A plain launcher start is stored as code 0 with empty parameters.
        if ("android.intent.action.MAIN".equals(dataAction)) {
            addBehaviour(0, new JSONObject());
            Logger2.info(logTag, "createBehaviourFrom is Default");
            return;
        }
        if (createIntelliBehaviour(eventHolder, dataAction)) {
            return;
        }
        Logger2.debug(logTag, "createBehaviourFrom dataAction is " + dataAction);
        // Only the action string picks the service. The event's extras and the holder itself are
        // then handed to that service to build the info.
        Optional<BehaviourFromService> matched = Optional.ofNullable(eventHolder)
            .map(EventHolder::getAction)
            .flatMap(action -> findMatchingService(action));
        BehaviourInfo behaviourInfo = null;
        BehaviourFromService service = matched.orElse(null);
        if (service != null) {
            behaviourInfo = service.createBehaviourInfo(eventHolder.getExtras(), eventHolder);
        }
        // A missing service, a null info, the invalid code or null params all end without a
        // record.
        if (behaviourInfo == null || behaviourInfo.getFrom() == INVALID_FROM || behaviourInfo.getParam() == null) {
            Logger2.warn(logTag, "behaviourInfo is null or invalid.");
            return;
        }
        Logger2.debug(logTag, "from is " + behaviourInfo.getFrom());
        addBehaviour(behaviourInfo.getFrom(), behaviourInfo.getParam());
    }

    /**
     * When several services support the same action, ServiceHub's ordering decides which one wins,
     * since only the first match is used.
     */
    private static Optional<BehaviourFromService> findMatchingService(String dataAction) {
        return ServiceHub.getServices(BehaviourFromService.class)
            .filter(service -> matchesAction(dataAction, service))
            .findFirst();
    }

    private static boolean matchesAction(String dataAction, BehaviourFromService service) {
        return service.isSupported(dataAction);
    }
    
    private boolean createBehaviourFromUrl(EventHolder eventHolder) {
        DeepLink deepLink = eventHolder.getDeepLink();
        if (deepLink == null) {
            return false;
        }
        String channel = deepLink.getChannel();
        // A channel that ParseUtil accepts gives code 24 and additionally carries the wo-task id.
        // Any other channel, including null, gives code 10 without it.
        if (ParseUtil.isValidType(channel)) {
            Logger2.info(logTag, "createBehaviourFrom is push URL");
            addBehaviour(24, new BehaviourParams()
                    .setEvaid(eventHolder.getEvaId())
                    .setChannel(channel)
                    .setAppid(deepLink.getAppId())
                    .setPromotionId(deepLink.getPromotionId())
                    .setActivityType(deepLink.getActivityType())
                    .setWotaskId(deepLink.getLinkWoTaskId())
                    .toJson());
            return true;
        }
        // Every deep link is recorded, so this method returns true whenever getDeepLink is
        // non-null.
        addBehaviour(10, new BehaviourParams()
                .setEvaid(eventHolder.getEvaId())
                .setChannel(channel)
                .setAppid(deepLink.getAppId())
                .setPromotionId(deepLink.getPromotionId())
                .setActivityType(deepLink.getActivityType())
                .toJson());
        Logger2.info(logTag, "createBehaviourFrom is other URL");
        return true;
    }

    private boolean createIntelliBehaviour(EventHolder eventHolder, String dataAction) {
        List<String> actionList = Arrays.asList(
                "com.huawei.skytone.INTELLI_PRODUCT_DETAIL_VIEW_ACTION",
                "com.huawei.skytone.INTELLI_CARD_MAIN_ACTION",
                "com.huawei.skytone.INTELLI_PRODUCT_LIST_VIEW_ACTION");
        // If the extras cannot be parsed into CountryPidParams, false is returned and
        // createBehaviourFrom goes on to the service lookup.
        if (actionList.contains(dataAction)) {
            CountryPidParams params = BundleParser.parse(eventHolder.getExtras(), CountryPidParams.class);
            if (params == null) {
                return false;
            }
            String pid = params.getPid();
            String countryCode = params.getCountryCode();
            IntelliScenePopedData labelledId = VSimManager2.getApi().getIntelliScenePopedData(pid, countryCode);
            // The type defaults to 1 when no popped-scene data exists for this pid and country.
            int type = labelledId == null ? 1 : labelledId.getType();
            addBehaviour(11, new BehaviourParams()
                    .setCountryCode(countryCode)
                    .setType(String.valueOf(type))
                    .setPid(pid)
                    .toJson());
            return true;
        }
        return false;
    }

    /**
     * Every record path funnels through here, so the stored record and the transfer log are always
     * created together with the same code and params.
     */
    private void addBehaviour(int from, JSONObject param) {
        Logger2.debug(logTag, "addBehaviourModeArray start");
        BehaviourRecord behaviourRecord = new BehaviourRecord()
                .setFrom(from)
                .setTime(System.currentTimeMillis())
                .setParam(param);
        behaviourMap.put(from, behaviourRecord);

        BehaviourTransFromManager.getInstance().createTransFromBehavior(from, param);
    }

    /**
     * 创建弹窗点击上报事件
     *
     * @param reportInfo 弹窗点击信息
     */
    public void createPopClickBehaviour(AdReportInfo reportInfo) {
        Logger2.info(logTag, "createBehaviourFrom is OpenPopClick");
        if (reportInfo == null) {
            return;
        }
        // Pop-up clicks are stored under code 27, so only the latest click is kept.
        addBehaviour(27, buildPopClickObject(reportInfo));
    }

    /**
     * 记录弹窗点击（行为控制跳转所带的弹窗信息）
     *
     * @param report 弹窗点击信息
     */
    public void setOpenPopReport(OpenPopReport report) {
        if (report == null) {
            return;
        }
        // Only pid, mcc, tag id and activity id are carried over into the report info.
        AdReportInfo reportInfo = new AdReportInfo();
        reportInfo.setPid(report.getPid());
        reportInfo.setMcc(report.getMcc());
        reportInfo.setTagId(report.getTagid());
        reportInfo.setActivityId(report.getActivityId());
        createPopClickBehaviour(reportInfo);
    }

    private JSONObject buildPopClickObject(AdReportInfo reportInfo) {
        BehaviourParams params = new BehaviourParams();
        params.setPid(reportInfo.getPid());
        params.setMcc(reportInfo.getMcc());
        params.setTagId(reportInfo.getTagId());
        params.setActivityId(reportInfo.getActivityId());
        // The evaid for a pop-up click is the current time in milliseconds, written as a decimal
        // string.
        params.setEvaid(String.valueOf(System.currentTimeMillis()));
        return params.toJson();
    }

    /**
     * 获取最近30分钟内的from上报数据
     *
     * @return 上报数据的JSON数组字符串
     */
    public String getBehaviourFromList() {
        Logger2.info(logTag, "getBehaviourFromList start");
        JSONArray keyArray = new JSONArray();
        // 1800000 ms is 30 minutes. Example: at time 10,000,000 the cutoff is 8,200,000, so a
        // record stamped 8,000,000 is skipped. Old records stay in the map until clear is called.
        long thirtyMinutesAgo = System.currentTimeMillis() - 1800000L;
        // SparseArray is walked by index, and keyAt turns each index back into its from-code for
        // the lookup.
        for (int i = 0; i < behaviourMap.size(); i++) {
            BehaviourRecord behaviourRecord = behaviourMap.get(behaviourMap.keyAt(i));
            if (behaviourRecord == null || behaviourRecord.getTime() < thirtyMinutesAgo) {
                continue;
            }
            keyArray.put(behaviourRecord.toJson());
        }
        return keyArray.toString();
    }

    /**
     * 清空behaviourMap数据
     */
    public void clear() {
        Logger2.info(logTag, "clearBehaviourFromList start");
        behaviourMap.clear();
    }
}
