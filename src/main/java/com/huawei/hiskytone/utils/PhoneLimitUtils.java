/*
 * Decides whether the current MCC, or every MCC a product covers, is in the restricted list
 * carried by the locally cached service params, and shows the matching restriction text to the
 * user. The restricted list and the description are read from ServiceParamsCache on every call.
 * LimitedHintPopWindow shows the description in a popup anchored below a view, or as a toast when
 * a screen reader is active. The popup's OK button calls startMccLimitedDesc, which opens the
 * description URL in a block page.
 */
package com.huawei.hiskytone.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.MobileSystemRestrictionDesc;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.SimplePopWindow;
import com.huawei.skytone.framework.utils.ActivityUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.widget.emui.EmuiTextView;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

public class PhoneLimitUtils {
    private static final String TAG = "PhoneLimitUtils";

    /**
     * 机型受限弹窗
     */
    public static class LimitedHintPopWindow {
        /**
         * Created lazily the first time a popup is shown and reused afterwards. While it is still
         * null, dismissHintPopWindow does nothing and isHintPopWindowShowing reports false.
         */
        private SimplePopWindow popWindow;

        /**
         * 关闭机型受限hint弹窗
         */
        public void dismissHintPopWindow() {
            if (this.popWindow == null) {
                return;
            }

            // dismiss is only called on a window that is shown, so a second call does nothing.
            if (this.popWindow.isShown()) {
                this.popWindow.dismiss();
            }
        }

        /**
         * 返回机型是否受限弹窗显示状态
         *
         * @return 是否受限弹窗是否显示，true为显示，false为不显示
         */
        public boolean isHintPopWindowShowing() {
            if (this.popWindow == null) {
                return false;
            }
            return this.popWindow.isShown();
        }

        /**
         * 显示机型受限hint弹窗
         *
         * @param view 弹窗依附的view
         */
        public void showLimitedHintPopWindow(final Activity activity, final View view) {
            Logger.debug(TAG, "showLimitedHintPopWindow");
            if (view == null) {
                Logger.warn(TAG, "showLimitedHintPopWindow failed, v is null");
                return;
            }

            // A Chinese UI uses the Chinese description and any other language uses the English
            // one. An empty description, or a null descriptor, falls back to the default string.
            // When no params are cached, getMobileSystemDesc returns a fresh object, so that case
            // also ends on the default whenever its getters return empty text.
            String content = "";
            MobileSystemRestrictionDesc mobileSystemRestrictionDesc = PhoneLimitUtils.getMobileSystemDesc();

            if (mobileSystemRestrictionDesc != null) {
                if (FrameworkUtils.isChineseLanguage()) {
                    content = mobileSystemRestrictionDesc.getCnDesc();
                } else {
                    content = mobileSystemRestrictionDesc.getEnDesc();
                }

                if (TextUtils.isEmpty(content)) {
                    content = ResourceUtils.getString(R.string.phone_limited_default_change);
                }
            } else {
                content = ResourceUtils.getString(R.string.phone_limited_default_change);
            }

            // When AccessibilityUtils.isScreenReaderActive(activity) holds, the same text goes to AccessibilityUtils.toastUnlessIgnored and the method returns before
            // any popup is built or shown.
            if (AccessibilityUtils.isScreenReaderActive(activity)) {
                AccessibilityUtils.toastUnlessIgnored(content);
                return;
            }

            // The content view is inflated anew on each call while the window object is reused, so
            // each show replaces the previous content and the previous click listener.
            final View popupView = ViewUtils2.inflateView(R.layout.pop_window_layout);
            final EmuiTextView contentText = ViewUtils2.findViewOfType(popupView, R.id.popup_window_content,
                    EmuiTextView.class);
            final TextView okView = ViewUtils2.findViewOfType(popupView, R.id.popup_window_ok, TextView.class);

            ViewUtils2.setTextSequence(contentText, content);
            ViewUtils2.setTextSequence(okView, ResourceUtils.getString(R.string.phone_limited_ok));
            if (popWindow == null) {
                popWindow = new SimplePopWindow();
            }
            // The LTR horizontal offset and the vertical gap below the anchor come from dimension
            // resources. The RTL offset is set separately below, before the popup is shown.
            popWindow.setAnchor(SimplePopWindow.Anchor.BELOW)
                    .setContentView(popupView).setFocusable(true).setTouchable(true)
                    .setLtrOffsetX(ResourceUtils.getDimensionPixelSize(R.dimen.orderconfirm_limit_pop_margin))
                    .setBelowOffset(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalM));
            // OK opens the restriction description page for the same activity and then closes the
            // popup. startMccLimitedDesc returns early if the activity is no longer alive or there
            // is no URL.
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    PhoneLimitUtils.startMccLimitedDesc(activity);
                    popWindow.dismiss();
                }
            });

            popWindow.setRtlOffsetX(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_32_dp));

            popWindow.showAtAnchor(view);
        }
    }

    /**
     * 获取后端下发的MobileSystemRestrictionInfo字段数据。
     *
     * @return 后端下发的MobileSystemRestrictionInfo字段数据。
     */
    private static Set<String> getLimitedMccList() {
        Logger.debug(TAG, "getLimitedMccList");
        // Starts as an empty set, so missing params or an empty restriction string yield "no
        // restrictions" rather than null. Callers treat an empty set as nothing limited.
        Set<String> mobileSystemLimitedMcc = new HashSet<String>();
        final ServiceParams params = ServiceParamsCache.getInstance().getLocalParams();
        if (params != null && !TextUtils.isEmpty(params.getMobileSystemRestrictionInfo())) {
            // The field is a JSON array of strings. Copying it into a HashSet drops duplicates and
            // gives constant-time lookups, e.g. ["460","460","454"] becomes {460, 454}.
            List<String> mobileSystemLimitedMccList = JsonUtils.parseArray(
                    params.getMobileSystemRestrictionInfo(), String.class);
            mobileSystemLimitedMcc = new HashSet<String>(mobileSystemLimitedMccList);
        }
        return mobileSystemLimitedMcc;
    }

    /**
     * 获取后端下发的MobileSystemRestrictionDesc字段数据。
     *
     * @return 后端下发的MobileSystemRestrictionDesc。
     */
    public static MobileSystemRestrictionDesc getMobileSystemDesc() {
        Logger.debug(TAG, "getMobileSystemDesc");
        // The fresh empty descriptor is kept only when no params are cached. If params exist,
        // their descriptor is returned as is and may be null, which callers check.
        MobileSystemRestrictionDesc mobileSystemDesc = new MobileSystemRestrictionDesc();
        final ServiceParams params = ServiceParamsCache.getInstance().getLocalParams();
        if (params != null) {
            mobileSystemDesc = params.getMobileSystemRestrictionDesc();
        }
        return mobileSystemDesc;
    }

    private static Set<String> getProductMccList(final List<Coverage> coverageList) {
        Logger.debug(TAG, "getProductMccList");
        // Flattens the MCCs of every country in every coverage into one set. It skips coverages
        // without countries, null country entries and empty MCCs, so an MCC listed under several
        // coverages counts once.
        final Set<String> productMccList = new HashSet<>();
        if (!CollectionUtils.isCollectionEmpty(coverageList)) {
            for (final Coverage coverage : coverageList) {
                final List<Coverage.CountryInfo> countryInfoList = coverage.getCountries();
                if (CollectionUtils.isCollectionEmpty(countryInfoList)) {
                    continue;
                }
                for (final Coverage.CountryInfo countyInfo : countryInfoList) {
                    if (countyInfo == null) {
                        continue;
                    }
                    final String mcc = countyInfo.getMcc();
                    if (TextUtils.isEmpty(mcc)) {
                        continue;
                    }
                    productMccList.add(mcc);
                }
            }
        }
        return productMccList;
    }

    /**
     * 此mcc是否在受限列表。
     *
     * @param mcc 用户的mcc。
     * @return 受限返回true，非受限返回false。
     */
    public static boolean isMccLimited(final String mcc) {
        Logger.debug(TAG, "mccIsLimited");
        final Set<String> mobileSystemLimitedMccList = PhoneLimitUtils.getLimitedMccList();
        // An empty mcc and an empty restricted set both answer false, so the device is treated as
        // unrestricted whenever either side is unknown.
        if (TextUtils.isEmpty(mcc)) {
            Logger.warn(TAG, "mccIsLimited, mcc is null!");
            return false;
        }
        if (CollectionUtils.isCollectionEmpty(mobileSystemLimitedMccList)) {
            Logger.warn(TAG, "mccIsLimited, mccList is null!");
            return false;
        }
        if (mobileSystemLimitedMccList.contains(mcc)) {
            Logger.info(TAG, "modelIsLimited, mcc is limited!");
            return true;
        }
        return false;
    }

    /**
     * 此商品支持的Mcc是否在用户受限列表中。
     *
     * @param coverageList 商品中的<code>coverageList</code>。
     * @return 受限返回true，非受限返回false。
     */
    public static boolean isProductMccLimited(final List<Coverage> coverageList) {
        Logger.debug(TAG, "productMccIsLimited");
        // An empty coverage list, an empty restricted set or a product with no MCCs all return
        // false. A product is only reported limited when there is data to compare.
        if (CollectionUtils.isCollectionEmpty(coverageList)) {
            Logger.warn(TAG, "productMccIsLimited, coverageList is null");
            return false;
        }
        final Set<String> mobileSystemLimitedMccList = PhoneLimitUtils.getLimitedMccList();
        if (CollectionUtils.isCollectionEmpty(mobileSystemLimitedMccList)) {
            Logger.warn(TAG, "productMccIsLimited, modelLimitedMcc is null!");
            return false;
        }
        final Set<String> productCountryMccList = PhoneLimitUtils.getProductMccList(coverageList);
        if (CollectionUtils.isCollectionEmpty(productCountryMccList)) {
            Logger.warn(TAG, "productMccIsLimited, productMccList is null!");
            return false;
        }
        // Removes each restricted product MCC through the iterator's own remove, which is what
        // allows the set to be edited while it is being walked; calling Set.remove inside this
        // loop would throw ConcurrentModificationException.
        final Iterator<String> iterator = productCountryMccList.iterator();
        while (iterator.hasNext()) {
            String productMcc = iterator.next();
            if (TextUtils.isEmpty(productMcc)) {
                continue;
            } else if (mobileSystemLimitedMccList.contains(productMcc)) {
                Logger.debug(TAG, "productMccIsLimited, remove mcc is: " + productMcc);
                iterator.remove();
            }
        }
        // True only when every product MCC was restricted. Example: product {460, 454} with
        // restricted {460} leaves {454} and returns false; with restricted {460, 454} nothing is
        // left and it returns true.
        if (CollectionUtils.isCollectionEmpty(productCountryMccList)) {
            Logger.debug(TAG, "productMccIsLimited, mcc is: " + iterator);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 打开机型受限说明页面
     *
     * @param activity activity
     */
    public static void startMccLimitedDesc(final Activity activity) {
        Logger.debug(TAG, "startMccLimitedDesc");

        // A finished or destroyed activity is never used to launch the page.
        if (!ActivityUtils.isActivityAlive(activity)) {
            Logger.warn(TAG, "startMccLimitedDesc, activity is invaild!");
            return;
        }

        final MobileSystemRestrictionDesc mobileSystemRestrictionDesc = PhoneLimitUtils.getMobileSystemDesc();
        if (mobileSystemRestrictionDesc == null) {
            Logger.warn(TAG, "startMccLimitedDesc, desc is null!");
            return;
        }
        // With no URL nothing is launched and nothing is logged. Otherwise the URL opens in a
        // block page whose source tag is an empty string.
        final String urlStr = mobileSystemRestrictionDesc.getUrl();
        if (!TextUtils.isEmpty(urlStr)) {
            Launcher.of(activity).target(
                    new BlockPageBundle().setMessageUrl(urlStr).setFrom("")).launch();
        }
    }
}
