/*
 * Reads product lists, upgrade capability, available services, an app name and multi-language
 * settings from a content provider, through the ContentResolver set by initialize. Until
 * initialize gets a non-null Context, queryRows returns null and deleteRows returns 0, so every
 * query yields an empty or default result. Both product methods first delete this key's rows whose
 * language differs from the current one or that are at least a day old. They then query the
 * remaining rows, decode each JSON "package" column into a Product2 and keep only those that
 * isValidProduct accepts. Exceptions are logged and swallowed, and the partly filled result is
 * returned.
 */
package com.huawei.hiskytone.vsim.interfaces.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiskytone.constants.SkytoneConstants;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.SkytoneConfigProvider;
import com.huawei.hms.network.networkkit.api.StreamCloser;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.bean.MultiLanguageBean;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vsim获取provider数据的实现类
 *
 */
@Flavors({ @HiSkyToneFlavor(region = Region.CHINA), @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA) })
@HubService(group = SkytoneConfigProvider.class, creator = VSimProviderApiImpl.ProviderApiSupplier.class)
public final class VSimProviderApiImpl implements SkytoneConfigProvider {

    private static final String TAG = "VSimProviderApiImpl";

    private static final String PRODUCT_URI_PREFIX = "content://com.huawei.skytone.product/";

    // 86,400,000 ms. Rows whose update_time is at or before now minus this value count as stale.
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    // Stays null until initialize receives a non-null Context; every provider access checks it
    // first.
    private ContentResolver contentResolver;

    @Override
    public ProductList getProductsByCountry(int tagId) {
        ProductList productList = new ProductList();

        List<Product2> products = new ArrayList<Product2>();

        // 删除该标签下语言不匹配或已过期的数据
        String selectionStr = String.format(
            Locale.ENGLISH,
            "%1$s =? AND ( %2$s !=? OR %3$s <=?)",
            "tag_id",
            "lang",
            "update_time");
        // The arguments fill the placeholders in order: tag id, current language, cutoff. For
        // example, now = 100,000,000 gives cutoff 13,600,000, so this tag's rows with another lang
        // or update_time <= 13,600,000 are deleted.
        String[] selectionVars = new String[] { String.valueOf(tagId),
            getLanguage(), String.valueOf(System.currentTimeMillis() - ONE_DAY_MILLIS) };
        int deleteCount = deleteRows(SkytoneConstants.ProductUris.TAG_PRODUCTLIST_URI, selectionStr, selectionVars);
        Logger2.info(TAG, "delete invalid TagProducts:" + deleteCount);

        // This selection is the complement within the tag: same language and strictly newer than
        // the cutoff. The cutoff is recomputed from a fresh clock reading, so it can be slightly
        // later than the one used for the delete.
        final String[] projection = new String[] { "tag_id", "lang", "update_time", "package" };
        selectionStr = String.format(
            Locale.ENGLISH,
            "%1$s = ? AND %2$s = ? AND %3$s > ?",
            "tag_id",
            "lang",
            "update_time");
        selectionVars = new String[] { String.valueOf(tagId), getLanguage(),
            String.valueOf(System.currentTimeMillis() - ONE_DAY_MILLIS) };


        Cursor cursor = null;
        try {
            cursor = queryRows(SkytoneConstants.ProductUris.TAG_PRODUCTLIST_URI, projection, selectionStr, selectionVars);
            if (null != cursor) {
                final int packageIndex = cursor.getColumnIndex("package");

                final int tagIdIndex = cursor.getColumnIndex("tag_id");
                final int langIndex = cursor.getColumnIndex("lang");
                final int timeIndex = cursor.getColumnIndex("update_time");
                // On an empty cursor, isAfterLast is already true after moveToFirst, so the loop
                // body never runs and the list stays empty.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // tag_id is read as text and parsed; a non-numeric value yields 0.
                    int tId = StringUtils3.toIntOrDefault(cursor.getString(tagIdIndex), 0);
                    String lang = cursor.getString(langIndex);
                    long updateTime = cursor.getLong(timeIndex);
                    // Tag, language and time are overwritten on every row, so the values from the
                    // last row remain.
                    productList.setTagId(tId);
                    productList.setLang(lang);
                    productList.setUpdateTime(updateTime);
                    productList.replaceAllProducts(products);

                    String packageStr = cursor.getString(packageIndex);
                    if (!TextUtils.isEmpty(packageStr)) {
                        JSONObject productObject = new JSONObject(packageStr);
                        Product2 product = Product2.decode(productObject);
                        // Every decoded product is marked non-default before filtering, whether or
                        // not it is kept.
                        product.setDefault(false); // 设置为非默认商品
                        if (isValidProduct(product)) {
                            products.add(product);
                            productList.addProduct(product);
                        }
                    }

                    cursor.moveToNext();
                }

            }

            // 无论是否查询到数据, 都删除该标签的数据
            deleteCount = deleteRows(SkytoneConstants.ProductUris.TAG_PRODUCTLIST_URI,
                "tag_id = ?", new String[] { String.valueOf(tagId) });
            // The delete just above runs only if the loop finished. A JSON or other exception
            // jumps to a catch and skips it, leaving the tag's rows in place for the next call.
            Logger2.info(TAG, "delete data in provider:" + deleteCount);
        } catch (JSONException e) {
            Logger2.error(TAG, "queryTagProducts JSONException");
        } catch (Exception e) {
            Logger2.error(TAG, "queryTagProducts Exception");
        } finally {
            // Closing happens in finally, so the cursor is released on success, on exceptions and
            // when it is null.
            StreamCloser.closeQuietly(cursor);
        }
        return productList;
    }

    @Override
    public void initialize(Context context) {
        // A null Context leaves the current resolver unchanged.
        if (null != context) {
            contentResolver = context.getContentResolver();
        }
    }

    @Override
    public ProductList getProducts(String mcc) {
        ProductList productList = new ProductList();

        // Null or empty mcc returns an empty list without touching the provider.
        if (TextUtils.isEmpty(mcc)) {
            Logger2.warn(TAG, "queryProducts, mcc is null.");
            return productList;

        }

        List<Product2> products = new ArrayList<>();
        String lang = getLanguage();
        // This timestamp sets the delete cutoff only; the query below reads the clock again.
        long currentTime = System.currentTimeMillis();
        Logger2.info(TAG, "queryProducts, lang:" + lang + ", currentTime:" + currentTime);

        // 删除该 mcc 下语言不匹配或已过期的数据
        String selectionStr = String.format(
            Locale.ENGLISH,
            "%1$s =? AND ( %2$s !=? OR %3$s <=?)",
            "mcc",
            "lang",
            "update_time");
        // Same rule as in getProductsByCountry, keyed by mcc instead of tag id.
        String[] selectionVars = new String[] { mcc, lang, String.valueOf(currentTime - ONE_DAY_MILLIS) };
        int deleteCount = deleteRows(SkytoneConstants.ProductUris.COUNTRY_PACKAGELIST_URI, selectionStr, selectionVars);
        Logger2.info(TAG, "queryProducts, delete invalid num:" + deleteCount);

        final String[] projection = new String[] { "mcc", "lang", "update_time", "package" };

        Cursor cursor = null;


        try {
            cursor = queryRows(
                SkytoneConstants.ProductUris.COUNTRY_PACKAGELIST_URI, projection,
                "mcc = ? AND lang = ? AND update_time > ?",
                new String[] { mcc, lang, String.valueOf(System.currentTimeMillis() - ONE_DAY_MILLIS) });
            if (null != cursor) {
                final int mccIndex = cursor.getColumnIndex("mcc");
                final int langIndex = cursor.getColumnIndex("lang");
                final int timeIndex = cursor.getColumnIndex("update_time");
                final int packageIndex = cursor.getColumnIndex("package");
                Logger2.info(TAG, "queryProducts begin, count:" + cursor.getCount());
                cursor.moveToFirst();
                // These defaults remain if no row has a non-empty package, giving mcc "", lang ""
                // and time 0.
                String outputMcc = "";
                String outputLang = "";
                long outputTime = 0;
                while (!cursor.isAfterLast()) {
                    String packageStr = cursor.getString(packageIndex);
                    if (!TextUtils.isEmpty(packageStr)) {
                        // Metadata comes only from rows with a package, and the last such row
                        // wins. Unlike the tag variant, rows are not deleted after reading.
                        outputMcc = cursor.getString(mccIndex);
                        outputLang = cursor.getString(langIndex);
                        outputTime = cursor.getLong(timeIndex);
                        JSONObject productObject = new JSONObject(packageStr);
                        Product2 product = Product2.decode(productObject);
                        if (isValidProduct(product)) {
                            products.add(product);
                            productList.addProduct(product);
                        }
                    }
                    cursor.moveToNext();
                }

                // Metadata and the product list are set once, after the loop, only when a cursor
                // was obtained.
                productList.setMcc(outputMcc);
                productList.setLang(outputLang);
                productList.setUpdateTime(outputTime);
                productList.replaceAllProducts(products);
                Logger2.info(TAG, "queryProducts end, count:" + products.size());
            } else {
                Logger2.info(TAG, "queryProducts cursor is null");
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "queryProducts failed");
            Logger2.debug(TAG, "queryProducts failed,JSONException :" + e.getMessage());
        } catch (Exception e) {
            Logger2.error(TAG, "queryProducts Exception:" + e.getMessage());
        } finally {
            StreamCloser.closeQuietly(cursor);
        }
        return productList;
    }

    @Override
    public int getUpgradeCapability() {
        // -1 is returned for a null cursor, a wrong shape or a non-zero code. result also stays -1
        // if an exception is thrown before it is assigned.
        int errorCode = -1;
        int result = -1;

        final String[] cols = { "code", "capability" };

        Cursor cursor = null;
        try {
            cursor = queryRows(SkytoneConstants.ProductUris.UPD_UI_URI, cols, null, null);
            if (cursor == null) {
                Logger2.error(TAG, "Cursor is null. QueryVSimUpgradeCapability failed.");
                return errorCode;
            }

            // Exactly one row and exactly two columns are required; anything else is an error.
            if (cursor.getCount() != 1 || cursor.getColumnCount() != cols.length) {
                Logger2.error(TAG, "Row/Column count is not correct!");
                return errorCode;
            }

            cursor.moveToFirst();

            // Columns are read by position, matching the order of cols: code first, then
            // capability. For example, row (0, 3) returns 3, while (5, 3) returns -1.
            int code = cursor.getInt(0);
            if (code != 0) {
                Logger2.error(TAG, "QueryVSimUpgradeCapability failed. Code: " + code);
                return errorCode;
            }

            result = cursor.getInt(1);
            Logger2.debug(TAG, "Upgrade capability: " + result);
        } catch (Exception e) {
            Logger2.error(TAG, "queryVSimUpgradeCapability with exception: " + e.getMessage());
        } finally {
            if (cursor != null) {
                StreamCloser.closeQuietly(cursor);
            }
        }
        return result;
    }


    @Override
    public AvailableServices getAvailableServices(int type) {
        Logger2.info(TAG, "queryAvailableServices AvailableServices type:" + type);
        final String[] projection = new String[] { "service", "update_time", "lang" };
        AvailableServices availableServices = new AvailableServices();

        Cursor cursor = null;
        try {
            // Type 0 means no filter, so services of all types are read.
            if (type == 0) {
                cursor = queryRows(SkytoneConstants.ProductUris.AVAILABLE_SERVICES_URI, projection, null, null);
            } else {
                cursor = queryRows(SkytoneConstants.ProductUris.AVAILABLE_SERVICES_URI,  projection,
                    "type is ?", new String[] { String.valueOf(type) });
            }
            if (null != cursor) {
                final int serviceIndex = cursor.getColumnIndex("service");
                final int timeinex = cursor.getColumnIndex("update_time");
                final int langIndex = cursor.getColumnIndex("lang");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Each row's service string is decoded into the same object. Update time and
                    // language are overwritten on every row, so the last row's values remain.
                    availableServices.decode(cursor.getString(serviceIndex));
                    long updateTime = cursor.getLong(timeinex);
                    String lang = cursor.getString(langIndex);
                    availableServices.setUpdateTime(updateTime);
                    availableServices.setLang(lang);
                    cursor.moveToNext();
                }
                Logger2.info(TAG, "queryAvailableServices AvailableServices:" +  availableServices);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "queryAvailableServices JSONException");
        } catch (Exception e) {
            Logger2.error(TAG, "queryAvailableServices Exception:" + e.getMessage());
        } finally {
            StreamCloser.closeQuietly(cursor);
        }
        return availableServices;
    }

    @Override
    public String getAppName() {
        Bundle result = null;
        try {
            // Without a resolver, no call is made and null is returned.
            if (contentResolver != null) {
                Uri uri = Uri.parse(PRODUCT_URI_PREFIX + "method_currentScenic");
                // This invokes a provider-defined method by name through ContentResolver.call. An
                // IllegalArgumentException is logged and leads to a null return.
                result = contentResolver.call(uri, "method_currentScenic", null, null);
            }
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "catch [method_currentScenic], IllegalArgumentException: " + e.getMessage());
        }
        if (null != result) {
            // Returns the "ScenicName" entry of the returned Bundle, which is null if the key is
            // absent.
            return result.getString("ScenicName");
        }
        return null;
    }

    @Override
    public MultiLanguageBean getMultiLanguageBean() {
        Logger2.info(TAG, "getClientMultiLanguage, start.");
        MultiLanguageBean mMultiLanguageBean = null;
        Cursor cursor = null;

        try {
            cursor = queryRows(SkytoneConstants.ProductUris.SYSTEM_PARAMETER_URI, new String[] {"value", "key"}, null, null);
            if (cursor == null) {
                Logger2.info(TAG, "getClientMultiLanguage(fail), cursor null.");
                return mMultiLanguageBean;
            }
            // getColumnIndex returns -1 for a missing column, and the check below relies on that.
            final int keyIndex = cursor.getColumnIndex("key");
            final int valueIndex = cursor.getColumnIndex("value");

            if (keyIndex == -1 || valueIndex == -1) {
                Logger2.error(TAG, "can not get key or value from ui apk.");
            } else {
                // A fresh cursor starts before the first row, so moveToNext visits every row. The
                // first row whose key is "multi_language" is parsed and returned, and finally
                // still closes the cursor.
                while (cursor.moveToNext()) {
                    String key = cursor.getString(keyIndex);
                    if ("multi_language".equals(key)) {
                        String value = cursor.getString(valueIndex);
                        Logger2.debug(TAG, "getClientMultiLanguage(success) data:" + value);
                        mMultiLanguageBean = JsonUtils.fromJson(value, MultiLanguageBean.class);
                        return mMultiLanguageBean;
                    }
                }
            }

        } catch (Exception e) {
            Logger2.debug(TAG, "getClientMultiLanguage exception:" + e.getMessage());
            Logger2.error(TAG, "getClientMultiLanguage exception");
        } finally {
            StreamCloser.closeQuietly(cursor);
        }
        Logger2.info(TAG, "getClientMultiLanguage(fail), end.");
        // Null when there is no cursor, a column is missing, no matching key exists or parsing
        // threw.
        return mMultiLanguageBean;
    }

    private boolean isValidProduct(Product2 product2) {
        if (product2 == null) {
            return false;
        }

        String productName = product2.getName();
        if (TextUtils.isEmpty(productName)) {
            Logger2.info(TAG, "filter data, empty name ");
            return false;
        }

        int limit = product2.getLimit();
        // Limit must be positive or exactly -1 (for example, 0 and -2 are rejected).
        if (limit <= 0 && limit != -1) {
            Logger2.info(TAG, "filter data, bad limit:" + limit + ", name:" + productName);
            return false;
        }

        // In the China context, only products whose currency equals "CNY", ignoring case, pass; a
        // null currency fails.
        if (VSimContext.getInstance().isChina()) {
            // 国内版本只显示人民币的商品
            String currency = product2.getCurrency();
            if (!"CNY".equalsIgnoreCase(currency)) {
                Logger2.info(TAG, "filter data, no CNY , name:" + productName);
                return false;
            }
        }

        // Products with a zero or negative price are dropped.
        if (product2.getPrice() <= 0) {
            Logger2.info(TAG, "filter free data, name:" + productName);
            return false;
        }
        return true;
    }

    /**
     * 获取查询用的语言，当前语言不可用时使用 en_US
     *
     * @return String
     */

    private String getLanguage() {
        String lang = FrameworkUtils.getCurrentLanguage();
        Logger2.info(TAG, "getLang:" + lang);
        // The log above shows the language before this fallback replaces it.
        if (!FrameworkUtils.isLanguageAvailable()) {
            lang = "en_US";
        }
        return lang;
    }

    private int deleteRows(Uri uri, String selection, String[] selectionArgs) {
        ContentResolver resolver = this.contentResolver;
        // With no resolver, 0 is returned, which is the same result as deleting nothing.
        if (resolver == null) {
            Logger2.debug(TAG, "delete end, fail");
            return 0;
        }
        return resolver.delete(uri, selection, selectionArgs);
    }

    private Cursor queryRows(Uri uri, String[] projection, String selection, String[] selectionArgs) {
        Logger2.debug(TAG, "query prepare");
        ContentResolver resolver = this.contentResolver;
        if (resolver == null) {
            Logger2.debug(TAG, "query end, fail");
            return null;
        }
        // No sort order is passed, so row order is whatever the provider returns; this matters
        // where the last row's metadata wins.
        return resolver.query(uri, projection, selection, selectionArgs, null);
    }


    /**
     * Supplier for {@link VSimProviderApiImpl}
     *
     */
    public static class ProviderApiSupplier implements Supplier<SkytoneConfigProvider> {
        /**
         * Created eagerly and shared by every get(), so the resolver set by initialize on this
         * instance is the one all later calls use.
         */
        private static final VSimProviderApiImpl INSTANCE = new VSimProviderApiImpl();

        @Override
        public SkytoneConfigProvider get() {
            return INSTANCE;
        }
    }
}
