/*
 * Fills the receiver table for the UI module with twenty-one pairs, each mapping a networkkit api
 * class to the Activity that opens for it. The pairs go in once, in the order of the constructor,
 * and each receiver class and each target Activity appears once. Several of these Activities are
 * also listed in the UI module's path table, so they can be opened either by a path name or by a
 * receiver class.
 */
package com.huawei.hicloud.easy.launcher;

import com.huawei.hiskytone.ui.CouponTabActivtiy;
import com.huawei.hiskytone.ui.DetailDispatchActivity;
import com.huawei.hiskytone.ui.DetailsPresentCardActivity;
import com.huawei.hiskytone.ui.DiagnoseAnswerActivity;
import com.huawei.hiskytone.ui.HistoryCouponTabActivtiy;
import com.huawei.hiskytone.ui.OperatorNetworkQualityActivity;
import com.huawei.hiskytone.ui.OrderConfirmActivity;
import com.huawei.hiskytone.ui.OrderRecordActivity;
import com.huawei.hiskytone.ui.PayAfterUseActivity;
import com.huawei.hiskytone.ui.PresentCardClaimActivity;
import com.huawei.hiskytone.ui.ProductDisplayListActivity;
import com.huawei.hiskytone.ui.ScopeOfServicesActivity;
import com.huawei.hiskytone.ui.SearchCountryActivity;
import com.huawei.hiskytone.ui.TakeCouponActivity;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.ui.WebCompanionActivity;
import com.huawei.hiskytone.ui.WebMessageActivity;
import com.huawei.hiskytone.ui.WebMessagePrivacyActivity;
import com.huawei.hiskytone.ui.account.view.AccountWindowActivity;
import com.huawei.hiskytone.ui.entrance.view.EntranceActivity;
import com.huawei.hiskytone.ui.pay.view.PaySuccessActivity;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.OrderParams2;
import com.huawei.hms.network.networkkit.api.OrderQueryParams;
import com.huawei.hms.network.networkkit.api.SourceParams;
import com.huawei.hms.network.networkkit.api.TabTargetReceiver;
import com.huawei.hms.network.networkkit.api.TakeCouponLaunchTarget;
import com.huawei.hms.network.networkkit.api.PrivacyPageBundle;
import com.huawei.hms.network.networkkit.api.PaySuccessTarget;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.PayQueryParams;
import com.huawei.hms.network.networkkit.api.SplashParams;
import com.huawei.hms.network.networkkit.api.ScopeInfo;
import com.huawei.hms.network.networkkit.api.SearchCountryParams;
import com.huawei.hms.network.networkkit.api.AvailableRecordParams;
import com.huawei.hms.network.networkkit.api.AccountWindowTarget;
import com.huawei.hms.network.networkkit.api.ValueHolder2;
import com.huawei.hms.network.networkkit.api.CardJumpParams;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.ClaimCodeParams;
import com.huawei.hms.network.networkkit.api.QuestionItem;

/**
 * 模块UI组件接收器与目标Activity的对应关系（UI组件，请勿添加功能实现等代码）
 *
 */
@SuppressWarnings("serial")
class TargetReceiverInfoComHuaweiHiskytoneUi extends TargetReceiverInfo {
    protected TargetReceiverInfoComHuaweiHiskytoneUi() {
        // OrderParams and OrderParams2 are distinct classes with different targets:
        // OrderConfirmActivity here, OperatorNetworkQualityActivity below.
        put(OrderParams.class, OrderConfirmActivity.class);
        // AccountWindowActivity is also listed under the path name "AccountWindowActivity".
        put(AccountWindowTarget.class, AccountWindowActivity.class);
        put(ClaimCodeParams.class, PresentCardClaimActivity.class);
        put(PrivacyPageBundle.class, WebMessagePrivacyActivity.class);
        put(HomeTarget.class, UIMainActivity.class);
        // OrderRecordActivity is also reachable by the path name "order_record".
        put(AvailableRecordParams.class, OrderRecordActivity.class);
        put(OrderParams2.class, OperatorNetworkQualityActivity.class);
        // PayAfterUseActivity also has the path name "PayAfterUseActivity".
        put(PayQueryParams.class, PayAfterUseActivity.class);
        // ProductDisplayListActivity is also reachable by the path name "product_list".
        put(MainPageParams.class, ProductDisplayListActivity.class);
        put(PaySuccessTarget.class, PaySuccessActivity.class);
        put(ScopeInfo.class, ScopeOfServicesActivity.class);
        // EntranceActivity is also reachable by the path name "entrance".
        put(SplashParams.class, EntranceActivity.class);
        put(OrderQueryParams.class, DetailDispatchActivity.class);
        put(BlockPageBundle.class, WebMessageActivity.class);
        // SearchCountryActivity is also reachable by the path name "search_country".
        put(SearchCountryParams.class, SearchCountryActivity.class);
        put(TakeCouponLaunchTarget.class, TakeCouponActivity.class);
        // ValueHolder2 opens the history coupon tab, while TabTargetReceiver on the next line
        // opens the current coupon tab, which is also reachable by the path name "coupon_tab".
        put(ValueHolder2.class, HistoryCouponTabActivtiy.class);
        put(TabTargetReceiver.class, CouponTabActivtiy.class);
        put(CardJumpParams.class, DetailsPresentCardActivity.class);
        put(SourceParams.class, WebCompanionActivity.class);
        // The last pair, QuestionItem to DiagnoseAnswerActivity, is the only entry here whose
        // target is a diagnosis screen.
        put(QuestionItem.class, DiagnoseAnswerActivity.class);
    }
}
