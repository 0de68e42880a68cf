/*
 * Runs the scenic-area detail screen. onCreate binds the layout to the shared ComponentViewModel
 * and observes its event message, so each emitted ComponentBehaviorList reaches showBlock through
 * onBlockChanged. When VSim is supported, the behaviour first passes through a
 * BlockNoNetworkClickHelper whose status callback decides whether to go on; otherwise it runs at
 * once. startBlockJump acts only while the app is in the foreground, and it reports the handled
 * behaviour to analytics afterwards. The activity also supplies page info with the scenic title on
 * resume, refreshes the view model on a new intent, and sends back presses to the home screen when
 * the launch value is "notification".
 */
package com.huawei.hiskytone.ui.scenicarea.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.ScenicAreaDetailActivityBinding;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.ui.BlockNoNetworkClickHelper;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.viewmodel.ComponentViewModel;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.KeyValueItem;
import com.huawei.hms.network.networkkit.api.LayoutUtils;
import com.huawei.hms.network.networkkit.api.PageInfoBuilder;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.LinkedHashMap;
import java.util.Optional;

@StatisticPage("com.huawei.hiskytone.ui.scenicarea.view.ScenicAreaDetailActivity")
@LauncherTarget(receiver = KeyValueItem.class)
public class ScenicAreaDetailActivity extends UiBaseActivity implements HiAnalyticPageInfoGetter {

    private static final String TAG = "ScenicAreaDetailActivity";
    /**
     * Created on the first showBlock call while VSim is supported and reused for later clicks; it
     * stays null when VSim is not supported.
     */
    private BlockNoNetworkClickHelper vsimGuard;

    /**
     * A behaviour that arrives while the app is in the background is dropped, not queued, so
     * nothing is opened from the background. The analytics report runs once handleBehaviour's task
     * result arrives.
     */
    private void startBlockJump(ComponentBehaviorList behavior) {
        boolean isForeground = SysUtils.isAppForeground();
        if (!isForeground) {
            Logger2.warn(TAG, "not isForeground");
            return;
        }
        BlockBehaviourUtils.getInstance()
                .handleBehaviour(this, behavior, BlockBehaviourUtils.From.SCENIC, null,
                        null, null)
                .thenAccept(result -> reportBlockComponent(result));
    }

    /**
     * Any status other than 2 goes on to the jump, so the helper's success codes need no listing
     * here.
     */
    private void onVSimResult(ComponentBehaviorList behavior, int currentStatusCode) {
        // status 2: the user cancelled or an exception occurred
        if (currentStatusCode == 2) {
            Logger2.warn(TAG, "cancel or exception, not jump!");
            return;
        }
        this.startBlockJump(behavior);
    }

    private static void reportBlockComponent(AsyncTasks.TaskResult<BlockBehavior> result) {
        // getResult2 falls back to null, so a missing behaviour is still reported, with a null
        // component. The data version becomes 0 when the type-8 cache holds no valid entry.
        BlockBehavior behavior = CallResults.getResult2(result, null);
        HiAnalyticsReporter.getInstance().setCommonParams(new ComponentActionLog()
                .setComponent(behavior != null ? behavior.getExtra() : null)
                .setPageFromClass(ScenicAreaDetailActivity.class)
                .setDataVersion(Optional.ofNullable(BlockDataCache.getType8Cache().getValid())
                        .map(BlockCacheData::getCacheVer).orElse(0L))
                .setPageType("hiskytone_action_scenic_component"));

    }

    /**
     * onCreate calls this only outside night mode, so the night theme's navigation bar colour is
     * left untouched.
     */
    private static void setNavigationBarColor(Window window) {
        int color2 = ResourceUtils.getColor(R.color.main_background_color);
        window.setNavigationBarColor(color2);
    }

    private void onBlockChanged(ComponentBehaviorList behavior) {
        if (behavior != null) {
            this.showBlock(behavior);
        } else {
            Logger2.error(TAG, "BlockBehavior is null");
        }
    }

    @Override
    protected void onNewIntentHook(@Nullable Intent intent) {
        super.onNewIntentHook(intent);
        // After a new intent, the view model is asked to refresh so the screen can reload for the
        // new launch data. The Optional skips the call if the provider yields null.
        Optional.ofNullable(ViewModelProviderEx.of(this).get(ComponentViewModel.class))
                .ifPresent(ComponentViewModel::onRefresh);
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(final LifeState state) {
        // Only the RESUME state yields page info, and every other state returns null. The scenic
        // name falls back to "" when the title or its text is null.
        if (state == LifeState.RESUME) {
            return new PageInfoBuilder()
                    .withScenicName(Optional.of(ViewModelProviderEx.of(this).get(ComponentViewModel.class))
                            .map(ComponentViewModel::getTitle).map(CharSequenceLiveData::getText)
                            .map(CharSequence::toString).orElse(""))
                    .buildAllParams();
        }
        return null;
    }

    public void showBlock(ComponentBehaviorList behavior) {
        if (VSimContext.getInstance().isVSimSupported()) {
            if (vsimGuard == null) {
                vsimGuard = new BlockNoNetworkClickHelper();
            }
            vsimGuard.handleClick(status -> ScenicAreaDetailActivity.this
                    .onVSimResult(behavior, status), ScenicAreaDetailActivity.this);
        } else {
            this.startBlockJump(behavior);
        }
    }

    @Override
    public void onBackPressed() {
        // The launch receiver's value marks where the screen was opened from. A missing receiver
        // or value becomes "", which takes the normal back path.
        String fromMe = Optional
                .ofNullable(Launcher.of(this).getTargetReceiver(KeyValueItem.class))
                .map(KeyValueItem::getValue).orElse("");
        if ("notification".equals(fromMe)) {
            Launcher.of(this)
                    .target(new HomeTarget())
                    .autoFinish()
                    .launch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ScenicAreaDetailActivityBinding binding =
                DataBindingExUtils.setContentView(this, R.layout.scenic_area_detail_activity_layout);

        // With no binding the method returns before the view model is wired, so no observer is
        // registered and no block events are handled.
        if (binding == null) {
            return;
        }
        if (!SysUtils.isNightMode()) {
            Optional.ofNullable(getWindow()).ifPresent(ScenicAreaDetailActivity::setNavigationBarColor);
        }
        final ComponentViewModel componentViewModel = ViewModelProviderEx.of(this).get(ComponentViewModel.class);
        binding.setViewModel(componentViewModel);
        // Each event message value goes to onBlockChanged, which logs null values and shows
        // non-null ones.
        componentViewModel.getEventMessage().observe(this,
                this::onBlockChanged);
        LayoutUtils.setupAppBar(binding.appBar);
    }
}
