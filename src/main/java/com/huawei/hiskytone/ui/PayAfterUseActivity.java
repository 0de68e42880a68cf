/*
 * Shows the pay-after-use product page. Launch parameters from the launcher feed a
 * PresentCardViewModel, and its observed values drive the product cards, the bottom enable and
 * disable controls, a loading dialog and a pay-type confirm dialog. onCreate binds the layout,
 * registers the observers in initData and then resolves the views in findViews. bindProductInfo
 * fills the title, three item cards, the usage text and the coverage area from the product's
 * parsed component, and runs again on configuration changes so the large-screen or phone card is
 * chosen anew. The app bar's more icon opens a popup that reads or toggles device auto-connect
 * through the VSim API.
 */
package com.huawei.hiskytone.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.PayAfterUseFrom;
import com.huawei.hiskytone.dialog.PayAfterUsePayTypeConfirmDialog;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.ui.databinding.PayAfterUseBinding;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.viewmodel.PresentCardViewModel;
import com.huawei.hiskytone.widget.CustomScrollView;
import com.huawei.hiskytone.widget.EmuiImageView;
import com.huawei.hiskytone.widget.ExpendableTextView;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.HianalyticsReporter;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ObjectListUtils;
import com.huawei.hms.network.networkkit.api.PayAfterUseDescription;
import com.huawei.hms.network.networkkit.api.PayQueryParams;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimplePopWindow;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.uikit.hwimageview.widget.HwImageView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Launched through the launcher path with a PayQueryParams receiver, which initData reads back;
 * page statistics come from getPageInfo.
 */
@StatisticPage("com.huawei.hiskytone.ui.PayAfterUseActivity")
@LauncherTarget(path = "PayAfterUseActivity", receiver = PayQueryParams.class)
public class PayAfterUseActivity extends UiBaseActivity implements HiAnalyticPageInfoGetter {

    private static final String TAG = "PayAfterUseActivity";

    /**
     * Entry sources, matched against PayQueryParams.getFrom() by enum name, for which back
     * navigation goes to the first main tab instead of the default back behaviour.
     */
    private static final List<String> EXIT_PAGE_FROMS = ObjectListUtils.listOf(
        PayAfterUseFrom.ARRIVAL_EXEC_NOTIFY.name(),
        PayAfterUseFrom.DAILY_PAY_REBUY.name(),
        PayAfterUseFrom.DAILY_PAY_TRYOUT_FINISH.name(),
        PayAfterUseFrom.OUT_DEEPLINK.name());

    /**
     * Launch parameters; null when the activity was started without a PayQueryParams receiver, and
     * in that case no view model is created.
     */
    private PayQueryParams params;

    private PayAfterUseBinding binding;

    /**
     * Stays null when params is missing; onConfigurationChanged checks for this before rebinding.
     */
    private PresentCardViewModel viewModel;

    /**
     * The loading dialog currently in use, replaced each time refreshing starts and dismissed when
     * refreshing ends or a destroy listener is added.
     */
    private ProgressDialogBuilder loadingDialog;

    /**
     * Pay-type confirm dialog; showPayDialog creates a new one only when none is showing.
     */
    private PayAfterUsePayTypeConfirmDialog payDialog;

    /**
     * Latest auto-connect popup. Each tap on the more icon replaces it with a new popup that is
     * already shown, and both the toggle result and onDestroy dismiss it.
     */
    private SimplePopWindow popWindow;

    private EmuiTextView titleView;

    private EmuiTextView subtitleView;

    private HwImageView priceBackground;

    private EmuiTextView priceTitle;

    private EmuiTextView priceValue;

    private EmuiTextView priceSubtitle;

    private EmuiImageView priceIcon;

    private HwImageView descBackground;

    private EmuiTextView descTitle;

    private EmuiTextView descValue;

    private EmuiTextView descSubtitle;

    private EmuiImageView descIcon;

    private HwImageView moreBackground;

    private EmuiTextView moreTitle;

    private EmuiTextView moreSubtitle;

    private EmuiImageView moreIcon;

    private HwImageView hugeBackground;

    private EmuiTextView hugeTitle;

    private EmuiTextView hugeSubtitle;

    private EmuiImageView hugeIcon;

    private EmuiTextView introduceText;

    private EmuiTextView areaTitle;

    private ExpendableTextView areaDesc;

    private View enableBottomView;

    private View disableButton;

    /**
     * Passes true to getOrToggleAutoExec, while createAutoExecPopWindow passes false and picks its
     * label from the returned value; the Boolean result decides which toast onAutoExecToggle
     * shows.
     */
    private static Boolean getAutoExecEnable(SwitchHandler api) {
        return api.getOrToggleAutoExec(true);
    }

    /**
     * Resolves every view that the observers and bindProductInfo write to. The price, desc, more
     * and huge cards reuse one item layout, so their children are looked up by the same ids inside
     * each card's own root view. Also wires the app bar more icon to the auto-connect popup and
     * sets the privacy text.
     */
    private void findViews() {
        CustomScrollView scrollView = findViewById(R.id.scrollview_detail,
                CustomScrollView.class);
        EmuiAppbar appBarView = findViewById(R.id.v_appbar, EmuiAppbar.class);
        appBarView.showOkIcon(ResourceUtils.getDrawable(R.drawable.ic_public_more),
                ResourceUtils.getString(R.string.pay_after_use_show_more_useddesc),
                v -> PayAfterUseActivity.this.onMoreClicked(v));

        titleView = findViewById(R.id.tv_global_payafteruse_title,
            EmuiTextView.class);
        subtitleView = findViewById(R.id.tv_global_payafteruse_subtitle,
            EmuiTextView.class);
        View view = findViewById(R.id.pay_after_use_price,
            View.class);
        priceBackground = findViewById(view, R.id.iv_bg, HwImageView.class);
        priceTitle = findViewById(view, R.id.dynamic_title, EmuiTextView.class);
        priceValue = findViewById(view, R.id.tvPrice, EmuiTextView.class);
        priceSubtitle = findViewById(view, R.id.dest_subtitle, EmuiTextView.class);
        priceIcon = findViewById(view, R.id.iv_icon, EmuiImageView.class);
        View descView = findViewById(R.id.pay_after_use_desc,
            View.class);
        descBackground = findViewById(descView, R.id.iv_bg, HwImageView.class);
        descTitle = findViewById(descView, R.id.dynamic_title, EmuiTextView.class);
        descValue = findViewById(descView, R.id.tvPrice, EmuiTextView.class);
        descSubtitle = findViewById(descView, R.id.dest_subtitle, EmuiTextView.class);
        descIcon = findViewById(descView, R.id.iv_icon, EmuiImageView.class);

        View moreView = findViewById(R.id.pay_after_use_more,
            View.class);
        moreBackground = findViewById(moreView, R.id.iv_bg, HwImageView.class);
        moreTitle = findViewById(moreView, R.id.tv_more_title, EmuiTextView.class);
        moreSubtitle = findViewById(moreView, R.id.tv_more_sub_title1, EmuiTextView.class);
        moreIcon = findViewById(moreView, R.id.iv_more_icon, EmuiImageView.class);

        View hugeView = findViewById(R.id.pay_after_use_more_huge,
                View.class);
        hugeBackground = findViewById(hugeView, R.id.iv_bg, HwImageView.class);
        hugeTitle = findViewById(hugeView, R.id.tv_more_title, EmuiTextView.class);
        hugeSubtitle = findViewById(hugeView, R.id.tv_more_sub_title1, EmuiTextView.class);
        hugeIcon = findViewById(hugeView, R.id.iv_more_icon, EmuiImageView.class);

        EmuiTextView introduceTitleTextView = findViewById(
                R.id.card_pay_after_use_introduce_title, EmuiTextView.class);
        introduceText = findViewById(R.id.card_pay_after_use_introduce, EmuiTextView.class);

        areaTitle = findViewById(R.id.card_pay_after_area_title, EmuiTextView.class);
        areaDesc = findViewById(R.id.card_pay_after_area_desc, ExpendableTextView.class);

        EmuiTextView privacyTextView = findViewById(R.id.card_pay_after_use_privacy,
                EmuiTextView.class);
        // LinkMovementMethod lets the clickable spans built by getPrivacy receive taps.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTextView.setText(getPrivacy());

        enableBottomView = findViewById(R.id.ll_bottom_enable, View.class);
        disableButton = findViewById(R.id.btn_pay_after_use_disable, View.class);
    }

    /**
     * Returns early without a view model when the launch receiver is missing, so no observer is
     * registered and the page stays unbound. Otherwise the view model gets the params as its
     * presenter and is attached to the binding. Its detail, toast, refreshing and saving values
     * are then observed, and reset is called last, once every observer is in place.
     */
    private void initData() {
        params = Launcher.of(this).getTargetReceiver(PayQueryParams.class);
        if (params == null) {
            return;
        }

        viewModel = ViewModelProviderEx.of(this).get(PresentCardViewModel.class);
        viewModel.setPresenter(params);

        binding.setViewModel(viewModel);

        viewModel.getDetail().observe(this, new Observer<Product2>() {
            @Override
            public void onChanged(Product2 product) {
                bindProductInfo(product);
            }
        });

        viewModel.getToastEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSaving) {
                // A true value shows only the disable button and clears the saving flag, whose
                // observer dismisses the pay dialog while the page is resumed; false shows the
                // enable bottom bar and hides the disable button.
                if (isSaving) {
                    enableBottomView.setVisibility(View.GONE);
                    disableButton.setVisibility(View.VISIBLE);
                    viewModel.getSaving().setValue(false);
                } else {
                    enableBottomView.setVisibility(View.VISIBLE);
                    disableButton.setVisibility(View.GONE);
                }
            }
        });

        viewModel.getRefreshing().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefreshing) {
                // createLoadingDialog closes any previous dialog first, so repeated true values
                // still leave a single dialog showing.
                if (isRefreshing) {
                    loadingDialog = createLoadingDialog();
                } else {
                    dismissDialogIfShowing(loadingDialog);
                }

            }
        });

        viewModel.getSaving().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSaving) {
                // Changes that arrive while the activity is not resumed are ignored, so no dialog
                // is shown or dismissed in the background.
                if (!isResumed()) {
                    return;
                }
                if (isSaving) {
                    showPayDialog();
                } else {
                    dismissDialogIfShowing(payDialog);
                }
            }
        });
        viewModel.reset();
    }

    /**
     * Runs the auto-connect call asynchronously and handles its result on the main thread. A call
     * without a usable result counts as false, because false is passed as the fallback. The click
     * event is reported with value 1 or 0, the matching enable or disable tip is toasted, and the
     * popup is closed.
     */
    private void onAutoExecToggle(View view) {
        VSimApiExecutor apiExecutor = VSimApiExecutor.createDefault();
        apiExecutor.executeWithResult(api -> getAutoExecEnable(api)).addCallback(
                new MainThreadCallback<Boolean>() {
                    @Override
                    public void onResult2(AsyncTasks.TaskResult<Boolean> callResult) {
                        boolean isSuccess = CallResults.getBooleanResult(callResult,
                                false);
                        HianalyticsReporter.reportEventWithValue(
                                "hiskytone_pay_after_use_device_auto_connect_click",
                                isSuccess == true ? 1 : 0);
                        if (isSuccess) {
                            ToastUtils.showLongResToast(R.string.pay_after_use_enable_auto_exec_tip);
                        } else {
                            ToastUtils.showLongResToast(
                                    R.string.pay_after_use_disable_auto_exec_tip);
                        }
                        // popWindow is the popup whose click started this call; showMorePopWindow
                        // stored it.
                        popWindow.dismiss();
                    }
                });

    }

    private void onMoreClicked(View view) {
        showMorePopWindow(view);
    }

    /**
     * Fills the page from the product's parsed component; a null product or component only logs.
     * Title and subtitle are set before the item check. A component whose item array is empty or
     * not exactly three long, such as two items, keeps those texts but leaves the cards, usage
     * text and coverage area unchanged. Each of the three slots is skipped on its own when null.
     */
    private void bindProductInfo(Product2 product) {
        if (product == null) {
            Logger2.error(TAG, "product is null");
            return;
        }
        PayAfterUseDescription componentInfo = product.parseComponent();

        if (componentInfo == null) {
            Logger2.error(TAG, "ComponentTextInfo is null");
            return;
        }
        ViewUtils2.setTextSequence(titleView, componentInfo.getTitle());
        ViewUtils2.setTextSequence(subtitleView, componentInfo.getSubTitle());
        if (CollectionUtils.isEmptyArray(componentInfo.getProductItems())
                || componentInfo.getProductItems().length != 3) {
            Logger2.error(TAG, "getPayAfterUseProductItem is null");
            return;
        }

        // Slot 0 fills the price card, with text A as title, text B as value and text C as
        // subtitle, plus icon and background images.
        PayAfterUseDescription.ProductItem productItem = componentInfo.getProductItems()[0];
        if (productItem != null) {
            priceTitle.setText(productItem.getTextA());
            priceValue.setText(productItem.getTextB());
            priceSubtitle.setText(productItem.getTextC());
            GlideImageLoader2.loadDefault2(productItem.getIcon(), priceIcon);
            GlideImageLoader2.loadDefault2(productItem.getBackgroundImage(), priceBackground);
        }
        // Slot 1 fills the description card with the same field mapping as slot 0.
        productItem = componentInfo.getProductItems()[1];
        if (productItem != null) {
            descTitle.setText(productItem.getTextA());
            descValue.setText(productItem.getTextB());
            descSubtitle.setText(productItem.getTextC());
            GlideImageLoader2.loadDefault2(productItem.getIcon(), descIcon);
            GlideImageLoader2.loadDefault2(productItem.getBackgroundImage(), descBackground);
        }
        // Slot 2 uses only texts A and B. It goes to the huge card on foldable or square screens
        // and to the more card otherwise, and the view model's content-visible flag is set true or
        // false to match.
        productItem = componentInfo.getProductItems()[2];
        if (productItem != null) {
            if (ScreenUtils.isFoldableOrSquare()) {
                // 大屏
                viewModel.getContentVisible().setTrue();
                hugeTitle.setText(productItem.getTextA());
                hugeSubtitle.setText(productItem.getTextB());
                GlideImageLoader2.loadDefault2(productItem.getIcon(), hugeIcon);
                GlideImageLoader2.loadDefault2(productItem.getBackgroundImage(), hugeBackground);
            } else {
                // 手机
                viewModel.getContentVisible().setFalse();
                moreTitle.setText(productItem.getTextA());
                moreSubtitle.setText(productItem.getTextB());
                GlideImageLoader2.loadDefault2(productItem.getIcon(), moreIcon);
                GlideImageLoader2.loadDefault2(productItem.getBackgroundImage(), moreBackground);
            }
        }
        // The usage description is parsed as HTML only when it contains markup; otherwise it is
        // set as plain text.
        String useDescription = componentInfo.getUseDescription();
        CharSequence introduceText = ProductInfoUtils.containsHtml(useDescription)
                ? Html.fromHtml(useDescription) : useDescription;
        this.introduceText.setText(introduceText);
        areaTitle.setText(ResourceUtils.getString(R.string.pay_after_use_coverage_new));
        // Coverage text is built from both the product's new coverage list and its older coverage
        // list.
        CharSequence areaDescText = ProductInfoUtils.getCoverageText(product.getNewCoverages(),
                product.getCoverages());
        areaDesc.setText(areaDescText);
    }

    /**
     * Skips creation while a dialog is already showing, so repeated saving events do not stack
     * dialogs; each newly shown dialog reports its shown event once.
     */
    private void showPayDialog() {
        if (null != payDialog && payDialog.isShowing()) {
            return;
        }
        payDialog = new PayAfterUsePayTypeConfirmDialog();
        payDialog.show2(this);
        payDialog.reportSecondEnableShown();
    }

    /**
     * Closes the previous loading dialog before showing a new one; the refreshing observer stores
     * the returned dialog in the loadingDialog field.
     */
    private ProgressDialogBuilder createLoadingDialog() {
        dismissDialogIfShowing(loadingDialog);
        ProgressDialogBuilder loadingDialog = new ProgressDialogBuilder();
        loadingDialog.setTitle(ResourceUtils.getString(
                com.huawei.hiskytone.viewmodel.R.string.pull_to_refresh_refreshing_label));
        loadingDialog.show2(this);
        return loadingDialog;
    }

    /**
     * Builds the auto-connect popup and shows it at once, anchored below the given view. The text
     * width is capped at the screen width minus a fixed margin. The label reads disable when
     * getOrToggleAutoExec(false) returns true and enable otherwise, and the whole popup view is
     * the click target.
     */
    private SimplePopWindow createAutoExecPopWindow(View anchorView, View.OnClickListener listener) {
        View autoExecTipView = ViewUtils2
                .inflateView(R.layout.popwindow_auto_exec_payafteruse_tip);
        TextView textView = ViewUtils2.findViewOfType(autoExecTipView,
                R.id.pay_after_use_pop_window_text, TextView.class);
        if (textView != null) {
            textView.setMaxWidth(
                    ScreenUtils.getScreenWidth(true) - ResourceUtils.getDimensionPixelSize(
                            R.dimen.hotpot_pop_width_minus_value));
        }

        if (VSimManager2.getApi().getOrToggleAutoExec(false)) {
            ViewUtils2.setTextResId(textView, R.string.pay_after_use_disable_auto_exec);
        } else {
            ViewUtils2.setTextResId(textView, R.string.pay_after_use_enable_auto_exec);
        }
        ViewUtils2.setOnClickListenerSafe(autoExecTipView, listener);
        SimplePopWindow popWindow = new SimplePopWindow().setAnchor(SimplePopWindow.Anchor.BELOW)
                .setContentView(autoExecTipView)
                .setFocusable(true).setTouchable(true).setOutsideTouchable(true);
        // The anchor's position within the window is needed for the horizontal offset in the
        // left-to-right case.
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int screenWidth = ScreenUtils.getScreenWidth(true);
        // Right-to-left layouts use a fixed edge offset. Otherwise the offset runs from the
        // anchor's left edge to the screen's right edge, minus the edge margin: with a screen
        // width of 1080, an anchor x of 960 and a margin of 24, it is 1080 - 960 - 24 = 96.
        if (FrameworkUtils.isRtl()) {
            popWindow.setLayoutDirection(1);
            popWindow.setLtrOffsetX(
                    ResourceUtils.getDimensionPixelSize(R.dimen.hotpot_pop_margin_edge_rtl));
        } else {
            popWindow.setLayoutDirection(2);
            popWindow.setRtlOffsetX(
                    screenWidth - location[0] - ResourceUtils
                            .getDimensionPixelSize(R.dimen.hotpot_pop_margin_edge));
        }
        popWindow.show3(anchorView);
        return popWindow;
    }

    private void showMorePopWindow(View anchorView) {
        popWindow = createAutoExecPopWindow(anchorView, v -> onAutoExecToggle(v));
    }

    /**
     * Shared by the loading and pay dialogs; a null dialog or one that is not showing is left
     * alone.
     */
    private void dismissDialogIfShowing(BaseDialog2 dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Turns the subscribe-promise string into HTML text with action spans, using emuiColor2 and
     * the regular font family. The action type is ignored: every link opens the same block page,
     * tagged with the pay_after_use_agreement source.
     */
    private CharSequence getPrivacy() {
        String privacy = ResourceUtils.getString(R.string.pay_after_use_subscribe_promise);
        ResultCallback10<String> listener = new ResultCallback10<String>() {
            @Override
            public void call(String type) {
                Launcher.of(PayAfterUseActivity.this)
                        .target(new BlockPageBundle().setMessageUrl("")
                                .setFrom("pay_after_use_agreement")).launch();
            }
        };

        return SpanUtils.fromHtmlWithActions(privacy, listener, R.color.h_emuiColor2, false,
                com.huawei.hiskytone.service.userauth.R.string.h_textFontFamilyRegular);
    }

    /**
     * Each time a destroy listener is registered, after delegating to the superclass, any loading
     * or pay dialog that is showing gets dismissed.
     */
    @Override
    public void addDestroyListener(Action2 listener) {
        super.addDestroyListener(listener);
        dismissDialogIfShowing(loadingDialog);
        dismissDialogIfShowing(payDialog);
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(LifeState lifeState) {
        // The previous page comes from the launch params, or an empty value when params is
        // missing.
        return PageStatisticsEvent.commonParamsWithPrePage(params != null ? params.getPrePageSecond() : "");
    }

    @Override
    public void onBackPressed() {
        // Pages opened from one of the EXIT_PAGE_FROMS sources go to main tab 0 instead; without
        // params the default back behaviour applies.
        if (params != null && EXIT_PAGE_FROMS.contains(params.getFrom())) {
            navigateToMainTab(this, 0);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinding re-evaluates ScreenUtils.isFoldableOrSquare, so folding or unfolding switches
        // between the huge card and the more card.
        Logger2.debug(TAG, "onConfigurationChanged");
        // The view model is only created when launch params are present
        if (viewModel == null) {
            return;
        }
        // 强制设置样式,重新显示布局
        bindProductInfo(viewModel.getDetail().getValue());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is bound before initData, which sets the view model on the binding; findViews
        // runs once the observers are registered.
        binding = DataBindingExUtils.setContentView(this, R.layout.pay_after_use_layout);
        initData();
        findViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the auto-connect popup if it is still shown when the activity is destroyed.
        if (null != popWindow && popWindow.isShown()) {
            popWindow.dismiss();
        }
    }
}
