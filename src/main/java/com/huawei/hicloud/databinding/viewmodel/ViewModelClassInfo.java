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
}
