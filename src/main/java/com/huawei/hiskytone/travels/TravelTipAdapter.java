/*
 * Binds the notice list of a ComposeTravelInfo, one NoticeInfo per row in notice_info_layout. Each
 * row hides its divider when it is last. Only type 1 rows show the tip icon and a roaming text
 * whose second part is a clickable span. The close icon on every row removes notices by that row's
 * type through UIServiceBusMethod. Tapping the span on a type 1 row runs a VSim API call, and the
 * notice is removed if NoticeListGetter then reports data roaming off.
 */
package com.huawei.hiskytone.travels;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.repositories.memory.NoticeListGetter;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.EmuiImageView;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.ListDataAdapter;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.model.NoticeInfo;
import com.huawei.skytone.widget.emui.EmuiTextView;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 旅行提示adapter
 */
public class TravelTipAdapter extends ListDataAdapter<ComposeTravelInfo, NoticeInfo, Boolean> {

    private static final String TAG = "TravelTipAdapter";

    @Override
    protected List<NoticeInfo> resolveData(@NonNull ComposeTravelInfo data) {
        // resolveData returns the list, so getData() in onBindViewHolder is indexed directly by
        // adapter position.
        return data.getNoticeInfoList();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.warn(TAG, "onBindViewHolder holder is null.");
            return;
        }
        // 改变ChildDivider显示状态
        View childDivider = holder.getView2(R.id.child_divider, View.class);
        // With three notices, positions 0 and 1 show the divider and position 2 hides it; both
        // branches set it, so a recycled row never keeps the wrong state.
        if (position == getItemCount() - 1) {
            ViewUtils2.setVisibilityValue(childDivider, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(childDivider, View.VISIBLE);
        }

        // A null entry returns after the divider is set, leaving the title, icons and close
        // listener as they were.
        NoticeInfo noticeInfo = getData().get(position);
        if (noticeInfo == null) {
            Logger2.warn(TAG, "onBindViewHolder noticeInfo is null.");
            return;
        }
        // 设置提示文案
        EmuiTextView tipTitle = holder.getView2(R.id.tip_title, EmuiTextView.class);
        // 关闭Icon
        EmuiImageView closeIcon = holder.getView2(R.id.iv_close, EmuiImageView.class);
        // 提示Icon
        EmuiImageView tipIcon = holder.getView2(R.id.iv_tips, EmuiImageView.class);
        // Only type 1 gets the icon and the clickable roaming text. Other types have the title
        // text cleared, so a recycled view does not keep it.
        if (noticeInfo.getType() == 1) {
            ViewUtils2.setVisibilityValue(tipIcon, View.VISIBLE);
            // The title resource is formatted with a single space, then the setting text is
            // appended as the clickable part.
            setClickSpan(tipTitle, ResourceUtils.getString(R.string.userauth_data_roaming_travel_tip, " "),
                ResourceUtils.getString(R.string.userauth_data_roaming_travel_setting_now), noticeInfo);
        } else {
            ViewUtils2.setVisibilityValue(tipIcon, View.GONE);
            tipTitle.setText("");
        }
        // The close click passes the notice type to UIServiceBusMethod.removeNoticeInfoByType; the roaming path in onRoamingChecked
        // does the same.
        ViewUtils2.setOnClickListenerSafe(closeIcon, view -> onCloseClick(noticeInfo, view));
    }

    private static void onCloseClick(NoticeInfo noticeInfo, View view) {
        // Only the notice's type is sent on, so removal works by type, not by this row's position.
        int type = noticeInfo.getType();
        Logger2.info(TAG, "ivClose click type: " + type);
        UIServiceBusMethod.removeNoticeInfoByType(type);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.notice_info_layout);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    private static void setClickSpan(TextView textView, String strING, String clickAbleStrings,
        NoticeInfo noticeInfo) {
        // If either string is empty the title text is not replaced.
        if (StringUtils.isEmpty(strING) || StringUtils.isEmpty(clickAbleStrings)) {
            return;
        }
        String prefix = strING;
        String suffix = clickAbleStrings;
        // A zero-width space follows the clickable text, outside the span range set below.
        SpannableStringBuilder style = new SpannableStringBuilder(strING);
        style.append(clickAbleStrings);
        style.append('\u200b');
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger2.debug(TAG, "setClickSpan onClick");
                // Type is checked again inside the click; in onBindViewHolder this span is only
                // set for type 1.
                if (noticeInfo.getType() == 1) {
                    // The executor hands a SwitchHandler to the callback.
                    VSimApiExecutor.createDefault()
                        .executeVoid(switchHandler -> onRoamingChecked(noticeInfo, switchHandler));
                }
            }

            private void onRoamingChecked(NoticeInfo noticeInfo, SwitchHandler switchHandler) {
                // disableDataRoaming() is called inside this log statement, and Java evaluates the
                // argument whatever the log level, so deleting the line would also drop that call.
                Logger2.debug(TAG, "isDisableRoam: " + switchHandler.disableDataRoaming());
                boolean isRoaming = NoticeListGetter.isDataRoaming();
                Logger2.debug(TAG, "data roaming launchForResult isRoaming: " + isRoaming);
                // The notice is removed only when roaming reads as off after that call; while it
                // is still on, the notice stays.
                if (!isRoaming) {
                    UIServiceBusMethod.removeNoticeInfoByType(noticeInfo.getType());
                }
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
        // Same range rule as the prefix plus suffix: a 12-char prefix and a 6-char suffix make
        // only characters 12 to 18 clickable.
        style.setSpan(clickableSpan, prefix.length(), prefix.length() + suffix.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
        // Highlight colour 0 is transparent, and LinkMovementMethod on the next line is what
        // delivers taps to the span.
        textView.setHighlightColor(0);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setFocusable(true);
    }
}
