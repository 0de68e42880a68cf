/*
 * Wraps one inflated card row and caches its FastViewContainer (R.id.fast_container), which
 * FastCardViewAdapter binds cards into through getFastViewContainer.
 */
package com.huawei.hiskytone.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.fastviewsdk.api.FastViewContainer;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;

/**
 * RecyclerViewHolder
 */
public class FastCardViewHolder extends BaseViewHolder {
    private final FastViewContainer fastViewContainer;

    /**
     * getItemView
     */
    @Override
    public View getItemView() {
        // The item view reported here is the inner container, not the inflated row root.
        return getFastViewContainer();
    }

    public FastCardViewHolder(View view) {
        super(view);
        // The layout passed to createCardHolder must contain R.id.fast_container; otherwise the
        // container stays null.
        fastViewContainer = view.findViewById(R.id.fast_container);
    }

    /**
     * 创建 ViewHolder
     *
     * @param parentView
     * @param layoutId
     * @return FastCardViewHolder
     */
    public static FastCardViewHolder createCardHolder(ViewGroup parentView, int layoutId) {
        // A null parent or a parent without a context yields null instead of a holder.
        if (parentView == null) {
            return null;
        }
        Context context = parentView.getContext();
        if (context == null) {
            return null;
        }
        // attachToRoot is false so the row gets its layout params from the parent, while
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parentView, false);
        return new FastCardViewHolder(view);
    }

    /**
     * getFastViewContainer
     *
     * @return fastViewContainer
     */
    public FastViewContainer getFastViewContainer() {
        return fastViewContainer;
    }
}
