/*
 * Mapper the data binding library consults for this module. It owns no layouts, so its lookup
 * tables are empty apart from the id-0 name, and layout and binding requests resolve to 0 or null
 * here. collectDependencies hands the library the androidx base-adapters mapper to consult as
 * well.
 */
package com.huawei.hicloud.system;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapperImpl
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Never filled, so get returns its default 0 for any layout id, the tag checks below are
   * skipped, and both getDataBinder overloads return null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                       int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags, which is every tag since the map starts empty, give 0 rather than null,
    // matching the null-tag case.
    Integer tmpVal = LayoutIdHolder.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get yields null for an absent key, so only id 0 maps to a name ("_all"); any
    // other id returns null.
    String tmpVal = BrNameHolder.brNamesById.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returned as a dependency so that lookups this mapper cannot answer are also tried against
    // the base-adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIdsByName;

    static {
      layoutIdsByName = new HashMap<String, Integer>(0);
    }
  }
  private static class BrNameHolder {
    static final SparseArray<String> brNamesById;

    static {
      brNamesById = new SparseArray<String>(1);
      brNamesById.put(0, "_all");
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below; null or empty input returns null without consulting the
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
