/*
 * Renders a whole list of items as one row holding a horizontally paging EmuiHwViewPager, so
 * getItemCount is fixed at 1 and onBindViewHolder hands the list to the pager. setViewPool2
 * records the adapter type and must run before binding, because that type chooses both the item
 * width formula and the pager margins. Until it runs, the type is 0 and the default branch
 * applies. Item widths are fractions of the cached screen width, derived from how many items fit
 * on one screen and the page margin. In right-to-left layouts, bind reverses the list in place so
 * the pager reads it from the opposite end.
 */
package com.huawei.hiskytone.widget.component.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.horizontalscroll.EmuiHwViewPager;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ScreenInfo;

import java.util.Collections;
import java.util.List;

/**
 * Horizontal View Page Adapter
 */
public abstract class HorizontalScrollAdapter<T, U, V> extends ListDataAdapter<T, U, V> {
    private static final String TAG = "BaseHorizontalScrollAdapter";

    /**
     * Gap between pages in pixels. It enters both width formulas, but is the pager gap only for
     * adapter type 0x11.
     */
    private final int pageMargin;
    /**
     * Last pager found in onBindViewHolder. It is null until the first successful bind, which is
     * why getCurrentPosition returns -1 before then.
     */
    protected EmuiHwViewPager pager;
    /**
     * Items visible per screen, always above 0 once the constructor finishes. Because it is a
     * float, a value such as 1.5 is accepted and passed to the pager unchanged.
     */
    private float viewCountOneScreen = 0;
    /**
     * Screen width in pixels, captured in the constructor and refreshed only by getScreenWidth. It
     * stays 0 when no application context exists, and the width methods then return 0.
     */
    private int screenWidth;
    /**
     * Set by setViewPool2 and compared with 0x11 in onBindViewHolder and applyPagerLayout.
     */
    private int adapterType;

    /**
     * 构造函数
     *
     * @param viewCountOneScreen viewCountOneScreen
     */
    public HorizontalScrollAdapter(float viewCountOneScreen) {
        // Uses the margin_m dimension resource as the page margin.
        this(ResourceUtils.getDimensionPixelSize(R.dimen.margin_m), viewCountOneScreen);
    }

    /**
     * 构造函数
     *
     * @param pageMargin 每页间距
     * @param viewCountOneScreen 屏幕上view的个数
     */
    public HorizontalScrollAdapter(int pageMargin, float viewCountOneScreen) {
        this.pageMargin = pageMargin;
        this.viewCountOneScreen = viewCountOneScreen;
        // A count of 0 or below is replaced by 1, so the width formulas never divide by zero and
        // the pager always gets a positive count.
        if (viewCountOneScreen <= 0) {
            Logger2.error(TAG, "mViewCountOneScreen illegal!");
            this.viewCountOneScreen = 1;
        }
        if (ApplicationContextHolder.getContext() != null) {
            this.screenWidth = ScreenUtils.getScreenSize().x;
        }
    }

    /**
     * 创建滑动的项
     *
     * @param parent   parent view holder
     * @param viewType item type
     * @return item
     */
    public abstract BaseViewHolder createItemHolder(ViewGroup parent, int viewType);

    /**
     * 设置adapter类型与缓存池，子项类型的最大缓存数同时设置到缓存池
     *
     * @param type adapter type
     * @param pool 缓存池
     * @return 当前adapter
     */
    @Override
    public SingleBlockAdapter<T, List<U>, V> setViewPool2(int type, RecyclerView.RecycledViewPool pool) {
        this.adapterType = type;
        // Derives a separate view type for the pager's children. For type 3 this gives i = 103,
        // then 103 * 104 / 2 = 5356, plus 3 = 5359.
        int childItemType = getChildItemType(type);
        Logger2.warn(TAG, "setViewPool(), childItemType:" + childItemType
            + " Adapter type:" + type);
        // A null pool is replaced with a new one, so the limit below and the pool passed to super
        // always exist.
        RecyclerView.RecycledViewPool pool2 = pool == null ? new RecyclerView.RecycledViewPool() : pool;
        pool2.setMaxRecycledViews(childItemType, MAX_RECYCLED_VIEWS);
        return super.setViewPool2(type, pool2);
    }

    /**
     * 子项绑定数据
     *
     * @param holder holder
     * @param data data
     * @param viewType viewType
     * @param position position
     */
    public abstract void bindItem(BaseViewHolder holder, U data, int viewType, int position);

    /**
     * 获取当前滑动项的位置
     *
     * @return 当前滑动项的位置
     */
    public int getCurrentPosition() {
        // Returns -1 before any bind has captured a pager.
        return pager != null ? pager.getCurrentItem() : -1;
    }

    /**
     * 设置当前滑动到指定的位置
     *
     * @param position 位置
     */
    public void setCurrentPosition(int position) {
        // Ignored until a pager has been bound.
        if (pager != null) {
            pager.setCurrentItem(position);
        }
    }

    /**
     * 获取当前位置子项的宽度
     *
     * @return 当前位置子项的宽度
     */
    public float getItemWidth() {
        float width = 0f;
        // The result is a fraction of the screen width, not pixels: the gaps between n items are
        // subtracted, and the rest is split n ways. With a width of 1080, n = 2 and margin 24,
        // this is (1080 - 24) / 1080 / 2 ≈ 0.489. The arithmetic is float because
        // viewCountOneScreen is a float.
        if (screenWidth != 0 && viewCountOneScreen != 0) {
            width = (screenWidth - (viewCountOneScreen - 1) * pageMargin) / screenWidth / viewCountOneScreen;
        }
        return width;
    }

    /**
     * 获取当前屏幕宽度
     *
     * @return 屏幕宽度
     */
    public int getScreenWidth() {
        // Re-reads the screen size on each call and updates the cached field that the width
        // methods use.
        if (ApplicationContextHolder.getContext() != null) {
            this.screenWidth = ScreenUtils.getScreenSize().x;
        }
        return screenWidth;
    }

    /**
     * 获取宽屏下的当前位置子项的宽度
     *
     * @return 当前位置子项的宽度
     */
    public float getItemWidthForDouble() {
        float width = 0f;
        if (screenWidth != 0 && viewCountOneScreen != 0) {
            // Same formula as getItemWidth, but with twice as many items per screen. With a width
            // of 1080, n = 2 and margin 24, this is (1080 - 3 * 24) / 1080 / 4 ≈ 0.233.
            width = (screenWidth - (viewCountOneScreen * 2 - 1) * pageMargin) / screenWidth / (viewCountOneScreen * 2);
        }
        return width;
    }

    /**
     * 子项与holder绑定
     *
     * @param holder holder
     * @param position position
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Logger2.debug(TAG, "onBindViewHolder, position:" + position);
        // This local pager shadows the field until it is stored below.
        EmuiHwViewPager pager = holder.getView2(R.id.slide_viewpager, EmuiHwViewPager.class);
        if (pager == null) {
            Logger2.warn(TAG, "onBindViewHolder hwViewPager is null. type:"
                + this.getItems());
            return;
        }
        // Stored only after the view is found, so a failed lookup keeps the previous pager.
        this.pager = pager;

        List<U> widgetDataList = this.getTitle();
        if (ListUtil.isEmpty(widgetDataList)) {
            Logger2.warn(TAG, "onBindViewHolder widgetDataList is null. position:" + position
                + " type:" + this.getItems());
            return;
        }

        float itemWidth;
        boolean isFolderOrSquare = ScreenUtils.isFoldableOrSquare();
        // Foldable or square screens use the doubled item count, except for adapter type 0x11,
        // which always keeps the normal width.
        if (isFolderOrSquare && adapterType != 0x11) {
            itemWidth = getItemWidthForDouble();
        } else {
            itemWidth = getItemWidth();
        }

        // Layout and page margin are applied before the items are bound to the pager.
        applyPagerLayout(pager);

        // 滑动的子项
        pager.bindItems(widgetDataList, itemWidth, viewCountOneScreen, this);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // One row holds the whole list, overriding the per-item count of ListDataAdapter.
        return 1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_scroll_viewpager_layout);
    }

    @Override
    public SingleBlockAdapter<T, List<U>, V> bind(Object response, Class<T> clazz) throws IllegalDataException {
        SingleBlockAdapter<T, List<U>, V> result = super.bind(response, clazz);
        // Runs after super.bind, which has already rejected null or empty data.
        // Collections.reverse mutates the stored list itself, so getTitle returns it reversed from
        // then on.
        if (FrameworkUtils.isRtlLayout()) {
            Collections.reverse(getTitle());
        }
        return result;
    }

    private void applyPagerLayout(EmuiHwViewPager pager) {
        // Copies the pager's current params into new ConstraintLayout params before the margins
        // are changed.
        ViewGroup.MarginLayoutParams layoutParams =
            new ConstraintLayout.LayoutParams(pager.getLayoutParams());
        int margin = ScreenInfo.getInstance().getMargin() + DisplayHelper.getInstance().getPadding();
        // Other types get the margin_m page gap and side margins of screen margin plus display
        // padding. Type 0x11 gets the constructor's page margin and the big padding on both sides.
        if (adapterType != 0x11) {
            pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.margin_m));
            layoutParams.setMargins(margin, 0, margin, 0);
        } else {
            pager.setPageMargin(pageMargin);
            layoutParams.setMargins(DisplayHelper.getInstance().getBigPadding(), 0,
                DisplayHelper.getInstance().getBigPadding(), 0);
        }
        pager.setLayoutParams(layoutParams);
    }
}
