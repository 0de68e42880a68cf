/*
 * Builds the default language code as "language_COUNTRY" from the default Locale. Locales written
 * in the Qaag script are mapped to fixed codes for the my and en languages. getIMEI always returns
 * null.
 */
package com.huawei.hicloud.system.impl;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.Locale;

public class QInterface extends PieInterface {
    private static final String TAG = "QInterface";
    private static final String EN_GB = "en_GB";
    private static final String MY_ZG = "my_ZG";
    private static final String LANGUAGE_MY = "my";
    private static final String LANGUAGE_EN = "en";
    private static final String QAAG = "Qaag";

    @Override
    @Nullable
    public String getDefaultLang() {
        Locale locale = Locale.getDefault();
        if (locale == null) {
            Logger.e(TAG, "locale  is null");
            return null;
        }
        // Locale.getScript is available on Android only from API 21 (LOLLIPOP), so older releases
        // use the plain form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return locale.getLanguage() + "_" + locale.getCountry();
        } else {
            // With script Qaag, language my yields "my_ZG" and en yields "en_GB" whatever the
            // country. For example, en-Qaag-US gives "en_GB". Any other language is logged and
            // falls back to the plain form.
            if (QAAG.equals(locale.getScript())) {
                String language = locale.getLanguage();
                if (LANGUAGE_MY.equals(language)) {
                    return MY_ZG;
                } else if (LANGUAGE_EN.equals(language)) {
                    return EN_GB;
                } else {
                    Logger.e(TAG, "The language must be ---my--- or ---en--- when script is Qaag!");
                    return locale.getLanguage() + "_" + locale.getCountry();
                }
            } else {
                // For example, zh-CN gives "zh_CN". An empty country leaves a trailing underscore,
                // as in "fr_".
                return locale.getLanguage() + "_" + locale.getCountry();
            }
        }
    }

    @Override
    @Nullable
    public String getIMEI(Context context) {
        return null;
    }
}
