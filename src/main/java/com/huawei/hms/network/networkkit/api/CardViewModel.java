/*
 * Holds the display state of a data-bound card: texts, a drawable and a color resource id, a
 * coupon record, a present-card record and many show flags. Most setters assign the field and then
 * call notifyPropertyChanged with the matching BR constant, and the paired getter carries
 * @Bindable, so bound views re-read the value after each change. showAgreement, showRecharge and
 * showCardEntry differ: their setters only assign and their getters have no @Bindable. isChina is
 * fixed when the model is built.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.databinding.Bindable;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.support.data.model.PresentCardRecord;

public class CardViewModel extends ObservableViewModel {
    /**
     * Title text; null until setCardTitle is called, and a null passed there is stored as is.
     */
    private String cardTitle;

    private String subtitle;

    private String cardHint;

    @DrawableRes
    private int iconRes;

    private String cardLabel;

    private boolean showPurchase;

    private boolean showFreeCard;

    /**
     * These flags start false; showBanner, showCover and showHint below are the only flags that
     * start true.
     */
    private boolean showExpire;
    private boolean showLimitAlert;
    private boolean showBindCard;
    /**
     * Visible from construction, so a view bound before any setter call already shows the banner.
     */
    private boolean showBanner = true;
    private boolean showMore;
    private boolean showCoupon;
    private boolean showDivider;
    private boolean showCountdown;
    private boolean showCover = true;
    private boolean showInfo;
    private boolean showEnterCard;
    private boolean showHint = true;
    private boolean showSmallCard;
    private boolean showTrial;
    private boolean showLimit;
    private boolean showBrand;
    /**
     * Starts at 0; nothing bounds it, so negative values are stored as given.
     */
    private int cardCount;
    private boolean showAd;
    private boolean showTip;
    private boolean showPrice;
    @ColorRes
    private int bgColorRes;
    /**
     * Coupon record shown on the card, held by reference; null until setCardInfo is called.
     */
    private RecordCouponDetail cardInfo;
    private boolean showRedeem;
    private String cardName;
    private String cardDesc;

    private boolean showCardEntry;
    private boolean showClose;
    private boolean showRecharge;
    private boolean showAgreement;
    private boolean showNoCard;
    private int pageIndex;
    /**
     * Carries no resource annotation, unlike bgColorRes, so nothing here marks whether it holds a
     * resource id or a packed color value.
     */
    private int textColor;
    private boolean showAddress;
    private String cardNumber;
    private boolean showBuy;
    private int cardType;
    /**
     * Read once from VSimContext when the model is constructed and final afterwards, so a later
     * change in VSimContext does not reach this model.
     */
    private final boolean isChina = VSimContext.getInstance().isChina();

    /**
     * Present-card record held by reference; null until setPresentCard is called.
     */
    private PresentCardRecord presentCard;

    @Bindable
    public String getCardTitle() {
        return cardTitle;
    }

    /**
     * The notification comes after the assignment, so a listener that reads isShowCountdown during
     * the callback already sees the new value; every notifying setter here keeps this order.
     */
    public void setShowCountdown(boolean countdown) {
        this.showCountdown = countdown;
        notifyPropertyChanged(BR.showCountdown);
    }

    public boolean isShowRecharge() {
        return showRecharge;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
        notifyPropertyChanged(BR.showClose);
    }

    @Bindable
    public boolean isShowExpire() {
        return showExpire;
    }

    /**
     * Stores the card number text, not a flag, and notifies BR.cardNumber, the property that
     * getCardNumber exposes.
     */
    public void setShowCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        notifyPropertyChanged(BR.cardNumber);
    }

    public boolean isShowCardEntry() {
        return showCardEntry;
    }

    /**
     * Only assigns; no notifyPropertyChanged call follows, so isShowAgreement must be read
     * directly to see the change.
     */
    public void setShowAgreement(boolean showAgreement) {
        this.showAgreement = showAgreement;
    }

    @Bindable
    public boolean isShowLimitAlert() {
        return showLimitAlert;
    }

    public void setShowExpire(boolean showExpire) {
        this.showExpire = showExpire;
        notifyPropertyChanged(BR.showExpire);
    }

    @Bindable
    public boolean isShowBanner() {
        return showBanner;
    }

    public void setShowLimitAlert(boolean showLimitAlert) {
        this.showLimitAlert = showLimitAlert;
        notifyPropertyChanged(BR.showLimitAlert);
    }

    @Bindable
    public boolean isShowBindCard() {
        return showBindCard;
    }

    /**
     * Passing false hides the banner that is otherwise shown from construction.
     */
    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
        notifyPropertyChanged(BR.showBanner);
    }

    @Bindable
    public boolean isShowEnterCard() {
        return showEnterCard;
    }

    public void setShowBindCard(boolean showBindCard) {
        this.showBindCard = showBindCard;
        notifyPropertyChanged(BR.showBindCard);
    }

    @Bindable
    public boolean isShowFreeCard() {
        return showFreeCard;
    }

    public void setShowEnterCard(boolean showEnterCard) {
        this.showEnterCard = showEnterCard;
        notifyPropertyChanged(BR.showEnterCard);
    }

    @Bindable
    public boolean isShowSmallCard() {
        return showSmallCard;
    }

    public void setShowFreeCard(boolean showFreeCard) {
        this.showFreeCard = showFreeCard;
        notifyPropertyChanged(BR.showFreeCard);
    }

    @Bindable
    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowSmallCard(boolean showSmallCard) {
        this.showSmallCard = showSmallCard;
        notifyPropertyChanged(BR.showSmallCard);
    }

    @Bindable
    public boolean isShowPurchase() {
        return showPurchase;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        notifyPropertyChanged(BR.showDivider);
    }

    @Bindable
    public boolean isShowTrial() {
        return showTrial;
    }

    public void setShowPurchase(boolean showPurchase) {
        this.showPurchase = showPurchase;
        notifyPropertyChanged(BR.showPurchase);
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    public void setShowTrial(boolean showTrial) {
        this.showTrial = showTrial;
        notifyPropertyChanged(BR.showTrial);
    }

    @Bindable
    public boolean isShowHint() {
        return showHint;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(BR.subtitle);
    }

    @Bindable
    public boolean isShowCover() {
        return showCover;
    }

    /**
     * Passing false hides the hint, which starts visible like the banner and the cover.
     */
    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
        notifyPropertyChanged(BR.showHint);
    }

    @Bindable
    public int getCardCount() {
        return cardCount;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
        notifyPropertyChanged(BR.showCover);
    }

    @Bindable
    public boolean isShowTip() {
        return showTip;
    }

    /**
     * Any int is stored and notified; for example -1 reaches the view unchanged.
     */
    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
        notifyPropertyChanged(BR.cardCount);
    }

    @Bindable
    public int getIconRes() {
        return iconRes;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
        notifyPropertyChanged(BR.showTip);
    }

    @Bindable
    public int getBgColorRes() {
        return bgColorRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        notifyPropertyChanged(BR.iconRes);
    }

    @Bindable
    public boolean isShowLimit() {
        return showLimit;
    }

    public void setBgColorRes(int bgColorRes) {
        this.bgColorRes = bgColorRes;
        notifyPropertyChanged(BR.bgColorRes);
    }

    @Bindable
    public boolean isShowBrand() {
        return showBrand;
    }

    public void setShowLimit(boolean showLimit) {
        this.showLimit = showLimit;
        notifyPropertyChanged(BR.showLimit);
    }

    @Bindable
    public String getCardLabel() {
        return cardLabel;
    }

    public void setShowBrand(boolean showBrand) {
        this.showBrand = showBrand;
        notifyPropertyChanged(BR.showBrand);
    }

    @Bindable
    public boolean isShowInfo() {
        return showInfo;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
        notifyPropertyChanged(BR.cardTitle);
    }

    @Bindable
    public int getCardType() {
        return cardType;
    }

    public void setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
        notifyPropertyChanged(BR.showInfo);
    }

    @Bindable
    public boolean isShowRedeem() {
        return showRedeem;
    }

    public void setCardLabel(String cardLabel) {
        this.cardLabel = cardLabel;
        notifyPropertyChanged(BR.cardLabel);
    }

    @Bindable
    public boolean isShowPrice() {
        return showPrice;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
        notifyPropertyChanged(BR.cardType);
    }

    @Bindable
    public boolean isShowCountdown() {
        return showCountdown;
    }

    public void setShowRedeem(boolean showRedeem) {
        this.showRedeem = showRedeem;
        notifyPropertyChanged(BR.showRedeem);
    }

    @Bindable
    public boolean isShowClose() {
        return showClose;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
        notifyPropertyChanged(BR.showPrice);
    }

    @Bindable
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Writes showAddress and notifies BR.showAddress, the property read through isShowAddress.
     */
    public void setShowAddressValue(boolean value) {
        this.showAddress = value;
        notifyPropertyChanged(BR.showAddress);
    }

    @Bindable
    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
        notifyPropertyChanged(BR.cardName);
    }

    @Bindable
    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
        notifyPropertyChanged(BR.cardDesc);
    }

    public boolean isShowAgreement() {
        return showAgreement;
    }

    @Bindable
    public boolean isShowAddress() {
        return showAddress;
    }

    /**
     * Only assigns; no notification, so bound views keep the old value until they re-read it.
     */
    public void setShowRecharge(boolean showRecharge) {
        this.showRecharge = showRecharge;
    }

    @Bindable
    public boolean isShowNoCard() {
        return showNoCard;
    }

    public void setShowNoCard(boolean showNoCard) {
        this.showNoCard = showNoCard;
        notifyPropertyChanged(BR.showNoCard);
    }

    @Bindable
    public String getCardHint() {
        return cardHint;
    }

    public void setCardHint(String cardHint) {
        this.cardHint = cardHint;
        notifyPropertyChanged(BR.cardHint);
    }

    @Bindable
    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
        notifyPropertyChanged(BR.showMore);
    }

    @Bindable
    public boolean isShowCoupon() {
        return showCoupon;
    }

    public void setShowCoupon(boolean showCoupon) {
        this.showCoupon = showCoupon;
        notifyPropertyChanged(BR.showCoupon);
    }

    @Bindable
    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
        notifyPropertyChanged(BR.showAd);
    }

    @Bindable
    public boolean isShowBuy() {
        return showBuy;
    }

    public void setShowBuy(boolean showBuy) {
        this.showBuy = showBuy;
        notifyPropertyChanged(BR.showBuy);
    }

    @Bindable
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Stored and notified as given; nothing here checks it against a page count.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        notifyPropertyChanged(BR.pageIndex);
    }

    @Bindable
    public int getTextColor() {
        return textColor;
    }

    /**
     * Stored and notified as given, with no check that it names a color.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyPropertyChanged(BR.textColor);
    }

    /**
     * Only assigns showCardEntry; no notifyPropertyChanged call follows.
     */
    public void setShowCardEntry(boolean showCardEntry) {
        this.showCardEntry = showCardEntry;

    }

    @Bindable
    public boolean isChina() {
        return isChina;
    }

    @Bindable
    public PresentCardRecord getPresentCard() {
        return presentCard;
    }

    /**
     * Stores the reference as given and notifies BR.presentCard; null is accepted and is what
     * getPresentCard then returns.
     */
    public void setPresentCard(PresentCardRecord presentCard) {
        this.presentCard = presentCard;
        notifyPropertyChanged(BR.presentCard);
    }

    @Bindable
    public RecordCouponDetail getCardInfo() {
        return cardInfo;
    }

    /**
     * Stores the reference and notifies BR.cardInfo; changes made inside the same record later are
     * not announced by this model.
     */
    public void setCardInfo(RecordCouponDetail cardInfo) {
        this.cardInfo = cardInfo;
        notifyPropertyChanged(BR.cardInfo);
    }
}
