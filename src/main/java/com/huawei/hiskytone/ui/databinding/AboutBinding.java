/*
 * Binds the about screen layout to an AboutInfoViewModel and an AboutWebViewEventHandler. Setters
 * and observed model property changes set bits in one dirty mask under the instance lock and
 * request a rebind. executeBindings later takes and clears that mask, reads only the model getters
 * whose bits are set, and writes the results into the text views. Click listeners for three text
 * views are created once, kept in fields, and pointed at the current handler on each handler
 * rebind. The constructor ends with invalidateAll, so the first pass binds everything, including
 * the app bar title.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hiskytone.ui.AboutWebViewEventHandler;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.WrapWidthTextView;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hms.network.networkkit.api.AppbarBindingAdapters;
import com.huawei.hms.network.networkkit.api.AboutInfoViewModel;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

public class AboutBinding extends WebviewMoreInfoBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that carry an id but no binding expression are placed by mapBindings at slots 12 to 17
     * of the 18-slot bindings array. Slots 0 to 11 hold the tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        sViewsWithIds.put(R.id.about_logo_linearlayout, 12);
        sViewsWithIds.put(R.id.about_logo, 13);
        sViewsWithIds.put(R.id.main_info, 14);
        sViewsWithIds.put(R.id.email_address, 15);
        sViewsWithIds.put(R.id.call_number, 16);
        sViewsWithIds.put(R.id.web_address, 17);
    }

    /**
     * Bit mask of pending work: 0x1 means the model was replaced or all its properties changed,
     * 0x2 means the handler was replaced, 0x4 through 0x800 each mark one model property (see
     * markDirty), and 0x1000 means a full rebind. It starts with all bits set, and the
     * constructor's invalidateAll narrows it to 0x1000.
     */
    private long mDirtyFlags = -1L;
    /**
     * Listeners are cached across rebinds, so a new handler only changes their target and does not
     * allocate new objects.
     */
    private WebClickListener mHandlerWebsiteClickCom;
    private EmailClickListener mHandlerEmailClickCom;
    private CallClickListener mHandlerTelephoneClickCom;
    @NonNull
    private final EmuiAppbar mboundView1;

    public AboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Maps a changed model property id to its own dirty bit and returns true so that a rebind is
     * scheduled. An unknown id returns false and marks nothing. UiBindingIds._all sets 0x1, the
     * same bit as replacing the model, which makes every model getter be read again. The
     * aboutModel parameter is not used.
     */
    private boolean markDirty(AboutInfoViewModel aboutModel, int propertyId) {

        if (propertyId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (propertyId == UiBindingIds.p1) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (propertyId == UiBindingIds.k1) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (propertyId == UiBindingIds.Y) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (propertyId == UiBindingIds.X) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (propertyId == UiBindingIds.B) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (propertyId == UiBindingIds.A) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (propertyId == UiBindingIds.x) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (propertyId == UiBindingIds.w) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (propertyId == UiBindingIds.y1) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (propertyId == UiBindingIds.z1) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        String emailaddressKlzf = null;
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock, so a change that arrives while this pass
        // runs sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String about1VTelecomAddress = null;
        String about1VTelecomAddress1 = null;
        String about1VTelecomAddress2 = null;
        String mVersionName = null;
        String spParamMobile = null;
        String emailaddressKlzf1 = null;
        String spParamCm = null;
        String spParamCu = null;
        AboutWebViewEventHandler handler = eventHandler;
        AboutInfoViewModel aboutModel = aboutViewModel;
        CallClickListener handlerTelephoneClickCom = null;
        EmailClickListener handlerEmailClickCom = null;
        WebClickListener handlerWebsiteClickCom = null;
        String spParam3 = null;
        // Runs on a handler change or a full rebind. With a null handler the three locals stay
        // null, and the setOnClickListener calls below then remove the listeners.
        if ((dirtyFlags & 0x1002L) != 0 && handler != null) {
            if (mHandlerTelephoneClickCom == null) {
                handlerTelephoneClickCom = new CallClickListener();
                mHandlerTelephoneClickCom = handlerTelephoneClickCom;
            } else {
                handlerTelephoneClickCom = mHandlerTelephoneClickCom;
            }
            // The handler is non-null here, so setValue returns the same listener.
            handlerTelephoneClickCom = handlerTelephoneClickCom.setValue(handler);
            if (mHandlerEmailClickCom == null) {
                handlerEmailClickCom = new EmailClickListener();
                mHandlerEmailClickCom = handlerEmailClickCom;
            } else {
                handlerEmailClickCom = mHandlerEmailClickCom;
            }
            handlerEmailClickCom = handlerEmailClickCom.setValue(handler);
            if (mHandlerWebsiteClickCom == null) {
                handlerWebsiteClickCom = new WebClickListener();
                mHandlerWebsiteClickCom = handlerWebsiteClickCom;
            } else {
                handlerWebsiteClickCom = mHandlerWebsiteClickCom;
            }
            handlerWebsiteClickCom = handlerWebsiteClickCom.setValue(handler);
        }
        // 0x1FFD is every bit except 0x2, so a change of the handler alone skips all model reads.
        if ((dirtyFlags & 0x1FFDL) != 0) {

            // Each read mask is 0x1000 | 0x1 | one property bit. For example, a change of property
            // x sets 0x100, and 0x100 & 0x1101 is non-zero, so getCallNumberLabel is read again. A
            // null model leaves the local null, and the matching setText below then clears the
            // view.
            if ((dirtyFlags & 0x1101L) != 0) {
                if (aboutModel != null) {
                    // read model.getCallNumberLabel()
                    about1VTelecomAddress = aboutModel.getCallNumberLabel();
                }
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                if (aboutModel != null) {
                    // read model.getMainInfo()
                    about1VTelecomAddress2 = aboutModel.getMainInfo();
                }
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                if (aboutModel != null) {
                    // read model.getEmailAddressLabel()
                    spParamCm = aboutModel.getEmailAddressLabel();
                }
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                if (aboutModel != null) {
                    // read model.getWebAddressLabel()
                    spParamMobile = aboutModel.getWebAddressLabel();
                }
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                if (aboutModel != null) {
                    // read model.getMainInfoLabel()
                    spParamCu = aboutModel.getMainInfoLabel();
                }
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                if (aboutModel != null) {
                    // read model.getCallNumber()
                    emailaddressKlzf = aboutModel.getCallNumber();
                }
            }
            if ((dirtyFlags & 0x1005L) != 0) {

                if (aboutModel != null) {
                    // read model.getAboutText()
                    mVersionName = aboutModel.getAboutText();
                }
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                if (aboutModel != null) {
                    // read model.getAboutSubText()
                    spParam3 = aboutModel.getAboutSubText();
                }
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                if (aboutModel != null) {
                    // read model.getWebAddress()
                    emailaddressKlzf1 = aboutModel.getWebAddress();
                }
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                if (aboutModel != null) {
                    // read model.getEmailAddress()
                    about1VTelecomAddress1 = aboutModel.getEmailAddress();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1005L) != 0) {
            // Each view write below uses the same mask as the read that filled its local. A view
            // is therefore touched only when its source changed, and it never receives a value
            // from a getter that was not read in this pass.
            TextViewBindingAdapter.setText(this.mboundView2, mVersionName);
        }
        // Uses the handler mask, so a null handler installs null listeners.
        if ((dirtyFlags & 0x1002L) != 0) {
            this.webValueText.setOnClickListener(handlerWebsiteClickCom);
            this.callText.setOnClickListener(handlerTelephoneClickCom);
            this.emailText.setOnClickListener(handlerEmailClickCom);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            TextViewBindingAdapter.setText(this.webValueText, emailaddressKlzf);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            TextViewBindingAdapter.setText(this.webText, about1VTelecomAddress);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            TextViewBindingAdapter.setText(this.callText, about1VTelecomAddress1);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            TextViewBindingAdapter.setText(this.callValueText, spParamCm);
        }
        // Only a full rebind sets 0x1000 on its own, so the app bar title is set from the string
        // resource after invalidateAll and not on model changes.
        if ((dirtyFlags & 0x1000L) != 0) {
            AppbarBindingAdapters.bindTitle(this.mboundView1, this.mboundView1.getResources().getString(R.string.setting_about_text));
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, about1VTelecomAddress2);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            TextViewBindingAdapter.setText(this.nameValueText, spParamCu);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.emailText, emailaddressKlzf1);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            TextViewBindingAdapter.setText(this.emailValueText, spParamMobile);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, spParam3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (UiBindingIds.N == variableId) {
            setEventHandler((AboutWebViewEventHandler) variable);
        }
        else if (UiBindingIds.t1 == variableId) {
            setAboutViewModel((AboutInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable AboutWebViewEventHandler handler) {
        this.eventHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(UiBindingIds.N);
        super.requestRebind();
    }

    @Override
    public void setAboutViewModel(@Nullable AboutInfoViewModel model) {
        // Registers the model as observed local field 0. This replaces any earlier model's
        // registration and sends its property changes to onFieldChange.
        updateRegistration(0, model);
        this.aboutViewModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Only local field 0, the model registered in setAboutViewModel, is observed. Any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markDirty((AboutInfoViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Sends clicks to the handler's onWebsiteClick. setValue returns null for a null handler, so
     * no listener is installed for it, and onClick expects a non-null handler.
     */
    public static class WebClickListener implements View.OnClickListener{
        private AboutWebViewEventHandler value;
        public WebClickListener setValue(AboutWebViewEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onWebsiteClick(view);
        }
    }
    /**
     * Sends clicks to the handler's onEmailClick. A null handler makes setValue return null, so no
     * listener is installed.
     */
    public static class EmailClickListener implements View.OnClickListener{
        private AboutWebViewEventHandler value;
        public EmailClickListener setValue(AboutWebViewEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onEmailClick(view);
        }
    }
    /**
     * Sends clicks to the handler's onTelephoneClick. A null handler makes setValue return null,
     * so no listener is installed.
     */
    public static class CallClickListener implements View.OnClickListener{
        private AboutWebViewEventHandler value;
        public CallClickListener setValue(AboutWebViewEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onTelephoneClick(view);
        }
    }
    /**
     * The 1 is the number of observed local fields, which is only the model. Binding array slots
     * are cast to the superclass's view types in its parameter order. Slot 1, the app bar, is kept
     * in this class instead.
     */
    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (RoundCornerImageView) bindings[13]
            , (RelativeLayout) bindings[12]
            , (FontWrapLinearLayout) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (WrapWidthTextView) bindings[8]
            , (FontWrapLinearLayout) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (WrapWidthTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (WrapWidthTextView) bindings[4]
            , (FontWrapLinearLayout) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (WrapWidthTextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find the bound views. setRootTag then attaches
        // this binding to the root view.
        this.mboundView2.setTag(null);
        this.webValueText.setTag(null);
        this.webText.setTag(null);
        this.callText.setTag(null);
        this.callValueText.setTag(null);
        this.mboundView1 = (EmuiAppbar) bindings[1];
        this.mboundView1.setTag(null);
        this.nameText.setTag(null);
        this.nameValueText.setTag(null);
        this.emailText.setTag(null);
        this.emailValueText.setTag(null);
        this.descriptionText.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);

        // Schedules the first full bind, with the mask set to 0x1000.
        invalidateAll();
    }
}
