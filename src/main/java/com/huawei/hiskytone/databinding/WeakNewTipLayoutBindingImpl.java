/*
 * Binds the tip layout by collecting its views into an 8-slot array and tracking changed variables
 * in the bit mask dirtyFlags. Bits 1 through 6 mark loading, offline, status visibility, night
 * mode, text and highlighted, and 0x80 (bit 7) is the invalidate-all bit. executeBindings works
 * out all boolean-driven visibilities whenever any boolean or bit 7 is dirty. It then applies each
 * result only when its own bit or bit 7 is set, so a pass touches only affected views. The event
 * handler is stored but never bound.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hicloud.widget.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hiskytone.R;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

/**
 * weak_new_tip_layout
 */
public class WeakNewTipLayoutBindingImpl extends WeakNewTipLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the tip layout's id is mapped, to slot 7; slots 0 to 6 are read by the constructor
        // and have their tags cleared.
        viewIdMap.put(R.id.weak_net_tip_im, 7);
    }

    // views
    @NonNull
    private final ImageView statusIcon;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final ImageView tipIcon;
    /**
     * All bits set until the constructor's invalidateAll narrows the mask to 0x80.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * WeakNewTipLayoutBindingImpl
     * 
     * @param bindingComponent bindingComponent
     * @param view view
     */
    public WeakNewTipLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 8 is the bindings array size, for slots 0 through 7.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, includes, viewIdMap));
    }

    private WeakNewTipLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 4 and 7 go to the public views progressBar, progressLayout and tipLayout; the
        // private views come from slots 0, 1, 3, 5 and 6.
        super(bindingComponent, root, 0, (EmuiProgressBar) bindings[2], (LinearLayout) bindings[4],
            (LinearLayout) bindings[7]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIcon = (ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.tipIcon = (ImageView) bindings[6];
        this.tipIcon.setTag(null);
        this.progressBar.setTag(null);
        this.progressLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment of bit 7, which appears in every mask tested in executeBindings, so
            // the next pass writes every view.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Routes ids 2, 155, 146, 118, 28, 174 and 4 to their setters; any other id returns false.
        if (2 == variableId) {
            setEventHandler((BaseEventHandler) value);
        } else if (155 == variableId) {
            setLoading((Boolean) value);
        } else if (146 == variableId) {
            setOffline((Boolean) value);
        } else if (118 == variableId) {
            setStatusVisibility((Integer) value);
        } else if (28 == variableId) {
            setNightMode((Integer) value);
        } else if (174 == variableId) {
            setText((String) value);
        } else if (4 == variableId) {
            setHighlighted((Boolean) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(@Nullable BaseEventHandler eventHandler) {
        // Sets no dirty bit and requests no rebind; executeBindings never reads eventHandler.
        this.eventHandler = eventHandler;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
        synchronized (this) {
            // Bit 1 (0x2) marks loading; it is tested through masks 0x82 and 0xc6.
            dirtyFlags |= 1L << 1;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public void setOffline(boolean offline) {
        this.isOffline = offline;
        synchronized (this) {
            // Bit 2 (0x4) marks offline and drives subtitleText and tipIcon through mask 0x84.
            dirtyFlags |= 1L << 2;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    public void setStatusVisibility(int statusVisibility) {
        this.statusVisibility = statusVisibility;
        synchronized (this) {
            // Bit 3 (0x8) marks status visibility and is tested only through 0x88.
            dirtyFlags |= 1L << 3;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    public void setNightMode(int nightModeType) {
        this.nightModeType = nightModeType;
        synchronized (this) {
            // Bit 4 (0x10) marks night mode and is tested only through 0x90.
            dirtyFlags |= 1L << 4;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setText(@Nullable String tipText) {
        this.tipText = tipText;
        synchronized (this) {
            dirtyFlags |= 1L << 5;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    public void setHighlighted(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
        synchronized (this) {
            // Bit 6 (0x40) marks highlighted and drives statusIcon and progressBar through 0xc0.
            dirtyFlags |= 1L << 6;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a setter that runs during this pass sets its bit for
            // the next pass.
            this.dirtyFlags = 0;
        }
        boolean isLoading = this.isLoading;
        boolean isOffline = this.isOffline;
        int statusVisibility = this.statusVisibility;
        int nightModeType = this.nightModeType;
        String tipText = this.tipText;
        int iconVisibleJ = 0;
        boolean isHighlighted = this.isHighlighted;
        int iconVisibleI = 0;
        int tipLayoutVisible = 0;
        int textVisibleJ = 0;
        int progressBarVisibleI = 0;
        // 0xc6 is bits 1, 2, 6 and 7: any boolean change or invalidate-all recomputes all five
        // visibilities, even ones whose views are not updated this pass.
        if ((dirtyFlags & 0xc6L) != 0) {

                if ((dirtyFlags & 0x82L) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                if ((dirtyFlags & 0x84L) != 0) {
                    if (isOffline) {
                        dirtyFlags |= 0x2000L | 0x8000L;
                    } else {
                        dirtyFlags |= 0x1000L | 0x4000L;
                    }
                }

                if ((dirtyFlags & 0xc0L) != 0) {
                if (isHighlighted) {
                    dirtyFlags |= 0x200L | 0x20000L;
                } else {
                    dirtyFlags |= 0x100L | 0x10000L;
                }
            }
                // The offline subtitle and the tip icon are exclusive: with isOffline true,
                // subtitleText is VISIBLE and tipIcon is GONE, and the reverse when it is false.
                textVisibleJ = isOffline ? View.VISIBLE : View.GONE;
                // The progress bar and statusIcon are exclusive in the same way, driven by
                // isHighlighted.
                progressBarVisibleI = isHighlighted ? View.VISIBLE : View.GONE;
                // Loading shows or hides the whole progress layout.
                tipLayoutVisible = isLoading ? View.VISIBLE : View.GONE;
                iconVisibleJ = isOffline ? View.GONE : View.VISIBLE;
                iconVisibleI = isHighlighted ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // statusVisibility is applied as given, so the caller must pass a View visibility
            // constant.
            this.rootLayout.setVisibility(statusVisibility);
        }
        // 0xc0 is bit 6 or 7, so these two views change only with highlighted or invalidate-all,
        // using values worked out above.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.statusIcon.setVisibility(iconVisibleI);
            this.progressBar.setVisibility(progressBarVisibleI);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, tipText);
        }
        // 0x84 is bit 2 or 7; both views take their visibility from isOffline.
        if ((dirtyFlags & 0x84L) != 0) {
            this.subtitleText.setVisibility(textVisibleJ);
            this.tipIcon.setVisibility(iconVisibleJ);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Passes nightModeType to the night-mode adapter for tipIcon; every other argument is
            // the fixed 0 or null given here.
            NightModeBindingAdapters.setViewNightMode(this.tipIcon, 0, 0, 0, 0, 0, nightModeType, 0,
                0, (Boolean) null, (Boolean) null);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // 0x82 is bit 1 or 7, so the progress layout follows isLoading only.
            this.progressLayout.setVisibility(tipLayoutVisible);
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered, so field changes are never handled.
        return false;}
}
