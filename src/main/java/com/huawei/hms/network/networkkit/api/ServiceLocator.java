/*
 * Picks service implementations out of ServiceHub by checking each instance's class with
 * HiSkyToneFlavorMatcher against the region and VSim support read from VSimContext. A single
 * lookup takes any match, and the list lookups take all matches, optionally sorted; when nothing
 * matches, both fall back to an implementation matching Region.DEFAULT with VSim support, logging
 * a warning. get, lookup and locate all just call getService. Nothing is cached, so each call
 * streams ServiceHub again.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.core.ServiceHub;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

public class ServiceLocator{

    private static final String LOG_TAG = "ServiceManager";

    private static final boolean DEBUG_ENABLED = false;

    private static <T> boolean matchesRegion(T impl, Region region, boolean support) {
        final Class<?> implClass = impl.getClass();
        return HiSkyToneFlavorMatcher.hasFlavorFor(region, support, implClass);
    }



    /**
     * 根据当前region和是否支持VSim获取实例
     * @param clazz 服务类
     * @return 服务实例对象，不存在则null
     */

    public static <T> T getService(Class<T> clazz) {
        // Region and VSim support are read fresh on each call, so a change in VSimContext affects
        // the next lookup.
        return findService(clazz, VSimContext.getInstance().getRegion(), VSimContext.getInstance().isVSimSupported());
    }




    /**
     * The same as getService.
     */
    public static <T> T get(Class<T> clazz) {
        return getService(clazz);
    }

    /**
     * The same as getService.
     */
    public static <T> T lookup(Class<T> clazz) {
        return getService(clazz);
    }

    /**
     * The same as getService.
     */
    public static <T> T locate(Class<T> clazz) {
        return getService(clazz);
    }

    private static <T> T findService(Class<T> clazz, Region region, boolean support) {
        // findAny gives no fixed choice when several implementations match; the default lookup
        // runs only when none does.
        return ServiceHub.getServiceStream(clazz).filter(impl -> matchesRegion(impl, region, support)).findAny().orElseGet(() -> findDefaultService(clazz, region, support));
    }



    private static <T> T findDefaultService(Class<T> clazz, Region region, boolean support) {
        // The default test ignores the caller's region and flag and always checks Region.DEFAULT
        // with support true; with no default the result is null.
        T impl = ServiceHub.getServiceStream(clazz).filter(ServiceLocator::isDefaultImpl).findAny().orElse(null);

        // Logged whenever the fallback path runs, whether or not a default was found, for example
        // "[R] [NoVSim] [a.Svc] can not find impl class. And No defaultImpl".
        Logger2.warn(LOG_TAG, String.format(Locale.ENGLISH, "[%s] [%s] [%s] can not find impl class. %s",
            region.toString(), support ? "VSim" : "NoVSim", clazz.getName(),
            impl == null ? "And No defaultImpl" : "And return defaultImpl :" + impl));
        return impl;
    }

    private static <T> boolean isDefaultImpl(T t ) {
        return matchesRegion(t, Region.DEFAULT, true);
    }

    private static boolean matchesSortedFilter(Region region, boolean support, Object impl) {
        return matchesRegion(impl, region, support);
    }

    private static boolean matchesListFilter(Region region, boolean support, Object impl) {
        return matchesRegion(impl, region, support);
    }



    /**
     * 按当前region和是否支持VSim加载服务实例列表
     * @param clazz 服务类
     * @param <T> 泛型
     * @return 服务列表
     */

    public static <T> List<T> getServices(Class<T> clazz) {
        return getServicesSorted(clazz, null);
    }



    /**
     * 按当前region和是否支持VSim加载服务实例列表，comparator不为空时对结果排序
     */

    public static <T> List<T> getServicesSorted(Class<T> clazz, Comparator<? super T> comparator) {
        final Region region = VSimContext.getInstance().getRegion();
        final boolean support = VSimContext.getInstance().isVSimSupported();
        List<T> list;
        if (comparator == null) {
            list = ServiceHub.getServiceStream(clazz).filter(t -> matchesListFilter(region, support, t)).collect(Collectors.toList());
        } else {
            // Same filter as the unsorted branch, then ordered by the comparator before
            // collecting.
            list = ServiceHub.getServiceStream(clazz).filter(t -> matchesSortedFilter(region, support, t)).sorted(comparator).collect(Collectors.toList());
        }
        // With no match the list holds at most the single default implementation, added after any
        // sorting so the comparator plays no part.
        if (CollectionUtils.isCollectionEmpty(list)) {
            Optional.ofNullable(findDefaultService(clazz, region, support)).ifPresent(list::add);
        }
        return list;
    }
}
