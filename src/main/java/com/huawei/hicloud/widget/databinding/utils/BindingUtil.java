package com.huawei.hicloud.widget.databinding.utils;

import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * a utility
 */
public class BindingUtil {
    /**
     * 以指定的variable id将Object绑定到{@link ViewDataBinding}中
     *
     * @param binding 指定的变量绑定的view，可以为空
     * @param variableId 变量资源标识，可以为0
     * @param object 绑定的对象，可以为空
     * @return true：变量设置成功，false：变量设置失败。
     */
    public static boolean bindVariable(ViewDataBinding binding, int variableId, @Nullable Object object) {
        if (binding == null) {
            return false;
        }
        // Variable id 0 means no variable, so nothing is set and false is returned.
        if (variableId != Resources.ID_NULL) {
            return binding.setVariable(variableId, object);
        }
        return false;
    }
}
