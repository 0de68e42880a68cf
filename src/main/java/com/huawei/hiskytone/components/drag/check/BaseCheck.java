/*
 * Template for update checks: the public interface methods delegate to abstract hooks that
 * subclasses fill in, and getAction compares the installed version of the ApkInfo's package with
 * its configured version. A lower installed version is settled by regex rules from the ApkInfo's
 * from list, an equal one by the subclass's checkDependency unless isRefresh is set, and a higher
 * one yields UPDATEHISKYTONE.
 */
package com.huawei.hiskytone.components.drag.check;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hiskytone.components.drag.schema.ActionEnum;
import com.huawei.hiskytone.components.drag.schema.ApkInfo;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.util.regex.Pattern;

public abstract class BaseCheck implements UpdateCheck {

    @Override
    public boolean isCheckNeeded() {
        return isAppAvailable();
    }

    @Override
    public ActionEnum getAction(Context context, ApkInfo apkInfo, boolean isRefresh) {
        return decideAction(context, apkInfo, isRefresh);
    }

    @Override
    public String getPackageName() {
        return getTargetPackage();
    }

    /**
     * A null apkInfo yields UPDATEEMUI before any version lookup. Example: installed 5 and
     * configured 7 goes to matchRules with "5"; installed 7 and configured 7 returns EQUAL at once
     * when isRefresh is true, otherwise checkDependency decides; installed 8 against 7 yields
     * UPDATEHISKYTONE.
     */
    private ActionEnum decideAction(Context context, ApkInfo apkInfo, boolean isRefresh) {
        ActionEnum action;
        if (apkInfo == null) {
            Logger.error(getTag(), "apkInfo is null!");
            return ActionEnum.UPDATEEMUI;
        }
        int ver = apkInfo.getVersion();
        int currentVer = PackageUtils.getVersionCode(context, apkInfo.getPkgName());

        Log.e(getTag(), "currentVer : " + currentVer + " ver : " + ver + " fw:"
                + apkInfo.getDepInfo().getPatch());
        if (currentVer < ver) {
            // The version is passed as decimal text because each rule is a regular expression
            // matched against that whole string.
            action = matchRules(apkInfo, currentVer + "");
        } else if (currentVer == ver) {
            if (isRefresh) {
                return ActionEnum.EQUAL;
            }
            action = checkDependency(apkInfo);
        } else {
            action = ActionEnum.UPDATEHISKYTONE;
        }

        return action;
    }

    /**
     * <pre> 匹配黑白名单 。主要分为两种场景 </pre>
     */
    private ActionEnum matchRules(ApkInfo apkInfo, String currentVerStr) {
        if (apkInfo == null) {
            return ActionEnum.UPDATEEMUI;
        }
        String pkgName = apkInfo.getPkgName();
        // For skytone the from list acts as a blacklist: any matching rule gives UPDATEEMUI, and
        // no match allows UPDATESKYTONEORCLOUDWIFI.
        if ("com.huawei.skytone".equals(pkgName)) {
            String[] rules = apkInfo.getFrom();

            for (String rule : rules) {
                if ("*".equals(rule) || matchRule(rule, currentVerStr)) {
                    Logger.debug(getTag(), "Match blacklist. update emui.");
                    return ActionEnum.UPDATEEMUI;
                }
            }
            Logger.debug(getTag(), "Match no blacklist. update skytone.");
            return ActionEnum.UPDATESKYTONEORCLOUDWIFI;
        } else if ("com.huawei.cloudwifi".equals(pkgName)) {
            String[] rules = apkInfo.getFrom();
            for (String rule : rules) {
                if ("*".equals(rule) || matchRule(rule, currentVerStr)) {
                    // 白名单,且在里面
                    return ActionEnum.UPDATESKYTONEORCLOUDWIFI;
                }
            }
            Logger.debug(getTag(), "Match no apk. update emui.");
            return ActionEnum.UPDATEEMUI;
        }
        return ActionEnum.EXP_NOUI;
    }

    private boolean matchRule(String ruleStr, String currentStr) {
        // An empty rule or empty version text never matches.
        if (TextUtils.isEmpty(ruleStr) || TextUtils.isEmpty(currentStr)) {
            return false;
        }
        boolean matchRes;
        if ("*".equals(ruleStr)) {
            matchRes = true;
        } else {
            // The rule is trimmed and must match the entire trimmed version, ignoring case; for
            // example rule "5.*" matches "512", but rule "12" does not match "512".
            Pattern pattern = Pattern.compile(ruleStr.trim(), Pattern.CASE_INSENSITIVE);
            matchRes = pattern.matcher(currentStr.trim()).matches();
        }
        Logger.error(getTag(),
                "matcher ruleStr : " + ruleStr + " currentStr : " + currentStr + " matcher res : "
                        + matchRes);
        return matchRes;
    }

    protected abstract boolean isAppAvailable();

    protected abstract ActionEnum checkDependency(ApkInfo apkInfo);

    protected abstract String getTag();

    protected abstract String getTargetPackage();
}
