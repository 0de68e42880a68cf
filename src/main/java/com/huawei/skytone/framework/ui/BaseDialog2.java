/*
 * Wraps a platform Dialog whose settings live in a DialogConfig until show time. show2 marks the
 * wrapper pending and posts showImpl2 to the UI thread. showImpl2 checks the host activity, runs
 * DialogStyle's activity callback, builds the dialog through the overridable createDialog hook,
 * copies the config onto it, wires the dismiss, show and Back-key listeners, and shows it. The
 * host activity and the dialog are held only through weak references. A dismissal from dismiss(),
 * from the user, or from the host being destroyed runs the dismiss callback and then the dismiss
 * actions.
 */
package com.huawei.skytone.framework.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ResultCallback10;

import com.huawei.skytone.framework.ability.log.Logger2;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import com.huawei.hicloud.base.utils.ThreadUtils;

/**
 * 本类用于抽取 Dialog 的通用功能, 继承该类具体实现各个 Dialog
 */
public class BaseDialog2 {
    private static final String TAG = "BaseDialog";
    /**
     * The cancel flags here are copied once in showImpl2. The show and Back-key handlers must be
     * non-null at that point to get a listener, and are re-read from here each time their listener
     * fires.
     */
    private final DialogConfig config = new DialogConfig();
    /**
     * True from show2 until dismiss() or onDismiss; it lets isShowing report true while the show
     * is still queued on the UI thread.
     */
    private volatile boolean pending = false;
    private WeakReference<Activity> activityRef;
    private volatile WeakReference<Dialog> dialogRef;
    private boolean fullScreen = false;

    /**
     * Dismisses the last created dialog if its weak reference still holds it; nothing happens when
     * no dialog has been created yet.
     */
    private void dismissDialog() {
        Dialog dialog = getDialog();
        Optional.ofNullable(dialog).ifPresent(Dialog::dismiss);
    }

    private void setDismissCallbacks(final Activity hostActivity, Dialog dialog) {
        // Registered now so that if the host is destroyed while the dialog is up, the dialog is
        // dismissed; the listener below unregisters it when the dialog goes away.
        final ActivityLifecycleCallbacksAdapter destroyCallback = createDestroyCallback(hostActivity);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaseDialog2.this.pending = false;

                // Unregistering here keeps the destroy hook from outliving the dialog.
                Application application = hostActivity.getApplication();
                if (application != null) {
                    application.unregisterActivityLifecycleCallbacks(destroyCallback);
                }

                if (configOf(BaseDialog2.this).dismissCallback != null) {
                    configOf(BaseDialog2.this).dismissCallback.call();
                }

                // The list is a CopyOnWriteArrayList, so an action added during this loop does not
                // join the current pass and cannot break the iteration.
                if (!configOf(BaseDialog2.this).dismissActions.isEmpty()) {
                    Logger2.debug(TAG, "onDismiss() action size:" + configOf(BaseDialog2.this).dismissActions.size() + ",dialog:" + dialog);
                    configOf(BaseDialog2.this).dismissActions.forEach(dismissAction -> {
                        // 参数表示 Activity 是否正因配置变化而重建
                        dismissAction.call(hostActivity.isChangingConfigurations());
                    });
                    // Actions are kept when the dismissal comes from a configuration change, so
                    // they run again on a later dismissal; otherwise the list is emptied and each
                    // action has run once.
                    if (!hostActivity.isChangingConfigurations()) {
                        configOf(BaseDialog2.this).dismissActions.clear();
                    }
                }
            }
        });
    }

    private ActivityLifecycleCallbacksAdapter createDestroyCallback(final Activity hostActivity) {
        final Application application = hostActivity.getApplication();
        // Without an Application nothing is registered, but a bare adapter is still returned so
        // the caller always gets a non-null callback.
        if (application == null) {
            Logger2.warn(TAG, "getActivityDestroyCallback does not take effect, Application can not get.");
            return new ActivityLifecycleCallbacksAdapter();
        }

        ActivityLifecycleCallbacksAdapter destroyCallback = new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Only the host counts; other activities being destroyed are ignored. After
                // dismissing, the callback removes itself.
                if (activity == hostActivity) {
                    Logger2.debug(TAG, "Activity destroy, Dialog dismiss");
                    BaseDialog2.this.dismiss();
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
        };
        application.registerActivityLifecycleCallbacks(destroyCallback);

        return destroyCallback;
    }

    /**
     * 当指定的 CharSequence 有效时直接返回，否则尝试返回参数 defaultResId 所对应的字符串
     */
    protected static CharSequence resolveText(Activity context, CharSequence text, int defaultResId) {
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            // Reached for null or empty text. An id with no string, such as an unset 0, throws
            // NotFoundException here and yields null.
            return context.getResources().getString(defaultResId);
        } catch (Resources.NotFoundException e) {
            Logger2.debug(TAG, "getCharSequence() catch NotFoundException:" + e.getMessage());
            return null;
        }
    }

    /**
     * 检查长生命周期引用 Activity 是否有效
     *
     * @param activity Activity
     * @return 检查结果
     */
    private boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * 关闭对话框；实际关闭在 UI 线程执行，本方法返回时对话框可能尚未关闭
     */
    public void dismiss() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissImplOf(BaseDialog2.this);
            }
        });
        // pending is cleared at once. When the dismissal is still queued, isShowing can return
        // false for a moment while the dialog is on screen.
        this.pending = false;
    }

    /**
     * 获取该对话框依托的 Activity
     *
     * @return Activity
     */
    public Activity getActivity() {
        return Optional.ofNullable(activityRef).map(Reference::get).orElse(null);
    }

    DialogConfig getConfig() {
        return config;
    }

    /**
     * 获取该对话框具体实现
     *
     * @return Dialog
     */
    public Dialog getDialog() {
        // Null before the first successful showImpl2 and after the dialog object is collected;
        // after a dismissal it still returns the old dialog while that object is reachable.
        return Optional.ofNullable(dialogRef).map(Reference::get).orElse(null);
    }

    /**
     * 对话框可否取消
     *
     * @return 检查结果
     */
    public boolean isCancelable() {
        return getConfig().isCancelable();
    }

    /**
     * 点击外部可否取消
     *
     * @return 检查结果
     */
    public boolean isCanceledOnTouchOutside() {
        return getConfig().isCanceledOnTouchOutside();
    }

    /**
     * 对话框是否正在被显示
     *
     * @return 检查结果
     */
    public boolean isShowing() {
        // Right after show2 the dialog may not exist yet, but pending makes this true; after a
        // dismissal both parts are false.
        return Optional.ofNullable(getDialog()).map(Dialog::isShowing).orElse(false) || pending;
    }

    /**
     * 创建子类具体实现
     *
     * @param hostActivity 依托的Activity
     * @return Dialog
     */
    protected Dialog createDialog(Activity hostActivity) {
        // Builds a plain Dialog by default. Subclasses override this hook, and a null result makes
        // showImpl2 log and stop.
        return new Dialog(hostActivity);
    }

    public void setOnDismissCallback(Action2 dismissCallback) {
        config.dismissCallback = dismissCallback;
    }

    /**
     * 添加dismiss点击事件回调
     *
     * @param dismissAction Activity changeConfig state
     */
    public void addDismissAction(ResultCallback10<Boolean> dismissAction) {
        // Actions accumulate in order; adding the same action twice runs it twice per dismissal.
        config.dismissActions.add(dismissAction);
    }

    /**
     * 设置后退键点击时的处理，返回 true 表示消费该按键事件
     */
    public void setBackKeyHandler(ClickAction2 backKeyHandler) {
        config.backKeyHandler = backKeyHandler;
    }

    /**
     * 同 {@link #setBackKeyHandler(ClickAction2)}，部分调用方使用此名称
     */
    public void setKeyBackAction(ClickAction2 backKeyHandler) {
        setBackKeyHandler(backKeyHandler);
    }

    public void setOnShowCallback(Action2 showCallback) {
        config.showCallback = showCallback;
    }

    public BaseDialog2 setCancelable(boolean cancelable) {
        getConfig().setCancelable(cancelable);
        return this;
    }

    public BaseDialog2 setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        getConfig().setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * Read in showImpl2, so it must be set before the posted show runs.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * 将该对话框显示在指定的 Activity 内
     *
     * @param hostActivity 依托的Activity
     */
    public BaseDialog2 show2(Activity hostActivity) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showImpl2(hostActivity);
            }
        });
        // 置为等待态，对话框真正显示前 isShowing() 也返回 true
        this.pending = true;
        return this;
    }

    void showImpl2(final Activity hostActivity) {
        // A null, finishing or destroyed host stops the show before anything is created.
        if (!isActivityValid(hostActivity)) {
            Logger2.error(TAG, "ShowImpl fail, Activity invalid");
            return;
        }

        // Stored before the dialog is built, so getActivity() returns the host from createDialog
        // onward.
        this.activityRef = new WeakReference<>(hostActivity);

        // Runs the style's activity callback, or a no-op when DialogStyle has none, before the
        // dialog is created.
        DialogStyle.getInstance().getActivityCallback().call(hostActivity);
        Dialog dialog = createDialog(hostActivity);
        if (dialog == null) {
            Logger2.error(TAG, "ShowImpl fail, Create Dialog invalid");
            return;
        }

        // Dismiss handling is attached before show(), so every dismissal of this dialog is seen.
        setDismissCallbacks(hostActivity, dialog);
        // The cancel flags are copied once here; later setCancelable calls do not reach a dialog
        // that is already built.
        dialog.setCanceledOnTouchOutside(DialogConfig.canceledOnTouchOutsideOf(config));
        dialog.setCancelable(DialogConfig.cancelableOf(config));

        // A listener is installed only if a show callback exists now; the callback itself is
        // re-read from the config when onShow fires.
        if (DialogConfig.showCallbackOf(config) != null) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface newDialog) {
                    DialogConfig.showCallbackOf(configOf(BaseDialog2.this)).call();
                }
            });
        }
        if (DialogConfig.backKeyHandlerOf(config) != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the Back key, so the dialog does not cancel itself;
                    // the default ClickAction2 returns true, which keeps the dialog open on Back.
                    // The listener receives every Back key event, both down and up, so the handler
                    // can run more than once per press.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return DialogConfig.backKeyHandlerOf(configOf(BaseDialog2.this)).shouldDismiss();
                    }
                    return false;
                }
            });
        }

        // Only a weak reference is kept; getDialog() and dismiss() reach the dialog through it.
        dialogRef = new WeakReference<>(dialog);
        Window window = dialog.getWindow();
        // In full-screen mode the window is unfocusable while show() attaches it. Then the
        // hide-navigation and immersive flags are added to the decor view, and focus is allowed
        // again.
        if (fullScreen && window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        dialog.show();

        Logger2.debug(TAG, "showImpl() this:" + this + ",dialog: " + dialog);

        if (fullScreen && window != null) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    static DialogConfig configOf(BaseDialog2 dialog) {
        return dialog.config;
    }

    static void setPendingOf(BaseDialog2 dialog, boolean pending) {
        dialog.pending = pending;
    }

    static void dismissImplOf(BaseDialog2 dialog) {
        dialog.dismissDialog();
    }

    // 定义对话框点击事件处理
    public static class ClickAction2 {
        /**
         * Default answer true: a button action closes the dialog, and a Back-key handler consumes
         * the key.
         */
        public boolean shouldDismiss() {
            return true;
        }
    }

    /**
     * The same click action as ClickAction2, under the name some callers give it.
     */
    public static class ClickAction extends ClickAction2 {
    }

    /**
     * Fields are volatile so that a value set on another thread is visible when showImpl2 reads it
     * on the UI thread.
     */
    static class DialogConfig {
        private volatile boolean cancelable = true;
        private volatile boolean canceledOnTouchOutside = true;
        private volatile Action2 dismissCallback;
        private final List<ResultCallback10<Boolean>> dismissActions = new CopyOnWriteArrayList<>();
        private volatile Action2 showCallback;
        private volatile CharSequence title;
        @StringRes
        private volatile int titleRes;
        private volatile CharSequence message;
        @StringRes
        private volatile int messageRes;
        private volatile ClickAction2 backKeyHandler;

        /**
         * Message text takes precedence over messageRes; resolveText falls back to the resource
         * only for null or empty text.
         */
        public CharSequence resolveMessage(Activity hostActivity) {
            return resolveText(hostActivity, message, messageRes);
        }

        public ClickAction2 getBackKeyHandler() {
            return backKeyHandler;
        }

        public CharSequence resolveTitle(Activity hostActivity) {
            return resolveText(hostActivity, title, titleRes);
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public DialogConfig setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogConfig setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public DialogConfig setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogConfig setMessageRes(@StringRes int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public DialogConfig setBackKeyHandler(ClickAction2 handler) {
            this.backKeyHandler = handler;
            return this;
        }

        public DialogConfig setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DialogConfig setTitleRes(@StringRes int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        static boolean cancelableOf(DialogConfig config) {
            return config.cancelable;
        }

        static boolean canceledOnTouchOutsideOf(DialogConfig config) {
            return config.canceledOnTouchOutside;
        }

        static Action2 dismissCallbackOf(DialogConfig config) {
            return config.dismissCallback;
        }

        static List dismissActionsOf(DialogConfig config) {
            return config.dismissActions;
        }

        static ClickAction2 backKeyHandlerOf(DialogConfig config) {
            return config.backKeyHandler;
        }

        static Action2 showCallbackOf(DialogConfig config) {
            return config.showCallback;
        }

        static void setDismissCallbackOf(DialogConfig config, Action2 callback) {
            config.dismissCallback = callback;
        }

        static void setBackKeyHandlerOf(DialogConfig config, ClickAction2 handler) {
            config.backKeyHandler = handler;
        }

        static void setShowCallbackOf(DialogConfig config, Action2 callback) {
            config.showCallback = callback;
        }
    }
}
