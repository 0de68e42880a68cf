/*
 * Shows one tip row from out_of_service_tip_layout whose text ends in a link. The text is a tip
 * string followed by a detail string, drawn as a clickable span in the accent colour with no
 * underline. Tapping the span launches a ScopeInfo target of type SERVICESCOPE from the activity
 * behind the clicked view. resolveData passes the block data through unchanged.
 */
package com.huawei.hiskytone.travels;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.skytone.framework.utils.ActivityUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.ScopeType;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScopeInfo;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * 服务不可用提示adapter
 */
public class OutOfServiceTipAdapter extends SingleBlockAdapter<ComposeTravelInfo, ComposeTravelInfo, Boolean> {

    private static final String TAG = "OutOfServiceTipAdapter";

    @Override
    protected ComposeTravelInfo resolveData(@NonNull ComposeTravelInfo data) {
        return data;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A null holder only logs, and nothing is bound.
        if (holder == null) {
            Logger2.warn(TAG, "onBindViewHolder holder is null.");
            return;
        }
        // 设置提示文案
        EmuiTextView tipTitle = holder.getView2(R.id.tip_title, EmuiTextView.class);
        // The tip resource is formatted with a single space argument, then the detail resource is
        // appended as the link.
        setOutOfServiceTip(tipTitle, ResourceUtils.getString(R.string.out_of_service_travel_tip, " "),
            ResourceUtils.getString(R.string.out_of_service_travel_tip_detail));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.out_of_service_tip_layout);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    private static void setOutOfServiceTip(TextView textView, String strING,
        String clickAbleStrings) {
        // If either string is empty the view's text is left as it was.
        if (StringUtils.isEmpty(strING) || StringUtils.isEmpty(clickAbleStrings)) {
            return;
        }
        String prefix = strING;
        String suffix = clickAbleStrings;
        SpannableStringBuilder style = new SpannableStringBuilder(strING);
        style.append(clickAbleStrings);
        // A zero-width space is appended after the link text, outside the span range set below.
        style.append('\u200b');
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger2.debug(TAG, "setClickSpan onClick");
                // The activity is resolved from the clicked view's context and used to start the
                // ScopeInfo target.
                Launcher.of(ActivityUtils.getActivity(widget.getContext()))
                    .target(new ScopeInfo().setScopeType(ScopeType.SERVICESCOPE)).launch();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint font) {
                // super applies the default link colour and underline, which the next lines
                // override.
                super.updateDrawState(font);
                //设置文字颜色
                font.setColor(ResourceUtils.getColor(R.color.emui_accent));
                // 去掉下划线
                font.setUnderlineText(false);
                font.clearShadowLayer();
            }
        };
        // The span covers only the appended detail text: a 10-char prefix and a 4-char suffix give
        // the range 10 to 14. The prefix and the trailing zero-width space stay plain.
        style.setSpan(clickableSpan, prefix.length(), prefix.length() + suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
        // Highlight colour 0 is fully transparent, so pressing the link shows no background.
        textView.setHighlightColor(0);
        // LinkMovementMethod is what delivers taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setFocusable(true);
    }
}
