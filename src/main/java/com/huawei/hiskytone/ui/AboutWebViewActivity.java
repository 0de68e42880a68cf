/*
 * Shows a provider's about page built from a BlockMenuItem passed as the "blockMenuItem" intent
 * extra. initViews takes the titles from the first card and one about block each for Chinese and
 * English, then fills an AboutInfoViewModel from the block that matches the device language.
 * bindPrimaryInfo and bindSecondaryInfo differ only in which title and block they read. Each entry
 * in a block's list fills the labelled row chosen by its type and makes that row visible. Finally
 * the filled view model is attached to the binding together with an AboutWebViewEventHandler.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockAboutItem;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockLangAboutItem;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockMenuItem;
import com.huawei.hiskytone.ui.databinding.WebviewMoreInfoBinding;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.AboutInfoViewModel;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.FrameworkUtils;

@StatisticPage("com.huawei.hiskytone.ui.AboutWebViewActivity")
public class AboutWebViewActivity extends UiBaseActivity {
    private static final String TAG = "AboutWebViewActivity";

    /**
     * liType values that pick which row an entry fills; any other value is ignored.
     */
    private static final int TYPE_MAIN_INFO = 1;

    private static final int TYPE_WEB_ADDRESS = 2;

    private static final int TYPE_CALL_NUMBER = 3;

    private static final int TYPE_EMAIL_ADDRESS = 4;

    /**
     * Chinese (primary) and English (secondary) about blocks from the extra; they stay null when
     * it has no about data, and binding then skips everything.
     */
    private BlockAboutItem primaryBlock;
    private BlockAboutItem secondaryBlock;
    /**
     * Default to empty, so setAboutText gets "" when the item has no usable first card.
     */
    String primaryTitle = "";
    String secondaryTitle = "";

    private LinearLayout mainInfoLayout;
    private LinearLayout emailAddressLayout;
    private LinearLayout callNumberLayout;
    private LinearLayout webAddressLayout;
    private ImageView logoView;

    /**
     * The layout is set before the intent checks, so a missing intent or extra leaves the bare
     * layout with no view model or event handler bound. The view model is created directly rather
     * than through a provider, so each run starts from a new one.
     */
    private void initViews() {
        AboutInfoViewModel viewModel = new AboutInfoViewModel();
        WebviewMoreInfoBinding dataBinding =
            DataBindingUtil.setContentView(this, R.layout.webview_more_info);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        BlockMenuItem blockMenuItem =
            ClassCastUtils.cast(intent.getSerializableExtra("blockMenuItem"),
                BlockMenuItem.class);
        if (blockMenuItem == null) {
            return;
        }

        // Only the first card is read: its zh-CN text becomes the primary title and its en-US text
        // the secondary title.
        if (blockMenuItem.getCards() != null && !blockMenuItem.getCards().isEmpty()
            && blockMenuItem.getCards().get(0) != null) {
            primaryTitle = blockMenuItem.getCards().get(0).getZhCnContent();
            secondaryTitle = blockMenuItem.getCards().get(0).getEnUsContent();
        }

        BlockLangAboutItem cpDesp = blockMenuItem.getAbout();
        if (cpDesp != null) {
            primaryBlock = cpDesp.getZhCn();
            secondaryBlock = cpDesp.getEnUs();
        }
        logoView = findViewById(R.id.about_logo, ImageView.class);
        mainInfoLayout = findViewById(R.id.main_info, LinearLayout.class);
        emailAddressLayout = findViewById(R.id.email_address, LinearLayout.class);
        callNumberLayout = findViewById(R.id.call_number, LinearLayout.class);
        webAddressLayout = findViewById(R.id.web_address, LinearLayout.class);

        // Caps each row title at a third of the screen width, for example 360 px on a 1080 px wide
        // screen.
        int width = ScreenUtils.getScreenSize().x / 3;
        findViewById(R.id.pub_net_title, TextView.class).setMaxWidth(width);
        findViewById(R.id.web_address_title, TextView.class).setMaxWidth(width);
        findViewById(R.id.call_number_title, TextView.class).setMaxWidth(width);
        findViewById(R.id.email_address_title, TextView.class).setMaxWidth(width);

        // Language picks which block is bound; if the chosen block is null nothing is filled, with
        // no fallback to the other.
        if (FrameworkUtils.isChineseLanguage()) {
            bindPrimaryInfo(viewModel);
        } else {
            bindSecondaryInfo(viewModel);
        }

        // The view model was already filled above; without a binding it is simply never shown.
        if (dataBinding == null) {
            Logger2.info(TAG, "dataBinding is null");
            return;
        }
        dataBinding.setAboutViewModel(viewModel);
        dataBinding.setEventHandler(new AboutWebViewEventHandler(this, viewModel));
    }

    /**
     * Rows are only ever made visible here, never hidden. A row type that appears twice keeps the
     * later entry's label and value. A null list entry ends binding: entries after it are skipped
     * and earlier ones stay bound.
     */
    private void bindPrimaryInfo(AboutInfoViewModel viewModel) {
        if (primaryBlock == null) {
            return;
        }
        // Loads into logoView, which initViews looks up before calling this method.
        GlideImageLoader2.loadDefault1(primaryBlock.getIcon(), logoView);

        viewModel.setAboutText(primaryTitle);

        viewModel.setAboutSubText(primaryBlock.getCpDesc());
        if (primaryBlock.getList() != null && primaryBlock.getList().size() > 0) {
            for (int i = 0; i < primaryBlock.getList().size(); i++) {
                if (primaryBlock.getList().get(i) == null) {
                    return;
                }
                // Example: an entry with liType 3 fills the call number label and value and shows
                // callNumberLayout.
                switch (primaryBlock.getList().get(i).getLiType()) {
                    case TYPE_MAIN_INFO:
                        viewModel.setMainInfoLabel(primaryBlock.getList().get(i).getLiKey());
                        viewModel.setMainInfo(primaryBlock.getList().get(i).getLiValue());
                        if (mainInfoLayout != null) {
                            mainInfoLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case TYPE_WEB_ADDRESS:
                        viewModel.setWebAddressLabel(primaryBlock.getList().get(i).getLiKey());
                        viewModel.setWebAddress(primaryBlock.getList().get(i).getLiValue());
                        if (webAddressLayout != null) {
                            webAddressLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case TYPE_CALL_NUMBER:
                        viewModel.setCallNumberLabel(primaryBlock.getList().get(i).getLiKey());
                        viewModel.setCallNumber(primaryBlock.getList().get(i).getLiValue());
                        if (callNumberLayout != null) {
                            callNumberLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case TYPE_EMAIL_ADDRESS:
                        viewModel.setEmailAddressLabel(primaryBlock.getList().get(i).getLiKey());
                        viewModel.setEmailAddress(primaryBlock.getList().get(i).getLiValue());
                        if (emailAddressLayout != null) {
                            emailAddressLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Same steps as bindPrimaryInfo, but reads secondaryBlock and secondaryTitle; used when the
     * device language is not Chinese.
     */
    private void bindSecondaryInfo(AboutInfoViewModel viewModel) {
        if (secondaryBlock == null) {
            return;
        }
        GlideImageLoader2.loadDefault1(secondaryBlock.getIcon(), logoView);

        viewModel.setAboutText(secondaryTitle);

        viewModel.setAboutSubText(secondaryBlock.getCpDesc());
        if (secondaryBlock.getList() != null && secondaryBlock.getList().size() > 0) {
            for (int i = 0; i < secondaryBlock.getList().size(); i++) {
                if (secondaryBlock.getList().get(i) == null) {
                    return;
                }
                switch (secondaryBlock.getList().get(i).getLiType()) {
                    case TYPE_MAIN_INFO:
                        viewModel.setMainInfoLabel(secondaryBlock.getList().get(i).getLiKey());
                        viewModel.setMainInfo(secondaryBlock.getList().get(i).getLiValue());
                        if (mainInfoLayout != null) {
                            mainInfoLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case TYPE_WEB_ADDRESS:
                        viewModel.setWebAddressLabel(secondaryBlock.getList().get(i).getLiKey());
                        viewModel.setWebAddress(secondaryBlock.getList().get(i).getLiValue());
                        if (webAddressLayout != null) {
                            webAddressLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case TYPE_CALL_NUMBER:
                        viewModel.setCallNumberLabel(secondaryBlock.getList().get(i).getLiKey());
                        viewModel.setCallNumber(secondaryBlock.getList().get(i).getLiValue());
                        if (callNumberLayout != null) {
                            callNumberLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case TYPE_EMAIL_ADDRESS:
                        viewModel.setEmailAddressLabel(secondaryBlock.getList().get(i).getLiKey());
                        viewModel.setEmailAddress(secondaryBlock.getList().get(i).getLiValue());
                        if (emailAddressLayout != null) {
                            emailAddressLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreate");

        super.onCreate(savedInstanceState);
        // All setup, including setting the content view, happens in initViews.
        initViews();
    }
}
