/*
 * Shows a currency picker inside the activity's bottom sheet, with a full titled list and a
 * search-result list. Both lists are fed from the ExchangeRateViewModel that this fragment shares
 * with its hosting activity. Typing in the search view pushes the keyword into the view model, and
 * the search results it returns decide which list the bottom sheet treats as scrollable. A tap in
 * either list writes the chosen currency to the local or the base currency LiveData, depending on
 * the current status value. setBottomSheet must be called before search results arrive, because
 * their observer uses the sheet.
 */
package com.huawei.hiskytone.ui.exchangerate.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.ExchangeChangeCurrencyFragmentBinding;
import com.huawei.hiskytone.ui.exchangerate.adapter.CurrencyAdapter;
import com.huawei.hiskytone.ui.exchangerate.adapter.CurrencyTitleAdapter;
import com.huawei.hiskytone.ui.exchangerate.viewmodel.ExchangeRateViewModel;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.CurrencyInfo;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiBottomSheet;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.emui.EmuiSearchView;

import java.util.List;

/**
 * Bottom sheet page for choosing and searching a currency.
 */
public class ChangeCurrencyFragment extends BaseFragment {
    private static final String TAG = "ChangeCurrencyFragment";
    /**
     * Both adapters live as long as the fragment instance and are attached to the freshly found
     * RecyclerViews each time setupViews runs.
     */
    private final CurrencyAdapter searchResultAdapter = new CurrencyAdapter();
    private final CurrencyTitleAdapter allCurrencyAdapter = new CurrencyTitleAdapter();
    private ExchangeRateViewModel viewModel;
    private EmuiBottomSheet bottomSheet;

    /**
     * Set up a view here.
     *
     * @param view View.
     */
    private void setupViews(@NonNull View view) {
        EmuiRecyclerView allCurrencyRecyclerView = ViewUtils2.findViewOfType(view,
            R.id.srv_all_currency, EmuiRecyclerView.class);
        allCurrencyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        allCurrencyRecyclerView.setAdapter(allCurrencyAdapter);
        allCurrencyRecyclerView.enableOverScroll(false);

        EmuiRecyclerView searchResultRecyclerView = ViewUtils2.findViewOfType(view,
            R.id.srv_result_currency, EmuiRecyclerView.class);
        searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchResultRecyclerView.setAdapter(searchResultAdapter);
        searchResultRecyclerView.enableOverScroll(false);

        // One callback serves both lists. A null status is treated as 1, so the pick goes to the
        // local currency; any other status, for example 2, sends it to the base currency.
        ResultCallback10<CurrencyInfo> resultCallback10 = currencyInfo -> {
            int status = BoxingUtils.unboxIntOrDefault(viewModel.getStatus().getValue(), 1);
            if (status == 1) {
                viewModel.getLocalCurrency().setValue(currencyInfo);
            } else {
                viewModel.getBaseCurrency().setValue(currencyInfo);
            }
        };

        allCurrencyAdapter.setListener(resultCallback10);
        searchResultAdapter.setListener(resultCallback10);

        EmuiSearchView sv = ViewUtils2.findViewOfType(view, R.id.sv_search_currency, EmuiSearchView.class);
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                viewModel.setSearchKeyword(newText);
                return false;
            }
        });

        // A null keyword is the reset signal the activity sends when it expands the sheet: the
        // full list goes back to its top and the search box is cleared without submitting.
        viewModel.getSearchKeyword().observe(getViewLifecycleOwner(), query -> {
            if (query == null) {
                allCurrencyRecyclerView.scrollToPosition(0);
                sv.setQuery("", false);
            }
        });

        // A non-empty result list is shown and becomes the sheet's scrollable view so dragging
        // follows it; an empty or null result switches scrolling back to the full list.
        viewModel.getSearchResults().observe(getViewLifecycleOwner(), items -> {
            if (!CollectionUtils.isEmpty(items)) {
                searchResultAdapter.setItems(items);
                bottomSheet.setScrollableView(searchResultRecyclerView);
            } else {
                bottomSheet.setScrollableView(allCurrencyRecyclerView);
            }
        });

        // Empty or null rate titles are ignored, and the full list keeps what it already shows.
        viewModel.getRates().observe(getViewLifecycleOwner(), titles -> {
            if (!CollectionUtils.isEmpty(titles)) {
                allCurrencyAdapter.setTitles(titles);
            }
        });
    }

    /**
     * Set the sliding panel.
     *
     * @param bottomSheet sliding panel.
     */
    public void setBottomSheet(EmuiBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ExchangeChangeCurrencyFragmentBinding binding = DataBindingExUtils.inflate(this, inflater,
            R.layout.exchange_change_currency_fragment_layout, container, false);
        if (binding == null) {
            Logger2.error(TAG, "binding is null");
            // Returning null means there is no view, so onViewCreated and setupViews are not run.
            return null;
        }
        // Requested from the hosting activity's scope, so this fragment works on the view model
        // that ExchangeRateActivity built from its launch values.
        viewModel = ViewModelProviderEx.of(getActivity()).get(ExchangeRateViewModel.class);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after onCreateView returned a view, so viewModel is already assigned when
        // setupViews registers its observers.
        setupViews(view);
    }
}
