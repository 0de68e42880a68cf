/*
 * Binds an Action0 to the android:clickAction layout attribute, so a click on the view invokes
 * that action.
 */
package com.huawei.skytone.databindings.adatpters;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * DataBinding view 绑定适配器
 */
public class ViewBindingAdapter {

    @BindingAdapter("android:clickAction")
    public static void setClickAction(View view, Action0 action) {
        ViewUtils.setOnClickListener(
            view,
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null binding value still installs a listener, and that listener does
                    // nothing on click.
                    if (action != null) {
                        action.call();
                    }
                }
            }
        );
    }
}
