/*
 * Supplies the list-adapter skeleton for available-product rows. getView inflates or recycles a
 * row, caches its child views in a ViewHolder stored as the view tag, and hands the holder to the
 * subclass's bindViewHolder for that position. The row layout is picked by the system font scale
 * when a row is first inflated. A listener given to setOnEnableClickListener is only stored here,
 * in a protected field; its callback takes a position, a button type and the row's data.
 */
package com.huawei.hiskytone.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.utils.DisplayUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * 可用产品适配器基类, 子类需实现{@link #bindViewHolder(int, ViewHolder)}
 */
public abstract class AvailableProductBaseAdapter<T> extends BaseAdpaterEx<T> {
    protected OnEnableClickListener<T> enableClickListener;

    @Override
    public long getItemId(int position) {
        // The row position doubles as its ID, so an item's ID changes when items before it are
        // inserted or removed.
        return position;
    }

    /**
     * createViewHolder fills nine of these fields; view, button and text stay null unless a
     * subclass assigns them.
     */
    protected static class ViewHolder {
        protected View view;
        protected ImageView itemPic;
        protected TextView recordName;
        protected TextView availableTime;
        protected EmuiButton enableButton;
        protected View buttonParent;
        protected TextView autoEnableTitle;
        protected EmuiButton button;
        protected TextView text;
        protected View execLayout;
        protected View updateLayout;
        protected EmuiButton updateButton;
    }

    /**
     * 创建ViewHolder
     */
    private ViewHolder createViewHolder(View v) {
        ViewHolder holder = new ViewHolder();
        holder.itemPic = ViewUtils.findView(v, R.id.item_pic, ImageView.class);
        holder.recordName = ViewUtils.findView(v, R.id.ave_record_name, TextView.class);
        holder.availableTime = ViewUtils.findView(v, R.id.reocrd_available_time, TextView.class);
        holder.enableButton = ViewUtils.findView(v, R.id.enable_execute_btn, EmuiButton.class);
        holder.buttonParent = ViewUtils.findView(v, R.id.button_parent_view, View.class);
        holder.autoEnableTitle = ViewUtils.findView(v, R.id.txt_auto_enable_title, TextView.class);
        holder.execLayout = ViewUtils.findView(v, R.id.v_exec_layout, View.class);
        holder.updateLayout = ViewUtils.findView(v, R.id.v_update_layout, View.class);
        holder.updateButton = ViewUtils.findView(v, R.id.update_execute_btn, EmuiButton.class);
        return holder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The large-font check runs only when a new row is inflated. A recycled row keeps
        // whichever layout it was created with, even if the font scale has changed since.
        if (null == convertView) {
            if (DisplayUtils.isLargeFont(ContextUtils.getContext())) {
                convertView = ViewUtils.inflate(R.layout.availablerecord_item_layout_large);
            } else {
                convertView = ViewUtils.inflate(R.layout.availablerecord_item_layout);
            }
            holder = createViewHolder(convertView);
            // Storing the holder as the tag is what lets the recycled branch cast getTag back to a
            // ViewHolder without repeating the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(position, holder);
        return convertView;
    }

    /**
     * 绑定holder中的view
     *
     * @param position position
     * @param holder holder
     */
    protected abstract void bindViewHolder(int position, ViewHolder holder);

    /**
     * 设置“使用”按钮的点击监听器
     */
    public void setOnEnableClickListener(OnEnableClickListener<T> listener) {
        Logger.info("AvailableProductBaseAdapter", "setOnEnableClickListener");
        this.enableClickListener = listener;
    }

    /**
     * 为enable button提供click的回调方法
     */
    public interface OnEnableClickListener<T> {
        /**
         * 绑定enable button的click方法
         **/
        void onEnableClick(int position, int enableButtonType, T data);
    }
}
