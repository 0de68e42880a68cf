/*
 * Maps data-binding layout IDs and tags to generated binding classes for this module, and lists
 * the mappers it is combined with. Its lookup tables hold no layouts, so both getDataBinder
 * overloads return null for every layout ID, getLayoutId returns 0 for every tag, and only BR id 0
 * has a name.
 */
package com.huawei.skytone.widget.progressindicator.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public DataBinderMapperImpl () {
    }

    /**
     * Tag count per layout ID; it is empty, so get() yields its default 0 and the tag checks below
     * never run.
     */
    private static final SparseIntArray tagCounts = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view,
            int layoutId) {
        if (tagCounts.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch(layoutId) {
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views,
            int layoutId) {
        // A null or empty array returns null before views[0] would be read.
        if(views == null || views.length == 0) {
            return null;
        }
        if (tagCounts.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch(layoutId) {
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A tag absent from the empty table maps to 0, the same value returned for a null tag.
        Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id without an entry, which here is every id except
        // 0.
        return BrIdHolder.brNames.get(id);
    }

    private static class LayoutIdHolder {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    private static class BrIdHolder {
        static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
            brNames.put(0, "_all");
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.databinding.DataBinderMapperImpl());
        return result;
    }
}
