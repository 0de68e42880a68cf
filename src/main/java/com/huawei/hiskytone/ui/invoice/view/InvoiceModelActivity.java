/*
 * Shows the invoice sample page. It inflates a data-bound layout and gives it a plain
 * BaseViewModel item and an InvoiceModelEventHandler that handles taps. It then fills the intro
 * text and sizes the sample image. The image width is set in onCreate and set again on every
 * configuration change, so it follows the current screen shape.
 */
package com.huawei.hiskytone.ui.invoice.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.InvoiceModelDetailBinding;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.ui.invoice.viewmodel.InvoiceModelEventHandler;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hiskytone.viewmodel.BaseViewModel;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

@StatisticPage("com.huawei.hiskytone.ui.InvoiceModelActivity")
public class InvoiceModelActivity extends UiBaseActivity {
    private static final String TAG = "InvoiceDetailActivity";

    /**
     * Looks the views up on each call, so it needs the layout that onCreate sets first. It also
     * rewrites the intro text, and a repeat call gives the same text.
     */
    private void adjustImageWidth() {
        ImageView sampleImg = findViewById(R.id.imageView, ImageView.class);
        TextView textView = findViewById(R.id.invoice_model_intro_content, TextView.class);
        // The resource string is formatted with the numbers 1, 2 and 3 as its arguments.
        String numberDescribe = ResourceUtils.getString(R.string.invoice_intro_desc_tip_text, 1, 2, 3);
        ViewUtils2.setTextSequence(textView, numberDescribe);
        ViewGroup.LayoutParams layoutParams = sampleImg.getLayoutParams();
        // A view that has no layout params yet gets wrap-content params, so the width can still be
        // set below.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Foldable or square screens keep the image at its natural width; all other screens
        // stretch it to the parent's width.
        if (ScreenUtils.isFoldableOrSquare()) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        sampleImg.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustImageWidth();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.info(TAG, "begin oncreate InvoiceModelActivity");
        super.onCreate(savedInstanceState);
        InvoiceModelDetailBinding dataBinding =
                DataBindingUtil.setContentView(this, R.layout.invoice_model_detail);
        // If binding fails, no view models are set and the image is not sized.
        if (dataBinding == null) {
            Logger2.info(TAG, " binding is null");
            return;
        }
        dataBinding.setItem(new BaseViewModel());
        dataBinding.setViewModel(new InvoiceModelEventHandler(this));
        adjustImageWidth();
    }
}
