/*
 * A tip bar that shows one of three messages: weak-network hints delivered as EventDispatcher
 * events, a Wi-Fi hotspot warning, or card-manager tip text pushed through CardManagerHelper.
 * Listeners are registered when the view attaches and removed when it detaches. Event filtering
 * runs on the calling thread, and only the view work is posted to the UI thread. All display
 * requests go through updateTips. The flags weakTipsShowing, apStatusTipsShowing and tipShowing
 * set the priority: a weak-net tip blocks the other two, and a hotspot tip blocks the card tip.
 * The XML pageName attribute keys the weak status that is stored for each page, and the travel
 * page hides the hotspot tip, the card tip and weak type 2.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.dialog.FakeWifiSettingDialogManager;
import com.huawei.hiskytone.logic.autoclose.CardManagerHelper;
import com.huawei.hiskytone.model.vsim.WeakNetInfo;
import com.huawei.hiskytone.model.vsim.WifiApState;
import com.huawei.hiskytone.repositories.memory.WeakNetInfoMemoryCache;
import com.huawei.hiskytone.repositories.memory.WifiApBarControllerCache;
import com.huawei.hiskytone.travels.TravelFragment;
import com.huawei.hiskytone.ui.DestinationRecommendFragment;
import com.huawei.hiskytone.ui.DiscoveryFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.CardManagerService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.CardTipUtils;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.event.EventDispatcher.EventListener;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.SettingsIntents;
import com.huawei.skytone.framework.ability.context.ContextUtils;

/**
 * ui for weak net tip and other tips
 */
public class SkytoneTipBarView extends LinearLayout {

  private static final String TAG = "SkytoneTipBarView";

  /**
   * These are compared with pageName. TRAVEL_PAGE also sets isTravelPage, and all three pick the
   * previous-page class that linkClickCallback sends to the card manager screen.
   */
  private static final String TRAVEL_PAGE = "travel";

  private static final String RECOMMEND_PAGE = "recommend";

  private static final String DISCOVERY_PAGE = "discovery";

  /**
   * This is the inner container. Its visibility is switched apart from this view's own visibility,
   * so a show path must make both visible.
   */
  private LinearLayout tipLayout;

  private ImageView tipIcon;

  private EmuiProgressBar progressBar;

  private EmuiTextView tipContent;

  private ImageView rightArrow;

  private EmuiTextView feedButton;

  private EmuiTextView settingButton;

  private ImageView closeButton;

  private LinearLayout rightLayout;

  /**
   * When true, the hotspot tip, the card tip and weak hint type 2 hide the whole bar instead of
   * showing.
   */
  private boolean isTravelPage;

  /**
   * This is read from the styleable pageName attribute. It is null when the attribute is absent,
   * including in the one-argument constructor, and it keys the per-page last weak status and last
   * notify time in SkytoneSpManager.
   */
  private String  pageName;

  /**
   * This is true while a weak-net tip is on screen. It blocks the hotspot and card tips, and it
   * decides whether click listeners are bound in showWeakNetStatus.
   */
  private boolean weakTipsShowing;

  /**
   * This is true while the hotspot warning is shown. It blocks the card tip and keeps the bar
   * visible when weak types 1, 6 or 7 end the weak tip.
   */
  private boolean apStatusTipsShowing;

  /**
   * This is set only by showTipsText. Weak types 1, 6 and 7 read it to decide whether to keep the
   * bar visible.
   */
  private boolean tipShowing;

  public SkytoneTipBarView(Context context) {
    super(context);
    initView(context, null);
  }

  public SkytoneTipBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public SkytoneTipBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  /**
   * Listeners live only while the view is attached, so events reach only a view that is in a
   * window.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    Logger2.info(TAG, " onAttachedToWindow() ");
    registerListeners();
  }

  /**
   * Unregistering also clears all three flags, so a re-attached view starts with no tip counted as
   * showing.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    Logger2.info(TAG, " onDetachedFromWindow() ");
    unregisterListeners();
  }

  /**
   * Event 111 carries a "weakNetInfo" Serializable, 116 carries an int "dismissType" and 115
   * carries a boolean "isShow". Only the resulting view updates are posted to the UI thread.
   */
  private final EventListener tipsEventListener = new EventListener() {
    @Override
    public void onEvent(int eventType, Bundle b) {
      Logger2.debug(TAG, "mTipsHandler, event = " + eventType);
      // A null bundle drops every event type, including 116, even though handleDismissType itself
      // accepts null.
      if (b == null) {
        Logger2.error(TAG, "handleEvent() : bundle is null");
        return;
      }
      switch (eventType) {
        case 111:
          WeakNetInfo weakNetInfo = (WeakNetInfo) b.getSerializable("weakNetInfo");
          if (weakNetInfo == null) {
            Logger2.error(TAG, "weakNetInfo is null!");
            return;
          }
          Logger2.info(TAG,
              "WEAK_NET_STATUS: last weak status: " + SkytoneSpManager.getLastWeakStatus(pageName)
                  + "cur weak status: " + weakNetInfo.getWeakCode() + ";mPageName: " + pageName);
          // The previous status is read before it is overwritten. The new status is saved even
          // when this event is then suppressed.
          int lastWeakStatus = SkytoneSpManager.getLastWeakStatus(pageName);
          int curWeakStatus = weakNetInfo.getWeakCode();
          SkytoneSpManager.setLastWeakStatus(pageName, curWeakStatus);
          // For example, last 2 and current 2 make isNeedNotify false, so the event is dropped
          // unless the hint view status is 5, which always gets past this check.
          if (!isNeedNotify(curWeakStatus, lastWeakStatus)
              && weakNetInfo.getWeakNetHintViewStatus() != 5) {
            Logger2.warn(TAG, "curState is not need notify" + "。curStatus: " + curWeakStatus + ";lastWeakStatus: " + lastWeakStatus);
            return;
          }
          // This is a throttle for a change from 0 to non-zero. If the last stored time is 5
          // minutes old, then 300000 <= 600000 and the event returns. Because the current code is
          // already saved, a repeat of the same code then fails isNeedNotify, so the tip stays
          // silent until the code changes.
          if (lastWeakStatus == 0 && curWeakStatus != 0) {
            long weakStatusSystemTime = SkytoneSpManager.getWeakStatusSystemTime(pageName);
            Logger2.info(TAG, "handleEvent: weakStatusSystemTime: " + weakStatusSystemTime);
            if (System.currentTimeMillis() - weakStatusSystemTime
                <= 600000L) {
              Logger2.info(TAG, "last notify less than 10 min. return");
              return;
            }
          }
          // Every non-zero code that reaches here restarts the 10-minute window. A code of 0
          // leaves the stored time unchanged.
          if (curWeakStatus != 0) {
            Logger2.info(TAG, "handleEvent: cur code is not normal");
            SkytoneSpManager.setWeakStatusSystemTime(pageName, System.currentTimeMillis());
          }
          Logger2.info(TAG, "run: show weakNetInfo");
          ThreadUtils.runOnUiThread(() -> showWeakNetInfo(weakNetInfo));
          return;

        case 116:
          ThreadUtils.runOnUiThread(() -> handleDismissType(b));
          return;

        case 115:
          ThreadUtils.runOnUiThread(() -> handleApStateChanged(b));
          return;

        default:
          break;
      }
    }

    // The hotspot and card flags are passed as false, so only the weak-net branch of updateTips
    // does any work.
    private void showWeakNetInfo(WeakNetInfo weakNetInfo) {
      updateTips(weakNetInfo, false, false);
    }

    // Bundle.getInt returns 0 for a missing key, so a null bundle, a missing key or any value
    // other than 1 or 2 changes nothing.
    private void handleDismissType(final Bundle bundle) {
      int dismissType = 0;
      if (bundle != null) {
        dismissType = bundle.getInt("dismissType");
      }

      // When the weak tip ends, the hotspot warning takes over if the cache reports it over
      // threshold and not cancelled. Otherwise the card tip state is taken fresh from
      // CardManagerHelper.
      if (dismissType == 1) {
        Logger2.info(TAG, "run() : WEAK_NET_DISMISS");
        weakTipsShowing = false;
        WifiApState apInfo = WifiApBarControllerCache.getInstance().getCached();
        Logger2.info(TAG, "showApStatusView = " + apInfo);
        boolean showApStatusView = apInfo.isOverThreshold() && !apInfo.isCancelBar();
        if (showApStatusView) {
          Logger2.info(TAG, "run() : showApStatusView");
          SkytoneTipBarView.this.updateTips(null, true, false);
          WifiApBarControllerCache.getInstance().reportApBarShown();
          return;
        } else {
          SkytoneTipBarView.this.updateTips(null, false, CardManagerHelper.getInstance().isTipShowing());
        }
      }
      if (dismissType == 2) {
        Logger2.info(TAG, "run() : WIFI_AP_DISMISS");
        apStatusTipsShowing = false;
        SkytoneTipBarView.this.updateTips(null, false, CardManagerHelper.getInstance().isTipShowing());
      }
    }

    // The hotspot state is ignored while a weak tip is up. Clearing apStatusTipsShowing first lets
    // showApStatusTips set it again. When isShow is false, updateTips receives all-empty input and
    // hides the whole bar, card tip included.
    private void handleApStateChanged(final Bundle bundle) {
      Logger2.info(TAG, "handleEvent() : apState Changed");
      if (weakTipsShowing) {
        Logger2.info(TAG, "break! cause weak net tip is showing!");
        return;
      }
      boolean isShow = bundle.getBoolean("isShow");
      Logger2.debug(TAG, "handleEvent() : isShow = " + isShow);
      if (isShow) {
        WifiApBarControllerCache.getInstance().reportApBarShown();
      }
      apStatusTipsShowing = false;
      Logger2.info(TAG, "run() : setApStatus");
      SkytoneTipBarView.this.updateTips(null, isShow, false);
    }
  };

  /**
   * The result is true when the previous status was 0 (any current value, even 0), or when the
   * previous status was 1, 2 or 3 and the current one differs. For example, (cur 0, last 0) gives
   * true, (cur 3, last 3) gives false, and any other previous value, such as 4, always gives
   * false.
   */
  private boolean isNeedNotify(int curStatus, int lastWeakStatus) {
    if (lastWeakStatus == 0) {
      return true;
    }
    if (lastWeakStatus == 2 && curStatus != 2) {
      return true;
    }

    if (lastWeakStatus == 3
        && curStatus != 3) {
      return true;
    }

    if (lastWeakStatus == 1
        && curStatus != 1) {
      return true;
    }
    return false;
  }

  /**
   * This receives whether the card tip should show, and null is ignored. tipShowing is cleared
   * before updateTips so showTipsText can set it again, and a false result hides the bar. Nothing
   * changes while a weak or hotspot tip is up, so a higher-priority tip is not overwritten.
   */
  private final ResultCallback10<Boolean> cardManagerCallback = new ResultCallback10<Boolean>() {
    @Override
    public void call(final Boolean v) {
      if (v == null) {
        Logger2.debug(TAG, "getCardManagerAction v is null. ");
        return;
      }
      ThreadUtils.runOnUiThread(() -> {
        final boolean showTipResult = v;
        Logger2.debug(TAG, "getCardManagerAction result " + showTipResult);
        tipShowing = false;
        if (!weakTipsShowing && !apStatusTipsShowing) {
          updateTips(null, false, showTipResult);
        } else {
          Logger2.info(TAG,
              "getCardManagerAction() : break,because isShowWeakTips  or isShowApStatusTips is showing["
                  + weakTipsShowing + "," + apStatusTipsShowing + "]");
        }
      });
    }
  };

  /**
   * This runs when a link span in the card tip text is tapped, and str is only logged. If none of
   * the device conditions hold it does nothing, and the tip stays open.
   */
  private final ResultCallback10<String> linkClickCallback = new ResultCallback10<String>() {
    @Override
    public void call(String str) {
      //3卡3待和双宿友好版支持跳转
      boolean isTrueThreeCard =  CardManagerService.get().isTrueThreeCard();
      boolean isSupportSwapHardCard =  CardManagerService.get().isSupportSwapHardCard();
      boolean newDoubleCard = CardManagerService.get().getVSimCapability()
          == 5;
      Logger2.info(TAG, "str: " + str + ", isTrueThreeCard: " + isTrueThreeCard
          + ", isSupportSwapHardCard: " + isSupportSwapHardCard + ", newDoubleCard: "
          + newDoubleCard);
      //跳转设置入口
      if ((isTrueThreeCard && isSupportSwapHardCard) || newDoubleCard) {
        if (VSimContext.getInstance().isChina()) {
          // prePage stays null when pageName matches none of the three page constants.
          String prePage = null;
          if (StringUtils3.equalsNullSafe(pageName, TRAVEL_PAGE)) {
            prePage = TravelFragment.class.getCanonicalName();
          } else if (StringUtils3.equalsNullSafe(pageName, RECOMMEND_PAGE)) {
            prePage = DestinationRecommendFragment.class.getCanonicalName();
          } else if (StringUtils3.equalsNullSafe(pageName, DISCOVERY_PAGE)) {
            prePage = DiscoveryFragment.class.getCanonicalName();
          }
          //跳转到双卡管理界面
          Intent intent = new Intent();
          intent.putExtra("prePageSecond", prePage);
          Launcher.of(ActivityUtils2.getActivity(getContext()))
              .target("SimCardManagerActivity")
              .with(intent)
              .launch();
        } else {
          Launcher.of(ActivityUtils2.getActivity(getContext()))
              .with(SettingsIntents.dsdsCardManagerIntent())
              .launch();
        }
        // The card tip is closed after either launch path.
        CardManagerHelper.getInstance().closeCardManagerTip();
      }
    }
  };

  /**
   * The event types here must match the cases in tipsEventListener and the list in
   * unregisterListeners.
   */
  private void registerListeners() {
    CardManagerHelper.getInstance().addListener(cardManagerCallback);
    EventDispatcher.getInstance().registerHandlers(tipsEventListener, 111,
        116, 115);
  }

  private void unregisterListeners() {
    weakTipsShowing = false;
    apStatusTipsShowing = false;
    tipShowing = false;
    CardManagerHelper.getInstance().removeListener(cardManagerCallback);
    EventDispatcher.getInstance().unregisterHandlers(tipsEventListener, 111,
        116, 115);
  }

  /**
   * This hides the whole view only when all three inputs are empty. It never shows the view
   * itself, because each show method sets VISIBLE. The card tip, the hotspot tip and the weak
   * status are applied in that order. For example, (null, false, true) with an empty tips string
   * leaves visibility unchanged. showWeakNetStatus always runs, so null info clears
   * weakTipsShowing.
   */
  private void updateTips(WeakNetInfo weakNetInfo, boolean isShowApStatus, boolean isShowTips) {
    if (!isShowApStatus && !isShowTips && weakNetInfo == null) {
      setVisibility(GONE);
    }
    if (isShowTips) {
      String str = CardTipUtils.getCardTips();
      Logger2.debug(TAG, "tips: " +  str);
      if (!StringUtils3.isEmpty(str)) {
        showTipsText(str);
      }
    }
    if (isShowApStatus) {
      showApStatusTips();
    }
    showWeakNetStatus(weakNetInfo);
  }

  /**
   * The method branches on the hint view status. Types 1, 6 and 7 end the weak tip: the bar is
   * hidden unless the card or hotspot flag is set, in which case the layout is made visible again.
   * Types 2, 3, 4 and 5 each show a tip with their own right-side controls.
   */
  private void showWeakNetStatus(WeakNetInfo weakNetInfo) {
    if (weakNetInfo == null) {
      Logger2.warn(TAG, "weakNetInfo is null");
      weakTipsShowing = false;
      return;
    }

    // This restores the icon and right layout before the switch. Only case 5 then switches to the
    // progress spinner.
    setIconView(false);

    int weakType = weakNetInfo.getWeakNetHintViewStatus();
    Logger2.debug(TAG, "weakNetInfo weak type is:" + weakType);
    switch (weakType) {
      // Type 1 also opens the fake Wi-Fi dialog on the current top BaseActivity.
      case 1:
        if (!tipShowing && !apStatusTipsShowing) {
          setVisibility(GONE);
        } else {
          showTipLayout();
        }
        weakTipsShowing = false;
        BaseActivity activity = ActivityStack.getBaseActivity();
        FakeWifiSettingDialogManager.getInstance().showFakeWifiDialog(activity);
        break;
      // Type 3 stays hidden once onWeakNetFeedbackClicked has marked the poor signal bar as
      // closed.
      case 3: {
        if (WeakNetInfoMemoryCache.getInstance().isPoorSignalBarClosed()) {
          Logger2.warn(TAG, "poor signal should be suppressed");
          setVisibility(GONE);
          weakTipsShowing = false;
          break;
        }
        showTipLayout();
        weakTipsShowing = true;
        setmTipsContent(weakNetInfo.getWeakNetContent());

        showCloseButtonOnly();
        break;
      }
      case 6:
      case 7:
      {
        if (!tipShowing && !apStatusTipsShowing) {
          setVisibility(GONE);
        } else {
          showTipLayout();
        }
        weakTipsShowing = false;
        break;
      }
      // Returning skips listener binding, which has the same effect as break here because
      // weakTipsShowing is false.
      case 2: {
        if (isTravelPage) {
          Logger2.warn(TAG, "Travel don't show the tips");
          setVisibility(GONE);
          weakTipsShowing = false;
          return;
        }

        showTipLayout();
        weakTipsShowing = true;
        setmTipsContent(weakNetInfo.getOperatorName());
        showRightArrowOnly();
        break;
      }
      case 4: {
        showTipLayout();
        weakTipsShowing = true;
        setmTipsContent(weakNetInfo.getWeakNetContent());
        showFeedButtonOnly();
        break;
      }
      // This shows a fixed string with the progress spinner. setIconView(true) also hides the
      // right-side controls.
      case 5: {
        showTipLayout();
        weakTipsShowing = true;

        setmTipsContent(ResourceUtils.getString(R.string.mini_bar_network_error_feedback_status));
        setIconView(true);
        break;
      }
      // Any other value leaves the views and weakTipsShowing as they were. If a weak tip was
      // already up, the listeners below are bound again.
      default:
        break;
    }

    if (!weakTipsShowing) {
      Logger2.error(TAG, "is not showWeakTips");
      return;
    }

    // Depending on AccessibilityUtils.isScreenReaderActive, the click target is the whole bar or only the text.
    if (AccessibilityUtils.isScreenReaderActive(ContextUtils.getContext())) {
      ViewUtils2.setOnClickListenerSafe(tipLayout, this::onTipsBarClicked);
    } else {
      ViewUtils2.setOnClickListenerSafe(tipContent, this::onTipsContentClicked);
    }
    // closeButton is shared by every tip type, and each show path rebinds it. Its action therefore
    // follows whichever tip set it last, which here is the weak-net feedback handler.
    ViewUtils2.setOnClickListenerSafe(feedButton, SkytoneTipBarView::onToastClicked);
    ViewUtils2.setOnClickListenerSafe(closeButton, SkytoneTipBarView::onWeakNetFeedbackClicked);
    ViewUtils2.setOnClickListenerSafe(rightArrow, SkytoneTipBarView::onWeakNetDismissClicked);
  }

  /**
   * The travel page hides the whole bar. A visible weak tip is left untouched. Otherwise the
   * warning text and close button are shown, the close button dismisses through
   * WifiApBarControllerCache, and tapping the text (or the whole bar under a screen reader) opens
   * the hotspot settings.
   */
  private void showApStatusTips() {
    if (isTravelPage) {
      Logger2.warn(TAG, "Travel don't show the tips");
      setVisibility(GONE);
      return;
    }

    if (weakTipsShowing) {
      Logger2.warn(TAG, "weakTips is showing：" + weakTipsShowing);
      return;
    }

    ViewUtils2.setVisibilityValue(tipLayout, VISIBLE);
    apStatusTipsShowing = true;
    setVisibility(VISIBLE);

    setIconView(false);
    String apStatusText = ResourceUtils.getString(R.string.wifi_ap_floating_bar_warning_text);
    setmTipsContent(apStatusText);
    showCloseButtonOnly();

    ViewUtils2.setOnClickListenerSafe(closeButton,
        SkytoneTipBarView::onCloseClicked);
    if (AccessibilityUtils.isScreenReaderActive(ContextUtils.getContext())) {
      ViewUtils2.setOnClickListenerSafe(tipLayout,
          SkytoneTipBarView::openAppSettingsOnClick);
    } else {
      ViewUtils2.setOnClickListenerSafe(tipContent,
          SkytoneTipBarView::openAppSettingsOnError);
    }
  }

  /**
   * This tip has the lowest priority and is skipped while a weak or hotspot tip is showing. An
   * empty string never gets here, because updateTips filters it out.
   */
  private void showTipsText(String tipText) {
    if (isTravelPage) {
      Logger2.warn(TAG, "Travel don't show the tips");
      setVisibility(GONE);
      return;
    }

    if (weakTipsShowing || apStatusTipsShowing) {
      Logger2.warn(TAG, "weakTips or apStatusTips is showing：" + weakTipsShowing + "|" + apStatusTipsShowing);
      return;
    }

    tipShowing = true;
    ViewUtils2.setVisibilityValue(tipLayout, VISIBLE);
    setVisibility(VISIBLE);

    setIconView(false);
    // The zero-width character and the link callback are both tied to the same
    // CardTipUtils.isSwapCardSupported() condition.
    if (CardTipUtils.isSwapCardSupported()) {
      //3卡3待和双宿友好版，添加零宽度字符
      tipText = tipText.concat("\u200b");
    }
    // LinkMovementMethod is what lets the clickable spans built from the HTML receive taps.
    tipContent.setMovementMethod(LinkMovementMethod.getInstance());
    // The link action is passed only when card swapping is supported, the same condition that adds
    // the zero-width character.
    CharSequence cs = SpanUtils.fromHtmlWithActions(tipText,
        CardTipUtils.isSwapCardSupported() ? linkClickCallback : null,
        R.color.h_colorSecondary, false,
        R.string.h_textFontFamilyRegular);
    setmTipsContent(cs);
    showCloseButtonOnly();

    ViewUtils2.setOnClickListenerSafe(closeButton,
        SkytoneTipBarView::onTipsCloseClicked);
  }

  /**
   * Each of these helpers leaves exactly one combination of the settings button, right arrow, feed
   * button and close button visible.
   */
  private void showCloseButtonOnly() {
    ViewUtils2.setVisibilityValue(settingButton, GONE);
    ViewUtils2.setVisibilityValue(rightArrow, GONE);
    ViewUtils2.setVisibilityValue(feedButton, GONE);
    ViewUtils2.setVisibilityValue(closeButton, VISIBLE);
  }

  private void showRightArrowOnly() {
    ViewUtils2.setVisibilityValue(settingButton, GONE);
    ViewUtils2.setVisibilityValue(rightArrow, VISIBLE);
    ViewUtils2.setVisibilityValue(feedButton, GONE);
    ViewUtils2.setVisibilityValue(closeButton, GONE);
  }

  private void showSettingAndArrow() {
    ViewUtils2.setVisibilityValue(settingButton, VISIBLE);
    ViewUtils2.setVisibilityValue(rightArrow, VISIBLE);
    ViewUtils2.setVisibilityValue(feedButton, GONE);
    ViewUtils2.setVisibilityValue(closeButton, GONE);
  }

  private void showFeedButtonOnly() {
    ViewUtils2.setVisibilityValue(settingButton, GONE);
    ViewUtils2.setVisibilityValue(rightArrow, GONE);
    ViewUtils2.setVisibilityValue(feedButton, VISIBLE);
    ViewUtils2.setVisibilityValue(closeButton, GONE);
  }

  /**
   * The layout is inflated with the theme context from ContextUtils and attached to this view.
   * pageName is read before updateTips, which receives the current card tip state from
   * CardManagerHelper. That call runs before any listener is registered, so a card tip that is
   * already active appears right away.
   */
  private void initView(Context context, AttributeSet attrs) {
    View rootView = LayoutInflater.from(ContextUtils.getThemeContext())
        .inflate(R.layout.skytone_tips_bar_view, this, true);
    tipIcon = ViewUtils2.findViewOfType(rootView, R.id.skytone_tip_icon, ImageView.class);
    progressBar = ViewUtils2.findViewOfType(rootView, R.id.skytone_tip_progress, EmuiProgressBar.class);
    tipContent = ViewUtils2.findViewOfType(rootView, R.id.skytone_tip_content, EmuiTextView.class);
    rightArrow = ViewUtils2.findViewOfType(rootView, R.id.skytone_tip_right_arrow, ImageView.class);
    feedButton = ViewUtils2.findViewOfType(rootView, R.id.skytone_tip_feed_btn, EmuiTextView.class);
    settingButton = ViewUtils2.findViewOfType(rootView, R.id.skytone_tip_setting, EmuiTextView.class);
    closeButton = ViewUtils2.findViewOfType(rootView, R.id.skytone_tip_close_btn, ImageView.class);
    rightLayout = ViewUtils2.findViewOfType(rootView, R.id.skytone_tip_right_layout, LinearLayout.class);
    tipLayout = ViewUtils2.findViewOfType(rootView, R.id.skytone_tip_layout, LinearLayout.class);

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SkytoneTipBarView);
    pageName = ta.getString(R.styleable.SkytoneTipBarView_pageName);
    isTravelPage = TRAVEL_PAGE.equals(pageName);
    // The inner layout starts hidden, and each show path makes it visible again.
    ViewUtils2.setVisibilityValue(tipLayout, GONE);

    //初始化页面为不显示，后续消息会显示。
    updateTips(null, false, CardManagerHelper.getInstance().isTipShowing());
    ta.recycle();
  }

  private void showTipLayout() {
    ViewUtils2.setVisibilityValue(tipLayout, VISIBLE);
    setVisibility(VISIBLE);
  }

  /**
   * true shows the progress bar in place of the icon and hides the right-side controls. false
   * restores the icon and the right layout.
   */
  private void setIconView(boolean isGone) {
    if (isGone) {
      ViewUtils2.setVisibilityValue(tipIcon, GONE);
      ViewUtils2.setVisibilityValue(progressBar, VISIBLE);
      ViewUtils2.setVisibilityValue(rightLayout, GONE);
    } else {
      ViewUtils2.setVisibilityValue(tipIcon, VISIBLE);
      ViewUtils2.setVisibilityValue(progressBar, GONE);
      ViewUtils2.setVisibilityValue(rightLayout, VISIBLE);
    }
  }

  private void setmTipsContent(CharSequence content) {
    ViewUtils2.setTextSequence(tipContent, content);
  }

  //----------------------------[ClickEvent]---------------------------------------------------------
  private static void onWeakNetFeedbackClicked(View v) {
    WeakNetInfo weakNetInfo = WeakNetInfoMemoryCache.getInstance().getCached();
    if (weakNetInfo == null) {
      Logger2.error(TAG, "onWeakNetFeedbackTvClicked weakNetInfo is null!");
      return;
    }
    //点击feedback后将校验网络结果复位成true
    WeakNetInfoMemoryCache.getInstance().setPoorSignalBarClosed(true);
    weakNetInfo.setWeakCode(2);
    WeakNetInfoMemoryCache.getInstance().dismissTipsBar(6);
  }

  private static void onCloseClicked(View v) {
    WifiApBarControllerCache.getInstance().dismissApBar();
  }

  private static void onTipsCloseClicked(View v) {
    CardManagerHelper.getInstance().closeCardManagerTip();
  }

  /**
   * This is bound to the feed button of type-4 tips. It stores the toast string as the feedback
   * status in WeakNetInfoMemoryCache.
   */
  private static void onToastClicked(View v) {
    String tips = ResourceUtils.getString(R.string.mini_bar_network_error_status_toast);
    WeakNetInfoMemoryCache.getInstance().setFeedbackStatus(tips);
  }

  /**
   * This is bound to the right arrow of type-2 tips. It records the current BSSID, opens the fake
   * Wi-Fi dialog and then dismisses the bar.
   */
  private static void onWeakNetDismissClicked(View v) {
    WeakNetInfo weakNetInfo = WeakNetInfoMemoryCache.getInstance().getCached();
    if (weakNetInfo == null) {
      Logger2.error(TAG, "onWeakNetFeedbackTvClicked weakNetInfo is null!");
      return;
    }
    WeakNetInfoMemoryCache.getInstance().recordCurrentBssid();
    BaseActivity activity = ActivityStack.getBaseActivity();
    FakeWifiSettingDialogManager.getInstance().showFakeWifiDialog(activity);
    WeakNetInfoMemoryCache.getInstance().dismissTipsBar(6);
  }

  /**
   * This acts only when the cached hint type is 2, taking the same steps as the right arrow. Every
   * other type ignores the tap.
   */
  private void onWeakNetBarClicked() {
    WeakNetInfo weakNetInfo = WeakNetInfoMemoryCache.getInstance().getCached();
    if (weakNetInfo == null) {
      Logger2.error(TAG, "onWeakNetBarClicked weakNetInfo is null!");
      return;
    }

    if (weakNetInfo.getWeakNetHintViewStatus() == 2) {
      WeakNetInfoMemoryCache.getInstance().recordCurrentBssid();
      BaseActivity activity = ActivityStack.getBaseActivity();
      FakeWifiSettingDialogManager.getInstance().showFakeWifiDialog(activity);
      WeakNetInfoMemoryCache.getInstance().dismissTipsBar(6);
    }
  }

  /**
   * Under a screen reader the whole bar is the click target, and otherwise tipContent is. Both
   * targets lead to onWeakNetBarClicked.
   */
  private void onTipsBarClicked(View v) {
    onWeakNetBarClicked();
  }

  private void onTipsContentClicked(View v) {
    onWeakNetBarClicked();
  }

  /**
   * Under a screen reader this is bound to the whole bar for the hotspot tip, and
   * openAppSettingsOnError is bound to the text otherwise. Both open the hotspot settings.
   */
  private static void openAppSettingsOnClick(View v) {
    ActivityUtils2.startApSettings();
  }

  private static void openAppSettingsOnError(View v) {
    ActivityUtils2.startApSettings();
  }
}
