/*
 * Hosts a notify window in its own activity: it looks up the NotifyWindow whose id arrives in the
 * launch intent and shows it either as a BaseDialog or as the activity's content view. It also
 * ties the window's resume, pause and destroy callbacks to the activity's own. init runs from
 * onResume and does its setup once. A saved-state flag marks a recreated activity, so the window
 * skips its create step and the sound rule changes. One receiver closes the activity on the home
 * key or on a dismiss broadcast for this id or for all ids; the destroy action unregisters it and
 * calls the notify's onDestroy3.
 */
package com.huawei.skytone.notify;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.utils.SysUtils;

public class NotifyDialogActivity extends BaseActivity {

    /**
     * Becomes true only when a saved state is restored; init passes it to NotifyWindow.setCreated,
     * and playSoundIfNeeded reads it.
     */
    private boolean dialogShown = false;

    /**
     * Set only at the end of a successful init, so a failed init leaves it false and the activity
     * finishes instead.
     */
    private boolean initialized = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.debug("NotifyDialogActivity", "onSaveInstanceState");
        // Stored as true whatever was on screen, so any recreated instance treats the window as
        // already created.
        outState.putBoolean("hasShown", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger.debug("NotifyDialogActivity", "onRestoreInstanceState");
        // Restored before onResume runs init, so setCreated and playSoundIfNeeded see the
        // recreated state.
        dialogShown = savedInstanceState.getBoolean("hasShown");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content is set, because requestWindowFeature fails once a content
        // view exists; showWindow sets content later, from onResume.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTransparentStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("NotifyDialogActivity", "onResume");
        // init runs on every resume; the initialized flag makes every call after the first a
        // no-op that returns true.
        if (!init()) {
            Logger.warn("NotifyDialogActivity", "init Dialog fail, finish");
            finish();
        }
    }

    @Override
    public void finish() {
        // super.finish runs only while the activity is active, so the dismiss action, the back key
        // and both broadcasts can call finish without checking first. The zero transition is
        // applied on every call, so the close has no animation.
        if (isActivityActive()) {
            super.finish();
        }
        overridePendingTransition(0, 0);
    }

    /**
     * The window's data class must be BaseDialog or one of its supertypes, and onCreate3 must
     * return a BaseDialog. Any other result returns false, so showWindow can fall back to a
     * content view.
     */
    private boolean showDialog2(final NotifyWindow window, final Storable data) {
        if (window == null) {
            Logger.warn("NotifyDialogActivity", "showDialog fail, Notify is null. args");
            return false;
        }

        Class<?> clz = window.getDataClass();
        if (clz == null || !clz.isAssignableFrom(BaseDialog.class)) {
            Logger.info("NotifyDialogActivity", "showDialog, getNotifyWindowView type is mismatch:" + window.getId2());
            return false;
        }
        Logger.info("NotifyDialogActivity", "showDialog Success, args ");
        final BaseDialog dialog = ClassCastUtils.cast(window.onCreate3(this, data), BaseDialog.class);
        if (dialog == null) {
            Logger.info("NotifyDialogActivity", "BaseDialog is null. NotifyId:" + window.getId2());
            return false;
        }

        dialog.setDialogCancelable(false);
        // Ties the dialog's life to the activity: once the dialog is dismissed, the activity
        // finishes if it is still active.
        dialog.setOnDismissAction(new Action0() {
            @Override
            public void call() {
                Logger.info("NotifyDialogActivity", "onDismissDialog, NotifyId:" + window.getId2());
                if (isActivityActive()) {
                    Logger.info("NotifyDialogActivity", "finish");
                    finish();
                }
            }
        });

        // Back handling is added only for dialogs that ask for it. The dialog is dismissed first,
        // which finishes the activity through the dismiss action, and then the close is reported
        // to the notify.
        if (dialog.isDismissOnBackPressed()) {
            dialog.setOnKeyBackAction(new BaseDialog.OnAction() {
                @Override
                public boolean onKeyBack() {
                    dialog.dismissDialog();
                    Logger.info("NotifyDialogActivity", "onKeyBack, NotifyId:" + window.getId2());
                    // Action -3 reports a back-key close to the notify, the same as the back press
                    // handled in showWindow.
                    dispatchAction(window, -3, data);
                    return super.onKeyBack();
                }
            });
        }
        dialog.showDialog(this);
        return true;
    }

    /**
     * Returns null for a null window, for a data class that is neither View nor a supertype of
     * View, or when onCreate3 yields something that is not a View.
     */
    private View createWindowView(final NotifyWindow window, final Storable data) {
        if (window == null) {
            Logger.warn("NotifyDialogActivity", "getNotifyWindowView fail, Notify is null");
            return null;
        }

        Class<?> clz = window.getDataClass();
        View contentView = null;
        if (clz != null && clz.isAssignableFrom(View.class)) {
            contentView = ClassCastUtils.cast(window.onCreate3(this, data), View.class);
        } else {
            Logger.info("NotifyDialogActivity", "getNotifyWindowView type is mismatch:" + window.getId2());
        }
        return contentView;
    }

    /**
     * The dialog path is tried first, and the window is created as a content view only if that
     * fails. For a content view, the activity's back press is reported to the notify as action -3.
     */
    private boolean showWindow(final NotifyWindow window, final Storable data) {
        if (showDialog2(window, data)) {
            return true;
        }
        View contentView = createWindowView(window, data);
        if (contentView == null) {
            return false;
        }
        Logger.info("NotifyDialogActivity", "showWindow setContentView.");
        setContentView(contentView);
        setActivityStatusListener(new OnActivityStatusListener() {
            @Override
            public void onBackPressed() {
                Logger.info("NotifyDialogActivity", "window onBackPressed, NotifyId:" + window.getId2());
                dispatchAction(window, -3, data);
            }
        });
        return true;
    }

    /**
     * setCreated must run before showWindow so the window knows whether it is being recreated, and
     * the sound check runs only after a successful show. Returns false when there is no intent,
     * when no NotifyWindow matches the id, or when the show fails.
     */
    private boolean init() {
        if (initialized) {
            Logger.warn("NotifyDialogActivity", "has init, ignore");
            return true;
        }
        Intent intent = this.getIntent();
        if (intent == null) {
            Logger.warn("NotifyDialogActivity", "init fail, Intent is null.");
            return false;
        }

        final Args args = Args.fromIntent(intent);

        // Null here means there is no provider, no notify with this id, or a notify that is not a
        // NotifyWindow; each of these makes init fail and the activity finish.
        final NotifyWindow window = ClassCastUtils.cast(NotifyServer.getInstance().getNotify2(args.getNotifyId2()), NotifyWindow.class);
        if (window == null) {
            return false;
        }

        final Storable data = window.parseStorable(args.getData2());

        //Window 不重复创建view
        Logger.debug("NotifyDialogActivity", "init " + args);
        window.setCreated(dialogShown);

        if (!showWindow(window, data)) {
            Logger.warn("NotifyDialogActivity", "init(), show window fail,id:" + window.getId2());
            return false;
        }

        playSoundIfNeeded(window);

        setOnResumeAction(new Action0() {
            @Override
            public void call() {
                Logger.debug("NotifyDialogActivity", "onResume, " + args);
                Logger.info("NotifyDialogActivity", "onResume, args ");
                window.onResume3(data);
            }
        });

        setOnPauseAction(new Action0() {
            @Override
            public void call() {
                Logger.debug("NotifyDialogActivity", "onPause, " + args);
                Logger.info("NotifyDialogActivity", "onPause, args ");
                window.onPause3(data);
            }
        });

        registerDismissReceiver(args, window, data);

        // Called with true after a successful show; the destroy action in registerDismissReceiver
        // calls it with false.
        window.setDismissed(true);
        initialized = true;
        return true;
    }

    /**
     * On a first display, sound plays whenever it is enabled. After a recreate it replays only for
     * ongoing windows, so recreating a non-ongoing window stays silent.
     */
    private void playSoundIfNeeded(NotifyWindow window) {
        if (dialogShown) { // 已经显示过了
            if (window.isSoundEnabled() && window.isOngoing()) {
                Logger.debug("NotifyDialogActivity", "play voice");
                playSoundAndVibrate(this);
            }
        } else { // 没有显示过
            if (window.isSoundEnabled()) {
                playSoundAndVibrate(this);
            }
        }
    }

    /**
     * One receiver serves two sources. From the system close-dialogs broadcast, only the reason
     * "homekey" finishes the activity, and that case reports action -2. The local dismiss
     * broadcast finishes the activity when its id matches this activity's id or is -1. For
     * example, a dismiss for id 7 closes only the activity launched for id 7, while -1 closes any
     * of them.
     */
    private void registerDismissReceiver(final Args args, final NotifyWindow window, final Storable data) {
        final SuperSafeBroadcastReceiver receiver = new SuperSafeBroadcastReceiver() {
            @Override
            public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
                Logger.debug("NotifyDialogActivity", "handleBroadCastReceive, " + args);
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                    String reason = intent.getStringExtra("reason");
                    if ("homekey".equals(reason)) {
                        Logger.info("NotifyDialogActivity", "onHomeKey, args");
                        finish();
                        dispatchAction(window, -2, data);
                    }
                } else if ("com.huawei.skytone.NOTIFYDIALOG_DISMISS".equals(action)) {
                    int notifyId = Args.fromIntent(intent).getNotifyId2();
                    if (notifyId == args.getNotifyId2()) {
                        finish();
                        Logger.info("NotifyDialogActivity", "receiver dismiss, ");
                    } else if (notifyId == -1) {
                        finish();
                        Logger.info("NotifyDialogActivity", "receiver dismissAll, current: args");
                    }
                }
            }
        };
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        this.registerReceiver(receiver, homeFilter);

        IntentFilter dismissFilter = new IntentFilter("com.huawei.skytone.NOTIFYDIALOG_DISMISS");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, dismissFilter);

        // The receiver was registered with both the system and LocalBroadcastManager, so it is
        // removed from each before the notify is destroyed.
        setOnDestroyAction(new Action0() {
            @Override
            public void call() {
                Logger.debug("NotifyDialogActivity", "onDestroy, " + args);
                Logger.info("NotifyDialogActivity", "onDestroy, args ");
                NotifyDialogActivity.this.unregisterReceiver(receiver);
                LocalBroadcastManager.getInstance(NotifyDialogActivity.this).unregisterReceiver(receiver);
                window.setDismissed(false);
                destroyNotify(window, data);
            }
        });
    }

    /**
     * From API 21 on, the layout draws under transparent status and navigation bars; dark bar
     * icons are requested only when neither the theme nor the status bar is dark.
     */
    @TargetApi(21)
    public void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(SysUtils.isDarkTheme() || SysUtils.isDarkStatusBar()
                    ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            window.setStatusBarColor(0x00000000);
        }
    }

    /**
     * 播放声音
     *
     * @param context 上下文
     */
    private void playSoundAndVibrate(Context context) {
        AudioManager audioManager = ClassCastUtils.cast(context.getSystemService(Context.AUDIO_SERVICE), AudioManager.class);
        if (audioManager == null) {
            Logger.warn("NotifyDialogActivity", "play and vibrate fail, AudioManager is null.");
            return;
        }
        // Silent mode skips both sound and vibration; in any other ringer mode the configured
        // sound plays and the phone vibrates for 1000 ms.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            //静音模式
            Logger.warn("NotifyDialogActivity", "play and vibrate fail, Ring mode is silent");
            return;
        }
        NotifyKitUtils.playSound(context, NotifyConfig.getInstance().getSoundResId());
        NotifyKitUtils.vibrate(context, 1000);
        Logger.warn("NotifyDialogActivity", "play & vibrate");
    }

    private void destroyNotify(Notify notify, Storable data) {
        if (notify != null) {
            notify.onDestroy3(data);
        }
    }

    private void dispatchAction(Notify notify, int action, Storable data) {
        if (notify != null) {
            notify.onAction3(action, data);
        }
    }
}
