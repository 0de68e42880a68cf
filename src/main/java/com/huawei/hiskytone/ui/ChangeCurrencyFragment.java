/*
 * Shows the currency picker as two lists, one of all currencies and one of search results, and
 * feeds each tap back into the exchange-rate view model. onCreateView binds the layout and gets
 * the view model; onViewCreated then wires the lists, the search box and the LiveData observers.
 * Text typed in the search box goes to the view model, and the view model's search keyword, search
 * results and full currency list flow back into the two adapters. The observers also choose which
 * list the sliding panel treats as its scrollable view. setSlidingUpPanel must be called before
 * any search results arrive, because that observer uses the panel without a null check.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.FragmentChangeCurrencyBinding;
import com.huawei.hiskytone.ui.adapter.CurrencyAdapter;
import com.huawei.hiskytone.viewmodel.ExchangeRateViewModel;
import com.huawei.hiskytone.widget.SafeRecyclerView;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.model.exchangerate.Currency;
import com.huawei.skytone.widget.emui.EmuiSearchView;
import com.huawei.skytone.widget.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

/**
 * 更换货币单位页面。
 *
 */
public class ChangeCurrencyFragment extends BaseFragment {

    /**
     * Both adapters are created once with the fragment. The observers fill them, and they outlive
     * view recreation.
     */
    private final CurrencyAdapter allCurrencyAdapter = new CurrencyAdapter();
    private final CurrencyAdapter resultCurrencyAdapter = new CurrencyAdapter();

    /**
     * This is the view model requested against the hosting activity rather than this fragment. It
     * is assigned in onCreateView and is used by every listener and observer set up in initViews.
     */
    private ExchangeRateViewModel viewModel;
    /**
     * The sliding panel is injected from outside through setSlidingUpPanel. It is null until then.
     */
    private SlidingUpPanelLayout slidingUpPanel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When binding fails, null is returned as the view. The fragment framework then skips
        // onViewCreated, so initViews never runs.
        FragmentChangeCurrencyBinding binding = DataBindingExUtils.inflate(this, inflater, R.layout.fragment_change_currency, container, false);
        if (binding == null) {
            Logger.error("ChangeCurrencyFragment", "binding is null");
            return null;
        }

        viewModel = ViewModelProviderEx.of(getActivity()).get(ExchangeRateViewModel.class);
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public void setSlidingUpPanel(SlidingUpPanelLayout slidingUpPanel) {
        this.slidingUpPanel = slidingUpPanel;
    }

    /**
     * Attaches each adapter to its own recycler and shares one click handler between both lists.
     * It then registers the observers with this fragment as lifecycle owner, so their callbacks
     * stop when the fragment's lifecycle ends.
     */
    private void initViews(@NonNull View view) {
        final SafeRecyclerView allCurrencyRecycler = ViewUtils.findViewOfType(view, R.id.srv_all_currency, SafeRecyclerView.class);
        allCurrencyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        allCurrencyRecycler.setAdapter(allCurrencyAdapter);

        final SafeRecyclerView resultRecycler = ViewUtils.findViewOfType(view, R.id.srv_result_currency, SafeRecyclerView.class);
        resultRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        resultRecycler.setAdapter(resultCurrencyAdapter);

        Action1<Currency> onCurrencyClick = new Action1<Currency>() {
            @Override
            public void perform(Currency t) {
                // The state code chooses which currency a tap sets, and a null state code counts
                // as 1. For example, if the code is null or 1, tapping sets the local currency; if
                // it is 2, tapping sets the base currency.
                if (SafeUnbox.unbox(viewModel.getStateCode().getValue(), 1) == 1) {
                    viewModel.getLocalCurrency().setValue(t);
                } else {
                    viewModel.getBaseCurrency().setValue(t);
                }
            }
        };
        allCurrencyAdapter.setOnItemClickListener(onCurrencyClick);
        resultCurrencyAdapter.setOnItemClickListener(onCurrencyClick);

        final EmuiSearchView searchView = ViewUtils.findViewOfType(view, R.id.sv_search_currency, EmuiSearchView.class);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the search view's default behaviour.
                // Searching happens only through text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke updates the keyword in the view model. Filtering is left to the
                // view model, which publishes the result through getSearchResults.
                viewModel.setSearchKeyword(newText);
                return false;
            }
        });

        viewModel.getSearchKeyword().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                // A null keyword means the search was reset. The full list scrolls back to its
                // top, and the box is cleared with submit set to false, so no new query is fired.
                if (str == null) {
                    allCurrencyRecycler.scrollToPosition(0);
                    searchView.setQuery("", false);
                }
            }
        });

        viewModel.getSearchResults().observe(this, new Observer<List<Currency>>() {
            @Override
            public void onChanged(List<Currency> results) {
                onResultsChanged(results);
            }

            private void onResultsChanged(List<Currency> results) {
                // With no results the panel scrolls the full list, but the result adapter keeps
                // its previous items. Otherwise the new results are loaded into the result adapter
                // and that list becomes the panel's scrollable view.
                if (ArrayUtils.isEmpty4(results)) {
                    slidingUpPanel.setScrollableView(allCurrencyRecycler);
                } else {
                    resultCurrencyAdapter.setCurrencies(results);
                    slidingUpPanel.setScrollableView(resultRecycler);
                }
            }
        });

        viewModel.getAllCurrencies().observe(this, new Observer<List<Currency>>() {
            @Override
            public void onChanged(List<Currency> currencies) {
                onAllCurrenciesChanged(currencies);
            }

            private void onAllCurrenciesChanged(List<Currency> currencies) {
                // An empty or null update is ignored, so the adapter keeps the last non-empty list
                // it received.
                if (!ArrayUtils.isEmpty4(currencies)) {
                    allCurrencyAdapter.setCurrencies(currencies);
                }
            }
        });
    }
}
