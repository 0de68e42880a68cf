/*
 * Answers ServiceChecker queries by acting in the app. Service checks either open a booking link
 * or launch a block page. Package checks try to start a deeplink. restoreState turns a bundle of
 * click details into an analytics event. Every UI action runs on the base activity from
 * ActivityStack, not on any context passed in. getPageCode maps activity and fragment class names
 * to the page code that event carries, and one shared instance comes from the nested holder.
 */
package com.huawei.hiskytone.aps;

import android.content.Context;
import com.huawei.fastviewsdk.framework.engine.FastEngineManager;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.ui.ContentFocusActivity;
import com.huawei.hiskytone.ui.DestinationFragment;
import com.huawei.hiskytone.ui.DiscoveryFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.RecommendFragment;
import com.huawei.hiskytone.ui.TopicActivity;
import com.huawei.hiskytone.utils.BookingHelper;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.ProductListLogEvent;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.utils.IntentUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.hms.network.networkkit.api.BundleRequest;
import com.huawei.hms.network.networkkit.api.ServiceChecker;

public class JumpHandler implements ServiceChecker {
    private JumpHandler() {}

    /**
     * Maps the current screen to a page code for analytics. Activity names are tested before
     * fragment names, so with TopicActivity and RecommendFragment the result is "4", not "1".
     */
    private static String getPageCode(String activityName, String fragmentName) {
        if (StringUtils3.equalsNullSafe(activityName, TopicActivity.class.getName())) {
            return "4";
        }

        if (StringUtils3.equalsNullSafe(activityName, ContentFocusActivity.class.getName())) {
            return "5";
        }

        if (StringUtils3.equalsNullSafe(fragmentName, RecommendFragment.class.getName())) {
            return "1";
        }

        if (StringUtils3.equalsNullSafe(fragmentName, DestinationFragment.class.getName())) {
            return "2";
        }

        if (StringUtils3.equalsNullSafe(fragmentName, DiscoveryFragment.class.getName())) {
            return "3";
        }

        // Any other combination, such as an unmatched activity with no known fragment, falls
        // through to "0".
        return "0";
    }

    /**
     * 构造入口
     *
     * @return JumpHandler
     */
    public static JumpHandler getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public boolean isServiceAvailable(String serviceCode, String messageUrl, String from) {
        // A booking link goes to BookingHelper with the base activity and a localized toast text,
        // and the method reports true whatever the booking jump does.
        if (BookingHelper.isBookingHost(messageUrl)) {
            BookingHelper.jumpBooking(
                ActivityStack.getBaseActivity(),
                messageUrl,
                "",
                serviceCode,
                null,
                ResourceUtils.getString(R.string.jump_to_third_part_service));
            return true;
        }

        // Any other URL opens a block page whose title is the service code and whose current page
        // child is the caller's from value. get() waits for the launch result, which is cast and
        // unboxed to boolean.
        return (boolean) Launcher
            .of(ActivityStack.getBaseActivity())
            .target(new BlockPageBundle().setMessageUrl(messageUrl).setTitle(serviceCode).setCurrentPageChild(from))
            .launch()
            .get();
    }

    @Override
    public boolean isInstalled(Context context, String pkgName) {
        // The context argument is ignored; the base activity from the stack is used instead. The
        // package name goes through IntentUtils.parseUri with behaviour type 1.
        return BlockBehaviourUtils.Companion.startDeeplink(
                ActivityStack.getBaseActivity(),
                IntentUtils.parseUri(pkgName),
                1);
    }

    @Override
    public int getVersionCode(Context context) {
        // The context argument is not used; the version comes from the FastEngineManager
        // singleton.
        return FastEngineManager.getInstance().getVersion();
    }

    @Override
    public void restoreState(BundleRequest extras) {
        ProductListLogEvent logEvent = new ProductListLogEvent();
        // Type, tab index and item index are read as ints and stored as their decimal strings,
        // e.g. an int 2 becomes "2".
        logEvent.withType(String.valueOf(extras.getInt("type")));
        logEvent.withTitle(extras.getString("title"));
        logEvent.withCardId(extras.getString("cardID"));
        logEvent.withTabIndex(String.valueOf(extras.getInt("tabIndex")));
        logEvent.withTabTitle(extras.getString("tabTitle"));
        logEvent.withItemIndex(String.valueOf(extras.getInt("ItemIndex")));
        // The page code combines localActivity and currentFragment through getPageCode, e.g.
        // ContentFocusActivity gives "5" whatever the fragment.
        logEvent.withCurrentTab(
                getPageCode(extras.getString("localActivity"), extras.getString("currentFragment")));
        // The currentPageChild string is stored through setCurrentPageDuration.
        logEvent.setCurrentPageDuration(extras.getString("currentPageChild"));

        HiAnalyticsReporter.getInstance()
                .setCommonParams(logEvent.setPageType("hiskytone_middle_end_component_item_click"));
    }

    @Override
    public boolean isEnabled() {
        // Enabled only when PackageUtils2 reports the package "com.huawei.fastapp" installed,
        // checked against the application context.
        return PackageUtils2.isPackageInstalled(ApplicationContextHolder.getContext(), "com.huawei.fastapp");
    }

    @Override
    public boolean isAvailable(Context context, String packageName, boolean ignoreDisable) {
        // Behaves like isInstalled: context and ignoreDisable are ignored, and the package name is
        // parsed as a URI and started as a deeplink with behaviour type 1.
        return BlockBehaviourUtils.Companion.startDeeplink(
            ActivityStack.getBaseActivity(),
            IntentUtils.parseUri(packageName),
            1);
    }

    private static class InstanceHolder {
        private static final JumpHandler INSTANCE = new JumpHandler();
        static JumpHandler getInstance() {
            return INSTANCE;
        }
    }
}
