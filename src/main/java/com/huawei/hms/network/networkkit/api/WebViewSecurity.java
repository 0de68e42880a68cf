/*
 * Static helpers that each switch off one WebView capability through its WebSettings or the
 * WebView itself. Calls are guarded by Build.VERSION.SDK_INT so each runs only on the API levels
 * where it applies. applySecureSettings runs all six helpers on one WebView.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 安全相关配置方法
 *
 */
public class WebViewSecurity {

    /**
     * 禁用webview 获取内容的权限
     * 如果应用中需要访问Content Providers的数据，不要设置为false
     * @param settings WebSettings
     */
    public static void disableContentAccess(WebSettings settings) {
        // setAllowContentAccess exists from API 11, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setAllowContentAccess(false);
        }
    }

    /**
     * 禁用webview 获取本地文件的权限
     * 如果开启该配置项，需要考虑本地文件的安全问题
     *
     * @param settings WebSettings
     */
    public static void disableFileAccess(WebSettings settings) {
        settings.setAllowFileAccess(false);
        // The two file-URL access setters exist from API 16; general file access is switched off
        // on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
    }


    /**
     * 当不需要使用地理位置相关的JAVA API，即不需要使用navigator.getCurrentPosition和navigator.watchPosition时
     * 关闭地理位置权限
     *
     * @param settings WebSettings
     */
    public static void disableGeolocation(WebSettings settings) {
        settings.setGeolocationEnabled(false);
    }

    /**
     * 不允许在https页面中加载http资源
     *
     * @param settings WebSettings
     */
    public static void restrictMixedContent(WebSettings settings) {
        // setMixedContentMode exists from API 21; below it the setting is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 安全页面中不允许加载非安全的资源
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * 禁用保存密码，仅在API 18及以下设置
     *
     * @param settings WebSettings
     */
    public static void disableSavePassword(WebSettings settings) {
        // setSavePassword is deprecated in the platform from API 18, so later levels skip it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setSavePassword(false);
        }
    }

    /**
     * 设置WebSettings以增强WebView安全
     *
     * @param webView WebView
     */
    public static void applySecureSettings(WebView webView) {
        // One WebSettings instance is fetched and shared by the five settings helpers;
        // removeJavascriptInterfaces takes the WebView itself.
        WebSettings settings = webView.getSettings();

        disableFileAccess(settings);
        removeJavascriptInterfaces(webView);
        disableSavePassword(settings);
        disableGeolocation(settings);
        restrictMixedContent(settings);
        disableContentAccess(settings);
    }


    /**
     * 删除系统默认注入的js接口
     *
     * @param webView WebView
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // removeJavascriptInterface exists from API 11, so the three names are removed only on
            // those levels.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

}
