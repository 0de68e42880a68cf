/*
 * Keeps the process-wide application Context and a themed wrapper of it in a static map filled by
 * init. Every getter reads that map, so before init they return null, and a later init replaces
 * both values.
 */
package com.huawei.skytone.framework.ability.context;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import java.util.HashMap;
import java.util.Map;

public abstract class ContextUtils {

    private static final Map<String, Object> contextValues = new HashMap<String, Object>();
    
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null.");
        }
        
        // A context that is not an Application, such as an Activity, is replaced by the value of
        // its getApplicationContext, so the caller's own component is not the one stored.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        Context theme = createThemeContext(context);

        // getApplicationContext2 and getApplication2 both read the first key, and getThemeContext2
        // reads the second.
        contextValues.put("com.huawei.hiskytone.APPLICATION_CONTEXT", context);
        contextValues.put("com.huawei.hiskytone.APPLICATION_THEME_CONTEXT", theme);
        // The same store under its other name, which most readers use.
        ApplicationContextHolder.init(context);
    }

    private static Context createThemeContext(Context context) {
        if (context != null) {
            Resources res = context.getResources();
            final String id = "androidhwext:style/Theme.Emui";
            if (res != null) {
                // getIdentifier returns 0 when the style is absent. In that case the plain context
                // is returned unwrapped, so the theme context is the same object as the
                // application context.
                int themeId = res.getIdentifier(id, null, null);
                if (themeId != 0) {
                    context = new ContextThemeWrapper(context, themeId);
                }
            }
            return context;
        }
        
        return null;
    }

    public static Context getApplicationContext2() {
        return (Context) contextValues.get("com.huawei.hiskytone.APPLICATION_CONTEXT");
    }
    
    public static Context getThemeContext2() {
        return (Context) contextValues.get("com.huawei.hiskytone.APPLICATION_THEME_CONTEXT");
    }
    
    public static Application getApplication2() {
        // The cast throws ClassCastException if the stored context is not an Application; with
        // nothing stored it returns null.
        return (Application) contextValues.get("com.huawei.hiskytone.APPLICATION_CONTEXT");
    }

    /*
     * The forms the callers use; each returns the value stored by init.
     */
    public static void initApplicationContext(Context context) {
        init(context);
    }

    public static Context getApplicationContext() {
        return getApplicationContext2();
    }

    public static Context getContext() {
        return getApplicationContext2();
    }

    public static Context getAppContext() {
        return getApplicationContext2();
    }

    public static Context getThemeContext() {
        return getThemeContext2();
    }

    public static Application getApplication() {
        return getApplication2();
    }
}
