package com.huawei.skytone.framework.router.interf;

/**
 * 路由接口的标记：继承它并标上 {@link com.huawei.skytone.framework.router.anno.Routable} 的接口可由
 * RoutableManager 取得实现.
 */
public interface IRoutable {
}
