/*
 * Shows the default search page: a component list bound to SearchDefaultModel, plus a loading
 * layout and an error view that a host can fetch through getStatusView. Taps on a component go to
 * BlockBehaviourUtils with SEARCH as the origin and openFirstBlockLink passed as an action. When
 * that handling completes, innerRefresh logs the result against the valid type-3 block cache. The
 * adapter is notified again whenever the fragment becomes visible, and on resume in the Southeast
 * Asia case, with canRefresh recording whether that has already happened since the last pause.
 */
package com.huawei.hiskytone.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.ui.databinding.SearchDefaultLayoutBinding;
import com.huawei.hiskytone.viewmodel.SearchDefaultModel;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.ComponentView;
import com.huawei.hms.network.networkkit.api.BehaviorParam;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontSizeReboundUtils;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.LayoutUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;

public class SearchDefaultFragment extends BaseFragment {
    private static final String TAG = "SearchDefaultFragment";

    /**
     * Returned by getStatusView while the view model reports loading; errorView is returned while
     * it reports a failed load.
     */
    private View eventLayout;
    private View errorView;
    private SearchDefaultModel viewModel;
    private ComponentView<?, ComponentBehaviorList> componentView;
    private String sourcePage;
    private View tipView;
    /**
     * True once refreshAdapter has notified an adapter. onPause clears it so that the next
     * onResume may refresh again.
     */
    private boolean canRefresh;
    /**
     * Read once in each onCreateView from VSimContext. onResume refreshes only when it is true.
     */
    private boolean isSoutheastAsia;

    /**
     * Runs after a click behavior completes. A failed or empty task result leaves behaviorExtra
     * null, and that null is still logged. If the type-3 block cache has no valid entry, nothing
     * is reported at all, because the data version comes from that entry.
     */
    private void innerRefresh(AsyncTasks.TaskResult<BlockBehavior> taskResult) {
        BlockBehavior.BehaviorExtra behaviorExtra = null;
        BlockBehavior blockBehavior = CallResults.getValue(taskResult, null);
        if (blockBehavior != null) {
            behaviorExtra = blockBehavior.getExtra();
        }
        BlockCacheData cacheData = BlockDataCache.getType3Cache().getValid();
        if (cacheData == null) {
            return;
        }
        ComponentActionLog log = new ComponentActionLog()
                .setComponent(behaviorExtra)
                .setDataVersion(cacheData.getCacheVer())
                .setPageFromClass(SearchCountryActivity.class)
                .setFragment("com.huawei.hiskytone.ui.SearchDefaultFragment")
                .setSourcePage(sourcePage)
                .setPageType("hiskytone_action_recommend_component");
        HiAnalyticsReporter.getInstance().setCommonParams(log);
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FontSizeReboundUtils.rebound(tipView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        SearchDefaultLayoutBinding binding = DataBindingExUtils.inflate(this, inflater, R.layout.search_default_layout,
                container, false);
        // Without a binding, null is returned and none of the fields below is set. That leaves
        // getStatusView returning null and refreshAdapter doing nothing.
        if (binding == null) {
            Logger2.warn(TAG, "binding is null");
            return null;
        }

        isSoutheastAsia = VSimContext.getInstance().isSoutheastAsia();
        viewModel = ViewModelProviderEx.of(this).get(SearchDefaultModel.class);
        binding.setViewModel(viewModel);
        eventLayout = ViewUtils2.findViewOfType(binding.getRoot(), R.id.historyrecord_process_ll, LinearLayout.class);
        errorView = ViewUtils2.findViewOfType(binding.getRoot(), R.id.search_default_error_view, LinearLayout.class);
        View descView = ViewUtils2.findViewOfType(binding.getRoot(), R.id.tv_slave_desc, View.class);
        tipView = ViewUtils2.findViewOfType(binding.getRoot(), R.id.try_it_now, View.class);
        LayoutUtils.adjustView(descView);
        componentView = ViewUtils2.findViewOfType(binding.getRoot(), R.id.search_component_view, ComponentView.class);
        // Tags the component view with this fragment's name and page type 3, and starts it
        // scrolled to the top.
        componentView.setCurrentFragment(getClass().getCanonicalName());
        componentView.setPageType(3);
        componentView.scrollToPosition(0);
        BaseActivity baseActivity = BundleParser.cast(getActivity(), BaseActivity.class);
        // baseActivity is captured once here, so every click uses the activity that was present
        // when the view was created. The completion result of each click feeds innerRefresh for
        // analytics.
        componentView.setOnClickAction(blockBehavior -> BlockBehaviourUtils.getInstance()
                .handleBehavior(baseActivity, SearchDefaultFragment.class.getCanonicalName(), sourcePage, blockBehavior,
                        BlockBehaviourUtils.From.SEARCH, () -> openFirstBlockLink(blockBehavior, baseActivity), null, null)
                .thenAccept(this::innerRefresh));
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        canRefresh = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on resume only in the Southeast Asia case, and only if no refresh has happened
        // since the last pause. A refresh from setUserVisibleHint in between sets canRefresh and
        // so suppresses this one.
        if (!canRefresh && isSoutheastAsia) {
            refreshAdapter();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.info(TAG, "setUserVisibleHint isVisibleToUser:" + isVisibleToUser);
        // This can run before onCreateView; componentView is then still null and refreshAdapter
        // does nothing.
        if (isVisibleToUser) {
            refreshAdapter();
        }
    }

    public View getStatusView() {
        if (viewModel == null) {
            return null;
        }
        // Loading takes priority: when both flags are true, the loading layout is returned rather
        // than the error view.
        if (viewModel.getShowLoading().isTrue()) {
            return eventLayout;
        } else if (viewModel.getShowDataFailed().isTrue()) {
            return errorView;
        }
        return null;
    }

    private void refreshAdapter() {
        if (componentView != null) {
            // Only a DelegateAdapter is refreshed. When the cast yields null, canRefresh stays
            // false and the next resume tries again.
            com.alibaba.android.vlayout.DelegateAdapter adapter =
                    BundleParser.cast(componentView.getAdapter(), com.alibaba.android.vlayout.DelegateAdapter.class);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                canRefresh = true;
            }
        }
    }

    /**
     * Opens the country page for the first behavior that has a non-empty param, using the mcc
     * parsed from that param. The mcc is null when the parsed param has no params section, and
     * later entries are not examined. For example, with an empty param followed by a non-empty
     * one, the second entry is used. If no entry qualifies, a network error dialog is shown
     * instead.
     */
    private static void openFirstBlockLink(ComponentBehaviorList componentBehaviorList, BaseActivity baseActivity) {
        List<BlockBehavior> list = componentBehaviorList.getBehaviorList();
        for (int i = 0; i < list.size(); i++) {
            BlockBehavior blockBehavior = CollectionUtils.getListItemOrDefault(list, i, new BlockBehavior());
            if (blockBehavior != null) {
                String param = blockBehavior.getParam();
                if (!StringUtils3.isEmpty(param)) {
                    BehaviorParam.Params params = BehaviorParam.parse(param).getParams();
                    String mcc = params == null ? null : params.getMcc();
                    BlockBehaviourUtils.getInstance().jumpToCountry(baseActivity, mcc,
                            SearchDefaultFragment.class.getCanonicalName());
                    return;
                }
            }
        }
        BlockBehaviourUtils.getInstance().showNetworkErrorDialog(baseActivity, SearchDefaultFragment.class.getCanonicalName());
    }
}
