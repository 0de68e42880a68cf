/*
 * Reads cached data from the content-provider tables in ProviderInfo.URI and turns rows into
 * AvailableServices, Products, an int capability or a MultiLanguageBean. One shared instance holds
 * a ContentResolver that init must set first; until then every query yields null and every delete
 * yields 0, so each public method returns its empty or failure value. The two product methods
 * first delete rows that are in another UI language or at least one day old, then read the
 * remaining rows, decode each package JSON into a Product and keep only those passing
 * isValidProduct. Errors are logged and swallowed, and the cursor is closed in a finally block.
 */
package com.huawei.android.vsim.interfaces.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.vsim.interfaces.message.AvailableServices;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.Products;
import com.huawei.android.vsim.model.UIInfo;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.bean.MultiLanguageBean;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口数据库查询类
 */
public final class ProviderInterface {
    private static final String TAG = "ProviderInterface";
    /**
     * Eagerly created singleton, so the resolver set by init is state shared by every caller.
     */
    private static final ProviderInterface INSTANCE = new ProviderInterface();
    /**
     * 缓存天数
     */
    private static final long CACHE_DAY = 24 * 60 * 60 * 1000L;

    /**
     * Set only by init; while null, queryProvider returns null and deleteProvider returns 0.
     */
    private ContentResolver contentResolver;

    private ProviderInterface() {
    }

    public static ProviderInterface getInstance() {
        return INSTANCE;
    }

    /**
     * A null context is ignored and leaves any earlier resolver in place; a later call with a
     * non-null context replaces it.
     */
    public void init(Context context) {
        if (context != null) {
            this.contentResolver = context.getContentResolver();
        }
    }

    private Cursor queryProvider(Uri uri, String[] projection, String where, String[] selectionArgs, String sortOrder) {
        Logger.info(TAG, "query prepare");
        if (contentResolver == null) {
            Logger.info(TAG, "query end, fail");
            return null;
        }
        // ContentResolver.query can itself return null, so callers must null-check the result in
        // both cases.
        return contentResolver.query(uri, projection, where, selectionArgs, sortOrder);
    }

    /**
     * Returns the deleted row count; 0 when uninitialized cannot be told apart from nothing
     * matching.
     */
    private int deleteProvider(Uri uri, String whereClause, String[] selectionArgs) {
        if (contentResolver == null) {
            Logger.info(TAG, "delete end, fail");
            return 0;
        }

        return contentResolver.delete(uri, whereClause, selectionArgs);
    }

    /**
     * 查询可以服务列表
     *
     * @param type availservcie type
     */
    public AvailableServices queryAvailableServices(int type) {
        Logger.debug(TAG, (Object) ("queryAvailableServices AvailableServices type:" + type));
        // Type 0 reads every row; any other value adds a where clause matching the type column
        // against the value's decimal string.
        String projection[] = {"service",
                "update_time",
                "lang"};
        Cursor cursor = null;
        // Created up front so callers always get a non-null object, even when the cursor is null
        // or an exception stops the loop partway.
        AvailableServices availableServices = new AvailableServices();
        try {
            if (type == 0) {
                cursor = queryProvider(ProviderInfo.URI.availableServicesUri, projection, null, null, null);
            } else {
                String itemWhere = "type is ?";
                String[] itemWhereArgs = new String[]{String.valueOf(type)};
                cursor = queryProvider(ProviderInfo.URI.availableServicesUri, projection, itemWhere, itemWhereArgs,
                        null);
            }
            if (cursor == null) {
                return availableServices;
            }

            int serviceIdx = cursor.getColumnIndex("service");
            int updateTimeIdx = cursor.getColumnIndex("update_time");
            int langIdx = cursor.getColumnIndex("lang");
            // On an empty cursor isAfterLast is already true, so the loop does nothing and the
            // empty object is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Every row's service text is decoded into the same object, and the update time
                // and language are overwritten on each pass, so with several rows the last row's
                // values remain.
                availableServices.decode(cursor.getString(serviceIdx));
                long lastUpdateTime = cursor.getLong(updateTimeIdx);
                String lang = cursor.getString(langIdx);
                availableServices.setUpdateTimeCache(lastUpdateTime);
                availableServices.setLang(lang);
                cursor.moveToNext();
            }

            Logger.debug(TAG, (Object) ("queryAvailableServices AvailableServices:" + availableServices.toString()));
        } catch (JSONException e) {
            Logger.error(TAG, "queryAvailableServices JSONException");
        } catch (Exception e) {
            Logger.error(TAG, "queryAvailableServices Exception:" + e.getMessage());
        } finally {
            // Runs on every exit, including the early return when the cursor is null.
            CloseUtils.close(cursor);
        }

        return availableServices;
    }

    /**
     * The result is the language key for cached rows; when FrameworkUtils reports the UI language
     * as unsupported, "en_US" is used instead.
     */
    private String getLang() {
        String uiLang = UIInfo.getUiInfo();
        Logger.debug(TAG, (Object) ("getLang:" + uiLang));
        if (!FrameworkUtils.isSupportedLanguage()) {
            uiLang = "en_US";
        }
        return uiLang;
    }

    /**
     * query current contry's product list
     *
     * @return un-expired products
     */
    public Products queryProducts(String mcc) {
        // An empty or null mcc returns an empty Products without touching the provider.
        Products products = new Products();
        if (TextUtils.isEmpty(mcc)) {
            Logger.warn(TAG, "queryProducts, mcc is null.");
            return products;
        }
        List<Product> productList = new ArrayList<Product>();
        String lang = getLang();
        // CACHE_DAY is 86,400,000 ms; with currentTime 1,000,000,000 the cutoff is 913,600,000,
        // and rows with update_time at or below it are purged.
        long currentTime = System.currentTimeMillis();
        Logger.debug(TAG, (Object) ("queryProducts, lang:" + lang + ", currentTime:" + currentTime));

        /*删除过期和语言不同的产品包信息*/
        String condition = String.format(Locale.ENGLISH, "%1$s =? AND ( %2$s !=? OR %3$s <=?)",
                "mcc", "lang", "update_time");

        // The condition expands to "mcc =? AND ( lang !=? OR update_time <=?)", so only this
        // country's rows are deleted, when they are in another language or at least a day old.
        int deleNum = deleteProvider(ProviderInfo.URI.packageListUri, condition,
                new String[]{mcc, lang, String.valueOf(currentTime - CACHE_DAY)});
        Logger.debug(TAG, (Object) ("queryProducts, delete invalid num:" + deleNum));

        String[] projection = new String[] {"mcc","lang",
                "update_time","package"};

        // The selection is the complement of the purge: same mcc, same language and strictly newer
        // than the cutoff.
        String selection = "mcc = ? AND lang = ? AND update_time > ?";

        // The cutoff is recomputed from the clock here instead of reusing currentTime.
        String[] selectionArgs = new String[]{mcc,lang,String.valueOf(System.currentTimeMillis()-CACHE_DAY)};
        Cursor cursor = null;

        try {
            cursor = queryProvider(ProviderInfo.URI.packageListUri, projection, selection, selectionArgs, null);
            // Stale rows may already be deleted by this point even though nothing is read.
            if(cursor==null){
                Logger.debug(TAG,(Object)"queryProducts cursor is null");
                return products;
            }

            int mccIdx = cursor.getColumnIndex("mcc");
            int langIdx = cursor.getColumnIndex("lang");
            int updateTimeIdx = cursor.getColumnIndex("update_time");
            int packageIdx = cursor.getColumnIndex("package");

            Logger.debug(TAG, (Object) ("queryProducts begin, count:" + cursor.getCount()));
            cursor.moveToFirst();

            // These stay "", "" and 0 unless at least one row has a non-empty package; otherwise
            // they hold the last such row's values.
            String retMcc = "";
            String retLang = "";
            long retUpdateTime = 0;

            while (!cursor.isAfterLast()) {
                String decode = cursor.getString(packageIdx);
                // Rows with an empty package are skipped entirely and add no mcc, language or
                // time.
                if (!TextUtils.isEmpty(decode)) {
                    retMcc = cursor.getString(mccIdx);
                    retLang = cursor.getString(langIdx);
                    retUpdateTime = cursor.getLong(updateTimeIdx);
                    // Malformed JSON throws JSONException, ending the loop before the setters
                    // below run, so the result keeps only the products already added.
                    JSONObject object = new JSONObject(decode);
                    Product product = Product.decodeProduct(object);
                    // The product goes both into the local list, later passed to setProducts, and
                    // directly into products through addProduct.
                    if (isValidProduct(product)) {
                        productList.add(product);
                        products.addProduct(product);
                    }
                }
                cursor.moveToNext();
            }

            products.setMcc(retMcc);
            products.setLang(retLang);
            products.setUpdateTime(retUpdateTime);
            products.setProducts(productList);

            Logger.debug(TAG, (Object) ("queryProducts end, count:" + productList.size()));
        } catch (JSONException e) {
            Logger.error(TAG, "queryProducts failed");
            Logger.info(TAG, "queryProducts failed,JSONException :" + e.getMessage());
        } catch (Exception e) {
            Logger.error(TAG, "queryProducts Exception:" + e.getMessage());
        }  finally {
            CloseUtils.close(cursor);
        }
        return products;
    }

    /**
     * 获取tag信息
     *
     * @return Tag query tag information
     */
    public Products queryTagProducts(int tagId) {
        // Same purge-then-read pattern as queryProducts, keyed by tag_id instead of mcc.
        Products products = new Products();
        List<Product> productList = new ArrayList<Product>();
        /*删除过期的TagProduct*/
        String condition = String.format(Locale.ENGLISH, "%1$s =? AND ( %2$s !=? OR %3$s <=?)",
                "tag_id", "lang", "update_time");

        // getLang is called here and again for the selection, each call reading the current UI
        // language.
        int deleNum = deleteProvider(ProviderInfo.URI.tagProductListUri, condition,
                new String[]{String.valueOf(tagId), getLang(), String.valueOf(System.currentTimeMillis() - CACHE_DAY)});
        Logger.debug(TAG, (Object) ("delete invalid TagProducts:" + deleNum));

        String[] projection = new String[]{"tag_id", "lang",
                "update_time", "package"};

        // Expands to "tag_id = ? AND lang = ? AND update_time > ?", the complement of the purge
        // above.
        String selection = String.format(Locale.ENGLISH, "%1$s = ? AND %2$s = ? AND %3$s > ?",
                "tag_id", "lang", "update_time");

        String[] selectionArgs = new String[]{String.valueOf(tagId), getLang(),
                String.valueOf(System.currentTimeMillis() - CACHE_DAY)};

        Cursor cursor = null;
        try {
            cursor = queryProvider(ProviderInfo.URI.tagProductListUri, projection, selection, selectionArgs, null);
            // A null cursor skips reading but still reaches the final delete below.
            if (cursor != null) {
                int productDecodeIdx = cursor.getColumnIndex("package");
                int idIdex = cursor.getColumnIndex("tag_id");
                int langIdx = cursor.getColumnIndex("lang");
                int updateTimeIdx = cursor.getColumnIndex("update_time");

                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    // tag_id is read as text and parsed; a value that is not numeric becomes 0.
                    int id = StringUtils.toIntOrDefault(cursor.getString(idIdex), 0);
                    String lang = cursor.getString(langIdx);
                    long updateTime = cursor.getLong(updateTimeIdx);
                    // Tag id, language, time and list are set on every row, including rows with an
                    // empty package, so the last row's values remain.
                    products.setTagId(id);
                    products.setLang(lang);
                    products.setUpdateTime(updateTime);
                    products.setProducts(productList);
                    String decode = cursor.getString(productDecodeIdx);
                    if (!TextUtils.isEmpty(decode)) {
                        JSONObject object = new JSONObject(decode);
                        // Products from a tag list are marked as non-default before validation.
                        Product product = Product.decodeProduct(object);
                        /*该Product为Tag属性的Product*/
                        product.setDefault(false);
                        if (isValidProduct(product)) {
                            productList.add(product);
                            products.addProduct(product);
                        }
                    }
                    cursor.moveToNext();
                }
            }

            // After reading, all rows for this tag are deleted whatever their age or language, so
            // a second call returns nothing until rows for the tag are written again; an exception
            // in the loop skips this delete.
            int delNum = deleteProvider(ProviderInfo.URI.tagProductListUri, "tag_id" + " = ?",
                    new String[]{String.valueOf(tagId)});
            Logger.debug(TAG, (Object) ("delete data in provider:" + delNum));
        } catch (JSONException e) {
            Logger.error(TAG, "queryTagProducts JSONException");
        } catch (Exception e) {
            Logger.error(TAG, "queryTagProducts Exception");
        } finally {
            CloseUtils.close(cursor);
        }

        return products;
    }

    /*过滤非法的产品*/
    private boolean isValidProduct(Product aProduct) {
        // Null, as well as an empty name, is rejected.
        if (aProduct == null) {
            return false;
        }

        String name = aProduct.getName();
        if (TextUtils.isEmpty(name)) {
            Logger.debug(TAG, (Object) "filter data, empty name ");
            return false;
        }

        // Limit must be positive or exactly -1: 5 and -1 pass, while 0 and -2 are rejected.
        int limit = aProduct.getLimit();
        if (limit <= 0 && limit != -1) {
            Logger.debug(TAG, (Object) ("filter data, bad limit:" + limit + ", name:" + name));
            return false;
        }

        String currency = aProduct.getCurrency();
        // Matching is case-insensitive, so "cny" passes; a null currency fails because
        // equalsIgnoreCase(null) is false.
        if (!"CNY".equalsIgnoreCase(currency)) {
            Logger.debug(TAG, (Object) ("filter data, no CNY , name:" + name));
            return false;
        }

        int price = aProduct.getPrice();
        // Products with a zero or negative price are filtered out.
        if (price <= 0) {
            Logger.debug(TAG, (Object) ("filter free data, name:" + name));
            return false;
        }

        return true;
    }

    /**
     * 获取双卡升级能力
     *
     * @return int
     */
    public int queryUpgradeCapability() {
        // Returns -1 on any failure: uninitialized or null cursor, wrong shape, non-zero code or
        // exception.
        Cursor cursor = null;
        try {
            cursor = queryProvider(ProviderInfo.URI.upgradeUiUri,
                    new String[]{"code",
                            "capability"},
                    null,
                    null,
                    null);
            if (cursor == null) {
                Logger.error(TAG, "Cursor is null. QueryVSimUpgradeCapability failed.");
                return -1;
            }

            // Requires exactly one row and two columns; any other shape is treated as failure.
            if (cursor.getCount() != 1 || cursor.getColumnCount() != 2) {
                Logger.error(TAG, "Row/Column count is not correct!");
                return -1;
            }

            cursor.moveToFirst();
            // Columns are read by position, so indices 0 and 1 follow the projection order code,
            // capability.
            int code = cursor.getInt(0);
            if (code != 0) {
                Logger.error(TAG, "QueryVSimUpgradeCapability failed. Code: " + code);
                return -1;
            }

            int capability = cursor.getInt(1);
            Logger.info(TAG, "Upgrade capability: " + capability);
            return capability;
        } catch (Exception e) {
            Logger.error(TAG, "queryVSimUpgradeCapability with exception: " + e.getMessage());
            return -1;
        } finally {
            /*关闭资源*/
            CloseUtils.close(cursor);
        }
    }

    /**
     * skyOne与ui应用交互方式
     */
    public MultiLanguageBean getClientMultiLanguage2() {
        Logger.debug(TAG, (Object) "getClientMultiLanguage, start.");
        MultiLanguageBean bean = null;
        Cursor cursor = null;
        try {
            // Column indices are looked up by name below, so the projection order does not matter
            // here.
            cursor = queryProvider(ProviderInfo.URI.systemParameterUri, new String[]{"value", "key"}, null, null, null);
            if (cursor == null) {
                Logger.debug(TAG, (Object) "getClientMultiLanguage(fail), cursor null.");
                return null;
            }
            int keyIndex = cursor.getColumnIndex("key");
            int dataIndex = cursor.getColumnIndex("value");
            // getColumnIndex returns -1 for a missing column; the method then falls through and
            // returns null.
            if(keyIndex==-1||dataIndex==-1){
                Logger.error(TAG,"can not get key or value from ui apk.");
            } else {
                // A fresh cursor starts before the first row, so moveToNext visits every row from
                // the first; the first row keyed "multi_language" is parsed and returned, and
                // finally still closes the cursor.
                while (cursor.moveToNext()) {
                    String key = cursor.getString(keyIndex);
                    if ("multi_language".equals(key)) {
                        String data = cursor.getString(dataIndex);
                        Logger.info(TAG, "getClientMultiLanguage(success) data:" + data);
                        bean = JsonUtils.fromJson(data, MultiLanguageBean.class);
                        return bean;
                    }
                }
            }
        } catch (Exception e) {
            Logger.info(TAG, "getClientMultiLanguage exception:" + e.getMessage());
            Logger.error(TAG, "getClientMultiLanguage exception");
        } finally {
            CloseUtils.close(cursor);
        }

        Logger.debug(TAG, (Object) "getClientMultiLanguage(fail), end.");
        // Still null when the cursor is null, no row matches, a column is missing or an exception
        // occurs.
        return bean;
    }
}
