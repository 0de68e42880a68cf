/*
 * Holds one process-wide map from a view model API class to its implementation classes. The first
 * get call loads the registry class by name through reflection and runs its register method. That
 * method feeds each ViewModelClassInfo into this map through register, and lists for the same API
 * class are concatenated. Later get calls only read the map, and an unmapped class resolves to
 * itself.
 */
package com.huawei.hicloud.databinding.viewmodel;

import androidx.lifecycle.ViewModel;

import com.huawei.hicloud.databinding.exception.IllegalGetViewModelException;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class ViewModelClassInfoSets extends ViewModelClassInfo {
    private static final long serialVersionUID = 247903149128827073L;
    private static final String TAG = "ViewModelClassInfoSets";
    private static final ViewModelClassInfoSets INSTANCE = new ViewModelClassInfoSets();
    /**
     * The flag is set before registration runs, so init does the reflective load at most once per
     * process, in whichever thread gets there first.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private ViewModelClassInfoSets() {
    }

    static List<Class<? extends ViewModel>> get(Class<? extends ViewModel> viewModelApiClz) {
        ViewModelClassInfoSets instance = INSTANCE;
        instance.init();
        List<Class<? extends ViewModel>> viewModelImplClass =
            instance.getOrDefault(viewModelApiClz, Arrays.asList(viewModelApiClz));
        Logger2.debug(TAG, viewModelApiClz + "  ==Impl=>  " + viewModelImplClass);
        return viewModelImplClass;
    }

    private void init() {
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        try {
            // The registry is reached only by name, so a build without it fails here. The failure
            // surfaces as IllegalGetViewModelException, whose message names a missing build
            // plugin.
            Class<?> registry = Class.forName("com.huawei.hicloud.databinding.viewmodel.ViewModelClassInfoRegistry");
            Object o = registry.newInstance();
            Method register = registry.getDeclaredMethod("register");
            register.invoke(o);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | InvocationTargetException
            | NoSuchMethodException e) {
            throw new IllegalGetViewModelException(
                e.getMessage() + ", Missing " + "\"apply plugin: 'com.huawei.skytone.easy.databinding.plugin'\"");
        }
    }

    static void register(ViewModelClassInfo customClassInfo) {
        INSTANCE.registerImpl(customClassInfo);
    }

    private void registerImpl(ViewModelClassInfo customClassInfo) {
        customClassInfo.forEach((viewModelApiClass, viewModelImplList) -> {
            Class<? extends ViewModel> viewModelApiClz = viewModelApiClass;
            List<Class<? extends ViewModel>> implList = viewModelImplList;
            // Appends to any existing list, so two infos mapping A to [B] and A to [C] leave A
            // mapped to [B, C], in registration order.
            List<Class<? extends ViewModel>> original = getOrDefault(viewModelApiClz, new ArrayList<>());
            original.addAll(implList);
            put(viewModelApiClz, original);
        });
    }
}
