/*
 * Handles the view events of the search default fragment, passing each one to a
 * SearchDefaultPresent built from the model, fragment and activity. The constructor creates that
 * presenter and then registers a dispatcher handler for event 0. The handler refreshes data only
 * while the model shows a network error and its error LiveData is true. The handler is
 * unregistered when the fragment is destroyed. Other entry points react to screen size changes,
 * manual refresh clicks and block data reloads, and component taps go through the shared block
 * behaviour utility with an analytics report on completion.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.View;

import com.huawei.android.vsim.cache.BlockDataCache;
import com.huawei.android.vsim.interfaces.message.BlockBehavior;
import com.huawei.android.vsim.interfaces.message.ComponentBehaviors;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.ComponentReportBean;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.viewmodel.SearchDefaultModel;
import com.huawei.hiskytone.viewmodel.SearchDefaultPresent;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;

/**
 * view事件处理代理类
 */
public class SearchDefaultFragmentEventHandler<T extends BaseFragment>
        extends BaseEventHandler {

    /**
     * Activity used both as the event handler base and as the target for component jumps and error
     * dialogs.
     */
    private BaseActivity activity;

    private SearchDefaultModel model;

    private SearchDefaultPresent presenter;

    /**
     * The presenter must exist before registerRefreshHandler runs, because the registered handler
     * calls presenter.refreshData.
     */
    SearchDefaultFragmentEventHandler(BaseActivity activity, T ctx,
                                      SearchDefaultModel model) {
        super(activity);
        this.activity = activity;
        this.model = model;
        presenter = new SearchDefaultPresent(model, ctx, activity);
        registerRefreshHandler(ctx);
    }

    /**
     * 注册事件
     */
    private void registerRefreshHandler(T ctx) {
        final Dispatcher.Handler refreshHandler = new Dispatcher.Handler() {
            @Override
            public void onEvent2(int event, Bundle bundle) {
                // The model checks and the refresh are posted to the UI thread rather than run on
                // the thread that delivers the event.
                ThreadUtils.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (model != null) {
                            // Both conditions are required: the network-error flag and the error
                            // LiveData value, which SafeUnbox turns into a primitive boolean.
                            if (model.getShowNetWorkError()
                                    && SafeUnbox.unbox(model.getErrorLiveData().getValue())) {
                                presenter.refreshData();
                            }
                        }
                    }
                });
            }
        };

        Dispatcher.getInstance().registerEvents(refreshHandler, 0);

        // Tying unregistration to the fragment's destroy action keeps the dispatcher from calling
        // this handler, and holding the model and presenter, after the fragment is gone.
        ctx.addOnDestroyAction(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregisterEvents(refreshHandler, 0);
            }
        });
    }

    public void onScreenSizeChanged() {
        presenter.checkAndLoad();
        Logger.info("SearchDefaultFragmentEventHandler", "notifyScreenSizeChange");
    }

    public void onRefreshClick(View view) {
        // A manual refresh runs only while the error LiveData is true, so the user can recover from
        // the error page.
        if (model != null && SafeUnbox.unbox(model.getErrorLiveData().getValue())) {
            presenter.refreshData();
        }
    }

    /**
     * Returns true only when a network is connected, that network is not Wi-Fi, and
     * MasterNetworkProcessor reports the master network. Each failed check returns false at once
     * in that order.
     */
    public boolean isMasterNetworkAvailable() {
        if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
            return false;
        }

        if (NetworkUtils.isWifiConnected(ContextUtils.getApplicationContext())) {
            return false;
        }

        if (!MasterNetworkProcessor.INST.isMasterNetWork()) {
            return false;
        }

        return true;
    }

    /**
     * Public listener for component taps; each ComponentBehaviors value goes to activateAndJump
     * with the SEARCH origin, and the given callback shows the network error dialog.
     */
    public final Action1<ComponentBehaviors> componentListener = new Action1<ComponentBehaviors>() {
        @Override
        public void perform(ComponentBehaviors obj) {
            handleBehaviors(obj);
        }

        public void handleBehaviors(ComponentBehaviors cpBhv) {
            BlockBehaviourUtils.getInstance().activateAndJump(SearchDefaultFragmentEventHandler.this.activity, cpBhv,
                    BlockBehaviourUtils.From.SEARCH, new Action0() {
                @Override
                public void call() {
                    BlockBehaviourUtils.getInstance().showNetWorkErrorDialog(SearchDefaultFragmentEventHandler.this.activity);
                }
            }, null, null).thenAccept(new Consumer<Promise.Result<BlockBehavior>>() {
                @Override
                public void accept(Promise.Result<BlockBehavior> blockBehaviorResult) {
                    // A missing or failed result becomes null, so the report is still sent, with a
                    // null component report.
                    BlockBehavior result = PromiseUtils.getResultOrDefault(blockBehaviorResult, null);
                    HiAnalyticsReport.getInstance().onEvent(new ComponentReportBean()
                            .setComponentReport(result != null ? result.getComponentReport() : null)
                            .setDataVersion(presenter.getCacheTime())
                            .withActivityName(SearchCountryActivity.class.getName())
                            .setFragment(SearchDefaultFragment.class.getName())
                            .withPageName("hiskytone_action_recommend_component"));
                }
            });
        }
    };

    public void refreshBlockData(int updateMode) {
        Logger.info("SearchDefaultFragmentEventHandler", "refreshBlockData");
        // Only update mode 10002 is written into the type-3 block cache before reloading; any
        // other mode goes straight to the reload.
        if (updateMode == 10002) {
            Logger.info("SearchDefaultFragmentEventHandler", "refreshBlockData,"
                    + "from order force update block data! delete conformity block data ");
            BlockDataCache.getType3Cache().setUpdateMode(updateMode);
        }
        presenter.reloadOnSizeChanged();
    }
}
