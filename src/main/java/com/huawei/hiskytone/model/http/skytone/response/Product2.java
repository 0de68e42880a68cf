/*
 * Holds one data-plan product and converts it between two JSON shapes. decode reads the server
 * shape, with keys such as isdefault, coverageList, discount and arrivalExecute. store and restore
 * write and read a persisted shape whose keys differ: isDefault as a boolean, coverages as an
 * array of strings, productDiscount as a nested string, and arrivalExeState. The nested
 * ProductDiscount and Coverage objects follow the same split, so a string from store cannot be fed
 * to decode, nor server JSON to restore. The discount accessors read text from the discount's
 * tiered steps when customizable equals STATE_ONE, and from the discount itself otherwise.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.PayAfterUseDescription;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐产品信息
 *
 */
public class Product2 implements Serializable, StorableItem {
    /**
     * 不包含时延小于300的卡片
     */
    public static final int MODE_ONE = 1;

    /**
     * 不包含时延小于500的卡片
     */
    public static final int MODE_TWO = 2;

    public static final int MODE_SIX = 6;

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -6433310569971882832L;
    /**
     * 日志标记
     */
    private static final String TAG = "Product";
    /**
     * 时长流量上下翻页
     */
    public static final int KIND_ZERO = 0;
    /**
     * 次数上下翻页
     */
    public static final int KIND_ONE = 1;
    /**
     * 天卡上下翻页
     */
    public static final int KIND_TWO = 2;
    /**
     * 空品形，不翻页
     */
    public static final int KIND_THREE = 3;
    /**
     * 国家置灰
     */
    public static final int KIND_FOUR = 4;
    /**
     * 初始值
     */
    public static final int KIND_MINUS_ONE = -1;
    /**
     * 属性flag值:0-可直接购买的套餐
     */
    public static final int FLAG_ZERO = 0;

    /**
     * 属性flag值:1-可以进行预约的套餐
     */
    public static final int FLAG_ONE = 1;

    /**
     * 该产品包是否customizable的不支持阶梯计费
     */
    public static final int STATE_ZERO = 0;
    /**
     * 该产品包是否customizable的支持阶梯计费
     */
    public static final int STATE_ONE = 1;
    /**
     * 该产品包是否customizable的国家置灰
     */
    public static final int STATE_TWO = 2;
    /**
     * 产品ID
     */
    private String productId;
    /**
     * 是否是默认产品0-否，1-是
     */
    private boolean isDefault;
    /**
     * 产品名称
     */
    private String name;
    /**
     * 产品价格
     */
    private int price;
    /**
     * 产品货币
     */
    private String currency;
    /**
     * 产品限制
     */
    private int limit;
    /**
     * 产品版本
     */
    private long ver;
    /**
     * 产品详情
     */
    private String detail;
    /**
     * 周期
     */
    private int cycle;
    /**
     * 门限值
     */
    private int threshold;
    /**
     * 价格描述
     */
    private String priceText;
    /**
     * 产品包周期描述
     */
    private String cycleText;
    /**
     * 产品包到达门限描述
     */
    private String thresholdText;
    /**
     * 产品备注
     */
    private String remark;
    /**
     * 覆盖文字
     */
    private String coverText;
    /**
     * description
     */
    private String description;
    /**
     * 介绍
     */
    private String introduction;
    /**
     * icon
     */
    private String icon;
    /**
     * 供货商的名称
     */
    private String providerName;
    /**
     * 预约有效起始时间
     */
    private String bookValidBegin;
    /**
     * 预约有效结束时间
     */
    private String bookValidEnd;
    /**
     * 预约有效期
     */
    private int bookValidity;
    /**
     * 区分国内还是国际套餐
     */
    private int type;

    /**
     * 导购页图片
     */
    private String guidePic;

    /**
     * 描述图片
     */
    private String descPic;

    /**
     * 日卡循环日期数
     */
    private int cycleNumber;

    /**
     * 流量的描述
     */
    private String trafficText;

    /**
     * 新的optional的coverages字段
     */
    private String newCoverages;

    /**
     * 是否支持阶梯计费
     */
    private int customizable;

    /**
     * 时长描述
     */
    private String durationText;

    /**
     * 减免信息
     */
    private final List<Coverage> coverages = new ArrayList<>(2);

    /**
     * 套餐的优惠信息
     */
    private ProductDiscount discount;

    /**
     * 在tradeQuery接口中，套餐的到达即执行状态：
     * 0- 预约期间到达即执行；
     * 1- 预约期间到达延到生效日期执行；
     * 2- 预约期间到达不执行，到达则失效
     */
    private int arrivalExecute = 0;

    /**
     * 流量标签描述
     */
    private String trafficDesc;

    /**
     * 套餐计费类型
     */
    private int packageType;

    /**
     * 产品是否支持5G网络
     * 0 - 不支持5G网络
     * 1 - 支持5G网络
     */
    private int support5G;

    /**
     * 标签url地址列表
     */
    private final List<String> labelUrls = new ArrayList<>();

    /**
     * 套餐标签
     */
    private String componentText;

    /**
     * Leaves every field at its Java default (null strings, 0, false) except the two empty lists
     * and arrivalExecute, which is 0. decode and restore start from this state and fill it.
     */
    public Product2() {
    }


    /**
     * Product的构造函数
     *
     * @param product 新的Product数据
     */
    public Product2(ProductPackage product) {
        // The package's traffic value becomes threshold, and isDefault is true only when the
        // package reports exactly 1.
        this.productId = product.getId();
        this.currency = product.getCurrency();
        this.isDefault = (product.getIsDefault() == 1);
        this.name = product.getName();
        this.threshold = product.getTraffic();
        this.price = product.getPrice();
        this.detail = product.getDetail();
        this.ver = product.getVer();
        this.discount = product.getDiscount();

        // Gives the display texts an empty string and limit 1, so these getters return non-null
        // values for a converted package. icon is set to null, and bookValidBegin, bookValidEnd,
        // guidePic, descPic, durationText, trafficText, trafficDesc, newCoverages and
        // componentText keep their null default; customizable, support5G and packageType stay 0.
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
     * 解析并存储每个套餐标签的url
     *
     * @param productObject 当前遍历的productJsonObject
     * @param product 当前的product
     * @throws JSONException JSONException
     */
    private static void parseLabelUrls(JSONObject productObject, Product2 product) throws JSONException {
        Logger2.info(TAG, "parseLabelUrl start");
        // optJSONArray gives null for an absent key or a non-array value; in that case the method
        // returns before clearing, so labelUrls keeps whatever it already held.
        JSONArray jsonArray = productObject.optJSONArray("labelUrlList");
        if (jsonArray == null) {
            Logger2.info(TAG, "parseLabelUrl jsonArray is null end");
            return;
        }
        final int length = jsonArray.length();
        Logger2.info(TAG, "parseLabelUrl jsonArray length is " + length);
        // Clearing before filling makes a repeated call replace the list rather than grow it,
        // unlike parseCoverages, which only appends.
        product.labelUrls.clear();
        for (int i = 0; i < length; ++i) {
            final String url = jsonArray.getString(i);
            if (url != null) { // 如果没拿到具体url,就不往队列中添加了
                product.labelUrls.add(url);
            }
        }
    }

    /**
     * 解析并存储每个套餐的减免信息
     *
     * @param productObject 当前遍历的product
     * @param product 当前的product
     * @throws JSONException JSONException
     */
    private static void parseCoverages(JSONObject productObject, Product2 product) throws JSONException {
        Logger2.info(TAG, "decodeCoverages start");
        // An absent coverageList leaves coverages as it is. A present value that is not an array
        // makes getJSONArray throw, and so does any entry that is not an object; either case
        // aborts the whole decode.
        if (productObject.has("coverageList")) {
            final JSONArray coverageObjects = productObject.getJSONArray("coverageList");
            final int coveragesSize = coverageObjects.length();
            for (int coverageIndex = 0; coverageIndex < coveragesSize; coverageIndex++) {
                Coverage coverage = Coverage.fromJson(coverageObjects.getJSONObject(coverageIndex));
                // Entries are appended without clearing, so calling this twice on the same product
                // duplicates every coverage.
                product.coverages.add(coverage);
            }
        }
    }

    /**
     * json格式解析
     *
     * @param jsonObject 源数据
     * @return Product 数据的json格式
     * @throws JSONException  异常
     */
    public static Product2 decode(JSONObject jsonObject) throws JSONException {
        // Starts from a fresh instance, so both lists are empty and the appends in parseCoverages
        // and parseLabelUrls yield exactly the server's entries.
        Product2 product = new Product2();
        Logger2.info(TAG, "decodeProduct start");
        product.setProductId(jsonObject.optString("id"));
        // 1:默认套餐, 0:非默认套餐
        product.setDefault(jsonObject.optInt("isdefault") == 1);
        product.setName(jsonObject.optString("name"));
        product.setPrice(jsonObject.optInt("price"));
        product.setCurrency(jsonObject.optString("currency"));
        product.setLimit(jsonObject.optInt("limit"));
        // ver is the only top-level field read with a throwing getter. A missing or non-numeric
        // ver ends decode with a JSONException, while every other absent key becomes "" or 0.
        product.setVer(jsonObject.getLong("ver"));
        product.setDetail(jsonObject.optString("detail"));
        product.setCycle(jsonObject.optInt("cycle"));
        product.setThreshold(jsonObject.optInt("threshold"));
        product.setPriceText(jsonObject.optString("priceText"));
        product.setCycleText(jsonObject.optString("cycleText"));
        product.setThresholdText(jsonObject.optString("thresholdText"));
        product.setRemark(jsonObject.optString("remark"));
        product.setCoverText(jsonObject.optString("coverText"));
        // These fields are assigned directly instead of through setters; since the setters only
        // assign, the result is the same.
        product.description = jsonObject.optString("description");
        product.introduction = jsonObject.optString("introduction");
        product.icon = jsonObject.optString("icon");
        product.providerName = jsonObject.optString("providerName");
        product.bookValidBegin = jsonObject.optString("bookValidBegin");
        product.bookValidEnd = jsonObject.optString("bookValidEnd");
        product.bookValidity = jsonObject.optInt("bookValidity");
        product.type = jsonObject.optInt("type");
        product.guidePic = jsonObject.optString("guidePic");
        product.descPic = jsonObject.optString("descPic");
        product.cycleNumber = jsonObject.optInt("cycleNumber");
        product.setDurationText(jsonObject.optString("durationText"));
        product.setTrafficText(jsonObject.optString("trafficText"));
        product.customizable = jsonObject.optInt("customizable");
        // Coverages are parsed before newCoverages, which is kept as the raw string and defaults
        // to "" when absent, never null.
        parseCoverages(jsonObject, product);
        product.newCoverages = jsonObject.optString("newCoverages", "");
        // The server key is arrivalExecute, while store and restore use arrivalExeState; 0 is used
        // when the key is absent.
        product.arrivalExecute = jsonObject.optInt("arrivalExecute", 0);
        // discount is replaced only when the key is present; otherwise it stays null and
        // hasDiscount returns false. A JSONException from ProductDiscount.decode, for example a
        // missing price, propagates and aborts this decode too.
        if (jsonObject.has("discount")) {
            Logger2.info(TAG, "decodeDiscount start");
            product.discount = ProductDiscount.decode(jsonObject.optJSONObject("discount"));
        }
        product.trafficDesc = jsonObject.optString("trafficDesc");
        Logger2.debug(TAG, "decode trafficDesc : " + jsonObject.optString("trafficDesc"));

        // Both flags fall back to 0 when absent, so isSupport5G is false for products that omit
        // isSupport5G.
        product.packageType = jsonObject.optInt("packageType");
        // 默认不支持
        product.support5G = jsonObject.optInt("isSupport5G", 0);
        // 标签url地址解析
        parseLabelUrls(jsonObject, product);
        // 套餐标签
        if (jsonObject.has("componentText")) {
            // componentText stays null when the key is absent but becomes "" when the key is
            // present with no usable value. The two states therefore tell apart a server that sent
            // no label and one that sent an empty one.
            product.componentText = jsonObject.optString("componentText", "");
        }
        return product;
    }

    /**
     * 获取套餐介绍
     *
     * @return 套餐介绍
     */
    public String getIntroduction() {
        return introduction;
    }

    /**
     * 设置备注
     *
     * @param remarks 备注
     * @see Product2#remark
     */
    public void setRemark(String remarks) {
        this.remark = remarks;
    }

    /**
     * 获取5G网络支持性标记
     *
     * @return 5G网络支持性标记0或1
     * @see Product2#support5G
     */
    public int getSupport5G() {
        // 默认不支持(0)
        return support5G;
    }

    /**
     * 设置阈值
     *
     * @param thresholds 阈值
     * @see Product2#threshold
     */
    public void setThreshold(int thresholds) {
        this.threshold = thresholds;
    }

    /**
     * Returns the internal list itself, so a caller that changes it changes this product, and the
     * change is written out by the next store.
     */
    public List<String> getLabelUrls() {
        return labelUrls;
    }

    /**
     * 设置阈值文字
     *
     * @param thresholdText 阈值文字
     * @see Product2#thresholdText
     */
    public void setThresholdText(String thresholdText) {
        this.thresholdText = thresholdText;
    }

    /**
     * 获取限量
     *
     * @return 限量
     */
    public int getLimit() {
        return limit;
    }

    /**
     * 设置流量描述
     *
     * @param trafficDesc 流量说明, 超出流量以后的说明
     */
    public void setTrafficDesc(String trafficDesc) {
        this.trafficDesc = trafficDesc;
    }

    /**
     * 获取产品名
     *
     * @return 产品名
     */
    public String getName() {
        return name;
    }

    /**
     * 设置流量说明
     *
     * @param trafficText 流量说明, 商品流量大小
     */
    public void setTrafficText(String trafficText) {
        this.trafficText = trafficText;
    }

    /**
     * 获取新的优惠券集
     *
     * @return 新的优惠券集
     */
    public String getNewCoverages() {
        return newCoverages;
    }

    /**
     * 设置套餐类型
     *
     * @param type 类型
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 获取套餐计费类型
     *
     * @return 套餐计费类型
     */
    public int getPackageType() {
        return packageType;
    }

    /**
     * 设置产品版本
     *
     * @param versions 产品版本
     * @see Product2#ver
     */
    public void setVer(long versions) {
        this.ver = versions;
    }

    /**
     * 获取产品版本
     *
     * @return 产品版本
     * @see Product2#ver
     */
    public long getVer() {
        return ver;
    }

    /**
     * 获取价格
     *
     * @return 价格
     */
    public int getPrice() {
        return price;
    }

    /**
     * 获取价格描述
     *
     * @return 价格描述
     */
    public String getPriceText() {
        return priceText;
    }

    /**
     * 获取产品优惠信息
     *
     * @return 产品优惠信息
     */
    public ProductDiscount getDiscount() {
        return discount;
    }

    /**
     * 获取供货商名
     *
     * @return 供货商名
     */
    public String getProviderName() {
        return providerName;
    }

    /**
     * 获取备注
     *
     * @return 备注信息
     * @see Product2#remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 获取阈值
     *
     * @return 阈值
     * @see Product2#threshold
     */
    public int getThreshold() {
        return threshold;
    }

    /**
     * 获取阈值文字
     *
     * @return 阈值文字
     * @see Product2#thresholdText
     */
    public String getThresholdText() {
        return thresholdText;
    }

    /**
     * 获取流量描述
     *
     * @return 流量描述
     */
    public String getTrafficDesc() {
        return trafficDesc;
    }

    /**
     * 获取流量说明
     *
     * @return 流量说明, 商品的流量大小
     */
    public String getTrafficText() {
        return trafficText;
    }

    /**
     * 获取类型
     *
     * @return type 类型
     */
    public int getType() {
        return type;
    }

    /**
     * 是否可定制的产品包
     *
     * @return true or false
     */
    public boolean isCustomizable() {
        // Only the value 1 counts; STATE_TWO (2) and any other value return false, so the discount
        // accessors use the untiered path for them.
        return (customizable == STATE_ONE);
    }

    /**
     * 是否是默认产品
     *
     * @return true-默认，false-非默认
     */
    public boolean isDefault() {
        return isDefault;
    }

    /**
     * 判定产品包是否有效
     * <p>
     * 判定条件：<p>  id和name不能为空
     *
     * @return true 有效 false 无效
     */
    public boolean isValid() {
        // decode turns a missing id or name into "", so a product parsed from JSON lacking either
        // key is reported invalid here rather than failing during parsing.
        return !StringUtils3.isEmpty(productId) && !StringUtils3.isEmpty(name);
    }

    /**
     * 产品包是否支持5G
     *
     * @return true 支持 false 不支持
     */
    public boolean isSupport5G() {
        // Compares against FLAG_ONE, whose value 1 is the documented "supports 5G" value of
        // support5G; any other number, including 2, is treated as unsupported.
        return support5G == FLAG_ONE;
    }

    /**
     * 设置套餐的到达即执行状态
     *
     * @param arrivalExecute 0- 预约期间到达即执行；<p>
     *                       1- 预约期间到达延到生效日期执行；<p>
     *                       2- 预约期间到达不执行，到达则失效
     */
    public void setArrivalExecute(int arrivalExecute) {
        this.arrivalExecute = arrivalExecute;
    }

    /**
     * 设置预约有效起始时间
     *
     * @param bookValidBegin 预约有效起始时间
     */
    public void setBookValidBegin(String bookValidBegin) {
        this.bookValidBegin = bookValidBegin;
    }

    /**
     * 设置预约有效结束时间
     *
     * @param bookValidEnd 预约有效结束时间
     */
    public void setBookValidEnd(String bookValidEnd) {
        this.bookValidEnd = bookValidEnd;
    }

    /**
     * 预约有效期
     *
     * @param bookValidity 预约有效期
     */
    public void setBookValidity(int bookValidity) {
        this.bookValidity = bookValidity;
    }

    /**
     * 保存套餐标签
     *
     * @param componentText 套餐标签
     */
    public void setComponentText(String componentText) {
        this.componentText = componentText;
    }

    /**
     * 获取套餐的优惠描述
     * 兼容两种计费规则。一是一口价，只有一档，取discount的description；
     * 另一种是阶梯值，discount的description为空，在stepDiscount数组，根据每个数组中的discountNo对应显示；
     * 展示的用户协议等，根据对象的id对应起来，取文本
     *
     * @param discountNo 查找产品的优惠档位
     * @return 返回套餐的优惠描述
     */
    public String getDiscountDescription(int discountNo) {
        // Example: customizable 1, steps [{discountNo 1, description "A"}, {discountNo 2,
        // description "B"}]. A call with 2 returns "B". A call with 3 finds no step and falls
        // through to the discount's own description. With customizable 0 the steps are ignored
        // entirely.
        if (getCustomizable() == STATE_ONE) {
            // 支持阶梯计费时,获取第discountNo档的描述内容
            if (discount == null) {
                return "";
            }
            List<StepDiscountInfo> steps = discount.getSteps();
            if (steps == null) {
                // steps is null only when setSteps(null) was called or the discount was built with
                // its default constructor and never decoded or restored. In that case the
                // top-level description is used instead of a step.
                return discount != null ? discount.getDescription() : "";
            }

            // The first step whose discountNo matches wins, so with duplicate numbers later steps
            // are never reached. A step's null description is returned as is.
            for (StepDiscountInfo step : steps) {
                if (step.getDiscountNo() == discountNo) {
                    return step.getDescription();
                }
            }
        }

        // Non-tiered products, and tiered ones with no matching step, end here; the result is ""
        // only when there is no discount at all.
        return discount != null ? discount.getDescription() : "";
    }

    /**
     * 设置覆盖文本
     *
     * @param coverText 覆盖文本
     */
    public void setCoverText(String coverText) {
        this.coverText = coverText;
    }

    /**
     * 判断是否有优惠信息
     *
     * @return true or false
     */
    public boolean hasDiscount() {
        return discount != null;
    }

    /**
     * 设置货币
     *
     * @param currency 货币
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * 获取套餐内第discountNo档的优惠标签
     *
     * @param discountNo 阶梯字段
     * @return 优惠标签
     */
    public String getDiscountLabel(int discountNo) {
        // Same lookup as getDiscountDescription, reading labels. Example: customizable 1, steps
        // numbered 1 and 2, discountNo 1 gives the first step's label, and discountNo 5 falls back
        // to the discount's own label.
        if (getCustomizable() == STATE_ONE) {
            // 支持阶梯计费时,获取第discountNo档的标签
            if (discount == null) {
                return "";
            }
            List<StepDiscountInfo> steps = discount.getSteps();
            if (steps == null) {
                return discount != null ? discount.getLabel() : "";
            }
            for (StepDiscountInfo step : steps) {
                if (step.getDiscountNo() == discountNo) {
                    return step.getLabel();
                }
            }
        }
        return discount != null ? discount.getLabel() : "";
    }

    /**
     * 设置customizable
     *
     * @param customizable customizable
     */
    public void setCustomizable(int customizable) {
        this.customizable = customizable;
    }

    /**
     * 获取套餐内第discountNo档的优惠规则
     *
     * @param discountNo 多档位，查找这个套餐的档位数
     * @return 优惠规则
     */
    public String getDiscountRule(int discountNo) {
        // Same lookup again for the detail rule. The fallback at the end also serves products
        // whose customizable value is 2 or 0.
        if (getCustomizable() == STATE_ONE) {
            // 支持阶梯计费时,获取第discountNo档的规则
            if (discount == null) {
                return "";
            }
            List<StepDiscountInfo> steps = discount.getSteps();
            if (steps == null) {
                return discount != null ? discount.getDiscountDetailRule() : "";
            }
            for (StepDiscountInfo step : steps) {
                if (step.getDiscountNo() == discountNo) {
                    return step.getDiscountDetailRule();
                }
            }
        }
        return discount != null ? discount.getDiscountDetailRule() : "";
    }

    /**
     * 设置周期
     *
     * @param cycles 周期
     * @see Product2#cycle
     */
    public void setCycle(int cycles) {
        this.cycle = cycles;
    }

    public int getArrivalExecute() {
        return arrivalExecute;
    }

    /**
     * 设置周期数字
     *
     * @param cycleNumber 周期数字
     * @see Product2#cycleNumber
     */
    public void setCycleNumber(int cycleNumber) {
        this.cycleNumber = cycleNumber;
    }

    /**
     * 获取预约有效起始时间
     *
     * @return 预约有效起始时间
     */
    public String getBookValidBegin() {
        return bookValidBegin;
    }

    /**
     * 设置周期文字
     *
     * @param cycleText 周期文字
     * @see Product2#cycleText
     */
    public void setCycleText(String cycleText) {
        this.cycleText = cycleText;
    }

    /**
     * 获取预约有效结束时间
     *
     * @return 预约有效结束时间
     */
    public String getBookValidEnd() {
        return bookValidEnd;
    }

    /**
     * 设置是否是默认产品
     *
     * @param isDefault true-默认，false-非默认
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * 获取预约有效期
     *
     * @return 预约有效期
     */
    public int getBookValidity() {
        return bookValidity;
    }

    /**
     * 设置描述图片
     *
     * @param descPic 描述图片
     */
    public void setDescPic(String descPic) {
        this.descPic = descPic;
    }

    /**
     * 获取套餐标签
     *
     * @return 套餐标签
     */
    public String getComponentText() {
        return componentText;
    }

    /**
     * 设置描述
     *
     * @param description 描述
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 获取套餐的标签配置
     *
     * @return 标签配置
     */
    public PayAfterUseDescription parseComponent() {
        // Returns null for a null or empty componentText. Otherwise the JSON text is parsed again
        // on every call, and nothing is cached in this object.
        if (StringUtils3.isEmpty(componentText)) {
            return null;
        }
        return JsonUtils.fromJson(componentText, PayAfterUseDescription.class);
    }

    /**
     * 设置套餐详情
     *
     * @param detail 套餐说明
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * 获取覆盖文本
     *
     * @return 文本
     */
    public String getCoverText() {
        return coverText;
    }

    /**
     * 设置时长描述
     *
     * @param durationText 时长描述
     */
    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    /**
     * 获取减免信息
     *
     * @return 减免信息集
     */
    public List<Coverage> getCoverages() {
        // Returns the internal list itself; restore and parseCoverages append to this same list.
        return coverages;
    }

    /**
     * 设置导购页图标
     *
     * @param guidePic 导购页图标路径
     */
    public void setGuidePic(String guidePic) {
        this.guidePic = guidePic;
    }

    /**
     * 获取货币
     *
     * @return 货币
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * 设置图标
     *
     * @param icon 图标路径
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 获取customizable
     *
     * @return 获取customizable
     */
    public int getCustomizable() {
        return customizable;
    }

    /**
     * 设置产品唯一标识
     *
     * @param productId 产品id
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 获取周期
     *
     * @return 周期
     * @see Product2#cycle
     */
    public int getCycle() {
        return cycle;
    }

    /**
     * 设置产品介绍
     *
     * @param introduction 产品介绍
     */
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * 获取周期数字
     *
     * @return 周期数字
     * @see Product2#cycleNumber
     */
    public int getCycleNumber() {
        return cycleNumber;
    }

    /**
     * 设置5G网络支持标记
     *
     * @param support5G 5G网络支持标记0或1
     * @see Product2#support5G
     */
    public void setSupport5G(int support5G) {
        this.support5G = support5G;
    }

    /**
     * 获取周期文字
     *
     * @return 周期TEXT
     * @see Product2#cycleText
     */
    public String getCycleText() {
        return cycleText;
    }

    /**
     * 设置限量
     *
     * @param limit 限量
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * 获取描述图
     *
     * @return 描述图
     */
    public String getDescPic() {
        return descPic;
    }

    /**
     * 设置名称
     *
     * @param name 产品名
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取描述
     *
     * @return 描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 设置减免信息
     *
     * @param covs 新的减免信息
     */
    public void setNewCoverages(String covs) {
        this.newCoverages = covs;
    }

    /**
     * 获取详情
     *
     * @return 详情
     */
    public String getDetail() {
        return detail;
    }

    /**
     * 设置套餐计费类型
     *
     * @param packageType 套餐类型
     */
    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    /**
     * 获取时长描述文字
     *
     * @return 时长描述文字
     */
    public String getDurationText() {
        return durationText;
    }

    /**
     * 设置价格
     *
     * @param price 价格
     */
    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * 获取导购图标
     *
     * @return 导购图标
     */
    public String getGuidePic() {
        return guidePic;
    }

    /**
     * 设置价格描述
     *
     * @param priceText 价格描述
     * @see Product2#priceText
     */
    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    /**
     * 获取图标路径
     *
     * @return 图标路径
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 设置产品优惠
     *
     * @param prodDiscount 产品优惠
     */
    public void setDiscount(ProductDiscount prodDiscount) {
        discount = prodDiscount;
    }

    /**
     * 获取产品唯一标识
     *
     * @return 产品唯一标识
     */
    public String getProductId() {
        return productId;
    }

    /**
     * 设置供货商名称
     *
     * @param providerName 供货商名称
     */
    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    @Override
    public void restore(String storeStr) {
        // A null or empty string is logged and ignored, leaving every field as it was.
        if (StringUtils3.isEmpty(storeStr)) {
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        try {
            // Malformed text throws here, before any field is assigned; the catch below then
            // leaves the object unchanged.
            JSONObject jsonObject = new JSONObject(storeStr);
            productId = jsonObject.optString("id");
            // Reads the boolean isDefault that store writes, not the server's integer isdefault.
            isDefault = jsonObject.optBoolean("isDefault");
            name = jsonObject.optString("name");
            price = jsonObject.optInt("price");
            currency = jsonObject.optString("currency");
            limit = jsonObject.optInt("limit");
            // optLong makes ver 0 when the key is missing, whereas decode requires it.
            ver = jsonObject.optLong("ver");
            detail = jsonObject.optString("detail");
            cycle = jsonObject.optInt("cycle");
            threshold = jsonObject.optInt("threshold");
            priceText = jsonObject.optString("priceText");
            cycleText = jsonObject.optString("cycleText");
            thresholdText = jsonObject.optString("thresholdText");
            remark = jsonObject.optString("remark");
            coverText = jsonObject.optString("coverText");
            description = jsonObject.optString("description");
            introduction = jsonObject.optString("introduction");
            icon = jsonObject.optString("icon");
            providerName = jsonObject.optString("providerName");
            // 预约相关字段
            bookValidBegin = jsonObject.optString("bookValidBegin");
            bookValidEnd = jsonObject.optString("bookValidEnd");
            bookValidity = jsonObject.optInt("bookValidity");
            type = jsonObject.optInt("type");
            guidePic = jsonObject.optString("guidePic");
            descPic = jsonObject.optString("descPic");
            cycleNumber = jsonObject.optInt("cycleNumber");
            durationText = jsonObject.optString("durationText");
            trafficText = jsonObject.optString("trafficText");
            customizable = jsonObject.optInt("customizable"); // 是否支持阶梯计费的标记

            // Each array entry is the string produced by Coverage.store. The restored coverages
            // are appended to the existing list, so restoring into a product that already holds
            // coverages keeps the old ones too.
            if (jsonObject.has("coverages")) {
                JSONArray cpgArray = jsonObject.optJSONArray("coverages");
                for (int i = 0; i < cpgArray.length(); i++) {
                    Coverage coverage = new Coverage();
                    coverage.restore(cpgArray.optString(i));
                    coverages.add(coverage);
                }
            }
            newCoverages = jsonObject.optString("newCoverages", ""); // 新的减免字段

            // arrivalExeState is the key store writes; a string lacking it restores 0.
            arrivalExecute = jsonObject.optInt("arrivalExeState", 0); // 商品的到达即执行状态

            // productDiscount holds the nested string from ProductDiscount.store. When the key is
            // absent, discount is not reset, so an instance that already had a discount keeps it.
            if (jsonObject.has("productDiscount")) {
                discount = new ProductDiscount();
                discount.restore(jsonObject.optString("productDiscount"));
            }

            trafficDesc = jsonObject.optString("trafficDesc"); // 超额的流量提示描述
            packageType = jsonObject.optInt("packageType"); // 套餐计费类型
            support5G = jsonObject.optInt("isSupport5G", 0); // 默认不支持(0)
            // 产品标签
            JSONArray labelUrlJs = jsonObject.optJSONArray("labelUrlList");
            // Empty strings are dropped and the rest are appended, without clearing, to the
            // existing labelUrls.
            if (labelUrlJs != null) {
                for (int i = 0; i < labelUrlJs.length(); ++i) {
                    String labelUrl = labelUrlJs.getString(i);
                    if (!StringUtils3.isEmpty(labelUrl)) {
                        labelUrls.add(labelUrl);
                    }
                }
            }
            // As in decode, componentText is touched only when the key exists, so an absent key
            // keeps the current value, which is null on a fresh instance.
            if (jsonObject.has("componentText")) {
                componentText = jsonObject.optString("componentText", "");
            }
        } catch (JSONException e) {
            // Fields assigned before the failing call keep their new values and the rest keep
            // their old ones, so a failure part way through can leave a mix of both.
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException");
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so null fields are left out
            // of the output. On restore, optString then yields "" for them. For example, an icon
            // of null is stored as no "icon" key and comes back as "".
            jsonObject.put("id", productId);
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
            // 预约相关字段
            jsonObject.put("bookValidBegin", bookValidBegin);
            jsonObject.put("bookValidEnd", bookValidEnd);
            jsonObject.put("bookValidity", bookValidity);
            jsonObject.put("type", type);
            jsonObject.put("guidePic", guidePic);
            jsonObject.put("descPic", descPic);
            jsonObject.put("cycleNumber", cycleNumber);
            jsonObject.put("durationText", durationText);
            jsonObject.put("trafficText", trafficText);
            jsonObject.put("customizable", customizable);
            Logger2.info(TAG, "store coverage start");
            // Null coverages are skipped. Each remaining one is stored as its own JSON string
            // inside the array, the form restore reads with optString and Coverage.restore.
            List<String> coverageStrs = new ArrayList<>(coverages.size());
            for (Coverage coverage : coverages) {
                if (coverage == null) {
                    continue;
                }
                coverageStrs.add(coverage.store());
            }
            // The coverages key is always written, as [] when the list is empty, and restore then
            // appends nothing.
            jsonObject.put("coverages", new JSONArray(coverageStrs));
            jsonObject.put("newCoverages", newCoverages);
            jsonObject.put("arrivalExeState", arrivalExecute); // 商品的到达即执行状态
            Logger2.info(TAG, "store productDiscount start");
            // With no discount the key is omitted, and restore then leaves discount untouched.
            if (discount != null) {
                jsonObject.put("productDiscount", discount.store()); // 商品优惠
            }
            jsonObject.put("trafficDesc", trafficDesc); // 超额的流量提示描述
            jsonObject.put("packageType", packageType); // 套餐计费类型
            jsonObject.put("isSupport5G", support5G); // 标识支持跟不支持

            // labelUrlList is written only for a non-empty list; restore treats the absent key as
            // nothing to add.
            if (!CollectionUtils.isCollectionEmpty(labelUrls)) {
                jsonObject.put("labelUrlList", new JSONArray(labelUrls));
            }

            // A null componentText is omitted by put and restore then skips it, so null survives a
            // round trip here, unlike the other strings, which come back as "".
            jsonObject.put("componentText", componentText); // 套餐标签
        } catch (org.json.JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException");
            // Callers get null rather than partial JSON when building the object throws.
            return null;
        }

        return jsonObject.toString();
    }
}
