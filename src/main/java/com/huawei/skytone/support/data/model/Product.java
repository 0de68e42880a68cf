/*
 * Holds one data plan product and moves it between three forms: the server's JSON object, a flat
 * JSON string used for local storage, and plain getters and setters. decode reads the server form
 * and requires ten keys, while store and restore write and read a separate key set: "isDefault" as
 * a boolean, plus "coverages", "productDiscount" and "arrivalExeState", where decode reads
 * "isdefault" as an int, "coverageList", "discount" and "arrivalExecute". copy chains store into
 * restore on a new instance. filterInValidData screens decoded lists before use, and
 * isContainsCoverage matches an MCC against the coverage entries.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流量包产品数据模型
 */
@Keep
public class Product implements Serializable, StorableItem
{
    /**
     * Fixed Java serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1728655532636196487L;

    private static final String TAG = "Product";

    /**
     * 自定义流量包
     */
    public static final int CUSTOM_PRODUCT = 1;

    /**
     * 普通流量包
     */
    public static final int GENERAL_PRODUCT = 0;

    /**
     * 天卡下单， 对应的商品类型
     */
    public static final int PRODUCT_TYPE_TIME = 1;

    /**
     * 流量包下单， 对应的商品类型
     */
    public static final int PRODUCT_TYPE_FLUX = 2;

    /**
     * 未知类型
     */
    public static final int TYPE_UNKNOWN = 0;

    /**
     * 天卡
     */
    public static final int TYPE_PRODUCT = 1;

    /**
     * 流量包产品
     */
    public static final int TYPE_ACC = 2;

    /**
     * 验证包
     */
    public static final int TYPE_VERIFY = 3;

    /**
     * 0：非定时包，1：开启自动续费的定时包，2：关闭自动续费的定时包
     */
    public static final int ARRIVAL_EXE_NOT_SUPPORT = 0;

    /**
     * 开启自动续费的定时包
     */
    public static final int ARRIVAL_EXE_ON = 1;

    /**
     * 关闭自动续费的定时包
     */
    public static final int ARRIVAL_EXE_OFF = 2;

    /**
     * 不限额
     */
    public static final int THRESHOLD_NO_LIMIT = -1;

    /**
     * 产品 ID
     */
    private String id;

    /**
     * 是否默认选中产品
     */
    private boolean isDefault;

    /**
     * 产品名称
     */
    private String name;

    /**
     * 货币类型，如CNY表示人民币
     */
    private String currency;

    /**
     * 限额
     */
    private int limit;

    /**
     * 数值类型价格
     */
    private int price;

    /**
     * 版本
     */
    private long ver;

    /**
     * 产品名称详情
     */
    private String detail;

    /**
     * 周期
     */
    private int cycle;

    /**
     * 流量使用量阈值
     */
    private int threshold;

    /**
     * 价格文案
     */
    private String priceText;

    /**
     * 周期文案
     */
    private String cycleText;

    /**
     * 阈值文案
     */
    private String thresholdText;

    /**
     * 备注
     */
    private String remark;

    /**
     * 覆盖范围描述
     */
    private String coverText;

    /**
     * 产品描述
     */
    private String description;

    /**
     * 产品介绍
     */
    private String introduction;

    /**
     * Stays null unless decode saw a "discount" key or restore saw a "productDiscount" key; store
     * writes it only when non-null.
     */
    private ProductDiscount productDiscount;

    /**
     * 图标地址
     */
    private String icon;

    /**
     * 提供商名称
     */
    private String providerName;

    /**
     * 优惠价格
     */
    private int discountPrice;

    /**
     * 生效开始时间
     */
    private String bookValidBegin;

    /**
     * 生效结束时间
     */
    private String bookValidEnd;

    /**
     * 下单有效期
     */
    private int bookValidity;

    /**
     * 种类
     */
    private int type;

    /**
     * 定期包执行周期数量
     */
    private int cycleNumber;

    /**
     * 定期包多久执行一次文案
     */
    private String durationText;

    /**
     * 还需多少流量文案
     */
    private String trafficText;

    /**
     * 流量包产品描述
     */
    private String trafficDesc;

    /**
     * 扣费类型
     */
    private int packageType;

    /**
     * 是否可自定义「0|1」，1代表可以自定义
     */
    private int customizable;

    /**
     * 是否支持5G产品
     */
    private int isSupport5G;

    /**
     * 产品标签图片url地址
     */
    private List<String> labelUrlList;

    /**
     * 覆盖范围：国家、区域信息
     */
    private final List<Coverage> coverages = new ArrayList<Coverage>(2);

    /**
     * 新多国产品的coverages
     */
    private  String newCoverages;

    /**
     * decode fills this from "arrivalExecute" and restore from "arrivalExeState", both falling
     * back to 0, which equals ARRIVAL_EXE_NOT_SUPPORT.
     */
    private int arrivalExeState = ARRIVAL_EXE_NOT_SUPPORT;

    /**
     * 从json对象中解析出Product
     *
     * @param src 源json对象
     * @return 解析出的产品
     * @throws JSONException 解析错误
     */
    public static Product decode(JSONObject src) throws JSONException
    {
        // Plain field defaults apply until the reads below overwrite them; if decode throws, this
        // instance is discarded.
        Product product = new Product();

        // The first ten reads use get*, so a missing or wrongly typed id, isdefault, name, price,
        // currency, limit, ver, detail, cycle or threshold throws JSONException. The later opt*
        // reads fall back to "" or 0 instead.
        product.setPid(src.getString("id"));
        // The server sends an int flag; only exactly 1 means default, so 0 or 2 both give false.
        product.setDefault(1 == src.getInt("isdefault"));
        product.setName(src.getString("name"));
        product.setPrice(src.getInt("price"));
        product.setCurrency(src.getString("currency"));
        product.setLimit(src.getInt("limit"));
        product.setVer(src.getLong("ver"));
        product.setDetail(src.getString("detail"));
        product.setCycle(src.getInt("cycle"));
        product.setThreshold(src.getInt("threshold"));
        product.setPriceText(src.optString("priceText"));
        product.setCycleText(src.optString("cycleText"));
        product.setThresholdText(src.optString("thresholdText"));
        product.setRemark(src.optString("remark"));
        product.setCoverText(src.optString("coverText"));
        // From here fields are assigned directly rather than through setters; the effect is the
        // same.
        product.description = src.optString("description");
        product.introduction = src.optString("introduction");
        product.icon = src.optString("icon");
        product.providerName = src.optString("providerName");
        product.discountPrice = src.optInt("discountPrice");
        product.bookValidBegin = src.optString("bookValidBegin");
        product.bookValidEnd = src.optString("bookValidEnd");
        product.bookValidity = src.optInt("bookValidity");
        product.type = src.optInt("type");

        // Any malformed coverage entry throws from here and aborts the whole decode, not just that
        // entry.
        decodeCoverages(src, product);
        // Kept as the raw string; an absent key gives "" rather than null.
        product.newCoverages = src.optString("newCoverages","");
        product.arrivalExeState = src.optInt("arrivalExecute", 0);

        // has() is true even when the value is not an object; optJSONObject then yields null, and
        // that null is handed to ProductDiscount.decode as is.
        if (src.has("discount"))
        {
            JSONObject jsonObject = src.optJSONObject("discount");

            product.productDiscount = ProductDiscount.decode(jsonObject);
        }

        product.cycleNumber = src.optInt("cycleNumber");
        product.durationText = src.optString("durationText");
        product.trafficText = src.optString("trafficText");
        product.trafficDesc = src.optString("trafficDesc");
        product.customizable = src.optInt("customizable");
        product.isSupport5G = src.optInt("isSupport5G", 0);
        product.packageType = src.optInt("packageType");
        // When the key is absent or not an array, labelUrlList stays null. When present, the list
        // is created even if every entry is empty, so callers must handle both null and an empty
        // list. Example: ["a", "", "b"] gives [a, b].
        JSONArray labelUrlsArray = src.optJSONArray("labelUrlList");
        if (labelUrlsArray != null)
        {
            product.labelUrlList = new ArrayList<>();
            int length = labelUrlsArray.length();
            for (int i = 0; i < length; i++)
            {
                String url = labelUrlsArray.optString(i);
                if (!StringUtils3.isEmpty(url))
                {
                    product.labelUrlList.add(url);
                }
            }
        }
        // Debug output only; it has no effect on the returned product.
        Logger.debug(TAG, "decode() isSupport5G：" + product.isSupport5G);
        Logger.debug(TAG, "decode() labelUrlList：" + product.labelUrlList);

        return product;
    }

    /**
     * Appends each entry of "coverageList" to the product's coverages. Coverage data is optional,
     * but once the key exists it must be an array of objects, or getJSONArray and getJSONObject
     * throw.
     */
    private static void decodeCoverages(JSONObject src, Product product) throws JSONException
    {
        if (src.has("coverageList"))
        {
            JSONArray coverageArr = src.getJSONArray("coverageList");
            int coverageLength = coverageArr.length();
            for (int i = 0; i < coverageLength; i++)
            {
                JSONObject coverage = coverageArr.getJSONObject(i);
                product.coverages.add(Coverage.decode(coverage));
            }
        }
    }

    /**
     * 过滤数据：名称不为空，限额大于0或不限额，货币为CNY，价格大于0
     *
     * @param src 原始数据
     * @return 过滤后的数据
     */
    public static List<Product> filterInValidData(List<Product> src)
    {
        // A null or empty input gives a new empty list, so callers never receive null and never
        // receive src itself.
        if (null == src || 0 == src.size())
        {
            return new ArrayList<Product>(0);
        }

        Logger.info(TAG, "filter src size:" + src.size());
        List<Product> dec = new ArrayList<Product>();

        // Survivors keep their input order in the new list; src is not modified.
        for (Product product : src)
        {
            final String name = product.getName();

            if (TextUtils.isEmpty(name))
            {
                Logger.info(TAG, "filter data, empty name ");
                continue;
            }

            final int limit = product.getLimit();

            // Accepts any positive limit or exactly THRESHOLD_NO_LIMIT: 5 and -1 pass, while 0 and
            // -2 are dropped.
            if (limit <= 0 && limit != THRESHOLD_NO_LIMIT)
            {
                Logger.info(TAG, "filter data, bad limit:" + limit + ", name:" + name);
                continue;
            }

            // The match ignores case, so "cny" passes; a null currency fails because
            // equalsIgnoreCase(null) returns false.
            if (!"CNY".equalsIgnoreCase(product.getCurrency()))
            {
                Logger.info(TAG, "filter data, no CNY , name:" + name);
                continue;
            }

            // Zero or negative prices are dropped, so free products never reach the result.
            if (product.getPrice() <= 0)
            {
                Logger.info(TAG, "filter free data, name:" + name);
                continue;
            }

            dec.add(product);
        }

        Logger.info(TAG, "filter dec size:" + dec.size());

        return dec;
    }

    /**
     * 复制当前产品，内容相同，生成新的实例
     *
     * @return 复制产品
     */
    public Product copy()
    {
        // Because the copy goes through the stored string, coverages and the discount are rebuilt
        // as new objects rather than shared. If store returns null, restore logs and leaves this
        // new product at its defaults.
        Product product = new Product();

        // restore appends coverages, so it must run on a fresh instance like this one; restoring
        // into an existing product would duplicate them.
        product.restore(this.store());

        return product;
    }

    public int getArrivalExeState()
    {
        return arrivalExeState;
    }

    public String getBookValidBegin()
    {
        return bookValidBegin;
    }

    public String getBookValidEnd()
    {
        return bookValidEnd;
    }

    public int getBookValidity()
    {
        return bookValidity;
    }

    public String getCoverText()
    {
        return coverText;
    }

    /**
     * 获取覆盖范围集合
     */
    public List<Coverage> getCoverages()
    {
        // Returns the live internal list, not a copy; callers that add or remove entries change
        // this product.
        return coverages;
    }

    /**
     * 货币信息
     */
    public String getCurrency()
    {
        return currency;
    }

    public int getCustomizable()
    {
        return customizable;
    }

    /**
     * 周期
     */
    public int getCycle()
    {
        return cycle;
    }

    public int getCycleNumber()
    {
        return cycleNumber;
    }

    public String getCycleText()
    {
        return cycleText;
    }

    public String getDescription()
    {
        return description;
    }

    public String getDetail()
    {
        return detail;
    }

    public int getDiscountPrice()
    {
        return discountPrice;
    }

    public String getDurationText()
    {
        return durationText;
    }

    public String getIcon()
    {
        return icon;
    }

    /**
     * 获取ID
     *
     * @return ID
     */
    public String getId()
    {
        return id;
    }

    public String getIntroduction()
    {
        return introduction;
    }

    public int getIsSupport5G()
    {
        return isSupport5G;
    }

    public List<String> getLabelUrlList()
    {
        // May be null when no label list was decoded or restored; it is never replaced by an empty
        // list.
        return labelUrlList;
    }

    /**
     * 限额
     */
    public int getLimit()
    {
        return limit;
    }

    /**
     * 名称
     */
    public String getName()
    {
        return name;
    }

    public String getNewCoverages() {
        return newCoverages;
    }

    public int getPackageType()
    {
        return packageType;
    }

    /**
     * Reads the same field as getId; setPid and setId also write the same field.
     */
    public String getPid()
    {
        return this.id;
    }

    /**
     * 价格
     */
    public int getPrice()
    {
        return price;
    }

    /**
     * 价格文案
     */
    public String getPriceText()
    {
        return priceText;
    }

    public ProductDiscount getProductDiscount()
    {
        return productDiscount;
    }

    public String getProviderName()
    {
        return providerName;
    }

    public String getRemark()
    {
        return remark;
    }

    public int getThreshold()
    {
        return threshold;
    }

    public String getThresholdText()
    {
        return thresholdText;
    }

    public String getTrafficDesc()
    {
        return trafficDesc;
    }

    public String getTrafficText()
    {
        return trafficText;
    }

    public int getType()
    {
        return type;
    }

    public long getVer()
    {
        return ver;
    }

    /**
     * 判断产品是否对指定国家有效
     *
     * @param mcc mcc
     * @return result
     */
    public boolean isContainsCoverage(String mcc)
    {
        // Returns false at once for an empty coverage list or an empty MCC. Otherwise it scans
        // every country of every coverage and returns true on the first exact, case-sensitive
        // match. Example: "460" matches only a country whose getMcc() returns "460", not " 460".
        if (CollectionUtils.isCollectionEmpty(coverages) || StringUtils3.isEmpty(mcc))
        {
            return false;
        }
        for (Coverage coverage : coverages)
        {
            List<Coverage.CountryInfo> countryInfoList = coverage.getCountryInfoList();
            // Coverages without country data and null country entries are skipped rather than
            // ending the search.
            if (countryInfoList == null || countryInfoList.isEmpty())
            {
                continue;
            }

            for (Coverage.CountryInfo countryInfo : countryInfoList)
            {
                if (countryInfo == null)
                {
                    continue;
                }

                if (mcc  == null || !mcc.equals(countryInfo.getMcc()))
                {
                    continue;
                }

                return true;
            }
        }
        return false;
    }

    public boolean isDefault()
    {
        return isDefault;
    }

    @Override
    public void restore(String jsonStr)
    {

        // An empty or null string logs an error and returns, leaving every field unchanged.
        if (StringUtils3.isEmpty(jsonStr))
        {
            Logger.error(TAG, "Restore Product failed! For the store string is null or empty!");
            return;
        }
        try
        {
            JSONObject src = new JSONObject(jsonStr);
            // Every read uses opt*, so missing keys reset fields to "", 0 or false instead of
            // throwing; a sparse string therefore overwrites existing values with those defaults.
            id = src.optString("id");
            isDefault = src.optBoolean("isDefault");
            name = src.optString("name");
            price = src.optInt("price");
            currency = src.optString("currency");
            limit = src.optInt("limit");
            ver = src.optLong("ver");
            detail = src.optString("detail");
            cycle = src.optInt("cycle");
            threshold = src.optInt("threshold");
            priceText = src.optString("priceText");
            cycleText = src.optString("cycleText");
            thresholdText = src.optString("thresholdText");
            remark = src.optString("remark");
            coverText = src.optString("coverText");
            description = src.optString("description");
            introduction = src.optString("introduction");
            icon = src.optString("icon");
            providerName = src.optString("providerName");
            discountPrice = src.optInt("discountPrice");
            bookValidBegin = src.optString("bookValidBegin");
            bookValidEnd = src.optString("bookValidEnd");
            bookValidity = src.optInt("bookValidity");
            type = src.optInt("type");
            // Each array element is the string that Coverage.store produced, which is why
            // getString is used here. Entries are appended to the existing list, never cleared
            // first.
            if (src.has("coverages"))
            {
                JSONArray coverageArr = src.getJSONArray("coverages");
                int coverageLength = coverageArr.length();
                for (int i = 0; i < coverageLength; i++)
                {
                    Coverage coverage = new Coverage();
                    coverage.restore(coverageArr.getString(i));
                    coverages.add(coverage);
                }
            }
            newCoverages = src.optString("newCoverages", "");
            arrivalExeState = src.optInt("arrivalExeState", 0);
            // Recreated only when store wrote the key, which store does only for a non-null
            // discount; otherwise the current value is kept.
            if (src.has("productDiscount"))
            {
                productDiscount = new ProductDiscount();
                productDiscount.restore(src.optString("productDiscount"));
            }
            cycleNumber = src.optInt("cycleNumber");
            durationText = src.optString("durationText");
            trafficText = src.optString("trafficText");
            trafficDesc = src.optString("trafficDesc");
            customizable = src.optInt("customizable");
            packageType = src.optInt("packageType");
            isSupport5G = src.optInt("isSupport5G", 0);
            // Uses the same rule as decode: null when the key is absent, empty entries skipped.
            // store omits an empty list, so an empty list restores as null.
            JSONArray labelUrlsArray = src.optJSONArray("labelUrlList");
            if (labelUrlsArray != null)
            {
                labelUrlList = new ArrayList<>();
                int length = labelUrlsArray.length();
                for (int i = 0; i < length; i++)
                {
                    String url = labelUrlsArray.optString(i);
                    if (!StringUtils3.isEmpty(url))
                    {
                        labelUrlList.add(url);
                    }
                }
            }
            Logger.debug(TAG, "restore() isSupport5G：" + isSupport5G);
            Logger.debug(TAG, "restore() labelUrlList：" + labelUrlList);
        }
        catch (JSONException e)
        {
            // Failure can occur midway, for example on a non-string coverage element; fields
            // assigned before that point keep their new values, while later ones keep their old
            // values.
            Logger.debug(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException: " + e.getMessage());
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException");
        }
    }

    public void setArrivalExeState(int arrivalExeState)
    {
        this.arrivalExeState = arrivalExeState;
    }

    public void setBookValidBegin(String bookValidBegin)
    {
        this.bookValidBegin = bookValidBegin;
    }

    public void setBookValidEnd(String bookValidEnd)
    {
        this.bookValidEnd = bookValidEnd;
    }

    public void setBookValidity(int bookValidity)
    {
        this.bookValidity = bookValidity;
    }

    public void setCoverText(String coverText)
    {
        this.coverText = coverText;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    public void setCustomizable(int customizable)
    {
        this.customizable = customizable;
    }

    /**
     * 设置周期
     *
     * @param cycle cycle
     */
    public void setCycle(int cycle)
    {
        this.cycle = cycle;
    }

    public void setCycleNumber(int cycleNumber)
    {
        this.cycleNumber = cycleNumber;
    }

    public void setCycleText(String cycleText)
    {
        this.cycleText = cycleText;
    }

    public void setDefault(boolean aDefault)
    {
        isDefault = aDefault;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public void setDiscountPrice(int discountPrice)
    {
        this.discountPrice = discountPrice;
    }

    public void setDurationText(String durationText)
    {
        this.durationText = durationText;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    /**
     * 方法描述：设置id
     *
     * @param id id
     */
    public void setId(String id)
    {
        this.id = id;
    }

    public void setIntroduction(String introduction)
    {
        this.introduction = introduction;
    }

    public void setIsSupport5G(int isSupport5G)
    {
        this.isSupport5G = isSupport5G;
    }

    public void setLabelUrlList(List<String> labelUrlList)
    {
        this.labelUrlList = labelUrlList;
    }

    /**
     * 方法描述：设置限额
     *
     * @param limit limit
     */
    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    /**
     * 方法描述：设置名字
     *
     * @param name name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    public void setNewCoverages(String newCoverages) {
        this.newCoverages = newCoverages;
    }

    public void setPackageType(int packageType)
    {
        this.packageType = packageType;
    }

    public void setPid(String pid)
    {
        this.id = pid;
    }

    /**
     * 方法描述：设置价格
     *
     * @param price price
     */
    public void setPrice(int price)
    {
        this.price = price;
    }

    public void setPriceText(String priceText)
    {
        this.priceText = priceText;
    }

    public void setProductDiscount(ProductDiscount productDiscount)
    {
        this.productDiscount = productDiscount;
    }

    public void setProviderName(String providerName)
    {
        this.providerName = providerName;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    /**
     * 设置流量使用量阈值
     *
     * @param threshold threshold
     */
    public void setThreshold(int threshold)
    {
        this.threshold = threshold;
    }

    public void setThresholdText(String thresholdText)
    {
        this.thresholdText = thresholdText;
    }

    public void setTrafficDesc(String trafficDesc)
    {
        this.trafficDesc = trafficDesc;
    }

    public void setTrafficText(String trafficText)
    {
        this.trafficText = trafficText;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setVer(long ver)
    {
        this.ver = ver;
    }

    @Override
    public String store()
    {
        // Key names here must stay in step with restore; decode uses the server's names and cannot
        // read this output.
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("id", id);
            jsonObject.put("isDefault", isDefault);
            jsonObject.put("name", name);
            jsonObject.put("price", price);
            jsonObject.put("currency", currency);
            jsonObject.put("limit", limit);
            jsonObject.put("ver", ver);
            jsonObject.put("detail", detail);
            jsonObject.put("cycle", cycle);
            jsonObject.put("threshold", threshold);
            jsonObject.put("priceText", priceText);
            jsonObject.put("cycleText", cycleText);
            jsonObject.put("thresholdText", thresholdText);
            jsonObject.put("remark", remark);
            jsonObject.put("coverText", coverText);
            jsonObject.put("description", description);
            jsonObject.put("introduction", introduction);
            jsonObject.put("icon", icon);
            jsonObject.put("providerName", providerName);
            jsonObject.put("discountPrice", discountPrice);
            jsonObject.put("bookValidBegin", bookValidBegin);
            jsonObject.put("bookValidEnd", bookValidEnd);
            jsonObject.put("bookValidity", bookValidity);
            jsonObject.put("type", type);

            // Null coverages are skipped; each remaining one is nested as its own JSON string
            // inside the array, not as an object.
            List<String> listS = new ArrayList<String>(coverages.size());
            for (Coverage coverage : coverages)
            {
                if (coverage != null)
                {
                    listS.add(coverage.store());
                }
            }
            // Written even when empty, so restore always finds the key on strings this method
            // produced.
            jsonObject.put("coverages", new JSONArray(listS));
            jsonObject.put("newCoverages", newCoverages);
            jsonObject.put("arrivalExeState", arrivalExeState);

            if (productDiscount != null)
            {
                // Nested as a string, matching the optString read in restore.
                jsonObject.put("productDiscount", productDiscount.store());
            }
            jsonObject.put("cycleNumber", cycleNumber);
            jsonObject.put("durationText", durationText);
            jsonObject.put("trafficText", trafficText);
            jsonObject.put("trafficDesc", trafficDesc);
            jsonObject.put("customizable", customizable);
            jsonObject.put("packageType", packageType);
            jsonObject.put("isSupport5G", isSupport5G);
            // Written only when non-empty, so a null list and an empty list both restore as null.
            if (!CollectionUtils.isCollectionEmpty(labelUrlList))
            {
                jsonObject.put("labelUrlList", new JSONArray(labelUrlList));
            }
            Logger.debug(TAG, "store() isSupport5G：" + isSupport5G);
            Logger.debug(TAG, "store() labelUrlList：" + labelUrlList);
        }
        catch (JSONException e)
        {
            Logger.error(TAG, "Store to JSONObject failed for JSONException");
            Logger.debug(TAG, "Store to JSONObject failed for JSONException: " + e.getMessage());
            // Callers get null on failure; copy passes this to restore, which logs it and keeps
            // the defaults.
            return null;
        }
        return jsonObject.toString();
    }
}
