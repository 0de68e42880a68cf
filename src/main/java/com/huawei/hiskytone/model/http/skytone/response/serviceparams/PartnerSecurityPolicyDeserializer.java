/*
 * Turns a Gson JSON tree into a PartnerSecurityPolicyInfo by hand. It reads the partner fields
 * from the top object and builds one Policy per element of its policy array. Each Policy gets its
 * domain-with-type list from parseDomainWithType, and its schema, jsapi, permission and download
 * values are read inline in deserialize. Missing keys leave the matching field null, while
 * elements of the wrong JSON type throw Gson runtime exceptions out of deserialize.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;
import com.huawei.skytone.framework.ability.log.Logger2;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class PartnerSecurityPolicyDeserializer implements JsonDeserializer<PartnerSecurityPolicyInfo> {
    private static final String TAG = "PartnerSecurityPolicyDeserializer";

    /**
     * Called only after the caller has checked that policyObject has domainWithType, so the key is
     * present when get runs. The list is set even when empty, so a present but empty array gives
     * an empty list rather than null.
     */
    private void parseDomainWithType(Policy policy, JsonObject policyObject) {
        List<ServiceDomainInfo> domainList = new ArrayList<>();
        JsonArray domainArray = policyObject.get("domainWithType").getAsJsonArray();
        if (domainArray != null && domainArray.size() > 0) {
            Iterator it = domainArray.iterator();
            while (it.hasNext()) {
                JsonElement domainElement = (JsonElement) it.next();
                // A non-object entry makes getAsJsonObject throw IllegalStateException.
                JsonObject domainObject = domainElement.getAsJsonObject();
                if (domainObject != null) {
                    JsonElement domain = domainObject.get("domain");
                    JsonElement domainType = domainObject.get("type");
                    // An entry needs both domain and type. For [{domain: d1, type: 2}, {domain:
                    // d2}], only d1 with type 2 is kept, because the second entry lacks type.
                    if (!(domain == null || domainType == null)) {
                        ServiceDomainInfo serviceDomainInfo = new ServiceDomainInfo();
                        serviceDomainInfo.setDomain(domain.getAsString());
                        // getAsInt throws NumberFormatException when type is a non-numeric string.
                        serviceDomainInfo.setType(domainType.getAsInt());
                        domainList.add(serviceDomainInfo);
                    }
                }
            }
        }
        policy.setTypeDomainList(domainList);
    }

    @Override
    public PartnerSecurityPolicyInfo deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        PartnerSecurityPolicyInfo partnerSecurityPolicyInfo = new PartnerSecurityPolicyInfo();
        // A root that is not a JSON object makes getAsJsonObject throw IllegalStateException,
        // which propagates to the Gson caller.
        JsonObject infoObject = jsonElement.getAsJsonObject();
        if (infoObject == null) {
            Logger2.warn(TAG, "deserialize policyInfoJsonObject is null");
            return partnerSecurityPolicyInfo;
        }
        // has is also true for an explicit JSON null, and getAsString on that JsonNull throws
        // UnsupportedOperationException.
        if (infoObject.has("partnerID")) {
            JsonElement partnerId = infoObject.get("partnerID");
            if (partnerId != null) {
                partnerSecurityPolicyInfo.setPartnerID(partnerId.getAsString());
            }
        }
        if (infoObject.has("partnerName")) {
            JsonElement partnerName = infoObject.get("partnerName");
            if (partnerName != null) {
                partnerSecurityPolicyInfo.setPartnerName(partnerName.getAsString());
            }
        }
        // A missing policy key skips to the warning at the end and returns only the partner
        // fields.
        JsonElement policyElement = infoObject.get("policy");
        if (policyElement != null) {
            JsonArray policyArray = policyElement.getAsJsonArray();
            // An empty policy array returns here, before enPartnerName is read, so that field
            // stays null in this case.
            if (policyArray == null || policyArray.size() <= 0) {
                Logger2.warn(TAG, "deserialize policyArray is null");
                return partnerSecurityPolicyInfo;
            }
            // Policies keep their array order, and a policy object with none of the known keys
            // still adds an empty Policy.
            List<Policy> policyList = new ArrayList<>();
            Iterator it = policyArray.iterator();
            while (it.hasNext()) {
                JsonElement policyItem = (JsonElement) it.next();
                if (policyItem == null) {
                    Logger2.warn(TAG, "deserialize policyItemElement is null");
                } else {
                    Policy policy = new Policy();
                    // Each item must be a JSON object; getAsJsonObject throws otherwise.
                    JsonObject policyObject = policyItem.getAsJsonObject();
                    if (policyObject == null) {
                        Logger2.warn(TAG, "deserialize jObj is null");
                    } else {
                        if (policyObject.has("domainWithType")) {
                            parseDomainWithType(policy, policyObject);
                        }
                        // schemaList is set only when the array has at least one element. An empty
                        // schema array therefore leaves it null, unlike domainWithType, which
                        // yields an empty list.
                        if (policyObject.has("schema")) {
                            List<String> schemaList = new ArrayList<>();
                            JsonArray schemaArray = policyObject.get("schema").getAsJsonArray();
                            if (schemaArray != null && schemaArray.size() > 0) {
                                Iterator it2 = schemaArray.iterator();
                                while (it2.hasNext()) {
                                    JsonElement schemaElement = (JsonElement) it2.next();
                                    if (schemaElement != null) {
                                        schemaList.add(schemaElement.getAsString());
                                    }
                                }
                                policy.setSchemaList(schemaList);
                            }
                        }
                        // Follows the same rule as schema: an empty jsapi array leaves jsapiList
                        // null. Each element is taken with getAsString, so numbers become their
                        // text form.
                        if (policyObject.has("jsapi")) {
                            List<String> jsapiList = new ArrayList<>();
                            JsonArray jsapiArray = policyObject.get("jsapi").getAsJsonArray();
                            if (jsapiArray != null && jsapiArray.size() > 0) {
                                Iterator it3 = jsapiArray.iterator();
                                while (it3.hasNext()) {
                                    JsonElement jsapiElement = (JsonElement) it3.next();
                                    if (jsapiElement != null) {
                                        jsapiList.add(jsapiElement.getAsString());
                                    }
                                }
                                policy.setJsapiList(jsapiList);
                            }
                        }
                        // Each permissions element becomes one PolicyPermission even if it has
                        // none of permission, enDesc or cnDesc, in which case all three stay null.
                        // An empty array leaves permissionList null.
                        if (policyObject.has("permissions")) {
                            List<PolicyPermission> permissionList = new ArrayList<>();
                            JsonArray permissionArray = policyObject.get("permissions").getAsJsonArray();
                            if (permissionArray != null && permissionArray.size() > 0) {
                                Iterator it4 = permissionArray.iterator();
                                while (it4.hasNext()) {
                                    JsonElement permissionElement = (JsonElement) it4.next();
                                    if (permissionElement != null) {
                                        JsonObject permissionObject = permissionElement.getAsJsonObject();
                                        if (permissionObject != null) {
                                            PolicyPermission policyPermission = new PolicyPermission();
                                            if (permissionObject.has("permission")) {
                                                JsonElement permissionValue = permissionObject.get("permission");
                                                if (permissionValue != null) {
                                                    policyPermission.setPermission(permissionValue.getAsString());
                                                }
                                            }
                                            if (permissionObject.has("enDesc")) {
                                                JsonElement enDescValue = permissionObject.get("enDesc");
                                                if (enDescValue != null) {
                                                    policyPermission.setEnDesc(enDescValue.getAsString());
                                                }
                                            }
                                            if (permissionObject.has("cnDesc")) {
                                                JsonElement cnDescValue = permissionObject.get("cnDesc");
                                                if (cnDescValue != null) {
                                                    policyPermission.setCnDesc(cnDescValue.getAsString());
                                                }
                                            }
                                            permissionList.add(policyPermission);
                                        }
                                    }
                                }
                                policy.setPermissionList(permissionList);
                            }
                        }
                        // The value is read as an int and stored as its decimal string, so 1
                        // becomes the string "1", which equals Policy.DOWNLOAD_PERMITTED_OK. A
                        // missing key leaves downloadPermitted null.
                        if (policyObject.has("downloadPermitted")) {
                            JsonElement downloadPermitted = policyObject.get("downloadPermitted");
                            if (downloadPermitted != null) {
                                policy.setDownloadPermitted(String.valueOf(downloadPermitted.getAsInt()));
                            }
                        }
                        policyList.add(policy);
                    }
                }
            }
            // enPartnerName is read only on this path, after the policy array is processed, so it
            // is set only when that array is present and non-empty.
            if (infoObject.has("enPartnerName")) {
                JsonElement enPartnerName = infoObject.get("enPartnerName");
                if (enPartnerName != null) {
                    partnerSecurityPolicyInfo.setEnPartnerName(enPartnerName.getAsString());
                }
            }
            partnerSecurityPolicyInfo.setPolicys(policyList);
            return partnerSecurityPolicyInfo;
        }
        // Reached only when the policy key is absent, so the returned object carries at most
        // partnerID and partnerName.
        Logger2.warn(TAG, "deserialize policyArray is null");
        return partnerSecurityPolicyInfo;
    }
}
