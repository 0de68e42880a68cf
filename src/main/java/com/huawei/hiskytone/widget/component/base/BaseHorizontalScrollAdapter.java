/*
 * Sub-adapter base that shows a list of U values as one horizontally swiping pager item. Its
 * single holder is built from the scroll pager layout; binding finds the EmuiHwViewPager, sets its
 * margins, then hands it the whole list with a per-card width fraction, the card count per screen
 * and this adapter. The fraction comes from the screen width read at construction, the spacing and
 * viewCountOneScreen, using a different formula on flat screens and for adapter type 17.
 * Subclasses supply createItemHolder and bindItem.
 */
package com.huawei.hiskytone.widget.component.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.widget.component.horizontalscroll.EmuiHwViewPager;
import com.huawei.hiskytone.widget.component.horizontalscroll.HwViewPager;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.RasterizeUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.RingScreenUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;

import java.util.List;

/**
 * 横向可左右滑动多个卡片的控件
 *
 */
public abstract class BaseHorizontalScrollAdapter<T, U, V> extends BaseListAdapter {
    private static final String TAG = "BaseHorizontalScrollAdapter";

    private static final int VIEW_POOL_MAX_SIZE = 5;

    private int childItemType;
    private int itemType;

    /**
     * Cards per screen used in every offset formula; may be fractional, and the constructor
     * replaces values at or below zero with 1.
     */
    private float viewCountOneScreen = 1f;
    private int spacing;

    /**
     * Stays 0 when there is no application context at construction, which makes every offset
     * method and getBlockWidth return 0.
     */
    private int screenWidth;

    public BaseHorizontalScrollAdapter(float viewCountOneScreen) {
        this(ResUtils.getDimensionPixelSize(R.dimen.margin_m), viewCountOneScreen);
    }

    /**
     * @param viewCountOneScreen 一个屏幕幕上显示cell的数量
     */
    public BaseHorizontalScrollAdapter(int spacing, float viewCountOneScreen) {
        this.spacing = spacing;
        this.viewCountOneScreen = viewCountOneScreen;

        // Resetting to 1 keeps the offset divisions away from zero or negative card counts.
        if (this.viewCountOneScreen <= 0) {
            Logger.error(TAG, "mViewCountOneScreen illegal!");
            this.viewCountOneScreen = 1f;
        }

        if (ContextUtils.getApplicationContext() != null) {
            screenWidth = ScreenUtils.getScreenSize().x;
        }
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public abstract BaseViewHolder createItemHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(BaseViewHolder holder, U data, int position, int offsetTotal);

    @Override
    public BaseAdapter<T, List<U>, V> setViewPool(int viewType, RecyclerView.RecycledViewPool viewPool) {
        this.itemType = viewType;
        // The pool cap below is applied to this derived child type, not to the adapter's own
        // viewType.
        childItemType = getChildItemType(viewType);

        Logger.warn(TAG, "setViewPool(), childItemType:" + childItemType + " Adapter type:" + viewType);
        // A missing pool is replaced by a new one, so the cap can be applied and a non-null pool
        // is stored.
        if (viewPool == null) {
            viewPool = new RecyclerView.RecycledViewPool();
        }
        // At most 5 recycled holders of the child type are kept.
        viewPool.setMaxRecycledViews(childItemType, VIEW_POOL_MAX_SIZE);

        return super.setViewPool(viewType, viewPool);
    }

    /**
     * 生成包含ViewPager的Holder
     */
    @NonNull
    public BaseViewHolder createPagerHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = BaseViewHolder.create(parent, R.layout.component_scroll_viewpager_layout);
        if (baseViewHolder == null) {
            Logger.warn(TAG, "onCreateViewHolder holder is null");
            return null;
        }

        return baseViewHolder;
    }

    /**
     * 显示模块的最大宽度
     *
     * @return int
     */
    protected int getBlockWidth() {
        int blockWidth;
        if (ScreenUtils.isFlatScreen()) {
            // Integer division: a 1080-pixel width gives 77 on a flat screen and 108 otherwise.
            blockWidth = getScreenWidth() / 14;
        } else {
            blockWidth = getScreenWidth() / 10;
        }
        Logger.debug(TAG, "blockWidth is:" + blockWidth);
        return blockWidth;
    }

    /**
     * @param baseViewHolder BaseViewHolder
     * @param position position
     */
    @SuppressWarnings("unchecked")
    public void bindPager(@NonNull BaseViewHolder baseViewHolder, int position) {
        Logger.debug(TAG, "onBindViewHolder, position:" + position);

        final EmuiHwViewPager hwViewPager = baseViewHolder.findView(R.id.slide_viewpager, EmuiHwViewPager.class);
        if (hwViewPager == null) {
            Logger.warn(TAG,
                    "onBindViewHolder hwViewPager is null. type:" + this.getViewType());
            return;
        }

        // Unchecked cast: the stored data must be a List of U; a null or empty list skips binding
        // and leaves the pager untouched.
        List<U> widgetDataList = (List<U>) getData();

        if (ListUtil.isEmpty(widgetDataList)) {
            Logger.warn(TAG, "onBindViewHolder widgetDataList is null. position:" + position
                    + " type:" + this.getViewType());
            return;
        }

        // 根据折叠屏与否获取每个卡片的百分比，有三卡片的获取三卡片的百分比
        float customOffset = ScreenUtils.isFlatScreen() ?
                (itemType == 17 ? getOffsetForThree() : getOffsetForTwo()) :
                getOffsetForOne();

        // Flat screens use the two-card fraction except type 17, which uses the three-card one;
        // other screens use the one-card fraction. Margins are set before the data.
        applyPagerLayout(hwViewPager);
        // 设置ViewPager的数据
        hwViewPager.setData(widgetDataList, customOffset, viewCountOneScreen, this);
    }

    private void applyPagerLayout(HwViewPager hwViewPager) {
        ConstraintLayout.LayoutParams pagerLayoutParam = new ConstraintLayout.LayoutParams(
                hwViewPager.getLayoutParams());
        final int hmagin = RasterizeUtils.getInstance().getMargin()
                + RingScreenUtils.getInstance().getPadding();
        // Type 17 gets only a left margin of one block width and keeps its page margin; other
        // types get equal side margins of raster margin plus ring-screen padding and a margin_m
        // gap between pages.
        if (itemType != 17) {
            hwViewPager.setPageMargin(ResUtils.getDimensionPixelSize(R.dimen.margin_m));
            pagerLayoutParam.setMargins(hmagin, 0, hmagin, 0);
        } else {
            pagerLayoutParam.setMargins(getBlockWidth(), 0, 0, 0);
        }
        hwViewPager.setLayoutParams(pagerLayoutParam);
    }

    /**
     * 一个滚动卡片屏幕下,获取显示卡片占当前屏幕宽度的百分比
     * 卡片百分比 = (屏幕宽 - (mViewCountOneScreen - 1)* spacing)/屏幕宽/mViewCountOneScreen
     *
     * @return customOffset
     */
    public float getOffsetForOne() {
        float customOffset = 0f;
        if (screenWidth != 0 && viewCountOneScreen != 0) {
            // Float arithmetic, so nothing is truncated; with width 1080, spacing 32 and 1.5
            // cards: (1080 - 0.5 * 32) / 1080 / 1.5 ≈ 0.657.
            customOffset = (screenWidth - (viewCountOneScreen - 1) * spacing) / screenWidth
                    / viewCountOneScreen;
        }
        return customOffset;
    }

    /**
     * 两卡片屏幕下文件卡片占当前屏幕宽度的百分比
     * 卡片百分比 = (屏幕宽 - (2 * mViewCountOneScreen - 1)* spacing)/屏幕宽/(2*mViewCountOneScreen)
     *
     * @return customOffset
     */
    public float getOffsetForTwo() {
        float customOffset = 0f;
        if (screenWidth != 0 && viewCountOneScreen != 0) {
            // With width 1080, spacing 32 and 1.5 cards the gap term is (2 * 1.5 - 1) * 32 = 64,
            // giving 1016 / 1080 / 3 ≈ 0.314.
            customOffset = (screenWidth - (2 * viewCountOneScreen - 1) * spacing) / screenWidth
                    / (2 * viewCountOneScreen);
        }
        return customOffset;
    }

    /**
     * 三卡片滚动下文件卡片占当前屏幕宽度的百分比
     * 卡片百分比 = (屏幕宽 - (2 * mViewCountOneScreen - 1)* spacing)/屏幕宽/mViewCountOneScreen
     *
     * @return customOffset
     */
    public float getOffsetForThree() {
        float customOffset = 0f;
        if (screenWidth != 0 && viewCountOneScreen != 0) {
            // Same gap term as the two-card formula but divided by viewCountOneScreen alone: 1016
            // / 1080 / 1.5 ≈ 0.627 for those inputs, twice the two-card value.
            customOffset = (screenWidth - (2 * viewCountOneScreen - 1) * spacing) / screenWidth
                    / viewCountOneScreen;
        }
        return customOffset;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is not used; every holder gets the scroll pager layout.
        return createPagerHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPager((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The whole card list lives inside one pager item, so the outer list sees a single row
        // whatever the card count.
        return 1;
    }
}
