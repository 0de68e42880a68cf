/*
 * Data binding mapper for this module. It has no bound layouts of its own: the tag, layout and BR
 * tables are empty apart from the "_all" id. getDataBinder therefore only checks the tag
 * requirement and returns null. Binding for other layouts comes from the five mappers that
 * collectDependencies returns.
 */
package com.huawei.hiskytone.widget.privacystatement;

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
    // The capacity of 5 matches the five dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // tagRequiredIds is empty, so get returns 0 for every id and this check never throws here.
    int tag_id = tagRequiredIds.get(layoutId);
    if(tag_id > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any unknown tag both yield 0, because the layout map is empty.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to a name, "_all"; every other id returns null.
    String tmpVal = BrIdHolder.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is accessed.
    if(views == null || views.length == 0) {
      return null;
    }
    int tag_id = tagRequiredIds.get(layoutId);
    if(tag_id > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
  private static class BrIdHolder {
    static final SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {
      brIdNames.put(0, "_all");
    }
  }
}
