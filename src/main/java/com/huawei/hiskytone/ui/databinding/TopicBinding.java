/*
 * Wires a topic screen's app bar, tab strip and view pager from the inflated layout and holds a
 * TopicViewModel variable. setTopicInfo only stores the model, without marking anything dirty or
 * requesting a rebind, and executeBindings only clears mDirtyFlags, so binding passes leave the
 * views as they were inflated.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hiskytone.viewmodel.TopicViewModel;
import com.huawei.skytone.widget.emui.EmuiAppbar;

public class TopicBinding extends TopicActivityBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps view ids to slots 1 to 3 of the four-slot array, matching the casts in the private
     * constructor; slot 0 holds the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        TopicBinding.sViewsWithIds.put(R.id.topic_app_bar, 1);
        TopicBinding.sViewsWithIds.put(R.id.tab_topic, 2);
        TopicBinding.sViewsWithIds.put(R.id.vp_topic, 3);
    }
    
    private long mDirtyFlags;
    
    @NonNull
    private final LinearLayout rootLayout;
    
    public TopicBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, TopicBinding.sIncludes, TopicBinding.sViewsWithIds));
    }
    
    private TopicBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (TabLayout)array[2], (EmuiAppbar)array[1], (ViewPager)array[3]);
        // -1 marks everything dirty while the views are wired; invalidateAll then sets 0x2 and
        // schedules a pass.
        this.mDirtyFlags = -1L;
        (this.rootLayout = (LinearLayout)array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is applied; clearing the flags makes hasPendingBindings report false after
            // each pass.
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public void setTopicInfo(@Nullable final TopicViewModel topicInfo) {
        this.topicInfo = topicInfo;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // A null topicInfo is accepted, while a value of another type throws ClassCastException.
        if (UiBindingIds.t1 == variableId) {
            this.setTopicInfo((TopicViewModel)variable);
            return true;
        }
        return false;
    }
}
