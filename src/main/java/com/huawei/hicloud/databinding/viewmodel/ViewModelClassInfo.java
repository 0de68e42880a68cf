package com.huawei.hicloud.databinding.viewmodel;

import androidx.lifecycle.ViewModel;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * covered/impl
 *
 *
 */

class ViewModelClassInfo extends HashMap<Class<? extends ViewModel>, List<Class<? extends ViewModel>>> {
    /**
     * Maps an API ViewModel class to its implementation classes.
     */
    private static final long serialVersionUID = 7567773208255130128L;
    private static final String TAG = "ViewModelClassInfo";

    void put(Class<? extends ViewModel> modelApi, Class<? extends ViewModel> modelImpl) {
        Logger2.debug(TAG, "modelApi: " + modelApi + "   modelImpl:" + modelImpl);
        // Appends, so registering the same pair twice leaves a duplicate entry.
        List<Class<? extends ViewModel>> implList = getOrDefault(modelApi, null);
        if (implList == null) {
            implList = new ArrayList<>();
        }
        implList.add(modelImpl);
        put(modelApi, implList);
    }

    /**
     * Maps the API class named modelApiName to the implementation named modelImplName. The classes
     * are looked up by name because the build holds only some of the view models this registry
     * names; a pair with a class the build lacks is skipped.
     */
    void put(String modelApiName, String modelImplName) {
        ClassLoader loader = ViewModelClassInfo.class.getClassLoader();
        try {
            Class<? extends ViewModel> modelApi = Class.forName(modelApiName, false, loader).asSubclass(ViewModel.class);
            Class<? extends ViewModel> modelImpl =
                Class.forName(modelImplName, false, loader).asSubclass(ViewModel.class);
            put(modelApi, modelImpl);
        } catch (ClassNotFoundException | LinkageError | ClassCastException e) {
            Logger2.warn(TAG, "skip modelApi: " + modelApiName + "   modelImpl:" + modelImplName + ", " + e);
        }
    }
}
