/*
 * Holds a product's discount: list and discounted price, label and description text, campaign and
 * strategy identifiers, validity bounds and an optional list of numbered step discounts.
 * decodeDiscount builds it from the server's discount object. store and restore round-trip it as a
 * JSON string with the same key names, except that each step discount is kept as a string from
 * StepDiscountInfo.store rather than as a nested object. Product reads the label, description,
 * detail rule and step list to build its getStep texts.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品折购信息
 */
public class ProductDiscount implements Serializable, Storable
{
    private static final long serialVersionUID = -8370887940624334496L;

    private int price;

    private int discountPrice;

    private String label;

    private String description;

    private long campaignVer;

    private String campaignId;

    private String strategyId;

    private String validBegin;

    private String validEnd;

    private int discountTimes;

    private String discountDetailRule;

    /**
     * Null on an instance built with the no-arg constructor; decodeDiscount and restore each
     * replace it with a new list, which is empty when no step array is found. Product checks for
     * null before iterating it.
     */
    private List<StepDiscountInfo> stepDiscounts;

    /**
     * <P>Get price</P>
     *
     * @return price
     */
    public int getPrice()
    {
        return price;
    }

    /**
     * <P>Get discountPrice</P>
     *
     * @return discountPrice
     */
    public int getDiscountPrice()
    {
        return discountPrice;
    }

    /**
     * <P>Get label</P>
     *
     * @return label
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * <P>Get description</P>
     *
     * @return description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * <P>Get campaign version</P>
     *
     * @return campaign version
     */
    public long getCampaignVer()
    {
        return campaignVer;
    }

    /**
     * <P>Get campaign ID</P>
     *
     * @return campaign ID
     */
    public String getCampaignId()
    {
        return campaignId;
    }

    /**
     * <p>Get discountTimes</p>
     *
     * @return discountTimes
     */
    public int getDiscountTimes()
    {
        return discountTimes;
    }

    /**
     * <P>Get discountDetailRule</P>
     *
     * @return discountDetailRule
     */
    public String getDiscountDetailRule()
    {
        return discountDetailRule;
    }

    /**
     * <P>Get stepDiscounts</P>
     *
     * @return stepDiscounts
     */
    public List<StepDiscountInfo> getStepDiscounts()
    {
        return stepDiscounts;
    }

    /**
     * decodeDiscount
     *
     * @param jsonDiscount
     *          JSONObject
     * @return ProductDiscount
     * @throws JSONException
     *          JSONException
     */
    public static ProductDiscount decodeDiscount(JSONObject jsonDiscount) throws JSONException
    {
        // price, discountPrice, campaignVer, campaignID and strategyID are required and throw
        // JSONException when missing or of the wrong type. The text, validity and count fields are
        // optional and default to an empty string or 0.
        ProductDiscount discount = new ProductDiscount();
        discount.price = jsonDiscount.getInt("price");
        discount.discountPrice = jsonDiscount.getInt("discountPrice");
        discount.label = jsonDiscount.optString("label");
        discount.description = jsonDiscount.optString("description");
        discount.campaignVer = jsonDiscount.getLong("campaignVer");
        discount.campaignId = jsonDiscount.getString("campaignID");
        discount.strategyId = jsonDiscount.getString("strategyID");
        discount.validBegin = jsonDiscount.optString("validBegin");
        discount.validEnd = jsonDiscount.optString("validEnd");
        discount.discountTimes = jsonDiscount.optInt("discountTimes");
        discount.discountDetailRule = jsonDiscount.optString("discountDetailRule");

        // The list is created before the step array is checked, so a decoded discount always has a
        // non-null, possibly empty, step list.
        discount.stepDiscounts = new ArrayList<StepDiscountInfo>();
        Logger.info("ProductDiscount", "getStepDiscount start");
        JSONArray jsonArraySteps = jsonDiscount.optJSONArray("stepDiscount");
        // A missing or non-array "stepDiscount" is logged as an error but is not a failure; the
        // discount is returned with its empty step list.
        if (jsonArraySteps == null)
        {
            Logger.error("ProductDiscount", "stepDiscounts is null!");
            return discount;
        }
        for (int i = 0; i < jsonArraySteps.length(); i++)
        {
            // optJSONObject gives null for an entry that is not an object. Any entry for which
            // StepDiscountInfo.decode returns null is dropped, so the list can be shorter than the
            // array.
            JSONObject subDiscountData = jsonArraySteps.optJSONObject(i);
            StepDiscountInfo stepDiscountInfo = StepDiscountInfo.decode(subDiscountData);
            if (stepDiscountInfo != null)
            {
                discount.stepDiscounts.add(stepDiscountInfo);
            }
        }

        return discount;
    }

    /**
     * <P>Store data to file</P>
     *
     * @return String
     * @see com.huawei.skytone.framework.ability.persistance.Storable#store()
     */
    @Override
    public String store()
    {
        JSONObject object = new JSONObject();
        try
        {
            object.put("price", price);
            object.put("discountPrice", discountPrice);
            object.put("label", label);
            object.put("description", description);
            object.put("campaignVer", campaignVer);
            object.put("campaignID", campaignId);
            object.put("strategyID", strategyId);
            object.put("validBegin", validBegin);
            object.put("validEnd", validEnd);
            object.put("discountTimes", discountTimes);
            object.put("discountDetailRule", discountDetailRule);
            // Steps are stored as an array of StepDiscountInfo.store strings under the same
            // "stepDiscount" key the server uses. Restore reads each element back with getString,
            // so the strings must not be replaced by objects.
            if (stepDiscounts != null)
            {
                Logger.info("ProductDiscount", "store productDiscount start");
                List<String> strStepDiscounts = new ArrayList<String>(stepDiscounts.size());
                for (int i = 0; i < stepDiscounts.size(); i++)
                {
                    StepDiscountInfo stepDiscountInfo = stepDiscounts.get(i);
                    if (stepDiscountInfo != null)
                    {
                        strStepDiscounts.add(stepDiscountInfo.store());
                    }
                }
                JSONArray array = new JSONArray(strStepDiscounts);
                object.put("stepDiscount", array);
            }
        }
        catch (JSONException e)
        {
            Logger.error("ProductDiscount", "Store to JSONObject failed for JSONException: ");
            // Callers get null instead of partial JSON when any put fails.
            return null;
        }
        return object.toString();
    }

    /**
     * <P>Restore data from file</P>
     *
     * @param storedStr String
     * @see com.huawei.skytone.framework.ability.persistance.Storable#restore(java.lang.String)
     */
    @Override
    public void restore(String storedStr)
    {
        // When the input is rejected, the method only logs, and all fields keep their previous
        // values.
        if (StringUtils.isEmpty7(storedStr))
        {
            Logger.error("ProductDiscount", "Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }

        try
        {
            JSONObject storedObj = new JSONObject(storedStr);
            // Unlike the optional fields below, price, discountPrice, label, description and
            // campaignVer are required here. A missing one jumps to the catch, leaving the fields
            // assigned before it updated and the rest unchanged.
            price = storedObj.getInt("price");
            discountPrice = storedObj.getInt("discountPrice");
            label = storedObj.getString("label");
            description = storedObj.getString("description");
            campaignVer = storedObj.getLong("campaignVer");
            campaignId = storedObj.optString("campaignID");
            strategyId = storedObj.optString("strategyID");
            validBegin = storedObj.optString("validBegin");
            validEnd = storedObj.optString("validEnd");
            discountTimes = storedObj.optInt("discountTimes");
            discountDetailRule = storedObj.optString("discountDetailRule");
            // The step list is replaced rather than appended to, so restoring twice does not
            // duplicate steps. Each stored string becomes a new StepDiscountInfo and is added
            // without a null check.
            stepDiscounts = new ArrayList<StepDiscountInfo>();
            JSONArray strArray = storedObj.optJSONArray("stepDiscount");
            for (int i = 0; i < strArray.length(); i++)
            {
                StepDiscountInfo stepDiscountInfo = new StepDiscountInfo();
                stepDiscountInfo.restore(strArray.getString(i));
                stepDiscounts.add(stepDiscountInfo);
            }
        }
        catch (JSONException e)
        {
            Logger.error("ProductDiscount", "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }
}
