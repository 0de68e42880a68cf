/*
 * Data-binding mapper that maps no layouts: the tag table and the layout-id map are empty, and
 * both getDataBinder overloads return null. The only binding resource name registered is "_all" at
 * id 0, and collectDependencies passes lookups on to the androidx base-adapters mapper.
 */
package com.huawei.skytone.uikit;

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
  /**
   * Empty, so get returns 0 for every id and the tag checks below never throw.
   */
  private static final SparseIntArray idsRequiringTag = new SparseIntArray(0);

  static class InnerBrLookup {
    static final SparseArray<String> brNames = new SparseArray<String>(2);

    static {
      // Any other id makes convertBrIdToString return null.
      brNames.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The do/while(false) lets break skip the tag check; with the empty table it always breaks.
    do {
      if(idsRequiringTag.get(layoutId)>0)  {
        if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      } else {
        break;
      }
    } while(false);

    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    do {
      // A null or empty array returns null with no tag check.
      if(views == null || views.length == 0)  {
        break;
      }
      if(idsRequiringTag.get(layoutId)>0)  {
        if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
      } else {
        break;
      }
    } while(false);

    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag in the empty map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
