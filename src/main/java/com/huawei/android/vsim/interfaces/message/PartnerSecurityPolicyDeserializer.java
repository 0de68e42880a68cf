/*
 * Turns a Gson tree for one partner into a PartnerSecurityPolicyInfo by hand, reading each key
 * explicitly. deserialize hands straight to parsePolicyInfo. That method fills the partner id and
 * name, then builds one Policy per entry of the policy array from its domain, schema and jsapi
 * string lists, its permission objects and a downloadPermitted flag. Last, it sets the English
 * partner name and the policy list. A missing, null or empty policy array returns early with only
 * the id and name set.
 */
package com.huawei.android.vsim.interfaces.message;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.huawei.skytone.framework.ability.log.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 合作方安全策略信息的Gson反序列化器
 */
public class PartnerSecurityPolicyDeserializer implements JsonDeserializer<PartnerSecurityPolicyInfo> {
    @Override
    public PartnerSecurityPolicyInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // typeOfT and context are passed through, but parsePolicyInfo does not read them.
        return parsePolicyInfo(json, typeOfT, context);
    }

    public PartnerSecurityPolicyInfo parsePolicyInfo(JsonElement json, Type typeOfT,
                                                     JsonDeserializationContext context)
            throws JsonParseException {
        PartnerSecurityPolicyInfo securityPolicyInfo = new PartnerSecurityPolicyInfo();
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, so
        // callers must pass an object.
        JsonObject policyInfoJsonObject = json.getAsJsonObject();
        if (policyInfoJsonObject == null) {
            Logger.warn("PartnerSecurityPolicyDeserializer", "deserialize policyInfoJsonObject is null");
            return securityPolicyInfo;
        }
        // jElem is reused as scratch for every single-value read below, including inside the
        // permission loop.
        JsonElement jElem = null;
        if (policyInfoJsonObject.has("partnerID")) {
            jElem = policyInfoJsonObject.get("partnerID");
            if (jElem != null) {
                securityPolicyInfo.setPartnerID(jElem.getAsString());
            }
        }
        if (policyInfoJsonObject.has("partnerName")) {
            jElem = policyInfoJsonObject.get("partnerName");
            if (jElem != null) {
                securityPolicyInfo.setPartnerName(jElem.getAsString());
            }
        }
        // get("policy") returns null when the key is absent; that and a JSON null value both
        // leave policyArray null for the check below.
        jElem = policyInfoJsonObject.get("policy");
        JsonArray policyArray = (jElem == null || jElem.isJsonNull()) ? null : jElem.getAsJsonArray();
        // Returning here skips the enPartnerName read further down, so that field and the policy
        // list both stay null in the early result.
        if (policyArray == null || policyArray.size() <= 0) {
            Logger.warn("PartnerSecurityPolicyDeserializer", "deserialize policyArray is null");
            return securityPolicyInfo;
        }
        List<Policy> policys = new ArrayList<Policy>();
        // Each array entry that is an object yields exactly one Policy, in array order, even when
        // it has none of the known keys.
        for (JsonElement policyItemElement : policyArray) {
            if (policyItemElement == null) {
                Logger.warn("PartnerSecurityPolicyDeserializer", "deserialize policyItemElement is null");
                continue;
            }
            Policy policy = new Policy();
            JsonObject jObj = policyItemElement.getAsJsonObject();
            if (jObj == null) {
                Logger.warn("PartnerSecurityPolicyDeserializer", "deserialize jObj is null");
                continue;
            }
            if (jObj.has("domain")) {
                List<String> domainList = new ArrayList<String>();
                // A domain value that is not an array makes getAsJsonArray throw; an empty array
                // leaves the policy's domain list unset rather than set to an empty list.
                JsonArray domainJsonArray = jObj.get("domain").getAsJsonArray();
                if (domainJsonArray != null && domainJsonArray.size() > 0) {
                    for (JsonElement e : domainJsonArray) {
                        if (e != null) {
                            domainList.add(e.getAsString());
                        }
                    }
                    policy.setDomainList(domainList);
                }
            }
            if (jObj.has("schema")) {
                List<String> schemaList = new ArrayList<String>();
                // Same pattern as domain: the schema and jsapi lists are set only when their array
                // has at least one element.
                JsonArray schemaJsonArray = jObj.get("schema").getAsJsonArray();
                if (schemaJsonArray != null && schemaJsonArray.size() > 0) {
                    for (JsonElement e : schemaJsonArray) {
                        if (e != null) {
                            schemaList.add(e.getAsString());
                        }
                    }
                    policy.setSchemaList(schemaList);
                }
            }
            if (jObj.has("jsapi")) {
                List<String> jsapiList = new ArrayList<String>();
                JsonArray jsapiJsonArray = jObj.get("jsapi").getAsJsonArray();
                if (jsapiJsonArray != null && jsapiJsonArray.size() > 0) {
                    for (JsonElement e : jsapiJsonArray) {
                        if (e != null) {
                            jsapiList.add(e.getAsString());
                        }
                    }
                    policy.setJsapiList(jsapiList);
                }
            }
            if (jObj.has("permissions")) {
                List<PolicyPermission> permissionList = new ArrayList<PolicyPermission>();
                JsonArray permissionsJsonArray = jObj.get("permissions").getAsJsonArray();
                if (permissionsJsonArray != null && permissionsJsonArray.size() > 0) {
                    // Each permission object becomes a PolicyPermission with whichever of
                    // permission, enDesc and cnDesc it has; one with none of them is still added
                    // with all three unset.
                    for (JsonElement p : permissionsJsonArray) {
                        if (p == null) {
                            continue;
                        }
                        JsonObject permissionJsonObject = p.getAsJsonObject();
                        if (permissionJsonObject == null) {
                            continue;
                        }
                        PolicyPermission permission = new PolicyPermission();
                        if (permissionJsonObject.has("permission")) {
                            jElem = permissionJsonObject.get("permission");
                            if (jElem != null) {
                                permission.setPermission(jElem.getAsString());
                            }
                        }
                        if (permissionJsonObject.has("enDesc")) {
                            jElem = permissionJsonObject.get("enDesc");
                            if (jElem != null) {
                                permission.setEnDesc(jElem.getAsString());
                            }
                        }
                        if (permissionJsonObject.has("cnDesc")) {
                            jElem = permissionJsonObject.get("cnDesc");
                            if (jElem != null) {
                                permission.setCnDesc(jElem.getAsString());
                            }
                        }
                        permissionList.add(permission);

                    }
                    policy.setPermissionList(permissionList);
                }
            }
            if (jObj.has("downloadPermitted")) {
                jElem = jObj.get("downloadPermitted");
                if (jElem != null) {
                    // The flag is read as a number and kept as its decimal text, so 1 becomes "1";
                    // getAsInt also accepts a numeric string such as "0".
                    policy.setDownloadPermitted(String.valueOf(jElem.getAsInt()));
                }
            }
            policys.add(policy);
        }
        // Read only after the loop, so it is set only on the path that has a non-empty policy
        // array.
        if (policyInfoJsonObject.has("enPartnerName")) {
            jElem = policyInfoJsonObject.get("enPartnerName");
            if (jElem != null) {
                securityPolicyInfo.setEnPartnerName(jElem.getAsString());
            }
        }
        // The list is attached only at the end, so an exception thrown mid-loop leaves no partial
        // list on the result.
        securityPolicyInfo.setPolicys(policys);
        return securityPolicyInfo;
    }
}
