/*
 * Binds a HistoryPresentCardModel to a fixed details layout. It finds the views once, watches
 * twenty LiveData values on the model, and writes text, colors, visibility and click actions to
 * those views. Each watched value owns one slot index, and a change in slot i sets bit 1<<i of
 * mDirtyFlags; bit 20 marks a new view model and bit 21 a full refresh. executeBindings takes and
 * clears these bits under the object lock, rereads and re-registers only the values whose bits are
 * set, then writes just those results to the views. setViewModel and invalidateAll request a
 * rebind, after which the framework calls executeBindings.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.present.viewmodel.HistoryPresentCardModel;
import com.huawei.hms.network.networkkit.api.AppbarBindingAdapters;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Inherits the viewModel field and the seven text views firstText to seventhText; this class fills
 * them but does not declare them.
 */
public class DetailsTitleBinding extends HistoryPresentCardDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Shows getTitle through AppbarBindingAdapters.bindTitle.
     */
    @NonNull
    private final EmuiAppbar appBar;
    /**
     * Shows the getFee text.
     */
    @NonNull
    private final EmuiTextView titleText;
    /**
     * Together with secondDivider, thirdDivider and bottomPanel, set to GONE when getPayVisible is
     * false or null.
     */
    @NonNull
    private final View firstDivider;
    @NonNull
    private final LinearLayout secondDivider;
    @NonNull
    private final LinearLayout thirdDivider;
    /**
     * Runs the primary click action; GONE when getPayIdVisible is false or null.
     */
    @NonNull
    private final TextView primaryActionButton;
    /**
     * Shares cardView's visibility: shown when getActionEnabled or getLeftFeeVisible is true.
     */
    @NonNull
    private final View cardDivider;
    @NonNull
    private final EmuiAdvancedCardView cardView;
    /**
     * Runs the secondary click action; clickable only while getInvoiceVisible is true, and GONE
     * whenever getActionEnabled is not true.
     */
    @NonNull
    private final LinearLayout secondaryActionLayout;
    /**
     * Text and color come from getInvoiceTitle and getInvoiceTitleColor.
     */
    @NonNull
    private final TextView primaryLabel;
    /**
     * Text and color come from getInvoiceDescription and getInvoiceDescriptionColor.
     */
    @NonNull
    private final TextView secondaryLabel;
    /**
     * Shown only when getActionEnabled and getLeftFeeVisible are both true.
     */
    @NonNull
    private final View footerDivider;
    /**
     * Runs the tertiary click action; shown only when getLeftFeeVisible is true.
     */
    @NonNull
    private final LinearLayout tertiaryActionLayout;
    /**
     * Together with rightPanel, GONE when getFeeDisplayVisible is false or null.
     */
    @NonNull
    private final LinearLayout leftPanel;
    @NonNull
    private final LinearLayout rightPanel;
    @NonNull
    private final LinearLayout bottomPanel;

    /**
     * Pending-change bits, guarded by this object's lock: bits 0-19 are the LiveData slots, bit 20
     * a new view model, bit 21 a full refresh. The all-ones start value is replaced by bit 21
     * alone when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        INCLUDES = null;

        VIEWS_WITH_IDS = new SparseIntArray();
        // The view with this id goes to index 24 of the mapped array, which the private
        // constructor passes to the superclass.
        VIEWS_WITH_IDS.put(R.id.details_title_appbar_layout, 24);
    }

    public DetailsTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks data binding to collect 25 views from root, indexed 0 to 24, and hands the array to
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Slot 7 (getStatusText): marks bit 7 (128) only for the BR._all id. Any other id returns
     * false, which tells the framework that no rebind is needed.
     */
    private boolean onSubtitleChanged(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int n) {
        if (n == BR._all) {
            // executeBindings reads and clears the flags under this same lock, so a change
            // arriving from another thread is not lost between the read and the reset.
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 (getStatusColor): marks bit 16 (65536).
     */
    private boolean onCodeChanged(AnyThreadMutableLiveData<Integer> anyThreadMutableLiveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 (getPriceText): marks bit 14 (16384).
     */
    private boolean onTipChanged(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 (getInvoiceDescription): marks bit 3 (8).
     */
    private boolean onNameChanged(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 (getInvoiceTitle): marks bit 8 (256).
     */
    private boolean onDescriptionChanged(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 (getPayVisible): marks bit 15 (32768).
     */
    private boolean onCardVisibleChanged(BooleanLiveData liveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19 (getLeftFeeVisible): marks bit 19 (524288). That bit feeds the tertiary layout, the
     * card and the footer.
     */
    private boolean onActionEnabledChanged(BooleanLiveData liveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 524288L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 (getActionEnabled): marks bit 17 (131072). That bit feeds the secondary layout, the
     * card and the footer.
     */
    private boolean onPanelFlagChanged(BooleanLiveData liveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 131072L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 (getFeeDisplayVisible): marks bit 0 (1).
     */
    private boolean onLoadingChanged(BooleanLiveData liveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 (getInvoiceDescriptionColor): marks bit 9 (512).
     */
    private boolean onColorChanged(AnyThreadMutableLiveData<Integer> anyThreadMutableLiveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 (getInvoiceTitleColor): marks bit 11 (2048).
     */
    private boolean onLabelColorChanged(AnyThreadMutableLiveData<Integer> anyThreadMutableLiveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18 (getPayIdVisible): marks bit 18 (262144).
     */
    private boolean onClickableChanged(BooleanLiveData liveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 262144L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 (getTitle): marks bit 5 (32).
     */
    private boolean onHeaderChanged(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 (getPayId): marks bit 4 (16).
     */
    private boolean onFooterChanged(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (getOrderTime): marks bit 1 (2).
     */
    private boolean onTitleChanged(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 (getDate): marks bit 6 (64).
     */
    private boolean onValueChanged(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 (getInvoiceVisible): marks bit 10 (1024).
     */
    private boolean onVisibilityChanged(BooleanLiveData liveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 (getFee): marks bit 13 (8192).
     */
    private boolean onSecondaryTextChanged(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 (getName): marks bit 2 (4).
     */
    private boolean onPrimaryTextChanged(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 (getPrice): marks bit 12 (4096).
     */
    private boolean onIconChanged(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each value is recomputed only when its own slot bit, bit 20 or bit 21 is set; each mask is
     * the slot bit plus 0x300000, e.g. 0x300004 for slot 2 (getName). Values not read keep
     * defaults of null, 0 or false. These defaults never reach a view, because the write step
     * below reuses the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a change during binding sets fresh
        // bits and causes another pass, instead of being wiped by a later reset.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HistoryPresentCardModel viewModel = this.viewModel;
        boolean footerFlag;
        String secondTextValue;
        String seventhTextValue;
        String sixthTextValue;
        String fifthTextValue;
        ClickActionWrapper<Void> primaryAction;
        ClickActionWrapper<Void> tertiaryAction;
        String fourthTextValue;
        String thirdTextValue;
        String titleTextValue;
        String firstTextValue;
        int dividerVisibility;
        int fourthTextColor;
        Boolean tertiaryActionValue;
        String secondaryLabelText;
        int secondaryActionVisibility;
        boolean tertiaryActionShown;
        boolean secondaryActionClickable;
        LiveData tertiaryActionData;
        int tertiaryActionVisibility;
        String appBarTitle;
        ClickActionWrapper<Void> secondaryAction;
        String primaryLabelText;
        boolean panelFlag;
        int secondaryLabelColor;
        int primaryActionVisibility;
        int primaryLabelColor;
        int panelVisibility;

        if ((0x3fffffL & dirtyFlags) != 0) {
            // Slot 0: a true getFeeDisplayVisible gives 0 (View.VISIBLE) and a false one gives 8
            // (View.GONE) for both side panels; safeUnbox turns null into false, so null also
            // hides them.
            if ((dirtyFlags & 0x300001L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getFeeDisplayVisible() : null;
                // Re-registering moves observation to the current model's LiveData, or drops it
                // when the model is null. The slot number must match case 0 in onFieldChange and
                // bit 0 in the masks.
                this.updateLiveDataRegistration(0, liveData);
                boolean safeUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);

                if ((dirtyFlags & 0x300001L) != 0) {
                    if (safeUnbox) {
                        dirtyFlags |= 8589934592L;
                    } else {
                        dirtyFlags |= 4294967296L;
                    }
                }

                panelVisibility = !safeUnbox ? 8 : 0;
            } else {
                panelVisibility = 0;
            }

            if ((dirtyFlags & 0x300002L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getOrderTime() : null;
                this.updateLiveDataRegistration(1, liveData);
                sixthTextValue = liveData != null ? (String) liveData.getValue() : null;
            } else {
                sixthTextValue = null;
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getName() : null;
                this.updateLiveDataRegistration(2, liveData);
                secondTextValue = liveData != null ? (String) liveData.getValue() : null;
            } else {
                secondTextValue = null;
            }

            if ((dirtyFlags & 0x300008L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getInvoiceDescription() : null;
                this.updateLiveDataRegistration(3, liveData);
                secondaryLabelText = liveData != null ? (String) liveData.getValue() : null;
            } else {
                secondaryLabelText = null;
            }

            if ((dirtyFlags & 0x300010L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getPayId() : null;
                this.updateLiveDataRegistration(4, liveData);
                fifthTextValue = liveData != null ? (String) liveData.getValue() : null;
            } else {
                fifthTextValue = null;
            }
            // The click actions are plain values, not LiveData, so no slot observes them. They are
            // reread only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x300000L) != 0) {
                if (viewModel != null) {
                    secondaryAction = viewModel.getSecondaryClickAction();
                    primaryAction = viewModel.getPrimaryClickAction();
                    tertiaryAction = viewModel.getTertiaryClickAction();
                } else {
                    secondaryAction = null;
                    primaryAction = null;
                    tertiaryAction = null;
                }
            } else {
                secondaryAction = null;
                primaryAction = null;
                tertiaryAction = null;
            }

            if ((dirtyFlags & 0x300020L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getTitle() : null;
                this.updateLiveDataRegistration(5, liveData);
                appBarTitle = liveData != null ? (String) liveData.getValue() : null;
            } else {
                appBarTitle = null;
            }
            if ((dirtyFlags & 0x300040L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getDate() : null;
                this.updateLiveDataRegistration(6, liveData);
                seventhTextValue = liveData != null ? (String) liveData.getValue() : null;
            } else {
                seventhTextValue = null;
            }
            if ((dirtyFlags & 0x300080L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getStatusText() : null;
                this.updateLiveDataRegistration(7, liveData);
                fourthTextValue = liveData != null ? (String) liveData.getValue() : null;
            } else {
                fourthTextValue = null;
            }
            if ((dirtyFlags & 0x300100L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getInvoiceTitle() : null;
                this.updateLiveDataRegistration(8, liveData);
                primaryLabelText = liveData != null ? (String) liveData.getValue() : null;
            } else {
                primaryLabelText = null;
            }
            // Colors unbox to 0 when the LiveData or its value is null.
            if ((dirtyFlags & 0x300200L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getInvoiceDescriptionColor() : null;
                this.updateLiveDataRegistration(9, liveData);
                secondaryLabelColor = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                secondaryLabelColor = 0;
            }
            if ((dirtyFlags & 0x300400L) != 0) {
                // getInvoiceVisible decides whether secondaryActionLayout is clickable, not
                // whether it is visible.
                LiveData liveData = viewModel != null ? viewModel.getInvoiceVisible() : null;
                this.updateLiveDataRegistration(10, liveData);
                secondaryActionClickable = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                secondaryActionClickable = false;
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getInvoiceTitleColor() : null;
                this.updateLiveDataRegistration(11, liveData);
                primaryLabelColor = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                primaryLabelColor = 0;
            }
            if ((dirtyFlags & 0x301000L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getPrice() : null;
                this.updateLiveDataRegistration(12, liveData);
                thirdTextValue = liveData != null ? (String) liveData.getValue() : null;
            } else {
                thirdTextValue = null;
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getFee() : null;
                this.updateLiveDataRegistration(13, liveData);
                titleTextValue = liveData != null ? (String) liveData.getValue() : null;
            } else {
                titleTextValue = null;
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getPriceText() : null;
                this.updateLiveDataRegistration(14, liveData);
                firstTextValue = liveData != null ? (String) liveData.getValue() : null;
            } else {
                firstTextValue = null;
            }
            if ((dirtyFlags & 0x308000L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getPayVisible() : null;
                this.updateLiveDataRegistration(15, liveData);
                boolean safeUnbox2 = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);

                if ((dirtyFlags & 0x308000L) != 0) {
                    if (safeUnbox2) {
                        dirtyFlags |= 549755813888L;
                    } else {
                        dirtyFlags |= 274877906944L;
                    }
                }
                dividerVisibility = !safeUnbox2 ? 8 : 0;
            } else {
                dividerVisibility = 0;
            }
            if ((dirtyFlags & 0x310000L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getStatusColor() : null;
                this.updateLiveDataRegistration(16, liveData);
                fourthTextColor = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                fourthTextColor = 0;
            }
            // 0x3a0000 is slots 17 and 19 plus bits 20 and 21, so a change to either
            // getActionEnabled or getLeftFeeVisible recomputes the card and footer. footerFlag and
            // panelFlag both hold the unboxed getActionEnabled value.
            if ((dirtyFlags & 0x3a0000L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getActionEnabled() : null;
                this.updateLiveDataRegistration(17, liveData);
                Boolean secondaryActionVisibleValue = liveData != null ? (Boolean) liveData.getValue() : null;
                footerFlag = ViewDataBinding.safeUnbox(secondaryActionVisibleValue);
                panelFlag = ViewDataBinding.safeUnbox(secondaryActionVisibleValue);

                if ((dirtyFlags & 0x3a0000L) != 0) {
                    // When getActionEnabled is true, bit 37 (0x2000000000) tells the block below
                    // to read getLeftFeeVisible for the footer.
                    if (footerFlag) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0x3a0000L) != 0) {
                    // When getActionEnabled is false, bit 24 (0x1000000) tells the block below to
                    // read getLeftFeeVisible for the card.
                    if (panelFlag) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x320000L) != 0) {
                    if (panelFlag) {
                        dirtyFlags |= 134217728L;
                    } else {
                        dirtyFlags |= 67108864L;
                    }
                }
                // This parses as (mask hit && !panelFlag) ? 8 : 0, so secondaryActionLayout is
                // GONE whenever getActionEnabled is false or null.
                secondaryActionVisibility = (dirtyFlags & 0x320000L) != 0 && !panelFlag ? 8 : 0;
            } else {
                panelFlag = false;
                footerFlag = false;
                secondaryActionVisibility = 0;
            }
            if ((dirtyFlags & 0x340000L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.getPayIdVisible() : null;
                this.updateLiveDataRegistration(18, liveData);
                boolean safeUnbox5 = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);

                if ((dirtyFlags & 0x340000L) != 0) {
                    if (safeUnbox5) {
                        dirtyFlags |= 34359738368L;
                    } else {
                        dirtyFlags |= 17179869184L;
                    }
                }
                primaryActionVisibility = !safeUnbox5 ? 8 : 0;
            } else {
                primaryActionVisibility = 0;
            }
            if ((dirtyFlags & 0x380000L) != 0) {
                // tertiaryActionData and tertiaryActionValue outlive this block; the card and
                // footer logic below reuses them.
                tertiaryActionData = viewModel != null ? viewModel.getLeftFeeVisible() : null;
                this.updateLiveDataRegistration(19, tertiaryActionData);
                tertiaryActionValue = tertiaryActionData != null ? (Boolean) tertiaryActionData.getValue() : null;
                tertiaryActionShown = ViewDataBinding.safeUnbox(tertiaryActionValue);

                if ((dirtyFlags & 0x380000L) != 0) {
                    if (tertiaryActionShown) {
                        dirtyFlags |= 536870912L;
                    } else {
                        dirtyFlags |= 268435456L;
                    }
                }
                tertiaryActionVisibility = tertiaryActionShown ? 0 : 8;
            } else {
                tertiaryActionValue = null;
                tertiaryActionData = null;
                tertiaryActionVisibility = 0;
                tertiaryActionShown = false;
            }
        } else {
            panelFlag = false;
            primaryLabelColor = 0;
            secondaryActionClickable = false;
            primaryActionVisibility = 0;
            dividerVisibility = 0;
            secondaryActionVisibility = 0;
            tertiaryAction = null;
            secondaryAction = null;
            appBarTitle = null;
            primaryAction = null;
            primaryLabelText = null;
            titleTextValue = null;
            tertiaryActionValue = null;
            tertiaryActionData = null;
            fourthTextColor = 0;
            panelVisibility = 0;
            tertiaryActionVisibility = 0;
            secondaryLabelColor = 0;
            secondaryLabelText = null;
            tertiaryActionShown = false;
            footerFlag = false;
            firstTextValue = null;
            secondTextValue = null;
            thirdTextValue = null;
            fourthTextValue = null;
            fifthTextValue = null;
            sixthTextValue = null;
            seventhTextValue = null;
        }

        // The card and footer depend on the tertiary action flag as well, so it may need reading here
        boolean visible;
        // The two flags split on the same getActionEnabled value, so exactly one of them is set
        // whenever the card and footer block above ran.
        if ((dirtyFlags & 0x2001000000L) != 0) {
            LiveData liveData = viewModel != null ? viewModel.getLeftFeeVisible() : tertiaryActionData;
            // Registering slot 19 again keeps getLeftFeeVisible observed when only
            // getActionEnabled changed and the slot-19 block above was skipped.
            this.updateLiveDataRegistration(19, liveData);
            if (liveData != null) {
                tertiaryActionValue = (Boolean) liveData.getValue();
            }

            // The card depends on getLeftFeeVisible only when getActionEnabled is false.
            if ((dirtyFlags & 0x1000000L) != 0) {
                tertiaryActionShown = ViewDataBinding.safeUnbox(tertiaryActionValue);

                if ((dirtyFlags & 0x380000L) != 0) {
                    if (tertiaryActionShown) {
                        dirtyFlags |= 536870912L;
                    } else {
                        dirtyFlags |= 268435456L;
                    }
                }
            }
            // The footer can be shown only when getActionEnabled is true, and then it follows
            // getLeftFeeVisible.
            if ((dirtyFlags & 0x2000000000L) != 0) {
                visible = ViewDataBinding.safeUnbox(tertiaryActionValue);
            } else visible = false;
        } else {
            visible = false;
        }

        int cardVisibility;
        int footerVisibility;
        // The card shows when getActionEnabled OR getLeftFeeVisible is true; the footer shows when
        // getActionEnabled AND getLeftFeeVisible are true. Example: enabled false, left-fee true.
        // tertiaryActionShown is true from above, so the card and its divider get 0 (VISIBLE).
        // footerFlag is false, which forces visible to false, so the footer gets 8 (GONE).
        if ((dirtyFlags & 0x3a0000L) != 0) {
            if (panelFlag) {
                tertiaryActionShown = true;
            }
            if (!footerFlag) {
                visible = false;
            }
            if ((dirtyFlags & 0x3a0000L) != 0) {
                dirtyFlags |= tertiaryActionShown ? 8388608L : 4194304L;
            }
            cardVisibility = tertiaryActionShown ? 0 : 8;
            boolean footerShown = ViewDataBinding.safeUnbox(Boolean.valueOf(visible));

            if ((dirtyFlags & 0x3a0000L) != 0) {
                if (footerShown) {
                    dirtyFlags |= 2147483648L;
                } else {
                    dirtyFlags |= 1073741824L;
                }
            }

            footerVisibility = footerShown ? 0 : 8;
        } else {
            footerVisibility = 0;
            cardVisibility = 0;
        }

		// The writes use the same masks as the reads, so a view is touched only when its value was
		// just computed; otherwise it keeps what it already shows.
		if ((dirtyFlags & 0x300020L) != 0) {
			AppbarBindingAdapters.bindTitle(this.appBar, appBarTitle);
		}
		if ((dirtyFlags & 0x302000L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, titleTextValue);
		}
		if ((dirtyFlags & 0x308000L) != 0) {
			this.firstDivider.setVisibility(dividerVisibility);
			this.secondDivider.setVisibility(dividerVisibility);
			this.thirdDivider.setVisibility(dividerVisibility);
			this.bottomPanel.setVisibility(dividerVisibility);
		}
		// When there is no view model, each action passed to ViewBindingAdapter.setClickAction is
		// null.
		if ((dirtyFlags & 0x300000L) != 0) {
			ViewBindingAdapter.setClickAction(this.primaryActionButton, primaryAction);
			ViewBindingAdapter.setClickAction(this.secondaryActionLayout, secondaryAction);
			ViewBindingAdapter.setClickAction(this.tertiaryActionLayout, tertiaryAction);
		}
		if ((dirtyFlags & 0x340000L) != 0) {
			this.primaryActionButton.setVisibility(primaryActionVisibility);
		}
		// cardDivider and cardView share cardVisibility; footerDivider uses footerVisibility.
		if ((dirtyFlags & 0x3a0000L) != 0) {
			this.cardDivider.setVisibility(cardVisibility);
			this.cardView.setVisibility(cardVisibility);
			this.footerDivider.setVisibility(footerVisibility);
		}
		if ((dirtyFlags & 0x300400L) != 0) {
			this.secondaryActionLayout.setClickable(secondaryActionClickable);
		}
		if ((dirtyFlags & 0x320000L) != 0) {
			this.secondaryActionLayout.setVisibility(secondaryActionVisibility);
		}
		if ((dirtyFlags & 0x300100L) != 0) {
			TextViewBindingAdapter.setText(this.primaryLabel, primaryLabelText);
		}
		if ((dirtyFlags & 0x300800L) != 0) {
			com.huawei.hicloud.databinding.adatpters.TextViewBindingAdapter.setTextColor(this.primaryLabel, primaryLabelColor);
		}
		if ((dirtyFlags & 0x300008L) != 0) {
			TextViewBindingAdapter.setText(this.secondaryLabel, secondaryLabelText);
		}
		if ((dirtyFlags & 0x300200L) != 0) {
			com.huawei.hicloud.databinding.adatpters.TextViewBindingAdapter.setTextColor(this.secondaryLabel, secondaryLabelColor);
		}
		if ((dirtyFlags & 0x380000L) != 0) {
			this.tertiaryActionLayout.setVisibility(tertiaryActionVisibility);
		}
		if ((dirtyFlags & 0x300001L) != 0) {
			this.leftPanel.setVisibility(panelVisibility);
			this.rightPanel.setVisibility(panelVisibility);
		}
		// The inherited text views take, in order: getPriceText, getName, getPrice, getStatusText
		// (colored by getStatusColor), getPayId, getOrderTime and getDate.
		if ((dirtyFlags & 0x304000L) != 0) {
			TextViewBindingAdapter.setText(this.firstText, firstTextValue);
		}
		if ((dirtyFlags & 0x300004L) != 0) {
			TextViewBindingAdapter.setText(this.secondText, secondTextValue);
		}
		if ((dirtyFlags & 0x301000L) != 0) {
			TextViewBindingAdapter.setText(this.thirdText, thirdTextValue);
		}
		if ((dirtyFlags & 0x300080L) != 0) {
			TextViewBindingAdapter.setText(this.fourthText, fourthTextValue);
		}
		if ((dirtyFlags & 0x310000L) != 0) {
			com.huawei.hicloud.databinding.adatpters.TextViewBindingAdapter.setTextColor(this.fourthText, fourthTextColor);
		}
		if ((dirtyFlags & 0x300010L) != 0) {
			TextViewBindingAdapter.setText(this.fifthText, fifthTextValue);
		}
		if ((dirtyFlags & 0x300002L) != 0) {
			TextViewBindingAdapter.setText(this.sixthText, sixthTextValue);
		}
		if ((dirtyFlags & 0x300040L) != 0) {
			TextViewBindingAdapter.setText(this.seventhText, seventhTextValue);
		}
    }

    /**
     * Reports pending work when any bit is set, including the all-ones start value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags rather than OR-ing them. Bit 21 alone is enough, because every read and
     * write mask includes it, so the next pass recomputes every view and re-registers every slot.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2097152L;
        }
        this.requestRebind();
    }

    /**
     * The model is stored before bit 20 is set, so the next executeBindings reads from it and
     * moves all twenty slot registrations onto its LiveData. notifyPropertyChanged then informs
     * observers of this binding that its viewModel property changed.
     */
    @Override
    public void setViewModel(@Nullable HistoryPresentCardModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1048576L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * n is the slot index given to updateLiveDataRegistration and n2 the reported property id. A
     * slot outside 0-19 returns false, and each case casts the source to the type its handler
     * expects.
     */
    @Override
    protected boolean onFieldChange(final int n, Object object, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onLoadingChanged((BooleanLiveData)object, n2);
            }
            case 1: {
                return this.onTitleChanged((AnyThreadMutableLiveData<String>)object, n2);
            }
            case 2: {
                return this.onPrimaryTextChanged((AnyThreadMutableLiveData<String>)object, n2);
            }
            case 3: {
                return this.onNameChanged((AnyThreadMutableLiveData<String>)object, n2);
            }
            case 4: {
                return this.onFooterChanged((AnyThreadMutableLiveData<String>)object, n2);
            }
            case 5: {
                return this.onHeaderChanged((AnyThreadMutableLiveData<String>)object, n2);
            }
            case 6: {
                return this.onValueChanged((AnyThreadMutableLiveData<String>)object, n2);
            }
            case 7: {
                return this.onSubtitleChanged((AnyThreadMutableLiveData<String>)object, n2);
            }
            case 8: {
                return this.onDescriptionChanged((AnyThreadMutableLiveData<String>)object, n2);
            }
            case 9: {
                return this.onColorChanged((AnyThreadMutableLiveData<Integer>)object, n2);
            }
            case 10: {
                return this.onVisibilityChanged((BooleanLiveData)object, n2);
            }
            case 11: {
                return this.onLabelColorChanged((AnyThreadMutableLiveData<Integer>)object, n2);
            }
            case 12: {
                return this.onIconChanged((AnyThreadMutableLiveData<String>)object, n2);
            }
            case 13: {
                return this.onSecondaryTextChanged((AnyThreadMutableLiveData<String>)object, n2);
            }
            case 14: {
                return this.onTipChanged((AnyThreadMutableLiveData<String>)object, n2);
            }
            case 15: {
                return this.onCardVisibleChanged((BooleanLiveData) object, n2);
            }
            case 16: {
                return this.onCodeChanged((AnyThreadMutableLiveData<Integer>) object, n2);
            }
            case 17: {
                return this.onPanelFlagChanged((BooleanLiveData) object, n2);
            }
            case 18: {
                return this.onClickableChanged((BooleanLiveData)object, n2);
            }
            case 19: {
                return this.onActionEnabledChanged((BooleanLiveData) object, n2);
            }
        }
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves the binding unchanged.
     * A non-null o of another type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int n, @Nullable Object o) {
        Boolean b = false;
        if (BR.viewModel == n) {
            this.setViewModel((HistoryPresentCardModel) o);
            b = true;
        }
        return b;
    }

    /**
     * Passes 20 to the superclass as the number of observable slots, matching the cases in
     * onFieldChange, together with the index-24 app bar layout and seven EmuiTextViews. The other
     * views are taken here by their array index.
     */
    private DetailsTitleBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, 20, (LinearLayout) objects[24], (EmuiTextView) objects[7], (EmuiTextView) objects[3], (EmuiTextView) objects[5], (EmuiTextView) objects[2], (EmuiTextView) objects[15], (EmuiTextView) objects[13], (EmuiTextView) objects[8]);
        this.rootLayout = ((LinearLayout) objects[0]);
        // Clears the tag data binding used to identify this view while mapping; each bound view
        // below gets the same treatment.
        this.rootLayout.setTag(null);
        this.appBar = ((EmuiAppbar) objects[1]);
        this.appBar.setTag(null);
        this.titleText = ((EmuiTextView) objects[10]);
        this.titleText.setTag(null);
        this.firstDivider = ((View) objects[11]);
        this.firstDivider.setTag(null);
        this.secondDivider = ((LinearLayout) objects[12]);
        this.secondDivider.setTag(null);
        this.thirdDivider = ((LinearLayout) objects[14]);
        this.thirdDivider.setTag(null);
        this.primaryActionButton = ((TextView) objects[16]);
        this.primaryActionButton.setTag(null);
        this.cardDivider = ((View) objects[17]);
        this.cardDivider.setTag(null);
        this.cardView = ((EmuiAdvancedCardView) objects[18]);
        this.cardView.setTag(null);
        this.secondaryActionLayout = ((LinearLayout) objects[19]);
        this.secondaryActionLayout.setTag(null);
        this.primaryLabel = ((TextView) objects[20]);
        this.primaryLabel.setTag(null);
        this.secondaryLabel = ((TextView) objects[21]);
        this.secondaryLabel.setTag(null);
        this.footerDivider = ((View) objects[22]);
        this.footerDivider.setTag(null);
        this.tertiaryActionLayout = ((LinearLayout) objects[23]);
        this.tertiaryActionLayout.setTag(null);
        this.leftPanel = ((LinearLayout) objects[4]);
        this.leftPanel.setTag(null);
        this.rightPanel = ((LinearLayout) objects[6]);
        this.rightPanel.setTag(null);
        this.bottomPanel = ((LinearLayout) objects[9]);
        this.bottomPanel.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        this.seventhText.setTag(null);
        // Links the root view back to this binding so DataBindingUtil can find it from the root.
        this.setRootTag(view);
        // Runs last so every view field is assigned before the first full bind this requests can
        // use them.
        this.invalidateAll();
    }
}
