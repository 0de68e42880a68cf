/*
 * Stand-in for the app's own server (the skytone VSim server the GRS keys SERVER_URL_1..5 name), which a run
 * under Robolectric can't reach: a small HTTP server on the loopback interface. start() binds a free port and sets
 * the system property "skytone.server.url" that the GRS client stand-in
 * (com.huawei.hms.framework.network.grs.GrsClient) answers every service key under, so the app's requests come
 * here. It reads them as the app sends them (a form body: method, param = the request's JSON, and the device and
 * sign fields, which it does not check: it holds no key) and answers the methods the jobs send, computed from what
 * it was seeded with, in the JSON the app's response classes parse. Any other method gets an error code.
 * Sign-in: login hands out an account token (uat) for an account and an authorization code the sign-in stand-in
 * (com.huawei.hiskytone.stub.account.HwIdAccounts) handed out; the requests that need the account (query3rdorders,
 * reportagreement) are answered for the account whose uat they carry, or refused with code 10024 (login expired).
 * It also answers the older Wi-Fi servers under the GRS keys "wlanApiServer" (a JSON body posted to
 * ".../wlanApiServer/<method>") and "wlanGafServer" (the GAF gateway: a form of nsp_svc, access_token and
 * nsp_params posted to ".../wlanGafServer/rest.php", refused with HTTP 401 for an access token it did not hand out):
 * st2AT hands out an access token for a service token, ping echoes its keyword with the server's clock.
 */
package com.huawei.hiskytone.stub.server;

import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * The loopback server. Start it before the app resolves its server addresses, seed it, and stop it at the end.
 */
public final class SkytoneServer {
    /** The system property the GRS client stand-in reads (GrsClient.SERVER_URL_PROPERTY). */
    public static final String SERVER_URL_PROPERTY = "skytone.server.url";

    /** Result code of a request this server does not serve. */
    public static final int CODE_UNSUPPORTED = 1005;

    /** Result code of a getproduct for an id it holds no product under. */
    public static final int CODE_NO_PRODUCT = 85001;

    /** Result code of a request whose account token (uat) is not one login handed out. */
    public static final int CODE_LOGIN_EXPIRED = 10024;

    /** Result code of a login whose authorization code the sign-in did not hand out. */
    public static final int CODE_AUTH_INVALID = 10027;

    /** The path of the password-free pact signing pages (the pay provider's page the app opens). */
    static final String PACT_PAGE = "/pact/";

    /** Products on a page of a waterfall tab (gettabpage). */
    static final int TAB_PAGE_SIZE = 10;

    /** The service id of a country's data package, as the waterfall's card (DynamicSizePickCard) reads it. */
    private static final String SRV_COUNTRY_PACKAGE = "TaGTRUc8l9FgSEv";

    private final HttpServer http;

    private final Map<String, JSONObject> products = new LinkedHashMap<>();

    private final Map<String, JSONObject> countries = new LinkedHashMap<>();

    private final Map<String, JSONArray> faqs = new LinkedHashMap<>();

    /** Version of the seeded FAQs: grows with each seeded question, sent as "ver" of getfaqs. */
    private long faqVersion = 1;

    /** The open-screen pop-ups (marketing pop-ups the home shows at start), in seed order. */
    private final JSONArray openPops = new JSONArray();

    /** Version of the seeded pop-ups: grows with each seeded one, sent as "hver" of getopenpoppolicy. */
    private long openPopVersion = 1;

    /** The gift cards it sells, each for one product (its "packageId"), in seed order. */
    private final List<JSONObject> presentCards = new ArrayList<>();

    private final List<String> received = Collections.synchronizedList(new ArrayList<>());

    /** The access tokens st2AT handed out, by the service token they were handed out for. */
    private final Map<String, String> wlanAccessTokens = new HashMap<>();

    /** How far the Wi-Fi servers' clock runs ahead of this machine's, in ms. */
    private long wlanClockOffset;

    /** The account tokens login handed out, each to its account's uid. */
    private final Map<String, String> uats = new HashMap<>();

    /** The third-party orders, each with its account's "uid" and its "queryType" (1 current, 2 history). */
    private final List<JSONObject> thirdOrders = new ArrayList<>();

    /** The agreement types each account reported, in order. */
    private final Map<String, List<Integer>> agreements = new HashMap<>();

    /** Version of the seeded data: grows with each seed, sent as "ver" of the lists. */
    private long version = 1;

    private SkytoneServer(HttpServer http) {
        this.http = http;
    }

    /**
     * Starts a server on a free loopback port and points the app's server addresses at it.
     *
     * @return the running server
     * @throws IOException when no port can be bound
     */
    public static SkytoneServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        SkytoneServer server = new SkytoneServer(http);
        http.createContext("/", server::handle);
        http.createContext("/wlanApiServer/", server::handleWlanApi);
        http.createContext("/wlanGafServer/", server::handleWlanGaf);
        http.createContext(PACT_PAGE, server::handlePactPage);
        http.start();
        System.setProperty(SERVER_URL_PROPERTY, server.getUrl());
        return server;
    }

    /**
     * Stops the server and takes the address setting back.
     */
    public void stop() {
        if (getUrl().equals(System.getProperty(SERVER_URL_PROPERTY))) {
            System.clearProperty(SERVER_URL_PROPERTY);
        }
        http.stop(0);
    }

    /**
     * The base address the app's server keys resolve under.
     *
     * @return e.g. http://127.0.0.1:PORT
     */
    public String getUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    /**
     * Seeds a destination country (region) the server sells packages for.
     *
     * @param mcc the country's mobile country code
     * @param iso the country's ISO code
     * @param enName the country's English name
     * @param zhName the country's Chinese name
     * @return this server
     */
    public synchronized SkytoneServer seedCountry(String mcc, String iso, String enName, String zhName) {
        JSONObject country = new JSONObject();
        try {
            country.put("mccList", mcc);
            country.put("homeMcc", mcc);
            country.put("countryCode", iso);
            country.put("enCountryName", enName);
            country.put("zhCountryName", zhName);
            country.put("countryNamePy", enName.toLowerCase(java.util.Locale.ROOT));
            country.put("iconUrl", getUrl() + "/pic/" + iso + ".png");
            country.put("onlyOneCity", 1);
            country.put("status", 1);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        countries.put(mcc, country);
        version++;
        return this;
    }

    /**
     * Seeds a data package sold for a country.
     *
     * @param id the product id
     * @param name the product's name
     * @param mcc the mcc of the country it covers
     * @param price its price in the currency's smallest unit (cents)
     * @param currency its currency code, e.g. CNY
     * @return this server
     */
    public synchronized SkytoneServer seedProduct(String id, String name, String mcc, int price, String currency) {
        JSONObject product = new JSONObject();
        try {
            product.put("id", id);
            product.put("name", name);
            product.put("price", price);
            product.put("currency", currency);
            product.put("ver", version);
            product.put("type", 1);
            product.put("mcc", mcc);
            product.put("coverText", countries.containsKey(mcc) ? countries.get(mcc).getString("enCountryName") : mcc);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        products.put(id, product);
        version++;
        return this;
    }

    /**
     * Seeds a question of the FAQ in one language.
     *
     * @param lang the language key the app asks for, e.g. en_US
     * @param question the question
     * @param answer its answer
     * @return this server
     */
    public synchronized SkytoneServer seedFaq(String lang, String question, String answer) {
        try {
            faqs.computeIfAbsent(lang, key -> new JSONArray())
                .put(new JSONObject().put("question", question).put("answer", answer));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        faqVersion++;
        return this;
    }

    /**
     * Sets the clock of the older Wi-Fi servers (what ping answers as the server time).
     *
     * @param offsetMs how far it runs ahead of this machine's clock, in ms
     * @return this server
     */
    public synchronized SkytoneServer seedWlanClock(long offsetMs) {
        wlanClockOffset = offsetMs;
        return this;
    }

    /**
     * Seeds an open-screen pop-up the home shows between two times.
     *
     * @param activityId the campaign's id
     * @param beginTime from when it shows, yyyy-MM-dd HH:mm:ss
     * @param endTime until when it shows, yyyy-MM-dd HH:mm:ss
     * @param picUrl the picture it shows (both languages)
     * @return this server
     */
    public synchronized SkytoneServer seedOpenPop(String activityId, String beginTime, String endTime, String picUrl) {
        try {
            openPops.put(new JSONObject().put("activityID", activityId).put("beginTime", beginTime)
                .put("endTime", endTime).put("frequency", 1).put("zh_CN", new JSONObject().put("url", picUrl))
                .put("en_US", new JSONObject().put("url", picUrl)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        openPopVersion++;
        return this;
    }

    /**
     * Seeds a gift card sold with a product.
     *
     * @param id the card's id
     * @param pid the id of the product it goes with
     * @param name the card's name
     * @param fee its price in the currency's smallest unit (cents)
     * @param currency its currency code, e.g. CNY
     * @return this server
     */
    public synchronized SkytoneServer seedPresentCard(String id, String pid, String name, int fee, String currency) {
        try {
            presentCards.add(new JSONObject().put("id", id).put("cardType", 1).put("packageId", pid).put("name", name)
                .put("fee", fee).put("feeCurrency", currency));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * Seeds a third-party (partner) order of an account; the app shows it through the fast card "cardId".
     *
     * @param uid the account's uid
     * @param queryType 1 for a current order, 2 for a past one
     * @param cardId the id of the card that shows it
     * @param order the order's fields as the card reads them
     * @return this server
     */
    public synchronized SkytoneServer seedThirdOrder(String uid, int queryType, int cardId, JSONObject order) {
        try {
            thirdOrders.add(new JSONObject().put("uid", uid).put("queryType", queryType).put("cardID", cardId)
                .put("order", order));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    private final SearchDesk searchDesk = new SearchDesk(this);

    private final CouponDesk couponDesk = new CouponDesk(this);

    private final TravelToolDesk travelToolDesk = new TravelToolDesk();

    private final AccountDesk accountDesk = new AccountDesk();

    private final OrderDesk orderDesk = new OrderDesk(this);

    private final GiftCardDesk giftCardDesk = new GiftCardDesk(this);

    /** The desks of the search, coupon, gift card, travel tool, account and order jobs, asked in turn. */
    private final List<Desk> desks = java.util.Arrays.asList(searchDesk, couponDesk, giftCardDesk,
        travelToolDesk, accountDesk, orderDesk);

    /**
     * Seeds a further word a country is found by in the destination search.
     *
     * @param mcc the country's mcc
     * @param zh the word in Chinese
     * @param pinyin its pinyin
     * @param en the word in English
     * @return this server
     */
    public synchronized SkytoneServer seedKeyword(String mcc, String zh, String pinyin, String en) {
        searchDesk.seedKeyword(mcc, zh, pinyin, en);
        return this;
    }

    /**
     * Seeds a tag the destination lists show.
     *
     * @param id the tag's id
     * @param enName its English name
     * @param zhName its Chinese name
     * @param icon its icon's address
     * @return this server
     */
    public synchronized SkytoneServer seedTag(int id, String enName, String zhName, String icon) {
        try {
            searchDesk.seedTag(id, enName, zhName, icon);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * Seeds a coupon campaign; the first seeded is the open campaign (getopencoupon).
     *
     * @param campaignId the campaign's id
     * @param channelId the channel that offers it
     * @param productId the product its coupons are for (their face value is its price)
     * @param brand the coupons' name
     * @param validEnd until when a coupon is valid, yyyy-MM-dd HH:mm:ss (China time, as the app reads it)
     * @param count how many coupons it hands out
     * @return this server
     */
    public synchronized SkytoneServer seedCouponCampaign(String campaignId, String channelId, String productId,
        String brand, String validEnd, int count) {
        try {
            couponDesk.seedCampaign(campaignId, channelId, productId, brand, validEnd, count);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * Seeds a currency of the converter; the first seeded is the base currency the rates are against.
     *
     * @param currency its code, e.g. CNY
     * @param sign its sign, e.g. ¥
     * @param enName its English name
     * @param zhName its Chinese name
     * @param rate its rate against the base currency, e.g. "7.10"
     * @return this server
     */
    public synchronized SkytoneServer seedCurrency(String currency, String sign, String enName, String zhName,
        String rate) {
        try {
            travelToolDesk.seedCurrency(currency, sign, enName, zhName, rate);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * Seeds a QR code that verifyqrcode finds valid.
     *
     * @param code the code's text
     * @param url the page it opens
     * @return this server
     */
    public synchronized SkytoneServer seedQrCode(String code, String url) {
        travelToolDesk.seedQrCode(code, url);
        return this;
    }

    /**
     * Seeds the balance of an enterprise (W3) account.
     *
     * @param uuid the enterprise account's id
     * @param balance its balance in the currency's smallest unit (cents)
     * @param currency its currency code
     * @return this server
     */
    public synchronized SkytoneServer seedW3Balance(String uuid, int balance, String currency) {
        try {
            accountDesk.seedW3Balance(uuid, balance, currency);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * Seeds a label the order screen shows beside a pay type (querypaytypelabels).
     *
     * @param payType the pay type's id
     * @param zhLabel the label in Chinese
     * @param enLabel the label in English
     * @return this server
     */
    public synchronized SkytoneServer seedPayTypeLabel(int payType, String zhLabel, String enLabel) {
        try {
            orderDesk.seedPayTypeLabel(payType, zhLabel, enLabel);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * Seeds an order an account placed before (a booking of "count" of a seeded package, HUAWEI pay, unpaid), as the
     * order method keeps it.
     *
     * @param account the account (the VSim account id "aid")
     * @param pid the package's id
     * @param count how many
     * @return the order's id
     */
    public synchronized String seedOrder(String account, String pid, int count) {
        try {
            return orderDesk.order("order", new JSONObject().put("pid", pid).put("count", count).put("paytype", 2)
                .put("orderType", 2), account).getString("orderid");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Seeds a gift card an account bought and sent earlier: its order, paid, and the claim code that present handed
     * out for it.
     *
     * @param uid the account's uid
     * @param cardId the id of a seeded gift card
     * @return the claim code (also the card's password)
     */
    public synchronized String seedSentPresentCard(String uid, String cardId) {
        try {
            return giftCardDesk.sent(uid, cardId);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The pay service's word that an order is paid: only a test calls it (no pay stand-in pays).
     *
     * @param orderId the order's id
     * @return whether an unpaid order of that id was set paid
     */
    public synchronized boolean payOrder(String orderId) {
        try {
            return orderDesk.pay(orderId) || giftCardDesk.pay(orderId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The phone's word that a paid order's service started (what executebooking records): the order is then listed
     * as activated, with the after-sale id a refund of it names.
     *
     * @param orderId the order's id
     * @return whether a paid order not started or ended was started
     */
    public synchronized boolean startOrder(String orderId) {
        try {
            return orderDesk.start(orderId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The ids of the orders of an account, in order: its package orders, then its gift card orders.
     *
     * @param account the account (the VSim account id "aid", else the uid)
     * @return the ids
     */
    public synchronized List<String> getOrderIds(String account) {
        List<String> ids = new ArrayList<>();
        for (JSONObject order : orderDesk.ordersOf(account)) {
            ids.add(order.optString("orderId"));
        }
        ids.addAll(giftCardDesk.orderIdsOf(account));
        return ids;
    }

    JSONObject seededProduct(String id) {
        return products.get(id);
    }

    java.util.Collection<JSONObject> seededCountries() {
        return countries.values();
    }

    java.util.Collection<JSONObject> seededProducts() {
        return products.values();
    }

    long dataVersion() {
        return version;
    }

    JSONObject seededPresentCard(String id) {
        for (JSONObject card : presentCards) {
            if (card.optString("id").equals(id)) {
                return card;
            }
        }
        return null;
    }

    /**
     * The agreement types an account reported with reportagreement, in order.
     *
     * @param uid the account's uid
     * @return a copy of the list
     */
    public synchronized List<Integer> getReportedAgreements(String uid) {
        return new ArrayList<>(agreements.getOrDefault(uid, Collections.emptyList()));
    }

    /**
     * The push token a device reported last with reportuidevicetoken.
     *
     * @param devid the device's id, as its requests name it
     * @return the token, or null when the device reported none
     */
    public synchronized String getPushToken(String devid) {
        return accountDesk.pushToken(devid);
    }

    /**
     * The accounts that follow the app's public account (followimpublicuser), in the order they followed.
     *
     * @return a copy of the list of uids
     */
    public synchronized List<String> getPublicAccountFollowers() {
        return accountDesk.followers();
    }

    /**
     * The real-name photos an account uploaded (uploadfile), in order.
     *
     * @param uid the account
     * @return a copy of the list, each with its "fileId", "type", "nameZh", "nameEn", "licenseId", "birthDay" and
     *     "file" (Base64)
     */
    public synchronized List<JSONObject> getUploadedFiles(String uid) {
        return accountDesk.files(uid);
    }

    /**
     * The account's real-name state as the VSim host keeps it from the server (the host's getRealNameAuthInfo): the
     * check is needed ("needAuth") and "authState" 1, under review, once the account uploaded its photo, else 2.
     *
     * @param uid the account
     * @return the state, in the JSON the app's UserAuthState reads
     */
    public synchronized JSONObject getRealNameState(String uid) {
        return accountDesk.realNameState(uid);
    }

    /**
     * The methods of the requests received so far, in order.
     *
     * @return a copy of the list
     */
    public List<String> getReceivedMethods() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            Map<String, String> form = parseForm(readBody(exchange));
            String method = form.get("method");
            received.add(method == null ? exchange.getRequestURI().getPath() : method);
            JSONObject param = form.containsKey("param") ? new JSONObject(form.get("param")) : new JSONObject();
            reply = answer(method, param, form).toString();
        } catch (JSONException e) {
            reply = "{\"code\":" + CODE_UNSUPPORTED + ",\"desc\":\"bad request\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A pact's signing page: opening it is the user agreeing at the pay provider; it answers whether it signed. */
    private void handlePactPage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        received.add(PACT_PAGE);
        boolean signed;
        synchronized (this) {
            try {
                signed = orderDesk.signPact(path.substring(PACT_PAGE.length()));
            } catch (JSONException e) {
                signed = false;
            }
        }
        send(exchange, signed ? 200 : 404, "{\"signed\":" + signed + "}");
    }

    /** The older API server: the method is the last part of the path, the body its JSON parameters. */
    private void handleWlanApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = path.substring(path.lastIndexOf('/') + 1);
        received.add(method);
        String reply;
        try {
            reply = answerWlan(method, new JSONObject(readBody(exchange))).toString();
        } catch (JSONException e) {
            reply = "{\"resultCode\":\"000001\"}";
        }
        send(exchange, 200, reply);
    }

    /**
     * The GAF gateway: the service named "nsp_svc", for an access token st2AT handed out, with the one parameter
     * object of "nsp_params" (the request wrapped under its name).
     */
    private void handleWlanGaf(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(readBody(exchange));
        String service = String.valueOf(form.get("nsp_svc"));
        received.add(service);
        synchronized (this) {
            if (!wlanAccessTokens.containsValue(form.get("access_token"))) {
                send(exchange, 401, "{}");
                return;
            }
        }
        String reply;
        try {
            JSONObject wrapped = new JSONObject(form.containsKey("nsp_params") ? form.get("nsp_params") : "{}");
            JSONObject param = wrapped.length() == 1 ? wrapped.optJSONObject(wrapped.keys().next()) : null;
            reply = answerWlan(service.substring(service.lastIndexOf('.') + 1),
                param == null ? new JSONObject() : param).toString();
        } catch (JSONException e) {
            reply = "{\"resultCode\":\"000001\"}";
        }
        send(exchange, 200, reply);
    }

    private synchronized JSONObject answerWlan(String method, JSONObject param) throws JSONException {
        if ("st2AT".equals(method)) {
            String st = param.optString("ssoSt", "");
            if (st.isEmpty()) {
                return new JSONObject().put("resultCode", "000001");
            }
            String at = wlanAccessTokens.computeIfAbsent(st, key -> "at" + (wlanAccessTokens.size() + 1));
            return new JSONObject().put("resultCode", "000000").put("at", at).put("expiresIn", 3600);
        }
        if ("ping".equals(method)) {
            return new JSONObject().put("resultCode", "000000").put("keyword", param.optString("keyword", ""))
                .put("serversTime", java.time.Instant.now().toEpochMilli() + wlanClockOffset);
        }
        return new JSONObject().put("resultCode", "000001");
    }

    private static void send(HttpExchange exchange, int status, String reply) throws IOException {
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(String method, JSONObject param, Map<String, String> form)
        throws JSONException {
        if ("login".equals(method)) {
            return login(param);
        }
        if ("query3rdorders".equals(method) || "reportagreement".equals(method)) {
            String uid = uats.get(form.get("uat"));
            if (uid == null || !uid.equals(form.get("uid"))) {
                return result(CODE_LOGIN_EXPIRED, "uat invalid");
            }
            return "reportagreement".equals(method) ? reportAgreement(uid, param) : queryThirdOrders(uid, param);
        }
        if ("getproduct".equals(method)) {
            return getProduct(param);
        }
        if ("gettoplist".equals(method)) {
            return getTopList(param);
        }
        if ("getcountryandcityinfo".equals(method)) {
            return getCountryAndCityInfo(param);
        }
        if ("getpageblocks".equals(method)) {
            return getPageBlocks(param);
        }
        if ("gettabpage".equals(method)) {
            return getTabPage(param);
        }
        if ("getfaqs".equals(method)) {
            return getFaqs(param);
        }
        if ("getopenpoppolicy".equals(method)) {
            return getOpenPopPolicy(param);
        }
        if ("getpresentcards".equals(method)) {
            return getPresentCards(param);
        }
        String account = uats.get(form.get("uat"));
        for (Desk desk : desks) {
            JSONObject answer = desk.answer(method, param, form,
                account != null && account.equals(form.get("uid")) ? account : null);
            if (answer != null) {
                return answer;
            }
        }
        return result(CODE_UNSUPPORTED, "unsupported method " + method);
    }

    /** login: a uat for the account "uid" with an authorization code the sign-in handed out to it. */
    private JSONObject login(JSONObject param) throws JSONException {
        String uid = param.optString("uid");
        if (!HwIdAccounts.isIssued(uid, param.optString("ac"))) {
            return result(CODE_AUTH_INVALID, "authorization code invalid");
        }
        String uat = "uat" + (uats.size() + 1);
        uats.put(uat, uid);
        return result(0, "success").put("uat", uat);
    }

    /** reportagreement: records the agreement "type" the account reported. */
    private JSONObject reportAgreement(String uid, JSONObject param) throws JSONException {
        if (!param.has("type")) {
            return result(CODE_UNSUPPORTED, "no type");
        }
        agreements.computeIfAbsent(uid, key -> new ArrayList<>()).add(param.getInt("type"));
        return result(0, "success");
    }

    /**
     * query3rdorders: the account's orders of the "queryType", the page "page" of "size", with the card of each
     * order's "cardID" (version 1, its template under /card/).
     */
    private JSONObject queryThirdOrders(String uid, JSONObject param) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject order : thirdOrders) {
            if (uid.equals(order.getString("uid")) && order.getInt("queryType") == param.optInt("queryType")) {
                mine.add(order);
            }
        }
        int page = param.optInt("page");
        int size = param.optInt("size");
        JSONArray orders = new JSONArray();
        JSONArray cards = new JSONArray();
        java.util.Set<Integer> cardIds = new java.util.HashSet<>();
        for (int i = page * size; i < Math.min(mine.size(), (page + 1) * size); i++) {
            int cardId = mine.get(i).getInt("cardID");
            orders.put(new JSONObject().put("cardID", cardId).put("order", mine.get(i).getJSONObject("order")));
            if (cardIds.add(cardId)) {
                cards.put(new JSONObject().put("cardID", cardId).put("version", "1").put("minDeltaVer", 1)
                    .put("cardUrl", getUrl() + "/card/" + cardId));
            }
        }
        return result(0, "success").put("orders", orders).put("cards", cards);
    }

    /** getpresentcards: the gift cards seeded for the product "pid". */
    private JSONObject getPresentCards(JSONObject param) throws JSONException {
        JSONArray cards = new JSONArray();
        for (JSONObject card : presentCards) {
            if (card.getString("packageId").equals(param.optString("pid"))) {
                cards.put(new JSONObject(card.toString()));
            }
        }
        return result(0, "success").put("presentCards", cards);
    }

    /** getopenpoppolicy: the seeded pop-ups, when the client's "hver" is older than them. */
    private JSONObject getOpenPopPolicy(JSONObject param) throws JSONException {
        JSONObject rsp = result(0, "success").put("hver", String.valueOf(openPopVersion));
        if (String.valueOf(openPopVersion).equals(param.optString("hver"))) {
            return rsp;
        }
        return rsp.put("openPopPolicy", new JSONArray(openPops.toString()));
    }

    /**
     * getpageblocks: one block (type 27, a plain title) a country with products, the country named "mcc" only when
     * the app sends one, its products as the items; on the home's recommend page ("pageType" 1) the products follow
     * as a block of their own (type 4, one chip a product: "iconText"); the page "page" of "size" blocks, "total" all
     * of them.
     */
    private JSONObject getPageBlocks(JSONObject param) throws JSONException {
        String mcc = param.optString("mcc", null);
        boolean recommend = param.optInt("pageType") == 1;
        JSONArray blocks = new JSONArray();
        for (JSONObject country : countries.values()) {
            String homeMcc = country.getString("homeMcc");
            if ((mcc != null && !mcc.equals(homeMcc)) || !hasProducts(homeMcc)) {
                continue;
            }
            JSONArray items = new JSONArray();
            for (JSONObject product : products.values()) {
                if (homeMcc.equals(product.getString("mcc"))) {
                    int price = product.getInt("price");
                    items.put(new JSONObject().put("title", product.getString("name"))
                        .put("iconText", product.getString("name"))
                        .put("price", String.format(java.util.Locale.ROOT, "%d.%02d", price / 100, price % 100))
                        .put("icon", country.getString("iconUrl")));
                }
            }
            blocks.put(new JSONObject().put("type", 27).put("title", country.getString("enCountryName"))
                .put("items", items));
            if (recommend) {
                blocks.put(new JSONObject().put("type", 4).put("items", items));
            }
        }
        int page = param.optInt("page");
        int size = param.optInt("size");
        JSONArray pageBlocks = new JSONArray();
        for (int i = page * size; i < Math.min(blocks.length(), (page + 1) * size); i++) {
            pageBlocks.put(blocks.get(i));
        }
        return result(0, "success").put("dataVer", version).put("total", blocks.length()).put("page", page)
            .put("data", new JSONObject().put("blocks", pageBlocks));
    }

    /**
     * gettabpage: a waterfall tab's page "refreshNum" (TAB_PAGE_SIZE products a page), the products of the country
     * "mcc" only when the app sends one, as one fill content for the card "cardID"; "data" is a JSON string.
     */
    private JSONObject getTabPage(JSONObject param) throws JSONException {
        String mcc = param.optString("mcc", null);
        List<JSONObject> sold = new ArrayList<>();
        for (JSONObject product : products.values()) {
            if (mcc == null || mcc.equals(product.getString("mcc"))) {
                sold.add(product);
            }
        }
        int page = param.optInt("refreshNum");
        JSONArray materials = new JSONArray();
        for (int i = page * TAB_PAGE_SIZE; i < Math.min(sold.size(), (page + 1) * TAB_PAGE_SIZE); i++) {
            JSONObject product = sold.get(i);
            JSONObject country = countries.get(product.getString("mcc"));
            int price = product.getInt("price");
            String url = getUrl() + "/product/" + product.getString("id");
            materials.put(new JSONObject().put("itemId", product.getString("id")).put("srvId", SRV_COUNTRY_PACKAGE)
                .put("srvName", "Data package").put("title", product.getString("name"))
                .put("currency", product.getString("currency"))
                .put("price", String.format(java.util.Locale.ROOT, "%d.%02d", price / 100, price % 100))
                .put("countryDesc", product.getString("coverText"))
                .put("mainPhotoUrls", new JSONArray().put(country == null ? url : country.getString("iconUrl")))
                .put("action", new JSONObject().put("link", new JSONObject().put("webURL",
                    new JSONObject().put("url", url).put("title", product.getString("name"))))));
        }
        JSONObject content = new JSONObject().put("positionId", param.optString("cardID"))
            .put("hasMore", (page + 1) * TAB_PAGE_SIZE < sold.size()).put("materials", materials);
        return result(0, "success")
            .put("data", new JSONObject().put("fillContents", new JSONArray().put(content)).toString());
    }

    /** getfaqs: the seeded questions in the languages "langs", when the client's "ver" is older than them. */
    private JSONObject getFaqs(JSONObject param) throws JSONException {
        JSONObject rsp = result(0, "success").put("ver", faqVersion);
        if (param.optLong("ver") == faqVersion) {
            return rsp;
        }
        JSONObject byLang = new JSONObject();
        JSONArray langs = param.optJSONArray("langs");
        for (int i = 0; langs != null && i < langs.length(); i++) {
            if (faqs.containsKey(langs.getString(i))) {
                byLang.put(langs.getString(i), new JSONArray(faqs.get(langs.getString(i)).toString()));
            }
        }
        return rsp.put("faqs", byLang);
    }

    /** getproduct: the product with the id "pid", as Product2.decode reads it. */
    private JSONObject getProduct(JSONObject param) throws JSONException {
        JSONObject product = products.get(param.optString("pid"));
        if (product == null) {
            return result(CODE_NO_PRODUCT, "no product " + param.optString("pid"));
        }
        return result(0, "success").put("product", new JSONObject(product.toString()));
    }

    /** gettoplist: the countries with products, when the client's "ver" is older than the data. */
    private JSONObject getTopList(JSONObject param) throws JSONException {
        JSONObject rsp = result(0, "success").put("ver", version);
        if (param.optLong("ver") == version) {
            return rsp;
        }
        JSONArray list = new JSONArray();
        for (JSONObject country : countries.values()) {
            if (hasProducts(country.getString("homeMcc"))) {
                list.put(new JSONObject().put("mcc", country.getString("homeMcc")).put("url", country.getString("iconUrl")));
            }
        }
        return rsp.put("countries", list);
    }

    /**
     * getcountryandcityinfo: the seeded countries, with the data version as "hver"; nothing new when the
     * client's "hver" is the current one.
     */
    private JSONObject getCountryAndCityInfo(JSONObject param) throws JSONException {
        JSONObject rsp = result(0, "success").put("hver", String.valueOf(version));
        if (String.valueOf(version).equals(param.optString("hver"))) {
            return rsp;
        }
        JSONArray list = new JSONArray();
        for (JSONObject country : countries.values()) {
            list.put(new JSONObject(country.toString()));
        }
        return rsp.put("countryList", list);
    }

    private boolean hasProducts(String mcc) throws JSONException {
        for (JSONObject product : products.values()) {
            if (mcc.equals(product.getString("mcc"))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject result(int code, String desc) throws JSONException {
        return new JSONObject().put("code", code).put("desc", desc);
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
