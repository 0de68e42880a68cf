package com.huawei.phoneservice.faq.base.widget;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 常规视图绑定，简单的ui视图，带有缓存优化功能
 *
 */
public class FaqSimpleBaseAdapter<T> extends BaseAdapter {

    /**
     * The list is public and can be reassigned from outside. getCount, getItem and cleanAll
     * tolerate a null list, but the append and add methods do not.
     */
    public List<T> list = new ArrayList<>(0);

    public View.OnClickListener listener;

    /**
     * onclick listener
     * @param clickListener click listener
     */
    public void setOnClickListener(View.OnClickListener clickListener){
       this.listener = clickListener;
    }

    /**
     * get listener
     * @return {@link View.OnClickListener}
     */
    public View.OnClickListener getOnClickListener(){
        return this.listener;
    }

    /**
     * ListView 使用适配的数据
     *
     * @param list 数据
     */
    public void setResource(List<T> list) {
        // A null argument resets to a new empty list instead of keeping the old items. A non-null
        // list has its contents copied into the existing list.
        if (list != null && this.list != null) {
            this.list.clear();
            this.list.addAll(list);
        } else {
            this.list = new ArrayList<>();
        }

    }

    @Override
    public int getCount() {
        if (null != list) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range or negative positions return null instead of throwing.
        if (null != list && position >= 0 && position < list.size()) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This returns convertView unchanged, so it is null on first layout. Subclasses must
        // inflate and bind views here.
        return convertView;
    }

    /**
     * viewHolder tool: caches child views in the tag of convertView
     *
     * @param convertView parent view
     * @param id child view id
     * @return the child view
     */
    public static <T extends View> T findViewById(View convertView, int id) {
        // The view tag is used as the cache, so convertView must not carry any other tag, or this
        // cast fails.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    /**
     * 清空所有
     */
    public void cleanAll() {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 追加
     *
     * @param index 开始位置
     * @param list  追加数据
     */
    public void appendToList(int index, List<T> list) {
        // A null or empty list returns early and leaves the current items as they are, even when
        // index is below the current size.
        if (list == null || list.size() == 0) {
            return;
        }
        // Items from index onward are discarded and the new items replace them. For example, with
        // 5 items, index 2 and 3 new items, the result is 5 items. The result is a subList view
        // backed by the previous list.
        this.list = this.list.subList(0, index);
        this.list.addAll(list);
    }

    /**
     * 追加到 list的尾部
     *
     * @param list 追加数据
     */
    public void appendToList(List<T> list) {
        appendToList(this.list.size(), list);
    }

    /**
     * 添加一个item
     *
     * @param index 位置
     * @param item 数据
     */
    public void add(int index, T item) {
        // Null items are ignored. An index outside 0..size throws IndexOutOfBoundsException.
        if (null == item) {
            return;
        }
        list.add(index, item);
    }

    /**
     * 添加一个item 到 list的尾部
     *
     * @param item 数据
     */
    public void add(T item) {
        add(list.size(), item);
    }
}
