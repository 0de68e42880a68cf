/*
 * Keeps a per-interface version string (hver) in a process-wide concurrent map, loaded from the
 * persisted HVerConfig when the class is first loaded. Every cache or clear call writes the map
 * back to that config. Lookups by interface name return an empty string or 0 when the name has no
 * entry. A separate thread-local slot holds the hver for the request in progress on the calling
 * thread. Only that thread sets, reads and removes it, and it is never persisted.
 */
package com.huawei.hiskytone.http.hver;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.config.interf.SaveAction;
import com.huawei.skytone.config.HVerConfig;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.support.data.model.interfaces.InterfaceVer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * HVer管理类
 * 用于维护请求各服务器接口的hver
 */
public final class HVerCache {
    private static final String LOG_TAG = "HVerCache";

    /**
     * 缓存的版本号的分类
     * key : 接口名称
     * value : 版本号
     */
    private static final Map<String, InterfaceVer> verCache = new ConcurrentHashMap<>();

    /**
     * 当前线程有效的版本号
     */
    private static final ThreadLocal<String> currentHver = new ThreadLocal<>();

    static {
        // Runs once when the class loads, so the first call to any method already sees the
        // persisted versions.
        loadFromConfig();
    }

    /**
     * 获取特定接口的当前版本号
     * 如果接口从未缓存过版本号，则为""
     *
     * @param interfaceName 接口名称
     * @return 版本号
     */
    public static String getHver(@NonNull String interfaceName) {
        if (StringUtils3.isEmpty(interfaceName)) {
            return "";
        }

        InterfaceVer interfaceVer = verCache.get(interfaceName);
        if (interfaceVer == null) {
            return "";
        }
        return interfaceVer.getHver();
    }

    /**
     * 获取特定接口的当前版本时间戳
     * 如果接口从未缓存过版本号，则为0
     *
     * @param interfaceName 接口名称
     * @return 时间戳
     */
    public static long getTimestamp(@NonNull String interfaceName) {
        if (StringUtils3.isEmpty(interfaceName)) {
            return 0;
        }

        InterfaceVer interfaceVer = verCache.get(interfaceName);
        if (interfaceVer == null) {
            return 0;
        }
        return interfaceVer.getTimestamp();
    }

    /**
     * 获取当前线程有效中的版本号
     *
     * @return 版本号
     */
    public static String getCurrentHver() {
        return currentHver.get();
    }

    /**
     * 清理可用服务接口的版本号
     *
     * @see #clearHver(String)
     */
    public static void clearAvailableServices() {
        clearHver("getavailableservices");
    }

    /**
     * 清理所有的版本号
     */
    public static void clearAll() {
        Logger.debug(LOG_TAG, String.format(Locale.ENGLISH, "clear all hver"));
        verCache.clear();
        syncConfig();
    }

    /**
     * 清理某一类特定接口的版本号
     *
     * @param interfaceName 接口名称
     */
    public static void clearHver(@NonNull String interfaceName) {
        if (StringUtils3.isEmpty(interfaceName)) {
            return;
        }
        Logger.debug(LOG_TAG, String.format(Locale.ENGLISH, "clear hver of %s", interfaceName));
        verCache.remove(interfaceName);
        syncConfig();
    }

    /**
     * 按接口名称前缀批量清理接口版本号
     *
     * @param interfacePrefix 接口名称前缀
     */
    public static void clearByPrefix(String interfacePrefix) {
        if (StringUtils3.isEmpty(interfacePrefix)) {
            return;
        }
        Logger.debug(LOG_TAG, String.format(Locale.ENGLISH, "clear hver by prefix"));

        List<String> interfaces = new ArrayList<>();
        for (Map.Entry<String, InterfaceVer> entry : verCache.entrySet()) {
            String interfaceName = entry.getKey();
            // Empty prefixes return early above, because the empty string would match every key.
            // Example: prefix "get" removes "getavailableservices" and any other key that begins
            // with "get".
            if (interfaceName.startsWith(interfacePrefix)) {
                interfaces.add(interfaceName);
            }
        }
        // Keys are gathered in a first pass and removed in a second. The config is then written
        // once after all removals, not once per key.
        for (String interfaceName : interfaces) {
            verCache.remove(interfaceName);
        }
        syncConfig();
    }

    /**
     * 清理当前线程的版本号
     */
    public static void clearCurrentHver() {
        currentHver.remove();
    }

    /**
     * 缓存特定接口的版本号
     * 如果已经有值了，则覆盖
     *
     * @param interfaceName 接口名称
     * @param hver          版本号
     */
    public static void cacheHver(@NonNull String interfaceName, @NonNull String hver) {
        // Empty names and empty hvers are both rejected, so an empty hver is never stored. To drop
        // an entry, use clearHver.
        if (StringUtils3.isEmpty(interfaceName) || StringUtils3.isEmpty(hver)) {
            Logger.warn(LOG_TAG, "param illegal");
            return;
        }
        Logger.debug(LOG_TAG,
                String.format(Locale.ENGLISH, "cache hver(%s) for %s", hver, interfaceName));
        // Putting a new entry replaces any earlier one for the same name.
        InterfaceVer interfaceVer = new InterfaceVer(interfaceName, hver);
        verCache.put(interfaceName, interfaceVer);
        syncConfig();
    }

    /**
     * 缓存请求时的版本号
     *
     * @param hver 版本号
     */
    public static void setCurrentHver(String hver) {
        currentHver.set(hver);
    }

    /**
     * 从配置文件中加载接口版本号
     */
    private static synchronized void loadFromConfig() {
        Logger.debug(LOG_TAG, "initHVerMap");
        HVerConfig config = ConfigurableFactory.getInstance().getConfig(HVerConfig.class);
        // With no stored config or map, the cache stays as it is, which is empty at class load.
        if (config == null || config.getInterfaceVerMap() == null) {
            return;
        }
        Map<String, InterfaceVer> hverMap = getVerMap();
        // Clearing before putAll makes the cache match the stored map exactly, instead of merging
        // it with older entries.
        hverMap.clear();
        hverMap.putAll(config.getInterfaceVerMap());
    }

    /**
     * 同步hver到配置文件中
     */
    private static synchronized void syncConfig() {
        // Saves the whole live map, not only the changed entry. The method is synchronized, so two
        // callers never run their update calls at the same time.
        ConfigurableFactory.getInstance().updateConfig(HVerConfig.class, new SaveAction<HVerConfig>() {
            @Override
            public void onSave(HVerConfig model) {
                model.setInterfaceVerMap(getVerMap());
            }
        });
    }

    /**
     * 以默认的形式获取hver缓存
     *
     * @return hver缓存
     */
    static Map<String, InterfaceVer> getVerMap() {
        return verCache;
    }
}
