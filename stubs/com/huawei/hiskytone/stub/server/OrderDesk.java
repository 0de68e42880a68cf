/*
 * Part of the stand-in for the app's own server (SkytoneServer): the order, pay, booking, invoice and pact methods.
 */
package com.huawei.hiskytone.stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The order desk, for the account a request names (its VSim account id "aid", else the signed-in uid).
 * order and sxyorderpay order "count" of the seeded product "pid" (an order id, the product's price times the
 * count, kept unpaid); an order is paid only when a test calls SkytoneServer.payOrder (the pay service's word);
 * reportpayresult keeps what the pay step reported (1 cancelled, 2 failed), and getsxyorderpaystatus and getpaystatus
 * (the host asks it for the app's pay step) answer the status (1 paid, 0 not). getorderrecords lists the account's orders (paid ones with their package), refund and
 * cancelbooking end an order (refunded, cancelled), executebooking starts a paid one (it is then listed as an
 * activated order with an after-sale id "shId", which a refund of it must name); getarrivalexecutestatus and
 * setarrivalexecute read and set an order's arrival auto-execution; getpackages answers the packages of an order's
 * country, querydestbyorder the country of the account's latest paid order; getcardexecuterecords the orders paid
 * with a gift card; passwordfreepay asks for a deduction under a signed pact. applyinvoice keeps an invoice (title,
 * mail) for a paid order, downloadinvoice answers it as an image (format 0, a PNG) or a PDF (1).
 * passwordfreepaysign answers the signing page of a password-free pact (pending until that page is opened, see
 * signPact), getpasswordfreepacts lists the account's pacts and deletepact ends a signed one. querypaytypelabels answers the labels seeded with SkytoneServer.seedPayTypeLabel.
 */
final class OrderDesk extends Desk {
    /** Result code of an order id it holds no order under for the account. */
    static final int CODE_NO_ORDER = 85030;

    /** Result code of an order of less than one package. */
    static final int CODE_BAD_COUNT = 85031;

    /** Result code of a step the order's state does not allow (e.g. a refund of an unpaid order). */
    static final int CODE_BAD_STATE = 85032;

    /** Result code of an invoice download for an order without an invoice (the app's "no invoice"). */
    static final int CODE_NO_INVOICE = 14101;

    /** Result code of a pact type the account has not signed. */
    static final int CODE_NO_PACT = 85034;

    /** The merchant id and app id the server is known by at the pay service (its own configuration). */
    static final String MERCHANT_ID = "890086000102021853";

    static final String MERCHANT_APP_ID = "100130277";

    /** getorderrecords' query types: orders in use, history (China, abroad). */
    private static final int QTYPE_IN_USE = 11;

    private static final int QTYPE_HISTORY = 12;

    private static final int QTYPE_HISTORY_ABROAD = 6;

    private final SkytoneServer server;

    /** The orders by id: "account", "pid", "name", "mcc", "count", "amount", "currency", "kind", state fields. */
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();

    /** The pacts by signing token: "account", "pactType", "pactStatus" (0 pending, 1 signed). */
    private final Map<String, JSONObject> pacts = new LinkedHashMap<>();

    private final JSONArray payTypeLabels = new JSONArray();

    OrderDesk(SkytoneServer server) {
        this.server = server;
    }

    void seedPayTypeLabel(int payType, String zhLabel, String enLabel) throws JSONException {
        payTypeLabels.put(new JSONObject().put("payType", payType).put("zhLabel", zhLabel).put("enLabel", enLabel)
            .put("activityID", "label" + (payTypeLabels.length() + 1)));
    }

    /** The pay service tells that an order is paid. */
    boolean pay(String orderId) throws JSONException {
        JSONObject order = orders.get(orderId);
        if (order == null || order.optBoolean("paid")) {
            return false;
        }
        order.put("paid", true).put("paidAt", System.currentTimeMillis());
        return true;
    }

    /** A paid order's service starts on the phone, as executebooking records it. */
    boolean start(String orderId) throws JSONException {
        JSONObject order = orders.get(orderId);
        return order != null && changeOrder("executebooking", new JSONObject(), order).getInt("code") == 0;
    }

    /** The user agrees on a pact's signing page. */
    boolean signPact(String token) throws JSONException {
        JSONObject pact = pacts.get(token);
        if (pact == null) {
            return false;
        }
        pact.put("pactStatus", 1);
        return true;
    }

    List<JSONObject> ordersOf(String account) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (order.optString("account").equals(account)) {
                mine.add(order);
            }
        }
        return mine;
    }

    @Override
    JSONObject answer(String method, JSONObject param, Map<String, String> form, String uid) throws JSONException {
        String account = form.containsKey("aid") ? form.get("aid") : uid;
        switch (method) {
            case "querypaytypelabels":
                return result(0, "success").put("hver", String.valueOf(payTypeLabels.length()))
                    .put("labels", payTypeLabels.toString());
            case "order":
            case "sxyorderpay":
            case "getsxyorderpaystatus":
            case "getpaystatus":
            case "reportpayresult":
            case "getpackages":
            case "querydestbyorder":
            case "getarrivalexecutestatus":
            case "setarrivalexecute":
            case "getorderrecords":
            case "refund":
            case "cancelbooking":
            case "executebooking":
            case "applyinvoice":
            case "downloadinvoice":
            case "getcardexecuterecords":
            case "getpasswordfreepacts":
            case "passwordfreepay":
            case "passwordfreepaysign":
            case "deletepact":
                return account == null ? result(SkytoneServer.CODE_LOGIN_EXPIRED, "no account")
                    : answerFor(method, param, account);
            default:
                return null;
        }
    }

    private JSONObject answerFor(String method, JSONObject param, String account) throws JSONException {
        switch (method) {
            case "order":
            case "sxyorderpay":
                return order(method, param, account);
            case "getorderrecords":
                return records(param, account);
            case "querydestbyorder":
                return latestDestination(account);
            case "getcardexecuterecords":
                return cardRecords(param.optString("cardId"), account);
            case "getpasswordfreepacts":
                return listPacts(param.optJSONArray("pactTypes"), account);
            case "passwordfreepaysign":
                return signPage(param.optInt("pactType"), account);
            case "deletepact":
                return deletePact(param.optInt("pactType"), account);
            default:
                break;
        }
        String orderId = param.has("orderID") ? param.optString("orderID")
            : param.has("orderid") ? param.optString("orderid") : param.optString("orderId");
        JSONObject order = orders.get(orderId);
        if (order == null || !account.equals(order.getString("account"))) {
            return result(CODE_NO_ORDER, "no order " + orderId);
        }
        return answerOrder(method, param, order);
    }

    private JSONObject answerOrder(String method, JSONObject param, JSONObject order) throws JSONException {
        switch (method) {
            case "getsxyorderpaystatus":
            case "getpaystatus":
                return result(0, "success").put("status", order.optBoolean("paid") ? 1 : 0);
            case "reportpayresult":
                order.put("payResult", param.optInt("result"));
                return result(0, "success");
            case "getpackages":
                return packages(order.getString("mcc"));
            case "getarrivalexecutestatus":
                return result(0, "success").put("arrivalExecute", arrivalExecute(order));
            case "setarrivalexecute":
                boolean overwrite = order.has("switchFlag");
                order.put("switchFlag", param.optInt("switchFlag")).put("arrivalMcc", param.optJSONArray("mcc"));
                return result(0, "success").put("overwrite", overwrite ? 1 : 0);
            case "passwordfreepay":
                // A deduction under the account's signed pact is asked for; the pay service tells when it is paid.
                return hasSignedPact(order.getString("account")) ? result(0, "success")
                    : result(CODE_NO_PACT, "no signed pact");
            default:
                return changeOrder(method, param, order);
        }
    }

    /** The steps that need a paid order, or one not ended. */
    private JSONObject changeOrder(String method, JSONObject param, JSONObject order) throws JSONException {
        boolean paid = order.optBoolean("paid");
        boolean ended = order.has("endedAt");
        String orderId = order.getString("orderId");
        switch (method) {
            case "refund":
                if (!paid || ended || (order.has("startedAt")
                    && !param.optString("shId").equals(order.getString("shId")))) {
                    return result(CODE_BAD_STATE, "order " + orderId + " can't be refunded");
                }
                order.put("refundStatus", 2).put("endedAt", System.currentTimeMillis());
                return result(0, "success");
            case "cancelbooking":
                if (ended || (order.has("startedAt") && param.optInt("forceCancel") == 0)) {
                    return result(CODE_BAD_STATE, "order " + orderId + " can't be cancelled");
                }
                order.put("cancelled", true).put("endedAt", System.currentTimeMillis());
                return result(0, "success");
            case "executebooking":
                if (!paid || ended || order.has("startedAt")) {
                    return result(CODE_BAD_STATE, "order " + orderId + " can't be started");
                }
                order.put("startedAt", System.currentTimeMillis()).put("shId", "sh-" + orderId);
                return result(0, "success");
            case "applyinvoice":
                if (!paid || order.has("refundStatus")) {
                    return result(CODE_BAD_STATE, "order " + orderId + " has no invoice to apply for");
                }
                order.put("invoice", new JSONObject().put("title", param.optString("title"))
                    .put("email", param.optString("emailAddress")));
                return result(0, "success");
            case "downloadinvoice":
                if (!order.has("invoice")) {
                    return result(CODE_NO_INVOICE, "no invoice for " + orderId);
                }
                int format = param.optInt("format");
                return result(0, "success").put("format", format).put("invoiceData",
                    Base64.getEncoder().encodeToString(invoiceDocument(order, format)));
            default:
                return result(SkytoneServer.CODE_UNSUPPORTED, "unsupported method " + method);
        }
    }

    JSONObject order(String method, JSONObject param, String account) throws JSONException {
        JSONObject product = server.seededProduct(param.optString("pid"));
        if (product == null) {
            return result(SkytoneServer.CODE_NO_PRODUCT, "no product " + param.optString("pid"));
        }
        int count = param.optInt("count");
        if (count < 1) {
            return result(CODE_BAD_COUNT, "count " + count);
        }
        String orderId = "o" + (orders.size() + 1);
        long amount = (long) product.getInt("price") * count;
        JSONObject order = new JSONObject().put("orderId", orderId).put("account", account)
            .put("pid", product.getString("id")).put("name", product.getString("name"))
            .put("mcc", product.getString("mcc")).put("count", count).put("amount", amount)
            .put("currency", product.getString("currency")).put("kind", method).put("payType", param.optInt("paytype"))
            .put("orderType", param.optInt("orderType")).put("createdAt", System.currentTimeMillis())
            .put("presentCardIds", param.optJSONArray("presentCardIds"));
        orders.put(orderId, order);
        return result(0, "success").put("orderid", orderId).put("paytype", param.optInt("paytype"))
            .put("payinfo", payInfo(orderId, product.getString("name"), amount).toString())
            .put("simpleProductDesc", product.getString("name"));
    }

    /**
     * The HUAWEI pay parameters of an order: the merchant (userid) and its app (applicationid) at the pay service, the
     * amount, the product and devsign, which the server, holding no merchant key, answers as an unkeyed SHA-256 digest
     * of the other fields (the pay stand-in checks no sign).
     */
    static JSONObject payInfo(String orderId, String productName, long amount) throws JSONException {
        JSONObject info = new JSONObject().put("userid", MERCHANT_ID).put("applicationid", MERCHANT_APP_ID)
            .put("fee", amount).put("totalFee", amount).put("productname", productName).put("requestid", orderId)
            .put("validtime", 30).put("sdkChannel", 1);
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                .digest(info.toString().getBytes(StandardCharsets.UTF_8));
            return info.put("devsign", Base64.getEncoder().encodeToString(digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * getorderrecords: the account's orders (of "orderId" when sent), page "page" (from 1) of "size": of "qtype" 11
     * (the records screen's orders in use) those not ended, of 12 or 6 (history) those ended, else all; with the
     * ended ones as "historyRecords"; started ones not ended are "activatedOrders" instead.
     */
    private JSONObject records(JSONObject param, String account) throws JSONException {
        String only = param.optString("orderId", "");
        int qtype = param.optInt("qtype");
        List<JSONObject> mine = new ArrayList<>();
        JSONArray activated = new JSONArray();
        for (JSONObject order : ordersOf(account)) {
            boolean ended = order.has("endedAt");
            if (order.has("startedAt") && !ended && qtype != QTYPE_HISTORY && qtype != QTYPE_HISTORY_ABROAD) {
                activated.put(activatedOrder(order));
                continue;
            }
            boolean asked = qtype == QTYPE_IN_USE ? !ended : qtype == QTYPE_HISTORY || qtype == QTYPE_HISTORY_ABROAD
                ? ended : true;
            if (asked && (only.isEmpty() || only.equals(order.getString("orderId")))) {
                mine.add(0, order);
            }
        }
        int size = param.optInt("size") > 0 ? param.optInt("size") : mine.size();
        int from = Math.max(param.optInt("page") - 1, 0) * size;
        JSONArray records = new JSONArray();
        JSONArray history = new JSONArray();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            records.put(record(mine.get(i)));
        }
        List<JSONObject> ended = ordersOf(account);
        for (int i = ended.size() - 1; i >= 0; i--) {
            if (ended.get(i).has("endedAt")) {
                history.put(record(ended.get(i)));
            }
        }
        return result(0, "success").put("total", mine.size() + activated.length()).put("historyTotal", history.length())
            .put("records", records).put("historyRecords", history).put("activatedOrders", activated);
    }

    /** A started order as the app's ActivatedOrder: its trade, package, service times and after-sale id. */
    private JSONObject activatedOrder(JSONObject order) throws JSONException {
        JSONObject record = record(order);
        JSONObject trade = new JSONObject().put("orderID", order.getString("orderId"))
            .put("name", order.getString("name")).put("orderType", order.optInt("orderType"))
            .put("orderTime", record.getString("date")).put("count", order.getInt("count"))
            .put("fee", order.getLong("amount")).put("currency", order.getString("currency"))
            .put("validBegin", record.getString("validBegin")).put("accountID", order.getString("account"))
            .put("payType", order.optInt("payType")).put("invoice", record.getInt("invoice"));
        String started = record.getString("validBegin");
        return new JSONObject().put("orderTrade", trade).put("product", record.getJSONObject("product"))
            .put("isCurrent", 0).put("createTime", record.getString("date")).put("endTime", "")
            .put("updateTime", started).put("leftTime", 0).put("isCurrentDevice", 1)
            .put("shId", order.getString("shId"));
    }

    private JSONObject record(JSONObject order) throws JSONException {
        boolean paid = order.optBoolean("paid");
        JSONObject record = new JSONObject().put("orderID", order.getString("orderId"))
            .put("name", order.getString("name")).put("fee", order.getLong("amount"))
            .put("currency", order.getString("currency")).put("payType", order.optInt("payType"))
            .put("date", time(order.getLong("createdAt"))).put("trade", paid ? 1 : 0)
            .put("status", order.optBoolean("cancelled") || order.has("refundStatus") ? 3 : paid ? 1 : 0)
            .put("refundStatus", order.optInt("refundStatus")).put("orderType", order.optInt("orderType"))
            .put("invoice", order.has("invoice") ? 1 : 0).put("productType", 1);
        if (order.has("startedAt")) {
            record.put("validBegin", time(order.getLong("startedAt")));
        }
        if (paid) {
            JSONObject product = server.seededProduct(order.getString("pid"));
            record.put("product", new JSONObject(product.toString()))
                .put("productPackage", productPackage(product)).put("arrivalExecuteStatus", arrivalExecute(order));
        }
        return record;
    }

    private JSONObject packages(String mcc) throws JSONException {
        JSONArray packages = new JSONArray();
        for (JSONObject product : server.seededProducts()) {
            if (mcc.equals(product.getString("mcc"))) {
                packages.put(productPackage(product));
            }
        }
        return result(0, "success").put("packages", packages);
    }

    private static JSONObject productPackage(JSONObject product) throws JSONException {
        return new JSONObject().put("id", product.getString("id")).put("name", product.getString("name"))
            .put("traffic", 0).put("isDefault", 1).put("price", product.getInt("price"))
            .put("currency", product.getString("currency")).put("detail", product.getString("coverText"))
            .put("ver", product.getLong("ver"));
    }

    private static JSONObject arrivalExecute(JSONObject order) throws JSONException {
        JSONArray mcc = order.optJSONArray("arrivalMcc");
        return new JSONObject().put("switchFlag", order.optInt("switchFlag")).put("coverage", 1)
            .put("mcc", mcc == null ? new JSONArray().put(order.getString("mcc")) : mcc);
    }

    private JSONObject latestDestination(String account) throws JSONException {
        JSONObject latest = null;
        for (JSONObject order : ordersOf(account)) {
            if (order.optBoolean("paid") && !order.has("endedAt")) {
                latest = order;
            }
        }
        return latest == null ? result(0, "success") : result(0, "success").put("mcc", latest.getString("mcc"));
    }

    /** getcardexecuterecords: the account's paid orders that used the gift card "cardId", and their refunds. */
    private JSONObject cardRecords(String cardId, String account) throws JSONException {
        JSONArray records = new JSONArray();
        for (JSONObject order : ordersOf(account)) {
            JSONArray cards = order.optJSONArray("presentCardIds");
            if (!order.optBoolean("paid") || cards == null || !cards.toString().contains("\"" + cardId + "\"")) {
                continue;
            }
            records.put(cardRecord(order, 1, order.getLong("paidAt")));
            if (order.has("refundStatus")) {
                records.put(cardRecord(order, 2, order.getLong("endedAt")));
            }
        }
        return result(0, "success").put("cardExeRecords", records.toString());
    }

    private static JSONObject cardRecord(JSONObject order, int operation, long at) throws JSONException {
        return new JSONObject().put("executeTime", time(at)).put("name", order.getString("name"))
            .put("fee", order.getLong("amount")).put("currency", order.getString("currency"))
            .put("operation", operation).put("orderID", order.getString("orderId"));
    }

    private JSONObject listPacts(JSONArray types, String account) throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONObject> pact : pacts.entrySet()) {
            JSONObject value = pact.getValue();
            if (account.equals(value.getString("account"))
                && (types == null || types.toString().matches(".*\\b" + value.getInt("pactType") + "\\b.*"))) {
                list.put(new JSONObject().put("pactId", pact.getKey()).put("pactNo", pact.getKey())
                    .put("pactType", value.getInt("pactType")).put("pactStatus", value.getInt("pactStatus")));
            }
        }
        return result(0, "success").put("pactList", list.toString());
    }

    private boolean hasSignedPact(String account) throws JSONException {
        for (JSONObject pact : pacts.values()) {
            if (account.equals(pact.getString("account")) && pact.getInt("pactStatus") == 1) {
                return true;
            }
        }
        return false;
    }

    /** passwordfreepaysign: the signing page of a pact of "pactType" for the account, pending until it is opened. */
    private JSONObject signPage(int pactType, String account) throws JSONException {
        String token = null;
        for (Map.Entry<String, JSONObject> pact : pacts.entrySet()) {
            JSONObject value = pact.getValue();
            if (account.equals(value.getString("account")) && value.getInt("pactType") == pactType) {
                token = pact.getKey();
            }
        }
        if (token == null) {
            token = "pact" + (pacts.size() + 1);
            pacts.put(token, new JSONObject().put("account", account).put("pactType", pactType).put("pactStatus", 0));
        }
        return result(0, "success").put("authUrl", server.getUrl() + SkytoneServer.PACT_PAGE + token);
    }

    private JSONObject deletePact(int pactType, String account) throws JSONException {
        for (Map.Entry<String, JSONObject> pact : pacts.entrySet()) {
            JSONObject value = pact.getValue();
            if (account.equals(value.getString("account")) && value.getInt("pactType") == pactType
                && value.getInt("pactStatus") == 1) {
                pacts.remove(pact.getKey());
                return result(0, "success");
            }
        }
        return result(CODE_NO_PACT, "no pact of type " + pactType);
    }

    /** The invoice as a document: a PNG (format 0) carrying its lines as text, or a one-page PDF. */
    private static byte[] invoiceDocument(JSONObject order, int format) throws JSONException {
        JSONObject invoice = order.getJSONObject("invoice");
        String text = "Invoice " + invoice.getString("title") + " / order " + order.getString("orderId") + " / "
            + order.getString("name") + " x" + order.getInt("count") + " / " + units(order.getLong("amount")) + " "
            + order.getString("currency");
        if (format == 0) {
            return png(text);
        }
        String content = "BT /F1 12 Tf 40 780 Td (" + text.replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        return ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>"
            + "endobj\n4 0 obj<</Length " + content.length() + ">>stream\n" + content + "\nendstream endobj\n"
            + "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
            .getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] png(String text) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 120,
            java.awt.image.BufferedImage.TYPE_BYTE_GRAY);
        try {
            javax.imageio.ImageWriter writer = javax.imageio.ImageIO.getImageWritersByFormatName("png").next();
            javax.imageio.ImageTypeSpecifier type = javax.imageio.ImageTypeSpecifier.createFromRenderedImage(image);
            javax.imageio.metadata.IIOMetadata meta = writer.getDefaultImageMetadata(type, null);
            javax.imageio.metadata.IIOMetadataNode entry = new javax.imageio.metadata.IIOMetadataNode("tEXtEntry");
            entry.setAttribute("keyword", "Description");
            entry.setAttribute("value", text);
            javax.imageio.metadata.IIOMetadataNode textNode = new javax.imageio.metadata.IIOMetadataNode("tEXt");
            textNode.appendChild(entry);
            javax.imageio.metadata.IIOMetadataNode root =
                new javax.imageio.metadata.IIOMetadataNode("javax_imageio_png_1.0");
            root.appendChild(textNode);
            meta.mergeTree("javax_imageio_png_1.0", root);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (javax.imageio.stream.ImageOutputStream stream = javax.imageio.ImageIO.createImageOutputStream(out)) {
                writer.setOutput(stream);
                writer.write(new javax.imageio.IIOImage(image, null, meta));
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.ROOT)
            .format(new java.util.Date(millis));
    }
}
