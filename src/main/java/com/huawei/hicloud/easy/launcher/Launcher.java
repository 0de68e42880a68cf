/*
 * Builds and starts Android activity navigation through a fluent builder. A caller gets an
 * instance from an Activity and puts a target class or intent, extras, flags, transitions and an
 * optional interceptor into a shared Args holder, then calls launch or launchForResult. Launching
 * checks the arguments and, when an interceptor is set, waits for its asynchronous answer. On the
 * UI thread it then builds the final intent, starts it and completes an AsyncTasks through a
 * LauncherStore callback. A for-result launch registers that callback under a request code, taken
 * from the intent hash on the fragment path or from a LauncherExecutor, so LauncherHelper can
 * deliver the result later. After each launch or back run on the UI thread, the intent, bundle,
 * target class and interceptor are cleared, while flags, animations and auto-finish stay set.
 */
package com.huawei.hicloud.easy.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.easy.launcher.exception.LauncherPluginException;
import com.huawei.hicloud.easy.launcher.exception.TargetDuplicationException;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.easy.bundle.BundleCodec;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Locale;
import java.util.Optional;
import java.util.Random;

/**
 * <磁条 android界面调度>
 */
public class Launcher {
    private static final String TAG = "Launcher";

    /**
     * Args with no activity; checkLaunch and checkResult recognise it by identity and refuse to
     * proceed, so NULL_LAUNCHER never starts anything.
     */
    private static final Args NULL_ARGS = new Args(null);

    /**
     * 空的 Launcher, 用于在某些情况下不会引起崩溃
     *
     * <p>
     *     在构造 Intent 等出现异常情况下，可以返回这个默认的
     * </p>
     */
    public static final Launcher NULL_LAUNCHER = new Launcher(NULL_ARGS);

    /**
     * Source of random request codes for executor launches; see generateRandomNumber.
     */
    private final Random mRandom = new Random();

    /**
     * Mutable argument holder filled by the builder methods and partly reset by clearArgs after
     * each UI-thread launch or back.
     */
    private final Args args;
    /**
     * When set, launchForResult goes through this executor instead of the helper fragment, and
     * launchImpl skips the argument check.
     */
    private LauncherExecutor launcherExecutor;

    /**
     * Every public builder method returns this same instance, so calls can be chained on one Args.
     */
    private Launcher(Args args) {
        this.args = args;
    }
    /**
     * 构造 Launcher; Launcher 主要负责搜集构造 intent, startActivity 需要的参数
     * @param activity Activity
     * @return Launcher
     */
    public static Launcher of(Activity activity) {
        // A null activity is accepted here and only rejected later, when launching or reading
        // results.
        Args args = new Args(activity);
        return new Launcher(args);
    }

    /**
     * 获取默认 Args
     * @return Args
     */
    static Args getNullArgs() {
        return NULL_ARGS;
    }

    /**
     * Collects every value needed to build and start the intent; Launcher reads and writes it only
     * through the static accessors below. intent, bundle and targetClass are volatile, so writes
     * made by the builder are visible to the UI-thread runnable that builds the intent.
     */
    public static class Args {
        private final Activity activity;
        private int flags = 0;

        /**
         * -1 means no transition is applied; when both animations are 0 or more,
         * overridePendingTransition is called after a launch or back.
         */
        @AnimRes
        private int enterAnim = -1;
        @AnimRes
        private int exitAnim = -1;
        /**
         * When true, the calling activity finishes right after a plain launch() has started the
         * target.
         */
        private boolean autoFinish = false;

        private volatile Intent intent;
        private volatile Bundle bundle;
        /**
         * Either this or an intent must be set before a launch, or checkLaunch fails.
         */
        private volatile Class<? extends Activity> targetClass;
        /**
         * Checked before launch and back; its asynchronous Boolean result decides whether they
         * proceed.
         */
        private LauncherInterceptor interceptor;

        Args(Activity activity) {
            this.activity = activity;
        }

        /**
         * Returns a string containing a concise, human-readable description of this object.
         * @return a printable representation of this object.
         */
        @Override
        public String toString() {
            // With debug logging the intent and bundle are printed in full; otherwise only whether
            // they are set is shown, as **** or <NULL>.
            if (Logger2.isDebugEnabled()) {
                return new StringBuilder()
                    .append("{activity=").append(activity)
                    .append(", intent=").append(intent)
                    .append(", bundle=").append(bundle)
                    .append(", targetActivityClass=").append(targetClass)
                    .append(", interceptor=").append(interceptor)
                    .append(", flags=").append(flags)
                    .append(", enterAnim=").append(enterAnim)
                    .append(", exitAnim=").append(exitAnim)
                    .append(", autoFinish=").append(autoFinish)
                    .append('}')
                    .toString();
            } else {
                return new StringBuilder()
                    .append("{activity=").append(activity)
                    .append(", intent= ")
                    .append(intent != null ? "****" : "<NULL>")
                    .append(", bundle=")
                    .append(bundle != null ? ("****") : "<NULL>")
                    .append(", targetActivityClass=").append(targetClass)
                    .append(", interceptor=").append(interceptor)
                    .append(", flags=").append(flags)
                    .append(", enterAnim=").append(enterAnim)
                    .append(", exitAnim=").append(exitAnim)
                    .append(", autoFinish=").append(autoFinish)
                    .append('}')
                    .toString();
            }
        }

        static Class getTargetClass(Args args) {
            return args.targetClass;
        }

        static void setTargetClass(Args args, Class targetClass) {
            args.targetClass = targetClass;
        }

        static Intent getIntent2(Args args) {
            return args.intent;
        }

        static void setIntent(Args args, Intent intent) {
            args.intent = intent;
        }

        static Bundle getBundle(Args args) {
            return args.bundle;
        }

        static void setBundle(Args args, Bundle bundle) {
            args.bundle = bundle;
        }

        static LauncherInterceptor getInterceptor(Args args) {
            return args.interceptor;
        }

        static void setInterceptor2(Args args, LauncherInterceptor interceptor) {
            args.interceptor = interceptor;
        }

        static int getFlags(Args args) {
            return args.flags;
        }

        static void setFlags(Args args, int flags) {
            args.flags = flags;
        }

        static int getEnterAnim(Args args) {
            return args.enterAnim;
        }

        static void setEnterAnim(Args args, int enterAnim) {
            args.enterAnim = enterAnim;
        }

        static int getExitAnim(Args args) {
            return args.exitAnim;
        }

        static void setExitAnim(Args args, int exitAnim) {
            args.exitAnim = exitAnim;
        }

        static Activity getActivity(Args args) {
            return args.activity;
        }

        static boolean isAutoFinish(Args args) {
            return args.autoFinish;
        }

        static void setAutoFinish(Args args, boolean autoFinish) {
            args.autoFinish = autoFinish;
        }

        static boolean checkLaunchArgs(Args args) {
            return args.checkLaunch();
        }

        static boolean checkResultArgs(Args args) {
            return args.checkResult();
        }

        /**
         * 前置条件检查
         * @return true 检查通过 false 检查未通过
         */
        private boolean checkLaunch() {
            // Identity check against the shared NULL_ARGS, so only NULL_LAUNCHER and calls chained
            // on it fail here.
            if (this == Launcher.getNullArgs()) {
                Logger2.warn(TAG, "checkLaunch fail: This is default Launcher[\"NULL_LAUNCHER\"]. Check the invoking logic. ");
                return false;
            }

            // With debug logging enabled this throws, so the mistake surfaces at once; otherwise
            // it logs and returns false, and launchImpl then reports Result.EXCEPTION.
            if (activity == null) {
                if (Logger2.isDebugEnabled()) {
                    throw new IllegalStateException("Method [of(Activity)], The parameter Activity cannot be null");
                } else {
                    Logger2.warn(TAG, "Method [of(Activity)], The parameter Activity cannot be null");
                    return false;
                }
            }

            // A launch needs a destination: a target class from to or target, or an explicit
            // intent from with(Intent); a bundle alone is not enough.
            if (targetClass == null && intent == null) {
                if (Logger2.isDebugEnabled()) {
                    throw new IllegalStateException(
                        "Please Check Method [to(Class); with(Intent); target(String); target(data)], The parameter targetClass and with cannot be null");
                } else {
                    Logger2.warn(TAG,
                        "Please Check Method [to(Class); with(Intent); target(String); target(data)], The parameter targetClass and with cannot be null");
                    return false;
                }
            }
            return true;
        }

        /**
         * 前置条件检查
         * @return true 检查通过 false 检查未通过
         */
        private boolean checkResult() {
            // Same rules as checkLaunch without the destination check, since reading the current
            // intent or going back needs only the activity.
            if (this == Launcher.getNullArgs()) {
                Logger2.warn(TAG, "checkResult fail: This is default Launcher[\"NULL_LAUNCHER\"]. Check the invoking logic. ");
                return false;
            }
            if (activity == null) {
                if (Logger2.isDebugEnabled()) {
                    throw new IllegalStateException("Method [of(Activity)], The parameter Activity cannot be null");
                } else {
                    Logger2.warn(TAG, "Method [of(Activity)], The parameter Activity cannot be null");
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * 自定义创建 Intent, 自定义目标 Activity;
     *
     * @param targetClass 目标 Activity
     * @return Launcher
     */
    public Launcher to(Class<? extends Activity> targetClass) {
        // getTargetIntent applies this class with setClass, replacing any component already in an
        // intent given to with(Intent).
        Args.setTargetClass(args, targetClass);
        return this;
    }

    /**
     * 自定义创建 Intent，intent 中已经包含目标 Activity
     *
     * @param intent intent
     * @return Launcher
     */
    public Launcher with(Intent intent) {
        // The intent is copied when the launch intent is built, so extras and flags added later do
        // not change the instance passed here.
        Args.setIntent(args, intent);
        return this;
    }

    /**
     * 1.自定义创建 Intent, 自定义 Bundle;
     * 2.添加参数会连续添加，而不会覆盖
     *
     * @param data 任意类型参数
     * @return Launcher
     */
    public <T> Launcher with(T data) {
        try {
            // The first call creates the bundle from the encoded data; later calls encode into the
            // existing bundle, so several data objects accumulate. An encoding failure is only
            // logged, and the chain continues.
            if (Args.getBundle(args) == null) {
                Args.setBundle(args, new BundleCodec().encode(data));
            } else {
                new BundleCodec().encodeInto(data, Args.getBundle(args));
            }
        } catch (Exception e) {
            Logger2.error(TAG, "with: catch exception=" + e.getMessage());
        }
        return this;
    }

    /**
     * 自定义创建 Intent, 自定义 extras;
     *
     * @param bundle bundle
     * @return Launcher
     */
    public Launcher with(Bundle bundle) {
        // The first bundle is kept as the same object, so later with calls merge into it through
        // putAll, and an equal key takes the later value.
        if (Args.getBundle(args) == null) {
            Args.setBundle(args, bundle);
        } else {
            Args.getBundle(args).putAll(bundle);
        }
        return this;
    }

    /**
     * 设置拦截器, 设置拦截条件
     *
     * @param interceptor interceptor
     * @return Launcher
     */
    public Launcher setInterceptor(LauncherInterceptor interceptor) {
        Args.setInterceptor2(args, interceptor);
        return this;
    }

    /**
     * 添加 Activity flags, 可以添加多次
     *
     * @param flags flags
     * @return Launcher
     */
    public Launcher flags(int flags) {
        // Flags are ORed in, so repeated calls accumulate; for example 0x10000000 then 0x04000000
        // gives 0x14000000.
        Args.setFlags(args, Args.getFlags(args) | flags);
        return this;
    }

    /**
     * 自动关闭目标 Activity
     *
     * @return Launcher
     */
    public Launcher autoFinish() {
        Args.setAutoFinish(args, true);
        return this;
    }

    /**
     * 自定义 target 和发送的数据
     *
     * @param data data
     * @param <T> data 类型
     * @return Launcher
     */
    public <T> Launcher target(@NonNull T data) {
        // 设置目标 Activity
        targetImpl(data.getClass(), null);
        // 设置目标Activity 结果接收类
        with(data);
        return this;
    }

    /**
     * 根据路径设置目标 Activity
     *
     * @param targetPath 目标 Activity 的路径
     * @return Launcher
     */
    public Launcher target(@NonNull String targetPath) {
        // The path is resolved through TargetSets. An unknown path throws when debug logging is
        // on; otherwise it is logged and the target stays unset, so the launch check later fails
        // unless an intent was given.
        return targetImpl(null, targetPath);
    }

    /**
     * 过渡动画
     *
     * @param enterAnim 进入动作
     * @param exitAnim 退出动作
     * @return Launcher
     */
    public Launcher transition(@AnimRes int enterAnim, @AnimRes int exitAnim) {
        Args.setEnterAnim(args, enterAnim);
        Args.setExitAnim(args, exitAnim);
        return this;
    }

    /**
     * 清除转场动画
     *
     * @return Launcher
     */
    public Launcher clearTransition() {
        // 0 for both still passes the >= 0 checks in launch and back, so
        // overridePendingTransition(0, 0) is applied, which disables the animation instead of
        // keeping the default.
        return transition(0, 0);
    }

    /**
     * Routes for-result launches through the given executor. Plain launch() never uses it, but it
     * still skips the argument check while the executor is set.
     */
    public Launcher executor(LauncherExecutor executor) {
        this.launcherExecutor = executor;
        return this;
    }

    /**
     * 调度(不带返回值)
     * @return AsyncTasks<Boolean>
     */
    public AsyncTasks<Boolean> launch() {
        AsyncTasks<Boolean> task = new AsyncTasks<>();
        // Result.OK maps to true; Result.EXCEPTION, Result.STOPED or any other code gives false.
        launchImpl((resultCode, data) -> task.finish(0, resultCode == Activity.RESULT_OK), false);
        return task;
    }

    /**
     * 调度(带返回值)
     * @return AsyncTasks<CodeValue<Intent>>
     */
    public AsyncTasks<CodeValue<Intent>> launchForResult() {
        AsyncTasks<CodeValue<Intent>> task = new AsyncTasks<>();
        // Delivers the raw result code and result intent; for EXCEPTION and STOPED the intent is
        // null.
        launchImpl((resultCode, resultIntent) -> {
            CodeValue<Intent> codeValue = new CodeValue<>();
            codeValue.withCode(resultCode);
            codeValue.withValue(resultIntent);
            task.finish(0, codeValue);
        }, true);
        return task;
    }

    /**
     * 调度(带返回值)
     * @param t 结果接收类
     * @param <T> 结果接收类
     * @return AsyncTasks<CodeValue < T>>
     * */
    @SuppressWarnings("unchecked")
    public <T> AsyncTasks<CodeValue<T>> launchForResult(Class<T> t) {
        AsyncTasks<CodeValue<T>> task = new AsyncTasks<>();
        launchImpl((resultCode, resultIntent) -> {
            CodeValue<T> codeValue = new CodeValue<>();
            codeValue.withCode(resultCode);
            // The result extras are decoded into t; a null intent, missing extras or a decode
            // failure leaves the value null.
            codeValue.withValue(getDecodeData(resultIntent, t));
            task.finish(0, codeValue);
        }, true);
        return task;
    }

    /**
     * 获取当前 Activity 的 Intent, 以 SafeIntent 包装
     *
     * @return Intent
     */
    public Intent getIntent() {
        // Returns null for NULL_LAUNCHER, for a null activity when debug logging is off, or when
        // the activity has no intent. Otherwise the activity's own launch intent is wrapped in
        // SafeIntent.
        if (Args.checkResultArgs(args)) {
            Intent intent = Args.getActivity(args).getIntent();
            if (intent == null) {
                return null;
            }
            return new SafeIntent(intent);
        }
        return null;
    }

    /**
     * 可以动态解析 intent 数据为 T 类型
     *
     * @param t 结果接收类
     * @param <T> 结果接收类
     * @return 结果接收类
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getTargetReceiver(Class<T> t) {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        return getDecodeData(intent, t);
    }

    /**
     * 拦截器 back
     */
    public void back() {
        // Without an interceptor the back runs at once; otherwise it runs only when the
        // interceptor's task yields true, and nothing happens for any other outcome.
        if (Args.getInterceptor(args) == null) {
            backImpl();
        } else {
            Args.getInterceptor(args).intercept().observe(booleanCallResult -> {
                if (CallResults.getBooleanResult(booleanCallResult, false)) {
                    backImpl();
                }
            });
        }
    }

    /**
     * 需要确保结果回调在 UI 线程执行
     * @param callBack 结果回调
     * @param startForResult true, 希望返回 result intent
     */
    private void launchImpl(@NonNull LauncherStore.CallBack callBack, boolean startForResult) {
        // On a failed check nothing is started and the callback gets Result.EXCEPTION at once, on
        // the calling thread.
        if (launcherExecutor == null) {
            if (!Args.checkLaunchArgs(args)) {
                // result intent 传 null 占位
                callBack.call(Result.EXCEPTION, null);
                return;
            }
        }

        if (Args.getInterceptor(args) == null) {
            launchImplMainThread(callBack, startForResult);
        } else {
            // The interceptor answers asynchronously; true continues to the UI-thread launch, and
            // anything else reports Result.STOPED.
            Args.getInterceptor(args).intercept().observe(booleanCallResult -> {
                if (CallResults.getBooleanResult(booleanCallResult, false)) {
                    launchImplMainThread(callBack, startForResult);
                } else {
                    callBack.call(Result.STOPED, null);
                }
            });
        }
    }

    /**
     *
     * @param callBack 结果回调
     * @param startForResult boolean, true 需要接收返回结果
     */
    private void launchImplMainThread(@NonNull LauncherStore.CallBack callBack, boolean startForResult) {
        Activity activity = Args.getActivity(args);
        // Everything runs on the UI thread, and any exception inside becomes Result.EXCEPTION
        // instead of propagating to the caller.
        activity.runOnUiThread(() -> {
            try {
                // A destroyed or finishing activity is sent down the same exception path instead
                // of being used to start anything.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    throw new IllegalStateException(("Activity illegalState destroyed or finishing"));
                }

                Intent intent = getTargetIntent(args);

                if (!startForResult) {
                    // A plain launch reports Result.OK as soon as startActivity returns, without
                    // waiting for the started activity.
                    activity.startActivity(intent);
                    if (Args.isAutoFinish(args)) {
                        activity.finish();
                    }
                    // 此时 result intent 为 null
                    callBack.call(Result.OK, null);
                } else {
                    // With an executor the method returns here, so the transition below is
                    // skipped, while the finally block still clears the args.
                    if (startActivityFromExecutor(callBack, activity, intent)) {
                        return;
                    }
                    startActivityFromFragment(callBack, activity, intent);
                }

                // Both animations must be 0 or more; the default -1 keeps the system transition.
                if (Args.getEnterAnim(args) >= 0 && Args.getExitAnim(args) >= 0) {
                    activity.overridePendingTransition(Args.getEnterAnim(args), Args.getExitAnim(args));
                }
            } catch (Exception e) {
                Logger2.warn(TAG, "launch() catch exception:" + e.getMessage());
                callBack.call(Result.EXCEPTION, null);

                // Unregisters the callback, so a later activity result cannot report again on a
                // launch already reported as failed.
                LauncherStore.get().removeCallBack(callBack);
            } finally {
                // Runs after success or failure. The Launcher can then be configured again, but
                // flags, animations, auto-finish and the executor carry over.
                clearArgs();
            }
        });
    }

    private boolean startActivityFromExecutor(@NonNull LauncherStore.CallBack callBack, Activity activity, Intent intent) {
        // A negative request code is replaced by a random one of at least 65536, while a code set
        // by the caller is used as is. The callback is registered before launching so
        // LauncherHelper can find it, and a failed launch reports Result.EXCEPTION.
        if (launcherExecutor != null) {
            if (!launcherExecutor.validRequestCode()) {
                int requestCode = generateRandomNumber();
                launcherExecutor.setRequestCode(requestCode);
            }
            LauncherStore.get().appendCallBack(launcherExecutor.getRequestCode(), callBack);
            if (!launcherExecutor.launch(activity, intent)) {
                callBack.call(Result.EXCEPTION, null);
            }
            return true;
        }
        return false;
    }

    private void startActivityFromFragment(@NonNull LauncherStore.CallBack callBack, Activity activity, Intent intent) {
        // Keeps the low 16 bits of the intent hash, giving 0 to 65535; for example, hash
        // 0x12345678 yields 0x5678, which is 22136. The activity is then started from the fragment
        // injected for that code.
        int requestCode = intent.hashCode() & 0xffff;
        LauncherStore.get().appendCallBack(requestCode, callBack);
        activity.startActivityFromFragment(OnActivityResultFragment.injectionResultFragment(activity, requestCode), intent, requestCode);
    }

    /**
     * 构建主动发起方的内含字段的 Intent
     *
     * @return Intent
     */
    private Intent getTargetIntent(Args args) {
        Intent intent;
        // A supplied intent is copied, so the extras and flags added here do not change the
        // caller's object.
        if (Args.getIntent2(args) == null) {
            intent = new Intent();
        } else {
            intent = new Intent(Args.getIntent2(args));
        }
        if (Args.getTargetClass(args) != null) {
            intent.setClass(Args.getActivity(args), Args.getTargetClass(args));
        }
        if (Args.getBundle(args) != null) {
            intent.putExtras(args.bundle);
        }
        // Only a positive flag value is added to the intent.
        if (args.flags > 0) {
            intent.addFlags(args.flags);
        }
        return intent;
    }

    /**
     * Resolves the target activity through TargetSets, by path or by the data class, and changes
     * nothing when a target class is already set. When the lookup finds nothing or throws, debug
     * logging turns that into an IllegalStateException; otherwise it is only logged and the target
     * stays null.
     */
    @SuppressWarnings("unchecked")
    private <T> Launcher targetImpl(Class<T> cls, String path) {
        try {
            // 设置目标 Activity
            if (Args.getTargetClass(args) == null) {
                if (path != null && !path.isEmpty()) {
                    Args.setTargetClass(args, TargetSets.getActivity(path));

                    if (Args.getTargetClass(args) == null) {
                        String errorMsg = String.format(Locale.ENGLISH, "PATH[%s]  cannot find target class", path);
                        if (Logger2.isDebugEnabled()) {
                            throw new IllegalStateException(errorMsg);
                        } else {
                            Logger2.error(TAG, errorMsg);
                        }
                    } else {
                        Logger2.debug(TAG, "TargetPath=\"" + path + "\" find target class=" + Args.getTargetClass(args));
                    }
                }

                // If a path and a class both resolve in one call, the class lookup replaces the
                // path result.
                if (cls != null) {
                    Args.setTargetClass(args, TargetSets.getActivity(cls));

                    if (Args.getTargetClass(args) == null) {
                        String errorMsg = String.format(Locale.ENGLISH, "ReceiverCls[%s]  cannot find target class", cls.getCanonicalName());
                        if (Logger2.isDebugEnabled()) {
                            throw new IllegalStateException(errorMsg);
                        } else {
                            Logger2.error(TAG, errorMsg);
                        }
                    } else {
                        Logger2.debug(TAG, "TargetReceiver=\"" + cls + "\" find target class=" + Args.getTargetClass(args));
                    }
                }
            }
        } catch (TargetDuplicationException e) {
            if (Logger2.isDebugEnabled()) {
                throw new IllegalStateException("TargetDuplicationException ", e);
            } else {
                Logger2.error(TAG, "target catch exception: " + e.getMessage());
            }
        } catch (LauncherPluginException e) {
            if (Logger2.isDebugEnabled()) {
                throw new IllegalStateException("LauncherPluginException ", e);
            } else {
                Logger2.error(TAG, "target catch exception: " + e.getMessage());
            }
        }
        return this;
    }

    private <T> T decodeBundle(Class<T> targetArgCls, Bundle bundle) {
        try {
            // Any decode error gives null instead of an exception.
            return new BundleCodec().decode(bundle, targetArgCls);
        } catch (Exception e) {
            Logger2.error(TAG, "decodeBundle: catch exception =" + e.getMessage());
            return null;
        }
    }

    private <T> T getDecodeData(Intent resultIntent, Class<T> targetCls) {
        // Each step may yield null, for example an intent without extras, and the chain then ends
        // in null.
        return Optional.ofNullable(resultIntent)
            .map(Intent::getExtras)
            .map(bundle -> decodeBundle(targetCls, bundle))
            .orElse(null);
    }

    /**
     * 生成不小于 65536 且尚未被占用的 requestCode, 避开 0-65535 的 requestCode 范围
     *
     * @return int
     */
    private int generateRandomNumber() {
        // The bound Integer.MAX_VALUE - 65535 gives 0 to Integer.MAX_VALUE - 65536, so adding
        // 65536 gives a code from 65536 up to Integer.MAX_VALUE without overflow; for example, num
        // 10 gives 65546. This keeps such codes apart from fragment codes, and codes that already
        // hold a callback are drawn again.
        int num = mRandom.nextInt(Integer.MAX_VALUE - 65535);
        while (LauncherStore.get().getCallBack(num + 65536) != null) {
            num = mRandom.nextInt(Integer.MAX_VALUE - 65535);
        }
        return num + 65536;
    }

    private void clearArgs() {
        Args.setIntent(args, null);
        Args.setBundle(args, null);
        Args.setTargetClass(args, null);
        Args.setInterceptor2(args, null);
    }

    /**
     * Result codes handed to callbacks. EXCEPTION and STOPED are negative values apart from
     * RESULT_OK (-1), RESULT_CANCELED (0) and RESULT_FIRST_USER (1).
     */
    public interface Result {
        /**
         * 致命异常, 回退到执行前
         */
        int EXCEPTION = -100;

        /**
         * 内断
         */
        int STOPED = -101;

        /**
         * 正常, 已经完成 startActivity 跳转动作
         */
        int OK = Activity.RESULT_OK;

        /**
         * 启动 Activity back 返回
         */
        int CANCELED = Activity.RESULT_CANCELED;

        /**
         * 启动 Activity  返回码枚举 (如果定义了其他返回码需要注意冲突覆盖问题)
         */
        int FIRST_USER = Activity.RESULT_FIRST_USER;
    }

    /**
     * 在 UI 线程返回上一页; 有 intent 或 bundle 时设置结果并关闭当前 Activity
     */
    private void backImpl() {
        // The activity is used directly here, so NULL_LAUNCHER ends with this warning.
        if (Args.getActivity(args) == null) {
            Logger2.warn(TAG, "back fail, activity empty");
            return;
        }
        Args.getActivity(args).runOnUiThread(() -> {
            try {
                if (Args.checkResultArgs(args)) {
                    // The result intent comes from getTargetIntent, so any target class and flags
                    // set on this Launcher also go into the result.
                    if (Args.getIntent2(args) == null && Args.getBundle(args) == null) {
                        Args.getActivity(args).onBackPressed();
                        Logger2.debug(TAG, "backImpl: backPressed");
                    } else {
                        Intent resultIntent = getTargetIntent(args);
                        Args.getActivity(args).setResult(Activity.RESULT_OK, resultIntent);
                        Args.getActivity(args).finish();
                        Logger2.debug(TAG, "backImpl: finish");
                    }
                }
            } catch (Exception e) {
                Logger2.error(TAG, "backImpl: catch exception=" + e.getMessage());
            } finally {
                // Applied even after an exception, but only while the args still pass checkResult
                // and both animations are 0 or more.
                if (Args.checkResultArgs(args) && Args.getEnterAnim(args) >= 0 && Args.getExitAnim(args) >= 0) {
                    Args.getActivity(args).overridePendingTransition(Args.getEnterAnim(args), Args.getExitAnim(args));
                    Logger2.debug(TAG, "backImpl: overridePendingTransition");
                }
                clearArgs();
            }
        });
    }
}
