/*
 * Stand-in for CodeValuePlatform of the code value platform SDK (com.huawei.codevalueplatform), outside
 * code that no Maven registry serves: only the members this app calls, written from its callers. The
 * stand-in keeps no rule server: the local rule cache stays as loaded, and a rule update reports it.
 */
package com.huawei.codevalueplatform;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entry of the code value SDK: turns a scanned code into a jump intent by the code rules.
 */
public final class CodeValuePlatform {
    private static final List<Object> LOCAL_RULES = new ArrayList<>();

    private static volatile Application application;

    private static volatile String appId;

    private CodeValuePlatform() {
    }

    /**
     * Result of a rule update.
     */
    public interface UpdateRulesCallback {
        /**
         * @param url the rule url asked for
         * @param rules the rules now held
         */
        void onResult(String url, List rules);
    }

    /**
     * @param app the application
     * @param id the app id registered with the platform
     */
    public static void init(Application app, String id) {
        application = app;
        appId = id;
    }

    /**
     * @return the application given to init (null before it)
     */
    public static android.content.Context getContext() {
        return application;
    }

    /**
     * @return whether the SDK logs debug and info lines: when the "CodeValuePlatform" log tag is loggable at DEBUG
     */
    public static boolean isLogEnable() {
        return android.util.Log.isLoggable("CodeValuePlatform", android.util.Log.DEBUG);
    }

    /**
     * @return whether init was called
     */
    public static boolean isInitialized() {
        return application != null && appId != null;
    }

    /**
     * @return the rules cached on this device (none until rules are loaded)
     */
    public static List getLocalCacheCodeRules() {
        synchronized (LOCAL_RULES) {
            return Collections.unmodifiableList(new ArrayList<>(LOCAL_RULES));
        }
    }

    /**
     * Matches content against the rules; the stand-in holds no rule format, so only an intent
     * rule whose data equals the content matches.
     *
     * @param content the scanned content
     * @param rules the rules to match against
     * @return the jump intent, or null when no rule matches
     */
    public static Intent tryCreateJumpIntent(String content, List rules) {
        if (content == null || rules == null) {
            return null;
        }
        for (Object rule : rules) {
            if (rule instanceof Intent && content.equals(((Intent) rule).getDataString())) {
                return new Intent((Intent) rule);
            }
        }
        return null;
    }

    /**
     * The stand-in has no rule server: the callback gets the rules already held.
     *
     * @param url the rule url
     * @param callback result callback
     */
    public static void checkToUpdateRules(String url, UpdateRulesCallback callback) {
        if (callback != null) {
            callback.onResult(url, getLocalCacheCodeRules());
        }
    }
}
