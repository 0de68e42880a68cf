package com.huawei.hicloud.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.databinding.warn.WarningPrinter;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.skytone.framework.ability.log.Logger2;

public class DataBindingExUtils {
    private static final String TAG = "DataBindingExUtils";

    /**
     * Retrieves the binding for the given layout root.
     * @param view The root View of the layout.
     * @return The binding, or null if the view is not a bound view or the lookup fails.
     */
    @Nullable
    public static <T extends ViewDataBinding> T getBinding(@NonNull View view) {
        // Returns null when the view has no binding and when the lookup throws. Callers cannot
        // tell these two cases apart.
        try {
            return DataBindingUtil.getBinding(view);
        } catch (Exception e) {
            Logger2.debug(TAG, "getBinding: catch exception = " + e.getMessage());
            return null;
        }
    }

    /**
     * Inflates the view hierarchy rooted at {@code root} and binds to the views using <code>layoutId</code> and
     * associates the bound views with the lifecycle of provided {@link Fragment} fragment.
     * <p>
     * This method assumes the layoutId corresponds to a view layout file where the root is a View or ViewGroup.
     * However, it does not add the inflated view to the root layout.
     * @param fragment  The fragment whose lifecycle the binding follows; it must implement LifecycleOwner
     * @param inflater  The LayoutInflater used to inflate the view
     * @param layoutId  The layout resource id of the inflated View.
     * @param container The container for the view, used to inflate the correct layout params
     * @param attachToParent If true, the inflated view will be attached to the container view as its parent
     * @return The Databinding binding associated with the constructed View, or null on failure.
     */
    @Nullable
    public static <T extends ViewDataBinding> T inflate(Fragment fragment, @NonNull LayoutInflater inflater,
        int layoutId, @Nullable ViewGroup container, boolean attachToParent) {
        // The whole body is inside the try, so any exception becomes a logged error and a null
        // result.
        try {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, container, attachToParent);
            if (binding == null) {
                return null;
            }
            // 监听生命周期
            LifecycleOwner lifecycleOwner = BundleParser.cast(fragment, LifecycleOwner.class);
            if (lifecycleOwner != null) {
                binding.setLifecycleOwner(lifecycleOwner);
            } else {
                WarningPrinter.warnOrException(TAG, "inflate(fragment,...), fragment("
                    + WarningPrinter.getClassName(fragment) + ") must implements LifecycleOwner");
            }
            // The cast is unchecked because of erasure. A wrong T fails with ClassCastException at
            // the caller's assignment, outside this try.
            return (T) binding;
        } catch (Exception e) {
            Logger2.error(TAG, "inflate: catch exception = " + e.getMessage());
            return null;
        }
    }

    /**
     * This is a convenience method for setting the content view via a data binding class,
     * which implicitly inflates the corresponding view.
     * @param activity The activity at the root of the layout.
     * @param layoutId The layout id for the view to be bound
     * @return The binding instance for the associated View, or null on failure.
     */
    @Nullable
    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity, int layoutId) {
        try {
            // This replaces the activity's content view before the lifecycle check runs. The view
            // stays set even if the method later returns null.
            ViewDataBinding binding = DataBindingUtil.setContentView(activity, layoutId);
            if (binding == null) {
                return null;
            }
            // Same rule as inflate(fragment, ...): LiveData in the layout updates only once an
            // owner is set.
            LifecycleOwner lifecycleOwner = BundleParser.cast(activity, LifecycleOwner.class);
            if (lifecycleOwner != null) {
                binding.setLifecycleOwner(lifecycleOwner);
            } else {
                WarningPrinter.warnOrException(TAG, "setContentView(Activity,...), Activity("
                    + WarningPrinter.getClassName(activity) + ") must implements LifecycleOwner:");
            }
            return (T) binding;

        } catch (Exception e) {
            Logger2.error(TAG, "setContentView: catch exception = " + e.getMessage());
            return null;
        }
    }

    /**
     * Inflates the view hierarchy rooted at {@code root} and binds to the views using <code>layoutId</code>.
     * <p>
     * This method assumes the layoutId corresponds to a view layout file where the root is a View or ViewGroup.
     * However, it does not add the inflated view to the root layout.
     * @param inflater  The LayoutInflater used to inflate the view
     * @param layoutId  The layout resource id of the inflated View.
     * @param container The container for the view, used to inflate the correct layout params.
     * @param attachToParent If true, the inflated view will be attached to the container view as its parent
     * @return The Databinding binding associated with the constructed View, or null on failure.
     */
    @Nullable
    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
        @Nullable ViewGroup container, boolean attachToParent) {
        try {
            // No lifecycle owner is set here. Callers that bind LiveData must call
            // setLifecycleOwner themselves.
            return DataBindingUtil.inflate(inflater, layoutId, container, attachToParent);
        } catch (Exception e) {
            Logger2.error(TAG, "inflate: catch exception = " + e.getMessage());
            return null;
        }
    }

}
