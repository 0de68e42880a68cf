/*
 * Builds a ViewModelProvider whose factory creates ViewModels by calling a public constructor
 * through reflection with caller-supplied arguments. The intended call order is of(...) to pick
 * the ViewModelStore, then types(...) if needed to fix the constructor's parameter types, then
 * with(...) to get the provider. The factory matches the constructor by the given types or, when
 * none are given, by the runtime classes of the arguments. Any reflective failure is logged and
 * turned into a RuntimeException.
 */
package com.huawei.hicloud.widget.databinding;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.hicloud.base.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicBoolean;

public class ViewModelParameterizedProvider {
    private static final String TAG = "ViewModelParameterizedProvider";
    /**
     * Set when a store is picked; a second pick on the same instance only logs an error and still
     * replaces the store.
     */
    private AtomicBoolean mViewModeStoreSet = new AtomicBoolean(false);
    private ViewModelStore mViewModelStore = null;
    /**
     * When null, ParametrizedFactory derives the parameter types from the arguments' runtime
     * classes instead.
     */
    private Class<?>[] mConstructorParamTypes;

    /**
     * A new provider per call, so state picked by one caller is not shared with another.
     */
    static ViewModelParameterizedProvider getProvider() {
        return new ViewModelParameterizedProvider();
    }

    /**
     * A helper method that determines which {@link ViewModelStore}
     * {@link ViewModelProvider} should be bound to.
     *
     * @param activity An activity whose {@link ViewModelStore} will be used by the ViewModelProvider.
     */
    @MainThread
    public static ViewModelParameterizedProvider of(FragmentActivity activity) {
        return getProvider().ofActivity(activity);
    }

    /**
     * Same as the FragmentActivity overload but accepts any ViewModelStoreOwner, such as a
     * Fragment.
     */
    @MainThread
    public static <T extends ViewModelStoreOwner> ViewModelParameterizedProvider of(T o) {
        return getProvider().ofActivity(o);
    }

    private <T extends ViewModelStoreOwner> ViewModelParameterizedProvider ofActivity(T o) {
        checkForPreviousTargetsAndSet();
        mViewModelStore = o.getViewModelStore();
        return this;
    }

    private ViewModelParameterizedProvider ofActivity(FragmentActivity activity) {
        checkForPreviousTargetsAndSet();
        mViewModelStore = activity.getViewModelStore();
        return this;
    }

    /**
     * Needed when the constructor declares a supertype, interface or primitive, because
     * getConstructor needs an exact match: for a constructor (Context, int) called with (activity,
     * 5), the derived types are (the activity's class, Integer) and lookup fails unless
     * types(Context.class, int.class) is given.
     */
    public ViewModelParameterizedProvider types(Class<?>... types) {
        mConstructorParamTypes = types;
        return this;
    }

    /**
     * Returns {@link ViewModelProvider} associated with the selected {@link ViewModelStore}
     * and a {@link ParametrizedFactory} built using passed {@code constructorParams}.
     *
     * @param constructorParams An {@link Object} array that is used to construct a
     *      {@link ParametrizedFactory} to create {@link ViewModel}s.
     *
     * @return A ViewModelProvider instance
     */
    public ViewModelProvider with(Object... constructorParams) {
        ParametrizedFactory parametrizedFactory = new ParametrizedFactory(constructorParams);
        if (mConstructorParamTypes != null) {
            parametrizedFactory.setConstructorParamTypes(mConstructorParamTypes);
        }
        // ViewModelProvider returns a ViewModel already in the store for the same key, so these
        // arguments are only used the first time that class is requested.
        return new ViewModelProvider(mViewModelStore, parametrizedFactory);
    }

    private void checkForPreviousTargetsAndSet() {
        if (mViewModeStoreSet.get()) {
            Logger.e(TAG, "ViewModelStore already has been set. Create new instance.");
        }
        mViewModeStoreSet.set(true);
    }

    final static class ParametrizedFactory implements ViewModelProvider.Factory {
        private final Object[] mConstructorParams;

        private Class<?>[] mConstructorParamTypes;

        ParametrizedFactory(Object... constructorParams) {
            mConstructorParams = constructorParams;
        }

        void setConstructorParamTypes(Class<?>... types) {
            mConstructorParamTypes = types;
        }

        /**
         * Creates a new instance of the given {@code Model} class.
         *
         * @param modelClass a {@code Class} whose instance is requested
         * @param <T>        The type parameter for the ViewModel.
         * @return A newly created ViewModel
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            try {
                // With no arguments, the public no-arg constructor is used.
                if (mConstructorParams == null || mConstructorParams.length == 0) {
                    Logger.i(TAG, "Has created a new viewModel: " + modelClass.getSimpleName());
                    return modelClass.newInstance();
                } else {
                    Class<?>[] constructorParamTypes;
                    if (mConstructorParamTypes != null) {
                        constructorParamTypes = mConstructorParamTypes;
                    } else {
                        // A null argument makes getClass throw a NullPointerException, which none
                        // of the catches below handles, so it reaches the caller as is.
                        constructorParamTypes = new Class<?>[mConstructorParams.length];
                        for (int i = 0; i < mConstructorParams.length; i++) {
                            constructorParamTypes[i] = mConstructorParams[i].getClass();
                        }
                    }
                    Logger.i(TAG, "Has created a new viewModelParameterized: " + modelClass.getSimpleName());
                    // getConstructor only finds public constructors whose parameter types equal
                    // constructorParamTypes exactly.
                    return modelClass.getConstructor(constructorParamTypes).newInstance(mConstructorParams);
                }
            } catch (InstantiationException e) {
                Logger.e(TAG, "InstantiationException: " + e.toString());
            } catch (IllegalAccessException e) {
                Logger.e(TAG, "IllegalAccessException: " + e.toString());
            } catch (NoSuchMethodException e) {
                Logger.e(TAG, "NoSuchMethodException: " + e.toString());
            } catch (InvocationTargetException e) {
                Logger.e(TAG, "InvocationTargetException: " + e.toString());
                // Unwraps the exception thrown inside the ViewModel's own constructor, which is
                // usually the real cause.
                Throwable target = e.getTargetException();
                if (target != null) {
                    Logger.e(TAG, "InvocationTargetException target: " + target.toString());
                }
            }
            // Every caught reflective failure ends here; the cause appears only in the log lines
            // above, not in the thrown exception.
            Logger.e(TAG, "create view model class error: " + modelClass.getSimpleName());
            throw new RuntimeException("Cannot create an instance of " + modelClass);
        }
    }
}
