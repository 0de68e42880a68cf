/*
 * Keeps the local resource configuration (operator, region, SSID and language versions) in step
 * with the server at most once per server day. A day-change broadcast or Dispatcher event 0 calls
 * scheduleUpdate, which sleeps a random delay on the executor and then calls tryUpdate. tryUpdate
 * lets an attempt through only if server time is synced, the flow-control policy allows it and no
 * update is running; doUpdate then runs on the executor. doUpdate sends the stored versions and
 * language list, saves newer versions, rematches languages and finally stamps the current server
 * time, which isUpdatedToday reads to skip later runs that day.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.resconf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.database.preset.tables.langinfo.LangTableInfo;
import com.huawei.hiskytone.base.common.policy.FlowControlPolicy;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.LangConf;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.langres.ResLangResLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.langres.dbmgr.ResInfoManager;
import com.huawei.hiskytone.cloudwifi.servicelogic.oppriossidinfo.OpPrioSsidLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshop.RefreshOpLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshopprio.RefreshOpProLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshovsregn.RefreshOvsRegnLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.refrssid.RefreshSsidLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.resconf.dbmgr.LangInfoManager;
import com.huawei.hiskytone.cloudwifi.servicelogic.resconf.dbmgr.ResConfMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.resconf.request.GetResConfVersionParams;
import com.huawei.hiskytone.cloudwifi.servicelogic.resconf.request.GetResConfVersionRequest;
import com.huawei.hiskytone.cloudwifi.servicelogic.resconf.request.GetResConfVersionResult;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.SynServerTimeLogic;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 资源配置逻辑
 */
public final class ResConfLogic implements Dispatcher.Handler {
    private final static String TAG = "ResConfLogic";

    /**
     * Created eagerly, so the constructor's registrations happen as soon as this class is loaded.
     */
    private static ResConfLogic sInstance = new ResConfLogic();

    /**
     * Shared between the caller of tryUpdate and the executor task. While it is true, new attempts
     * return at once, so at most one doUpdate runs or waits at a time.
     */
    private AtomicBoolean updating = new AtomicBoolean(false);
    private SuperSafeBroadcastReceiver dayChangeReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger.i(TAG, "differentDayReceiver");
            scheduleUpdate();
        }

        @Override
        public String getTag() {
            return TAG;
        }
    };

    /**
     * 构造函数
     */
    private ResConfLogic() {
        // The return values are discarded; these calls matter only for what obtaining those
        // singletons does.
        RefreshOpLogic.getInstance();
        RefreshOpProLogic.getInstance();
        RefreshOvsRegnLogic.getInstance();
        RefreshSsidLogic.getInstance();
        OpPrioSsidLogic.getInstance();
        ResLangResLogic.getInstance(); // 语种库资源逻辑，主要更新本地资源库
        BroadcastUtils.registerReceiver(dayChangeReceiver, "differentDayBroadCast");
        // Registers for event id 0, which onEvent2 treats as a network connection.
        Dispatcher.getInstance().register(0, this);
    }

    public static ResConfLogic getInstance() {
        return sInstance;
    }

    /**
     * 尝试更新资源配置
     *
     */
    public void tryUpdate() {
        if (!SynServerTimeLogic.getInstance().isSynced()) {//如果服务器时间未同步，则不更新
            Logger.d(TAG, "time not syned!");
            return;
        }

        // The inline policy is parsed on every call and checked for interface id 50. When the
        // check fails, the attempt is dropped before the updating flag is touched, so a later
        // trigger can still try.
        String maxUpdatePolicy = "[{\"interfaceName\":50,\"ratio\":50,\"timeSpan\":{\"begin\":\"05:50\",\"end\":\"09:00\"}}]";
        if (!FlowControlPolicy.checkPolicy(FlowControlPolicy.parsePolicies(maxUpdatePolicy), 50)) {
            Logger.d(TAG, "bad lucky, do not update");
            return;
        }

        // getAndSet returns the old value, so only the caller that flips false to true queues the
        // task, and the finally block below clears the flag again.
        if (!updating.getAndSet(true)) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // updating is reset even when doUpdate throws, so later tryUpdate calls still run.
                    try {
                        doUpdate();
                    } finally {
                        updating.set(false);
                    }
                }
            };
            GlobalExecutor.getInstance().execute(task);
        }
    }

    /**
     * 更新
     */
    protected void doUpdate() {
        Logger.d(TAG, "upRESCfInL begin");

        // 是否已执行更新策略
        if (isUpdatedToday()) { // 今日已执行更新
            BroadcastUtils.sendBroadcast("resConfigInfoUpdated");
            return;
        }

        // The same list objects are sent to the server, changed in place by applyLangConf and then
        // written back, so the list must not be reloaded between these steps.
        List<LangTableInfo> allLangInfoList = LangInfoManager.getLangInfos();

        // 向服务器请求最新配置信息
        GetResConfVersionResult resConfResult = requestResConfVersion(allLangInfoList);
        // No time stamp is written on failure, so isUpdatedToday stays false and the next trigger
        // tries again; no broadcast is sent either.
        if ((resConfResult == null) || !resConfResult.isSuccess()) {
            if (resConfResult == null) {
                Logger.e(TAG, "err result: resConfResult is null");
            } else {
                Logger.e(TAG, "err result:" + resConfResult.getResultCode());
            }

            Logger.d(TAG, "upRESCfInL end");
            return;
        }

        //应用配置信息
        applyResult(allLangInfoList, resConfResult);

        // 发送通知
        BroadcastUtils.sendBroadcast("resConfigInfoUpdated");

        Logger.d(TAG, "upRESCfInL end");
    }

    /**
     * 请求语言版本
     *
     * @param allLangInfoList lang信息
     * @return 配置结果
     */
    private GetResConfVersionResult requestResConfVersion(List<LangTableInfo> allLangInfoList) {
        GetResConfVersionParams params = new GetResConfVersionParams();
        // Each stored version is read from ResConfMgr and sent together with one LangConf per
        // local language.
        params.setOpVer(ResConfMgr.getOpVer(true));
        params.setOpPrVer(ResConfMgr.getOpPrVer(true));
        params.setRgVer(ResConfMgr.getRgVer(true));
        params.setSsidVer(ResConfMgr.getSsidVer(true));
        List<LangConf> langconfig = new ArrayList<>();
        for (LangTableInfo langInfo : allLangInfoList) {
            LangConf langconf = new LangConf();
            // Mapping is name to lang, shortName to serLang, nativeName to ver; matchLangConf
            // reads the reply back with the same mapping.
            langconf.setLang(langInfo.getName());
            langconf.setSerLang(langInfo.getShortName());
            langconf.setVer(langInfo.getNativeName());
            langconfig.add(langconf);
        }
        params.setLangconf(langconfig);
        params.setPlVer(ResConfMgr.getPlVer(true));
        params.setSupActs(ResConfMgr.getOnlActs());
        params.setShaVer(ResConfMgr.getShaVer(true));
        params.setAID(AccountInfo.getAID());

        GetResConfVersionRequest request = new GetResConfVersionRequest();
        return request.request(params);
    }

    /**
     * 处理资源配置更新响应
     *
     * @param allLangInfoList lang信息
     * @param result          配置结果
     */
    private void applyResult(List<LangTableInfo> allLangInfoList, GetResConfVersionResult result) {
        // Each version is stored only when the server sent a value above 0, so 0 or a negative
        // value keeps the stored one.
        saveVersions(result);
        boolean bNeedRefreshStandaradLangKv = applyLangConf(allLangInfoList, result);
        if (result.getPlVer() > 0) {
            ResConfMgr.setPlVer(result.getPlVer(), false);
        }

        if (result.getOnlActs() != null) {
            ResConfMgr.setOnlActs(result.getOnlActs(), false);
        }

        if (result.getShaVer() > 0) {
            ResConfMgr.setShaVer(result.getShaVer(), false);
        }

        if (bNeedRefreshStandaradLangKv) {
            BroadcastUtils.sendBroadcast("reloadResKeyValues");
        }
        // Written last, after every save, because isUpdatedToday reads this stamp; if an earlier
        // step throws, no stamp is written and the next trigger retries.
        ResConfMgr.setStoredString(String.valueOf(SynServerTimeLogic.getInstance().getCurrentServerTime()));
    }

    /**
     * 应用语种配置
     *
     * @param allLangInfoList lang info list
     * @param result          版本配置结果
     * @return 是否需要刷新标准语言
     */
    private boolean applyLangConf(List<LangTableInfo> allLangInfoList, GetResConfVersionResult result) {
        boolean bNeedRefreshStandaradLangKv = false;
        List<LangConf> afterLangconfig = result.getLangconf();
        String lang = EnvironmentConfig.getLowerCaseLocale(); // 当前标准语言
        // With no language list in the reply, nothing local is changed or written back, and the
        // method returns false.
        if (afterLangconfig != null) {
            // First pass: every server entry is compared with every local language, so the work
            // grows with the product of both list sizes.
            for (LangConf afterLangConf : afterLangconfig) { // 匹配语种信息
                for (LangTableInfo langInfo : allLangInfoList) {
                    matchLangConf(afterLangConf, langInfo);
                }
            }

            // Second pass: only languages whose code is empty, including those just cleared by
            // matchLangConf, look for an alias among the others.
            for (LangTableInfo langInfo : allLangInfoList) { // 查找别名关系
                if (!TextUtils.isEmpty(langInfo.getCode())) {
                    continue;
                }
                for (LangTableInfo langInfo2 : allLangInfoList) {
                    bNeedRefreshStandaradLangKv = updateLangInfo(bNeedRefreshStandaradLangKv, lang, langInfo, langInfo2);
                }
            }
            // All local entries are written back, whether or not they changed.
            LangInfoManager.updateLangInfos(allLangInfoList);
        }
        return bNeedRefreshStandaradLangKv;
    }

    /**
     * 更新资源信息
     *
     * @param preValue    之前返回值
     * @param curLangInfo 当前标准语言
     * @param langInfo1   用户语言1
     * @param langInfo2   用户语言2
     * @return 新的返回值
     */
    private boolean updateLangInfo(boolean preValue, String curLangInfo, LangTableInfo langInfo1, LangTableInfo langInfo2) {
        boolean ret = preValue;
        // Example: langInfo1 has name "a", shortName "x" and an empty code; langInfo2 has name
        // "b", shortName "x" and code "x". The column of "b" is copied to "a", and "a" gets code
        // "x".
        if (!langInfo1.getName().equals(langInfo2.getName()) && !TextUtils.isEmpty(langInfo1.getShortName())
                && langInfo1.getShortName().equals(langInfo2.getShortName())
                && !TextUtils.isEmpty(langInfo2.getCode())
                && langInfo2.getCode().equals(langInfo2.getShortName())) {
            ResInfoManager.copyColumn(langInfo2.getName(), langInfo1.getName());
            langInfo1.setCode(langInfo1.getShortName());
            // curLangInfo is the lower-case locale; true here leads applyResult to send the
            // reloadResKeyValues broadcast.
            if (curLangInfo.equals(langInfo1.getName())) { // 是否当前显示语种
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 匹配语种配置
     *
     * @param afterLangConf  从后台接到的版本配置
     * @param langTableInfo1 标准语言
     */
    private void matchLangConf(LangConf afterLangConf, LangTableInfo langTableInfo1) {
        // Only the local entry whose name equals the server's lang changes, and its shortName is
        // always overwritten.
        if (langTableInfo1.getName().equals(afterLangConf.getLang())) {
            langTableInfo1.setShortName(afterLangConf.getSerLang());
            // Example: local version "3" and server version "4" clear the code and store "4"; an
            // empty local version also clears the code, which makes the entry an alias candidate
            // in the second pass.
            if (TextUtils.isEmpty(langTableInfo1.getNativeName())
                    || (!langTableInfo1.getNativeName().equals(afterLangConf.getVer()))) {
                langTableInfo1.setCode("");
            }
            langTableInfo1.setNativeName(afterLangConf.getVer());
        }
    }

    /**
     * 保存版本
     *
     * @param result 配置结果
     */
    private void saveVersions(GetResConfVersionResult result) {
        if (result.getOpVer() > 0) {
            ResConfMgr.setOpVer(result.getOpVer(), false);
        }

        if (result.getOpPrVer() > 0) {
            ResConfMgr.setOpPrVer(result.getOpPrVer(), false);
        }

        if (result.getRgVer() > 0) {
            ResConfMgr.setRgVer(result.getRgVer(), false);
        }

        if (result.getSsidVer() > 0) {
            ResConfMgr.setSsidVer(result.getSsidVer(), false);
        }
    }

    /**
     * 判断当前日期是否已经更新
     *
     * @return 是否已经更新
     */
    public boolean isUpdatedToday() {
        // Returns false when no stamp is stored or it does not parse (which gives -1); otherwise
        // the result is true only when checkIsToday returns 1 for the stored time.
        boolean ret = true;
        String timeNode = ResConfMgr.getStoredString();
        if (!TextUtils.isEmpty(timeNode)) {
            long updateTime = StringUtils.toLong(timeNode, -1L);
            if (updateTime == -1) {
                Logger.d(TAG, "updateTime is null, no update date");
                ret = false;
            } else {
                ret = SynServerTimeLogic.getInstance().checkIsToday(updateTime) == 1;
            }
        } else {
            ret = false;
            Logger.d(TAG, "no update date");
        }
        return ret;
    }

    @Override
    public void onEvent2(int eventId, Bundle bundle) {
        // Any other event id is ignored.
        if (eventId == 0) {
            Logger.d(TAG, "network connected");
            scheduleUpdate();
        }
    }

    /**
     * Every trigger queues its own task, and the sleep runs there rather than on the caller's
     * thread; overlapping tasks are collapsed by the updating flag in tryUpdate.
     */
    private void scheduleUpdate() {
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "startUpdate");
                // 随机延迟后再尝试更新
                ThreadUtils.sleep(TimeCalculateUtils.randomDelay());
                tryUpdate();
            }
        });
    }
}
