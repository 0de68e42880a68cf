/*
 * Picks the guide text for the running app version. The version name is tested against each
 * version pattern in list order; the first full match wins, and the default guide is the fallback.
 */
package com.huawei.hiskytone.logic.helper;

import com.huawei.android.vsim.interfaces.message.Guides;
import com.huawei.android.vsim.interfaces.message.VerGuides;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.util.List;
import java.util.regex.PatternSyntaxException;

/**
 * 引导语辅助类
 *
 */
public final class GuideHelper {

    /**
     * 获取与当前版本匹配的引导语
     *
     * @param validGuides 来源guide
     * @return 最匹配那一条
     */
    public static String getGuide(Guides validGuides) {
        String versionName = PackageUtils.getCurrentVersionName();
        return getGuideByVersionName(versionName, validGuides);
    }

    private static String getGuideByVersionName(String versionName, Guides validGuides) {
        // Null guides give null, while a null version name, a null list or no match give the
        // default guide.
        if (validGuides == null) {
            Logger.error("GuideHelper", "getGuideByVersionName guides is null");
            return null;
        }

        if (versionName == null) {
            return validGuides.getDefaultGuide();
        }

        List<VerGuides> verGuidesList = validGuides.getVerGuides();
        if (verGuidesList != null) {
            for (VerGuides verGuides : verGuidesList) {
                if (verGuides != null) {
                    String patten = verGuides.getVer();
                    if (patten != null) {
                        try {
                            // String.matches needs the whole version name to match: for "2.3.1",
                            // pattern "2\\.3\\..*" matches but "2\\.3" does not.
                            if (versionName.matches(patten)) {
                                return verGuides.getGuide();
                            }
                        } catch (PatternSyntaxException e) {
                            // A malformed pattern is logged and skipped, so later entries are
                            // still tried.
                            Logger.error("GuideHelper", "getGuideByVersionName the regular expression's "
                                    + "syntax is invalid verPatten : " + patten);
                        }
                    }
                }
            }
        } else {
            Logger.error("GuideHelper", "getGuideByVersionName verGuides is null");
        }
        return validGuides.getDefaultGuide();
    }
}
