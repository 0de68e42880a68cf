/*
 * Holds the display state of a details screen as data-binding properties. These are flags, texts,
 * sizes and two records, a PresentCardRecord and a RecordCouponDetailData. Each @Bindable getter
 * is read by bound views, and its setter stores the value, then calls notifyPropertyChanged with a
 * fixed id so those views re-read it. Three plain properties store their value without notifying.
 * No setter checks or converts its input, and several accessor names differ from the field they
 * touch, so match getters and setters by field rather than by name.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;

import com.huawei.android.vsim.interfaces.message.RecordCouponDetailData;
import com.huawei.skytone.support.data.model.PresentCardRecord;

public class DetailsViewModel extends BaseViewModel {
    private boolean isLoaded;
    private boolean isBlocked2;
    private boolean isHidden;
    private boolean isLoading;
    private boolean isBlocked;
    /**
     * Read through getFooter and written by setToolbarVisible2; it is separate from
     * toolbarVisible.
     */
    private boolean isToolbarVisible;
    /**
     * Starts true, unlike most flags here, so a view bound to isToolbarVisible shows the toolbar
     * before any setter runs.
     */
    private boolean toolbarVisible = true;
    /**
     * Starts true, so views bound to isVisible show before setVisible is first called.
     */
    private boolean isVisible = true;
    /**
     * Starts true; read by isBannerVisible2 and written by setBannerVisible.
     */
    private boolean bannerVisible = true;
    /**
     * Starts false; read by isBannerVisible and written by setCardReady2.
     */
    private boolean bannerVisible2;
    private boolean isActivated;
    private boolean isFirstLoad;
    private boolean isEnabled = false;
    private boolean isExpired;
    private boolean isSelected;
    private boolean isExchanged;
    private boolean isHighlighted;
    private boolean isSyncing;
    /**
     * Read by isCardReady but written by setHighlighted2.
     */
    private boolean isCardReady;
    private boolean isDialogShown;
    private boolean isExchanged2;
    private boolean isPending2;
    private boolean isCouponNotified;
    private boolean isEmptyState;
    private boolean isInitialized;
    /**
     * Backs the isActive and setActive pair.
     */
    private boolean isRetryable;
    private String title;
    private String subtitle;
    /**
     * Returned by getDetailText2; getDetailText returns footer instead.
     */
    private String detailText;
    private String buttonText;
    private String errorMessage;
    /**
     * Set by setFooter and returned by getDetailText.
     */
    private String footer;
    private int headerHeight;
    private int scrollOffset;
    private int cardCount;
    private int topMargin;
    /**
     * Null until setPresentCard runs; the setter stores the given reference as is.
     */
    private PresentCardRecord presentCard;
    /**
     * Null until setCouponDetail runs; the setter stores the given reference as is.
     */
    private RecordCouponDetailData couponDetail;

    @Bindable
    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        // Assign before notifying, so an observer that reacts to the id and calls getTopMargin
        // sees the new value. Every setter here notifies even when the value is unchanged, which
        // makes bound views re-read anyway.
        this.topMargin = topMargin;
        // The id must be the one the binding layer uses for this property, or views bound to
        // getTopMargin will not refresh.
        notifyPropertyChanged(88);
    }

    @Bindable
    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        notifyPropertyChanged(164);
    }

    @Bindable
    public RecordCouponDetailData getCouponDetail() {
        return couponDetail;
    }

    public void setCouponDetail(RecordCouponDetailData couponDetail) {
        this.couponDetail = couponDetail;
        notifyPropertyChanged(94);
    }

    @Bindable
    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        notifyPropertyChanged(37);
    }

    @Bindable
    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(final boolean isShow) {
        isVisible = isShow;
        notifyPropertyChanged(150);
    }

    @Bindable
    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
        notifyPropertyChanged(15);
    }

    @Bindable
    public int getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        notifyPropertyChanged(60);
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(5);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
        notifyPropertyChanged(11);
    }

    public boolean isEmptyState() {
        return isEmptyState;
    }

    public void setEmptyState(boolean emptyState) {
        // Stores without notifying; anything bound to this flag sees the change only when it next
        // reads the getter.
        isEmptyState = emptyState;
    }

    @Bindable
    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
        notifyPropertyChanged(75);
    }

    /**
     * Returns the field written by setPending; the getter and setter names differ.
     */
    public boolean isPending2() {
        return isPending2;
    }

    public void setPending(boolean pending) {
        // Stores without notifying, so a change does not refresh any view by itself.
        isPending2 = pending;
    }

    @Bindable
    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
        notifyPropertyChanged(83);
    }

    @Bindable
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        // A null message is stored and passed to bound views unchanged.
        this.errorMessage = errorMessage;
        notifyPropertyChanged(142);
    }

    @Bindable
    public boolean isActive() {
        // Returns isRetryable, the field setActive writes.
        return isRetryable;
    }

    public void setActive(final boolean active) {
        isRetryable = active;
        notifyPropertyChanged(103);
    }

    @Bindable
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
        notifyPropertyChanged(81);
    }

    @Bindable
    public boolean isExchanged() {
        return isExchanged;
    }

    public void setExchanged(boolean exchanged) {
        isExchanged = exchanged;
        notifyPropertyChanged(69);
    }

    @Bindable
    public boolean isActivated() {
        return isActivated;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
        notifyPropertyChanged(98);
    }

    @Bindable
    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(final boolean blocked) {
        isBlocked = blocked;
        notifyPropertyChanged(52);
    }

    public boolean isCouponNotified() {
        return isCouponNotified;
    }

    public void setCouponNotified(boolean couponNotified) {
        // Stores without notifying; readers see the value only on their next call to
        // isCouponNotified.
        isCouponNotified = couponNotified;
    }

    @Bindable
    public boolean isExchanged2() {
        return isExchanged2;
    }

    public void setExchanged2(boolean exchanged2) {
        isExchanged2 = exchanged2;
        notifyPropertyChanged(1);
    }

    @Bindable
    public PresentCardRecord getPresentCard() {
        return presentCard;
    }

    public void setPresentCard(PresentCardRecord presentCard) {
        this.presentCard = presentCard;
        notifyPropertyChanged(113);
    }

    @Bindable
    public boolean isDialogShown() {
        return isDialogShown;
    }

    public void setDialogShown(boolean dialogShown) {
        isDialogShown = dialogShown;
        notifyPropertyChanged(38);
    }

    @Bindable
    public boolean isCardReady() {
        return isCardReady;
    }

    public void setHighlighted2(boolean highlighted2) {
        // Writes isCardReady, so observers of isCardReady react to this id, not to isHighlighted.
        isCardReady = highlighted2;
        notifyPropertyChanged(134);
    }

    @Bindable
    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        isFirstLoad = firstLoad;
        notifyPropertyChanged(58);
    }

    @Bindable
    public boolean isBannerVisible() {
        // Returns bannerVisible2, which setCardReady2 writes; setBannerVisible does not affect
        // this result.
        return bannerVisible2;
    }

    public void setCardReady2(boolean cardReady2) {
        // Writes bannerVisible2, so views bound to isBannerVisible refresh on this id.
        bannerVisible2 = cardReady2;
        notifyPropertyChanged(133);
    }

    @Bindable
    public boolean isSyncing() {
        return isSyncing;
    }

    public void setSyncing(boolean syncing) {
        isSyncing = syncing;
        notifyPropertyChanged(152);
    }

    @Bindable
    public boolean isBlocked2() {
        return isBlocked2;
    }

    public void setBlocked2(boolean blocked2) {
        isBlocked2 = blocked2;
        notifyPropertyChanged(27);
    }

    @Bindable
    public String getDetailText2() {
        // Returns detailText, the field written by setDetailText.
        return detailText;
    }

    public void setDetailText(final String detailText) {
        this.detailText = detailText;
        notifyPropertyChanged(181);
    }

    @Bindable
    public boolean isBannerVisible2() {
        // Returns bannerVisible, which setBannerVisible writes.
        return bannerVisible;
    }

    public void setBannerVisible(boolean bannerVisible2) {
        this.bannerVisible = bannerVisible2;
        notifyPropertyChanged(111);
    }

    @Bindable
    public boolean isToolbarVisible() {
        return toolbarVisible;
    }

    public void setToolbarVisible(boolean toolbarVisible2) {
        this.toolbarVisible = toolbarVisible2;
        notifyPropertyChanged(53);
    }

    @Bindable
    public boolean getFooter() {
        // Returns the boolean isToolbarVisible, not the footer string; setToolbarVisible2 changes
        // it.
        return isToolbarVisible;
    }

    public void setToolbarVisible2(boolean toolbarVisible3) {
        isToolbarVisible = toolbarVisible3;
        notifyPropertyChanged(72);
    }

    @Bindable
    public boolean isHighlighted() {
        return isHighlighted;
    }

    public void setHighlighted(final boolean highlighted) {
        isHighlighted = highlighted;
        notifyPropertyChanged(107);
    }

    @Bindable
    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(final String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(17);
    }

    @Bindable
    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(final boolean isEnable) {
        isEnabled = isEnable;
        notifyPropertyChanged(84);
    }

    @Bindable
    public String getDetailText() {
        // Returns footer, the value stored by setFooter, not detailText.
        return footer;
    }

    public void setFooter(final String footerText) {
        footer = footerText;
        // Observers of getDetailText refresh on this id when the footer text changes.
        notifyPropertyChanged(6);
    }

    @Bindable
    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(final boolean hidden) {
        isHidden = hidden;
        notifyPropertyChanged(55);
    }

    @Bindable
    public boolean isInitialized() {
        return isInitialized;
    }

    public void setInitialized(boolean initialized) {
        isInitialized = initialized;
        notifyPropertyChanged(163);
    }
}
