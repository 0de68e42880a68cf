/*
 * Maps data binding layouts and variable ids for this module, which declares no binding layouts of
 * its own. Its lookup tables are empty except for the single variable id 0 named "_all", so both
 * getDataBinder overloads return null after their tag checks and getLayoutId returns 0. Actual
 * bindings come from the four mappers returned by collectDependencies.
 */
package com.huawei.hiskytone.widget.tab;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    /**
     * Empty, so get returns 0 for every layout id and the tag checks in both getDataBinder
     * overloads never throw.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    private static class BrIdHolder {
        static final SparseArray<String> brIds = new SparseArray<>(1);

        static {
            brIds.put(0, "_all");
        }
    }

    private static class LayoutIdHolder {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);

    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity matches the four dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.system.DataBinderMapperImpl());

        return result;
    }
  
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an unknown id, so only 0 resolves, to "_all".
        String id = BrIdHolder.brIds.get(localId);
        return id;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // check if binding tag is required
        if (tagRequiredIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }
    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0; with layoutIds empty, every tag does.
        if (tag == null) {
            return 0;
        }

        Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // check if binding tags are required
        if (views == null || views.length == 0) {
            return null;
        }
        if (tagRequiredIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
