/*
 * Wraps one RecyclerView item view, caching its child views by id and passing clicks and long
 * presses to optional item callbacks along with the holder's layout position. getView finds a
 * child once through findViewById and keeps it in a SparseArray, and the setText, setImage,
 * setTextColor and setVisibility helpers all go through it. The holder becomes itemView's click or
 * long-click listener only when the matching setter is called.
 */
package com.huawei.phoneservice.faq.base.widget;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;

/**
 * 自定义异步加载适配器ViewHolder
 *
 */
public class FaqCITViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener, View.OnLongClickListener {

    /**
     * Maps view id to child view for this itemView only; entries persist across rebinds because
     * RecyclerView reuses the holder together with its itemView.
     */
    private final SparseArray<View> mViewCache;

    /**
     * 点击
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * 长按
     */
    private OnItemLongClickListener mOnLongClickListener;

    public FaqCITViewHolder(View view) {
        super(view);
        mViewCache = new SparseArray<>();
    }

    /**
     * 设置item点击事件
     *
     * @param listener 点击回调
     */
    public void setOnClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Without this registration itemView never calls onClick, so setting the listener field
        // alone has no effect.
        itemView.setOnClickListener(this);
    }

    /**
     * 设置长按监听
     *
     * @param listener 长按回调
     */
    public void setOnLongClickListener(OnItemLongClickListener listener) {
        mOnLongClickListener = listener;
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps that NoDoubleClickUtil reports as repeats return here without notifying the
        // listener.
        if (NoDoubleClickUtil.isDoubleClick(view)) {
            return;
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClicked(this, getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (null != mOnLongClickListener) {
            // Returning true consumes the press, so no click is delivered when the finger lifts.
            mOnLongClickListener.onItemLongClicked(this, getLayoutPosition());
            return true;
        }
        // Without a listener the long press is left unconsumed, so the platform may still handle
        // it.
        return false;
    }

    /**
     * get view
     *
     * @param id view id
     * @return the cached or newly found view
     */
    public <V extends View> V getView(int id) {
        View view = mViewCache.get(id);
        // A missing id caches null, so the lookup runs again on every later call for that id.
        if (view == null) {
            view = itemView.findViewById(id);
            mViewCache.put(id, view);
        }
        // This is an unchecked cast: if the caller's V does not match the real view type, the
        // caller gets a ClassCastException.
        return (V) view;
    }

    /**
     * 设置控件的隐藏与显示属性
     */
    public void setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    /**
     * 设置文本控件的文本内容
     */
    public void setText(int id, int resId) {
        ((TextView) getView(id)).setText(resId);
    }

    /**
     * 设置文本控件的文本内容
     */
    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    /**
     * 设置文本控件的文字颜色
     */
    public void setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
    }

    /**
     * 设置图像控件的图像资源
     */
    public void setImage(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
    }

    /**
     * 设置图像控件的图像资源
     */
    public void setImage(int id, Drawable drawable) {
        ((ImageView) getView(id)).setImageDrawable(drawable);
    }

    /**
     * item的 点击回调
     */
    public interface OnItemClickListener {
        /**
         * item 点击
         */
        void onItemClicked(FaqCITViewHolder holder, int position);
    }

    /**
     * item 的长按回调
     */
    public interface OnItemLongClickListener {
        /**
         * item 长按
         */
        void onItemLongClicked(FaqCITViewHolder holder, int position);
    }
}
