/*
 * Turns DNS server replies and cached JSON into model objects, and builds the cached JSON form.
 * buildStorageJson writes updateTime plus an addressList of type, value and ttl, and
 * parseStorageData reads the same keys back. A reply whose JSON cannot be parsed, or whose
 * required array or entries have the wrong shape, makes a parser return null. Missing scalar
 * fields fall back to defaults: atnCode and ttl become -3, strings become null.
 */
package com.huawei.dnsbackup.utils.json;

import com.huawei.dnsbackup.model.Address;
import com.huawei.dnsbackup.model.AddressList;
import com.huawei.dnsbackup.model.DNSQueryResult;
import com.huawei.dnsbackup.model.ResponeHost;
import com.huawei.dnsbackup.model.StorageData;
import com.huawei.dnsbackup.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJsonTool {
    /**
     * A missing atnCode becomes -3. Only atnCode 0 leads to reading addresses; any other code
     * returns an object with just atnCode set.
     */
    public static DNSQueryResult parseDnsQueryResult(String jsonData) {
        DNSQueryResult tmp = new DNSQueryResult();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            long atnCode = JsonUtil.getLongOrDefault(jsonObject, "atnCode", -3);
            tmp.setAtnCode(atnCode);
            if (atnCode == 0) {
                // When atnCode is 0 but addressList is missing or not an array, getJSONArray
                // throws and the method returns null instead of a partial result.
                JSONArray jsonArray = jsonObject.getJSONArray("addressList");
                if (jsonArray == null || jsonArray.length() == 0) {
                    // An empty array returns the result with atnCode set and the address list left
                    // unset.
                    return tmp;
                }
                List<Address> addresses = new ArrayList();
                int i = 0;
                while (i < jsonArray.length()) {
                    // An entry that is not a JSON object throws, and the whole parse returns null.
                    // Entries missing type or value are kept with null fields.
                    JSONObject jsonArrayObject = jsonArray.getJSONObject(i);
                    Address address = new Address();
                    String type = JsonUtil.getStringOrNull(jsonArrayObject, "type");
                    String value = JsonUtil.getStringOrNull(jsonArrayObject, "value");
                    address.setValue(value);
                    address.setType(type);
                    addresses.add(address);
                    i++;
                }
                tmp.setAddressList(addresses);
            }
            return tmp;
        } catch (JSONException e) {
            LogUtil.logError("ParseJsonTool", "DNSQueryResult parseJson   error");
            return null;
        }
    }

    /**
     * Same gate on atnCode 0 as parseDnsQueryResult. It also reads a top-level type and gives each
     * entry a ttl.
     */
    public static ResponeHost parseResponeHost(String jsonData) {
        ResponeHost tmp = new ResponeHost();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            long atnCode = JsonUtil.getLongOrDefault(jsonObject, "atnCode", -3);
            tmp.setAtnCode(atnCode);
            if (atnCode == 0) {
                tmp.setType(JsonUtil.getStringOrNull(jsonObject, "type"));
                JSONArray jsonArray = jsonObject.getJSONArray("addressList");
                if (jsonArray == null || jsonArray.length() == 0) {
                    return tmp;
                }
                List<AddressList> addressLists = new ArrayList();
                int i = 0;
                while (i < jsonArray.length()) {
                    JSONObject jsonArrayObject = jsonArray.getJSONObject(i);
                    AddressList addressList = new AddressList();
                    String type = JsonUtil.getStringOrNull(jsonArrayObject, "type");
                    String value = JsonUtil.getStringOrNull(jsonArrayObject, "value");
                    // A missing or non-numeric ttl is stored as -3, so callers can tell it apart
                    // from real positive TTLs.
                    long ttl = JsonUtil.getLongOrDefault(jsonArrayObject, "ttl", -3);
                    addressList.setType(type);
                    addressList.setValue(value);
                    addressList.setTtl(ttl);
                    addressLists.add(addressList);
                    i++;
                }
                tmp.setAddressList(addressLists);
            }
            return tmp;
        } catch (JSONException e) {
            LogUtil.logError("ParseJsonTool", "ResponeHost parseJson   error");
            return null;
        }
    }

    /**
     * No atnCode check here, because cached data has none. A missing updateTime becomes null,
     * while a missing addressList makes the method return null.
     */
    public static StorageData parseStorageData(String jsonData) {
        StorageData tmp = new StorageData();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            tmp.setUpdateTime(JsonUtil.getStringOrNull(jsonObject, "updateTime"));
            JSONArray jsonArray = jsonObject.getJSONArray("addressList");
            if (jsonArray == null || jsonArray.length() == 0) {
                return tmp;
            }
            List<AddressList> addressLists = new ArrayList();
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject jsonArrayObject = jsonArray.getJSONObject(i);
                AddressList addressList = new AddressList();
                String type = JsonUtil.getStringOrNull(jsonArrayObject, "type");
                String value = JsonUtil.getStringOrNull(jsonArrayObject, "value");
                long ttl = JsonUtil.getLongOrDefault(jsonArrayObject, "ttl", -3);
                addressList.setValue(value);
                addressList.setType(type);
                addressList.setTtl(ttl);
                addressLists.add(addressList);
                i++;
            }
            tmp.setAddressList(addressLists);
            return tmp;
        } catch (JSONException e) {
            LogUtil.logError("ParseJsonTool", "StorageData parseJson   error");
            return null;
        }
    }

    /**
     * responeHost must not be null, since its list is read without a check. On a JSONException the
     * result is "".
     */
    public static String buildStorageJson(String nowTime, ResponeHost responeHost) {
        String jsonStr = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("updateTime", nowTime);
            JSONArray jsonArray = new JSONArray();
            List<AddressList> addressLists = responeHost.getAddressList();
            // With a null or empty list the addressList key is left out entirely, e.g.
            // {"updateTime":"t"}. Passing that back through parseStorageData yields null.
            if (addressLists != null && addressLists.size() != 0) {
                for (int i = 0; i < addressLists.size(); i++) {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("type", addressLists.get(i).getType());
                    jsonObj.put("value", addressLists.get(i).getValue());
                    // ttl is written as a number, which getLongOrDefault reads back directly, e.g.
                    // 600 round-trips as 600.
                    jsonObj.put("ttl", addressLists.get(i).getTtl());
                    jsonArray.put(jsonObj);
                }
                jsonObject.put("addressList", jsonArray);
                LogUtil.logDebug("ParseJsonTool", jsonObject.toString());
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            return jsonStr;
        }
    }
}
