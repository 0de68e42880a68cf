/*
 * Binds an AboutViewModel to the about screen's views using dirty bits. setViewModel or
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the instance lock, reads the model's getters once, and pushes the values
 * into text views, click handlers, an icon and three visibilities. Bit 1 means the model was
 * replaced and bit 2 means a full refresh; only a full refresh also installs link handling on two
 * text views. The public constructor maps the inflated tree into a 24-slot array, which the
 * private constructor splits between the AboutShowBinding superclass and its own fields.
 */
package com.huawei.hiskytone.ui.databinding;

import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ImageViewDataBindingAdapter;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.AboutViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

public class AboutActivityBinding extends AboutShowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Pending-change bits guarded by this instance's monitor: 1 = view model replaced, 2 = full
     * refresh.
     */
    private long dirtyFlags;
    @NonNull
    private final TextView summaryText;
    @NonNull
    private final FontWrapLinearLayout callShowLayout;
    @NonNull
    private final EmuiTextView callShow;
    @NonNull
    private final View divider;
    @NonNull
    private final FontWrapLinearLayout server;

    static {
        includedLayouts = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.about_app_bar, 15);
        viewIds.put(R.id.about_scroll_content, 16);
        viewIds.put(R.id.about_logo_linearlayout, 17);
        viewIds.put(R.id.about_call_show_textView, 18);
        viewIds.put(R.id.line, 19);
        viewIds.put(R.id.official_name, 20);
        viewIds.put(R.id.about_imei_main, 21);
        viewIds.put(R.id.about_sn_main, 22);
        viewIds.put(R.id.serverapkver, 23);
    }

    public AboutActivityBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // A count of 24 covers indices 0 to 23, the highest slot used here and in the private
        // constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 24, AboutActivityBinding.includedLayouts, AboutActivityBinding.viewIds));
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyBits;
        // Copying and clearing in one synchronized step means a setViewModel that arrives mid-pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyBits = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AboutViewModel model = this.viewModel;
        // Either bit forces a re-read. For example, right after construction the flags are 2, so 2
        // & 3 = 2 and the model is read even though setViewModel was never called.
        long viewModelBits = dirtyBits & 3L;
        // These defaults stay in place when the model is null: icon 0, null texts and actions,
        // and, because vsimSupported stays false, visibility 8 for the vsim-dependent views.
        int iconResId = 0;
        int vsimVisibility = 0;
        CharSequence versionName = null;
        String versionInfo = null;
        ClickActionWrapper<Void> copyDeviceIdAction = null;
        CharSequence licenseText = null;
        ClickActionWrapper<Void> showDialogAction = null;
        String serialNumber = null;
        ClickActionWrapper<Void> contactAction = null;
        ClickActionWrapper<Void> copySerialNumberAction = null;
        String deviceId = null;
        ClickActionWrapper<Void> openAgreementAction = null;
        CharSequence summary = null;
        String productName = null;
        if(viewModelBits != 0) {
            boolean vsimSupported = false;
            if(model != null) {
                versionName = model.getVersionName();
                versionInfo = model.getVersionInfo();
                copyDeviceIdAction = model.getCopyDeviceIdAction();
                licenseText = model.getLicenseText();
                showDialogAction = model.getShowDialogAction();
                serialNumber = model.getSerialNumber();
                contactAction = model.getContactAction();
                iconResId = model.getIconResId();
                vsimSupported = model.getVsimSupported();
                copySerialNumberAction = model.getCopySerialNumberAction();
                deviceId = model.getDeviceId();
                openAgreementAction = model.getOpenAgreementAction();
                summary = model.getSummaryText();
                productName = model.getProductName();
            }

            if(viewModelBits != 0) {
                // Records the branch taken as bit 8 or 4 of the local copy; both lie outside the 3
                // and 2 masks tested below.
                dirtyBits |= vsimSupported ? 8L : 4L;
            }

            // Views tied to the vsim flag are hidden (GONE) when it is not supported.
            if(!vsimSupported) {
                vsimVisibility = 8;
            }
        }

        // All values are pushed together, so a null model empties every bound text instead of
        // leaving old text on screen.
        if((3L & dirtyBits) != 0) {
            ImageViewDataBindingAdapter.setImageSrc(this.appNameImg, iconResId);
            TextViewBindingAdapter.setText(this.appTitle, licenseText);
            // The same visibility value is applied to appTitle, divider and server, so all three
            // show or hide together.
            this.appTitle.setVisibility(vsimVisibility);
            TextViewBindingAdapter.setText(this.appDetail, summary);
            ViewBindingAdapter.setClickAction(this.firstCardLayout, contactAction);
            TextViewBindingAdapter.setText(this.firstCard, productName);
            TextViewBindingAdapter.setText(this.summaryText, versionInfo);
            ViewBindingAdapter.setClickAction(this.callShowLayout, showDialogAction);
            ViewBindingAdapter.setClickAction(this.callShow, copyDeviceIdAction);
            this.divider.setVisibility(vsimVisibility);
            ViewBindingAdapter.setClickAction(this.server, openAgreementAction);
            this.server.setVisibility(vsimVisibility);
            TextViewBindingAdapter.setText(this.secondCard, deviceId);
            ViewBindingAdapter.setClickAction(this.thirdCardLayout, copySerialNumberAction);
            TextViewBindingAdapter.setText(this.thirdCard, serialNumber);
            TextViewBindingAdapter.setText(this.copyright, versionName);
        }

        // Link handling uses no model value, so it runs only on a full refresh (bit 2) and not
        // when setViewModel sets bit 1 alone. It lets the link spans in licenseText and the
        // summary respond to taps.
        if((dirtyBits & 2) != 0) {
            this.appTitle.setMovementMethod(LinkMovementMethod.getInstance());
            this.appDetail.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // True while any bit has not yet been consumed by executeBindings.
        boolean pending = true;
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return pending;
            }

            pending = false;
            return pending;
        }

    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing loses nothing: bit 2 alone already passes the 3 mask,
            // so the model is re-read and every view is reapplied.
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observable field can report a change
        // here.
        return false;
    }

    @Override  // com.huawei.hiskytone.ui.databinding.AboutShowBinding
    public void setViewModel(@Nullable AboutViewModel viewModel) {
        // The views change only on the next binding pass, not inside this call.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags | 1;
        }

        this.notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only UiBindingIds.t1 is accepted, and any other id returns false. A value of the wrong
        // type throws ClassCastException at the cast.
        boolean handled = false;
        if(UiBindingIds.t1 == variableId) {
            this.setViewModel(((AboutViewModel)variable));
            handled = true;
        }

        return handled;
    }

    private AboutActivityBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The argument order must match the AboutShowBinding constructor. Slots 15 to 23 come from
        // viewIds and the rest come from tags, so a layout change means rechecking every index.
        super(component, view, 0, (EmuiAppbar) bindings[15], (EmuiTextView) bindings[18], (TextView) bindings[21],
                (LinearLayout) bindings[17], (LinearLayout) bindings[0], (RefreshLinearLayout) bindings[16],
                (TextView) bindings[22], (ImageView) bindings[1], (EmuiTextView) bindings[14],
                (EmuiTextView) bindings[13], (FontWrapLinearLayout) bindings[3], (TextView) bindings[4],
                (LinearLayout) bindings[19], (EmuiAdvancedCardView) bindings[20], (FontWrapLinearLayout) bindings[23],
                (TextView) bindings[7], (FontWrapLinearLayout) bindings[5], (TextView) bindings[6],
                (EmuiTextView) bindings[2]);
        // -1 marks every bit until invalidateAll below replaces it with 2.
        this.dirtyFlags = -1;
        // Clears the tags that mapBindings matched on to find each bound view.
        this.contentLayout.setTag(null);
        this.appNameImg.setTag(null);
        this.appTitle.setTag(null);
        this.appDetail.setTag(null);
        this.firstCardLayout.setTag(null);
        this.firstCard.setTag(null);
        this.summaryText = (TextView) bindings[10];
        this.summaryText.setTag(null);
        this.callShowLayout = (FontWrapLinearLayout) bindings[11];
        this.callShowLayout.setTag(null);
        this.callShow = (EmuiTextView) bindings[12];
        this.callShow.setTag(null);
        this.divider = (View) bindings[8];
        this.divider.setTag(null);
        this.server = (FontWrapLinearLayout) bindings[9];
        this.server.setTag(null);
        this.secondCard.setTag(null);
        this.thirdCardLayout.setTag(null);
        this.thirdCard.setTag(null);
        this.copyright.setTag(null);
        this.setRootTag(view);
        // Schedules the first pass. If no model has been set by then, it hides the vsim-dependent
        // views and empties the texts.
        this.invalidateAll();
    }
}
