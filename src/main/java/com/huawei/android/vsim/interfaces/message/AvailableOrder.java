/*
 * Holds one order's trade record, product, arrival execution status, card id and an integer state,
 * and saves or reloads them as a JSON string through the Storable pair. store writes each nested
 * object as the string that object's own store returns. restore rebuilds each nested object and
 * hands it that string, so both sides must agree on the keys. isActive treats state 1 as active.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.service.serverinterface.been.ArrivalExecuteStatus;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AvailableOrder implements Serializable, Storable
{
    private static final long serialVersionUID = 8780440934098616333L;

    private ArrivalExecuteStatus arrivalExecuteStatus;

    private OrderTrade orderTrade;

    private Product product;

    private int state;

    private String cardId;

    public void setState(int state) {
        this.state = state;
    }

    public OrderTrade getOrderTrade()
    {
        return this.orderTrade;
    }

    public Product getProduct()
    {
        return this.product;
    }

    public ArrivalExecuteStatus getArrivalExecuteStatus()
    {
        return this.arrivalExecuteStatus;
    }

    public int getState()
    {
        return this.state;
    }

    public String getCardId()
    {
        return this.cardId;
    }

    public boolean isActive()
    {
        return state == 1;
    }

    @Override
    public String store()
    {
        // Null nested objects and an empty cardId are left out, but state is always written. For
        // example, a freshly constructed order stores as {"state":0}.
        JSONObject json = new JSONObject();
        try
        {
            if (orderTrade != null)
            {
                json.put("orderTrade", orderTrade.store());
            }
            if (product != null)
            {
                json.put("product", product.store());
            }
            if (arrivalExecuteStatus != null)
            {
                // The key is written with a capital A. restore also accepts the lower-case
                // spelling.
                json.put("ArrivalExecuteStatus", arrivalExecuteStatus.store());
            }
            if (!StringUtils.isEmpty7(cardId))
            {
                json.put("cardId", cardId);
            }
            json.put("state", state);
        }
        catch (JSONException e)
        {
            Logger.error("AvailableOrder", "Store to JSONObject failed for JSONException: ");
            // Returns null, rather than a partial JSON string, when any put fails.
            return null;
        }
        return json.toString();
    }

    @Override
    public void restore(String content)
    {
        // Null or empty input is logged, and every field keeps its current value.
        if (StringUtils.isEmpty7(content))
        {
            Logger.error("AvailableOrder", "Restore AvailableOrder failed! For the store string is null or empty!");
            return;
        }
        try
        {
            // Only keys present in the JSON are applied. When restoring into an instance that
            // already holds data, any field whose key is missing keeps its old value.
            JSONObject json = new JSONObject(content);
            if (json.has("orderTrade"))
            {
                orderTrade = new OrderTrade();
                String storeContent = json.getString("orderTrade");
                orderTrade.restore(storeContent);
            }
            if (json.has("product"))
            {
                product = new Product();
                String storeContent = json.getString("product");
                product.restore(storeContent);
            }
            if (json.has("ArrivalExecuteStatus"))
            {
                arrivalExecuteStatus = new ArrivalExecuteStatus();
                String storeContent = json.getString("ArrivalExecuteStatus");
                arrivalExecuteStatus.restore(storeContent);
            }
            // This is checked after the capitalized key, so if both keys appear, the lower-case
            // value replaces the one restored just above.
            if (json.has("arrivalExecuteStatus"))
            {
                arrivalExecuteStatus = new ArrivalExecuteStatus();
                String storeContent = json.getString("arrivalExecuteStatus");
                arrivalExecuteStatus.restore(storeContent);
            }
            if (json.has("cardId"))
            {
                cardId = json.optString("cardId");
            }
            if (json.has("state"))
            {
                state = json.getInt("state");
            }
        }
        catch (JSONException e) {
            // Fields restored before the failing key stay set, because nothing is rolled back. The
            // fields after that key keep whatever they held before.
            Logger.error("AvailableOrder", "Restore " + getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }
}
