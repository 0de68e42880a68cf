/*
 * A FrameLayout that picks the overseas or domestic layout and initiator at construction, both by
 * the Southeast Asia check. It renders immediately and forwards listener setup to the initiator.
 * Each setter returns this so calls can be chained. Because the initiators read their callbacks at
 * click time, setters may be called after construction.
 */
package com.huawei.hiskytone.widget.privacystatement;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ResultCallback10;

/**
 * 隐私声明对外提供的View
 *
 */
public class PrivacyStatementView extends FrameLayout {
    private static final String TAG = "PrivacyStatementView";

    private final PrivacyStatementViews layout;

    private final PrivacyInitiator initiator;

    public PrivacyStatementView(@NonNull Context context) {
        this(context, null);
    }

    public PrivacyStatementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyStatementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The layout id and the initiator are chosen by two separate isSoutheastAsia calls, so both
     * follow the region reported at that moment.
     */
    public PrivacyStatementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        final int layoutId = VSimContext.getInstance().isSoutheastAsia()
            ? R.layout.hwprivacystatement_overseas_layout
            : R.layout.hwprivacystatement_domestic_layout;
        layout = new PrivacyStatementViews(layoutId, this);

        initiator = VSimContext.getInstance().isSoutheastAsia()
            ? new OverseaPrivacyInitiator()
            : new ChinaPrivacyInitiator();

        // Render runs before any listener is set; clicks before the setters are called reach no
        // agree or cancel callback, and span clicks only log.
        initiator.render(layout);
    }

    /**
     * 配置勾选Checkbox的监听事件
     *
     * @param listener 结果回调Lambda，值为true表示已勾选继续，false表示未勾选取消
     * @return 返回当前View对象
     */
    public PrivacyStatementView setAgreeListener(ResultCallback10<Boolean> listener) {
        initiator.setAgreeCallback(listener);
        return this;
    }

    /**
     * 配置点击取消等后续动作的回调
     *
     * @param action 点击取消时的后续处理
     * @return 返回当前View对象
     */
    public PrivacyStatementView setPrivacyAction(Action2 action) {
        initiator.setCancelAction(action);
        return this;
    }

    /**
     * 配置子链接点击事件的监听器
     *
     * @param listener 结果回调Lambda
     * @return 返回当前View对象
     */
    public PrivacyStatementView setSpanClickListener(ResultCallback10<String> listener) {
        initiator.setSpanClickCallback(listener);
        return this;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Re-renders all texts, icons and buttons. For the domestic initiator this also starts new
        // child-mode queries.
        initiator.render(layout);
    }
}
