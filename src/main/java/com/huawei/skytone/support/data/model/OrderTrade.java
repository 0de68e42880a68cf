package com.huawei.skytone.support.data.model;

import com.huawei.hms.network.networkkit.api.ProductNameAssembler;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order trade business object
 *
 */
public class OrderTrade implements Serializable, StorableItem
{
    /**
     * Bumping this value makes earlier serialized OrderTrade objects fail to deserialize.
     */
    private static final long serialVersionUID = -6536334123110600579L;
    private static final String TAG = "OrderTrade";
    private String orderId;
    private String name;
    private int orderType;
    private String orderTime;
    private String orderEndTime;
    private int count;
    private int fee;
    private String payId;
    private String currency;
    private int validType;
    private String validBegin;
    private String validEnd;
    /**
     * Starts at -1 for objects built with the constructor, but fromJson and restore set it to 0
     * when the key is missing.
     */
    private int invoice = -1;
    /**
     * 0 is the default account type, the one isDefaultAccount tests for.
     */
    private int accountType = 0;
    private String accountId;
    private int payType;
    private Fee productFee;
    private Fee cardFee;
    private Fee couponFee;

    /**
     * Restore an order trade from a json node.
     *
     * @param data    The json node data.
     * @param product The product which the order include.
     * @return The order trade object.
     * @throws JSONException If parse json failed or type mismatched, will throw
     *                       JSONException.
     */
    public static OrderTrade fromJson(JSONObject data, Product product)
        throws JSONException
    {
        // Restores an order from the server's JSON. orderID, count, name, orderType, orderTime,
        // fee, payID and currency are required, and a missing one throws JSONException. Other
        // fields fall back to 0 or an empty string.
        OrderTrade orderTrade = new OrderTrade();
        orderTrade.orderId = data.getString("orderID");
        // Count must be read before the name is built, because the product name assembly uses it.
        orderTrade.count = data.getInt("count");
        String tempName = data.getString("name");
        // With no product, the raw server name is kept. Otherwise the name is assembled from the
        // product's cycle, threshold and type together with the purchase count.
        if (product == null)
        {
            orderTrade.name = tempName;
        }
        else
        {
            String productName = ProductNameAssembler.assembleProductName(tempName, product.getCustomizable(),
                product.getType(), product.getCycleNumber(), product.getCycle(), product.getThreshold(),
                orderTrade.count);
            orderTrade.name = productName;
        }
        orderTrade.orderType = data.getInt("orderType");
        orderTrade.orderTime = data.getString("orderTime");
        orderTrade.orderEndTime = data.optString("orderEndTime");
        orderTrade.fee = data.getInt("fee");
        // The server key here is "payID", while store and restore use "payId". Server input and
        // local storage each keep their own key.
        orderTrade.payId = data.getString("payID");
        orderTrade.currency = data.getString("currency");
        orderTrade.validType = data.optInt("validType");
        orderTrade.validBegin = data.optString("validBegin");
        orderTrade.validEnd = data.optString("validEnd");
        orderTrade.invoice = data.optInt("invoice");
        orderTrade.accountType = data.optInt("accountType");
        orderTrade.accountId = data.optString("accountID");
        orderTrade.payType = data.optInt("payType");

        // Fee parts are optional. A field stays null when its key is absent, and store then leaves
        // it out as well.
        if (data.has("productFee"))
        {
            orderTrade.productFee = Fee.decode(data.getJSONObject("productFee"));
        }

        if (data.has("cardFee"))
        {
            orderTrade.cardFee = Fee.decode(data.getJSONObject("cardFee"));
        }

        if (data.has("couponFee"))
        {
            orderTrade.couponFee = Fee.decode(data.getJSONObject("couponFee"));
        }

        return orderTrade;
    }

    public void setOrderTime(String orderTime)
    {
        this.orderTime = orderTime;
    }

    public void setOrderType(int orderType)
    {
        this.orderType = orderType;
    }

    public void setPayId(String payId)
    {
        this.payId = payId;
    }

    public void setValidBegin(String validBegin)
    {
        this.validBegin = validBegin;
    }

    public void setValidEnd(String validEnd)
    {
        this.validEnd = validEnd;
    }

    public void setValidType(int validType)
    {
        this.validType = validType;

    }
    
    /**
     * Get account type.
     * 
     * @return The account type.
     */
    public int getAccountType()
    {
        return accountType;
    }
    
    /**
     * Check whether the account type is the default one (0).
     * 
     * @return True if the account type is the default one, otherwise false.
     */
    public boolean isDefaultAccount()
    {
        // Only 0 counts as default; any other value, including 2 for upgrade accounts, is
        // non-default.
        return 0 == accountType;
    }
    
    /**
     * Get account ID.
     * 
     * @return The account ID.
     */
    public String getAccountId()
    {
        return accountId;
    }

    /**
     * Get the order purchase count.
     *
     * @return the order purchase count.
     */
    public int getCount()
    {
        return count;
    }

    /**
     * Get the biz display currency.
     *
     * @return the biz display currency.
     */
    public String getCurrency()
    {
        return currency;
    }

    /**
     * Get the paid fee.
     *
     * @return the paid fee.
     */
    public int getFee()
    {
        return fee;
    }

    /**
     * Get the invoiced status.
     *
     * @return the invoiced status.
     */
    public int getInvoice()
    {
        return invoice;
    }

    /**
     * Get the order name.
     *
     * @return the order name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Get the order end time.
     *
     * @return the order end time.
     */
    public String getOrderEndTime()
    {
        return orderEndTime;
    }

    /**
     * Get the unique order id.
     *
     * @return the unique order id.
     */
    public String getOrderId()
    {
        return orderId;
    }

    /**
     * Get the order time.
     *
     * @return the order time.
     */
    public String getOrderTime()
    {
        return orderTime;
    }

    /**
     * Get the order type.
     *
     * @return the order type.
     */
    public int getOrderType()
    {
        return orderType;
    }

    /**
     * Get the unique pay id.
     *
     * @return the unique pay id.
     */
    public String getPayId()
    {
        return payId;
    }

    /**
     * Get the pay type.
     *
     * @return the pay type.
     */
    public int getPayType()
    {
        return payType;
    }

    /**
     * Get the valid begin time.
     *
     * @return the valid begin time.
     */
    public String getValidBegin()
    {
        return validBegin;
    }

    /**
     * Get the valid end time.
     *
     * @return the valid end time.
     */
    public String getValidEnd()
    {
        return validEnd;
    }

    /**
     * Get the valid type.
     *
     * @return the valid type
     */
    public int getValidType()
    {
        return validType;
    }

    /**
     * Reads back a string written by store. Null or empty input is logged and leaves every field
     * unchanged. A JSON error part-way through leaves the fields already set in place and the rest
     * as they were.
     */
    @Override
    public void restore(String data)
    {
        if (StringUtils3.isEmpty(data))
        {
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! "
                    + "For the store string is null or empty!");
            return;
        }

        try
        {
            JSONObject object = new JSONObject(data);
            // All reads here are lenient: a missing key gives 0 or an empty string instead of an
            // error. Only the nested fee reads below can throw.
            this.orderId = object.optString("orderID");
            this.name = object.optString("name");
            this.orderType = object.optInt("orderType");
            this.orderTime = object.optString("orderTime");
            this.orderEndTime = object.optString("orderEndTime");
            this.count = object.optInt("count");
            this.fee = object.optInt("fee");
            // Must use "payId" to match what store writes, not the server's "payID".
            this.payId = object.optString("payId");
            this.currency = object.optString("currency");
            this.validType = object.optInt("validType");
            this.validBegin = object.optString("validBegin");
            this.validEnd = object.optString("validEnd");
            this.invoice = object.optInt("invoice");
            // Falls back to 0 so an entry stored without accountType counts as the default
            // account.
            this.accountType = object.optInt("accountType", 0);
            this.accountId = object.optString("accountID");
            this.payType = object.optInt("payType");

            // Each fee is stored as its own nested string from Fee.store, so it is read with
            // getString and restored through Fee.restore.
            if (object.has("productFee"))
            {
                this.productFee = new Fee();
                this.productFee.restore(object.getString("productFee"));
            }

            if (object.has("cardFee"))
            {
                this.cardFee = new Fee();
                this.cardFee.restore(object.getString("cardFee"));
            }

            if (object.has("couponFee"))
            {
                this.couponFee = new Fee();
                this.couponFee.restore(object.getString("couponFee"));
            }
        }
        catch (JSONException e)
        {
            Logger2.debug(TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the JSONException: " + e.getMessage());
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException");
        }
    }
    
    /**
     * Check whether has order upgrade biz.
     * 
     * @return True if can upgrade, otherwise false.
     */
    public boolean canUpgrade()
    {
        // An order can be upgraded only when the account type is 2 and an account ID is present.
        // Both conditions are logged at debug level.
        boolean isUpType = (this.accountType == 2);
        Logger2.debug(TAG, "is up type: " + isUpType);
        boolean isEmpty = StringUtils3.isEmpty(this.accountId);
        Logger2.debug(TAG, "accountId is empty: " + isEmpty);
        
        return isUpType && !isEmpty;
    }

    /**
     * Writes the state that restore reads back. Keys here must stay identical to the ones restore
     * reads. Returns null if any put fails.
     */
    @Override
    public String store()
    {
        JSONObject data = new JSONObject();

        try
        {
            data.put("orderID", this.orderId);
            data.put("name", this.name);
            data.put("orderType", this.orderType);
            data.put("orderTime", this.orderTime);
            data.put("orderEndTime", this.orderEndTime);
            data.put("count", this.count);
            data.put("fee", this.fee);
            data.put("payId", this.payId);
            data.put("currency", this.currency);
            data.put("validType", this.validType);
            data.put("validBegin", this.validBegin);
            data.put("validEnd", this.validEnd);
            data.put("invoice", this.invoice);
            data.put("accountType", this.accountType);
            data.put("accountID", this.accountId);
            data.put("payType", this.payType);

            if (productFee != null)
            {
                // Nested fees are stored as strings, not JSON objects, which is the form restore
                // expects.
                data.put("productFee", this.productFee.store());
            }

            if (cardFee != null)
            {
                data.put("cardFee", this.cardFee.store());
            }

            if (couponFee != null)
            {
                data.put("couponFee", this.couponFee.store());
            }
        }
        catch (JSONException e)
        {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException");
            Logger2.debug(TAG, "Store to JSONObject failed for JSONException: " + e.getMessage());
            return null;
        }

        return data.toString();
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    public void setFee(int fee)
    {
        this.fee = fee;
    }

    public void setInvoice(int invoice)
    {
        this.invoice = invoice;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setOrderEndTime(String orderEndTime)
    {
        this.orderEndTime = orderEndTime;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    /**
     * Order status codes 1 to 4.
     */
    public interface OrderStatusCode
    {
        int STATUS_ONE = 1;
        int STATUS_TWO = 2;
        int STATUS_THREE = 3;
        int STATUS_FOUR = 4;
    }

    public interface OrderKindCode
    {
        int KIND_ONE = 1;
        int KIND_TWO = 2;
        
    }

    public interface OrderLimitCode
    {
        /**
         * Upper limit value 5 for orders.
         */
        int LIMIT = 5;
    }
}
