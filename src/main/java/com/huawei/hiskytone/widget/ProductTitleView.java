/*
 * Inflates a title row into itself and, through setTitleType, picks one of three title strings and
 * shows or hides a hint icon. Tapping the hint area calls showProductHintPopWindow. That method
 * either hands the hint text to AccessibilityUtils.toastUnlessIgnored or shows it in a
 * SimplePopWindow anchored above the tapped area. setTitleType looks up child views by id and
 * calls setOnClickListener on one of them directly, so it relies on the inflation that every
 * constructor performs through initView.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.SimplePopWindow;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

public class ProductTitleView extends LinearLayout {
    private static final String TAG = "ProductTitleView";

    public ProductTitleView(Context context) {
        super(context);
        initView(context);
    }

    public ProductTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ProductTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Called from every constructor so that the children setTitleType looks up by id already
     * exist; the layout is inflated into this view rather than replacing it.
     */
    private void initView(Context context) {
        ViewUtils2.inflateViewInGroup(R.layout.component_title_layout, this);
    }

    /**
     * 弹窗展示
     *
     * @param v    绑定的视图
     * @param hint 弹窗显示的内容
     */
    private void showProductHintPopWindow(View v, String hint) {
        // Both a missing anchor and an empty hint end here. The empty hint is what a click
        // produces for title type 1 or any unknown type, because those leave hint null.
        if (v == null || TextUtils.isEmpty(hint)) {
            Logger2.error(TAG, "showProductHintPopWindow failed, v is null");
            return;
        }

        // When AccessibilityUtils.isScreenReaderActive reports true for the application context, the hint goes through AccessibilityUtils.toastUnlessIgnored instead
        // of a popup window.
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            AccessibilityUtils.toastUnlessIgnored(hint);
            return;
        }

        // 绑定弹窗视图
        View view = ViewUtils2.inflateView(R.layout.popwindow_product_list_tip);
        EmuiTextView textView = ViewUtils2.findViewOfType(view, R.id.pop_window_text, EmuiTextView.class);
        ViewUtils2.setTextSequence(textView, hint);
        // 创建显示弹窗
        new SimplePopWindow()
            .setAnchor(SimplePopWindow.Anchor.ABOVE)
            .setContentView(view)
            .setFocusable(true)
            .setTouchable(true)
            .setAboveOffset(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalM))
            .setOutsideTouchable(true)
            .show3(v);
    }

    public void setTitleType(int titleType) {
        TextView title = ViewUtils2.findViewOfType(this, R.id.sub_header_title, TextView.class);
        View hintLayout = ViewUtils2.findViewOfType(this, R.id.hint_ll, View.class);
        ImageView imageView = ViewUtils2.findViewOfType(this, R.id.product_title_hint_im, ImageView.class);
        // Type 1 shows the hot-products title without the icon, and types 2 and 3 show the day or
        // flow title with the icon visible. Any other value leaves the title text and icon as they
        // were.
        if (titleType == 1) {
            ViewUtils2.setTextSequence(title, ResourceUtils.getString(R.string.product_display_hot));
            ViewUtils2.setVisibilityValue(imageView, View.GONE);
        } else if (titleType == 2) {
            ViewUtils2.setTextSequence(title, ResourceUtils.getString(R.string.payment_method_day));
            ViewUtils2.setVisibilityValue(imageView, View.VISIBLE);
        } else if (titleType == 3) {
            ViewUtils2.setTextSequence(title, ResourceUtils.getString(R.string.payment_method_flow));
            ViewUtils2.setVisibilityValue(imageView, View.VISIBLE);
        }

        // A listener is attached for every type and replaced on each call. titleType is captured,
        // so a click uses the type from the latest call.
        hintLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String hint = null;
                if (titleType == 2) {
                    hint = ResourceUtils.getString(R.string.product_title_time_hint);
                } else if (titleType == 3) {
                    hint = ResourceUtils.getString(R.string.product_title_flux_hint);
                }
                showProductHintPopWindow(hintLayout, hint);
            }
        });
    }
}
