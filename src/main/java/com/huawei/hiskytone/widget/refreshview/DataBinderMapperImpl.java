/*
 * A data-binding mapper for a module that declares no binding layouts of its own.
 * collectDependencies lists four other mappers that lookups can be handed to. Both getDataBinder
 * overloads always return null. They throw only when a layout id is marked as tag-required and the
 * view has no tag. Because the tag-required table is empty, that branch never fires. getLayoutId
 * and convertBrIdToString resolve through small static tables.
 */
package com.huawei.hiskytone.widget.refreshview;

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

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. With an empty table the condition is false
    // for every layout id.
    if(tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIds.brIdNames.get(id);
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpId = LayoutIds.layoutIdMap.get(tag);
    // Map lookup returns null for an unknown tag; unboxing it directly would throw, so 0 means
    // "not found".
    return tmpId == null ? 0 : tmpId;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views,
      final int layoutId) {
    // Guards the views[0] access below: a null or empty array yields null instead of an index
    // error.
    if(views == null || views.length == 0) {
      return null;
    }
    if(tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * The nested holders are initialized on their first use, so each table is built only when it is
   * first read.
   */
  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<>(0);
  }

  private static class BrIds {
    static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      // Id 0 is the only named entry; any other id returns null.
      brIdNames.put(0, "_all");
    }
  }

  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

}
