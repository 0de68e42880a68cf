/*
 * Records behaviour-source entries, each a type code with a timestamp and a JSON parameter object,
 * and builds a preset-popup report log on request. Incoming intents go through
 * createBehaviourFrom. MAIN, skytone-URL and settings-suggestion intents are stored directly;
 * other actions are turned into an entry by the builder registered for that action. Every stored
 * entry is also passed to BehaviourTransFromManager to rebuild the order-transfer log.
 * presetMasterReport only raises a flag, and the report is built during the next
 * createBehaviourFrom that yields a valid entry, so presetMasterReport must be called first.
 */
package com.huawei.hiskytone.components.behaviour.behaviourfrommanage;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.android.vsim.interfaces.message.OpenPopReport;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.components.behaviour.BaseOperate;
import com.huawei.hiskytone.components.behaviour.BehaviorLogFactory;
import com.huawei.hiskytone.components.behaviour.BehaviourFromParam;
import com.huawei.hiskytone.components.behaviour.base.ReportBehaviourBase;
import com.huawei.hiskytone.components.behaviour.operate.AfterUseOpt;
import com.huawei.hiskytone.components.behaviour.operate.AutoExecOpt;
import com.huawei.hiskytone.components.behaviour.operate.BackCnReMarketingOpt;
import com.huawei.hiskytone.components.behaviour.operate.BehaviourInfo;
import com.huawei.hiskytone.components.behaviour.operate.CardManagerOpt;
import com.huawei.hiskytone.components.behaviour.operate.IntelliOpt;
import com.huawei.hiskytone.components.behaviour.operate.NotificationOpt;
import com.huawei.hiskytone.components.behaviour.operate.PreOutboundOpt;
import com.huawei.hiskytone.components.behaviour.operate.PresetMasterOpt;
import com.huawei.hiskytone.components.behaviour.operate.ReBuyOpt;
import com.huawei.hiskytone.components.behaviour.operate.SettingRecmdOpt;
import com.huawei.hiskytone.components.behaviour.operate.SmartNotifyOpt;
import com.huawei.hiskytone.utils.ParseUtil;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.PresetMasterLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.PresetNotifyType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BehaviourFromManager {

    /**
     * Preset-popup report built by generateReport and overwritten by each new report. It is
     * package-visible, read through getPresetMasterLog and reset to null by clearPresetMasterLog.
     */
    PresetMasterLog presetMasterLog;

    /**
     * Maps an intent action to the builder that turns its extras into a BehaviourInfo. It is
     * filled once in the static block, and the three intelli actions each get their own IntelliOpt
     * instance.
     */
    private static final Map<String, BaseOperate> operateMap = new HashMap<>();
    /**
     * Stored entries keyed by type code. Putting a second entry with the same code replaces the
     * first, so at most one entry per code is kept.
     */
    private final SparseArray<BehaviourFromMode> behaviourFromModes = new SparseArray<>();
    /**
     * Set by presetMasterReport and consumed by the next createBehaviourFrom call that produces a
     * valid BehaviourInfo. Special intents and rejected intents leave it set.
     */
    private boolean pendingPresetReport;

    static {
        operateMap.put("com.huawei.skytone.ACTION_DLG_PRESET_MASTER_VIEW", new PresetMasterOpt());
        operateMap.put("com.huawei.skytone.ACTION_DLG_AUTO_EXEC_VIEW", new AutoExecOpt());
        operateMap.put("com.huawei.skytone.ACTION_DLG_SMART_NOTIFY_VIEW", new SmartNotifyOpt());
        operateMap.put("com.huawei.skytone.ACTION_DLG_REBUY_VIEW", new ReBuyOpt());
        operateMap.put("com.huawei.skytone.INTELLI_PRODUCT_DETAIL_VIEW_ACTION", new IntelliOpt());
        operateMap.put("com.huawei.skytone.INTELLI_CARD_MAIN_ACTION", new IntelliOpt());
        operateMap.put("com.huawei.skytone.INTELLI_PRODUCT_LIST_VIEW_ACTION", new IntelliOpt());
        operateMap.put("com.huawei.skytone.ACTION_NOTIFY_ORDER_VIEW", new NotificationOpt());
        operateMap.put("com.huawei.skytone.ACTION_NOTI_AFTER_USE_VIEW", new AfterUseOpt());
        operateMap.put("com.huawei.vsim.action.SETTING_LAUNCHER_VSIM_ACTION", new SettingRecmdOpt());
        operateMap.put("com.huawei.vsim.action.LAUNCHER_VSIM_ACTION", new CardManagerOpt());
        operateMap.put("com.huawei.skytone.ACTION_PRE_OUTBOUND_VIEW", new PreOutboundOpt());
        operateMap.put("com.huawei.skytone.ACTION_BACK_CN_REMARKETING_VIEW", new BackCnReMarketingOpt());
    }

    private static final BehaviourFromManager instance = new BehaviourFromManager();

    private BehaviourFromManager() {
    }

    /**
     * 获取单例
     *
     * @return BehaviourFromManager
     */
    public static BehaviourFromManager getInstance() {
        return instance;
    }

    /**
     * 生成 BehaviourFrom
     *
     * @param intent 接收的intent
     */
    public void createBehaviourFrom(Intent intent, String eventID) {
        Logger.info("BehaviourFromManager", (Object) "createBehaviourFrom start");

        if (intent == null) {
            Logger.error("BehaviourFromManager", "createBehaviourFrom intent is null");
            return;
        }

        String action = intent.getAction();
        Logger.info("BehaviourFromManager", (Object) ("createBehaviourFrom action is " + action));
        if (action == null) {
            Logger.error("BehaviourFromManager", "createBehaviourFrom action is null ");
            return;
        }

        // Special intents are stored before extras are read, so they need no extras and no
        // operateMap entry. They also skip the pending preset report.
        if (tryHandleSpecialIntent(intent, eventID, action)) {
            return;
        }

        Bundle bundle = intent.getExtras();
        // Only the launcher action may arrive without extras; it gets an empty bundle so its
        // builder still runs. Any other action without extras is dropped.
        if ("com.huawei.vsim.action.LAUNCHER_VSIM_ACTION".equals(action) && bundle == null) {
            Logger.info("BehaviourFromManager", (Object) "create empty bundle");
            bundle = new Bundle();
        }
        if (bundle == null) {
            Logger.error("BehaviourFromManager", "createBehaviourFrom bundle is null");
            return;
        }

        // 安全转换
        SafeBundle safeBundle = new SafeBundle(bundle);
        // Actions not registered in the static block are ignored and store nothing.
        BaseOperate opt = operateMap.get(action);
        if (opt == null) {
            Logger.warn("BehaviourFromManager", "opt is null.");
            return;
        }
        BehaviourInfo behaviourInfo = opt.buildBehaviourInfo(safeBundle);
        // A type of -1 marks a result the builder could not classify. Such results, like a null
        // info or a null param, are discarded without touching pendingPresetReport.
        if (behaviourInfo == null || behaviourInfo.getType() == -1 || behaviourInfo.getParam() == null) {
            Logger.warn("BehaviourFromManager", "behaviourInfo is null or invaild.");
            return;
        }
        // 需要上报预置弹窗时生成上报日志
        if (pendingPresetReport) {
            generateReport(safeBundle);
            pendingPresetReport = false;
        }

        Logger.buildHeader("BehaviourFromManager", "result from is " + behaviourInfo.getType());
        addBehaviourMode(behaviourInfo.getType(), behaviourInfo.getParam());
    }

    //特殊处理的action
    private boolean tryHandleSpecialIntent(Intent intent, String eventID, String action) {
        if ("android.intent.action.MAIN".equals(action)) {
            addBehaviourMode(BehaviourFromCode.DEFAULT, new JSONObject());
            Logger.info("BehaviourFromManager", (Object) "createBehaviourFrom is Default");
            return true;
        }

        Bundle urlFromBundle = getUrlBundle(intent);
        if (urlFromBundle != null) {
            String pushType = urlFromBundle.getString("channel", "");
            // The channel value decides the code. A type ParseUtil accepts gives PUSH (24);
            // anything else, including a missing channel read as an empty string, gives OTHER_URL
            // (10).
            if (ParseUtil.isSupportedType(pushType)) {
                Logger.info("BehaviourFromManager", (Object) "createBehaviourFrom is push URL");
                addBehaviourMode(BehaviourFromCode.PUSH, buildPushUrlParam(urlFromBundle, eventID));
            } else {
                addBehaviourMode(BehaviourFromCode.OTHER_URL, buildOtherUrlParam(urlFromBundle, eventID));
                Logger.info("BehaviourFromManager", (Object) "createBehaviourFrom is other URL");
            }
            return true;
        }

        final Set<String> categorySet = intent.getCategories();
        List<String> categoryArray = new ArrayList<>();
        if (categorySet != null) {
            categoryArray.addAll(categorySet);
            // Matches only when the settings category is the sole category. A set that holds it
            // alongside others falls through and returns false.
            if (categoryArray.size() == 1
                    && "com.android.settings.suggested.category.DEFAULT".equals(categoryArray.get(0))) {
                // A missing extra yields -1, which is stored as the string "-1".
                int recommendType = intent.getIntExtra("recommend_type", -1);
                addBehaviourMode(BehaviourFromCode.SETTING_BANNER, buildSettingRecmdParam(recommendType));
                Logger.info("BehaviourFromManager", (Object) ("addBehaviourFrom is "+"SettingRecmd"));
                return true;
            }
        }
        return false;
    }

    /**
     * Stores an OPEN_POP entry from a popup click. A null info is ignored after logging.
     */
    public void reportOpenPopClick(OpenPopReport info) {
        Logger.info("BehaviourFromManager", (Object) "createBehaviourFrom is OpenPopClick");
        if (info == null) {
            return;
        }
        // 生成behaviourFrom
        addBehaviourMode(BehaviourFromCode.OPEN_POP, buildOpenPopParam(info));
    }

    private JSONObject buildOpenPopParam(OpenPopReport info){
        BehaviourFromParam behaviourFromParam = new BehaviourFromParam();
        behaviourFromParam.setPid(info.getPid());
        behaviourFromParam.setMcc(info.getMcc());
        behaviourFromParam.setTagId(info.getTagid());
        behaviourFromParam.setActivityId(info.getActivityId());
        // The evaId here is the current time in milliseconds as text, not a caller-supplied event
        // id.
        behaviourFromParam.setEvaId(String.valueOf(System.currentTimeMillis()));
        return behaviourFromParam.toJson();
    }

    private JSONObject buildSettingRecmdParam(int recommendType) {
        return new BehaviourFromParam().setRecommendType(String.valueOf(recommendType))
                .toJson();
    }

    /**
     * <p>清空当前存储的行为List</p>
     */
    public void clearBehaviourFromList() {
        Logger.info("BehaviourFromManager", (Object) "clearBehaviourFromList start");
        if (behaviourFromModes != null) {
            behaviourFromModes.clear();
        }
    }

    /**
     * <p>获取当前存储的行为List</p>
     *
     * @return 行为List
     */
    public String getBehaviourFromList() {
        Logger.info("BehaviourFromManager", (Object) "getBehaviourFromList start");
        JSONArray modes = new JSONArray();
        final long before = System.currentTimeMillis() - 1800000L; // 获取有效时间的时间戳
        BehaviourFromMode behaviourFromMode;
        if (behaviourFromModes != null) {
            for (int i = 0; i < behaviourFromModes.size(); i++) {
                behaviourFromMode = behaviourFromModes.get(behaviourFromModes.keyAt(i));
                if (behaviourFromMode == null || behaviourFromMode.getTime() < before) {
                    continue;
                }
                modes.put(behaviourFromMode.toJson());
            }
        }
        return modes.toString();
    }

    /**
     * Returns parsed URI parameters only for intent data whose scheme is exactly "skytone". No
     * data, or any other scheme, returns null so the caller moves on to the next case.
     */
    private Bundle getUrlBundle(Intent intent) {
        Logger.info("BehaviourFromManager", (Object) "isUrlBehaviourFrom start");
        final Uri intentData = intent.getData();
        if (intentData == null) {
            Logger.info("BehaviourFromManager", (Object) "UrlFrom data is null");
            return null;
        } else {
            Logger.info("BehaviourFromManager", (Object) "Url Fromdata is not null");
        }

        final String scheme = intentData.getScheme();
        if (!"skytone".equals(scheme)) {
            return null;
        }

        // The whole URI string, not only the scheme-specific part, is handed to the parser.
        final String schemeSpecificPart = intentData.toString();
        Bundle bundle = ParseUtil.parseUri(schemeSpecificPart, null);
        return bundle;
    }

    /**
     * Missing URL keys become empty strings, and a null eventID becomes an empty evaId.
     */
    private JSONObject buildOtherUrlParam(Bundle urlFromBundle, String eventID) {
        return new BehaviourFromParam().setEvaId(eventID == null ? "" : eventID)
                .setChannel(urlFromBundle.getString("channel", ""))
                .setAppId(urlFromBundle.getString("appId", ""))
                .setPromotionId(urlFromBundle.getString("promotionId", ""))
                .setActivityType(urlFromBundle.getString("activityType", ""))
                .toJson();
    }

    /**
     * Same fields as buildOtherUrlParam, plus the wotaskid value.
     */
    private JSONObject buildPushUrlParam(Bundle urlFromBundle, String eventID) {
        return new BehaviourFromParam().setEvaId(eventID == null ? "" : eventID)
                .setChannel(urlFromBundle.getString("channel", ""))
                .setAppId(urlFromBundle.getString("appId", ""))
                .setPromotionId(urlFromBundle.getString("promotionId", ""))
                .setActivityType(urlFromBundle.getString("activityType", ""))
                .setWotaskId(urlFromBundle.getString("wotaskid", ""))
                .toJson();
    }

    /**
     * Stamps the entry with the current time and replaces any earlier entry of the same type. It
     * then always forwards type and param to BehaviourTransFromManager, so each stored entry also
     * rebuilds or clears the transfer log.
     */
    private void addBehaviourMode(int type, JSONObject param) {
        Logger.buildHeader("BehaviourFromManager", "addBehaviourModeArray start");

        BehaviourFromMode behaviourFromMode = new BehaviourFromMode()
                .setFrom(type).setTime(System.currentTimeMillis())
                .setParam(param);
        behaviourFromModes.put(type, behaviourFromMode);

        BehaviourTransFromManager.getInstance().createTransFromBehavior(type, param);
    }

    /**
     * Only arms pendingPresetReport; nothing is built here. The flag is set for the preset-master
     * action, or for the smart-notify action when privacy is not agreed and background service is
     * not allowed. In every other case the flag is left as it was; this method never clears it.
     */
    public void presetMasterReport(Intent intent) {
        Logger.info("BehaviourFromManager", (Object) "presetMasterReport start");
        if (intent == null) {
            Logger.error("BehaviourFromManager", "presetMasterReport intent is null");
            return;
        }

        String action = intent.getAction();
        Logger.info("BehaviourFromManager", (Object) ("presetMasterReport action is " + action));
        if (action == null) {
            Logger.error("BehaviourFromManager", "presetMasterReport action is null ");
            return;
        }

        boolean notAgreed = !PrivacyAgreedChecker.isPrivacyAgreed();
        boolean notAllowed = !SkytoneSpManager.isAllowBackgroundService();
        boolean isSmartNotify = "com.huawei.skytone.ACTION_DLG_SMART_NOTIFY_VIEW".equals(action);
        boolean smartNotFitCondition = isSmartNotify && notAgreed && notAllowed;
        if ("com.huawei.skytone.ACTION_DLG_PRESET_MASTER_VIEW".equals(action) || smartNotFitCondition) {
            pendingPresetReport = true;
        }
    }

    /**
     * Builds a new PresetMasterLog from the extras, replacing any earlier one. The type extra
     * picks the notify type and which id goes into alertInfo: mcc is always added, couponid for
     * types 2 and 3, pid for types 4 and 5, and nothing more for the default case.
     */
    private void generateReport(SafeBundle bundle) {
        if (bundle == null) {
            Logger.info("BehaviourFromManager", (Object) "generateReport bundle is null.");
            return;
        }
        // 保存上报预置弹窗上报所需的字段
        presetMasterLog = (PresetMasterLog) BehaviorLogFactory.getInstance()
                .createLog(LogType.PresetMasterLog);

        int type = bundle.getInt("type", 0);
        String mcc = bundle.getString("mcc", "");
        String couponId = bundle.getString("target_couponid", "");
        String pId = bundle.getString("target_pid", "");
        String eventId = bundle.getString("alert_event_id", "");
        presetMasterLog.setNetworkType(NetworkType.fromValue(ReportBehaviourBase.getNetworkState()));
        PresetNotifyType presetNotifyType;
        switch (type) {
            case 5:
                presetNotifyType = PresetNotifyType.ORDER_SUC_NO_DIAL;
                break;
            case 2:
                presetNotifyType = PresetNotifyType.ORDER_FAIL;
                break;
            case 3:
                presetNotifyType = PresetNotifyType.NETWORK_NO_ORDER;
                break;
            case 4:
                presetNotifyType = PresetNotifyType.CHINA;
                break;
            // Any other value, including a missing type read as 0, maps to DIAL_FAIL. For example,
            // type 3 with target_couponid "c1" gives NETWORK_NO_ORDER and alertInfo
            // {"mcc":<mcc>,"couponid":"c1"}.
            default:
                presetNotifyType = PresetNotifyType.DIAL_FAIL;
                break;
        }
        presetMasterLog.setNotifyType(presetNotifyType);
        JSONObject alertInfo = new JSONObject();

        try {
            alertInfo.put("mcc", mcc);
            if (presetNotifyType == PresetNotifyType.ORDER_FAIL || presetNotifyType == PresetNotifyType.NETWORK_NO_ORDER) {
                alertInfo.put("couponid", couponId);
            } else if (presetNotifyType == PresetNotifyType.CHINA || presetNotifyType == PresetNotifyType.ORDER_SUC_NO_DIAL) {
                alertInfo.put("pid", pId);
            }
        } catch (JSONException e) {
            // On failure, alertInfo keeps whatever keys were added before, and the log is still
            // filled in below.
            Logger.error("BehaviourFromManager", "PresetMasterOpt generateReport to JSONObject failed for JSONException");
        }

        presetMasterLog.setAlertInfo(alertInfo.toString());
        presetMasterLog.setSdkVersion(Build.VERSION.SDK_INT);
        presetMasterLog.setEventId(eventId);
    }

    public PresetMasterLog getPresetMasterLog() {
        return presetMasterLog;
    }

    public void clearPresetMasterLog() {
        presetMasterLog = null;
    }

}
