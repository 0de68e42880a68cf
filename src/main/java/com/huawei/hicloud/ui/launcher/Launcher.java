/*
 * Builds and carries out navigation from a source Activity with a fluent chain. of() captures the
 * activity in an Args holder, and to, with, append and setInterceptor fill that holder. launch,
 * launchForResult or back then consume it. An optional interceptor's promise must resolve true
 * before the work is handed to ThreadUtils for the UI thread. For result launches, the callback is
 * stored in LauncherStore under a 16-bit request code, and the activity is started from an
 * OnActivityResultFragment, which hands the result back. Every launch or back attempt that reaches
 * the UI-thread step clears all Args fields except the activity.
 */
package com.huawei.hicloud.ui.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.secure.SuperSafeIntent;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.easy.launcher.LauncherInterceptor;
import com.huawei.skytone.easy.bundle.BundleCodec;
import com.huawei.skytone.framework.ability.concurrent.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.Optional;

/**
 * 简化Activity之间的跳转和数据传递
 */
public class Launcher {
    /**
     * Mutable holder shared by the builder calls and by the deferred UI-thread tasks that read and
     * then clear it.
     */
    private final Args args;

    private Launcher(Args args) {
        this.args = args;
    }

    /**
     * Launcher入口, 用于构造Launcher对象, activity用于后续Launcher对象的操作
     * @param activity activity
     * @return Launcher
     */
    public static Launcher of(Activity activity) {
        // A null activity is accepted here and only rejected later by checkLaunch or checkResult.
        final Args args = new Args(activity);
        return new Launcher(args);
    }

    /**
     * 用于定义目标Activity
     * @param clazz Activity.class
     * @return Launcher
     */
    public Launcher to(Class<? extends Activity> clazz) {
        args.targetClass = clazz;
        return this;
    }

    /**
     * 获取intent中传递的数据
     * @param decoder decoder
     * @param <T> data type
     * @param <V> decoder type
     * @return 返回details值，出现异常时，返回null
     */
    @Nullable
    public <T, V extends IntentDecoder<T>> T getLaunchData(V decoder) {
        // In debug builds a null activity throws IllegalStateException; otherwise this returns
        // null.
        if (!args.checkResult()) {
            return null;
        }
        final Intent intent = args.activity.getIntent();
        if (intent == null) {
            return null;
        }
        return decoder.decode(new SuperSafeIntent(intent));
    }

    private <T> IntentDecoder<T> getDefaultDecoder(final Class<T> clazz) {
        // The default decoder returns null for a null intent, and otherwise decodes the extras
        // into clazz with BundleCodec. Decode failures are logged and give null, so callers never
        // see the exception.
        return intent -> Optional.ofNullable(intent)
            .map(value -> {
                Bundle bundle = value.getExtras();
                try {
                    return new BundleCodec().decode(bundle, clazz);
                } catch (Exception e) {
                    Logger.error(Launcher.class.getSimpleName(), "getDefaultDecoder: catch exception =" + e.getMessage());
                    return null;
                }
            })
            .orElseGet(() -> null);
    }

    /**
     * 获取intent中传递的bean数据
     * @param clazz clazz
     * @param <T> T
     * @return 返回details值，出现异常时，返回null
     */
    @Nullable
    public <T> T getLaunchData(final Class<T> clazz) {
        return getLaunchData(getDefaultDecoder(clazz));
    }

    /**
     * 指定启动intent, 支持设置Action和Data
     * @param intent intent
     * @return Launcher对象
     */
    public Launcher with(Intent intent) {
        args.intent = intent;
        return this;
    }

    /**
     * 用于对intent封装的扩展，支持封装data相关的数据
     * @param encoder encoder
     * @param <T> extends IntentEncoder
     * @return 返回Launche对象
     */
    public <T extends IntentEncoder> Launcher with(T encoder) {
        // Replaces any intent set earlier by either with(), so the last call wins.
        args.intent = encoder.encode();
        return this;
    }

    /**
     * 支持扩展参数
     * @param t extra value
     * @param <T> extra type
     * @return 返回Launche对象
     */
    public <T> Launcher append(T t) {
        // The first append creates the bundle, and later appends encode into the same bundle, so
        // several objects can add extras. A failed encode is logged and the chain continues
        // without that value.
        try {
            if (args.bundle == null) {
                args.bundle = new BundleCodec().encode(t);
            } else {
                new BundleCodec().encodeInto(t, args.bundle);
            }
        } catch (Exception e) {
            Logger.error(Launcher.class.getSimpleName(), "append: catch exception=" + e.getMessage());
        }
        return this;
    }

    /**
     * 设置界面跳转事件拦截器
     * @param interceptor interceptor
     * @return Launcher
     */
    public Launcher setInterceptor(LauncherInterceptor interceptor) {
        args.interceptor = interceptor;
        return this;
    }

    /**
     * 启动Activity
     */
    public void launch() {
        // A null callback means a plain startActivity with no result tracking.
        launchImpl(null);
    }

    /**
     * 启动Activity,传递默认的回调结果
     * @return CommonResult<Intent>
     */
    public Promise<CommonResult<Intent>> launchForResult() {
        final Promise<CommonResult<Intent>> promise = new Promise<>();
        // Also called with Result.EXCEPTION or Result.STOPED and a null intent when the launch
        // fails or is vetoed. The promise is completed with code 0 either way.
        launchImpl((code, intent) -> {
            final CommonResult<Intent> result = new CommonResult<>();
            result.setCode(code);
            result.setValue(intent);
            promise.complete(0, result);
        });
        return promise;
    }

    /**
     * 启动Activity,传递自定义的回调结果
     * @param decoder decoder
     * @param <T> 自定义数据传递类型
     * @return CommonResult<T>
     */
    public <T, V extends IntentDecoder<T>> Promise<CommonResult<T>> launchForResult(V decoder) {
        final Promise<CommonResult<T>> promise = new Promise<>();
        launchImpl((code, intent) -> {
            final CommonResult<T> result = new CommonResult<>();
            result.setCode(code);
            // The decoder must accept a null intent, because the failure paths pass null.
            result.setValue(decoder.decode(intent));
            promise.complete(0, result);
        });
        return promise;
    }

    /**
     * 启动Activity,传递自定义的回调结果
     * @param clazz clazz
     * @param <T> 自定义数据传递类型
     * @return CommonResult<T>
     */
    public <T> Promise<CommonResult<T>> launchForResult(final Class<T> clazz) {
        return launchForResult(getDefaultDecoder(clazz));
    }

    /**
     * 向目标Activity回传数据, 并结束当前的Activity
     */
    public void back() {
        // With an interceptor, backImpl runs only on a true result. A false or unreadable result
        // (default false) does nothing and leaves args as configured.
        if (args.interceptor == null) {
            backImpl();
            return;
        }
        args.interceptor.intercept().thenAccept(result -> {
            if (PromiseUtils.getBooleanResult(result, false)) {
                backImpl();
            }
        });
    }

    private void backImpl() {
        ThreadUtils.postOnUiThread(() -> {
            try {
                if (!args.checkResult()) {
                    return;
                }
                // With neither an intent nor a bundle, no result is set and only a back press
                // happens. Otherwise RESULT_OK and the built intent are set first.
                if (args.intent == null && args.bundle == null) {
                    args.activity.onBackPressed();
                    return;
                }
                final Intent intent = getTargetIntent(args);
                args.activity.setResult(Result.OK, intent);
                args.activity.onBackPressed();
            } catch (Exception e) {
                Logger.error(Launcher.class.getSimpleName(), "backImpl: catch exception=" + e.getMessage());
            } finally {
                // Runs even after the early returns, so every back attempt that reaches this task
                // resets args.
                clearArgs();
            }
        });
    }

    private void launchImpl(@Nullable LauncherStore.CallBack callBack) {
        // A failed check is reported to the callback as EXCEPTION. In debug builds checkLaunch
        // throws instead.
        if (!args.checkLaunch()) {
            Optional.ofNullable(callBack).ifPresent(c -> c.call(Result.EXCEPTION, null));
            return;
        }
        if (args.interceptor == null) {
            launchImplMainThread(callBack);
            return;
        }
        args.interceptor.intercept().thenAccept(result -> {
            if (PromiseUtils.getBooleanResult(result, false)) {
                launchImplMainThread(callBack);
            } else {
                // An interceptor veto is reported as STOPED, and args are not cleared.
                Optional.ofNullable(callBack).ifPresent(c -> c.call(Result.STOPED, null));
            }
        });
    }

    private void launchImplMainThread(@Nullable LauncherStore.CallBack callBack) {
        ThreadUtils.runOnUiThread(() -> {
            final Activity activity = args.activity;
            try {
                if (activity.isDestroyed() || activity.isFinishing()) {
                    // Thrown so that the catch below reports EXCEPTION and drops the callback.
                    throw new IllegalStateException("Activity illegalState destroyed or finishing");
                }
                final Intent intent = getTargetIntent(args);
                if (callBack == null) {
                    activity.startActivity(intent);
                } else {
                    // request codes may only use the lower 16 bits
                    final int safeRequestCode = intent.hashCode() & 0xFFFF;
                    // Registered before starting, so the fragment's onActivityResult can find it
                    // by the same code.
                    LauncherStore.get().appendCallBack(safeRequestCode, callBack);
                    // Starting from the fragment sends the result to that fragment's
                    // onActivityResult with this request code.
                    activity.startActivityFromFragment(OnActivityResultFragment.injectionResultFragment(activity,
                        safeRequestCode), intent, safeRequestCode);
                }
            } catch (Exception e) {
                Logger.warn(Launcher.class.getSimpleName(), "launch() catch exception:" + e.getMessage());
                Optional.ofNullable(callBack).ifPresent(c -> c.call(Result.EXCEPTION, null));
                // Removed by value because the callback may already have been registered before
                // the failure.
                LauncherStore.get().removeCallBack(callBack);
            } finally {
                clearArgs();
            }
        });
    }

    private Intent getTargetIntent(Args args) {
        // Copies the configured intent, so clearing args does not affect it. targetClass replaces
        // the intent's component, and the bundle's extras are merged over the intent's extras.
        final Intent intent = args.intent == null ? new Intent() : new Intent(args.intent);
        if (args.targetClass != null) {
            intent.setClass(args.activity, args.targetClass);
        }
        if (args.bundle != null) {
            intent.putExtras(args.bundle);
        }
        return intent;
    }

    /**
     * The activity is kept, so the same Launcher can be configured again with to, with or append.
     */
    private void clearArgs() {
        args.intent = null;
        args.bundle = null;
        args.targetClass = null;
        args.interceptor = null;
    }

    /**
     * 封装Launcher所需要的参数
     */
    public static class Args {
        private final Activity activity;

        /**
         * Volatile because these fields are set on the caller's thread and read or cleared in
         * UI-thread tasks.
         */
        private volatile Intent intent;

        private volatile Class<? extends Activity> targetClass;

        private volatile Bundle bundle;

        private LauncherInterceptor interceptor;

        Args(Activity activity) {
            this.activity = activity;
        }

        /**
         * A launch needs an activity and at least one of targetClass or intent. Debug builds
         * throw, and other builds log a warning and return false.
         */
        private boolean checkLaunch() {
            if (activity == null) {
                if (Logger.isDebug()) {
                    throw new IllegalStateException("Method [of(Activity)], The parameter Activity cannot be null");
                } else {
                    Logger.warn(Launcher.class.getSimpleName(),
                        "Method [of(Activity)], The parameter Activity cannot be null");
                    return false;
                }
            }
            if (targetClass == null && intent == null) {
                if (Logger.isDebug()) {
                    throw new IllegalStateException(
                        "Method [to(targetClass) or with(data)], The parameter targetClass and with cannot be null");
                } else {
                    Logger.warn(Launcher.class.getSimpleName(), "Method [to(targetClass) or with(data)],"
                        + " The parameter targetClass and with cannot be null");
                    return false;
                }
            }
            return true;
        }

        /**
         * Reading launch data or going back needs only the activity.
         */
        private boolean checkResult() {
            if (activity == null) {
                if (Logger.isDebug()) {
                    throw new IllegalStateException("Method [of(Activity)], The parameter Activity cannot be null");
                } else {
                    Logger.warn(Launcher.class.getSimpleName(),
                        "Method [of(Activity)], The parameter Activity cannot be null");
                    return false;
                }
            }
            return true;
        }

    }

    /**
     * EXCEPTION and STOPED are codes that Launcher reports itself. OK, CANCELED and FIRST_USER
     * reuse the Activity constants.
     */
    public interface Result {
        /**
         * 异常信息
         */
        int EXCEPTION = -100;

        /**
         * 停止
         */
        int STOPED = -101;

        /**
         * The operation succeeded.
         */
        int OK = Activity.RESULT_OK;

        /**
         * The operation was canceled.
         */
        int CANCELED = Activity.RESULT_CANCELED;

        /**
         * First custom result code that can be used by a result code.
         */
        int FIRST_USER = Activity.RESULT_FIRST_USER;
    }
}
