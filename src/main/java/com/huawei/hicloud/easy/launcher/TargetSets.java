/*
 * Maps launcher targets to activity classes, either by a path string or by a receiver class,
 * through one shared instance whose two maps are filled lazily. The first getActivity call runs
 * init, which creates TargetSetsRegistry by reflection and calls its register method. That method
 * calls back into the static register overloads, which add entries and record a message for each
 * repeated key. If any repeat was recorded, init throws TargetDuplicationException with every
 * collected message and clears the flag so the next lookup runs registration again; otherwise
 * later lookups just read the maps.
 */
package com.huawei.hicloud.easy.launcher;

import android.app.Activity;
import android.util.Pair;

import com.huawei.hicloud.easy.launcher.exception.LauncherPluginException;
import com.huawei.hicloud.easy.launcher.exception.TargetDuplicationException;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 存储activity生成的Launcher注册代码
 */
class TargetSets {

    private static final TargetSets INSTANCE = new TargetSets();

    /**
     * Both maps are written only during registration inside init and are read afterwards by the
     * getActivity overloads.
     */
    private final Map<Class<?>, Class<? extends Activity>> targetReceiverActivitySets = new HashMap<>();
    private final Map<String, Class<? extends Activity>> pathActivitySets = new HashMap<>();
    /**
     * Collects one line per duplicate key during a registration run; init turns it into the
     * exception text and then empties it.
     */
    private final StringBuilder exceptionMessage = new StringBuilder();
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private TargetSets() {
    }

    static Class<? extends Activity> getActivity(String path) throws TargetDuplicationException,
            LauncherPluginException {
        INSTANCE.init();
        // Returns null when no target declared this path.
        return INSTANCE.pathActivitySets.get(path);
    }

    private synchronized void init() throws TargetDuplicationException,
            LauncherPluginException {
        // Only the first caller runs registration; later calls wait until that first run has
        // finished and then return at once.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        registerTargets();
        // Duplicates do not stop registration: every entry is still stored, and all messages are
        // reported together here.
        if (exceptionMessage.length() > 0) {
            initialized.set(false);
            String result = exceptionMessage.toString();
            exceptionMessage.delete(0, exceptionMessage.length());
            throw new TargetDuplicationException(result);
        }
        Logger2.debug("Launcher", "init success");
    }

    static void register(TargetReceiverInfo registration) {
        INSTANCE.registerImpl(registration);
    }

    private void registerImpl(TargetReceiverInfo registration) {
        // Each entry pairs a receiver class (first) with the activity that declared it (second).
        // Example: if two activities name the same receiver, the second put replaces the first
        // mapping and a message naming both activities is appended.
        registration.forEach(e -> {
            Class<? extends Activity> activityClass = targetReceiverActivitySets.get(e.first);
            if (activityClass != null) {
                exceptionMessage.append(String.format(Locale.ENGLISH, "%s %s target Receiver duplicate @LauncherTarget(receiver = %s), please check",
                        e.second, activityClass, e.first));
            }
            targetReceiverActivitySets.put(e.first, e.second);
        });
    }

    private void registerTargets() throws LauncherPluginException {
        // Any reflective failure, including an exception thrown inside register itself, becomes a
        // LauncherPluginException whose message shows the Gradle apply-plugin line. init leaves
        // its flag set in that case, so later calls return without retrying.
        try {
            Class clazz = Class.forName("com.huawei.hicloud.easy.launcher.TargetSetsRegistry");
            TargetSetsRegistry targetSetsRegistry = (TargetSetsRegistry) clazz.newInstance();
            Method register = clazz.getDeclaredMethod("register");
            register.invoke(targetSetsRegistry);
        } catch (ClassNotFoundException
                | IllegalAccessException
                | InstantiationException
                | InvocationTargetException
                | NoSuchMethodException e) {
            throw new LauncherPluginException(e.getMessage()
                    + ", Missing \"apply plugin: 'com.huawei.skytone.easy.launcher.plugin'\"");
        }
    }

    static void register(TargetPathInfo registration) {
        INSTANCE.registerImpl(registration);
    }

    private void registerImpl(TargetPathInfo registration) {
        registration.forEach(e -> {
            // Same duplicate handling as the receiver overload, but keyed by path string.
            Class<? extends Activity> activityClass = pathActivitySets.get(e.first);
            if (activityClass != null) {
                exceptionMessage.append(String.format(Locale.ENGLISH, "%s %s target Path duplicate @LauncherTarget(path = %s), please check",
                        e.second, activityClass, e.first));
            }
            pathActivitySets.put(e.first, e.second);
        });
    }

    static Class<? extends Activity> getActivity(Class<?> clazz) throws TargetDuplicationException,
            LauncherPluginException {
        INSTANCE.init();
        return INSTANCE.targetReceiverActivitySets.get(clazz);
    }

}
