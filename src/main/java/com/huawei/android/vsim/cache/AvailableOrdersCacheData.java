/*
 * Holds the available order records and the activated orders as one Storable. store writes version
 * 1 plus each list as a JSON array of the strings produced by each item's own store; restore
 * rebuilds the items from those strings. The constructor and getters replace null containers with
 * empty ones.
 */
package com.huawei.android.vsim.cache;

import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.OrderRecord;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AvailableOrdersCacheData implements Serializable, Storable
{
    private static final long serialVersionUID = -5352636741376751549L;

    // 可用礼包
    private OrderRecord[] records;

    // 已激活礼包
    private List<ActivatedOrder> activatedOrders;

    private static final String TAG = "AvailableOrdersCacheData";

    // 当前缓存数据版本
    private static final int VER = 1;

    private static final String KEY_VER = "ver";

    private static final String KEY_ORDERS = "orders";

    private static final String KEY_ACTIVATED_ORDERS = "activatedOrders";

    /**
     * Set only by restore; objects built by the constructor keep 0.
     */
    private int version;

    public int getVersion()
    {
        return version;
    }

    /**
     * The records array is cloned (a shallow copy), so later changes to the caller's array do not
     * reach this object. The list is kept by reference, so the caller and this object share it.
     */
    public AvailableOrdersCacheData(OrderRecord[] orders, List<ActivatedOrder> list)
    {
        if (orders == null)
        {
            records = new OrderRecord[0];
        }
        else
        {
            records = orders.clone();
        }

        if (list == null)
        {
            activatedOrders = new ArrayList<>(0);
        }
        else
        {
            activatedOrders = list;
        }
    }

    /**
     * 获取可用套餐
     */
    public OrderRecord[] getRecords()
    {
        if (records == null)
        {
            return new OrderRecord[0];
        }

        // Returns a clone so callers cannot replace entries in the held array.
        return records.clone();
    }

    /**
     * 获取已激活套餐
     */
    public List<ActivatedOrder> getActivatedOrders()
    {
        if (activatedOrders == null)
        {
            return new ArrayList<>(0);
        }

        // Returns the held list itself, so removals made by callers change this object.
        return activatedOrders;
    }

    /**
     * 调试
     */
    @Override
    public String toString()
    {
        int orderLen = getRecords().length;
        int activeLen = getActivatedOrders().size();

        String orderString = "orderArray=" + orderLen;
        String activeString = "activatedOrdersArray=" + activeLen;

        return orderString + "|" + activeString;
    }

    /**
     * Null entries are skipped, so a stored array can be shorter than the held one. On
     * JSONException the method returns null.
     */
    @Override
    public String store()
    {
        JSONObject orderObject = new JSONObject();
        try
        {
            // Always writes VER, not the version field, so an object restored from older data is
            // stored again as version 1.
            orderObject.put(KEY_VER, VER);

            if (records != null)
            {
                List<String> orderStrings = new ArrayList<>(records.length);
                for (OrderRecord record : records)
                {
                    if (record != null)
                    {
                        orderStrings.add(record.store());
                    }
                }

                JSONArray orderArray = new JSONArray(orderStrings);
                orderObject.put(KEY_ORDERS, orderArray);
            }

            if (activatedOrders != null)
            {
                List<String> orderStrings = new ArrayList<>(activatedOrders.size());
                for (ActivatedOrder record : activatedOrders)
                {
                    if (record != null)
                    {
                        orderStrings.add(record.store());
                    }
                }

                JSONArray orderArray = new JSONArray(orderStrings);
                orderObject.put(KEY_ACTIVATED_ORDERS, orderArray);
            }
            return orderObject.toString();
        }
        catch (JSONException e)
        {
            Logger.error(TAG, "Store orderArray failed!");
            return null;
        }
    }

    /**
     * Empty input leaves every field unchanged. A missing key leaves the matching field as it was.
     * On a JSONException, fields already assigned keep their new values.
     */
    @Override
    public void restore(String data)
    {
        if (StringUtils.isEmpty(data))
        {
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        try
        {
            JSONObject fieldObject = new JSONObject(data);
            // optInt gives 0 when "ver" is absent.
            version = fieldObject.optInt(KEY_VER);

            if (fieldObject.has(KEY_ORDERS))
            {
                JSONArray orderArray = fieldObject.getJSONArray(KEY_ORDERS);
                int orderLen = orderArray.length();
                records = new OrderRecord[orderLen];
                for (int index = 0; index < orderLen; ++index)
                {
                    OrderRecord record = new OrderRecord();
                    String item = orderArray.getString(index);
                    record.restore(item);
                    records[index] = record;
                }
            }

            if (fieldObject.has(KEY_ACTIVATED_ORDERS))
            {
                JSONArray orderArray = fieldObject.getJSONArray(KEY_ACTIVATED_ORDERS);
                int orderLen = orderArray.length();
                activatedOrders = new ArrayList<>(orderLen);
                for (int index = 0; index < orderLen; ++index)
                {
                    ActivatedOrder record = new ActivatedOrder();
                    String item = orderArray.getString(index);
                    record.restore(item);
                    activatedOrders.add(record);
                }
            }
        }
        catch (JSONException e)
        {
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }
}
