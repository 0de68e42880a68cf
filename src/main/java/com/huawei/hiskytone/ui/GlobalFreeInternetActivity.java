/*
 * Shows the free-internet opt-in screen. It binds a new GlobalFreeInternetViewModel and a
 * GlobalInternetEventHandler to the layout, then styles the join checkbox and sizes the image. The
 * checkbox text is built as clickable HTML with link movement so its links respond to taps. Its
 * alignment is set after layout, once the line count is known. The image height is a third of the
 * screen height and is recomputed on each configuration change.
 */
package com.huawei.hiskytone.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.GlobalFreeInternetLayoutBinding;
import com.huawei.hiskytone.utils.SpanUtils;
import com.huawei.hiskytone.viewmodel.GlobalFreeInternetViewModel;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;

public class GlobalFreeInternetActivity extends UiBaseActivity {
    private ImageView freeDataImage;
    private CheckBox joinCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GlobalFreeInternetLayoutBinding binding =
                DataBindingUtil.setContentView(this, R.layout.global_free_internet_layout);
        // The title is set before the binding check, so it is applied even when the binding is
        // null and the rest of setup is skipped.
        setTitleText(ResUtils.getString5(R.string.intelligent_online_assistant));
        if (binding == null) {
            return;
        }

        GlobalFreeInternetViewModel model = new GlobalFreeInternetViewModel();
        GlobalInternetEventHandler eventHandler = new GlobalInternetEventHandler(this, model);

        binding.setViewModel(model);
        binding.setEventHandler(eventHandler);
        initViews();
    }

    private void initViews() {
        freeDataImage = findView(R.id.free_data_pic, ImageView.class);
        joinCheckBox = findView(R.id.free_data_join, CheckBox.class);
        CharSequence text = SpanUtils.buildClickableHtml(
                ResUtils.getString5(R.string.intelligent_online_assistant_switch), null, R.color.emui_color_2,
                false, R.string.h_textFontFamilyRegular);
        if (null != joinCheckBox) {
            joinCheckBox.setText(text);
            joinCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
            // Posted so it runs after the checkbox has been laid out; before layout, getLineCount
            // does not reflect the wrapped text.
            joinCheckBox.post(createLayoutAdjuster());
        }

        // The checkbox and the image are checked separately, so a missing checkbox does not stop
        // the image from being sized.
        if (freeDataImage == null) {
            Logger.info("GlobalFreeInternetActivity", (Object) "freeDataImage is null");
            return;
        }

        adjustImageHeight();
    }

    private void adjustImageHeight() {
        // For example, a 2400px screen gives an 800px image; integer division drops any remainder.
        int imageHeight = ScreenUtils.getScreenHeight(true) / 3;
        ViewGroup.LayoutParams layoutParams = freeDataImage.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = imageHeight;
            freeDataImage.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Keeps the image at a third of the new screen height after a size change, because
        // onCreate is not run again when the activity handles the change itself.
        super.onConfigurationChanged(newConfig);
        Logger.info("GlobalFreeInternetActivity", (Object) "onConfigurationChanged:Screen size is changed ");
        if (freeDataImage == null) {
            Logger.info("GlobalFreeInternetActivity", (Object) "freeDataImage is null");
            return;
        }

        adjustImageHeight();
    }


    // 根据文本行数调整对齐方式和内边距
    private Runnable createLayoutAdjuster() {
        return new Runnable() {
            @Override
            public void run() {
                // Wrapped text is top-aligned with equal top and bottom padding; a single line is
                // centered vertically with left padding only.
                if (joinCheckBox.getLineCount() > 1) {
                    joinCheckBox.setGravity(Gravity.TOP);
                    int paddingLeft = ResUtils.getDimensionPixelSize2(R.dimen.welcome_checkbox_left);
                    int paddingTop = ResUtils.getDimensionPixelSize2(R.dimen.welcome_checkbox_edge);
                    joinCheckBox.setPadding(paddingLeft, paddingTop, 0, paddingTop);
                } else {
                    joinCheckBox.setGravity(Gravity.CENTER_VERTICAL);
                    int paddingLeft = ResUtils.getDimensionPixelSize2(R.dimen.welcome_checkbox_left);
                    joinCheckBox.setPadding(paddingLeft, 0, 0, 0);
                }
            }
        };
    }
}
