/*
 * Item decoration that, for each child, asks the subclass's applyItemSpacing for the spacing of
 * that child's view type and writes it into the offsets RecyclerView adds around the child. A
 * fresh SpacingConfig is created per call, starts at zero on every side, and tells the subclass
 * whether the item is past the first position.
 */
package com.huawei.skytone.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：子类按列表项的类型（布局id）给出上下左右的间距，左右按布局方向取起止
 */
public abstract class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * 按列表项类型设置间距
     *
     * @param itemType 列表项类型（布局id）
     * @param holder 间距，初始都为0
     */
    public abstract void applyItemSpacing(int itemType, @NonNull SpacingConfig holder);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // A list without an adapter, or a view with no adapter position, such as one being
        // removed, gets no offsets at all.
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The first item of the list gets no extra top spacing from holders that check the flag.
        SpacingConfig holder = new SpacingConfig(position > 0);
        applyItemSpacing(adapter.getItemViewType(position), holder);
        // Start and end follow the layout direction: with start 16 and end 8, left-to-right gives
        // left 16 and right 8, while right-to-left gives left 8 and right 16.
        boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        outRect.set(rtl ? holder.endSpacing : holder.startSpacing, holder.topSpacing,
            rtl ? holder.startSpacing : holder.endSpacing, holder.bottomSpacing);
    }

    /**
     * 一个列表项的间距
     */
    public static class SpacingConfig {
        private final boolean spacingEnabled;

        private int topSpacing;

        private int bottomSpacing;

        private int startSpacing;

        private int endSpacing;

        /**
         * Package-private, so only this package creates configs; subclasses just fill the one they
         * are given.
         */
        SpacingConfig(boolean spacingEnabled) {
            this.spacingEnabled = spacingEnabled;
        }

        /**
         * 是否需要与上一项隔开（列表第一项为false）
         *
         * @return 是否需要间距
         */
        public boolean isSpacingEnabled() {
            return spacingEnabled;
        }

        public void setTopSpacing(int topSpacing) {
            this.topSpacing = topSpacing;
        }

        public void setBottomSpacing(int bottomSpacing) {
            this.bottomSpacing = bottomSpacing;
        }

        public void setStartSpacing(int startSpacing) {
            this.startSpacing = startSpacing;
        }

        public void setEndSpacing(int endSpacing) {
            this.endSpacing = endSpacing;
        }
    }
}
