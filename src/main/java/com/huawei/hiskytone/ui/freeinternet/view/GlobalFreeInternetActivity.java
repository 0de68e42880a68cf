/*
 * Displays the global free internet page. onCreate inflates the layout through data binding,
 * attaches a BaseFreeInternetViewModel, and then sizes the free-data picture. The picture height
 * is set from the screen height at creation and again on each configuration change the activity
 * receives, so it follows rotation and resizing. Both paths log and skip the resize when the image
 * view was not found.
 */
package com.huawei.hiskytone.ui.freeinternet.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.FreeInternetBinding;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.ui.freeinternet.viewmodel.BaseFreeInternetViewModel;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

@StatisticPage("com.huawei.hiskytone.ui.GlobalFreeInternetActivity")
@LauncherTarget(path = "GlobalFreeInternetActivity")
public class GlobalFreeInternetActivity extends UiBaseActivity {
    private static final String TAG = "GlobalFreeInternetActivity";
    /**
     * Stays null when the binding fails or the view id is not in the layout; both resize paths
     * check it first.
     */
    private ImageView freeDataImage;

    private void bindFreeDataImage() {
        this.freeDataImage = findViewById(R.id.free_data_pic, ImageView.class);
        if (this.freeDataImage == null) {
            Logger2.info("GlobalFreeInternetActivity", "freeDataImage is null");
        } else {
            updateImageHeight();
        }
    }

    // The picture takes a third of the screen height
    private void updateImageHeight() {
        // Example: a screen height of 2400 pixels gives an 800-pixel picture, and integer division
        // drops any remainder.
        int screenHeight = ScreenUtils.getScreenHeight(true);
        ViewGroup.LayoutParams layoutParams = this.freeDataImage.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = screenHeight / 3;
            this.freeDataImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Runs instead of recreation for the configuration changes the activity handles, so the height
     * is recomputed from the new screen size here.
     */
    @Override // android.app.Activity
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Logger2.info("GlobalFreeInternetActivity", "onConfigurationChanged:Screen size is changed ");
        if (this.freeDataImage == null) {
            Logger2.info("GlobalFreeInternetActivity", "freeDataImage is null");
        } else {
            updateImageHeight();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FreeInternetBinding freeInternetBinding = (FreeInternetBinding) DataBindingExUtils.setContentView(this, R.layout.global_free_internet_layout);
        // The view model and the picture are set up only when the binding was created.
        if (freeInternetBinding != null) {
            freeInternetBinding.setViewModel(ViewModelProviderEx.of(this).get(BaseFreeInternetViewModel.class));
            bindFreeDataImage();
        }
    }
}
