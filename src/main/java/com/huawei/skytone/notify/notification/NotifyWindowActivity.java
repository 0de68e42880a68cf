/*
 * Hosts one notify window per activity instance. The intent carries a notify id and an identity
 * tag; the window is fetched from NotifyWindowFactory and shown as a BaseDialog2 when it is a
 * NotifyDialog, or as the content view when it is a NotifyView. Setup runs in onResume through
 * initFromIntent, guarded by a flag so later resumes skip it. Setup also registers resume, pause
 * and destroy listeners that forward to the window's callbacks. A receiver listens for the system
 * close-dialogs broadcast and for the local DISMISS_ACTION broadcast. On destroy, the window is
 * released only if its factory tag still equals this activity's identity id. createTime,
 * identityId and hasShown survive recreation through the saved state bundle.
 */
package com.huawei.skytone.notify.notification;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.notify.NotifyManager2;

import java.util.Optional;

/**
 * Window Activity
 *
 */
public class NotifyWindowActivity extends BaseActivity {
    /**
     * notify_id
     */
    protected static final int NOTIFY_ID_ALL = -1;
    /**
     * Dismiss
     */
    protected static final String DISMISS_ACTION = "com.huawei.skytone.NOTIFYDIALOG_DISMISS";
    private static final String TAG = "NotifyWindowActivity";

    /**
     * Show time passed to prepare. It is restored from saved state, or filled from
     * window.getShowTime() in initFromIntent when not positive, which happens after showWindow has
     * already run.
     */
    private long createTime;
    /**
     * Set to true only by onRestoreInstanceState, because onSaveInstanceState always writes true.
     * It stops the sound and vibration from repeating after recreation.
     */
    private boolean hasShown = false;
    /**
     * Per-instance guard, because onResume calls initFromIntent on every resume but receivers and
     * listeners must be registered once.
     */
    private boolean initialized = false;
    /**
     * Tag tying this activity to the window instance it was started for; handleDestroy compares it
     * with the factory's copy of the window.
     */
    private String identityId;

    private View createNotifyWindowView(NotifyWindow window, StorableItem data) {
        if (window == null) {
            Logger2.warn(TAG, "getNotifyWindowView fail, Notify is null");
            return null;
        }
        if (window instanceof NotifyView) {
            // Only NotifyView windows produce a view. A null result from prepare or the cast makes
            // showWindow try nothing else and fail.
            return ClassCastUtils.cast(window.prepare(this, data, createTime), View.class);
        }
        Logger2.info(TAG, "getNotifyWindowView type is mismatch:" + window.getId());
        return null;
    }

    private boolean initFromIntent() {
        if (initialized) {
            Logger2.warn(TAG, "has init, ignore");
            // Returns true so that onResume does not finish an already initialised activity.
            return true;
        }

        Intent intent = getIntent();
        if (intent == null) {
            Logger2.warn(TAG, "init fail, Intent is null.");
            return false;
        }

        NotifyIntentArgs args = NotifyIntentArgs.fromIntent(intent);
        NotifyWindow window = NotifyWindowFactory.getInstance().getOrCreate(args.getNotifyId());
        // No window for the id aborts setup, and onResume then finishes the activity.
        if (window == null) {
            return false;
        }
        StorableItem data = window.getData();
        Logger2.debug(TAG, "init " + args);
        if (!showWindow(window, data)) {
            Logger2.warn(TAG, "init(), show window fail,id:" + window.getId());
            return false;
        } else {
            // Tagging the window with this activity's identity id lets handleDestroy later tell
            // whether this instance still owns it.
            window.setTag(identityId);
        }

        // A restored createTime is kept; only a value of zero or less is replaced by the window's
        // show time.
        if (createTime <= 0) {
            createTime = window.getShowTime();
        }

        // From here on, each resume calls window.onDismiss and each pause calls window.onHide,
        // both with the same data object.
        addResumeListener(new Action2() {
            @Override
            public void call() {
                Logger2.debug(TAG, "onResume, " + args);
                Logger2.info(TAG, "onResume, args ");
                window.onDismiss(data);
            }
        });

        addPauseListener(new Action2() {
            @Override
            public void call() {
                Logger2.debug(TAG, "onPause, " + args);
                Logger2.info(TAG, "onPause, args ");
                window.onHide(data);
            }
        });

        registerDismissReceivers(args, window, data);

        window.setShown(true);
        initialized = true;
        // Sound and vibration run only for a first show, not after recreation, and only for
        // dismissable windows.
        if (!hasShown && window.isDismissable()) {
            playAndVibrate(this);
        }

        return true;
    }

    /**
     * 获取intent的identityId
     *
     * @param intent intent
     * @return String
     */
    private static String getIdentityId(Intent intent) {
        return intent.getStringExtra(NotifyIntentArgs.KEY_IDENTITY_ID);
    }

    private void handleDestroy(NotifyIntentArgs args, NotifyWindow window,
            SuperSafeBroadcastReceiver receiver, StorableItem data) {
        Logger2.debug(TAG, "onDestroy, " + args + "  " + hashCode());

        // If the factory no longer holds the window, the tag is null and match depends on StringUtils3.equalsNullSafe
        // with a null first argument.
        boolean match = StringUtils3.equalsNullSafe(
                Optional.ofNullable(NotifyWindowFactory.getInstance().getOrCreate(window.getId()))
                        .map(NotifyWindow::getTag).orElse(null), identityId);
        Logger2.info(TAG, "onDestroy match = " + match);
        // The receiver was registered with both the context and LocalBroadcastManager, so it must
        // be removed from both.
        unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // When another show re-tagged the same id with a new UUID, this older activity leaves the
        // newer window untouched.
        if (match) {
            window.setShown(false);
            detachNotify(window, data);
            // During a configuration change the window stays in the factory so the recreated
            // activity can find it by id.
            if (!isChangingConfigurations()) {
                Logger2.info(TAG, "onDestroy, real, id: " + window.getId());
                NotifyWindowFactory.getInstance().removeWindow(window.getId());
            }
        }
    }

    /**
     * Forwards a dismiss reason to window.updateStatus; the callers in this class pass -2 after
     * the home key and -3 on back.
     */
    private void dismissWithAction(NotifyWindow window, int action, StorableItem data) {
        if (window != null) {
            window.updateStatus(action, data);
        }
    }

    private void detachNotify(NotifyWindow window, StorableItem data) {
        if (window == null) {
            return;
        }

        window.onShow(data);
    }

    /**
     * registerDismissReceivers
     *
     * @param args args
     */
    private void registerDismissReceivers(NotifyIntentArgs args, NotifyWindow window,
            StorableItem data) {
        SuperSafeBroadcastReceiver receiver =
                new SuperSafeBroadcastReceiver() {
                    @Override
                    protected void handleBroadCastReceive(Context context, @NonNull Intent intent,
                            @NonNull String action) {
                        Logger2.debug(TAG, "handleBroadCastReceive, " + args);
                        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                            String reason = intent.getStringExtra("reason");
                            // Only the "homekey" reason acts; other close-dialog reasons are
                            // ignored.
                            if ("homekey".equals(reason)) {
                                Logger2.info(TAG, "onHomeKey, args");
                                finish();
                                dismissFromActivity(NotifyWindowActivity.this, window,
                                        -2, data);
                            }
                        } else if (DISMISS_ACTION.equals(action)) {
                            int id = NotifyIntentArgs.fromIntent(intent).getNotifyId();
                            // A matching id finishes only this activity. -1 (NOTIFY_ID_ALL) also
                            // clears every window from the factory, and any other id is ignored.
                            if (id == args.getNotifyId()) {
                                finish();
                                Logger2.info(TAG, "receiver dismiss, ");
                            } else if (id == NOTIFY_ID_ALL) {
                                finish();
                                NotifyWindowFactory.getInstance().clear();
                                Logger2.info(TAG, "receiver dismissAll, current: args");
                            }
                        }
                    }
                };
        IntentFilter intentFilterInside = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The system broadcast goes through the context, while DISMISS_ACTION arrives through
        // LocalBroadcastManager, where NotifyWindowServiceImpl sends it.
        registerReceiver(receiver, intentFilterInside);
        IntentFilter intentFilterOutside = new IntentFilter(DISMISS_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilterOutside);
        // Cleanup is deferred to destroy and captures this receiver, so unregistering needs no
        // field.
        addDestroyListener(() -> handleDestroy(args, window, receiver, data));
    }

    private void playAndVibrate(Context context) {
        AudioManager manager = ClassCastUtils.cast(context.getSystemService(Context.AUDIO_SERVICE),
                AudioManager.class);
        if (manager == null) {
            Logger2.warn(TAG, "play and vibrate fail, AudioManager is null.");
            return;
        }

        // Only silent mode skips both actions; in any other ringer mode the sound plays and a 1000
        // ms vibration is requested.
        if (manager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            Logger2.warn(TAG, "play and vibrate fail, Ring mode is silent");
            return;
        }

        ImplUtils.playMedia(context, NotifyManager2.getInstance().getSoundResId());
        ImplUtils.vibrate(context, 1000);
        Logger2.warn(TAG, "play & vibrate");
    }

    private boolean showDialog(NotifyWindow window, StorableItem data) {
        if (window instanceof NotifyDialog) {
            NotifyDialog notifyDialog = (NotifyDialog) window;
            Logger2.info(TAG, "showDialog Success, args " + ",createTime：" + createTime);
            BaseDialog2 dialog = ClassCastUtils.cast(window.prepare(this, data, createTime), BaseDialog2.class);
            if (dialog == null) {
                Logger2.info(TAG, "BaseDialog is null. NotifyId:" + window.getId());
                return false;
            }
            dialog.setCanceledOnTouchOutside(false);
            // Closing the dialog in any way finishes the hosting activity, if it is still valid.
            dialog.setOnDismissCallback(new Action2() {
                @Override
                public void call() {
                    Logger2.info(TAG, "onDismissDialog, NotifyId:" + window.getId());
                    if (isValid()) {
                        Logger2.info(TAG, "finish");
                        finish();
                    }
                }
            });

            // Only cancelable dialogs get a back handler, which dismisses the dialog, reports -3,
            // then defers to the base result.
            if (dialog.isCancelable()) {
                dialog.setKeyBackAction(new BaseDialog2.ClickAction2() {
                    @Override
                    public boolean shouldDismiss() {
                        dialog.dismiss();
                        Logger2.info(TAG, "onKeyBack, NotifyId:" + window.getId());
                        dismissFromActivity(NotifyWindowActivity.this, notifyDialog,
                                -3, data);
                        return super.shouldDismiss();
                    }
                });
            }

            dialog.show2(this);
            return true;
        }
        Logger2.warn(TAG, "showDialog fail, NotifyWindow is no NotifyDialog args");

        return false;
    }

    private boolean showWindow(NotifyWindow window, StorableItem data) {
        // The dialog path is tried first, then the view path. If both fail, initFromIntent fails
        // and onResume finishes the activity.
        if (showDialog(window, data)) {
            return true;
        }

        View view = createNotifyWindowView(window, data);
        if (view != null) {
            Logger2.info(TAG, "showWindow setContentView.");
            setContentView(view);
            // The back press is reported as -3; any finishing is left to the base class.
            addStatusListener(new ActivityStatusListener() {
                @Override
                public void onBackPressed() {
                    Logger2.info(TAG, "window onBackPressed, NotifyId:" + window.getId());
                    dismissFromActivity(NotifyWindowActivity.this, window,
                            -3, data);
                }
            });
            return true;
        }

        return false;
    }

    /**
     * getIdentityIdFromIntent
     *
     * @return String
     */
    public String getIdentityIdFromIntent() {
        Intent intent = getIntent();
        return Optional.of(intent).map(item -> getIdentityId(item)).orElse(null);
    }

    @Override
    public void finish() {
        // overridePendingTransition(0, 0) runs even when the activity is not valid, turning off
        // the exit animation.
        if (isValid()) {
            super.finish();
        }

        overridePendingTransition(0, 0);
    }

    /**
     * Set transparent status bar
     * 设置透明状态栏
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // In dark theme or night mode the light-bar flags are left out, so bar icons stay
            // light. Otherwise dark icons are drawn on the transparent bars.
            int systemUiVisibility = SysUtils.isDarkTheme() || SysUtils.isNightMode()
                    ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTransparentStatusBar();
        // On recreation, both values come from the bundle with the current fields as defaults;
        // only a fresh start reads the identity from the intent. hasShown is restored separately,
        // in onRestoreInstanceState.
        if (savedInstanceState != null) {
            createTime = savedInstanceState.getLong("createTime", createTime);
            identityId = savedInstanceState.getString(NotifyIntentArgs.KEY_IDENTITY_ID, identityId);
        } else {
            identityId = getIdentityIdFromIntent();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger2.debug(TAG, "onRestoreInstanceState");
        if (savedInstanceState != null) {
            hasShown = savedInstanceState.getBoolean("hasShown");
            identityId = savedInstanceState.getString(NotifyIntentArgs.KEY_IDENTITY_ID, identityId);
            Logger2.debug(TAG, "onRestoreInstanceState hasShown:" + hasShown);
        }
        // hasShown is set before super, and this callback runs before onResume, so initFromIntent
        // sees the restored value.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.debug(TAG, "onResume");

        // Setup happens on resume, and any failure closes the activity instead of leaving an empty
        // window.
        if (!initFromIntent()) {
            Logger2.warn(TAG, "init Dialog fail, finish");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger2.debug(TAG, "onSaveInstanceState");
        // Always stored as true, so any recreated instance counts as already shown.
        outState.putBoolean("hasShown", true);
        outState.putLong("createTime", createTime);
        outState.putString(NotifyIntentArgs.KEY_IDENTITY_ID, identityId);

        super.onSaveInstanceState(outState);
    }

    /**
     * dismissFromActivity
     *
     * @param activity activity
     */
    static void dismissFromActivity(NotifyWindowActivity activity, NotifyWindow window, int action,
            StorableItem data) {
        // Static entry point used by the anonymous listeners to report a dismiss reason through
        // this activity.
        activity.dismissWithAction(window, action, data);
    }
}
