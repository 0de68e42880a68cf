/*
 * Measures how many getSuperclass steps lie between a class and an ancestor, using recursion. It
 * returns 0 for the same class, and -1 when either argument is null or the ancestor is never
 * reached.
 */
package com.huawei.hms.network.networkkit.api;

/**
 *
 * 类继承关系
 */
public class ClassHierarchy {
    /**
     * 获取子类与父类之间的继承关系
     *
     * @param derivedClass 子类
     * @param baseClass    父类
     * @return 继承关系符 -1 不存在，0子类与父类对象一致，其他大于0的值代表具体深度
     */
    public static int inheritanceDepth(Class<?> derivedClass, Class<?> baseClass) {
        int depth = -1;
        if (derivedClass != null && baseClass != null) {
            if (derivedClass.equals(baseClass)) {
                return 0;
            }
            Class<?> superClass = derivedClass.getSuperclass();
            // 直接父类一致时，直接返回
            int direct = BooleanConverter.toInt(baseClass.equals(superClass));
            if (direct == 1) {
                return direct;
            }
            // 沿父类继续查找
            int subDepth = direct + inheritanceDepth(superClass, baseClass);
            if (subDepth > 0) {
                depth = subDepth + 1;
            }
        }
        return depth;
    }
}
