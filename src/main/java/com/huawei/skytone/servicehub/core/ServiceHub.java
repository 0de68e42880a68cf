package com.huawei.skytone.servicehub.core;

import android.util.Log;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

/**
 * Service hub: hands out the implementations registered for a service group (an interface or
 * base class). The registrations are the *HubInfo classes that ServiceHubRegistry lists; the
 * registry is loaded by name on the first lookup, as Hive loads HiveRegistry. While the registry
 * is not built (it compiles only once every HubInfo it lists does), the hub registers the HubInfo
 * classes found in the serviceinfo package instead, implementations before their Empty
 * counterparts as the registry orders them.
 */
public final class ServiceHub {
    private static final String TAG = "ServiceHub";

    private static final String REGISTRY_CLASS = "com.huawei.skytone.servicehub.core.ServiceHubRegistry";

    private static final String REGISTER_METHOD = "register";

    private static final String INFO_LIST_FIELD = "infoList";

    private static final String INFO_PACKAGE = "com.huawei.skytone.servicehub.serviceinfo";

    private static final String INFO_SUFFIX = "HubInfo.class";

    /**
     * Registrations by group, each list in registry order.
     */
    private static final Map<Class<?>, List<Entry>> GROUPS = new ConcurrentHashMap<>();

    /**
     * HubInfo classes already registered, so a class listed twice is registered once.
     */
    private static final Set<Class<?>> REGISTERED = new HashSet<>();

    private static volatile boolean isLoaded;

    private ServiceHub() {
    }

    /**
     * Returns the first implementation registered for the group.
     *
     * @param group service interface
     * @param <T> service type
     * @return the implementation, or null when none is registered
     */
    public static <T> T getService(Class<T> group) {
        return getServiceStream(group).findFirst().orElse(null);
    }

    /**
     * Returns the first implementation registered for the group, empty when there is none.
     */
    public static <T> Optional<T> getOptionalService(Class<T> group) {
        return getServiceStream(group).findFirst();
    }

    /**
     * Streams the implementations registered for the group, in registry order. Each is created
     * when the stream reaches it (singletons once), so a findFirst creates only what it looks at.
     *
     * @param group service interface
     * @param <T> service type
     * @return the implementations, empty when none is registered
     */
    public static <T> Stream<T> getServiceStream(Class<T> group) {
        ensureLoaded();
        List<Entry> entries = GROUPS.get(group);
        if (entries == null) {
            return Stream.empty();
        }
        return entries.stream().map(entry -> group.cast(entry.get()));
    }

    /**
     * Same as getServiceStream.
     */
    public static <T> Stream<T> getServices(Class<T> group) {
        return getServiceStream(group);
    }

    /**
     * Same as getServiceStream.
     */
    public static <T> Stream<T> getAll(Class<T> group) {
        return getServiceStream(group);
    }

    /**
     * Same as getServiceStream.
     */
    public static <T> Stream<T> streamOf(Class<T> group) {
        return getServiceStream(group);
    }

    /**
     * Same as getServiceStream.
     */
    public static <T> Stream<T> streamServices(Class<T> group) {
        return getServiceStream(group);
    }

    /**
     * Loads ServiceHubRegistry once: calls its register() and registers every HubInfo class of
     * its infoList.
     */
    private static void ensureLoaded() {
        if (isLoaded) {
            return;
        }
        synchronized (ServiceHub.class) {
            if (isLoaded) {
                return;
            }
            isLoaded = true;
            try {
                Class<?> registryClass = Class.forName(REGISTRY_CLASS);
                Object registry = registryClass.newInstance();
                Method method = registryClass.getDeclaredMethod(REGISTER_METHOD);
                method.invoke(registry);
                Field field = registryClass.getField(INFO_LIST_FIELD);
                register((Collection<Class<? extends HubServiceInfo>>) field.get(registry));
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "ServiceHubRegistry not found, registering the HubInfo classes found.");
                register(findInfoClasses());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Load ServiceHubRegistry failed.", e);
            }
        }
    }

    /**
     * Finds the HubInfo classes of the serviceinfo package on the class path: implementations
     * first, then the Empty ones, each run by name.
     *
     * @return HubInfo classes
     */
    private static List<Class<? extends HubServiceInfo>> findInfoClasses() {
        ClassLoader loader = ServiceHub.class.getClassLoader();
        Set<String> names = new TreeSet<>(Comparator.comparing(ServiceHub::isEmptyInfo).thenComparing(name -> name));
        try {
            Enumeration<URL> urls = loader.getResources(INFO_PACKAGE.replace('.', '/'));
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    for (String file : files == null ? new String[0] : files) {
                        addInfoName(names, file);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    String prefix = connection.getEntryName() + "/";
                    Enumeration<JarEntry> entries = connection.getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(prefix) && entry.indexOf('/', prefix.length()) < 0) {
                            addInfoName(names, entry.substring(prefix.length()));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            Log.e(TAG, "Find HubInfo classes failed: " + e.getMessage());
        }
        List<Class<? extends HubServiceInfo>> infoClasses = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> clazz = Class.forName(INFO_PACKAGE + "." + name, false, loader);
                if (HubServiceInfo.class.isAssignableFrom(clazz)) {
                    infoClasses.add(clazz.asSubclass(HubServiceInfo.class));
                }
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "HubInfo class not loadable: " + name);
            }
        }
        return infoClasses;
    }

    private static void addInfoName(Set<String> names, String file) {
        if (file.endsWith(INFO_SUFFIX) && file.indexOf('$') < 0) {
            names.add(file.substring(0, file.length() - ".class".length()));
        }
    }

    private static boolean isEmptyInfo(String name) {
        return name.contains("Empty") || name.contains("Emty");
    }

    /**
     * Registers the HubInfo classes, each after the registrations of its group made before.
     *
     * @param infoClasses HubInfo classes
     */
    static synchronized void register(Collection<Class<? extends HubServiceInfo>> infoClasses) {
        for (Class<? extends HubServiceInfo> infoClass : infoClasses) {
            if (!REGISTERED.add(infoClass)) {
                continue;
            }
            HubServiceInfo info;
            try {
                info = infoClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Can not create " + infoClass.getName(), e);
            }
            if (info.getGroup() == null || info.getImpl() == null) {
                throw new IllegalStateException(infoClass.getName() + " names no group or impl.");
            }
            GROUPS.computeIfAbsent(info.getGroup(), key -> new CopyOnWriteArrayList<>()).add(new Entry(info));
        }
    }

    /**
     * Registers the HubInfo classes.
     */
    @SafeVarargs
    static void register(Class<? extends HubServiceInfo>... infoClasses) {
        List<Class<? extends HubServiceInfo>> list = new ArrayList<>();
        Collections.addAll(list, infoClasses);
        register(list);
    }

    /**
     * One registration and, for a singleton, its instance.
     */
    private static final class Entry {
        private final HubServiceInfo info;

        private Supplier<?> supplier;

        private Object instance;

        Entry(HubServiceInfo info) {
            this.info = info;
        }

        synchronized Object get() {
            if (info.isSingleton() && instance != null) {
                return instance;
            }
            Object created = create();
            if (info.isSingleton()) {
                instance = created;
            }
            return created;
        }

        private Object create() {
            Class<?> creator = info.getCreator();
            if (creator == null || creator == ServiceCreator.class) {
                return ServiceCreator.create(info.getImpl());
            }
            if (!Supplier.class.isAssignableFrom(creator)) {
                throw new IllegalStateException("Creator " + creator.getName() + " is no Supplier.");
            }
            if (supplier == null) {
                supplier = (Supplier<?>) ServiceCreator.create(creator);
            }
            return supplier.get();
        }
    }
}
