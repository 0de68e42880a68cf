/*
 * Carries out router jumps for the app: web links, quick apps, and a click report for component
 * items. Web links for the booking host go to BookingHelper with a third-party-service notice, and
 * other links open in WebMessageActivity; both use the activity currently in front. Quick-app
 * links are parsed into browsable intents and started in multi-page mode. fillBundle copies click
 * details from the bundle into an analytics bean and sends them as one event.
 */
package com.huawei.hiskytone.ui.aps;

import android.content.Context;
import android.content.Intent;

import com.huawei.aps.router.base.JumperHelper;
import com.huawei.fastviewsdk.framework.engine.FastEngineManager;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hicloud.base.utils.PackageUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.DestinationComponentReportBean;
import com.huawei.hiskytone.ui.DestinationFragment;
import com.huawei.hiskytone.ui.RecommendFragment;
import com.huawei.hiskytone.ui.WebMessageActivity;
import com.huawei.hiskytone.utils.BookingHelper;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.IntentUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 默认的跳转实现
 *
 */
public class VSimDefaultJumpHelper implements JumperHelper {
    /**
     * 单例
     *
     * @return 单例
     */
    public static VSimDefaultJumpHelper getInstance() {
        return VSimDefaultJumpHelper.SingletonHolder.INSTANCE;
    }

    private VSimDefaultJumpHelper() {
    }

    @Override
    public boolean openH5Page(String activityName, String url) {
        // Booking links are checked first and always report success; for other links the result
        // comes from openWebPage.
        if (BookingHelper.isBookingHost(url)) {
            BookingHelper.jumpBooking(BaseActivity.getCurrentActivity(), url, "", activityName, null,
                    ResUtils.getString5(R.string.jump_to_third_part_service));
            return true;
        }
        return WebMessageActivity.openWebPage(BaseActivity.getCurrentActivity(), url, activityName, null,
                false);
    }

    @Override
    public boolean isFastEngineInstalled() {
        return PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext2(), "com.huawei.fastapp");
    }

    @Override
    public int getPlatformVersion(Context context) {
        return FastEngineManager.getInstance().getVersion();
    }

    @Override
    public boolean openQuickApp(Context context, String link) {
        // 以多页面模式启动快应用
        Intent intent = IntentUtils.parseBrowsableIntent(link);
        // The value 1 is the multi-page launch flag passed to jumpToThirdParty;
        // openQuickAppWithVersion passes the same flag.
        int flagMulti = 1;
        return BlockBehaviourUtils.FastAppJumpHelper.jumpToThirdParty(BaseActivity.getCurrentActivity(), intent, flagMulti);
    }

    @Override
    public boolean openQuickAppWithVersion(Context context, String url, boolean isCheckVersion) {
        // 以多页面模式启动快应用
        Intent intent = IntentUtils.parseBrowsableIntent(url);
        int flagMulti = 1;
        return BlockBehaviourUtils.FastAppJumpHelper.jumpToThirdParty(BaseActivity.getCurrentActivity(), intent, flagMulti);
    }

    @Override
    public void fillBundle(SafeBundle bundle) {
        DestinationComponentReportBean bean = new DestinationComponentReportBean();
        // Integer keys such as type, tabIndex and ItemIndex are turned into strings for the bean;
        // the key for the item index starts with a capital I.
        bean.setType(String.valueOf(bundle.getInt("type")));
        bean.setTitle(bundle.getString("title"));
        bean.setCardId(bundle.getString("cardID"));
        bean.setTabIndex(String.valueOf(bundle.getInt("tabIndex")));
        bean.setTabTitle(bundle.getString("tabTitle"));
        bean.setItemIndex(String.valueOf(bundle.getInt("ItemIndex")));
        // The current fragment's class name is reduced to a short code by getFragmentType before
        // reporting.
        bean.setCurrentTab(
                getFragmentType(bundle.getString("currentFragment")));
        HiAnalyticsReport.getInstance().onEvent(bean
                .setEventName("hiskytone_middle_end_component_item_click"));
    }

    /**
     * Maps a fragment class name to a tab code: RecommendFragment gives 1, DestinationFragment
     * gives 2, and any other name gives 0.
     */
    private static String getFragmentType(String fragmentClass) {
        if (StringUtils.isEqual(fragmentClass, RecommendFragment.class.getName())) {
            return "1";
        } else if (StringUtils.isEqual(fragmentClass, DestinationFragment.class.getName())) {
            return "2";
        } else {
            return "0";
        }
    }

    /**
     * The instance is built when getInstance first touches this holder class.
     */
    static class SingletonHolder {
        private static final VSimDefaultJumpHelper INSTANCE = new VSimDefaultJumpHelper();

        private SingletonHolder() {
        }
    }
}
