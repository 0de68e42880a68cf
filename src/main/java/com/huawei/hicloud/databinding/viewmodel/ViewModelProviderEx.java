/*
 * Creates androidx ViewModels whose constructors take arguments supplied by the caller, then binds
 * each result to the owner's lifecycle. A caller starts with of(owner), appends constructor
 * arguments in order with the with(...) overloads, optionally sets a selector, and then calls get.
 * get first picks a concrete class through the selector, then creates or fetches the instance
 * under a lock through ViewModelProvider and the reflective factory. While the lock is held, the
 * owner is registered as pending in ViewModelExStore and cleared in a finally block.
 */
package com.huawei.hicloud.databinding.viewmodel;

import android.app.Activity;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.exception.IllegalGetViewModelException;
import com.huawei.hicloud.databinding.warn.WarningPrinter;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * 扩展 {@link ViewModelProvider ViewModelProvider} ，增加ViewModelEx的支持
 *
 *      这里扩展了ViewModelProvider的Factory功能，
 *      它允许来自外部的参数注入ViewModel的创建（通过反射调用匹配参数类型的构造函数）。
 */
@SuppressWarnings("unused")
public final class ViewModelProviderEx {
    private static final String TAG = "ViewModelProviderEx";

    private final ViewModelStoreOwner viewModelStoreOwner;
    private final LifecycleOwner lifecycleOwner;

    /**
     * The order of appends defines the order of constructor parameter types. The list is never
     * cleared, so each later get on the same instance reuses every argument added so far.
     */
    private final List<ConstructorParam> constructorParams = new ArrayList<>();
    /**
     * Every obtained ViewModelEx is passed to each binder in this fixed one-element list.
     */
    private final List<Binder> viewModeExBinders = Collections.unmodifiableList(
        Collections.singletonList(new BaseComponentBinder()));

    // 保证 ViewModel 的创建与绑定过程串行执行
    private final Object lock = new Object();

    /**
     * Per-instance override; when null, getSelector falls back to the global selector.
     */
    private Selector selector;

    /**
     *  提前获得关键的参数，方便在调用时使用
     */
    private ViewModelProviderEx(ViewModelStoreOwner viewModelStoreOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner;
        // When the owner is not a LifecycleOwner, lifecycleOwner stays null and tryBinding later
        // skips binding. In debug builds warnOrException throws here instead, so of() itself
        // fails.
        if (viewModelStoreOwner instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) viewModelStoreOwner;
        } else {
            lifecycleOwner = null;
            WarningPrinter.warnOrException(TAG, viewModelStoreOwner.getClass() + " cannot case to " +
                "LifecycleOwner");
        }
    }

    /**
     *  构造函数参数信息：参数类型和参数值
     */
    private static class ConstructorParam {
        private final Class<?> paramType;
        private final Object paramValue;

        ConstructorParam(Class<?> paramType, Object paramValue) {
            this.paramType = paramType;
            this.paramValue = paramValue;
        }
    }

    /**
     * 自定义 {@link ViewModelProvider.Factory Factory}
     *
     * 按照收集的参数类型查找 ViewModel 的构造函数，并通过反射创建 ViewModel。
     */
    static class ViewModelFactory implements ViewModelProvider.Factory {

        /**
         * The list is held by reference, not copied, so it reflects the provider's current
         * argument list.
         */
        private final List<ConstructorParam> constructorParams;

        ViewModelFactory(@Nullable List<ConstructorParam> constructorParams) {
            // A null list becomes empty, so create then looks up the no-argument constructor.
            this.constructorParams = constructorParams == null ? new ArrayList<>() : constructorParams;
        }

        ViewModelFactory() {
            this(null);
        }

        @NonNull
        @Override
        public <T extends ViewModel> T  create(@NonNull Class<T> modelClass) {
            // 使用收集的参数调用 ViewModel 对应的构造函数
            try {
                // The list is split into parallel type and value arrays with matching indexes, as
                // getDeclaredConstructor and newInstance need.
                int paramCount = constructorParams.size();
                Class<?>[] classArray = new Class<?>[paramCount];
                Object[] valueArray = new Object[paramCount];

                int index = 0;
                for (ConstructorParam constructorParam : constructorParams) {
                    classArray[index] = constructorParam.paramType;
                    valueArray[index] = constructorParam.paramValue;
                    index ++;
                }

                Logger2.info(TAG, "Has created a new viewModelParameterized: " +
                    modelClass.getSimpleName() + ", param count:" + paramCount);

                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(TAG, "create: constructorParams:" + constructorParams);
                }
                // Parameter types must match exactly. with(int) registers int.class, so the
                // constructor must declare int, not Integer. with(Object) registers the runtime
                // class, so passing an ArrayList needs a constructor parameter of type ArrayList,
                // not List.
                Constructor<T> constructor = modelClass.getDeclaredConstructor(classArray);
                // This lets private or package-private constructors be used as well.
                constructor.setAccessible(true);
                return constructor.newInstance(valueArray);
            } catch (InstantiationException e) {
                Logger2.error(TAG, "InstantiationException: " + e.getMessage());
                throw new IllegalGetViewModelException(e);
            } catch (IllegalAccessException e) {
                Logger2.error(TAG, "IllegalAccessException: " + e.getMessage());
                throw new IllegalGetViewModelException(e);
            } catch (NoSuchMethodException e) {
                Logger2.error(TAG, "NoSuchMethodException: " + e.getMessage());
                throw new IllegalGetViewModelException(e);
            } catch (InvocationTargetException e) {
                if (Logger2.isDebugEnabled()) {
                    e.printStackTrace();
                }
                // The wrapper is unwrapped so the thrown exception carries the constructor's own
                // failure as its cause.
                Throwable targetException = e.getTargetException();
                Logger2.error(TAG, "InvocationTargetException: " + targetException.getMessage());
                Logger2.error(TAG, "InvocationTargetException: " + e.getMessage());
                throw new IllegalGetViewModelException(targetException);
            }
        }
    }

    private void checkParam(Object value) {
        // Activity, Fragment and View arguments are reported. Outside debug builds this only logs,
        // and with(Object) still adds the value.
        Arrays.asList(Activity.class, Fragment.class, View.class).forEach(componentClass -> {
            if (componentClass.isInstance(value)) {
                WarningPrinter.warnOrException(TAG, "Params unsupport " + componentClass.getName());
            }
        });
    }

    private Selector getSelector() {
        // The per-instance selector wins; otherwise the shared GlobalConfig selector is used.
        return Optional.ofNullable(selector)
            .orElseGet(() -> GlobalConfig.get().selector);
    }

    @MainThread
    public static <T extends ViewModelStoreOwner> ViewModelProviderEx of(@NonNull final T viewModelStoreOwner) {
        return new ViewModelProviderEx(viewModelStoreOwner);
    }

    @MainThread
    public ViewModelProviderEx selector(Selector selector) {
        this.selector = selector;
        return this;
    }

    @MainThread
    public ViewModelProviderEx with(boolean param) {
        // The value is boxed for storage, but registering boolean.class makes it match a primitive
        // boolean constructor parameter.
        constructorParams.add(new ConstructorParam(boolean.class, param));
        return this;
    }

    @MainThread
    public ViewModelProviderEx with(int param) {
        constructorParams.add(new ConstructorParam(int.class, param));
        return this;
    }

    @MainThread
    public ViewModelProviderEx with(long param) {
        constructorParams.add(new ConstructorParam(long.class, param));
        return this;
    }

    @MainThread
    public ViewModelProviderEx with(double param) {
        constructorParams.add(new ConstructorParam(double.class, param));
        return this;
    }

    @MainThread
    public ViewModelProviderEx with(float param) {
        constructorParams.add(new ConstructorParam(float.class, param));
        return this;
    }

    @MainThread
    public ViewModelProviderEx with(byte param) {
        constructorParams.add(new ConstructorParam(byte.class, param));
        return this;
    }

    @MainThread
    public ViewModelProviderEx with(char param) {
        constructorParams.add(new ConstructorParam(char.class, param));
        return this;
    }

    @MainThread
    public ViewModelProviderEx with(short param) {
        constructorParams.add(new ConstructorParam(short.class, param));
        return this;
    }

    @MainThread
    public ViewModelProviderEx with(@NonNull Object param) {
        checkParam(param);
        // getClass() is used as the parameter type, so a null argument would fail here rather than
        // at construction.
        constructorParams.add(new ConstructorParam(param.getClass(), param));
        return this;
    }

    private <T extends ViewModel> Class<T> selectImplClass(@NonNull Class<T> modelClass) {
        // Candidate subclasses registered for modelClass are filtered by the selector, and findAny
        // picks one of the matches. With the default accept-all selector and several candidates,
        // which one is returned is not fixed. If nothing matches, or the selector is null,
        // modelClass itself is used.
        Class<?> clazz = Optional.ofNullable(getSelector())
            .flatMap(selector ->
                // 1. get map set
                ViewModelClassInfoSets.get(modelClass)
                    // 2. get implClass
                    .stream()
                    // 3. use selector to match one class
                    .filter(selector::selected)
                    .findAny()
            )
            // 4. or use `modelClass` by default
            .orElseGet(() -> modelClass);

        // 5. cast to Class<T>
        Class<T> realClass = (Class<T>) clazz;

        Logger2.debug(TAG, modelClass + " ----mapping--->  " + realClass);

        return realClass;
    }

    private <T extends ViewModel> T getImpl(String key, @NonNull Class<T> modelClass) {
        // Serialising the block keeps the pending-owner entry in ViewModelExStore tied to this
        // single creation until the finally block clears it.
        synchronized (lock) {
            // 保存要创建ViewModel的对象，以供binder对他的观察使用
            ViewModelExStore.getInstance().pendingSaveViewModelStoreOwner(viewModelStoreOwner, key,
                modelClass);
            try {
                // A new provider is built on each call, so the factory sees the arguments present
                // at that moment. If the store already holds an instance for the key, that
                // instance is returned and the arguments are not used.
                ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStoreOwner,
                    new ViewModelFactory(constructorParams));

                // 拿到 ViewModel对象
                final T viewModel = key == null ? viewModelProvider.get(modelClass) :
                    viewModelProvider.get(key, modelClass);

                // Binding runs before the finally block, while the pending owner is still
                // registered.
                tryBinding(viewModel);
                return viewModel;
            } finally {
                // 清空保存的对象
                ViewModelExStore.getInstance().finishSaveViewModelStoreOwner();
            }
        }
    }

    public <T extends ViewModel> T get(@NonNull Class<T> modelClass) {
        // A null key makes getImpl use ViewModelProvider's default key for the chosen class.
        return getImpl(null, selectImplClass(modelClass));
    }

    public <T extends ViewModel> T get(String key, @NonNull Class<T> modelClass) {
        return getImpl(key, selectImplClass(modelClass));
    }

    /**
     * 将 ViewModelEx 交给各个 Binder 与生命周期进行绑定
     *
     * @param viewModel 是 ViewModelEx or ViewModel
     * @param <T> T extends ViewModel
     */
    private <T extends ViewModel> void tryBinding(T viewModel) {
        // No lifecycle means nothing to bind to; outside debug builds the ViewModel is still
        // returned unbound.
        if (lifecycleOwner == null) {
            WarningPrinter.warnOrException(TAG, "binding fail, ViewModelProviderEx.of(T), "
                + "T must be BaseActivity or BaseFragment");
            return;
        }
        ViewModelEx viewModelEx = ClassCastUtils.cast(viewModel, ViewModelEx.class);
        // Plain ViewModels, which the cast turns into null, are reported and returned without
        // binding.
        if (viewModelEx == null) {
            WarningPrinter.warnOrException(TAG, "binding: Input parameter(" + viewModel + ") must be " +
                "ViewModelEx ");
            return;
        }
        viewModeExBinders.forEach(binder -> binder.binding(viewModelEx, lifecycleOwner));
    }

    /**
     * 全局配置，提供默认的 {@link Selector}（默认全部选中）
     */
    public static class GlobalConfig {

        private static final GlobalConfig INSTANCE = new GlobalConfig();

        /**
         * The default selector accepts every candidate class.
         */
        Selector selector = clazz -> true;

        public static GlobalConfig get() {
            return INSTANCE;
        }

        /**
         * The change affects every provider that has no per-instance selector, including ones
         * already built, because getSelector reads this field at each get.
         */
        public GlobalConfig setSelector(Selector selector) {
            this.selector = selector;
            return this;
        }
    }

    /**
     * 用于当出现 ViewModel 有子类时，使用者来实现类的选择
     */
    public interface Selector {
        /**
         * Returns true when this implementation class may be used for the requested ViewModel
         * type.
         */
        boolean selected(Class<? extends ViewModel> implClass);
    }
}
