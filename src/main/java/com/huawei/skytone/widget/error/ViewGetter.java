/*
 * Base for the per-layout helpers. inflate places a layout into a container and keeps a reference
 * to it, and the other methods look views up by id within it to set text, button and icon. Every
 * lookup needs inflate to have run first, because rootView is null until then.
 */
package com.huawei.skytone.widget.error;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.errorview.R;

/**
 * 视图操作定义
 */
abstract class ViewGetter implements ErrorViewContract {
    private static final String TAG = "ErrorView-ViewGetter";

    private final int layoutId;
    /**
     * Holds the container passed to inflate, since inflating with attachToRoot set returns the
     * root rather than the layout's top view; lookups therefore search the whole container.
     */
    private View rootView;

    public ViewGetter(final int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * 加载到指定的视图中
     *
     * @param root 加载到具体容器中
     */
    void inflate(final ViewGroup root) {
        // Clearing first keeps a single layout in the container across type changes; adding the
        // new layout afterwards requests the layout pass.
        root.removeAllViewsInLayout();
        rootView = LayoutInflater.from(root.getContext()).inflate(layoutId, root, true);
    }

    protected int getLayoutId() {
        return layoutId;
    }

    /**
     * 设置具体文本
     *
     * @param viewId Id
     * @param text   文本内容
     */
    protected void setViewText(final int viewId, final CharSequence text) {
        final EmuiTextView textView = rootView.findViewById(viewId);
        if (textView == null) {
            Logger2.debug(TAG, "setText: textView null.");
            return;
        }
        // Null and empty text both hide the view with GONE, so it takes no space; a non-empty text
        // shows it again.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setButtonClickListener(final View.OnClickListener listener) {
        final EmuiButton button = rootView.findViewById(R.id.btn_action);
        if (button == null) {
            Logger2.warn(TAG, "setButtonClickListener: EmuiButton null.");
            return;
        }
        button.setOnClickListener(listener);
    }

    @Override
    public void setButtonText(final CharSequence text) {
        final View layout = rootView.findViewById(R.id.ll_btn_action);
        if (layout == null) {
            Logger2.warn(TAG, "setButtonText: ButtonLayout null.");
            return;
        }
        // The whole button row follows the text: empty hides the row, while non-empty shows it and
        // sets the label on btn_action.
        if (TextUtils.isEmpty(text)) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        final EmuiButton button = rootView.findViewById(R.id.btn_action);
        button.setText(text);
    }

    @Override
    public void setImage(final Drawable drawable) {
        final ImageView volumeIcon = rootView.findViewById(R.id.iv_icon);
        if (volumeIcon == null) {
            Logger2.debug(TAG, "setImage: ImageView null.");
            return;
        }
        volumeIcon.setImageDrawable(drawable);
        // The icon is made visible for any drawable, null included.
        volumeIcon.setVisibility(View.VISIBLE);
    }
}
