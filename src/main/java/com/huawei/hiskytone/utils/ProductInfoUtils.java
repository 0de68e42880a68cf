/*
 * Static helpers for product screens. They compute an order's price, turn kB amounts and second
 * counts into short value-and-unit strings, and build the threshold or duration text for a coupon
 * or order item. They also format coverage areas and validity periods, check product coverage, and
 * store invoice and email titles encrypted in shared preferences. Most formatters rely on
 * formatDivided, which prints an integer when the division is exact and one decimal otherwise. The
 * AvailableServiceData entry points take the coupon branch for item types 2 and 4 and the order
 * branch for any other type; within those branches, package type 2 takes the flux path.
 */
package com.huawei.hiskytone.utils;

import android.text.Html;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.StepDiscountInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.hms.network.networkkit.api.NumberUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CipherUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.text.SimpleDateFormat;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 商品相关的工具类。
 **/
public final class ProductInfoUtils {
    private static final String TAG = "ProductInfoUtils";

    private ProductInfoUtils() {

    }

    /**
     * Seconds per hour (3600) and per day (86400), the boundaries at which the time formatters
     * switch unit.
     */
    private interface TimeConstants {
        /**
         * 一小时所含秒数。
         */
        long SECONDS_PER_HOUR = 60L * 60L;

        /**
         * 一天所含秒数。
         */
        long SECONDS_PER_DAY = 24L * 60L * 60L;
    }

    /**
     * 计算当前类型新商品计算最终价格。
     *
     * @param product 商品实体类。
     * @param amount 商品购买数量。
     * @return 购买商品总价(单位：分)
     */
    public static int calProductPrice(final Product2 product, final int amount) {
        Logger.debug(TAG, "calProductPrice start");
        // 判断商品是否为空
        if (product == null) {
            Logger.error(TAG, "cal product is Null!");
            return 0;
        }

        final ProductDiscount productDiscount = product.getDiscount();
        // The undiscounted total is unit price times amount, in fen. It is returned when there is
        // no discount, or when no step matches on a customizable product.
        int productPrice = product.getPrice() * amount;
        if (productDiscount != null) {
            final List<StepDiscountInfo> stepDiscountInfos = productDiscount.getSteps();
            // A non-customizable product (customizable 0) returns the discount's price directly,
            // ignoring amount. A customizable product looks for a step whose discountNo equals
            // amount, and if several match the last one wins. Example: price 500 and amount 3 give
            // 1500, and a step {discountNo 3, price 1200} turns that into 1200.
            if (product.getCustomizable() == 0) { // 判断是否是普通流量商品
                Logger.info(TAG, "This product is GeneralProduct");
                // 普通商品直接取折扣价格
                return productDiscount.getDiscountPrice();
            } else if (!CollectionUtils.isCollectionEmpty(stepDiscountInfos)) {
                Logger.info(TAG, "This product is CustomProduct");
                for (final StepDiscountInfo stepDiscountInfo : stepDiscountInfos) {
                    Logger.info(TAG, stepDiscountInfo.toString());
                    if (stepDiscountInfo.getDiscountNo() == amount) {
                        productPrice = stepDiscountInfo.getDiscountPrice();
                    }
                }
            }
        }
        Logger.debug(TAG, "calProductPrice end");
        return productPrice;
    }

    /**
     * 判断字符串内容是否不为空。
     *
     * @param text 需要判断的字符。
     * @return true or false。
     */
    public static boolean hasText(final String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * 判断字符串内容是否包含HTML标签。
     *
     * @param text 需要判断的字符。
     * @return true or false。
     */
    public static boolean containsHtml(final String text) {
        if (StringUtils3.isEmpty(text)) {
            return false;
        }
        // Any '<' followed later by '>' counts as a tag: "a<b>c" matches and "1 < 2" does not. An
        // empty or null string returns false before the regex runs.
        final Pattern pattern = Pattern.compile("<[^>]*>");
        final Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    /**
     * Divides the first argument by the second. An exact quotient prints as an integer; otherwise
     * the float result is rounded to one decimal with an English locale, so the separator is a
     * dot. Example: (3072, 1024) gives "3" and (1536, 1024) gives "1.5". A zero second argument
     * makes the % throw ArithmeticException.
     */
    private static String formatDivided(final long divisor, final long dividend) {
        // 整除处理
        if (divisor % dividend == 0) {
            return String.valueOf(divisor / dividend);
        } else {
            try {
                // 凑整一位小数点
                return String.format(Locale.ENGLISH, "%.1f", divisor * 1.0f / dividend);
            } catch (final IllegalFormatException exp) {
                Logger.error(TAG, exp);
                // The fallback prints the float quotient unrounded.
                return String.valueOf(divisor * 1.0f / dividend);
            }
        }
    }

    /**
     * 获取缓存的用户邮箱。
     *
     * @return 邮箱信息。
     */
    public static String getSavedEmailTitle() {
        // Counterpart of saveEmailTitle: the stored value is ciphertext and is decrypted here on
        // read.
        return CipherUtils.decrypt(SkytoneSpManager.getEmailTitle());
    }

    /**
     * 获取缓存的用户发票抬头。
     *
     * @return 发票抬头信息。
     */
    public static String getSavedInvoiceTitle() {
        return CipherUtils.decrypt(SkytoneSpManager.getInvoiceTitle());
    }

    /**
     * 用于流量大小的归一化单位的API。
     *
     * @param flux kB为单位。
     * @return 带单位的String。
     */
    public static String[] formatFluxData(final long flux) {
        Logger.debug(TAG, "formatKbFluxData kbFlux:" + flux);
        // Input is in kB, so 1024 kB is 1 MB and 1024*1024 kB is 1 GB. Values from 1 GB up are
        // shown in GB and everything smaller in MB, e.g. 512 kB gives "0.5" MB and 0 gives "0" MB.
        // The value goes in index 0 and the unit in index 1.
        final long oneGB = 1024 * 1024;
        final long oneMB = 1024;
        final String[] ret = new String[2];
        if (flux >= oneGB) {
            ret[0] = formatDivided(flux, oneGB);
            ret[1] = "GB";
            return ret;
        }
        ret[0] = formatDivided(flux, oneMB);
        ret[1] = "MB";
        return ret;
    }

    /**
     * 用于时间格式化的API(复数形式)。
     *
     * @param second 时间秒。
     * @return 带单位的String。
     */
    public static String formatTimeDuration(final long second) {
        Logger.debug(TAG, "formatSecondTimeData second:" + second);

        // 小于1hour的以min为单位，小于1day的以hour为单位，大于等于1day的以day为单位
        String result;
        // The plural form is chosen from the truncated count, while the text shows formatDivided's
        // one-decimal value. Example: 90 s gives quantity 1 with text "1.5" minutes, and 7200 s
        // gives quantity 2 with text "2" hours.
        if (second < TimeConstants.SECONDS_PER_HOUR) {
            final long minutes = second / 60;
            final String valueDouble = formatDivided(second, 60);
            result = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_min,
                    (int) minutes, valueDouble);
        } else if (second < TimeConstants.SECONDS_PER_DAY) {
            final long hours = (int) (second / 60) / 60;
            final String valueDouble = formatDivided(second, 3600);
            result = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_h,
                    (int) hours, valueDouble);
        } else {
            final long days = (int) (second / 60) / 60 / 24;
            final String valueDouble = formatDivided(second, (3600 * 24));
            result = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_day,
                    (int) days, valueDouble);
        }
        return result;
    }

    /**
     * 用于时间格式化的API。
     *
     * @param second 时间秒。
     * @return 数值String[0]，单位String[1]。
     */
    public static String[] formatTimeParts(final long second) {
        Logger.debug(TAG, "formatSecondTimeData second:" + second);

        // 小于1hour的以min为单位，小于1day的以hour为单位，大于等于1day的以day为单位
        final String[] ret = new String[2];
        // Uses the same unit thresholds as formatTimeDuration but returns the value and a
        // non-plural unit label separately, e.g. 5400 s gives {"1.5", hour label}.
        if (second < TimeConstants.SECONDS_PER_HOUR) {
            ret[0] = formatDivided(second, 60);
            ret[1] = ResourceUtils.getString(R.string.skytone_wlan_min);
        } else if (second < TimeConstants.SECONDS_PER_DAY) {
            ret[0] = formatDivided(second, 3600);
            ret[1] = ResourceUtils.getString(R.string.skytone_wlan_h);
        } else {
            ret[0] = formatDivided(second, (3600 * 24));
            ret[1] = ResourceUtils.getString(R.string.skytone_product_d);
        }
        return ret;
    }

    /**
     * 用于优惠券返回流量大小格式化的API。
     *
     * @param info 优惠券信息。
     * @return 流量使用时长(分钟或Kb),优惠券可能是流量的。
     */
    public static int getCouponCycle(final CouponInfo2 info) {
        if (info == null) {
            return 0;
        }
        // A null coupon gives 0. Flux coupons (type 2) return the cycle unchanged, and any other
        // type multiplies cycle by product count, e.g. cycle 86400 and count 3 give 259200.
        final int packageType = info.getType();
        final int cycle = info.getCycle();
        final int packageCount = info.getProductCount();
        // 时间类型取购买商品数量和购买周期相乘的结果
        if (packageType == 2) {
            Logger.debug(TAG, "getCouponCycle(),flux type;cycle:" + cycle);
            return cycle;
        }
        Logger.debug(TAG, "getCouponCycle(),time type;cycle:" + cycle + " days:" + packageCount
                + " packageType:" + packageType);
        return cycle * packageCount;
    }

    /**
     * 用于优惠券返回流量大小格式化的API。
     *
     * @param info 优惠券信息。
     * @return 优惠券可使用流量大小。
     */
    public static String getCouponThreshold(final CouponInfo2 info) {
        if (info == null) {
            Logger.error(TAG, "getCouponThreshold e, Coupon is null.");
            return null;
        }
        final int packageType = info.getType();
        // Flux coupons show threshold times product count formatted as kB, e.g. threshold 512 and
        // count 2 give "1 MB", and threshold -1 shows the no-limit string. Every non-flux type
        // also shows the no-limit string, and a null coupon returns null.
        if (packageType == 2) {
            // 流量1GB:1024MB1MB:1024KB1KB:1024B
            final int threshold = info.getThreshold();
            if (threshold == -1) {
                Logger.debug(TAG, "getCouponThreshold(),flux type,threshold == -1;show no limitstr");
                return ResourceUtils.getString(R.string.coupon_threshold_no_limit_update);
            }
            // 通过商品门限和数量结算最终购买流量
            final String[] netWorkInfo = formatFluxData(NumberUtils.toLong(info.getProductCount() * threshold));
            Logger.debug(TAG, "getCouponThreshold(),flux type,threshold :" + threshold
                    + " count:" + info.getProductCount());
            return (netWorkInfo[0] + " " + netWorkInfo[1]);
        }

        Logger.debug(TAG, "getCouponThreshold(),default time type;show no limitstr,packageType:" + packageType);
        return ResourceUtils.getString(R.string.coupon_threshold_no_limit_update);
    }

    private static Coverage[] toCoverageArray(final List<Coverage> list) {
        // Copies the list element by element into an array of the same size, for
        // Coverage.isMccInCoverage. The list must not be null.
        int size = list.size();
        Logger.info(TAG, "list size = " + size);
        Coverage[] coverageArray = new Coverage[size];
        for (int i = 0; i < size; ++i) {
            coverageArray[i] = list.get(i);
        }
        return coverageArray;
    }

    /**
     * 用于商品支持区域描述的返回API。
     *
     * @param newCoverage 后台下发的支持区域描述。
     * @param coverages 商品的支持范围见{@link Coverage}列表。
     * @return 区域描述字符串的CharSequence。
     */
    public static CharSequence getCoverageText(final String newCoverage, final List<Coverage> coverages) {
        CharSequence coverageDec = "";
        // Server text wins when present. It is parsed as HTML only if it contains a tag, so plain
        // text stays a String. Otherwise the text is built from the coverage list, and a null or
        // empty list gives "".
        if (!StringUtils3.isEmpty(newCoverage)) {
            Logger.debug(TAG, "getCoverageStr show newCoverage");
            coverageDec = newCoverage;
            if (containsHtml(newCoverage)) {
                coverageDec = android.text.Html.fromHtml(newCoverage);
            }
        } else {
            if (CollectionUtils.isCollectionEmpty(coverages)) {
                Logger.info(TAG, "getCoverageStr coverages is empty");
                return coverageDec;
            }
            Logger.debug(TAG, "getCoverageStr show coverages");
            final StringBuilder coverageBuilder = new StringBuilder();
            final String colon;
            final String comma;
            // A Chinese UI uses the full-width colon and the Chinese enumeration comma.
            if (FrameworkUtils.isChineseLanguage()) {
                colon = "：";
                comma = "、";
            } else {
                colon = ":";
                comma = ",";
            }
            final int size = coverages.size();
            // Each coverage becomes "continent:country1,country2", with two <br/> between
            // coverages and none after the last. Example: Asia[A,B] and Europe[C] give
            // "Asia:A,B<br/><br/>Europe:C", which Html.fromHtml renders as blocks separated by a
            // blank line.
            for (int j = 0; j < coverages.size(); j++) {
                Coverage coverage = coverages.get(j);

                coverageBuilder.append(coverage.getContinent());
                coverageBuilder.append(colon);
                List<Coverage.CountryInfo> countries = coverage.getCountries();
                int k;
                for (k = 0; k < countries.size(); k++) {
                    coverageBuilder.append(countries.get(k).getName());
                    if (k < countries.size() - 1) {
                        coverageBuilder.append(comma);
                    }
                }
                if (j < size - 1) {
                    coverageBuilder.append("<br/>");
                    coverageBuilder.append("<br/>");
                }
            }
            coverageDec = android.text.Html.fromHtml(coverageBuilder.toString());
        }
        return coverageDec;
    }

    /**
     * 用于优惠券和订单格式化的API。
     *
     * @param availableServiceData 可购买列表页中的Item实体，见{@link AvailableServiceData}。
     * @return 流量大小或使用时长的String。
     */
    public static String getThreshold(final AvailableServiceData availableServiceData) {
        String threshold = null;
        if (availableServiceData == null) {
            Logger.warn(TAG, "getThreshold data is null");
            return threshold;
        }
        // Item types 2 and 4 read the coupon's cycle, and any other type reads the order record
        // and product. The result goes through formatTimeDuration, so the cycle is treated as
        // seconds; null data gives null.
        if (availableServiceData.getType() == 2 || availableServiceData.getType() == 4) {
            final CouponInfo2 couponInfo = availableServiceData.getPackageInfo();
            threshold = formatTimeDuration(getCouponCycle(couponInfo));
        } else {
            final OrderTrade orderRecord = availableServiceData.getServiceEntry();
            final Product2 ordProduct = availableServiceData.getPackageDetail();
            threshold = formatTimeDuration(getOrderCycle(orderRecord, ordProduct));
        }
        return threshold;
    }

    /**
     * 用于时间格式化的API(时或天数量下发维度)。
     *
     * @param second 时间秒。
     * @return 带单位的String。
     */
    public static String formatHoursOrDays(final long second) {
        final long quantity;
        final String quantityLabel;
        // Unlike formatTimeDuration, this rounds up to whole units. 86401 s gives 2 days, 3601 s
        // gives 2 hours, anything under a day is shown in hours, and 0 gives 0 hours.
        if (second >= TimeConstants.SECONDS_PER_DAY) {
            quantityLabel = String.valueOf(quantity = (second + TimeConstants.SECONDS_PER_DAY - 1)
                    / TimeConstants.SECONDS_PER_DAY);
            return ResourceUtils.getQuantityString(R.plurals.skytone_vsim_day, (int) quantity, quantityLabel);
        } else {
            quantityLabel = String.valueOf(quantity = (second + TimeConstants.SECONDS_PER_HOUR - 1)
                    / TimeConstants.SECONDS_PER_HOUR);
            return ResourceUtils.getQuantityString(R.plurals.skytone_vsim_h, (int) quantity, quantityLabel);
        }
    }

    /**
     * 用于时间格式化的API，将毫秒转换成yyyy/MM/dd HH:mm形式。
     *
     * @param millisec 时间毫秒。
     * @return 格式化后的时间String。
     */
    public static String formatDateTime(final long millisec) {
        // Format.format accepts the Long and reads it as epoch milliseconds. Output uses the
        // device's default time zone, and creating the formatter per call means no
        // SimpleDateFormat state is shared between callers.
        return new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(millisec);
    }

    /**
     * 用于订单返回流量大小格式化的API。
     *
     * @param orderRecord 订单记录实体。
     * @param product 商品实体。
     * @return 流量使用时长(分钟或Kb),订单中可能是流量的。
     */
    public static int getOrderCycle(final OrderTrade orderRecord, final Product2 product) {
        // A null order or product gives 0. Flux products (type 2) return their cycle, and others
        // return cycle times order count.
        if (orderRecord == null) {
            Logger.error(TAG, "getOrderThreshold e, orderRecord is null.");
            return 0;
        }

        if (product == null) {
            Logger.error(TAG, "getOrderCycle() e, Product is null.");
            return 0;
        }
        final int packageType = product.getType();
        if (packageType == 2) {
            Logger.debug(TAG, "getOrderCycle(),flux type;cycle :" + product.getCycle());
            return product.getCycle();
        }
        Logger.debug(TAG, "getOrderCycle(),time type;cycle :" + product.getCycle() + " Days: type:"
                + packageType);
        return product.getCycle() * orderRecord.getCount();
    }

    /**
     * 用于订单返回流量大小格式化的API。
     *
     * @param orderRecord 订单记录实体。
     * @param product 商品实体。
     * @return 流量大小。
     */
    public static String getOrderThreshold(final OrderTrade orderRecord, final Product2 product) {
        if (orderRecord == null) {
            Logger.error(TAG, "getOrderThreshold e, orderRecord is null.");
            return null;
        }

        if (product == null) {
            Logger.error(TAG, "getOrderThreshold e, Product is null.");
            return null;
        }
        final int packageType = product.getType();
        // For flux products, threshold -1 shows the no-limit string; any other threshold is
        // multiplied by the order count and formatted as kB through formatFluxData. Other types
        // return the product's own threshold text, which may be null.
        if (packageType == 2) {
            // 流量1GB:1024MB1MB:1024KB1KB:1024B
            final int threshold = product.getThreshold();
            if (threshold == -1) {
                Logger.debug(TAG, "getOrderThreshold(),flux type;threshold =-1,show no limitstr.");
                return ResourceUtils.getString(R.string.coupon_threshold_no_limit_update);
            }
            // 通过商品门限和数量结算最终购买流量
            final String[] netWorkInfo = formatFluxData(NumberUtils.toLong(orderRecord.getCount() * threshold));
            Logger.debug(TAG, "getOrderThreshold(),flux type;threshold :" + threshold
                    + " count:" + orderRecord.getCount());

            return (netWorkInfo[0] + " " + netWorkInfo[1]);
        }

        Logger.debug(TAG, "getOrderThreshold(),time type;ThresholdText:" + product.getThresholdText()
                + " type:" + packageType);
        return product.getThresholdText();
    }

    /**
     * 用于订单和优惠券可使用流量大小或时间长度格式化的API。
     *
     * @param availableServiceData 可购买列表页中的Item实体，见{@link AvailableServiceData}。
     * @return 流量大小或使用时间长度。
     */
    public static String getOrderThresholdText(final AvailableServiceData availableServiceData) {
        String threshold = null;
        if (availableServiceData == null) {
            Logger.warn(TAG, "getThreshold data is null");
            return threshold;
        }
        // Same item-type split as getThreshold, but this returns threshold text instead of a
        // formatted duration.
        if (availableServiceData.getType() == 2 || availableServiceData.getType() == 4) {
            final CouponInfo2 couponInfo = availableServiceData.getPackageInfo();
            threshold = getCouponThreshold(couponInfo);
        } else {
            final OrderTrade orderRecord = availableServiceData.getServiceEntry();
            final Product2 ordProduct = availableServiceData.getPackageDetail();
            threshold = getOrderThreshold(orderRecord, ordProduct);
        }
        return threshold;
    }

    /**
     * 用于有效期描述格式化的API。
     *
     * @param vailType 有效期类型,1表示只显示结束时间,2表示显示时间段。
     * @param startTime 有效时间段起始时间。
     * @param endTime 有效时间段结束时间。
     * @return 有效期描述。
     */
    public static String getValidTimeDesc(final int vailType, final String startTime,
        final String endTime) {
        String result = "";
        // Type 1 shows only the normalized end date and type 2 shows "start - end". Any other type
        // returns "".
        if (1 == vailType) {
            final String end = TimeCalculateUtils.normalizeDateSlash(endTime);
            result = ResourceUtils.getString(R.string.available_cricle_des_two, end);
        } else if (2 == vailType) {
            final String start = TimeCalculateUtils.normalizeDateSlash(startTime);
            final String end = TimeCalculateUtils.normalizeDateSlash(endTime);
            result = ResourceUtils.getString(R.string.available_cricle_des_one, start + " - " + end);
        } else {
            Logger.info(TAG, "getVaildTimeFormat e," + "unknown vailtype");
        }
        return result;
    }

    /**
     * 可购买商品是否在已下发商品字段{@code coverage}范围内。
     *
     * @param product 商品实体，见{@link Product2}。
     * @return 是否在范围标志。
     */
    public static boolean isInCoverage(final Product2 product) {
        if (product == null) {
            Logger.error(TAG, "product is null");
            return false;
        }

        final List<Coverage> coverageList = product.getCoverages();
        // A null list returns false, while an empty list is still passed on to the coverage check.
        if (coverageList == null) {
            Logger.error(TAG, "coverageList is null");
            return false;
        }

        final Coverage[] coverageArray = toCoverageArray(coverageList);

        final String currentMcc = ClientInfoProvider.get().getAppVersion();
        Logger.debug(TAG, "currentMcc: " + currentMcc);
        // An empty value from ClientInfoProvider returns false without checking coverage.
        if (TextUtils.isEmpty(currentMcc)) {
            return false;
        }
        final boolean inCoverage = Coverage.isMccInCoverage(currentMcc, coverageArray);
        Logger.info(TAG, "In Coverage " + inCoverage);

        return inCoverage;
    }

    /**
     * 返回用户是否保存发票抬头信息。
     *
     * @return true为用户保存抬头信息等，false为用户没有保存抬头信息。
     */
    public static boolean isSavedFlagSet() {
        // Reads the flag written by saveBooleanFlag.
        return SkytoneSpManager.isTitle();
    }

    /**
     * 用户保存邮箱信息到shareperference本地。
     */
    public static void saveEmailTitle(final String emailTitle) {
        // Stores ciphertext, which getSavedEmailTitle decrypts, so both sides must go through
        // CipherUtils. The same pairing holds for the invoice title.
        SkytoneSpManager.setEmailTitle(CipherUtils.encrypt(emailTitle));
    }

    /**
     * 用户保存发票抬头到shareperference。
     */
    public static void saveInvoiceTitle(final String invoiceTitle) {
        SkytoneSpManager.setInvoiceTitle(CipherUtils.encrypt(invoiceTitle));
    }

    /**
     * 用户保存发票抬头标志到shareperference。
     */
    public static void saveBooleanFlag(final boolean isSave) {
        SkytoneSpManager.setTitle(isSave);
    }
}
