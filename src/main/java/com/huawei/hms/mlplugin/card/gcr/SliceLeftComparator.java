/*
 * Orders slices by the left edge of their border, ascending.
 */
package com.huawei.hms.mlplugin.card.gcr;

import java.util.Comparator;

class SliceLeftComparator implements Comparator {
  SliceLeftComparator(TextSliceManager manager) {
  }

  @Override
  public int compare(Object o1, Object o2) {
    TextSlice slice1 = (TextSlice)o1;
    TextSlice slice2 = (TextSlice)o2;
    return slice1.border.left - slice2.border.left;
  }
}
