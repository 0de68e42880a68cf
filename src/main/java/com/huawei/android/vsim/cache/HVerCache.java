/*
 * Keeps one hver string per interface for the whole process, keyed by request name, and mirrors
 * the map into the persisted HVerConfig. The map is loaded from the config once, when the class is
 * initialized. Every cacheHver or clearHver call writes the whole map back through
 * ConfigurableFactory. A separate thread-local value lets each thread carry its own hver,
 * independent of the map.
 */
package com.huawei.android.vsim.cache;

import androidx.annotation.NonNull;

import com.huawei.skytone.config.HVerConfig;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.config.interf.IConfigurable;
import com.huawei.skytone.framework.config.interf.SaveAction;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.interfaces.InterfaceVer;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存各个接口的HVer
 */
public final class HVerCache {
    /**
     * A concurrent map, so lookups take no lock while writers go through the synchronized save.
     */
    private static final Map<String, InterfaceVer> interfaceVerMap = new ConcurrentHashMap<>();
    /**
     * Holds null for a thread until setThreadHver is called on that thread.
     */
    private static final ThreadLocal<String> threadHver = new ThreadLocal<>();

    static {
        loadFromConfig();
    }

    /**
     * 获取缓存HVer
     * @param reqName 请求名称
     * @return 接口HVer
     */
    public static String getInterfaceHver(@NonNull String reqName) {
        // Both an empty name and an unknown name give an empty string.
        if(StringUtils.isEmpty(reqName)) {
            return "";
        }
        InterfaceVer ver = interfaceVerMap.get(reqName);
        if(ver == null) {
            return "";
        }
        return ver.getHver();
    }

    public static void cacheHver(@NonNull String reqName, @NonNull String hver) {
        // Empty values are ignored, so no blank hver is stored. A new value replaces any earlier
        // one for that name and is saved at once.
        if(StringUtils.isEmpty(reqName) || StringUtils.isEmpty(hver)) {
            Logger.w("HVerCache", "param illegal");
            return;
        }
        Logger.d("HVerCache", String.format(Locale.ENGLISH, "cache hver(%s) for %s", hver, reqName));
        InterfaceVer ver = new InterfaceVer(reqName, hver);
        interfaceVerMap.put(reqName, ver);
        saveToConfig();
    }

    public static void clearHver(@NonNull  String reqName) {
        if(StringUtils.isEmpty(reqName)) {
            return;
        }
        Logger.d("HVerCache", String.format(Locale.ENGLISH, "clear hver of %s", reqName));
        interfaceVerMap.remove(reqName);
        saveToConfig();
    }

    /**
     * Synchronized, so concurrent writers save one at a time; the config is given the live map.
     */
    private static synchronized void saveToConfig() {
        ConfigurableFactory.getInstance().save(
                HVerConfig.class,
                new SaveAction() {
                    @Override
                    public void onSave(IConfigurable configurable) {
                        applyVerMap((HVerConfig) configurable);
                    }

                    public void applyVerMap(HVerConfig config) {
                        config.setInterfaceVerMap(interfaceVerMap);
                    }
                }
        );
    }

    private static synchronized void loadFromConfig() {
        // Runs from the static initializer. With no config, or no saved map, the map is left as it
        // is, which is empty at start.
        Logger.d("HVerCache", "initHVerMap");
        HVerConfig config = ConfigurableFactory.getInstance().get(HVerConfig.class);
        if(config == null || config.getInterfaceVerMap() == null) {
            return;
        }
        interfaceVerMap.clear();
        interfaceVerMap.putAll(config.getInterfaceVerMap());
    }

    public static void setThreadHver(String hver) {
        threadHver.set(hver);
    }

    public static String getThreadHver() {
        return threadHver.get();
    }
}
