/*
 * Hosts a data-bound screen backed by EnterprisePayViewModel and resets the view model's boolean
 * group when errors are reported. onCreate registers for dispatcher event 0, inflates the layout,
 * gets the view model and subscribes to its launcher's net and common error events. onEvent2
 * handles event 0 while the activity is registered, and onDestroy unregisters it.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.Window;

import androidx.lifecycle.Observer;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.ActivityEnterpriseServerBinding;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.viewmodel.EnterprisePayViewModel;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;

public class EnterpriseServerActivity extends UiBaseActivity implements Dispatcher.Handler {
    private static final String TAG = "EnterpriseServerActivity";
    private EnterprisePayViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Logger.debug(TAG, "onCreate");
        // Registration happens before the binding check, so event 0 can arrive even when the early
        // return leaves viewModel null.
        Dispatcher.getInstance().registerEvents(this, 0);
        ActivityEnterpriseServerBinding binding = DataBindingExUtils.setContentView(this,
                R.layout.activity_enterprise_server);
        // On a null binding, no view model or observers are set up.
        if (binding == null) {
            return;
        }
        viewModel = ViewModelProviderEx.of(this).get(EnterprisePayViewModel.class);
        // Both error observers do the same thing, calling initBooleanGroup, and are bound to this
        // activity's lifecycle.
        viewModel.getLauncherEvent().getNetErrorEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                handleNetError(aVoid);
            }

            public void handleNetError(Void aVoid) {
                Logger.info(TAG, (Object) "getNetError");
                viewModel.initBooleanGroup();
            }
        });
        viewModel.getLauncherEvent().getCommonErrorEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                handleCommonError(aVoid);
            }

            public void handleCommonError(Void aVoid) {
                Logger.info(TAG, (Object) "getCommonError");
                viewModel.initBooleanGroup();
            }
        });

        binding.setViewModel(viewModel);
        binding.setEventHandler(new BaseEventHandler(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses id 0 to match the registerEvents call in onCreate.
        Dispatcher.getInstance().unregisterEvents(this, 0);
    }

    @Override
    public void onEvent2(int eventID, Bundle bundle) {
        switch (eventID) {
            case 0:
                // Resets only when netError and disconnected both unbox to true. For example,
                // netError true with disconnected false leaves the state untouched.
                if (viewModel != null && SafeUnbox.unbox(viewModel.getNetError().getValue())
                        && SafeUnbox.unbox((Boolean) viewModel.getDisconnected().getValue())) {
                    viewModel.initBooleanGroup();
                }
                break;
            default:
                break;
        }
    }
}
