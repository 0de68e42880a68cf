/*
 * Wraps an Android Dialog so it can be set up from any thread and shown or dismissed on the UI
 * thread. Settings go into the shared Args holder, whose volatile fields and copy-on-write
 * callback list are read when showImpl builds the dialog through the overridable createDialog
 * factory. show and dismiss hand showImpl and dismissDialog to ThreadUtils.runOnUiThread and
 * record the request in showRequested. While a dialog is up, a callback registered on the
 * Application dismisses it when its host Activity is destroyed, and the dismiss listener
 * unregisters that callback and runs the dismiss action and dismiss callbacks. OnAction and
 * ClickAction decide, through their boolean result, whether a back key or button press closes the
 * dialog.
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

import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * 对话框展示基础类，被封装对象将根据释放关系进行管理，无需外部关心释放，支持通用属性设置，以及默认行为的设置。
 */
public class BaseDialog {
    /**
     * 配置参数类，设置可能会同时被其它线程读取
     */
    static class Args {
        /**
         * Plain text wins over the resource id: resolveText uses titleRes only when title is
         * empty.
         */
        private volatile CharSequence title;
        private volatile int titleRes;
        private volatile CharSequence message;
        private volatile int messageRes;
        /**
         * Both flags default to true, so the dialog can be cancelled by the back key and by an
         * outside touch unless told otherwise; showImpl copies them onto each new Dialog.
         */
        private volatile boolean cancelable = true;
        private volatile boolean canceledOnTouchOutside = true;

        private volatile Action0 showAction;
        private volatile Action0 dismissAction;
        /**
         * A copy-on-write list lets callbacks be added from other threads while onDismiss iterates
         * it. Entries survive a dismiss that happens during a configuration change and are cleared
         * after any other dismiss.
         */
        private final List<Action1<Boolean>> dismissCallbacks = new CopyOnWriteArrayList<>();
        /**
         * Read by showImpl; when it is set, a back key is consumed unless shouldDismiss returns
         * true.
         */
        private volatile OnAction onKeyAction;

        public CharSequence getTitle(Activity activity) {
            return resolveText(activity, title, titleRes);
        }

        public Args setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public CharSequence getMessage(Activity activity) {
            return resolveText(activity, message, messageRes);
        }

        public Args setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public Args setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Args setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Args setOnKeyAction(OnAction onKeyAction) {
            this.onKeyAction = onKeyAction;
            return this;
        }
    }

    /**
     * The single settings holder for this dialog; subclasses reach it through getArgs.
     */
    private final Args args = new Args();
    /**
     * Holds the last Dialog created by showImpl. It is replaced on every show and kept after
     * dismiss, which is why isShowing also asks Dialog.isShowing.
     */
    private volatile Dialog dialog;
    /**
     * Set by show() and cleared by dismiss() or by the dismiss listener. It lets isShowing report
     * true while the show request is still waiting for the UI thread.
     */
    private volatile boolean showRequested = false;

    // 是否是沉浸模式。
    private boolean immersiveMode = false;

    /**
     * Activity是否有效
     *
     * @param activity Activity
     * @return 有效返回true
     */
    private boolean isActivityValid(Activity activity) {
        // A destroyed or finishing Activity cannot host a new window, so showImpl logs and gives
        // up instead of showing.
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    Args getArgs() {
        return args;
    }

    /**
     * 返回创建的 Dialog 对象
     *
     * @return Dialog
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * 设置是否可取消
     *
     * @param cancelable 是否可取消
     * @return BaseDialog
     */
    public BaseDialog setCancelable(boolean cancelable) {
        // Like the other setters, this only changes args. A dialog that is already shown keeps its
        // flags until showImpl builds a new one.
        getArgs().setCancelable(cancelable);
        return this;
    }

    /**
     * 设置点击外部是否取消
     *
     * @param canceledOnTouchOutside 点击外部是否取消
     * @return BaseDialog
     */
    public BaseDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        getArgs().setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 是否可以取消
     *
     * @return 可以取消返回true
     */
    public boolean isCancelable() {
        return getArgs().isCancelable();
    }

    /**
     * 设置 Dialog 关闭时的动作
     *
     * @param action Action0
     */
    public void setDismissAction(Action0 action) {
        args.dismissAction = action;
    }

    /**
     * 增加Dismiss后的回调，回调参数为Activity是否处于配置变更状态；非配置变更时回调在执行后被清空
     *
     * @param action action
     */
    public void addDismissCallback(Action1<Boolean> action) {
        args.dismissCallbacks.add(action);
    }

    /**
     * 设置返回键动作
     *
     * @param action 返回键动作
     */
    public void setKeyAction(OnAction action) {
        // Writes the same field as Args.setOnKeyAction; it is only read when showImpl builds the
        // next dialog.
        args.onKeyAction = action;
    }

    /**
     * 显示 Dialog
     *
     * @param activity Activity
     * @return BaseDialog
     */
    public BaseDialog show(Activity activity) {
        // showImpl creates and shows the dialog on the UI thread. The flag below is set by the
        // calling thread, so isShowing can turn true before the dialog exists.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showImpl(activity);
            }
        });
        showRequested = true;
        return this;
    }

    /**
     * 销毁 Dialog
     */
    public void dismiss() {
        // Only the current dialog is dismissed. The flag is cleared at once, and the dismiss
        // listener clears it again when the dialog actually closes.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        });
        showRequested = false;
    }

    /**
     * Dialog 是否在展示中
     *
     * @return 展示中返回true
     */
    public boolean isShowing() {
        // Example: right after show() returns, dialog may still be null, but showRequested is
        // true, so the result is true. After dismiss(), the flag is false at once and
        // Dialog.isShowing turns false when the dialog closes.
        return (dialog != null && this.dialog.isShowing()) || showRequested;
    }

    /**
     * Runs on the UI thread. The dialog is built, given its listeners and cancel flags, and stored
     * in the field before it is shown, so the listeners are in place for the first show or key
     * event and subclasses can read getDialog after calling super.
     */
    void showImpl(Activity activity) {
        if (!isActivityValid(activity)) {
            Logger.error("BaseDialog", "ShowImpl fail, Activity invalid");
            return;
        }

        Dialog dialog = createDialog(activity);
        if (dialog == null) {
            Logger.error("BaseDialog", "ShowImpl fail, Create Dialog invalid");
            return;
        }
        // Registers the Activity-destroy watcher now; the dismiss listener bound here removes it
        // again.
        bindDismissListener(activity, dialog);

        dialog.setCanceledOnTouchOutside(args.canceledOnTouchOutside);
        dialog.setCancelable(args.cancelable);

        if (args.showAction != null) {
            // args.showAction is read again when the listener fires, on each show of this dialog.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    args.showAction.call();
                }
            });
        }

        if (args.onKeyAction != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // 只监听返回键
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Returning true consumes the back key, so when shouldDismiss is false the
                        // dialog stays open. When it is true, the key falls through to normal
                        // cancel handling, which still obeys cancelable.
                        return !args.onKeyAction.shouldDismiss();
                    }
                    return false;
                }
            });
        }

        this.dialog = dialog;
        Window window = this.dialog.getWindow();
        if (immersiveMode && window != null) {
            // 显示前暂时设为不可获取焦点
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        dialog.show();
        Logger.buildHeader( "BaseDialog", "showImpl() this:" + this + ",dialog: " + dialog );
        if (immersiveMode && window != null) {
            // 显示后隐藏导航栏并恢复焦点
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Every dismiss ends in this listener, whether it comes from code, a cancel or the host
     * Activity being destroyed; it undoes the registration made by createDestroyCallback.
     */
    private void bindDismissListener(Activity activity, Dialog dialog) {
        ActivityLifecycleCallbacksAdapter destroyCallback =
                createDestroyCallback(activity);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 注销 Activity 销毁监听
                showRequested = false;
                // If getApplication returns null here, the destroy callback was never registered,
                // so there is nothing to remove.
                Application application = activity.getApplication();
                if (application != null) {
                    application.unregisterActivityLifecycleCallbacks(destroyCallback);
                }

                // The single dismiss action runs before the list of callbacks.
                if (args.dismissAction != null) {
                    args.dismissAction.call();
                }

                if (!args.dismissCallbacks.isEmpty()) {
                    Logger.buildHeader("BaseDialog", "onDismiss() action size:"
                            + args.dismissCallbacks.size() + ",dialog:" + dialog);
                    args.dismissCallbacks.forEach(new Consumer<Action1<Boolean>>() {
                        @Override
                        public void accept(Action1<Boolean> action1) {
                            // 执行dismiss后回调
                            invokeCallback(action1);
                        }

                        // 将当前Activity是否处于配置变更状态告知回调
                        public void invokeCallback(Action1<Boolean> action) {
                            // Example: on a rotation, isChangingConfigurations is true, so each
                            // callback gets true and the list is kept for the next dismiss. On a
                            // normal close, each callback gets false and the list is then cleared,
                            // so each one runs only once.
                            action.perform(activity.isChangingConfigurations());
                        }
                    });
                    if (activity.isChangingConfigurations()) {
                        // 如果是配置变化引起的，则保留action
                    } else {
                        args.dismissCallbacks.clear();
                    }
                }
            }
        });
    }

    /**
     * Registers one callback on the host Application for each showImpl call. It matches the host
     * Activity by identity, so the destruction of any other Activity is ignored.
     */
    private  ActivityLifecycleCallbacksAdapter createDestroyCallback(final Activity hostActivity) {
        Application application = hostActivity.getApplication();
        if (application == null) {
            Logger.warn("BaseDialog", "getActivityDestroyCallback does not take effect, Application can not get.");
            // Returns an unregistered adapter so the dismiss listener always has a non-null value
            // to hand back.
            return new ActivityLifecycleCallbacksAdapter();
        }

        ActivityLifecycleCallbacksAdapter callback = new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity == hostActivity) {
                    Logger.buildHeader("BaseDialog", "Activity destroy, Dialog dismiss");
                    // dismiss() hands the close to the UI thread. The callback then unregisters
                    // itself, so it fires at most once.
                    dismiss();
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
        };
        application.registerActivityLifecycleCallbacks(callback);
        return callback;
    }

    /**
     * The same as show(activity).
     *
     * @param activity Activity
     * @return BaseDialog
     */
    public BaseDialog show2(Activity activity) {
        return show(activity);
    }

    /**
     * The same as dismiss().
     */
    public void dismiss2() {
        dismiss();
    }

    /**
     * The same as isShowing().
     *
     * @return 展示中返回true
     */
    public boolean isShowing2() {
        return isShowing();
    }

    /**
     * 创建 Dialog
     *
     * @param activity Activity
     * @return Dialog
     */
    public Dialog createDialog(Activity activity) {
        // The overridable factory used by showImpl. Subclasses return their own Dialog type, and a
        // null result makes showImpl log and stop.
        return new Dialog(activity);
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 获取字符串
     *
     * @param activity Activity
     * @param text 字符串
     * @param textResId 字符串Id
     * @return 字符串
     */
    protected static CharSequence resolveText(Activity activity, CharSequence text, int textResId) {
        // Example: text "OK" is returned as it is. A null or empty text makes the resource id be
        // looked up; an id that cannot be found is logged and gives null, which callers test with
        // TextUtils.isEmpty.
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            return activity.getResources().getString(textResId);
        } catch (Resources.NotFoundException e) {
            Logger.buildHeader("BaseDialog", "getCharSequence() catch NotFoundException:" + e.getMessage());
        }
        return null;
    }

    /**
     * 按键及按钮动作
     */
    public static class OnAction {
        /**
         * 用于实现结果判断
         *
         * @return 默认返回true
         */
        public boolean shouldDismiss() {
            // The three methods form a chain from shouldDismiss to handle to onAction, so a
            // subclass may override any one of them. With no override the result is true and the
            // dialog closes.
            return handle();
        }

        /**
         * The action, under the name the dialogs of hiskytone.ui.dialog give it; its result is the
         * one of shouldDismiss.
         *
         * @return 默认返回true
         */
        public boolean handle() {
            return onAction();
        }

        /**
         * The action, under the name some callers give it; its result is the one of shouldDismiss.
         *
         * @return 默认返回true
         */
        public boolean onAction() {
            return true;
        }
    }

    /**
     * 按钮动作：onClick 的返回值决定点击后是否关闭对话框
     */
    public static class ClickAction extends OnAction {
        /**
         * 按钮点击
         *
         * @return true-关闭对话框，默认返回true
         */
        public boolean onClick() {
            return true;
        }

        /**
         * Replaces the chain with onClick, so in a ClickAction subclass, overriding handle or
         * onAction does not change shouldDismiss.
         */
        @Override
        public boolean shouldDismiss() {
            return onClick();
        }
    }
}
