/*
 * Picks a guide string for the running app version. getGuide reads the version name, and
 * getGuideByVersionName walks the version entries, treating each entry's ver as a regular
 * expression. The first entry whose pattern matches the whole version name wins, so list order
 * matters. When nothing matches, or the version or the list is missing, the default guide is
 * returned; a null GuidesInfo yields null.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.GuidesInfo;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.VerGuidesInfo;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;
import java.util.regex.PatternSyntaxException;

/**
 * guide帮助类
 *
 */
public final class GuideHelper {
    private static final String TAG = "GuideHelper";

    /**
     * 从guide列表中获取正在使用的欢迎页。
     *
     * @param guides guides列表
     * @return 如果找到对应的guide后返回guide，否则返回null
     */
    public static String getGuide(GuidesInfo guides) {
        String versionName = PackageUtils2.getAppVersionName();
        return getGuideByVersionName(versionName, guides);
    }

    /*
     * 根据正则表达式对照当前版本号获取guide
     */
    private static String getGuideByVersionName(String versionName, GuidesInfo guides) {
        if (guides == null) {
            Logger2.error(TAG, "getGuideByVersionName guides is null");
            return null;
        }

        if (versionName == null) {
            return guides.getDefaultGuide();
        }

        List<VerGuidesInfo> verGuides = guides.getVerGuides();
        if (verGuides == null) {
            Logger2.error(TAG, "getGuideByVersionName verGuides is null");
            return guides.getDefaultGuide();
        }

        for (VerGuidesInfo versionGuide : verGuides) {
            if (versionGuide == null) {
                continue;
            }

            String verPatten = versionGuide.getVer();
            if (verPatten == null) {
                continue;
            }

            try {
                // String.matches requires the whole version name to match. For example, pattern
                // 10\..* matches 10.5.1, but pattern 10\. alone does not.
                if (versionName.matches(verPatten)) {
                    return versionGuide.getGuide();
                }
            } catch (PatternSyntaxException pse) {
                Logger2.error(TAG, "getGuideByVersionName the regular expression's syntax is invalid verPatten : " + verPatten);
            }
        }

        return guides.getDefaultGuide();
    }
}
