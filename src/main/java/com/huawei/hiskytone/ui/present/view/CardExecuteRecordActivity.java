/*
 * Shows the redemption records of one card in a vertical list. onCreate binds the layout and an
 * EnterprisePayViewModel, reads the card ID from the intent, attaches an adapter and starts the
 * first load. loadRecords fetches the records on a background executor, sets one view model state
 * flag and hands any records to the adapter on the UI thread. Each error event from the view model
 * starts another load. An EventDispatcher listener for event 0 also reloads while the net error
 * and retry flags are both set, and it is unregistered when the activity is destroyed.
 */
package com.huawei.hiskytone.ui.present.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.CardExecuteRecordBinding;
import com.huawei.hiskytone.facade.message.CardExeRecordRsp;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.ui.present.adapter.CardExecuteRecordAdapter;
import com.huawei.hiskytone.viewmodel.EnterprisePayViewModel;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.CardIdBean;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.widget.layout.LinearLayoutManagerEx;

import java.util.List;

/**
 * 卡包兑换记录页代码
 */
@StatisticPage("com.huawei.hiskytone.ui.CardExecuteRecordActivity")
@LauncherTarget(receiver = CardIdBean.class)
public class CardExecuteRecordActivity extends UiBaseActivity {
    private static final String TAG = "CardExecuteRecordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CardExecuteRecordBinding binding =
            DataBindingExUtils.setContentView(this, R.layout.activity_card_execute_record);
        // With no binding the view model is never bound and no load starts, so the page stays
        // blank.
        if (binding == null) {
            Logger.w(TAG, "binding is null.");
            return;
        }

        // 绑定ViewModel
        final EnterprisePayViewModel viewModel = ViewModelProviderEx.of(this).get(EnterprisePayViewModel.class);
        binding.setViewModel(viewModel);

        RecyclerView recordView = ViewUtils2.findViewOfType(binding.getRoot(), R.id.record_view, RecyclerView.class);
        LinearLayoutManager manager = new LinearLayoutManagerEx(ApplicationContextHolder.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recordView.setLayoutManager(manager);
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        recordView.setHasFixedSize(true);
        Intent intent = getIntent();
        // A missing intent returns after the list is laid out but before any adapter is attached
        // or any load starts.
        if (intent == null) {
            return;
        }

        // 获取权益卡ID
        final String cardId = intent.getStringExtra("cardId");
        final CardExecuteRecordAdapter adapter = new CardExecuteRecordAdapter();
        recordView.setAdapter(adapter);

        // 绑定ErrorEvent
        viewModel.getErrorEvents().getNetErrorEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Logger.i(TAG, "getNetError");
                loadRecords(cardId, viewModel, adapter);
            }
        });

        // Same reload as the net error event, so both error states retry with the same card and
        // adapter.
        viewModel.getErrorEvents().getCommonErrorEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Logger.i(TAG, "getCommonError");
                loadRecords(cardId, viewModel, adapter);
            }
        });

        // 加载兑换记录
        loadRecords(cardId, viewModel, adapter);

        // 监听事件，网络错误时重新加载
        observeReloadEvents(cardId, viewModel, adapter);
    }

    /**
     * Sets loading, then runs the request on GlobalExecutor so the blocking f0 call stays off the
     * main thread. Exactly one state flag is set per run: common error on a null response or
     * non-zero code, net error when ErrorCodeUtils.isNetworkError accepts the code, empty on an empty list, data
     * otherwise.
     */
    private void loadRecords(final String cardId, final EnterprisePayViewModel viewModel,
        final CardExecuteRecordAdapter adapter) {
        // Loading is set on the calling thread before the request is queued, so the spinner shows
        // while the executor waits.
        viewModel.getLoading().setTrue();

        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Blocks the executor thread until the response returns; none of the view model
                // checks below run until then.
                final CardExeRecordRsp activityInfo = SkytoneRequestService.get().f0(cardId);
                if (activityInfo == null) {
                    viewModel.getCommonError().setTrue();
                    return;

                }

                int retCode = activityInfo.getCode();
                // The ErrorCodeUtils.isNetworkError check comes before the generic non-zero branch, so the codes it
                // accepts show the net error state, not the common one.
                if (ErrorCodeUtils.isNetworkError(retCode)) {
                    viewModel.showNetError();
                    return;
                } else if (retCode != 0) {
                    viewModel.getCommonError().setTrue();
                    return;

                }

                // A raw List is kept as is and passed unchanged to the adapter.
                final List list = activityInfo.getCardExeRecords();
                if (CollectionUtils.isCollectionEmpty(list)) {
                    viewModel.getEmpty().setTrue();
                    return;

                }

                // The data flag is set from the background thread before the adapter gets the list
                // on the UI thread, so the list may briefly show old or no rows.
                viewModel.getData().setTrue();

                // RecyclerView adapters must be changed on the main thread, so setRecords and
                // notifyDataSetChanged are posted there together.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setRecords(list);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void observeReloadEvents(final String cardId, final EnterprisePayViewModel viewModel,
        final CardExecuteRecordAdapter adapter) {
        EventDispatcher.EventListener listener = new EventDispatcher.EventListener() {
            @Override
            public void onEvent(int event, Bundle var) {
                // The event may arrive on any thread; posting to main lets the LiveData values be
                // read and loadRecords start from there. The event id and bundle are ignored.
                ThreadUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads only when both values unbox to true, for example net error true
                        // with retry true; net error true with retry false does nothing.
                        if (BoxingUtils.unboxBoolean(viewModel.getNetError().getValue()) &&
                            BoxingUtils.unboxBoolean(viewModel.getRetryEnabled().getValue())) {
                            loadRecords(cardId, viewModel, adapter);
                            return;
                        }

                    }
                });
            }
        };

        // Registered for event 0 only; the matching unregister in the destroy listener keeps this
        // listener from outliving the activity and reloading for a closed page.
        EventDispatcher.getInstance().registerHandlers(listener, 0);
        addDestroyListener(new Action2() {
            @Override
            public void call() {
                EventDispatcher.getInstance().unregisterHandlers(listener, 0);
            }
        });
    }
}
