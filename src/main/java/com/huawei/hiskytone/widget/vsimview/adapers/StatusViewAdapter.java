/*
 * Base for views that stand for a set of display statuses. A subclass passes its statuses to the
 * constructor, builds its view in createView and fills it from data of type T in bindView. The
 * view is only stored through setView and read back through getView; this class never creates it
 * itself.
 */
package com.huawei.hiskytone.widget.vsimview.adapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.huawei.hiskytone.constants.ViewStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class StatusViewAdapter<T> {
    /**
     * Filled once by the constructor in the given order, duplicates included; getStatuses hands
     * out this same list.
     */
    private final List<ViewStatus> statuses = new ArrayList<>();

    private View view;

    protected StatusViewAdapter(ViewStatus ... statuses) {
        this.statuses.addAll(Arrays.asList(statuses));
    }

    /**
     * 获取适配器适配的状态
     */
    public List<ViewStatus> getStatuses() {
        return statuses;
    }

    /**
     * 获取适配器适配的View
     */
    public abstract View createView(Context context);

    /**
     * 将数据T绑定到指定View中
     */
    public abstract void bindView(View view, T data);

    protected View inflateLayout(Context context, int layoutId) {
        // No parent is given, so layout params set on the root of the layout are not applied to
        // any container.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * 加载卡片布局，同inflateLayout
     */
    protected View inflateView(Context context, int layoutId) {
        return inflateLayout(context, layoutId);
    }

    public View getView() {
        return view;
    }

    public void setView(View parent) {
        this.view = parent;
    }
}
