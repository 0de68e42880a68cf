/*
 * Base for app bar parts whose layouts sit in ViewStubs under a shared anchor view. The first
 * request for a stub id inflates it and caches the inflated parent by that id, and later requests
 * reuse the cache. One visible flag records the latest show or hide across all parts a holder
 * manages.
 */
package com.huawei.skytone.widget.emui;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;

import java.util.Optional;

/**
 * 通过ViewStub懒加载子布局的基类
 */
abstract class LazyViewHolder {
    /**
     * 根布局
     */
    private final View anchorView;

    /**
     * 懒加载的view缓存
     */
    private final SparseArray<View> viewCache = new SparseArray<>();

    /**
     * 懒加载的view是否显示，默认为false，调用子view的显示、隐藏方法后其值才会发生改变
     */
    private boolean visible = false;

    LazyViewHolder(View anchorView) {
        this.anchorView = anchorView;
    }

    private static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * 获取根布局
     *
     * @return 根布局
     */
    View getView() {
        return anchorView;
    }

    /**
     * 寻找子布局，如果布局被隐藏则显示出来后，寻找子布局
     *
     * @param parentId 父布局id
     * @param childId  子布局id
     * @param clazz    子布局类型
     * @param <T>      布局类型
     * @return 子布局
     */
    <T extends View> T findOrInflate(int parentId, int childId, Class<T> clazz) {
        // The stub id must name a ViewStub on first use; after inflating, the stub is replaced in
        // its parent, so the cache is the only way back to the inflated view.
        View parentView = viewCache.get(parentId);
        if (parentView == null) {
            parentView = ((ViewStub) anchorView.findViewById(parentId)).inflate();
            viewCache.put(parentId, parentView);
        }
        if (parentView == null) {
            return null;
        }
        parentView.setVisibility(View.VISIBLE);
        View target = parentView.findViewById(childId);
        // Returns null when the child is missing or of another type, though the parent has already
        // been made visible.
        if (clazz.isInstance(target)) {
            target.setVisibility(View.VISIBLE);
            visible = true;
            return (T) target;
        }
        return null;
    }

    /**
     * 隐藏子布局
     *
     * @param parentId 父布局id
     */
    void hideChild(int parentId) {
        Optional.ofNullable(viewCache.get(parentId))
                .ifPresent(LazyViewHolder::hide);
        // The flag is cleared even when nothing was cached for this id.
        visible = false;
    }

    /**
     * 子view是否显示
     *
     * @return 是否显示
     */
    boolean isShown() {
        return visible;
    }
}
