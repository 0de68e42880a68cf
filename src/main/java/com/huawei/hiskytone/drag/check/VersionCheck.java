/*
 * Decides which upgrade action a plugin package needs by comparing its installed version code with
 * the one in a configuration entry. Subclasses supply the package name, the log tag, the
 * availability test and the dependency check used on equal versions. The public check and
 * checkVersion both lead to getUpdateAction. There, a lower installed version goes through the
 * package's blacklist rules, an equal one returns EQUAL or the subclass dependency result, and a
 * higher one asks for a HiSkytone update.
 */
package com.huawei.hiskytone.drag.check;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hiskytone.drag.schema.ActionEnum;
import com.huawei.hiskytone.drag.schema.ApkInfo;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.Point3D;
import com.huawei.hms.network.networkkit.api.PluginCheck;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.regex.Pattern;

/**
 * 版本检测<br/>
 *
 */
public abstract class VersionCheck implements PluginCheck {
    /**
     * These two names decide the direction of the blacklist rules in resolveBlacklistAction; any
     * other package name yields EXP_NOUI there.
     */
    private static final String SKYTONE_PACKAGE = "com.huawei.skytone";
    private static final String CLOUDWIFI_PACKAGE = "com.huawei.cloudwifi";

    /**
     * 获取升级动作
     *
     * @param context 上下文
     * @param pkgInfo 包信息
     * @param forceCheckDep 为true时版本相同即返回EQUAL，不检测依赖关系
     * @return 框架支持的操作
     */
    private ActionEnum getUpdateAction(Context context, ApkInfo pkgInfo, boolean forceCheckDep) {
        if (pkgInfo == null) {
            Logger2.error(getLogTag(), "apkInfo is null!");
            return ActionEnum.UPDATEEMUI;
        }

        int verInSpec = pkgInfo.getVersionCode();
        String pkgName = pkgInfo.getPackageName();
        // For example, with 100 in the config and 90 installed, the rules are matched against the
        // string "90". With 100 installed, the result depends on forceCheckDep and the dependency
        // check. With 110 installed, the answer is UPDATEHISKYTONE.
        int cur = PackageUtils2.getVersionCode(context, pkgName);
        Point3D depInfo = pkgInfo.getDepInfo();
        // -1 marks a config without depInfo; it is only logged.
        int fwInCfgFile = depInfo != null ? depInfo.getZ() : -1;
        Logger2.error(getLogTag(), "currentVer : " + cur + " ver : " + verInSpec + " fw:" + fwInCfgFile);
        if (cur < verInSpec) {
            // 黑名单判断
            return resolveBlacklistAction(pkgInfo, cur + "");
        }
        if (cur == verInSpec) {
            if (forceCheckDep) {
                return ActionEnum.EQUAL;
            }
            // 版本相同，判断依赖
            return checkDependency(pkgInfo);
        }
        return ActionEnum.UPDATEHISKYTONE;
    }

    /**
     * 用版本规则匹配当前版本。
     *
     * @param from 版本规则，"*"匹配所有版本，否则按不区分大小写的正则表达式匹配
     * @param currentVer 当前版本号
     * @return 匹配时为true，否则为false
     */
    private boolean matchesRule(String from, String currentVer) {
        // Both strings must be non-empty; the "*" wildcard is checked only after that.
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(currentVer)) {
            return false;
        }
        boolean matcher;
        if ("*".equals(from)) {
            matcher = true;
        } else {
            // matches() needs the whole trimmed version to fit, so rule 9[0-9] accepts "90" but
            // not "900". A rule that is not valid regex throws PatternSyntaxException, which is
            // not caught here.
            Pattern pattern = Pattern.compile(from.trim(), Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(currentVer.trim()).matches();
        }
        Logger2.error(getLogTag(), "matcher ruleStr : " + from + " currentStr : " + currentVer + " matcher res : "
            + matcher);
        return matcher;
    }

    /**
     * 判断当前版本是否在黑名单中，是否应该进行升级。<br/>
     *
     * @param currentSocc 当前版本号
     */
    private ActionEnum resolveBlacklistAction(ApkInfo pkgInfo, String currentSocc) {
        if (pkgInfo == null) {
            return ActionEnum.UPDATEEMUI;
        }
        String packageName = pkgInfo.getPackageName();
        // The same rule match means opposite things per package. For skytone, a hit is a
        // blacklisted version and forces a system update. For cloudwifi, a hit allows updating the
        // app itself, and no hit forces a system update. An entry with no rules never matches,
        // since getFrom returns an empty array.
        if (SKYTONE_PACKAGE.equals(packageName)) {
            for (String from : pkgInfo.getFrom()) {
                if ("*".equals(from) || matchesRule(from, currentSocc)) {
                    Logger2.debug(getLogTag(), "Match blacklist. update emui.");
                    return ActionEnum.UPDATEEMUI;
                }
            }
            Logger2.debug(getLogTag(), "Match no blacklist. update skytone.");
            return ActionEnum.UPDATESKYTONEORCLOUDWIFI;
        } else if (CLOUDWIFI_PACKAGE.equals(packageName)) {
            for (String from : pkgInfo.getFrom()) {
                if ("*".equals(from) || matchesRule(from, currentSocc)) {
                    return ActionEnum.UPDATESKYTONEORCLOUDWIFI;
                }
            }
            Logger2.debug(getLogTag(), "Match no apk. update emui.");
            return ActionEnum.UPDATEEMUI;
        } else {
            return ActionEnum.EXP_NOUI;
        }
    }

    /**
     * 检测此插件是否可用。
     *
     * @return true 此插件可用
     */
    @Override
    public boolean isAvailable() {
        return isAppAvailable();
    }

    /**
     * 处理版本高、低的情况
     *
     * @param context 应用上下文
     * @param spec 配置info
     * @param forceCheckDep 为true时版本相同即返回EQUAL，不检测依赖关系
     * @return 版本比较结果
     */
    @Override
    public ActionEnum checkVersion(Context context, ApkInfo spec, boolean forceCheckDep) {
        return getUpdateAction(context, spec, forceCheckDep);
    }

    /**
     * 处理版本高、低的情况，同 {@link #checkVersion(Context, ApkInfo, boolean)}
     *
     * @param context 应用上下文
     * @param spec 配置info
     * @param forceCheckDep 为true时版本相同即返回EQUAL，不检测依赖关系
     * @return 版本比较结果
     */
    public ActionEnum check(Context context, ApkInfo spec, boolean forceCheckDep) {
        return checkVersion(context, spec, forceCheckDep);
    }

    @Override
    public String getPackageName() {
        return getTargetPackage();
    }

    /**
     * 检测标准依赖关系
     *
     * @param depInfo 配置信息
     * @return 检测结果
     */
    protected abstract ActionEnum checkDependency(ApkInfo depInfo);

    /**
     * 当前插件是否可用
     *
     * @return true 可用
     */
    protected abstract boolean isAppAvailable();

    /**
     * 获取当前包名
     *
     * @return 当前包名
     */
    protected abstract String getTargetPackage();

    /**
     * 获取日志Tag
     *
     * @return 日志Tag
     */
    protected abstract String getLogTag();

}
