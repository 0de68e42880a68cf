/*
 * Wraps a platform AlertDialog whose options and callbacks are gathered in an Args object before
 * showing. show, dismiss and cancel post their work to the UI thread. showDialog then checks the
 * host, builds the dialog, wires the Args callbacks into its listeners and records the dialog.
 * When the context is a BaseActivity, a lifecycle listener is attached so the dialog is dismissed
 * when that activity is destroyed; the listener is removed again on dismiss or cancel. A static
 * count, raised on each successful show and lowered on each dismiss, tracks dialogs across all
 * instances.
 */
package com.huawei.hicloud.framework.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

public class BaseDialog {
    private static final String TAG = "BaseDialog";
    /**
     * Shared by all instances. It is raised only after dialog.show() returns and lowered in the
     * dismiss listener, so a show that throws BadTokenException is not counted.
     */
    private static volatile int totalDialogCount = 0;
    @Nullable
    private volatile AlertDialog mDialog;
    private final Args mArgs = new Args();
    @Nullable
    private BaseActivity.OnActivityStatusListener statusListener;
    @Nullable
    private BaseActivity activity;

    private static void dialogStateChanged(boolean showOrDismiss) {
        if (showOrDismiss) {
            totalDialogCount++;
        } else {
            totalDialogCount--;
        }
    }

    public static int getTotalDialogCount() {
        return totalDialogCount;
    }

    /**
     * Sets the count back to zero without touching any dialog. A dialog still showing at that
     * moment takes the count to -1 when it is dismissed.
     */
    public static void resetTotalDialogCount() {
        totalDialogCount = 0;
    }

    public void cancel() {
        ThreadUtils.runOnUiThread(() -> cancelImpl());
    }

    /**
     * If no dialog was ever built, the cancel action runs directly so callers still get their
     * callback. Otherwise AlertDialog.cancel fires the cancel listener and then the dismiss
     * listener set in showDialog.
     */
    private void cancelImpl() {
        if (mDialog != null) {
            mDialog.cancel();
        } else {
            Action0 onCancel = getArgs().onCancelAction;
            if (onCancel != null) {
                onCancel.call();
            }
        }
    }

    public void dismiss() {
        ThreadUtils.runOnUiThread(() -> dismissImpl());
    }

    /**
     * Does nothing before the dialog exists; cleanup is left to the dismiss listener set in
     * showDialog.
     */
    private void dismissImpl() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    Args getArgs() {
        return mArgs;
    }

    @Nullable
    public Button getButton(int whichButton) {
        if (mDialog != null) {
            return mDialog.getButton(whichButton);
        }
        return null;
    }

    @Nullable
    public AlertDialog getDialog() {
        return mDialog;
    }

    @Nullable
    public Action0 getOnCancelAction() {
        return mArgs.onCancelAction;
    }

    @Nullable
    public Action0 getOnDismissAction() {
        return mArgs.onDismissAction;
    }

    /**
     * False both before showDialog has run and after dismissal.
     */
    public boolean isShowing() {
        return (mDialog != null) && mDialog.isShowing();
    }

    public void onCancel(Action0 action) {
        mArgs.onCancelAction = action;
    }

    AlertDialog onCreate(@NonNull Context context) {
        return new AlertDialog.Builder(context).create();
    }

    AlertDialog onCreate(@NonNull Context context, @StyleRes int style) {
        return new AlertDialog.Builder(context, style).create();
    }

    public void onDismiss(Action0 action) {
        mArgs.onDismissAction = action;
    }

    public void onKeyDown(OnKeyDownAction onKeyDownAction) {
        mArgs.onKeyDownAction = onKeyDownAction;
    }

    public void onShow(Action0 action) {
        mArgs.onShowAction = action;
    }

    public BaseDialog setCancelable(boolean flag) {
        getArgs().setCancelable(flag);
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean cancel) {
        getArgs().setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Returns at once. The dialog is created by the task handed to ThreadUtils.runOnUiThread, so
     * getDialog and getButton return null until that task has run.
     */
    @NonNull
    public BaseDialog show(@NonNull Context context) {
        ThreadUtils.runOnUiThread(() -> showImpl(context));
        return this;
    }

    @NonNull
    public BaseDialog show(@NonNull Context context, @StyleRes int style) {
        ThreadUtils.runOnUiThread(() -> showImpl(context, style));
        return this;
    }

    void showDialog(@NonNull Context context, @StyleRes int style) {
        if (!tryHookBaseActivity(context)) {
            return;
        }

        AlertDialog dialog;
        // A style of 0 means the Builder's default theme; show(context) reaches here with 0.
        if (style != 0) {
            dialog = onCreate(context, style);
        } else {
            dialog = onCreate(context);
        }
        dialog.setCanceledOnTouchOutside(mArgs.canceledOnTouchOutside);
        dialog.setCancelable(mArgs.cancelable);
        // Undoes what a show set up: it detaches the activity listener, lowers the shared count,
        // then runs the caller's dismiss action.
        dialog.setOnDismissListener(dialogInterface -> {
            removeStatusListener();
            dialogStateChanged(false);

            if (mArgs.onDismissAction != null) {
                mArgs.onDismissAction.call();
            }
        });
        dialog.setOnShowListener(anInterface -> {
            if (mArgs.onShowAction != null) {
                mArgs.onShowAction.call();
            }
        });
        // Always returns false, so the key still gets the dialog's default handling, such as Back,
        // whatever the OnKeyDownAction returns.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (mArgs.onKeyDownAction != null) {
                mArgs.onKeyDownAction.call(keyCode, keyEvent);
            }
            return false;
        });
        // Only detaches the listener and runs the cancel action. The count is lowered by the
        // dismiss listener, which the platform runs after a cancel.
        dialog.setOnCancelListener(dialogInterface -> {
            removeStatusListener();
            if (mArgs.onCancelAction != null) {
                mArgs.onCancelAction.call();
            }
        });
        // show() throws BadTokenException when the window token is not valid; the exception is
        // logged and the count is left unchanged.
        try {
            dialog.show();
            dialogStateChanged(true);
        } catch (WindowManager.BadTokenException e) {
            Logger.e(TAG, "BadTokenException occur");
        }
        mDialog = dialog;
    }

    void showImpl(@NonNull Context context) {
        showDialog(context, 0);
    }

    void showImpl(@NonNull Context context, @StyleRes int style) {
        showDialog(context, style);
    }

    /**
     * Returns whether showing may go ahead. A context that is not a BaseActivity is shown without
     * any lifecycle hook. An invalid BaseActivity stops the show and runs the dismiss action
     * instead, so callers waiting on dismissal still hear back. Otherwise one listener, created
     * once per dialog, is registered with the activity after any earlier registration is removed,
     * so repeated shows do not stack registrations.
     */
    boolean tryHookBaseActivity(@NonNull Context context) {
        BaseActivity baseActivity = ClassCastUtils.cast(context, BaseActivity.class);
        if (baseActivity == null) {
            return true;
        }
        if (!baseActivity.isValid()) {
            Logger.i(TAG, "showImpl fail, activity invalid");
            Action0 action = getArgs().getOnDismissAction();
            if (action != null) {
                action.call();
            }
            return false;
        }
        activity = baseActivity;
        removeStatusListener();
        if (statusListener == null) {
            statusListener = new BaseActivity.OnActivityStatusListener() {
                // Dismisses the dialog when the host activity is destroyed, after first
                // unregistering so the activity no longer holds this listener.
                @Override
                public void onDestroy() {
                    if (activity != null) {
                        activity.removeStatusListener(this);
                    }
                    dismissImpl();
                }

                // Once the dialog is no longer showing, the next pause or resume unregisters the
                // listener.
                @Override
                public void onPause() {
                    if (!isShowing() && activity != null) {
                        activity.removeStatusListener(this);
                    }
                }

                @Override
                public void onResume() {
                    if (!isShowing() && activity != null) {
                        activity.removeStatusListener(this);
                    }
                }
            };
        }
        activity.addStatusListener(statusListener);
        return true;
    }

    private void removeStatusListener() {
        if (activity != null && statusListener != null) {
            activity.removeStatusListener(statusListener);
        }
    }

    /**
     * Per-button text, colour and click action; text defaults to empty and colour to 0.
     */
    static class ButtonArgs {
        @Nullable
        private volatile OnAction onClickAction;
        private volatile CharSequence text = "";
        private volatile int textColor;

        @Nullable
        public OnAction getOnClickAction() {
            return onClickAction;
        }

        public CharSequence getText() {
            return text;
        }

        public int getTextColor() {
            return textColor;
        }

        public ButtonArgs setOnClickAction(OnAction onClickAction) {
            this.onClickAction = onClickAction;
            return this;
        }

        public ButtonArgs setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public ButtonArgs setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }

    /**
     * Base click action whose call does nothing and returns true; callers override call.
     */
    public static class OnAction {
        public boolean call() {
            return true;
        }
    }

    public static class OnKeyDownAction {
        public boolean call(int keyCode, KeyEvent event) {
            return true;
        }
    }

    /**
     * Holds the options and callbacks a dialog is shown with. cancelable and
     * canceledOnTouchOutside default to true, and title and message default to empty. Fields are
     * volatile, so values set on another thread are visible to showDialog on the UI thread.
     */
    static class Args {
        @Nullable
        private volatile Action0 onCancelAction;
        @Nullable
        private volatile Action0 onDismissAction;
        @Nullable
        private volatile OnKeyDownAction onKeyDownAction;
        @Nullable
        private volatile Action0 onShowAction;
        @Nullable
        private volatile View view;
        private final ButtonArgs positiveArgs = new ButtonArgs();
        private final ButtonArgs negativeArgs = new ButtonArgs();
        private final ButtonArgs neutralArgs = new ButtonArgs();
        private volatile CharSequence title = "";
        private volatile CharSequence message = "";
        private volatile boolean cancelable = true;
        private volatile boolean canceledOnTouchOutside = true;

        public CharSequence getMessage() {
            return message;
        }

        public ButtonArgs getNegativeArgs() {
            return negativeArgs;
        }

        public ButtonArgs getNeutralArgs() {
            return neutralArgs;
        }

        @Nullable
        public Action0 getOnCancelAction() {
            return onCancelAction;
        }

        @Nullable
        public Action0 getOnDismissAction() {
            return onDismissAction;
        }

        @Nullable
        public OnKeyDownAction getOnKeyDownAction() {
            return onKeyDownAction;
        }

        @Nullable
        public Action0 getOnShowAction() {
            return onShowAction;
        }

        public ButtonArgs getPositiveArgs() {
            return positiveArgs;
        }

        public CharSequence getTitle() {
            return title;
        }

        @Nullable
        public View getView() {
            return view;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public void setNegativeArgs() {

        }

        public void setNeutralArgs() {

        }

        public Args setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Args setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Args setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Args setOnCancelAction(Action0 onCancelAction) {
            this.onCancelAction = onCancelAction;
            return this;
        }

        public Args setOnDismissAction(Action0 onDismissAction) {
            this.onDismissAction = onDismissAction;
            return this;
        }

        public Args setOnKeyDownAction(OnKeyDownAction onKeyDownAction) {
            this.onKeyDownAction = onKeyDownAction;
            return this;
        }

        public Args setOnShowAction(Action0 onShowAction) {
            this.onShowAction = onShowAction;
            return this;
        }

        public void setPositiveArgs() {

        }

        public Args setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Args setView(View view) {
            this.view = view;
            return this;
        }
    }
}
