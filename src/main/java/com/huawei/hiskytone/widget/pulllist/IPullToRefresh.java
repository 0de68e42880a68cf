/*
 * Empty interface with a type parameter bounded by View; it declares no members.
 */
package com.huawei.hiskytone.widget.pulllist;

import android.view.View;

public interface IPullToRefresh<T extends View> {
}
