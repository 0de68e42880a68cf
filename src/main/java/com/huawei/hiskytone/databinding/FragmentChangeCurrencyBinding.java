/*
 * Declares the change-currency screen's views that callers reach directly: a change button, two
 * recycler lists, a search view and an included empty-search layout. It also holds a bindable
 * ExchangeRateViewModel and leaves setViewModel to the implementing class.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.ExchangeRateViewModel;
import com.huawei.hiskytone.widget.SafeRecyclerView;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiSearchView;

public abstract class FragmentChangeCurrencyBinding extends ViewDataBinding {

  @NonNull
  public final EmuiButton changeButton;
  @NonNull
  public final SearchCurrencyEmptyLayoutBinding searchEmptyLayout;
  @NonNull
  public final SafeRecyclerView searchResultRecycler;
  @NonNull
  public final SafeRecyclerView currencyRecycler;
  @NonNull
  public final EmuiSearchView searchView;
  /**
   * Read by the implementing class on each binding pass and on each button click.
   */
  @Bindable
  protected ExchangeRateViewModel exchangeRateViewModel;

  protected FragmentChangeCurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmuiButton changeButton, SearchCurrencyEmptyLayoutBinding searchEmptyLayout,
      SafeRecyclerView searchResultRecycler, SafeRecyclerView currencyRecycler,
      EmuiSearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeButton = changeButton;
    this.searchEmptyLayout = searchEmptyLayout;
    // Linking the included binding makes it follow this binding's rebinds and lifecycle owner.
    setContainedBinding(this.searchEmptyLayout);
    this.searchResultRecycler = searchResultRecycler;
    this.currencyRecycler = currencyRecycler;
    this.searchView = searchView;
  }

  public abstract void setViewModel(@Nullable ExchangeRateViewModel viewModel);

}
