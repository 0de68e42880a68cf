/*
 * Holds one product package's id, name, traffic, default flag, price, currency, detail text and
 * version. fromJson builds it from a server JSON object, and store and restore save and reload it
 * as a JSON string. store and restore use the same eight keys, so a string written by store can be
 * read back by restore. The setters change single fields between these steps.
 */
package com.huawei.skytone.support.data.model;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductPackage implements Serializable, StorableItem
{
    private static final long serialVersionUID = -1251911208213496073L;
    private static final String TAG = "ProductPackage";
    private String id;
    private String name;
    private int traffic;
    private int isDefault;
    private int price;
    private String currency;
    private String detail;
    private long ver;
    
    /**
     * Every key except traffic is required: a missing or mistyped one makes its get call throw
     * JSONException, and no object is returned. A missing traffic becomes 0 through optInt.
     */
    public static ProductPackage fromJson(JSONObject data) throws JSONException
    {
        ProductPackage productPackage = new ProductPackage();
        productPackage.id = data.getString("id");
        productPackage.name = data.getString("name");
        productPackage.traffic = data.optInt("traffic");
        productPackage.isDefault = data.getInt("isDefault");
        productPackage.price = data.getInt("price");
        productPackage.currency = data.getString("currency");
        productPackage.detail = data.getString("detail");
        productPackage.ver = data.getLong("ver");
        
        return productPackage;
    }
    
    public String getCurrency()
    {
        return currency;
    }
    
    public String getDetail()
    {
        return detail;
    }
    
    public String getId()
    {
        return id;
    }
    
    public int getIsDefault()
    {
        return isDefault;
    }
    
    public String getName()
    {
        return name;
    }
    
    public int getPrice()
    {
        return price;
    }
    
    public int getTraffic()
    {
        return traffic;
    }
    
    public long getVer()
    {
        return ver;
    }
    
    public void setCurrency(String currency)
    {
        this.currency = currency;
    }
    
    public void setDetail(String detail)
    {
        this.detail = detail;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
    public void setIsDefault(int isDefault)
    {
        this.isDefault = isDefault;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setPrice(int price)
    {
        this.price = price;
    }
    
    public void setTraffic(int traffic)
    {
        this.traffic = traffic;
    }
    
    public void setVer(long ver)
    {
        this.ver = ver;
    }
    
    @Override
    public void restore(String data)
    {
        // A null or empty string only logs an error and leaves every field as it was.
        if (StringUtils3.isEmpty(data))
        {
            Logger2.error(TAG, "Restore ProductPackage failed! "
                    + "For the store string is null or empty!");
            return;
        }
        
        try
        {
            JSONObject object = new JSONObject(data);
            // Fields are assigned in key order, and unlike fromJson all eight keys are required,
            // traffic included. If one fails, the fields set before it keep their new values and
            // the rest keep their old ones. For example, a missing price updates only id, name,
            // traffic and isDefault.
            this.id = object.getString("id");
            this.name = object.getString("name");
            this.traffic = object.getInt("traffic");
            this.isDefault = object.getInt("isDefault");
            this.price = object.getInt("price");
            this.currency = object.getString("currency");
            this.detail = object.getString("detail");
            this.ver = object.getLong("ver");
        }
        catch (JSONException e)
        {
            // The exception message goes only to the debug log; the error log gets the fixed text.
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the JSONException");
            Logger2.debug(TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the JSONException: " + e.getMessage());
        }
    }

    @Override
    public String store()
    {
        JSONObject data = new JSONObject();
        
        try
        {
            data.put("id", this.id);
            data.put("name", this.name);
            data.put("traffic", this.traffic);
            data.put("isDefault", this.isDefault);
            data.put("price", this.price);
            data.put("currency", this.currency);
            data.put("detail", this.detail); 
            data.put("ver", this.ver);
        }
        catch (JSONException e)
        {
            Logger2.debug(TAG, "Store to JSONObject failed for JSONException: " + e.getMessage());
            Logger2.error(TAG, "Store to JSONObject failed for JSONException");
            // A null return tells the caller that nothing was stored, rather than handing back a
            // partial JSON string.
            return null;
        }
        
        return data.toString();
    }
}
