package com.huawei.skytone.framework.ability.context;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * [功能说明] 应用环境持有类，{@link #init} 使用 {@link Context} 对 的 {@link #APPLICATION_CONTEXT_KEY} 赋值，
 *            {@link #init} 因为使用了 {@link Context} ，自动使用了 {@link Application} ，Android 主题 Theme
 * <p>
 * [注意事项] 在第一次使用必须进行初始化动作
 * <p>
 */
public abstract class ApplicationContextHolder {
    /**
     * Application Context Key
     */
    private static final String APPLICATION_CONTEXT_KEY = "com.huawei.hiskytone.APPLICATION_CONTEXT";

    /**
     * Application Theme Context Key
     */
    private static final String APPLICATION_THEME_CONTEXT_KEY = "com.huawei.hiskytone.APPLICATION_THEME_CONTEXT";

    /**
     * Application Context on Android
     */
    private static final Map<String, Object> contexts = new HashMap<>();

    /**
     * 获取 {@link Application} 实例，确保第一次 {@link #init} 被调用过
     *
     * @return Application
     */
    public static Application getApplication() {
        // Returns null until init has run; the cast holds because init stores either an
        // Application or the result of getApplicationContext under this key.
        return (Application) contexts.get(APPLICATION_CONTEXT_KEY);
    }

    /**
     * 获取 {@link Application} 的上下文，确保第一次 {@link #init} 被调用过
     *
     * @return Context
     */
    public static Context getContext() {
        return (Context) contexts.get(APPLICATION_CONTEXT_KEY);
    }

    /**
     * 获取主题的上下文，确保第一次 {@link #init} 被调用过
     *
     * @return Context
     */
    public static Context getThemeContext() {
        // Returns null before init, and may be the plain application context when the theme
        // resource is absent.
        return (Context) contexts.get(APPLICATION_THEME_CONTEXT_KEY);
    }

    /**
     * 确保Context 带有主题
     *
     * @param context 输入的context
     * @return context
     */
    private static Context wrapWithTheme(Context context) {
        if (context == null) {
            return null;
        }
        Resources res = context.getResources();
        // Without resources the theme identifier cannot be looked up, so the context is returned
        // unwrapped.
        if (res == null) {
            return context;
        }
        // no trans
        int styleHwTheme = res.getIdentifier("androidhwext:style/Theme.Emui", null, null);
        // getIdentifier returns 0 when the resource does not exist, so the wrapper is only applied
        // on devices that ship this theme.
        if (styleHwTheme != 0) {
            context = new ContextThemeWrapper(context, styleHwTheme);
        }
        return context;
    }

    /**
     * 和其他单类一样，第一次使用前必须实现 {@link #init} 的对 {@link #APPLICATION_CONTEXT_KEY} 赋值
     *
     * @param context 用于初始化{@link #APPLICATION_CONTEXT_KEY} , {@link #APPLICATION_THEME_CONTEXT_KEY}
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null.");
        }
        // 如果是Application的对象就直接赋值
        if (!(context instanceof Application)) {
            // Keeps an application-scoped context rather than an Activity, so the static map never
            // holds a short-lived component.
            context = context.getApplicationContext();
        }
        // 确保Theme context
        Context themeContext = wrapWithTheme(context);
        // Both keys are overwritten on every call; a later init replaces the earlier contexts.
        contexts.put(APPLICATION_CONTEXT_KEY, context);
        contexts.put(APPLICATION_THEME_CONTEXT_KEY, themeContext);
    }
}
