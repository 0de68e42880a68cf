/*
 * Looks up or creates the pre-binders kept in a view model's owner store. ViewModelExStore first
 * maps the view model to its ViewModelStoreOwner. The binder is then fetched from that owner's
 * ViewModelStore under a fixed key, so each owner holds one binder of each kind, shared by all its
 * view models and cleared with that store. Both lookups return null when the view model has no
 * recorded owner.
 */
package com.huawei.hicloud.databinding.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 预绑定Binder的工厂类，支持通过ViewModel获取其对应的BooleanGroup
 *
 */
class PreBinderFactory {
    private static final String TAG = "PreBinderFactory";
    private static final Object LOCK = new Object();

    public static final String KEY_BOOLEAN_GROUP = "com.huawei.hicloud.databinding.KEY_PRE_BIND_BOOLEAN_GROUP";
    public static final String KEY_LAUNCHER = "com.huawei.hicloud.databinding.KEY_PRE_BIND_LAUNCHER";

    private static <T extends PreBinder> T get(
        ViewModelStoreOwner viewModelStoreOwner,
        Class<T> preBindClass,
        String key,
        Class<? extends ViewModel> viewModelClz) {
        // The lock makes fetch and init one step, so concurrent lookups do not interleave their
        // init calls.
        synchronized (LOCK) {
            // The provider returns the instance already stored under this key if it has the
            // requested class; otherwise it creates one through the factory and stores it. Either
            // way the result is an instance of preBindClass, which the unchecked cast below relies
            // on.
            PreBinder preBinder = new ViewModelProvider(viewModelStoreOwner, new ViewModelProviderEx.ViewModelFactory())
                .get(key, preBindClass);
            Logger2.debug(TAG,
                "Get PreBinder:[" + preBindClass.getSimpleName() + "(" + System.identityHashCode(preBinder)
                    + ")] from viewModelStore by:[" + viewModelClz + "]");
            // init runs on every lookup, not only on creation, so the binder is refreshed with the
            // caller's owner and view model class.
            preBinder.init(viewModelClz, viewModelStoreOwner);
            return (T) preBinder;
        }
    }

    /**
     * 根据ViewModel获取预绑定到其所属的Activity/Fragment的BooleanGroup
     *
     * @return 可能返回为null，表示异常情况
     */
    static PreBinderBooleanGroup getPreBindBooleanGroup(ViewModelEx viewModelEx) {
        ViewModelStoreOwner modelStoreOwner = ViewModelExStore.getInstance().get(viewModelEx);
        if (modelStoreOwner != null) {
            return get(modelStoreOwner, PreBinderBooleanGroup.class, KEY_BOOLEAN_GROUP, viewModelEx.getClass());
        }
        return null;
    }

    static PreBinderActivityRelateParts getPreBindRelateActivity(ViewModelEx viewModelEx) {
        ViewModelStoreOwner modelStoreOwner = ViewModelExStore.getInstance().get(viewModelEx);
        if (modelStoreOwner != null) {
            return get(modelStoreOwner, PreBinderActivityRelateParts.class, KEY_LAUNCHER, viewModelEx.getClass());
        }
        return null;
    }
}
