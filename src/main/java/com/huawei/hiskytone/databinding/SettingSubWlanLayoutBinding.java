/*
 * Abstract binding for a settings row made of a container, an icon, a title, a summary, an arrow
 * and an action view, with a view model and an event handler as bindable variables. The
 * constructor stores the six view references the subclass passes in. Subclasses implement the two
 * setters and the binding logic.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.ui.SettingWlanEventHandler;
import com.huawei.hiskytone.viewmodel.SettingWlanViewModel;

public abstract class SettingSubWlanLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView wlanAction;

    @NonNull
    public final ImageView wlanArrow;

    @NonNull
    public final LinearLayout wlanContainer;

    @NonNull
    public final ImageView wlanIcon;

    @NonNull
    public final TextView wlanSummary;

    @NonNull
    public final TextView wlanTitle;

    /**
     * Protected bindable fields: the subclass setters write them and its binding pass reads them.
     */
    @Bindable
    protected SettingWlanViewModel mSettingWlanViewModel;

    @Bindable
    protected SettingWlanEventHandler mEventHandler;

    /**
     * The parameter order (icon, container, title, summary, arrow, action) differs from the field
     * order, so a subclass must pass the views in exactly this order.
     */
    protected SettingSubWlanLayoutBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount, ImageView wlanIcon, LinearLayout wlanContainer,
        TextView wlanTitle, TextView wlanSummary, ImageView wlanArrow, TextView wlanAction) {
        super(bindingComponent, root, localFieldCount);
        this.wlanIcon = wlanIcon;
        this.wlanContainer = wlanContainer;
        this.wlanTitle = wlanTitle;
        this.wlanSummary = wlanSummary;
        this.wlanArrow = wlanArrow;
        this.wlanAction = wlanAction;
    }

    /**
     * 设置事件处理
     *
     * @param eventHandler 事件处理
     */
    public abstract void setEventHandler(@Nullable SettingWlanEventHandler eventHandler);

    /**
     * 设置Wifi 的数据
     *
     * @param settingWlanViewModel Wifi 的数据
     */
    public abstract void setSettingWlanViewModel(@Nullable SettingWlanViewModel settingWlanViewModel);
}
