/*
 * Keeps an in-memory map from resource hash to localized text and refreshes the stored
 * translations from the server. A broadcast receiver, registered when the eagerly created
 * singleton is built, reloads the map on "reloadResKeyValues" and starts an update on the
 * wlan-connect or "resConfigInfoUpdated" actions. updateResInfo hands performUpdate to
 * GlobalExecutor behind the updating flag. performUpdate reads every stored entry, sends one
 * LangRes per distinct short name and passes the reply to applyResult. On success applyResult
 * writes the values back through ResInfoManager and LangInfoManager, then calls reloadKeyValues to
 * rebuild the map and broadcast "com.huawei.cloudwifi.keyValueChanged".
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.langres;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.database.preset.tables.langinfo.LangTableInfo;
import com.huawei.hiskytone.base.common.database.preset.tables.resinfo.ResInfo;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.cloudwifi.been.LangRes;
import com.huawei.cloudwifi.been.Res;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.hiskytone.cloudwifi.servicelogic.langres.dbmgr.ResInfoManager;
import com.huawei.hiskytone.cloudwifi.servicelogic.langres.request.GetLangResRequest;
import com.huawei.hiskytone.cloudwifi.servicelogic.langres.request.GetLangResResult;
import com.huawei.hiskytone.cloudwifi.servicelogic.resconf.dbmgr.LangInfoManager;
import com.huawei.hiskytone.cloudwifi.servicelogic.resconf.dbmgr.ResConfMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.SynServerTimeLogic;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ResLangResLogic {
    private static ResLangResLogic instance = new ResLangResLogic();
    /**
     * Monitor for replacing resKeyValues; updateLangInfos locks on the instance itself, a
     * different monitor, so the two tasks do not exclude each other.
     */
    private byte[] lock = new byte[0];
    /**
     * Null until the first reloadKeyValues task finishes; after that it is replaced as a whole,
     * never edited in place.
     */
    private Map<String, String> resKeyValues;
    /**
     * True from the moment an update task is scheduled until that task finishes.
     */
    private AtomicBoolean updating = new AtomicBoolean(false);
    private SuperSafeBroadcastReceiver receiver = new SuperSafeBroadcastReceiver() {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String str) {
            if ("reloadResKeyValues".equals(str)) {
                ResLangResLogic.this.reloadKeyValues();
            } else if ("broadcast_connect_wlan_service".equals(str) || "resConfigInfoUpdated".equals(str)) {
                ResLangResLogic.this.updateResInfo();
            }
        }

        @Override
        public String getTag() {
            return "ResLangResLogic";
        }
    };

    private ResLangResLogic() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_connect_wlan_service");
        intentFilter.addAction("reloadResKeyValues");
        intentFilter.addAction("resConfigInfoUpdated");
        BroadcastUtils.registerReceiver(this.receiver, intentFilter);
    }

    public static ResLangResLogic getInstance() {
        return instance;
    }

    public void updateResInfo() {
        // Checked here on the caller's thread so no task is queued off Wi-Fi or inside the
        // one-hour window; performUpdate checks again when it runs.
        if (!isNeedUpdate()) {
            Logger.info("ResLangResLogic", "updateResInfo end, not wifi");
        } else if (!this.updating.getAndSet(true)) {
            // Only one update runs at a time
            GlobalExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ResLangResLogic.this.performUpdate();
                    } finally {
                        // Cleared whether performUpdate returns normally or throws.
                        ResLangResLogic.this.updating.set(false);
                    }
                }
            });
        }
    }

    /**
     * A null map schedules an asynchronous reload, so the map may still be null on the next check
     * and this call returns "". Null and empty values also come back as "".
     */
    public String getResValue(String key) {
        if (this.resKeyValues == null) {
            reloadKeyValues();
        }
        if (this.resKeyValues == null) {
            return "";
        }
        String value = this.resKeyValues.get(key);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Runs on GlobalExecutor: the map is loaded for the lower-case locale, and the change
     * broadcast is sent only after the new map is assigned.
     */
    public void reloadKeyValues() {
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (ResLangResLogic.this.lock) {
                    ResLangResLogic.this.resKeyValues = ResInfoManager.getKeyValues(EnvironmentConfig.getLowerCaseLocale());
                    Logger.debug("ResLangResLogic", "send broad KEY_VALUES_CHANGED");
                    BroadcastUtils.sendBroadcast("com.huawei.cloudwifi.keyValueChanged");
                }
            }
        });
    }

    /**
     * Saves each given entry. Then, for each configured language that at least one entry has no
     * attribute for, the stored code is cleared once. Example: languages {en, zh}, entry A has en
     * and zh and entry B has only en, so zh is cleared once.
     */
    public void updateLangInfos(final ResInfo... resInfoArr) {
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (ResLangResLogic.this) {
                    List<String> arrayList = new ArrayList<>();
                    for (ResInfo resInfo : resInfoArr) {
                        ResInfoManager.save(resInfo);
                    }
                    // Collect the languages that some of the given entries have no value for
                    for (String str : EnvironmentConfig.getLangs()) {
                        for (ResInfo resInfo2 : resInfoArr) {
                            if (!resInfo2.getAttributes().keySet().contains(str) && !arrayList.contains(str)) {
                                arrayList.add(str);
                            }
                        }
                    }
                    for (String lang : arrayList) {
                        LangInfoManager.clearCode(lang);
                    }
                }
            }
        });
    }

    /**
     * True only on Wi-Fi and when more than one hour (3,600,000 ms) of server time has passed
     * since the stored server time. Example: stored 10:00, current 10:59, result false.
     */
    private boolean isNeedUpdate() {
        Logger.info("ResLangResLogic", "isNeedUpt begin");
        if (!NetworkUtils.isWifiConnected(ContextUtils.getContext())) {
            Logger.info("ResLangResLogic", "isNeedUpt end, not wifi");
            return false;
        }
        return SynServerTimeLogic.getInstance().getCurrentServerTime() - ResConfMgr.getServersTime() > 3600000L;
    }

    private void performUpdate() {
        Logger.info("ResLangResLogic", "updateResInfoLogic begin");
        if (isNeedUpdate()) {
            // The mismatch result is only logged; the update goes on either way.
            if (!LangInfoManager.hasMismatch()) {
                Logger.info("ResLangResLogic", "resource not need update");
            }
            List<ResInfo> resInfos = ResInfoManager.queryAll();
            if (resInfos.isEmpty()) {
                return;
            }
            // Keyed by hash so applyResult can find an entry from the resKey the server returns;
            // with duplicate hashes the last entry wins.
            HashMap<String, ResInfo> hashMap = new HashMap<>();
            for (ResInfo resInfo : resInfos) {
                hashMap.put(resInfo.getHash(), resInfo);
            }
            List<Res> buildResList = buildResList(resInfos);
            List<LangTableInfo> langInfos = LangInfoManager.getLangInfos();
            List<LangRes> buildLangResList = buildLangResList(langInfos, buildResList);
            // Empty when no language row has a code different from its native name, and then no
            // request is sent.
            if (buildLangResList.isEmpty()) {
                return;
            }
            GetLangResRequest getLangResRequest = new GetLangResRequest();
            getLangResRequest.setLangReses(buildLangResList);
            GetLangResResult result = getLangResRequest.requestLangRes();
            if (null == result) {
                Logger.error("ResLangResLogic", "err result:result null");
            } else {
                // Logged at error level whether or not the request succeeded; applyResult checks
                // success itself.
                Logger.error("ResLangResLogic", "err result:" + result.getResultCode());
            }
            applyResult(resInfos, hashMap, langInfos, result);
            Logger.info("ResLangResLogic", "updateResInfoLogic end");
            return;
        }
        Logger.info("ResLangResLogic", "updateResInfoLogic end, not wifi");
    }

    /**
     * Does nothing unless the result is present and successful. Each returned value is matched to
     * the language row with the same short name and to the entry with the same hash; the entry's
     * download URL is set to the resource type as text, and its attribute named by the language's
     * name is set to the value. Entries are then persisted, each language's code is set to the
     * returned version, and the map is reloaded.
     */
    private void applyResult(List<ResInfo> list, HashMap<String, ResInfo> hashMap, List<LangTableInfo> list2, GetLangResResult getLangResResult) {
        if (getLangResResult == null || !getLangResResult.isSuccess()) {
            return;
        }
        // Stamping the current server time starts the one-hour window again in isNeedUpdate.
        ResConfMgr.setServersTime(SynServerTimeLogic.getInstance().getCurrentServerTime());
        List<LangRes> languageList = getLangResResult.getLangReses();
        for (LangTableInfo langTableInfo : list2) {
            for (LangRes next : languageList) {
                if (langTableInfo.getShortName().equals(next.getLang())) {
                    for (Res next2 : next.getReses()) {
                        ResInfo resInfo = hashMap.get(next2.getResKey());
                        resInfo.setDownloadUrl(next2.getResType() + "");
                        resInfo.getAttributes().put(langTableInfo.getName(), next2.getResValue());
                    }
                }
            }
        }
        ResInfoManager.updateAll(list);
        for (LangRes langRes : languageList) {
            for (LangTableInfo next3 : list2) {
                if (next3.getShortName().equals(langRes.getLang())) {
                    LangInfoManager.updateCode(next3.getLocale(), langRes.getVer());
                }
            }
        }
        reloadKeyValues();
    }

    /**
     * One Res per stored entry, carrying only the entry's hash as its key.
     */
    private List<Res> buildResList(List<ResInfo> list) {
        ArrayList arrayList = new ArrayList();
        for (ResInfo resInfo : list) {
            Res res = new Res();
            res.setResKey(resInfo.getHash());
            arrayList.add(res);
        }
        return arrayList;
    }

    /**
     * Skips language rows whose native name equals their code and keeps only the first row per
     * short name. Example: two rows with short name "en" give one LangRes that uses the first
     * row's code as its version. Every LangRes shares the same Res list instance.
     */
    private List<LangRes> buildLangResList(List<LangTableInfo> list, List<Res> list2) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (LangTableInfo langTableInfo : list) {
            if (!langTableInfo.getNativeName().equals(langTableInfo.getCode()) && !arrayList2.contains(langTableInfo.getShortName())) {
                arrayList2.add(langTableInfo.getShortName());
                LangRes langRes = new LangRes();
                langRes.setLang(langTableInfo.getShortName());
                langRes.setVer(langTableInfo.getCode());
                langRes.setReses(list2);
                arrayList.add(langRes);
            }
        }
        return arrayList;
    }
}
