/*
 * Turns a RecyclerView into a horizontal pager: it installs a BannerLayoutManager and a
 * BannerSnapHelper, keeps its own copy of the page data, and builds a fresh adapter each time page
 * data is set. That adapter hands creating, binding and recycling of holders to the three abstract
 * methods and asks getPageItemCount for its size. A scroll listener turns the layout manager's
 * position into a page index, stores it in currentPosition and reports it to the PageListener.
 */
package com.huawei.hiskytone.widget.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.widget.bannerlayoutmanager.BannerLayoutManager;
import com.huawei.hiskytone.widget.bannerlayoutmanager.BannerSnapHelper;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView循环页面View
 */
public abstract class LoopPageView<U> extends RecyclerView {
    private static final String TAG = "PageView";

    /**
     * 循环页面下标跳转方向枚举，下一页
     */
    public static final int NEXT_DIRECTION = 1;

    /**
     * 循环页面下标跳转方向枚举，上一页
     */
    public static final int PREV_DIRECTION = -1;

    /**
     * Owned list that setPageData refills; getData returns this same list, not a copy, so callers
     * see later updates.
     */
    private final List<U> data = new ArrayList<>();

    private PageListener pageListener;

    /**
     * Last page index reported to the PageListener; it stays -1 until one is reported and is not
     * updated while no listener is set.
     */
    protected int currentPosition = -1;

    public LoopPageView(Context context) {
        super(context);
        this.init(context);
    }

    public LoopPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public LoopPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        // Horizontal and not reversed; subclasses cast getLayoutManager back to
        // BannerLayoutManager and rely on this type.
        BannerLayoutManager layoutManager = new BannerLayoutManager(context,
                RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setHasFixedSize(true);

        this.addOnScrollListener(new OnScrollListener() {
            private void updateCurrentPage() {
                if (pageListener != null) {
                    // The layout manager's position can go past the page count, so it is wrapped:
                    // position 7 with 3 pages gives page 1.
                    currentPosition = layoutManager.getCurrentPosition() % getPageCount();
                    // Runs on every scroll step and every state change with no check for a change,
                    // so the listener can get the same page many times.
                    pageListener.onPageSelected(currentPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateCurrentPage();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                updateCurrentPage();
            }
        });
        BannerSnapHelper snapHelper = new BannerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    /**
     * 清除列表数据
     */
    public void clearAdapter() {
        // Only the adapter is dropped; the data list keeps its contents.
        this.setAdapter(null);
    }

    /**
     * 绑定view对象
     *
     * @param sourceData 数据
     * @param itemType 类型
     * @param blockType 服务类型
     */
    public void setPageData(List<U> sourceData, int itemType, int blockType) {
        Logger.info(TAG, "itemType:" + itemType + ";blockType:" + blockType);

        // The caller's list is copied in, so its later changes are not seen; a null list makes
        // addAll throw NullPointerException.
        this.data.clear();
        this.data.addAll(sourceData);

        // A new adapter is built on each call, so every holder is created again; itemType is
        // captured and used for every position.
        Adapter adapter = new Adapter<BaseViewHolder>() {
            @Override
            public int getItemCount() {
                return getPageItemCount();
            }

            @Override
            public int getItemViewType(int position) {
                // A type of 0 only logs a warning and is still returned.
                if (itemType == 0) {
                    Logger.warn(TAG, "getItemViewType Exception, Adapter type:" + itemType);
                }
                return itemType;
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                bindPageViewHolder(holder, position);
            }

            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int actualItemType) {
                return createPageViewHolder(parent, actualItemType);
            }

            @Override
            public void onViewRecycled(@NonNull BaseViewHolder holder) {
                recyclePageViewHolder(holder);
            }
        };
        setAdapter(adapter);
    }

    /**
     * 设置页面回调接口
     *
     * @param listener PageListener
     * @return LoopPageView
     */
    public LoopPageView setOnPageListener(PageListener listener) {
        this.pageListener = listener;
        return this;
    }

    /**
     * 获取轮播图资源 List
     *
     * @return 轮播图资源 List
     */
    public List<U> getData() {
        return this.data;
    }

    /**
     * getOnPageListener
     *
     * @return OnPageListener
     */
    public PageListener getOnPageListener() {
        return this.pageListener;
    }

    /**
     * 获取真实页面总数
     *
     * @return 页面总数
     */
    public int getPageCount() {
        // Empty data still counts as one page, so the adapter shows one item and the modulo by
        // this count never divides by zero.
        return CollectionUtils.isCollectionEmpty(this.data) ? 1 : this.data.size();
    }

    /**
     * PagerListener，对外回调
     */
    public interface PageListener {
        /**
         * onPageSelected
         * @param pos position
         */
        void onPageSelected(int pos);
    }

    // 获取页面的item个数
    protected int getPageItemCount() {
        // By default the adapter has one item per page; a subclass can return more, and the
        // binding methods then wrap positions onto the data.
        return getPageCount();
    }

    // 创建page view holder
    abstract BaseViewHolder createPageViewHolder(@NonNull ViewGroup parent, int viewType);

    // 绑定page view holder
    abstract void bindPageViewHolder(BaseViewHolder holder, int realPos);

    // 回收page view holder
    abstract void recyclePageViewHolder(BaseViewHolder holder);
}
