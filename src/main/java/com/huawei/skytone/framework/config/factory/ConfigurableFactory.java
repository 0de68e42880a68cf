/*
 * Loads, caches, changes and removes configuration objects that are stored as JSON strings in one
 * private preferences file. Every public operation holds one lock, so a read, the change action
 * and the write back happen as one step with respect to other callers of this singleton. load
 * reads the stored text. When nothing is stored or the text fails to parse, it makes a new
 * instance with the no-argument constructor, and it keeps the result in memoryCache only for
 * classes whose annotation asks for it. The alias methods below forward to get, update and clear.
 */
package com.huawei.skytone.framework.config.factory;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.interf.IConfigurable;
import com.huawei.skytone.framework.config.interf.SaveAction;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置的读写：每个配置类以 JSON 存在 SharedPreferences "configurable" 中，键为
 * {@link Configurable} 给出的名字（缺省为类名）；memoryCache 为 true 的配置读过后留在内存.
 */
public final class ConfigurableFactory {
    private static final String TAG = "ConfigurableFactory";

    private static final String SP_NAME = "configurable";

    private static final ConfigurableFactory INSTANCE = new ConfigurableFactory();

    /**
     * Holds configs only for classes whose Configurable annotation sets memoryCache; other classes
     * are read from preferences on every get, which gives a new object each time.
     */
    private final Map<Class<?>, IConfigurable> memoryCache = new ConcurrentHashMap<>();

    private final Object lock = new Object();

    private ConfigurableFactory() {
    }

    public static ConfigurableFactory getInstance() {
        return INSTANCE;
    }

    /**
     * 读取配置；没有存过时返回新建的缺省配置.
     *
     * @param clazz 配置类
     * @param <T> 配置类型
     * @return 配置，不为 null（配置类无法实例化时为 null）
     */
    public <T extends IConfigurable> T get(Class<T> clazz) {
        // The lock makes the cache check and the load one step, so two threads cannot both load
        // and cache different objects for the same class.
        synchronized (lock) {
            IConfigurable cached = memoryCache.get(clazz);
            if (cached != null) {
                return clazz.cast(cached);
            }
            return load(clazz);
        }
    }

    /**
     * 丢弃内存中的配置，重新从存储读取.
     */
    public <T extends IConfigurable> T refresh(Class<T> clazz) {
        synchronized (lock) {
            // Removing the entry first forces load to read the preferences; for a cached class,
            // load then stores the new object, while earlier holders keep the old one.
            memoryCache.remove(clazz);
            return load(clazz);
        }
    }

    /**
     * 读出配置，执行修改动作，再写回.
     *
     * @param clazz 配置类
     * @param action 修改动作
     * @param <T> 配置类型
     * @return 修改后的配置
     */
    public <T extends IConfigurable> T update(Class<T> clazz, SaveAction<T> action) {
        synchronized (lock) {
            // get takes the same lock again, which Java monitors allow for the holding thread. For
            // a cached class, the action changes the very object other callers already hold,
            // before it is written.
            T config = get(clazz);
            // Null here means the class could not be instantiated; the action is then not run and
            // nothing is saved.
            if (config == null) {
                return null;
            }
            if (action != null) {
                action.onSave(config);
            }
            SharedPreferences sp = getPreferences();
            if (sp != null) {
                // commit writes synchronously and its result is ignored; with no application
                // context nothing is stored, and the change lives on only in the returned object
                // or the cache.
                sp.edit().putString(nameOf(clazz), JsonUtils.toJson(config)).commit();
            }
            if (isMemoryCached(clazz)) {
                memoryCache.put(clazz, config);
            }
            return config;
        }
    }

    /**
     * 删除存储的配置，之后读取得到缺省配置.
     */
    public void clear(Class<? extends IConfigurable> clazz) {
        synchronized (lock) {
            // Both the cached object and the stored string are dropped, so the next get builds a
            // new default through load.
            memoryCache.remove(clazz);
            SharedPreferences sp = getPreferences();
            if (sp != null) {
                sp.edit().remove(nameOf(clazz)).commit();
            }
        }
    }

    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public <T extends IConfigurable> T getConfig(Class<T> clazz) {
        return get(clazz);
    }

    public <T extends IConfigurable> T updateConfig(Class<T> clazz, SaveAction<T> action) {
        return update(clazz, action);
    }

    public <T extends IConfigurable> T save(Class<T> clazz, SaveAction<T> action) {
        return update(clazz, action);
    }

    public <T extends IConfigurable> T saveConfig(Class<T> clazz, SaveAction<T> action) {
        return update(clazz, action);
    }

    public <T extends IConfigurable> T apply(Class<T> clazz, SaveAction<T> action) {
        return update(clazz, action);
    }

    public void clearConfig(Class<? extends IConfigurable> clazz) {
        clear(clazz);
    }

    public void remove(Class<? extends IConfigurable> clazz) {
        clear(clazz);
    }

    private <T extends IConfigurable> T load(Class<T> clazz) {
        T config = null;
        SharedPreferences sp = getPreferences();
        // Without a context there is no stored value, so the config falls through to the default
        // below.
        String json = sp == null ? null : sp.getString(nameOf(clazz), null);
        if (!TextUtils.isEmpty(json)) {
            // Text that fails to parse gives null and is treated like an absent value; the
            // unparsable string stays in preferences until the next update or clear overwrites or
            // removes it.
            config = JsonUtils.fromJson(json, clazz);
        }
        if (config == null) {
            config = newInstance(clazz);
        }
        if (config != null && isMemoryCached(clazz)) {
            memoryCache.put(clazz, config);
        }
        return config;
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            // setAccessible allows a private no-argument constructor; a class without one, or
            // whose constructor throws, gives null, which get and update pass on.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                | InvocationTargetException e) {
            Logger.error(TAG, "newInstance failed: " + clazz.getName());
            return null;
        }
    }

    private static boolean isMemoryCached(Class<?> clazz) {
        Configurable anno = clazz.getAnnotation(Configurable.class);
        return anno != null && anno.memoryCache();
    }

    private static String nameOf(Class<?> clazz) {
        Configurable anno = clazz.getAnnotation(Configurable.class);
        if (anno != null) {
            if (!TextUtils.isEmpty(anno.name())) {
                return anno.name();
            }
            if (!TextUtils.isEmpty(anno.value())) {
                return anno.value();
            }
        }
        return clazz.getSimpleName();
    }

    private static SharedPreferences getPreferences() {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            Logger.error(TAG, "context is null, config not persisted");
            return null;
        }
        // MODE_PRIVATE keeps the file to this app, and the same file name is used for every config
        // class.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
