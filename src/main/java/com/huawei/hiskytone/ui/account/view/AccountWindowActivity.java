/*
 * Hosts the account window. On creation it announces the launch with a local broadcast, inflates
 * its layout through data binding, and attaches a MainViewModel obtained with a flag saying
 * whether the launch came from the entrance target. That flag comes from the launcher's
 * AccountWindowTarget receiver and is false when there is none. Finishing suppresses the
 * transition animation.
 */
package com.huawei.hiskytone.ui.account.view;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.ui.databinding.AccountWindowActivityBinding;
import com.huawei.hms.network.networkkit.api.MainViewModel;
import com.huawei.hms.network.networkkit.api.AccountWindowTarget;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Optional;

@StatisticPage("com.huawei.hiskytone.ui.account.view.AccountWindowActivity")
@LauncherTarget(path = "AccountWindowActivity", receiver = AccountWindowTarget.class)
public class AccountWindowActivity extends UiBaseActivity {

    /**
     * 界面被拉起时发送的广播
     */
    public static final String ACTION_JUMP_TO_HMS_ACCOUNT = "com.huawei.hiskytone.SKYTONE_JUMP_TO_HMS_ACCOUNT";

    private static final String TAG = "AccountWindowActivity";

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animation resources makes the window close without an exit
        // animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The broadcast goes out before the layout is set, so it is sent even when binding fails
        // below.
        BroadcastUtils2.sendLocalBroadcast(new Intent(ACTION_JUMP_TO_HMS_ACCOUNT));

        final AccountWindowActivityBinding binding = (AccountWindowActivityBinding) DataBindingExUtils
            .setContentView(this, R.layout.account_window_activity_layout);

        // With a null binding no view model is attached, so none of its account logic starts; the
        // failure is only logged.
        if (binding == null) {
            Logger2.error(TAG, "binding is null");
        } else {
            // The entrance flag is given to the provider before the MainViewModel type is
            // requested.
            binding.setViewModel(ViewModelProviderEx.of(this).with(isFromEntranceTarget()).get(MainViewModel.class));
        }

    }

    /**
     * 判断是不是来自Entrance页面拉起
     *
     * @return true:来自Entrance页面，false：不来自Entrance页面
     */
    private boolean isFromEntranceTarget() {
        // Without an AccountWindowTarget receiver on the launch, the flag falls back to false and
        // the fallback is logged.
        return Optional.ofNullable(Launcher.of(this).getTargetReceiver(AccountWindowTarget.class))
        .map(AccountWindowTarget::isFromEntrance)
        .orElseGet(() -> {
            Logger2.debug(TAG, "getTargetIntent: EntranceLaunchTarget null, and get from activity Intent");
            return false;
        });
    }
}
