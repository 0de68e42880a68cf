/*
 * Holds one purchasable product and converts it between three forms: a server JSON object read by
 * decodeProduct, a ProductPackage copied by the second constructor, and a JSON string written by
 * store and read back by restore through Storable. decodeProduct fills the scalar fields itself,
 * then hands the coverage, discount and label URL parts to decodeCoverages,
 * ProductDiscount.decodeDiscount and parseLabelUrl. The server and stored formats use different
 * keys and shapes for several fields, so a string from store can only be read back by restore, not
 * by decodeProduct. The three getStep methods pick discount text either from a numbered step
 * discount or from the discount itself, depending on the customizable flag.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品对象
 */
public class Product implements Serializable, Storable
{

    private static final long serialVersionUID = -6433310569971882832L;

    /**
     * Starts empty and is filled by decodeCoverages or restore; the capacity of 2 is only an
     * initial size, not a limit. Being final, the list object itself is never replaced, only its
     * contents.
     */
    private final List<Coverage> coverages = new ArrayList<Coverage>(2);
    /**
     * Filled by parseLabelUrl, which clears it first, or by restore, which appends to whatever it
     * already holds.
     */
    private final List<String> labelUrlList = new ArrayList<String>();
    private String id;
    private boolean isDefault;
    private String name;
    private int price;
    private String currency;
    private int limit;
    private long ver;
    private String detail;
    private int cycle;
    private int threshold;
    private String priceText;
    private String cycleText;
    private String thresholdText;
    private String remark;
    private String coverText;
    private String description;
    private String introduction;
    private String icon;
    private String providerName;
    private String bookValidBegin;
    private String bookValidEnd;
    private int bookValidity;
    private int type;
    private String guidePic;
    private String descPic;
    private int cycleNumber;
    private String durationText;
    private String trafficText;
    private int customizable;
    private String newCoverages;
    /**
     * The server sends this under the key "arrivalExecute", while store and restore use
     * "arrivalExeState"; both readers default it to 0.
     */
    private int arrivalExeState = 0; // 是否执行到达定制
    private ProductDiscount discount;
    private String trafficDesc;
    private int packageType;
    /**
     * Kept as an int from the JSON; only the value 1 counts as supported in isSupport5G(), so 0, 2
     * or a missing key all read as false.
     */
    private int isSupport5G;

    /**
     * Product
     */
    public Product()
    {

    }

    /**
     * <p>Constructor</p>
     *
     * @param productPkg ProductPackage
     */
    public Product(ProductPackage productPkg)
    {
        // Copies only identity, price, traffic, version and discount data from the package; the
        // package's int flag becomes isDefault only when it equals 1, and its traffic value is
        // stored as threshold.
        this.id = productPkg.getId();
        this.currency = productPkg.getCurrency();
        this.isDefault = productPkg.getIsDefault() == 1;
        this.name = productPkg.getName();
        this.threshold = productPkg.getTraffic();
        this.price = productPkg.getPrice();
        this.detail = productPkg.getDetail();
        this.ver = productPkg.getVersion();
        this.discount = productPkg.getDiscount();
        // init default value
        this.coverText = "";
        this.description = "";
        this.icon = null;
        this.limit = 1;
        this.priceText = "";
        this.providerName = "";
        this.remark = "";
        this.type = 0;
        this.thresholdText = "";
        this.introduction = "";
        this.cycle = 0;
        this.cycleText = "";
        this.cycleNumber = 0;
    }

    /**
     * <p>Get coverages</p>
     *
     * @return coverages
     */
    public List<Coverage> getCoverages()
    {
        // Returns the live list, not a copy, so a caller that adds or removes entries changes what
        // store later writes.
        return coverages;
    }

    /**
     * <p>Get newCoverages</p>
     *
     * @return newCoverages
     */
    public String getNewCoverages()
    {
        return newCoverages;
    }

    /**
     * <p>Get arrivalExeState</p>
     *
     * @return arrivalExeState
     */
    public int getArrivalExeState()
    {
        return arrivalExeState;
    }

    /**
     * <p>Get productDiscount</p>
     *
     * @return ProductDiscount
     */
    public ProductDiscount getDiscount()
    {
        return discount;
    }

    /**
     * <p>Get guidePic</p>
     *
     * @return guidePic
     */
    public String getGuidePic()
    {
        return guidePic;
    }

    /**
     * <p>Get cycleNumber</p>
     *
     * @return cycleNumber
     */
    public int getCycleNumber()
    {
        return cycleNumber;
    }

    /**
     * getDurationText
     *
     * @return durationText
     */
    public String getDurationText()
    {
        return durationText;
    }

    /**
     * getTrafficText
     *
     * @return trafficText
     */
    public String getTrafficText()
    {
        return trafficText;
    }

    /**
     * 是否可定制
     *
     * @return customizable
     */
    public int getCustomizable()
    {
        return customizable;
    }

    /**
     * 商品套餐说明
     *
     * @return String:商品套餐说明
     */
    public String getTrafficDesc()
    {
        return trafficDesc;
    }

    /**
     * getPackageType
     *
     * @return int
     */
    public int getPackageType()
    {
        return packageType;
    }

    /**
     * 获取标签图片 URL 列表
     *
     * @return 图片 URL 列表
     */
    public List<String> getLabelUrlList()
    {
        // Returns the live list; changes made through it are kept and written by store.
        return labelUrlList;
    }

    /**
     * 类Product的主要数据初始化
     *
     * @param jsonProduct JSONObject
     * @return Product
     * @throws JSONException JSONException
     */
    public static Product decodeProduct(JSONObject jsonProduct) throws JSONException
    {
        // The keys read with getString, getInt or getLong (id, isdefault, name, price, currency,
        // limit, ver, detail, cycle, threshold) are required: if one is missing or of the wrong
        // type, JSONException leaves the method and no product is returned. Keys read with
        // optString or optInt are optional and default to an empty string or 0.
        Product product = new Product();

        Logger.info("Product", "decodeProduct start");
        product.setId(jsonProduct.getString("id"));
        // On the wire the default flag is an int; only 1 maps to true, so 0 or any other number
        // gives false.
        product.setDefault(jsonProduct.getInt("isdefault") == 1);
        product.setName(jsonProduct.getString("name"));
        product.setPrice(jsonProduct.getInt("price"));
        product.setCurrency(jsonProduct.getString("currency"));
        product.setLimit(jsonProduct.getInt("limit"));
        product.setVer(jsonProduct.getLong("ver"));
        product.setDetail(jsonProduct.getString("detail"));

        product.setCycle(jsonProduct.getInt("cycle"));
        product.setThreshold(jsonProduct.getInt("threshold"));
        product.setPriceText(jsonProduct.optString("priceText"));
        product.setCycleText(jsonProduct.optString("cycleText"));
        product.setThresholdText(jsonProduct.optString("thresholdText"));
        product.setRemark(jsonProduct.optString("remark"));
        product.setCoverText(jsonProduct.optString("coverText"));

        product.description = jsonProduct.optString("description");
        product.introduction = jsonProduct.optString("introduction");
        product.icon = jsonProduct.optString("icon");
        product.providerName = jsonProduct.optString("providerName");
        product.bookValidBegin = jsonProduct.optString("bookValidBegin");
        product.bookValidEnd = jsonProduct.optString("bookValidEnd");
        product.bookValidity = jsonProduct.optInt("bookValidity");
        product.type = jsonProduct.optInt("type");
        product.guidePic = jsonProduct.optString("guidePic");
        product.descPic = jsonProduct.optString("descPic");
        product.cycleNumber = jsonProduct.optInt("cycleNumber");
        product.setDurationText(jsonProduct.optString("durationText"));
        product.setTrafficText(jsonProduct.optString("trafficText"));
        product.customizable = jsonProduct.optInt("customizable");
        // Runs before the remaining optional fields; if coverageList is present but malformed, its
        // JSONException aborts the whole decode.
        decodeCoverages(jsonProduct, product);
        // The structured coverage list and this raw newCoverages text are kept side by side;
        // nothing here derives one from the other.
        product.newCoverages = jsonProduct.optString("newCoverages", "");
        product.arrivalExeState = jsonProduct.optInt("arrivalExecute", 0);

        // Without a "discount" key the field stays null, so hasDiscount() returns false and each
        // getStep method returns an empty string.
        if (jsonProduct.has("discount"))
        {
            Logger.info("Product", "decodeDiscount start");
            product.discount = ProductDiscount.decodeDiscount(jsonProduct.optJSONObject("discount"));
        }

        product.trafficDesc = jsonProduct.optString("trafficDesc");
        Logger.buildHeader("Product", "decode trafficDesc : " + jsonProduct.optString("trafficDesc"));

        product.packageType = jsonProduct.optInt("packageType");
        product.isSupport5G = jsonProduct.optInt("isSupport5G", 0);

        // Done last, so a JSONException from a label entry discards the otherwise complete
        // product.
        parseLabelUrl(jsonProduct, product);

        return product;
    }

    /**
     * When labelUrlList is absent or not an array, the product's list is left untouched. Otherwise
     * the list is cleared and refilled in array order, skipping null entries. If getString throws
     * partway through, the entries already added stay in the list and the exception propagates to
     * decodeProduct.
     */
    private static void parseLabelUrl(JSONObject jsonProduct, Product product) throws JSONException
    {
        Logger.info("Product", "parseLabelUrl start");
        JSONArray jsonArray = jsonProduct.optJSONArray("labelUrlList");
        if (jsonArray == null)
        {
            Logger.info("Product", "parseLabelUrl jsonArray is null end");
            return;
        }
        int length = jsonArray.length();
        Logger.info("Product", "parseLabelUrl jsonArray length is " + length);
        product.labelUrlList.clear();
        for (int i = 0; i < length; i++)
        {
            String jsonString = jsonArray.getString(i);
            if (jsonString != null)
            {
                product.labelUrlList.add(jsonString);
            }
        }
    }
    /**
     * 判断是否支持5G
     * @return true 支持
     */
    public boolean isSupport5G(){
        // Compares against exactly 1, matching the int stored from the "isSupport5G" key.
        return isSupport5G == 1;
    }

    /**
     * A present coverageList must be an array of objects; getJSONArray or getJSONObject throws
     * JSONException otherwise. Each decoded entry is appended without clearing first, which is
     * fine on the fresh product that decodeProduct passes in.
     */
    private static void decodeCoverages(JSONObject jsonProduct, Product product) throws JSONException
    {
        Logger.info("Product", "decodeCoverages start");

        if (jsonProduct.has("coverageList"))
        {
            JSONArray jsonArray = jsonProduct.getJSONArray("coverageList");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++)
            {
                JSONObject json = jsonArray.getJSONObject(i);
                product.coverages.add(Coverage.decode(json));
            }
        }
    }

    /**
     * <p>Get customize step label</p>
     *
     * @param discountIndex discount index
     * @return discount step label
     */
    public String getStepLabel(int discountIndex)
    {
        // For a customizable product, this returns the label of the first step discount whose
        // number equals discountIndex. For example, with steps numbered 1 (label "A") and 2 (label
        // "B"), index 2 gives "B", while index 3 matches nothing and falls through to the
        // discount's own label. A product that is not customizable always uses the discount's own
        // label.
        if (getCustomizable() == 1)
        {
            if (discount == null)
            {
                return "";
            }
            List<StepDiscountInfo> stepDiscountInfos = discount.getStepDiscounts();
            if (stepDiscountInfos != null)
            {
                for (StepDiscountInfo stepDis : stepDiscountInfos)
                {
                    if (stepDis.getDiscountNo() == discountIndex)
                    {
                        return stepDis.getLabel();
                    }
                }
            }
        }
        // Reached when the product is not customizable, when there is no step list, or when no
        // step matches. The result is empty only if there is no discount; otherwise it is whatever
        // the discount label holds, which may itself be null.
        return discount == null ? "" : discount.getLabel();
    }

    /**
     * <p>Get step detailed label</p>
     *
     * @param discountIndex discount index
     * @return detailed label
     */
    public String getStepDetail(int discountIndex)
    {
        // Uses the same lookup as getStepLabel but returns the discount detail rule; if two steps
        // share a number, the earlier one in the list wins.
        if (getCustomizable() == 1)
        {
            if (discount == null)
            {
                return "";
            }
            List<StepDiscountInfo> stepDiscountInfos = discount.getStepDiscounts();
            if (stepDiscountInfos != null)
            {
                for (StepDiscountInfo stepDis : stepDiscountInfos)
                {
                    if (stepDis.getDiscountNo() == discountIndex)
                    {
                        return stepDis.getDiscountDetailRule();
                    }
                }
            }
        }
        return discount == null ? "" : discount.getDiscountDetailRule();
    }

    /**
     * <p>Get step description</p>
     *
     * @param discountIndex discount index
     * @return step description
     */
    public String getStepDescription(int discountIndex)
    {
        // Uses the same lookup as getStepLabel but returns the description text, with the
        // discount's own description as the fallback.
        if (getCustomizable() == 1)
        {
            if (discount == null)
            {
                return "";
            }
            List<StepDiscountInfo> stepDiscountInfos = discount.getStepDiscounts();
            if (stepDiscountInfos != null)
            {
                for (StepDiscountInfo stepDis : stepDiscountInfos)
                {
                    if (stepDis.getDiscountNo() == discountIndex)
                    {
                        return stepDis.getDescription();
                    }
                }
            }
        }
        return discount == null ? "" : discount.getDescription();
    }

    /**
     * <p>Check the product if has discount</p>
     *
     * @return is has discount
     */
    public boolean hasDiscount()
    {
        // True only when a discount was set by decodeDiscount, by the ProductPackage constructor,
        // or by restore finding a "productDiscount" key.
        return discount != null;
    }

    /**
     * <P>
     * Store data to file
     * </P>
     *
     * @return String
     * @see com.huawei.skytone.framework.ability.persistance.Storable#store()
     */
    @Override
    public String store()
    {
        // Writes the stored format, whose keys differ from the server's. For example, the default
        // flag is written as the boolean "isDefault" rather than the int "isdefault".
        // JSONObject.put with a null value does not add the key, so null fields are left out and
        // restore later reads them back as empty strings.
        JSONObject object = new JSONObject();
        try
        {
            object.put("id", id);
            object.put("isDefault", isDefault);
            object.put("name", name);
            object.put("price", price);
            object.put("currency", currency);
            object.put("limit", limit);
            object.put("ver", ver);
            object.put("detail", detail);
            object.put("cycle", cycle);
            object.put("threshold", threshold);
            object.put("priceText", priceText);
            object.put("cycleText", cycleText);
            object.put("thresholdText", thresholdText);
            object.put("remark", remark);
            object.put("coverText", coverText);
            object.put("description", description);
            object.put("introduction", introduction);
            object.put("icon", icon);
            object.put("providerName", providerName);
            object.put("bookValidBegin", bookValidBegin);
            object.put("bookValidEnd", bookValidEnd);
            object.put("bookValidity", bookValidity);
            object.put("type", type);
            object.put("guidePic", guidePic);
            object.put("descPic", descPic);
            object.put("cycleNumber", cycleNumber);
            object.put("durationText", durationText);
            object.put("trafficText", trafficText);
            object.put("customizable", customizable);
            Logger.info("Product", "store coverage start");

            // Each coverage is saved as its own store() string, so "coverages" is an array of
            // strings rather than nested objects; restore relies on this and feeds each string to
            // Coverage.restore. Null entries are dropped.
            List<String> strCoverages = new ArrayList<String>(coverages.size());
            for (Coverage coverage : coverages)
            {
                if (null != coverage)
                {
                    strCoverages.add(coverage.store());
                }
            }
            JSONArray array = new JSONArray(strCoverages);
            object.put("coverages", array);
            object.put("newCoverages", newCoverages);
            object.put("arrivalExeState", arrivalExeState);

            Logger.info("Product", "store productDiscount start");
            // The discount is nested as its own store() string under "productDiscount"; when there
            // is no discount, the key is omitted and restore leaves discount as it was.
            if (discount != null)
            {
                object.put("productDiscount", discount.store());
            }
            object.put("trafficDesc", trafficDesc);
            object.put("packageType", packageType);
            object.put("isSupport5G", isSupport5G);
            // The key is written only when ArrayUtils.isEmpty4 returns false for the list;
            // otherwise restore finds no array and adds nothing.
            if (!ArrayUtils.isEmpty4(labelUrlList))
            {
                object.put("labelUrlList", new JSONArray(labelUrlList));
            }
        }
        catch (JSONException e)
        {
            Logger.error("Product", "Store to JSONObject failed for " + "JSONException");
            // Callers get null instead of partial JSON when any put fails.
            return null;
        }
        return object.toString();
    }

    /**
     * <P>
     * Restore data from file
     * </P>
     *
     * @param storedStr String
     * @see com.huawei.skytone.framework.ability.persistance.Storable#restore(java.lang.String)
     */
    @Override
    public void restore(String storedStr)
    {
        // When StringUtils.isEmpty7 rejects the input, the method only logs, and every field keeps
        // its previous value.
        if (StringUtils.isEmpty7(storedStr))
        {
            Logger.error("Product", "Restore " + this.getClass().getSimpleName()
                                    + " failed! For the store string is null or empty!");
            return;
        }
        try
        {
            JSONObject storedObj = new JSONObject(storedStr);
            // Every scalar is read with an opt method, so a missing key gives an empty string, 0
            // or false instead of an exception; only a malformed input string or a bad label entry
            // reaches the catch.
            id = storedObj.optString("id");
            isDefault = storedObj.optBoolean("isDefault");
            name = storedObj.optString("name");
            price = storedObj.optInt("price");
            currency = storedObj.optString("currency");
            limit = storedObj.optInt("limit");
            ver = storedObj.optLong("ver");
            detail = storedObj.optString("detail");
            cycle = storedObj.optInt("cycle");
            threshold = storedObj.optInt("threshold");
            priceText = storedObj.optString("priceText");
            cycleText = storedObj.optString("cycleText");
            thresholdText = storedObj.optString("thresholdText");
            remark = storedObj.optString("remark");
            coverText = storedObj.optString("coverText");
            description = storedObj.optString("description");
            introduction = storedObj.optString("introduction");
            icon = storedObj.optString("icon");
            providerName = storedObj.optString("providerName");
            bookValidBegin = storedObj.optString("bookValidBegin");
            bookValidEnd = storedObj.optString("bookValidEnd");
            bookValidity = storedObj.optInt("bookValidity");
            type = storedObj.optInt("type");
            guidePic = storedObj.optString("guidePic");
            descPic = storedObj.optString("descPic");
            cycleNumber = storedObj.optInt("cycleNumber");
            durationText = storedObj.optString("durationText");
            trafficText = storedObj.optString("trafficText");
            customizable = storedObj.optInt("customizable");
            // Each array element is a string produced by Coverage.store and is turned back into a
            // new Coverage, which is appended to the existing list.
            if (storedObj.has("coverages"))
            {
                JSONArray strArray = storedObj.optJSONArray("coverages");
                for (int i = 0; i < strArray.length(); i++)
                {
                    Coverage coverage = new Coverage();
                    coverage.restore(strArray.optString(i));
                    coverages.add(coverage);
                }
            }
            newCoverages = storedObj.optString("newCoverages", "");
            arrivalExeState = storedObj.optInt("arrivalExeState", 0);
            // A new ProductDiscount is created only when the key exists; otherwise any discount
            // already held is kept.
            if (storedObj.has("productDiscount"))
            {
                discount = new ProductDiscount();
                discount.restore(storedObj.optString("productDiscount"));
            }
            trafficDesc = storedObj.optString("trafficDesc");
            packageType = storedObj.optInt("packageType");
            isSupport5G = storedObj.optInt("isSupport5G", 0);
            // Entries for which StringUtils.isEmpty7 is true are skipped. If getString throws, the
            // catch below logs the failure and the URLs already added stay in the list.
            JSONArray labelUrlArray = storedObj.optJSONArray("labelUrlList");
            if (labelUrlArray != null)
            {
                for (int i = 0; i < labelUrlArray.length(); i++)
                {
                    String labelUrlStr = labelUrlArray.getString(i);
                    if (!StringUtils.isEmpty7(labelUrlStr))
                    {
                        labelUrlList.add(labelUrlStr);
                    }
                }
            }
        }
        catch (JSONException e)
        {
            // Fields assigned before the failing read keep their new values, and later fields keep
            // their old ones.
            Logger.error("Product", "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException");
        }
    }

    /**
     * 获取商品id
     *
     * @return String:商品id
     */
    public String getId()
    {
        return id;
    }

    /**
     * 设置商品id
     *
     * @param id
     *          :商品id
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * 判断该商品是不是默认商品
     *
     * @return boolean:是否是默认商品。true:是。false:否。
     */
    public boolean isDefault()
    {
        return isDefault;
    }

    /**
     * 设置该商品是不是默认商品
     *
     * @param isDefault
     *          :是否是默认商品。true:是。false:否。
     */
    public void setDefault(boolean isDefault)
    {
        this.isDefault = isDefault;
    }

    /**
     * 获取商品名称
     *
     * @return String:商品名称
     */
    public String getName()
    {
        return name;
    }

    /**
     * 设置商品名称
     *
     * @param name
     *          :商品名称
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * 获取商品需要支付的价格
     *
     * @return int:商品需要支付的价格
     */
    public int getPrice()
    {
        return price;
    }

    /**
     * 设置商品需要支付的价格
     *
     * @param price
     *          :商品需要支付的价格
     */
    public void setPrice(int price)
    {
        this.price = price;
    }

    /**
     * 获取商品需要支付的货币类型
     *
     * @return String:商品需要支付的货币类型
     */
    public String getCurrency()
    {
        return currency;
    }

    /**
     * 设置商品需要支付的货币类型
     *
     * @param currency
     *          :商品需要支付的货币类型
     */
    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    /**
     * 设置商品描述信息
     *
     * @param detail
     *          :商品描述信息
     */
    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    /**
     * 获取商品版本号
     *
     * @return long:商品版本号
     */
    public long getVer()
    {
        return ver;
    }

    /**
     * 设置商品版本号
     *
     * @param ver
     *          :商品版本号
     */
    public void setVer(long ver)
    {
        this.ver = ver;
    }

    /**
     * 获取商品限制数
     *
     * @return int:商品限制数
     */
    public int getLimit()
    {
        return limit;
    }

    /**
     * 设置商品限制数
     *
     * @param limit
     *          :商品限制数
     */
    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    /**
     * 获取商品的流量售卖模式
     *
     * @return int:商品的流量售卖模式
     */
    public int getCycle()
    {
        return cycle;
    }

    /**
     * 设置商品的流量售卖模式
     *
     * @param cycle
     *          :商品的流量售卖模式
     */
    public void setCycle(int cycle)
    {
        this.cycle = cycle;
    }

    /**
     * 获取商品流量阈值
     *
     * @return threshold:商品流量阈值
     */
    public int getThreshold()
    {
        return threshold;
    }

    /**
     * 设置商品流量阈值
     *
     * @param threshold
     *          :商品流量阈值
     */
    public void setThreshold(int threshold)
    {
        this.threshold = threshold;
    }

    /**
     * 设置商品价格说明
     *
     * @param priceText
     *          :商品价格说明
     */
    public void setPriceText(String priceText)
    {
        this.priceText = priceText;
    }

    /**
     * 获取商品有效周期说明
     *
     * @return String:商品有效周期说明
     */
    public String getCycleText()
    {
        return cycleText;
    }

    /**
     * 设置商品有效周期说明
     *
     * @param cycleText
     *          :商品有效周期说明
     */
    public void setCycleText(String cycleText)
    {
        this.cycleText = cycleText;
    }

    /**
     * 获取商品流量说明
     *
     * @return String:商品流量说明
     */
    public String getThresholdText()
    {
        return thresholdText;
    }

    /**
     * 设置商品流量说明
     *
     * @param thresholdText
     *          :商品流量说明
     */
    public void setThresholdText(String thresholdText)
    {
        this.thresholdText = thresholdText;
    }

    /**
     * 设置商品备注
     *
     * @param remark
     *          :商品备注
     */
    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    /**
     * 设置商品补充说明
     *
     * @param coverText
     *          :商品补充说明
     */
    public void setCoverText(String coverText)
    {
        this.coverText = coverText;
    }

    /**
     * 获取商品描述
     *
     * @return String:商品描述
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * 获取商品简介
     *
     * @return String:商品简介
     */
    public String getIntroduction()
    {
        return introduction;
    }

    /**
     * 获取商品图标URL
     *
     * @return String:商品图标URL
     */
    public String getIcon()
    {
        return icon;
    }

    /**
     * 获取商品预定生效时间
     *
     * @return String:商品预定生效时间
     */
    public String getBookValidBegin()
    {
        return bookValidBegin;
    }

    /**
     * 获取商品预定过期时间
     *
     * @return String:商品预定过期时间
     */
    public String getBookValidEnd()
    {
        return bookValidEnd;
    }

    /**
     * 获取商品预定有效期限
     *
     * @return int:商品预定有效期限
     */
    public int getBookValidity()
    {
        return bookValidity;
    }

    /**
     * 获取商品类型
     *
     * @return int:商品类型
     */
    public int getType()
    {
        return type;
    }

    /**
     * 设置商品时长文本
     *
     * @param durationText
     *          :商品时长文本
     */
    public void setDurationText(String durationText)
    {
        // decodeProduct sets durationText and trafficText through these setters, while restore
        // assigns the fields directly and the ProductPackage constructor leaves both null.
        this.durationText = durationText;
    }

    /**
     * 设置商品流量文本
     *
     * @param trafficText
     *          :商品流量文本
     */
    public void setTrafficText(String trafficText)
    {
        this.trafficText = trafficText;
    }

}
