package com.huawei.skytone.framework.beans.framework;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Describes how one class is handled as a bean. It holds the class, an age and four lists of
 * reflected methods. BeanContainer reads the age and the OnCreate and OnDestroy lists to manage
 * instance lifetime. BeanEventService reads the OnEvent and OnSubscribe lists to route events.
 * equals and hashCode compare all six fields, treating null fields as equal only to null.
 */
public class BeanDefinition<T> {
    private Class<T> clazz;
    private int age;
    private List<Method> methodsOnCreate;
    private List<Method> methodsOnDestroy;
    private List<Method> methodsOnSubscribe;
    private List<Method> methodsOnEvent;

    /**
     * A subclass can override this to refuse equality with plain definitions; equals checks it on
     * the other object, so the refusal works in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BeanDefinition;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof BeanDefinition)) {
            return false;
        } else {
            BeanDefinition other = (BeanDefinition) o;
            // Calling canEqual on the other object, not on this one, keeps equals symmetric when
            // one side is a subclass.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getAge() != other.getAge()) {
                return false;
            } else {
                // Two null classes count as equal; a null and a non-null class do not.
                Class thisClazz = this.getClazz();
                Class otherClazz = other.getClazz();
                if (thisClazz == null) {
                    if (otherClazz != null) {
                        return false;
                    }
                } else if (!thisClazz.equals(otherClazz)) {
                    return false;
                }

                // List.equals compares elements in order, so the same methods in a different order
                // make the definitions unequal.
                List thisOnCreate = this.getMethodsOnCreate();
                List otherOnCreate = other.getMethodsOnCreate();
                if (thisOnCreate == null) {
                    if (otherOnCreate != null) {
                        return false;
                    }
                } else if (!thisOnCreate.equals(otherOnCreate)) {
                    return false;
                }

                List thisOnDestroy = this.getMethodsOnDestroy();
                List otherOnDestroy = other.getMethodsOnDestroy();
                if (thisOnDestroy == null) {
                    if (otherOnDestroy != null) {
                        return false;
                    }
                } else if (!thisOnDestroy.equals(otherOnDestroy)) {
                    return false;
                }

                List thisOnSubscribe = this.getMethodsOnSubscribe();
                List otherOnSubscribe = other.getMethodsOnSubscribe();
                if (thisOnSubscribe == null) {
                    if (otherOnSubscribe != null) {
                        return false;
                    }
                } else if (!thisOnSubscribe.equals(otherOnSubscribe)) {
                    return false;
                }

                List thisOnEvent = this.getMethodsOnEvent();
                List otherOnEvent = other.getMethodsOnEvent();
                if (thisOnEvent == null) {
                    if (otherOnEvent != null) {
                        return false;
                    }
                } else if (!thisOnEvent.equals(otherOnEvent)) {
                    return false;
                }

                return true;
            }
        }
    }

    public int getAge() {
        return this.age;
    }

    public Class<T> getClazz() {
        return this.clazz;
    }

    public List<Method> getMethodsOnCreate() {
        return this.methodsOnCreate;
    }

    public List<Method> getMethodsOnDestroy() {
        return this.methodsOnDestroy;
    }

    public List<Method> getMethodsOnEvent() {
        return this.methodsOnEvent;
    }

    public List<Method> getMethodsOnSubscribe() {
        return this.methodsOnSubscribe;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 59, and a null field adds 43. For example, age 0
        // with a null class gives 1*59+0 = 59, then 59*59+43 = 3524, and the four list fields
        // follow the same way.
        int result = 1;
        result = result * 59 + this.getAge();
        Class clazzValue = this.getClazz();
        result = result * 59 + (clazzValue == null ? 43 : clazzValue.hashCode());
        List onCreate = this.getMethodsOnCreate();
        result = result * 59 + (onCreate == null ? 43 : onCreate.hashCode());
        List onDestroy = this.getMethodsOnDestroy();
        result = result * 59 + (onDestroy == null ? 43 : onDestroy.hashCode());
        List onSubscribe = this.getMethodsOnSubscribe();
        result = result * 59 + (onSubscribe == null ? 43 : onSubscribe.hashCode());
        List onEvent = this.getMethodsOnEvent();
        result = result * 59 + (onEvent == null ? 43 : onEvent.hashCode());
        return result;
    }

    /**
     * As BeanContainer reads it, 0 keeps no cached instance, a negative value never expires, and a
     * positive value is the idle time in seconds.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setClazz(Class<T> clazz) {
        this.clazz = clazz;
    }

    public void setMethodsOnCreate(List<Method> methodsOnCreate) {
        this.methodsOnCreate = methodsOnCreate;
    }

    public void setMethodsOnDestroy(List<Method> methodsOnDestroy) {
        this.methodsOnDestroy = methodsOnDestroy;
    }

    public void setMethodsOnEvent(List<Method> methodsOnEvent) {
        this.methodsOnEvent = methodsOnEvent;
    }

    public void setMethodsOnSubscribe(List<Method> methodsOnSubscribe) {
        this.methodsOnSubscribe = methodsOnSubscribe;
    }

    @Override
    public String toString() {
        return "BeanDefinition(clazz=" + this.getClazz() + ", age=" + this.getAge() + ", methodsOnCreate=" + this.getMethodsOnCreate() + ", methodsOnDestroy=" + this.getMethodsOnDestroy() + ", methodsOnSubscribe=" + this.getMethodsOnSubscribe() + ", methodsOnEvent=" + this.getMethodsOnEvent() + ")";
    }
}
