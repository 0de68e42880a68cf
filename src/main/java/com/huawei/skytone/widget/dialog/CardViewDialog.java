/*
 * Builds a bottom-aligned card dialog with an optional title, subtitle, subtitle icon, custom
 * content and up to three buttons. The setters store values in fields or in ButtonArgs holders.
 * Button setters also push each change to an already bound EmuiButton through MainThreadUi, which
 * applies it directly on the main thread or posts it there. createDialog inflates the card layout,
 * hides empty sections, binds buttons from their ButtonArgs and sizes the window to 80% of the
 * screen width. The button fields stay null until createDialog runs with at least one button text,
 * so setters called earlier only record state.
 */
package com.huawei.skytone.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.CustomDialog;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * This Class is for Dialog Details: 1、positive request setText setAction 2、negative request
 * setText setAction 3、emphasize request setText setAction
 */
public class CardViewDialog extends CustomDialog {
    private static final String TAG = "CardViewDialog";

    private EmuiButton positiveButton;

    private EmuiButton negativeButton;

    private EmuiButton emphasizeButton;

    private View contentView;

    private Drawable subtitleIcon;

    private CharSequence title;

    private CharSequence subtitle;

    /**
     * Assigned only in createDialog when the built dialog has a window, so it is null before then.
     */
    private Window window;

    public Window getWindow() {
        return window;
    }

    /**
     * Holds one button's settings until createDialog binds them. The fields are volatile, so
     * values written by a setter on another thread are visible to the click listener, which reads
     * them on the main thread.
     */
    static class ButtonArgs {
        private volatile BaseDialog2.ClickAction2 action;

        private volatile CharSequence text;

        private volatile Drawable background;

        /**
         * A value of 0 is treated as unset by setupButton and leaves the button's own colour.
         */
        private volatile int textColor;

        /**
         * Defaults to true, so a button is enabled unless setPositiveClickable(false) is called.
         */
        private volatile boolean clickable = true;

        public BaseDialog2.ClickAction2 getAction() {
            return action;
        }

        public Drawable getBackground() {
            return background;
        }

        public CharSequence getText() {
            return text;
        }

        public int getTextColor() {
            return textColor;
        }

        public boolean isClickable() {
            return clickable;
        }

        public void setBackground(Drawable background) {
            this.background = background;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }

        public void setAction(BaseDialog2.ClickAction2 action) {
            this.action = action;
        }

        public void setText(CharSequence text) {
            this.text = text;
        }

        public void setTextColor(int color) {
            textColor = color;
        }
    }

    private final ButtonArgs positiveArgs = new ButtonArgs();

    private final ButtonArgs negativeArgs = new ButtonArgs();

    private final ButtonArgs emphasizeArgs = new ButtonArgs();

    /**
     * Theme and bottom gravity are set at construction, so they are in place before any
     * createDialog call.
     */
    public CardViewDialog() {
        setThemeRes(R.style.card_view_dialog_style);
        setGravity(Gravity.BOTTOM);
    }

    /**
     * Stores the action for createDialog and, if the button already exists, installs a listener. A
     * null action leaves any existing listener unchanged.
     */
    public void setEmphasizeAction(BaseDialog2.ClickAction2 actions) {
        emphasizeArgs.setAction(actions);
        MainThreadUi.setClickAction(emphasizeButton, actions, this);
    }

    public void setNegativeAction(BaseDialog2.ClickAction2 actions) {
        negativeArgs.setAction(actions);
        MainThreadUi.setClickAction(negativeButton, actions, this);
    }

    public void setPositiveAction(BaseDialog2.ClickAction2 actions) {
        positiveArgs.setAction(actions);
        MainThreadUi.setClickAction(positiveButton, actions, this);
    }

    /**
     * Keeps the caller's view for insertion into vg_content later. It does not call super, because
     * createDialog replaces the base content with the card layout.
     */
    @Override
    public CardViewDialog setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * Records the text so that createDialog can decide the button's visibility, and updates the
     * live button if it is already bound.
     */
    public CardViewDialog setEmphasizeText(CharSequence text) {
        emphasizeArgs.setText(text);
        MainThreadUi.setText(emphasizeButton, text);
        return this;
    }

    public CardViewDialog setNegativeText(CharSequence text) {
        negativeArgs.setText(text);
        MainThreadUi.setText(negativeButton, text);
        return this;
    }

    public CardViewDialog setNegativeBackground(Drawable background) {
        negativeArgs.setBackground(background);
        MainThreadUi.setBackground(negativeButton, background);
        return this;
    }

    public CardViewDialog setNegativeTextColor(int color) {
        negativeArgs.setTextColor(color);
        MainThreadUi.setTextColor(negativeButton, color);
        return this;
    }

    public CardViewDialog setPositiveText(CharSequence text) {
        positiveArgs.setText(text);
        MainThreadUi.setText(positiveButton, text);
        return this;
    }

    public CardViewDialog setPositiveBackground(Drawable background) {
        positiveArgs.setBackground(background);
        MainThreadUi.setBackground(positiveButton, background);
        return this;
    }

    /**
     * Records the flag for createDialog and applies it to the bound button as its enabled state.
     */
    public void setPositiveClickable(boolean value) {
        positiveArgs.setClickable(value);
        MainThreadUi.setClickable(positiveButton, value);
    }

    public CardViewDialog setPositiveTextColor(int color) {
        positiveArgs.setTextColor(color);
        MainThreadUi.setTextColor(positiveButton, color);
        return this;
    }

    /**
     * Title, subtitle and icon are read only in createDialog, so changing them after the dialog is
     * built has no visible effect.
     */
    public CardViewDialog setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public CardViewDialog setSubtitleIcon(Drawable icon) {
        this.subtitleIcon = icon;
        return this;
    }

    public CardViewDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    protected Dialog createDialog(Activity parent) {
        // The card layout becomes the base dialog's content, and every lookup below searches
        // inside it.
        super.setContentView(ViewUtils2.inflateView(R.layout.cardview_dialog_layout));

        TextView vTitle = ViewUtils2.findViewOfType(super.getContentView(),
                R.id.tv_title,
                TextView.class);
        // With no title, the title view is hidden and ll_main_card gets new params: full width,
        // wrap height, zero top margin and a margin_s bottom margin.
        if (TextUtils.isEmpty(title)) {
            ViewUtils2.setVisibilityValue(vTitle, View.GONE);
            LinearLayout main_layout_card = ViewUtils2.findViewOfType(super.getContentView(),
                    R.id.ll_main_card,
                    LinearLayout.class);
            if (main_layout_card != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = 0;
                params.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.margin_s);
                main_layout_card.setLayoutParams(params);
            }
        } else {
            ViewUtils2.setTextSequence(vTitle, title);
        }
        View vSubtitleIcon = ViewUtils2.findViewOfType(super.getContentView(),
                R.id.iv_subtitle_icon,
                View.class);
        // A null icon hides the icon view instead of leaving an empty slot.
        if (subtitleIcon != null) {
            ViewUtils2.setBackgroundDrawable(vSubtitleIcon, subtitleIcon);
        } else {
            ViewUtils2.setVisibilityValue(vSubtitleIcon, View.GONE);
        }

        TextView vSubtitle = ViewUtils2.findViewOfType(super.getContentView(),
                R.id.tv_subtitle,
                TextView.class);
        if (TextUtils.isEmpty(subtitle)) {
            ViewUtils2.setVisibilityValue(vSubtitle, View.GONE);
        } else {
            ViewUtils2.setTextSequence(vSubtitle, subtitle);
        }

        ViewGroup contentRootView = ViewUtils2.findViewOfType(super.getContentView(),
                R.id.vg_content,
                ViewGroup.class);
        // The custom content is first detached from any earlier parent, because a view that
        // already has a parent cannot be added to another ViewGroup. With no content, or no
        // container, the container is hidden.
        if (contentView != null && contentRootView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            contentRootView.addView(contentView);
        } else {
            ViewUtils2.setVisibilityValue(contentRootView, View.GONE);
        }

        // The button row is hidden only when all three texts are empty. In that case the button
        // fields stay null, and later setters have no view to update.
        if (hasNoButtons()) {
            View buttonGroup = ViewUtils2.findViewOfType(super.getContentView(),
                    R.id.ll_btn,
                    View.class);
            ViewUtils2.setVisibilityValue(buttonGroup, View.GONE);
        } else {
            negativeButton = ViewUtils2.findViewOfType(super.getContentView(),
                    R.id.btn_negative,
                    EmuiButton.class);
            positiveButton = ViewUtils2.findViewOfType(super.getContentView(),
                    R.id.btn_positive,
                    EmuiButton.class);
            emphasizeButton = ViewUtils2.findViewOfType(super.getContentView(),
                    R.id.btn_emphasize,
                    EmuiButton.class);
            // render input params
            setupButton(positiveButton, positiveArgs);
            setupButton(negativeButton, negativeArgs);
            setupButton(emphasizeButton, emphasizeArgs);
        }

        // super.createDialog builds the dialog from the content set above, so all of the layout
        // work must come first.
        Dialog dlg = super.createDialog(parent);
        if (dlg.getWindow() != null) {
            int width = ScreenUtils.getScreenWidth(true);
            Logger2.info(TAG, "screen width: " + width);
            window = dlg.getWindow();
            // The width is 80% of the screen width; for example, 1080 px gives 864 px, and the
            // cast drops any fraction. The height wraps the content.
            window.setLayout((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dlg;
    }

    private boolean hasNoButtons() {
        // TextUtils.isEmpty treats null and zero-length text alike, so a button that was never set
        // counts as empty.
        return TextUtils.isEmpty(positiveArgs.getText())
                && TextUtils.isEmpty(negativeArgs.getText())
                && TextUtils.isEmpty(emphasizeArgs.getText());
    }

    /**
     * Binds one button from its args. A missing view is logged and skipped, and empty text hides
     * the button. Otherwise the method applies the text, click handling, colour, background and
     * enabled state.
     */
    private void setupButton(EmuiButton button, final ButtonArgs args) {
        if (button == null) {
            Logger2.warn(TAG, "setButtonArgs fail, Button is null");
            return;
        }

        CharSequence text = args.getText();
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }

        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no action, a click just dismisses the dialog. With an action, the dialog is
                // dismissed only if shouldDismiss returns true. The action is read at click time,
                // so a later set*Action call changes the behaviour.
                if (args.getAction() == null) {
                    dismiss();
                    Logger2.warn(TAG, "setButtonArgs(), Action is null");
                    return;
                }
                if (args.getAction().shouldDismiss()) {
                    dismiss();
                }
            }
        });

        int textColor = args.getTextColor();
        // A colour of 0 counts as unset and keeps the button's default colour.
        if (textColor != 0) {
            button.setTextColor(textColor);
        } else {
            Logger2.warn(TAG, "setButtonArgs(), error textColo");
        }

        Drawable background = args.getBackground();
        // A null background leaves the layout's own background in place.
        if (background != null) {
            button.setBackground(background);
        }

        ViewUtils2.setEnabledState(button, args.isClickable());
    }

    /**
     * Each helper except setClickAction applies a view change at once when called on the main
     * thread. Otherwise it posts the change to a Handler on the main looper, so views are touched
     * only on their owning thread. A posted change runs later, after the helper has returned.
     */
    private static class MainThreadUi {
        public static void setBackground(final View view, final Drawable drawable) {
            // render ok in main thread?
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                Logger2.debug(TAG, "setBackground Main thread, show");
                ViewUtils2.setBackgroundDrawable(view, drawable);
            } else {
                Logger2.debug(TAG, "setBackground Child thread, show");
                // The Handler is bound to the main looper, so the Runnable runs on the main
                // thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils2.setBackgroundDrawable(view, drawable);
                    }
                });
            }
        }

        public static void setClickable(final View view, final boolean clickable) {
            // render ok in main thread?
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                Logger2.debug(TAG, "setBackground Main thread, show");
                ViewUtils2.setEnabledState(view, clickable);
            } else {
                Logger2.debug(TAG, "setBackground Child thread, show");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils2.setEnabledState(view, clickable);
                    }
                });
            }
        }

        /**
         * This helper does no thread check and does nothing for a null action. Its listener
         * dismisses the given dialog only when shouldDismiss returns true.
         */
        public static void setClickAction(View view, final BaseDialog2.ClickAction2 action,
                final BaseDialog2 dialog) {
            if (action != null) {
                ViewUtils2.setOnClickListenerSafe(view, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (action.shouldDismiss() && dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        }

        /**
         * Text goes to the view through ViewUtils2, either now or by a post to the main thread.
         */
        public static void setText(final TextView view, final CharSequence text) {
            // render ok in main thread?
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                Logger2.debug(TAG, "setText Main thread, show");
                ViewUtils2.setTextSequence(view, text);
            } else {
                Logger2.debug(TAG, "setText Child thread, show");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils2.setTextSequence(view, text);
                    }
                });
            }
        }

        /**
         * The colour goes to the view through ViewUtils2, either now or by a post to the main
         * thread.
         */
        public static void setTextColor(final TextView view, final int color) {
            // render ok in main thread?
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                Logger2.debug(TAG, "setTextColor Main thread, show");
                ViewUtils2.setTextColorValue(view, color);
            } else {
                Logger2.debug(TAG, "setTextColor Child thread, show");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils2.setTextColorValue(view, color);
                    }
                });
            }
        }
    }
}
