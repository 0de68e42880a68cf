/*
 * Holds one service entry (an order, coupon, product or trial) as common display fields such as
 * name, validity dates, cycle and threshold, next to the source objects it was built from. The
 * nested AvailableServiceDataFactory builds entries from ActivatedCoupon, ActivatedOrder,
 * AvailableOrder or CouponInfo, and fixes a type and status code for each. Amount and threshold
 * values are chosen by type: coupon and trial entries read the CouponInfo, and every other type
 * reads the OrderTrade and Product. An entry can cross a Parcel or be saved to and restored from a
 * JSON string, and these two paths carry different subsets of fields.
 */
package com.huawei.skytone.support.data.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ProductInfoUtils;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.ActivatedCoupon;
import com.huawei.skytone.support.data.model.ActivatedOrder;
import com.huawei.skytone.support.data.model.AvailableOrder;
import com.huawei.skytone.support.data.model.CouponInfo;
import com.huawei.skytone.support.data.model.Coverage;
import com.huawei.skytone.support.data.model.DiscountCouponInfo;
import com.huawei.skytone.support.data.model.OrderRecord;
import com.huawei.skytone.support.data.model.OrderTrade;
import com.huawei.skytone.support.data.model.Product;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可用的服务
 *
 */
public class AvailableServiceData implements Parcelable, Parcelable.Creator<AvailableServiceData>, StorableItem {
    /**
     * The factories set STATUS_DEFAULT for available orders and coupons and STATUS_USED for
     * activated orders and coupons.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_EXPIRED = 2;
    public static final int STATUS_USED = 3;
    /**
     * getAmount and getAmountDescription treat TYPE_COUPON and TYPE_TRIAL as coupon-based, and
     * every other value, including the default 0, as order-based.
     */
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_COUPON = 2;
    public static final int TYPE_PRODUCT = 3;
    public static final int TYPE_TRIAL = 4;
    public static final int TYPE_OTHER = 5;
    public static final int TYPE_TRAFFIC = 6;
    /**
     * Used by the Parcel framework. Both this creator and the instance-level createFromParcel and
     * newArray delegate to the Parcel constructor.
     */
    public static final Parcelable.Creator<AvailableServiceData> CREATOR = new Parcelable.Creator<AvailableServiceData>() {
        public AvailableServiceData createFromParcel(Parcel source) {
            return new AvailableServiceData(source);
        }

        public AvailableServiceData[] newArray(int size) {
            return new AvailableServiceData[size];
        }
    };
    private static final String TAG = "AvailableServiceData";
    private static final long serialVersionUID = -7980795889291033951L;
    /**
     * discountCouponInfo and hasDiscountCoupon travel only through store and restore, not through
     * the Parcel.
     */
    private DiscountCouponInfo discountCouponInfo;
    private boolean hasDiscountCoupon = false;
    private String name;
    private String description;
    private String logoUrl;
    private String validBegin;
    private String validEnd;
    private int validType;
    private String sortDate;
    private String id;
    private int cycle;
    private int threshold;
    private int count;
    private int type;
    /**
     * status, enabled, visible and coverages are written by neither writeToParcel nor store, so
     * they come back at their defaults (0, false, false, null) after either round trip.
     */
    private int status;
    private boolean enabled;
    private boolean visible;
    // 可能为空
    private List<Coverage> coverages;
    /**
     * orderInfo is set only by setOrderInfo and is never parcelled or stored. activatedOrder and
     * availableOrder go through JSON but not through the Parcel.
     */
    private ActivatedCoupon orderInfo;
    private ActivatedOrder activatedOrder;
    // 可能为空
    private AvailableOrder availableOrder;
    private OrderTrade orderTrade;
    private OrderRecord record;
    private Product product;
    private CouponInfo couponInfo;
    private String label;
    private String pid;

    public AvailableServiceData() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field on
     * one side without the other shifts every later read. The four object fields come back as
     * Serializable values and are cast to their expected classes through ClassCastUtils.
     */
    protected AvailableServiceData(Parcel in) {
        name = in.readString();
        description = in.readString();
        logoUrl = in.readString();
        validBegin = in.readString();
        validEnd = in.readString();
        validType = in.readInt();
        sortDate = in.readString();
        id = in.readString();
        cycle = in.readInt();
        threshold = in.readInt();
        count = in.readInt();
        type = in.readInt();
        record = ClassCastUtils.cast(in.readSerializable(), OrderRecord.class);
        product = ClassCastUtils.cast(in.readSerializable(), Product.class);
        orderTrade = ClassCastUtils.cast(in.readSerializable(), OrderTrade.class);
        couponInfo = ClassCastUtils.cast(in.readSerializable(),CouponInfo.class);
        label = in.readString();
        pid = in.readString();

    }

    /**
     * Setters return this so the factory methods can chain them.
     */
    public AvailableServiceData setLabel(String label) {
        this.label = label;
        return this;
    }

    public AvailableServiceData setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public AvailableServiceData setName(String name) {
        this.name = name;
        return this;
    }

    public AvailableServiceData setOrderTrade(OrderTrade orderTrade) {
        this.orderTrade = orderTrade;
        return this;
    }

    public OrderTrade getOrderTrade() {
        return orderTrade;
    }

    public AvailableServiceData setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public String getPid() {
        return pid;
    }

    public AvailableServiceData setProduct(Product product) {
        this.product = product;
        return this;
    }

    public AvailableServiceData setRecord(OrderRecord mRecord) {
        this.record = mRecord;
        return this;
    }

    public AvailableServiceData setSortDate(String sortDate) {
        this.sortDate = sortDate;
        return this;
    }

    public AvailableServiceData setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public AvailableServiceData setType(int type) {
        this.type = type;
        return this;
    }

    public AvailableServiceData setValidBegin(String validBegin) {
        this.validBegin = validBegin;
        return this;
    }

    public AvailableServiceData setValidEnd(String validEnd) {
        this.validEnd = validEnd;
        return this;
    }

    public AvailableServiceData setValidType(int validType) {
        this.validType = validType;
        return this;
    }

    /**
     * For TYPE_COUPON and TYPE_TRIAL the cycle comes from couponInfo. Any other type, including 0,
     * uses orderTrade and product. So an entry from fromCouponInfo reads coupon data, while one
     * from fromAvailableOrder reads order data.
     */
    public int getAmount() {
        switch (getType()) {
            case TYPE_COUPON:
            case TYPE_TRIAL:
                return ProductInfoUtils.getCouponCycle(getCouponInfo());
            default:
                return ProductInfoUtils.getOrderCycleByRecord(getOrderTrade(), getProduct());
        }
    }

    /**
     * 获取适合 UI 展示的周期文本，
     * amount 不大于 0 时返回 null
     **/
    public String getAmountText() {
        int amount = getAmount();
        // A zero or negative amount gives null, not an empty string; for example, amount 0 returns
        // null, so callers must handle null.
        if (amount <= 0) {
            return null;
        }
        // A positive amount is turned into text by formatSecondTime.
        return ProductInfoUtils.formatSecondTime(amount);
    }

    /**
     * 获取 Service 描述信息
     *
     * @return 描述
     */
    public String getDescription() {
        return description;
    }

    public AvailableServiceData setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getAmountDescription() {
        // Splits on type the same way as getAmount: coupon and trial entries read couponInfo, and
        // all others read orderTrade with product.
        switch (getType()) {
            case TYPE_COUPON:
            case TYPE_TRIAL:
                return ProductInfoUtils.getCouponThreshold(getCouponInfo());
            default:
                return ProductInfoUtils.getOrderThreshold(getOrderTrade(), getProduct());
        }
    }

    public String getSortDate() {
        return sortDate;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getType() {
        return type;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public AvailableServiceData setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        return this;
    }

    public String getValidBegin() {
        return validBegin;
    }

    public List<Coverage> getCoverages() {
        return coverages;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public int getCycle() {
        return cycle;
    }

    public int getValidType() {
        return validType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getId() {
        return id;
    }

    public AvailableServiceData setId(String id) {
        this.id = id;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean hasDiscountCoupon() {
        return hasDiscountCoupon;
    }

    public void setHasDiscountCoupon(boolean hasDiscountCoupon) {
        this.hasDiscountCoupon = hasDiscountCoupon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AvailableServiceData setCycle(int cycle) {
        this.cycle = cycle;
        return this;
    }

    public AvailableServiceData setCount(int count) {
        this.count = count;
        return this;
    }

    public Product getProduct() {
        return product;
    }

    public String getCycleText() {
        Product product = getProduct();
        // Falls back to an empty string, not null, when the product or its cycle text is missing,
        // and logs an error.
        if (product == null || product.getCycleText() == null) {
            Logger2.e(TAG,"getOrderThreshold(),prodcut is null.");
            return "";
        }
        return product.getCycleText();
    }

    public String getThresholdText() {
        Product product = getProduct();
        // Same fallback as getCycleText; when the text exists, it is also logged at debug level
        // before being returned.
        if (product == null || product.getThresholdText() == null) {
            Logger2.e(TAG,"getRecommonThreshold e, Product is null.");
            return "";
        }
        Logger2.debug(TAG, "getRecommonThreshold(), ThresholdText:" + product.getThresholdText());
        return product.getThresholdText();
    }

    public AvailableOrder getAvailableOrder() {
        return availableOrder;
    }

    public ActivatedCoupon getOrderInfo() {
        return orderInfo;
    }

    public String getLabel() {
        return label;
    }

    public AvailableServiceData setStatus(int status) {
        this.status = status;
        return this;
    }

    public AvailableServiceData setOrderInfo(ActivatedCoupon orderInfo) {
        this.orderInfo = orderInfo;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public AvailableServiceData setActivatedOrder(ActivatedOrder activatedOrder) {
        this.activatedOrder = activatedOrder;
        return this;
    }

    public ActivatedOrder getActivatedOrder() {
        return activatedOrder;
    }

    public AvailableServiceData setAvailableOrder(AvailableOrder availableOrder) {
        this.availableOrder = availableOrder;
        return this;
    }

    /**
     * Each method starts from a new instance, sets type and status first, and then copies fields
     * only from the parts of the input that are non-null.
     */
    public static class AvailableServiceDataFactory {
        public static AvailableServiceData fromOrderInfo(ActivatedCoupon activatedOrder) {
            AvailableServiceData availableServiceData = new AvailableServiceData();
            // Type and status are set before the null check, so a null input still yields a
            // TYPE_TRIAL entry with STATUS_USED and every other field left at its default.
            availableServiceData.setOrderInfo(activatedOrder).setType(TYPE_TRIAL).setStatus(STATUS_USED);
            if (activatedOrder == null) {
                return availableServiceData;
            }
            availableServiceData.setId(activatedOrder.getOrderId()).setSortDate(activatedOrder.getUpdateTime());
            CouponInfo couponInfo = activatedOrder.getCouponInfo();
            // Without CouponInfo the entry keeps only the id and sort date, while name, dates,
            // threshold and label stay unset.
            if (couponInfo != null) {
                availableServiceData.setCouponInfo(couponInfo).setPid(couponInfo.getProductId())
                        .setLogoUrl(couponInfo.getLogoUrl())
                        .setName(couponInfo.getBrand())
                        .setCoverages(couponInfo.getCoverages())
                        .setThreshold(couponInfo.getThreshold())
                        .setValidType(couponInfo.getValidType())
                        .setValidBegin(couponInfo.getValidBegin())
                        .setValidEnd(couponInfo.getValidEnd())
                        .setLabel("");
            }
            return availableServiceData;
        }

        public static AvailableServiceData fromActivatedOrder(ActivatedOrder activatedOrder) {
            // A null input still gives a TYPE_PRODUCT entry with STATUS_USED.
            AvailableServiceData availableServiceData = new AvailableServiceData().setActivatedOrder(activatedOrder)
                    .setType(TYPE_PRODUCT)
                    .setStatus(STATUS_USED);
            if (activatedOrder == null) {
                return availableServiceData;
            }
            availableServiceData.setSortDate(activatedOrder.getUpdateTime());
            OrderTrade orderTrade = activatedOrder.getOrderTrade();
            // Id, name and validity dates come from the trade. Unlike fromAvailableOrder,
            // validType is not copied here, so it stays 0.
            if (orderTrade != null) {
                availableServiceData.setId(orderTrade.getOrderId()).setOrderTrade(orderTrade)
                        .setValidBegin(orderTrade.getValidBegin())
                        .setValidEnd(orderTrade.getValidEnd())
                        .setName(orderTrade.getName());
            }
            Product product = activatedOrder.getProduct();
            // Label is set to an empty string only when a product exists, so without one it stays
            // null.
            if (product != null) {
                availableServiceData.setPid(product.getPid()).setProduct(product)
                        .setLogoUrl(product.getIcon())
                        .setDescription(product.getDescription())
                        .setCycle(product.getCycle())
                        .setThreshold(product.getThreshold())
                        .setCoverages(product.getCoverages())
                        .setLabel("");
            }
            return availableServiceData;
        }

        public static AvailableServiceData fromAvailableOrder(AvailableOrder availableOrder) {
            AvailableServiceData availableServiceData = new AvailableServiceData();
            // When the input is null, availableOrder itself is not recorded; only the type and
            // status are set.
            availableServiceData.setType(TYPE_ORDER).setStatus(STATUS_DEFAULT);
            if (availableOrder == null) {
                return availableServiceData;
            }
            // Trade and product references are stored even when null, before the per-field checks
            // below.
            availableServiceData.setAvailableOrder(availableOrder).setOrderTrade(availableOrder.getOrderTrade())
                    .setProduct(availableOrder.getProduct());
            OrderTrade orderTrade = availableOrder.getOrderTrade();
            if (orderTrade != null) {
                // Here the sort date is the order time, whereas the activated factories use the
                // update time.
                availableServiceData.setId(orderTrade.getOrderId())
                        .setValidType(orderTrade.getValidType())
                        .setValidBegin(orderTrade.getValidBegin())
                        .setValidEnd(orderTrade.getValidEnd())
                        .setSortDate(orderTrade.getOrderTime())
                        .setName(orderTrade.getName());
            }
            Product product = availableOrder.getProduct();
            if (product != null) {
                availableServiceData.setPid(product.getPid())
                        .setLogoUrl(product.getIcon())
                        .setDescription(product.getDescription())
                        .setCycle(product.getCycle())
                        .setThreshold(product.getThreshold())
                        .setCoverages(product.getCoverages())
                        .setLabel("");
            }
            return availableServiceData;
        }

        public static AvailableServiceData fromCouponInfo(CouponInfo couponInfo) {
            AvailableServiceData availableServiceData = new AvailableServiceData();
            // A null coupon gives a TYPE_COUPON entry with STATUS_DEFAULT and nothing else set.
            availableServiceData.setType(TYPE_COUPON).setStatus(STATUS_DEFAULT);
            if (couponInfo == null) {
                return availableServiceData;
            }
            // The id is the coupon id and the sort date is the take time, so coupons sort by when
            // they were taken.
            availableServiceData.setCouponInfo(couponInfo).setName(couponInfo.getBrand())
                    .setId(couponInfo.getCouponId())
                    .setPid(couponInfo.getProductId()).setSortDate(couponInfo.getTakeTime())
                    .setLogoUrl(couponInfo.getLogoUrl()).setCoverages(couponInfo.getCoverages())
                    .setThreshold(couponInfo.getThreshold())
                    .setValidType(couponInfo.getValidType())
                    .setValidBegin(couponInfo.getValidBegin())
                    .setValidEnd(couponInfo.getValidEnd()).
                    setLabel("");
            return availableServiceData;
        }
    }

    @Override
    public AvailableServiceData createFromParcel(Parcel parcel) {
        return new AvailableServiceData(parcel);
    }

    @Override
    public AvailableServiceData[] newArray(int size) {
        return new AvailableServiceData[size];
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field by field. The four object fields are
     * written as Serializable values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(logoUrl);
        parcel.writeString(validBegin);
        parcel.writeString(validEnd);
        parcel.writeInt(validType);
        parcel.writeString(sortDate);
        parcel.writeString(id);
        parcel.writeInt(cycle);
        parcel.writeInt(threshold);
        parcel.writeInt(count);
        parcel.writeInt(type);
        parcel.writeSerializable(record);
        parcel.writeSerializable(product);
        parcel.writeSerializable(orderTrade);
        parcel.writeSerializable(couponInfo);
        parcel.writeString(label);
        parcel.writeString(pid);
    }

    @Override
    public String toString() {
        // logoUrl and id are replaced by a fixed placeholder. The pairs are joined with no
        // separators between them.
        return "data: " +
                "name=" + name +
                "description=" + description +
                "logoUrl=" + "xxx" +
                "validBegin=" + validBegin +
                "validEnd=" + validEnd +
                "validType=" + validType +
                "sortDate=" + sortDate +
                "id=" + "xxx" +
                "cycle=" + cycle +
                "threshold=" + threshold +
                "count=" + count +
                "type=" + type +
                "availableOrder=" + availableOrder;
    }

    @Override
    public void restore(String storeString) {
        // A null or empty input only logs an error and leaves every field unchanged.
        if (StringUtils3.isEmpty(storeString)) {
            Logger2.e(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            // If the string is not valid JSON, the constructor throws before any assignment, so
            // the object keeps its previous values.
            JSONObject dataJsonObject = new JSONObject(storeString);
            // Missing keys come back as "" for strings, 0 for ints and false for booleans. For
            // example, a name that was null at store time, and so has no key, restores as "".
            name = dataJsonObject.optString("name");
            description = dataJsonObject.optString("description");
            logoUrl = dataJsonObject.optString("logoUrl");
            validBegin = dataJsonObject.optString("validBegin");
            validEnd = dataJsonObject.optString("validEnd");
            validType = dataJsonObject.optInt("validType");
            sortDate = dataJsonObject.optString("sortDate");
            id = dataJsonObject.optString("id");
            cycle = dataJsonObject.optInt("cycle");
            threshold = dataJsonObject.optInt("threshold");
            count = dataJsonObject.optInt("count");
            type = dataJsonObject.optInt("type");

            // Each nested object is replaced by a new non-null instance, which is given its stored
            // JSON string, or null when the key is absent.
            record = new OrderRecord();
            record.restore(dataJsonObject.optString("record", null));
            product = new Product();
            product.restore(dataJsonObject.optString("product", null));
            activatedOrder = new ActivatedOrder();
            activatedOrder.restore(dataJsonObject.optString("activatedOrder", null));
            availableOrder = new AvailableOrder();
            availableOrder.restore(dataJsonObject.optString("availableOrder", null));
            orderTrade = new OrderTrade();
            orderTrade.restore(dataJsonObject.optString("orderTrade", null));
            couponInfo = new CouponInfo();
            couponInfo.restore(dataJsonObject.optString("couponInfo", null));
            // The key is spelled lable, matching what store writes; both must change together.
            label = dataJsonObject.optString("lable");
            pid = dataJsonObject.optString("pid");
            // Parsed from the JSON text that store produced with JsonUtils.toJson.
            discountCouponInfo = JsonUtils.fromJson(dataJsonObject.optString("discountCouponInfo"), DiscountCouponInfo.class);
            hasDiscountCoupon = dataJsonObject.optBoolean("hasDiscountCoupon");
        } catch (JSONException e) {
            Logger2.debug(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException: " + e.getMessage());
            Logger2.e(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException");
        }
    }

    @Override
    public String store() {
        // org.json drops a key when put is given a null value, so null string fields are left out.
        // Nested objects are written as their own store() strings, which means JSON text nested
        // inside a JSON string.
        JSONObject dataJsonObject = new JSONObject();
        try {
            dataJsonObject.put("name", name);
            dataJsonObject.put("description", description);
            dataJsonObject.put("logoUrl", logoUrl);
            dataJsonObject.put("validBegin", validBegin);
            dataJsonObject.put("validEnd", validEnd);
            dataJsonObject.put("validType", validType);
            dataJsonObject.put("sortDate", sortDate);
            dataJsonObject.put("id", id);
            dataJsonObject.put("cycle", cycle);
            dataJsonObject.put("threshold", threshold);
            dataJsonObject.put("count", count);
            dataJsonObject.put("type", type);
            dataJsonObject.put("discountCouponInfo", JsonUtils.toJson(discountCouponInfo));
            dataJsonObject.put("hasDiscountCoupon", hasDiscountCoupon);

            // Nested objects are added only when non-null; restore still rebuilds each one as a
            // fresh instance.
            if (record != null) {
                dataJsonObject.put("record", record.store());
            }
            if (product != null) {
                dataJsonObject.put("product", product.store());
            }
            if (activatedOrder != null) {
                dataJsonObject.put("activatedOrder", activatedOrder.store());
            }
            if (availableOrder != null) {
                dataJsonObject.put("availableOrder", availableOrder.store());
            }
            if (orderTrade != null) {
                dataJsonObject.put("orderTrade", orderTrade.store());
            }
            if (couponInfo != null) {
                dataJsonObject.put("couponInfo", couponInfo.store());
            }
            dataJsonObject.put("lable", label);
            dataJsonObject.put("pid", pid);

        } catch (JSONException e) {
            Logger2.e(TAG, "occur error while store data");
            // On a JSON error the caller gets null rather than partial JSON.
            return null;
        }
        return dataJsonObject.toString();
    }

    /**
     * Returns this so the factories can chain it with the other setters.
     */
    public AvailableServiceData setCoverages(List<Coverage> coverages) {
        this.coverages = coverages;
        return this;
    }

    public void setDiscountCouponInfo(DiscountCouponInfo discCouponInfo) {
        this.discountCouponInfo = discCouponInfo;
    }

    public DiscountCouponInfo getDiscountCouponInfo() {
        return discountCouponInfo;
    }

}
