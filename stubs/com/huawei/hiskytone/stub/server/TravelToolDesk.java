/*
 * Part of the stand-in for the app's own server (SkytoneServer): the travel tools' methods.
 */
package com.huawei.hiskytone.stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The travel tool desk: the currency converter's getcurrencyinfo (the seeded currencies, the first one the common
 * one), getexchangerate (each currency's rate against the base currency, the first seeded) and getusdexchangerate
 * (the rate of USD); the QR scan's verifyqrcode, which finds a scanned code valid ("result" 1, with its page) only
 * when it was seeded.
 */
final class TravelToolDesk extends Desk {
    /** Result code of a rate asked for while no currency (or no USD) is seeded. */
    static final int CODE_NO_RATE = 85030;

    /** verifyqrcode's "result" for a valid code and for any other. */
    static final int CODE_VALID = 1;

    static final int CODE_NOT_VALID = 2;

    /** The currencies by code, each with its names, sign and "rate". */
    private final Map<String, JSONObject> currencies = new LinkedHashMap<>();

    /** The scannable codes, each with the page it opens. */
    private final Map<String, String> qrCodes = new LinkedHashMap<>();

    void seedCurrency(String currency, String sign, String enName, String zhName, String rate) throws JSONException {
        currencies.put(currency, new JSONObject().put("currency", currency).put("sign", sign)
            .put("enCurrencyName", enName).put("zhCurrencyName", zhName)
            .put("currencyNamePy", enName.toLowerCase(Locale.ROOT)).put("enCountry", enName).put("zhCountry", zhName)
            .put("rate", rate));
    }

    void seedQrCode(String code, String url) {
        qrCodes.put(code, url);
    }

    @Override
    JSONObject answer(String method, JSONObject param, Map<String, String> form, String uid) throws JSONException {
        switch (method) {
            case "getcurrencyinfo":
                return getCurrencyInfo(param);
            case "getexchangerate":
                return getExchangeRate();
            case "getusdexchangerate":
                return currencies.containsKey("USD") ? result(0, "success")
                    .put("usdExchageRate", Double.parseDouble(currencies.get("USD").getString("rate")))
                    : result(CODE_NO_RATE, "no USD rate");
            case "verifyqrcode":
                String url = qrCodes.get(param.optString("qrcode"));
                return url == null ? result(0, "success").put("result", CODE_NOT_VALID)
                    : result(0, "success").put("result", CODE_VALID).put("url", url);
            default:
                return null;
        }
    }

    /** The currencies' version: their codes and rates, so that any seed changes it. */
    private String version() {
        return Integer.toHexString(currencies.toString().hashCode());
    }

    /** getcurrencyinfo: the seeded currencies (the first the common one) when the client's "hver" is older. */
    private JSONObject getCurrencyInfo(JSONObject param) throws JSONException {
        JSONObject rsp = result(0, "success").put("hver", version());
        if (version().equals(param.optString("hver")) || currencies.isEmpty()) {
            return rsp;
        }
        JSONArray list = new JSONArray();
        for (JSONObject currency : currencies.values()) {
            JSONObject info = new JSONObject(currency.toString());
            info.remove("rate");
            list.put(info);
        }
        return rsp.put("currencyList", list).put("commonCurrencies", new JSONArray().put(list.get(0)));
    }

    /** getexchangerate: the base currency (the first seeded) and each currency's rate against it. */
    private JSONObject getExchangeRate() throws JSONException {
        if (currencies.isEmpty()) {
            return result(CODE_NO_RATE, "no currency");
        }
        JSONArray rates = new JSONArray();
        for (JSONObject currency : currencies.values()) {
            rates.put(new JSONObject().put("currency", currency.getString("currency"))
                .put("rate", currency.getString("rate")));
        }
        return result(0, "success").put("baseCurrency", currencies.keySet().iterator().next())
            .put("exchangeRate", rates);
    }
}
