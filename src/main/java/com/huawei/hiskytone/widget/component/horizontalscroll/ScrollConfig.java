/*
 * Holds a set of zn1 scroll settings plus an enabled flag, and extends zg2. The constructor passes
 * primary and secondary to the superclass and keeps its own references to primary and the six
 * other settings. Secondary is the only value not stored in a field here, so this class has no
 * getter or setter for it. createDefault builds one instance from the ScrollDefaults constants,
 * and callers can then read or replace each setting through the accessors.
 */
package com.huawei.hiskytone.widget.component.horizontalscroll;

import com.huawei.hms.network.networkkit.api.zg2;
import com.huawei.hms.network.networkkit.api.zn1;

/**
 * 滑动配置config类
 *
 */
public class ScrollConfig extends zg2 {
    /**
     * 主要触点滑动配置
     */
    private zn1 primary;

    /**
     * 滑动类型配置
     */
    private zn1 slide;

    /**
     * fling类型滑动配置
     */
    private zn1 fling;

    /**
     * 过度滚动类型配置
     */
    private zn1 overScroll;

    /**
     * 吸附类型滑动配置
     */
    private zn1 snap;

    /**
     * 边缘滑动配置
     */
    private zn1 edge;

    /**
     * 末尾滑动配置
     */
    private zn1 tail;

    /**
     * 是否可以滑动的标记位
     */
    private boolean enabled;

    /**
     * No argument is checked, so any setting may be null, and the matching getter will then return
     * null.
     */
    public ScrollConfig(zn1 primary, zn1 secondary, zn1 slide, zn1 fling,
                        zn1 overScroll, zn1 snap, zn1 edge, zn1 tail, boolean enabled) {
        // The primary field declared here is assigned by this constructor as well as passed to
        // the superclass.
        super(primary, secondary);
        this.primary = primary;
        this.slide = slide;
        this.fling = fling;
        this.overScroll = overScroll;
        this.snap = snap;
        this.edge = edge;
        this.tail = tail;
        this.enabled = enabled;
    }

    /**
     * config初始化默认赋值
     *
     * @return 返回赋值的ScrollConfig
     */
    public static ScrollConfig createDefault() {
        // Every setting except slide is created with the constructor argument 1, while slide uses
        // 100. The chained calls pass the ScrollDefaults constants and the literal numbers into
        // zn1 unchanged, and the new config starts enabled.
        zn1 primary = new zn1(1)
                .f(ScrollDefaults.PRIMARY_WIDTH);
        zn1 secondary = new zn1(1)
                .f(ScrollDefaults.PRIMARY_HEIGHT);
        zn1 slide = new zn1(100)
                .g(100).f(ScrollDefaults.RATIO);
        zn1 fling = new zn1(1)
                .g(10000).f(ScrollDefaults.FLING_DISTANCE);
        zn1 overScroll = new zn1(1)
                .h(1).g(50)
                .f(ScrollDefaults.OVER_SCROLL_RATIO);
        zn1 snap = new zn1(1)
                .h(1200).g(30000)
                .f(ScrollDefaults.SNAP_DISTANCE);
        zn1 edge = new zn1(1)
                .f(ScrollDefaults.TAIL_WIDTH);
        zn1 tail = new zn1(1)
                .f(ScrollDefaults.TAIL_HEIGHT);
        return new ScrollConfig(primary, secondary, slide, fling,
                overScroll, snap, edge, tail, true);
    }

    public zn1 getSnap() {
        return snap;
    }

    public zn1 getTail() {
        return tail;
    }

    public zn1 getEdge() {
        return edge;
    }

    public zn1 getPrimary() {
        return primary;
    }

    public zn1 getSlide() {
        return slide;
    }

    public zn1 getFling() {
        return fling;
    }

    public zn1 getOverScroll() {
        return overScroll;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSnap(zn1 snap) {
        this.snap = snap;
    }

    public void setTail(zn1 tail) {
        this.tail = tail;
    }

    /**
     * Sets the field that getEdge reads; the parameter is named head but the value is stored in
     * edge.
     */
    public void setEdge(zn1 head) {
        this.edge = head;
    }

    /**
     * Replaces only the field declared in this class; this class does not touch the primary value
     * given to the superclass at construction.
     */
    public void setPrimary(zn1 primary) {
        this.primary = primary;
    }

    public void setSlide(zn1 slide) {
        this.slide = slide;
    }

    public void setFling(zn1 fling) {
        this.fling = fling;
    }

    public void setOverScroll(zn1 overScroll) {
        this.overScroll = overScroll;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 默认滑动参数
     *
     */
    public interface ScrollDefaults {

        /**
         * Read by createDefault. The constants mix int and float types, and each is passed
         * straight into a chained zn1 call.
         */
        int PRIMARY_WIDTH = 228;

        float PRIMARY_HEIGHT = 30;

        float RATIO = 0.4f;

        int FLING_DISTANCE = 1200;

        int OVER_SCROLL_RATIO = 4;

        int SNAP_DISTANCE = 8000;

        int TAIL_WIDTH = 228;

        int TAIL_HEIGHT = 30;

    }
}
