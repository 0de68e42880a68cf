/*
 * Holds the bindable state of the present-card section on the order confirmation page: card texts,
 * codes, images, a loading flag and a one-shot event carrying a PresentCard. Two flags,
 * cashCardVisible and packageCardVisible, form the "presentType" boolean group. The constructor
 * labels both flags and registers them with PreBinderBooleanGroup under the same key their
 * annotations use. Apart from these initial values the class writes nothing, so the page or a
 * subclass fills the fields and observes them through the getters.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.viewmodel.PreBinderBooleanGroup;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hicloud.livedata.annotation.BooleanGroup;
import com.huawei.skytone.support.data.model.PresentCard;

public class OrderConfirmPresentViewModel extends BaseViewModel {
    /**
     * Not assigned in this class, so getClickAction returns null unless something else stores an
     * action here.
     */
    protected ClickActionWrapper<Void> clickAction;
    /**
     * Created in the constructor rather than at declaration; protected, so subclasses can reach it
     * directly.
     */
    protected SingleLiveEvent<PresentCard> presentCard;
    private final CharSequenceLiveData cardTitle = new CharSequenceLiveData();
    private final AnyThreadMutableLiveData<String> cardCode = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Integer> resultCode = new AnyThreadMutableLiveData<>();
    private final CharSequenceLiveData expireDate = new CharSequenceLiveData();
    private final CharSequenceLiveData validity = new CharSequenceLiveData();
    private final CharSequenceLiveData price = new CharSequenceLiveData();
    private final CharSequenceLiveData usageRule = new CharSequenceLiveData();
    private final CharSequenceLiveData hint = new CharSequenceLiveData();
    /**
     * Starts true while packageCardVisible starts false, so the cash card is the one shown before
     * any other value is set.
     */
    @BooleanGroup("presentType")
    private final BooleanLiveData cashCardVisible = new BooleanLiveData(true);
    @BooleanGroup("presentType")
    private final BooleanLiveData packageCardVisible = new BooleanLiveData(false);
    private final BooleanLiveData loading = new BooleanLiveData();
    private final CharSequenceLiveData subtitle = new CharSequenceLiveData();
    private final AnyThreadMutableLiveData<String> descPic = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Integer> defaultPic = new AnyThreadMutableLiveData<>();
    /**
     * An AnyThreadMutableLiveData<Boolean> here, unlike the BooleanLiveData bigScreen of
     * OrderConfirmViewModel, which starts false.
     */
    private final AnyThreadMutableLiveData<Boolean> bigScreen = new AnyThreadMutableLiveData<>();

    /**
     * Field initializers run after super() and before this body, so every final LiveData already
     * exists when setupPresentGroup uses it.
     */
    public OrderConfirmPresentViewModel() {
        super();
        presentCard = new SingleLiveEvent<>();
        setupPresentGroup();
    }

    private void setupPresentGroup() {
        packageCardVisible.setField("com.huawei.hiskytone.viewmodel.OrderConfirmPresentViewModel - showPackageCard");
        cashCardVisible.setField("com.huawei.hiskytone.viewmodel.OrderConfirmPresentViewModel - showCashCard");
        PreBinderBooleanGroup.get("presentType", this)
                .add(packageCardVisible)
                .add(cashCardVisible);
    }

    public AnyThreadMutableLiveData<Integer> getResultCode() {
        return resultCode;
    }

    public AnyThreadMutableLiveData<String> getCardCode() {
        return cardCode;
    }

    public SingleLiveEvent<PresentCard> getPresentCard() {
        return presentCard;
    }

    public CharSequenceLiveData getSubtitle() {
        return subtitle;
    }

    public CharSequenceLiveData getCardTitle() {
        return cardTitle;
    }

    public ClickActionWrapper<Void> getClickAction() {
        return clickAction;
    }

    public CharSequenceLiveData getValidity() {
        return validity;
    }

    public BooleanLiveData getCashCardVisible() {
        return cashCardVisible;
    }

    public BooleanLiveData getLoading() {
        return loading;
    }

    public BooleanLiveData getPackageCardVisible() {
        return packageCardVisible;
    }

    public CharSequenceLiveData getExpireDate() {
        return expireDate;
    }

    public CharSequenceLiveData getUsageRule() {
        return usageRule;
    }

    public CharSequenceLiveData getHint() {
        return hint;
    }

    public CharSequenceLiveData getPrice() {
        return price;
    }

    /**
     * 卡片描述图片地址
     */
    public AnyThreadMutableLiveData<String> descPic() {
        return descPic;
    }

    /**
     * 卡片图片未加载时的默认图
     */
    public AnyThreadMutableLiveData<Integer> defaultPic() {
        return defaultPic;
    }

    /**
     * 是否为大屏
     */
    public AnyThreadMutableLiveData<Boolean> bigScreen() {
        return bigScreen;
    }
}
