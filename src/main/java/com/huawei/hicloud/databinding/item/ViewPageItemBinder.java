/*
 * Page-change handling for a ViewPager bound through data binding, with optional actions for
 * scroll state, scroll progress and page selection. An androidx ViewPager listener forwards each
 * callback to a HwViewPager listener, which calls the matching action if one is set. Page
 * selection also records the current position, and the binding adapter sets it directly too. The
 * action setters and addItem return this so calls can be chained.
 */
package com.huawei.hicloud.databinding.item;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.databinding.action.PageScrollStateAction;
import com.huawei.hicloud.databinding.action.PageScrolledAction;
import com.huawei.hicloud.databinding.action.PageSelectedAction;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

import java.util.Optional;

/**
 * DataBinding 用法封装，管理HwViewPager内部绑定项
 *
 */

public class ViewPageItemBinder<T> extends ItemBinder<T> {
    /**
     * Updated both by page selection and by setCurrentItem from the binding adapter, so it holds
     * whichever came last.
     */
    private int currentItem;
    private PageScrollStateAction mScrollStateAction;
    private PageScrolledAction mScrolledAction;
    private PageSelectedAction mSelectedAction;

    /*
     * 把androidx的ViewPager回调转发给HwViewPager的监听器
     */
    private final ViewPager.OnPageChangeListener mAndroidxPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            mOnPageChangeListener.onPageSelected(position);
        }
    };

    /**
     * A callback whose action is null is ignored.
     */
    private final HwViewPager.OnPageChangeListener mOnPageChangeListener = new HwViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            Optional.ofNullable(mScrollStateAction)
                    .ifPresent(action -> action.onPageScrollStateChanged(state));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Optional.ofNullable(mScrolledAction)
                    .ifPresent(action -> action.onPageScrolled(position, positionOffset, positionOffsetPixels));
        }

        @Override
        public void onPageSelected(int position) {
            // Set before the action runs, so getCurrentItem inside the action already returns the
            // new position.
            currentItem = position;
            Optional.ofNullable(mSelectedAction)
                    .ifPresent(action -> action.onPageSelected(position));
        }
    };

    public ViewPageItemBinder<T> setScrollStateAction(PageScrollStateAction scrollStateAction) {
        mScrollStateAction = scrollStateAction;
        return this;
    }

    public ViewPageItemBinder<T> setScrolledAction(PageScrolledAction scrolledAction) {
        mScrolledAction = scrolledAction;
        return this;
    }

    public ViewPageItemBinder<T> setSelectedAction(PageSelectedAction selectedAction) {
        mSelectedAction = selectedAction;
        return this;
    }

    /**
     * Overridden only to return this type, so addItem can be chained with the setters above.
     */
    public ViewPageItemBinder<T> addItem(PendingItem pendingItem) {
        super.addItem(pendingItem);
        return this;
    }

    void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    ViewPager.OnPageChangeListener getAndroidxPageChangeListener() {
        return mAndroidxPageChangeListener;
    }

    HwViewPager.OnPageChangeListener getOnPageChangeListener() {
        return mOnPageChangeListener;
    }
}
