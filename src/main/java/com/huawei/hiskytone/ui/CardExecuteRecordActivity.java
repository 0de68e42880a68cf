/*
 * Shows the execute records of one card, whose id comes from the launching intent's "cardId"
 * extra, in a vertical list. onCreate binds the layout, the error view model and the adapter, then
 * starts the first load. loadRecords fetches the records on a background executor and sets one of
 * the view model's loading, error, empty or data states. The adapter is filled on the UI thread.
 * Net-error and common-error launcher events, and dispatcher event 0 while the page is both in net
 * error and disconnected, start another load; a destroy action unregisters the dispatcher handler.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.Window;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetCardExecuteRecordsRsp;
import com.huawei.android.vsim.interfaces.message.VSimCode;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.ActivityCardExecuteRecordBinding;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.ui.adapter.CardExecuteRecordAdapter;
import com.huawei.hiskytone.viewmodel.BaseErrorViewModel;
import com.huawei.hiskytone.widget.WrapContentLinearLayoutManager;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

public class CardExecuteRecordActivity extends UiBaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setFullScreen(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final ActivityCardExecuteRecordBinding binding =
            (ActivityCardExecuteRecordBinding) DataBindingExUtils.setContentView(this, R.layout.activity_card_execute_record);

        // Without a binding the activity keeps an empty content view, and no observers, list or
        // load are set up.
        if (binding == null) {
            Logger.error("CardExecuteRecordActivity", "binding is null.");
            return;
        }

        final BaseErrorViewModel errorViewModel = ViewModelProviderEx.of(this).get(BaseErrorViewModel.class);
        binding.setErrorViewModel(errorViewModel);

        binding.setEventHandler(new BaseEventHandler(this));
        RecyclerView recordView = ViewUtils.findViewOfType(binding.getRoot(), R.id.record_view, RecyclerView.class);

        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(ContextUtils.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recordView.setLayoutManager(linearLayoutManager);
        recordView.setHasFixedSize(true);

        // The same cardId, which is null if the extra is absent, is captured by every later load,
        // so retries always refetch the same card.
        final String cardId = getIntent().getStringExtra("cardId");
        final CardExecuteRecordAdapter adapter = new CardExecuteRecordAdapter();
        recordView.setAdapter(adapter);

        // Both launcher events rerun the full load with the same view model and adapter, so a
        // retry from an error screen fetches fresh data rather than restoring old rows.
        errorViewModel.getLauncherEvent().getNetError().observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void aVoid)
            {
                Logger.info("CardExecuteRecordActivity", "getNetError");
                loadRecords(cardId, errorViewModel, adapter);
            }
        });

        errorViewModel.getLauncherEvent().getCommonError().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Logger.info("CardExecuteRecordActivity", "getCommonError");
                loadRecords(cardId, errorViewModel, adapter);
            }
        });

        loadRecords(cardId, errorViewModel, adapter);
        registerRefreshListener(cardId, errorViewModel, adapter);
    }

    private void registerRefreshListener(final String cardId, final BaseErrorViewModel errorViewModel, final CardExecuteRecordAdapter adapter) {
        final Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void onEvent2(int eventId, Bundle event) {
                // The check is posted to the UI thread, so the LiveData values are read there
                // rather than on the dispatcher's thread.
                ThreadUtils.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reload happens only when net error and disconnected are both set; a
                        // dispatcher event while data is shown does nothing.
                        if (SafeUnbox.unbox(errorViewModel.getNetError().getValue()) && SafeUnbox.unbox
                                ((Boolean) errorViewModel.getDisconnected().getValue())) {
                            loadRecords(cardId, errorViewModel, adapter);
                        }
                    }
                });
            }
        };
        // Registration is paired with the destroy action below, so the handler, which holds the
        // view model and adapter, is dropped when the activity is destroyed.
        Dispatcher.getInstance().registerEvents(handler, 0);
        addDestroyAction(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregisterEvents(handler, 0);
            }
        });
    }

    private void loadRecords(final String cardId, final BaseErrorViewModel errorViewModel, final CardExecuteRecordAdapter adapter) {
        // Loading is raised before the request starts; each branch below then replaces it with
        // exactly one result state.
        errorViewModel.getLoading().setTrue();
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                GetCardExecuteRecordsRsp rsp = ServerInterface.getInstance().getCardExecuteRecords(cardId);
                // A missing response counts as a common error, not a network error.
                if (rsp == null) {
                    errorViewModel.getCommonError().setTrue();
                    return;
                }
                int code = rsp.getCode();
                // Fatal codes are tested before the zero check, so they show the network error;
                // any other nonzero code, say 5, shows the common error; code 0 with a null or
                // empty list shows the empty state.
                if (VSimCode.isFatalCode(code)) {
                    errorViewModel.showNetworkError();
                } else if (code != 0) {
                    errorViewModel.getCommonError().setTrue();
                } else {
                    final List records = rsp.getCardExeRecords();
                    if (ArrayUtils.isEmpty(records)) {
                        errorViewModel.getEmpty().setTrue();
                    } else {
                        errorViewModel.getData().setTrue();
                        // The data state is set from the worker thread, but the adapter is only
                        // touched on the UI thread, as RecyclerView requires.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The whole list is replaced and fully redrawn, so each reload
                                // shows only the latest response.
                                adapter.setRecords(records);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }
}
