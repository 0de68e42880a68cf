/*
 * Shows a content-focus block as a header image, a city label and a row of tabs, one per topic,
 * each backed by a pager page built from a WaterfallTabItemView. start packs the block into the
 * launch intent, and onCreate reads it back, builds the view model and data-bound layout, then
 * calls initView, which fills the header, creates the pager and binds custom tab views to it. Page
 * changes ask the selected page to load data and store its position in the view model. That stored
 * position and the stored dark-mode flag let refreshView rebuild the tabs after a configuration
 * change. Tab selections that come from a pressed tab view go to analytics, and setStatusBar makes
 * the status bar transparent and pushes the app bar below it.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.model.bo.countrycity.DestTabInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockContentFocus;
import com.huawei.hiskytone.ui.databinding.ActivityContentFocusLayoutBinding;
import com.huawei.hiskytone.viewmodel.ContentFocusViewModel;
import com.huawei.hiskytone.widget.waterfall.WaterfallTabItemView;
import com.huawei.hms.network.networkkit.api.BlockTopic;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ProductListLogEvent;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.ViewPagerAdapter;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 切换至专题内容Activity
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.ContentFocusActivity")
public class ContentFocusActivity extends UiBaseActivity implements TabLayout.OnTabSelectedListener {
  private static final String TAG = "ContentFocusActivity";

  /**
   * Intent extra key shared by start, which writes the block, and initViewModel, which reads it
   * back, so both sides must keep using this one key.
   */
  private static final String BLOCK_EXTRA_KEY = "block_content_focus";

  /**
   * Fixed value passed as the current-tab field of every tab-click analytics event built in
   * reportTabClick.
   */
  private static final String TAB_COMPONENT_TYPE = "5";

  /**
   * Stays null when the launch intent carries no block, and refreshView and reportTabClick then
   * return early.
   */
  private ContentFocusViewModel viewModel;

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    View subView = tab.getCustomView();
    TextView subTitle = ViewUtils2.findViewOfType(subView, R.id.content_focus_subtab_title, TextView.class);
    ViewUtils2.setTextColorValue(subTitle, ResourceUtils.getColor(R.color.h_textColorPrimary));

    if (subView != null && subView.isPressed()) {
      reportTabClick(tab.getPosition());
    } else {
      Logger.warn(TAG, "onTabSelected isPressed invalid.");
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    View subView = tab.getCustomView();
    TextView subTitle = ViewUtils2.findViewOfType(subView, R.id.content_focus_subtab_title, TextView.class);
    ViewUtils2.setTextColorValue(subTitle, ResourceUtils.getColor(R.color.h_textColorTertiary));
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Logger.info(TAG, "onConfigurationChanged:Screen size is changed ");
    // refreshView decides for itself whether anything relevant changed, so every configuration
    // change can be forwarded here.
    refreshView();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.debug(TAG, "onCreate ");
    // initViewModel installs the layout, so it must run before setStatusBar, which looks up the
    // app bar inside that layout.
    initViewModel();
    setStatusBar();
  }

  /**
   * Builds the pager page for one topic. The boolean argument is true only for the topic whose
   * index equals blockIndex, the position selected at start-up, and topicIndex is the topic's
   * place in the unreversed topic list.
   */
  private View createItemView(int blockIndex, int topicIndex, BlockTopic topic) {
    Logger.debug(TAG, "createItemView ");
    DestTabInfo destTabInfo = new DestTabInfo();
    destTabInfo.setText(topic.getTopicTitle());
    return new WaterfallTabItemView(this,
        topic.getCardId(),
        blockIndex == topicIndex,
        ContentFocusActivity.class.getName(),
        DestinationFragment.class.getName(),
        topicIndex,
        destTabInfo);
  }

  /**
   * The returned listener indexes viewList by pager position, so it sees the list in the order
   * initViewPager leaves it, which is reversed under right-to-left layout.
   */
  @NonNull
  private ViewPager.OnPageChangeListener createPageChangeListener(@NonNull List<View>
                                                                      viewList) {
    // 创建page监听器
    return new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        Logger.debug(TAG, "onPageSelected ");
        // An out-of-range position gives null from getListItemOrDefault and from the cast, so no
        // page is loaded, but the position is still stored.
        WaterfallTabItemView currentVIew = ClassCastUtils.cast(CollectionUtils.getListItemOrDefault(viewList,
            position, null), WaterfallTabItemView.class);
        if (currentVIew != null) {
          currentVIew.loadData2(1);
        }
        if (viewModel != null) {
          viewModel.getSelectedPosition().setValue(position);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    };

  }

  /**
   * Gives the first tab's container the horizontal screen margin on its outer edge and 4dp on its
   * inner edge, and mirrors this for the last tab. Under right-to-left layout, left and right
   * swap, so the margin stays on the outer side of the strip. The custom views must already be
   * set, because their parents are the views that get padded.
   */
  private void applyTabPadding(@NonNull TabLayout tabLayout) {
    // 设置tab间距
    int tabPadding = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp);
    int marge = DisplayHelper.getInstance().getHorizontalMargin();
    TabLayout.Tab firstTag = tabLayout.getTabAt(0);
    if (firstTag != null) {
      View firstTabView = firstTag.getCustomView();
      if (firstTabView != null) {
        View tabParent = ClassCastUtils.cast(firstTabView.getParent(), View.class);
        if (tabParent != null) {
          if (FrameworkUtils.isRtl()) {
            tabParent.setPadding(tabPadding, 0, marge, 0);
          } else {
            tabParent.setPadding(marge, 0, tabPadding, 0);
          }
        }
      }
    }

    // With a single tab this block is skipped, so that tab keeps only the first-tab padding, with
    // 4dp rather than the margin on its trailing side.
    if (tabLayout.getTabCount() - 1 > 0) {
      TabLayout.Tab backTag = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
      if (backTag != null) {
        View backTabView = backTag.getCustomView();
        if (backTabView != null) {
          View tabParent = ClassCastUtils.cast(backTabView.getParent(), View.class);
          if (tabParent != null) {
            if (FrameworkUtils.isRtl()) {
              tabParent.setPadding(marge, 0, tabPadding, 0);
            } else {
              tabParent.setPadding(tabPadding, 0, marge, 0);
            }
          }
        }
      }
    }
  }

  /**
   * Returns early on null data or an empty topic list. In the second case the header is already
   * set, but no pager or tabs are built. topicIndex chooses which tab starts selected.
   */
  private void initView(BlockContentFocus contentFocusData, int topicIndex) {
    if (contentFocusData == null) {
      Logger.error(TAG, "initView contentFocus data is null");
      return;
    }
    Logger.debug(TAG, "initView ");

    // 设置背景图片高度
    ImageView imageView = findViewById(R.id.content_focus_topic_icon, ImageView.class);
    if (imageView != null) {
      // The image is at least the status-bar height plus 156dp tall, because the window is laid
      // out full screen and the image extends under the transparent status bar.
      imageView.setMinimumHeight(SystemBarUtils.getStatusBarHeight(this) + ResourceUtils
          .getDimensionPixelSize(R.dimen.h_margin_156_dp));
      // 设置背景图
      if (SysUtils.isNightMode()) {
        GlideImageLoader2.loadImage(
            contentFocusData.getBacIcon(), imageView);
      } else {
        GlideImageLoader2.loadImage(
            contentFocusData.getBacIcon(), imageView);
      }
    }
    // 设置地点
    EmuiTextView destCity = findViewById(R.id.content_focus_city, EmuiTextView.class);
    if (destCity != null) {
      // Large screens give the city label 24dp side padding; all others give it 16dp.
      if (DisplayHelper.getInstance().isLargeScreen()) {
        destCity.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_24_dp),
            0,
            ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_24_dp),
            0);
      } else {
        destCity.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp),
            0,
            ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp),
            0);
      }

    }

    // 设置Tab
    List<BlockTopic> topicList = contentFocusData.getTopics();
    if (CollectionUtils.isCollectionEmpty(topicList)) {
      Logger.error(TAG, "initView topicList is empty");
      return;
    }

    TabLayout subTabLayout = findViewById(R.id.content_focus_topic, TabLayout.class);
    if (subTabLayout != null) {
      ViewPager viewPager = initViewPager(topicList, topicIndex);
      // Passing false stops TabLayout from rebuilding its tabs when the adapter changes, so the
      // custom views set below are not replaced.
      subTabLayout.setupWithViewPager(viewPager, false);
      // Added before the loop so that the select() call below goes through onTabSelected and
      // colours the chosen title. No view is pressed at that point, so this selection is not
      // reported.
      subTabLayout.addOnTabSelectedListener(this);

      for (int i = 0; i < topicList.size(); i++) {
        // 设置tab的标题
        TabLayout.Tab subblock = subTabLayout.getTabAt(i);
        BlockTopic subTopic = CollectionUtils.getListItemOrDefault(topicList, i, null);
        if (subblock == null || subTopic == null) {
          continue;
        }

        // 设置tab的样式
        subblock.setCustomView(R.layout.content_focus_subtab_view);
        TextView subTitle = ViewUtils2.findViewOfType(subblock.view, R.id.content_focus_subtab_title, TextView.class);
        ViewUtils2.setTextSequence(subTitle, subTopic.getTopicTitle());

        // 设置tab默认选中状态
        if (i == topicIndex) {
          subblock.select();
        }

        // 设置Tab之间间距
        View divide = ViewUtils2.findViewOfType(subblock.view, R.id.content_focus_subtab_divide, View.class);
        // The divider is hidden only on the last tab, so with three topics the dividers show after
        // tabs 0 and 1.
        if (i == topicList.size() - 1) {
          ViewUtils2.setVisibilityValue(divide, View.GONE);
        } else {
          ViewUtils2.setVisibilityValue(divide, View.VISIBLE);
        }
      }
      // Runs after the loop because it pads the parents of the custom views set there.
      applyTabPadding(subTabLayout);
    }
  }

  private void initViewModel() {
    // Without the block extra, the method returns before setContentView. This leaves viewModel
    // null and the activity without this layout.
    SafeIntent safeIntent = new SafeIntent(getIntent());
    BlockContentFocus contentFocus = safeIntent
        .getSerializableExtra(BLOCK_EXTRA_KEY, BlockContentFocus.class);
    if (contentFocus == null) {
      Logger.warn(TAG, "initViewModel: blockContentFocus is null!");
      return;
    }
    viewModel = ViewModelProviderEx.of(this).with(contentFocus).get(ContentFocusViewModel.class);
    ActivityContentFocusLayoutBinding binding = DataBindingUtil
        .setContentView(this, R.layout.activity_content_focus_layout);

    if (binding == null) {
      Logger.warn(TAG, "binding is null");
      return;
    }

    binding.setModel(viewModel);
    // Position 0 is stored before initView, so refreshView can rebuild with the same tab even if
    // no page change has happened yet.
    viewModel.getSelectedPosition().setValue(0);
    initView(contentFocus, 0);
  }

  /**
   * Null topics get no page, so viewList can be shorter than topicList while the tab positions
   * still follow topicList.
   */
  @NonNull
  private ViewPager initViewPager(@NonNull List<BlockTopic> topicList, int blockIndex) {
    // 构造ViewList
    Logger.debug(TAG, "initViewPager ");
    List<View> viewList = new ArrayList<>(topicList.size());
    for (int i = 0; i < topicList.size(); i++) {
      BlockTopic topic = CollectionUtils.getListItemOrDefault(topicList, i, null);
      if (topic != null) {
        viewList.add(createItemView(blockIndex, i, topic));
      }
    }

    if (FrameworkUtils.isRtl()) {
      // Reversing places the first topic as the rightmost page under right-to-left layout.
      // createItemView has already received each topic's unreversed index.
      Collections.reverse(viewList);
    }

    ViewPager viewPager = findViewById(R.id.content_focus_vp,
        ViewPager.class);
    viewPager.addOnPageChangeListener(createPageChangeListener(viewList));

    // Keeping as many offscreen pages as there are topics retains every page once it is created,
    // so switching tabs does not rebuild them.
    viewPager.setOffscreenPageLimit(topicList.size());
    viewPager.setAdapter(new ViewPagerAdapter(viewList));
    return viewPager;
  }

  /**
   * Entry point for callers: it serialises the block into the intent under BLOCK_EXTRA_KEY, where
   * initViewModel reads it back.
   */
  public static void start(Activity activity, @NonNull BlockContentFocus block) {
    Intent intent = new Intent(activity, ContentFocusActivity.class);
    intent.putExtra(BLOCK_EXTRA_KEY, block);
    Launcher.of(activity).with(intent).launch();
  }

  private void refreshView() {
    Logger.debug(TAG, "refreshView ");
    if (viewModel == null) {
      Logger.warn(TAG, "refresh View fail: contentFocusViewModel is null");
      return;
    }

    boolean nowStatus = SysUtils.isNightMode();
    // Only a change in the SysUtils.isNightMode() state triggers a rebuild; other configuration changes such as a
    // screen size change return here without touching the view.
    if (BoxingUtils.unboxBoolean(viewModel.getDarkMode().getValue()) == nowStatus) {
      Logger.warn(TAG, "refresh View fail: last status is not change");
      return;
    }
    viewModel.getDarkMode().setValue(nowStatus);
    // Rebuilding the view restores the tab from the stored page position, which is why
    // onPageSelected must keep viewModel.getSelectedPosition() up to date.
    initView(viewModel.getContentFocus().getValue(), BoxingUtils.unboxInt(viewModel.getSelectedPosition().getValue()));
  }

  /**
   * index is the tab position, and the topic is looked up at that index in the block's topic list.
   * If the view model, the block, the topics or that topic is missing, the method ends without
   * building an event.
   */
  private void reportTabClick(int index) {
    if (viewModel == null) {
      return;
    }
    BlockContentFocus block = viewModel.getContentFocus().getValue();
    if (block == null) {
      return;
    }
    List<BlockTopic> subTopicList = block.getTopics();
    if (CollectionUtils.isCollectionEmpty(subTopicList)) {
      return;
    }
    BlockTopic currentTopic = CollectionUtils.getListItemOrDefault(subTopicList, index, null);
    if (currentTopic == null) {
      return;
    }
    // The event carries the block type, the topic title and card id, the tab index and
    // TAB_COMPONENT_TYPE. It is passed to the reporter's setCommonParams with the tab-click page
    // type set.
    ProductListLogEvent response = new ProductListLogEvent();
    response.withType(String.valueOf(block.getType()));
    response.withTabTitle(currentTopic.getTopicTitle());
    response.withCardId(currentTopic.getCardId());
    response.withTabIndex(String.valueOf(index));
    response.withCurrentTab(TAB_COMPONENT_TYPE);
    HiAnalyticsReporter.getInstance().setCommonParams(response.setPageType("hiskytone_middle_end_component_tab_click"));
  }

  private void setStatusBar() {
    // 设置透明状态栏
    setTransparentWindow();
    // 重置app bar顶部边距
    int barHeight = SystemBarUtils.getStatusBarHeight(this);
    // The app bar's top margin becomes the status-bar height, so it sits below the transparent
    // status bar that the window now draws under. The margin is applied only when the app bar's
    // layout params are FrameLayout ones.
    Logger.debug(TAG, "setStatusBar barHeight=" + barHeight);
    View appBarView = findViewById(R.id.content_focus_app_bar, View.class);
    if (appBarView != null) {
      FrameLayout.LayoutParams layoutParams = ClassCastUtils.cast(appBarView.getLayoutParams(), FrameLayout.LayoutParams.class);
      if (layoutParams != null) {
        layoutParams.topMargin = barHeight;
        appBarView.setLayoutParams(layoutParams);
      }
    }
  }

  private void setTransparentWindow() {
    Window window = getWindow();
    if (window == null) {
      return;
    }
    WindowManager.LayoutParams layoutParams = window.getAttributes();

    // isNavigationBarHidden answers true while navigationbar_is_min is 0, that is while the
    // navigation bar is shown.
    boolean bNavigationBarExist = SystemBarUtils.isNavigationBarHidden(this);
    View decorView = window.getDecorView();
    if (decorView != null) {
      // Stable full-screen layout lets content draw behind the status bar, which is the space the
      // header image's extra height and the app bar margin account for.
      int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
      // Otherwise the current flags are replaced by just these two, which also drops any
      // light-status-bar flag.
      if (bNavigationBarExist) {
        // 保留当前标志位，并去掉浅色状态栏标志
        visibility |= decorView.getSystemUiVisibility();
        visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      }

      decorView.setSystemUiVisibility(visibility);
    }
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the colour given to setStatusBarColor to be
    // painted. OR-ing it in keeps the window's existing flags.
    layoutParams.flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        | layoutParams.flags;
    window.setStatusBarColor(ResourceUtils.getColor(R.color.transparent));
    window.setAttributes(layoutParams);
  }
}
