/*
 * Holds one content block decoded from a server JSON object and lets it round-trip through a local
 * JSON string as a Storable. parse builds a new Block from server JSON, and the numeric type
 * decides which fields receive the "title", "items" and "bottom" keys. store writes the state back
 * out, and restore reads such a string into an existing instance, routing by type the same way so
 * values return to the same fields. Nested elements are kept as their own store() strings inside
 * JSON arrays, and restore rebuilds each one by calling restore on a fresh instance.
 * filterEmptyContents and hasEmptyText check the decoded content afterwards.
 */
package com.huawei.android.vsim.interfaces.message;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.huawei.aps.model.FillContent;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.ServiceCard;
import com.huawei.skytone.support.data.model.compose.ComposeTravelInfo;
import com.huawei.skytone.support.data.model.srvcenter.Card;
import com.huawei.skytone.support.data.model.srvcenter.CardDeserializer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come from parse, or from new followed by restore; the list fields start empty and are
 * filled in place.
 */
public class Block implements Storable {
    // Block types whose title and bottom are stored as hotel items
    private static int[] hotelTypes = {10001, 10002, 10003, 10004, 10005};

    /**
     * Shared by parse, store and restore so that the "card" value is always read with
     * CardDeserializer and written with the same builder.
     */
    private static final GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(Card.class, new CardDeserializer());

    /**
     * 标题
     */
    private List<BlockTitle> titles = new ArrayList<>();

    /**
     * Filled from the "top" array; parse and restore clear it only when that key is present.
     */
    private List<BlockTop> tops = new ArrayList<>();

    /**
     * 内容列表
     */
    private List<BlockItem> items = new ArrayList<>();

    /**
     * Receives "items" only when type is 32; for that type the items list stays untouched.
     */
    private List<BlockTopicItem> topicItems = new ArrayList<>();

    /**
     * Receives "items" only when type is 30.
     */
    private List<LoopBigItem> loopBigItems = new ArrayList<>();

    /**
     * Receives "items" only when type is 30004.
     */
    private List<WaterfallItem> waterfallItems = new ArrayList<>();

    private List<BlockMixItem> mixItems = new ArrayList<>();

    /**
     * Only read through its getter; parse, store and restore do not touch it.
     */
    private final List<ComposeTravelInfo> composeTravelInfos = new ArrayList<>();

    /**
     * Filled from the "loopAd" key, not "loopAdItems".
     */
    private List<LoopAdItem> loopAdItems = new ArrayList<>();

    /**
     * Kept apart from behavior: the "behaviors" array and the single "behavior" object are read
     * and written independently.
     */
    private List<BlockBehavior> behaviors = new ArrayList<>();

    private BlockBehavior behavior;

    /**
     * Replaced wholesale in parse and restore with the list JsonUtils builds from the
     * "fillContents" string, not filled in place.
     */
    private List<FillContent> fillContents = new ArrayList<>();

    /**
     * Each entry is the raw JSON text of one element of the "datas" array.
     */
    private final List<String> datas = new ArrayList<>();

    /**
     * Block类型
     */
    private int type;

    private String title1;

    private String title2;

    private String rightText;

    private BlockLoopPlay loopPlay;

    private BlockBottom bottom;

    private Card card;

    /**
     * Set only when type is 27; title30001 and title43 below follow the same rule for types 30001
     * and 43.
     */
    private String title27;

    private String title30001;

    private int locationType;

    private String text1;

    private String text2;

    private String text3;

    private String linkUrl;

    private String phoneNum;

    private int border;

    /**
     * Set only for hotelTypes; for every other type the titles list is used instead.
     */
    private HotelTopTitleItem hotelTopTitle;

    /**
     * Used instead of bottom when the type is in hotelTypes.
     */
    private HotelBottomTextLinkItem hotelBottomLink;

    private String title43;

    /**
     * After parse this stays null when the key is absent, unlike the text fields, which become "".
     */
    private String labels;

    private int align;

    private ServiceCard serviceCard;

    public interface IDX {
    }

    /**
     * 对齐方式
     */
    public interface ALIGN {

    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle27(String title27) {
        this.title27 = title27;
    }

    /**
     * Keeps the given list itself, so restoreLoopAd's clear and store's iteration act on the
     * caller's list.
     */
    public void setLoopAdItems(List<LoopAdItem> loopAdItems) {
        this.loopAdItems = loopAdItems;
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public void setServiceCard(ServiceCard serviceCard) {
        this.serviceCard = serviceCard;
    }

    public void setBehavior(BlockBehavior behavior) {
        this.behavior = behavior;
    }

    /**
     * Getter method for property <tt>type</tt>.
     *
     * @return property value of type
     */
    public int getType() {
        return type;
    }

    /**
     * Getter method for property <tt>titles</tt>.
     *
     * @return property value of titles
     */
    public List<BlockTitle> getTitles() {
        // Like the other list getters, this returns the internal list, so changes made by callers
        // show up in a later store.
        return titles;
    }

    public List<BlockTop> getTops() {
        return tops;
    }

    /**
     * Getter method for property <tt>items</tt>.
     *
     * @return property value of items
     */
    public List<BlockItem> getItems() {
        return items;
    }

    public List<BlockTopicItem> getTopicItems() {
        return topicItems;
    }

    public List<LoopBigItem> getLoopBigItems() {
        return loopBigItems;
    }

    public List<WaterfallItem> getWaterfallItems() {
        return waterfallItems;
    }

    public List<BlockMixItem> getMixItems() {
        return mixItems;
    }

    public ServiceCard getServiceCard() {
        return serviceCard;
    }

    public List<ComposeTravelInfo> getComposeTravelInfos() {
        return composeTravelInfos;
    }

    public HotelTopTitleItem getHotelTopTitle() {
        return hotelTopTitle;
    }

    public HotelBottomTextLinkItem getHotelBottomLink() {
        return hotelBottomLink;
    }

    public int getBorder() {
        return border;
    }

    public BlockLoopPlay getLoopPlay() {
        return loopPlay;
    }

    public BlockBottom getBottom() {
        return bottom;
    }

    public List<LoopAdItem> getLoopAdItems() {
        return loopAdItems;
    }

    public String getTitle27() {
        return title27;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getRightText() {
        return rightText;
    }

    /**
     * Getter method for property <tt>behaviors</tt>.
     *
     * @return property value of behaviors
     */
    public List<BlockBehavior> getBehaviors() {
        return behaviors;
    }

    /**
     * Getter method for property <tt>behavior</tt>.
     *
     * @return property value of behavior
     */
    public BlockBehavior getBehavior() {
        return behavior;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getLabels() {
        return labels;
    }

    public String getTitle30001() {
        return title30001;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public List<FillContent> getFillContents() {
        return fillContents;
    }

    public Card getCard() {
        return card;
    }

    public List<String> getDatas() {
        return datas;
    }

    public String getTitle43() {
        return title43;
    }

    /**
     * Block
     *
     * @param obj block
     * @return Block
     */
    @SuppressWarnings("squid:MethodCyclomaticComplexity")
    public static Block parse(JSONObject obj) {
        // Any JSONException from this method or the nested decoders ends the whole parse and makes
        // it return null.
        try {
            Block block = new Block();
            // getInt throws when "type" is missing or not numeric, so type is the one required
            // key; it must be set first because every later routing step reads it.
            block.type = obj.getInt("type");
            // Types 27, 30001 and 43 carry "title" as a plain string. Other types carry it as an
            // array of BlockTitle. For a hotel type such as 10003, "title" is an object, so
            // optJSONArray returns null, titles stays empty, and parseHotelTitle picks the object
            // up.
            if (27 == block.type) {
                block.title27 = obj.optString("title");
            } else if (30001 == block.type) {
                block.title30001 = obj.optString("title");
            } else if (43 == block.type) {
                block.title43 = obj.optString("title");
            } else {
                JSONArray titleArray = obj.optJSONArray("title");
                if (titleArray != null) {
                    block.titles.clear();
                    for (int n = 0; n < titleArray.length(); n++) {
                        // getJSONObject throws if an element is not an object, which aborts the
                        // whole parse.
                        block.titles.add(BlockTitle.fromJson(titleArray.getJSONObject(n)));
                    }
                }
            }

            parseHotelTitle(obj, block);
            JSONObject serviceCardsObj = obj.optJSONObject("serviceCards");
            if (serviceCardsObj != null) {
                // The object is turned back into text and decoded with JsonUtils into a
                // ServiceCard.
                block.serviceCard = JsonUtils.fromJson(serviceCardsObj.toString(), ServiceCard.class);
            }
            JSONArray topArray = obj.optJSONArray("top");
            if (topArray != null) {
                block.tops.clear();
                for (int i = 0; i < topArray.length(); i++) {
                    block.tops.add(BlockTop.fromJson(topArray.getJSONObject(i)));
                }
            }

            // Fills only the one list that matches block.type.
            parseItems(obj, block);

            JSONArray mixItemsArray = obj.optJSONArray("mixItems");
            if (mixItemsArray != null) {
                block.mixItems.clear();
                for (int i = 0; i < mixItemsArray.length(); i++) {
                    block.mixItems.add(BlockMixItem.fromJson(mixItemsArray.getJSONObject(i)));
                }
            }

            // optInt yields 0 when the key is absent; store writes border only when it is
            // positive.
            block.border = obj.optInt("border");

            block.locationType = obj.optInt("locationType");

            JSONObject loopPlayObj = obj.optJSONObject("loopPlay");

            if (loopPlayObj != null) {
                // loopPlay stays null when the key is absent; restore, by contrast, always creates
                // one.
                block.loopPlay = BlockLoopPlay.decode(loopPlayObj);
            }

            parseLoopAd(obj, block);

            parseBottom(obj, block);

            // optString yields "" for absent keys, so after parse these strings are never null.
            block.title1 = obj.optString("title1");
            block.title2 = obj.optString("title2");
            block.rightText = obj.optString("rightText");
            block.phoneNum = obj.optString("phoneNum");

            block.text1 = obj.optString("text1");
            block.text2 = obj.optString("text2");
            block.text3 = obj.optString("text3");

            block.linkUrl = obj.optString("linkUrl");

            parseBehaviors(obj, block);
            // optString gives "" when the key is absent, and JsonUtils then parses that text.
            block.fillContents = JsonUtils.fromJsonList(obj.optString("fillContents"), FillContent.class);
            // Goes through gsonBuilder so the registered CardDeserializer handles the Card.
            block.card = JsonUtils.fromJsonWithBuilder(obj.optString("card"), Card.class, gsonBuilder);
            final JSONArray array = obj.optJSONArray("datas");

            if (array != null) {
                block.datas.clear();
                for (int i = 0, len = array.length(); i < len; i++) {
                    // Each element must be an object; its JSON text is kept, and restore later
                    // reads the same entries back with getString.
                    block.datas.add(array.getJSONObject(i).toString());
                }
            }
            block.align = obj.optInt("align");
            // labels is only assigned when the key exists, so it stays null otherwise.
            if (obj.has("labels")) {
                block.labels = obj.optString("labels");
            }
            return block;
        } catch (JSONException e) {
            Logger.error("Block", "block, json exception");
            // Callers must handle a null result; the partly built block is discarded.
            return null;
        }
    }

    @SuppressWarnings({"uncheck", "unchecked"})
    private static void parseItems(JSONObject obj, Block block) throws JSONException {
        JSONArray itemsArray = obj.optJSONArray("items");
        if (itemsArray == null) {
            return;
        }
        int len = itemsArray.length();
        if (block.type == 32) {
            block.topicItems.clear();
            for (int i = 0; i < len; i++) {
                block.topicItems.add(BlockTopicItem.decode3(itemsArray.getJSONObject(i)));
            }
        } else if (block.type == 30) {
            block.loopBigItems.clear();
            for (int i = 0; i < len; i++) {
                block.loopBigItems.add(LoopBigItem.decode4(itemsArray.getJSONObject(i)));
            }
        } else if (block.type == 30004) {
            block.waterfallItems.clear();
            for (int i = 0; i < len; i++) {
                block.waterfallItems.add(WaterfallItem.decode5(itemsArray.getJSONObject(i)));
            }
        } else {
            block.items.clear();
            for (int i = 0; i < len; i++) {
                block.items.add(BlockItem.decode(itemsArray.getJSONObject(i)));
            }
        }
    }

    /**
     * Both keys are optional; when both are present, each is decoded into its own field.
     */
    private static void parseBehaviors(JSONObject obj, Block block) throws JSONException {
        JSONArray behavArray = obj.optJSONArray("behaviors");
        if (behavArray != null) {
            block.behaviors.clear();
            for (int i = 0; i < behavArray.length(); i++) {
                block.behaviors.add(BlockBehavior.fromJson(behavArray.getJSONObject(i)));
            }
        }

        JSONObject behavior = obj.optJSONObject("behavior");
        if (behavior != null) {
            block.behavior = BlockBehavior.fromJson(behavior);
        }
    }

    /**
     * A type in hotelTypes, for example 10001, puts the object into hotelBottomLink and leaves
     * bottom null; any other type does the reverse.
     */
    private static void parseBottom(JSONObject obj, Block block) throws JSONException {
        JSONObject bottomObj = obj.optJSONObject("bottom");
        if (bottomObj != null) {
            if (ArrayUtils.contains(hotelTypes, block.type)) {
                block.hotelBottomLink = HotelBottomTextLinkItem.decode(bottomObj);
            } else {
                block.bottom = BlockBottom.fromJson(bottomObj);
            }
        }
    }

    /**
     * Only reads "title" as an object for hotelTypes, which the title branch in parse skips for
     * these types.
     */
    private static void parseHotelTitle(JSONObject obj, Block block) throws JSONException {
        if (ArrayUtils.contains(hotelTypes, block.type)) {
            JSONObject titleObj = obj.optJSONObject("title");
            if (titleObj != null) {
                block.hotelTopTitle = HotelTopTitleItem.decode(titleObj);
            }
        }
    }

    /**
     * Reads the "loopAd" array; when it is absent the existing loopAdItems list is left as it was.
     */
    private static void parseLoopAd(JSONObject obj, Block block) throws JSONException {
        JSONArray loopAds = obj.optJSONArray("loopAd");
        if (loopAds != null) {
            block.loopAdItems.clear();
            for (int i = 0; i < loopAds.length(); i++) {
                block.loopAdItems.add(LoopAdItem.decode(loopAds.getJSONObject(i)));
            }
        }
    }

    @Override
    public String store() {
        // Builds the stored form with keys matching those parse and restore read; returns null on
        // JSONException.
        JSONObject obj = new JSONObject();
        try {
            // restore reads "type" with getInt and fails without it, so only blocks with a
            // positive type can be restored from this output.
            if (type > 0) {
                obj.put("type", type);
            }

            // Must run before storeMixItems: for hotel types that method later puts hotelTopTitle
            // under the same "title" key, and JSONObject.put replaces the earlier value.
            storeTitles(type, obj);

            JSONArray topArray = new JSONArray();
            for (BlockTop top : tops) {
                // Each element is stored as its own store() string, and null results are skipped;
                // restore reads them back with getString.
                if (top.store() != null) {
                    topArray.put(top.store());
                }
            }
            // Empty arrays are omitted, so restore finds no key and leaves that list alone.
            if (topArray.length() > 0) {
                obj.put("top", topArray);
            }

            storeItems(type, obj);

            storeBehaviors(obj);

            // org.json's put with a null value removes the key, so null strings are simply absent,
            // and restore reads them back as "".
            obj.put("title1", title1);
            obj.put("title2", title2);
            obj.put("rightText", rightText);
            obj.put("locationType", locationType);
            obj.put("phoneNum", phoneNum);
            obj.put("text1", text1);
            obj.put("text2", text2);
            obj.put("text3", text3);
            obj.put("linkUrl", linkUrl);

            // Stored as Gson text inside a string value, which restore passes back through
            // fromJsonList.
            obj.put("fillContents", JsonUtils.toJson(fillContents));
            obj.put("data", JsonUtils.toJson(fillContents));
            // Encoded with gsonBuilder to match the decoding in parse and restore.
            obj.put("card", JsonUtils.toJsonWithBuilder(card, gsonBuilder));
            final JSONArray array = new JSONArray();

            for (String item : datas) {
                // Empty entries are dropped, so restore may see fewer datas than were held.
                if (!StringUtils.isEmpty(item)) {
                    array.put(item);
                }
            }

            if (array.length() > 0) {
                obj.put("datas", array);
            }

            // Always written, even when zero.
            obj.put("align", align);

            storeLoopAd(obj);

            // Besides mixItems, this also writes border, loopPlay and, for hotel types, the hotel
            // title.
            storeMixItems(obj);

            storeBottom(obj);
            // A null labels removes the key, and restore then sets labels to "".
            obj.put("labels", labels);

            if (serviceCard != null) {
                // Written as a JSON string; restore reads it with optString and decodes it only
                // when it is non-empty.
                obj.put("serviceCards", JsonUtils.toJson(serviceCard));
            }
        } catch (JSONException e) {
            Logger.error("Block", "Store to JSONObject failed for JSONException.");
            Logger.debug("Block", "Store to JSONObject failed for JSONException:" + e.getMessage());
            return null;
        }
        return obj.toString();
    }

    /**
     * Mirrors parseItems: only the list that matches type is written under "items". For example, a
     * type-32 block writes topicItems, and anything in items is not stored.
     */
    private void storeItems(int type, JSONObject obj) throws JSONException {
        JSONArray array = new JSONArray();
        if (type == 32) {
            for (BlockTopicItem item : topicItems) {
                if (item.store() != null) {
                    array.put(item.store());
                }
            }
        } else if (type == 30) {
            for (LoopBigItem loopBigItem : loopBigItems) {
                if (loopBigItem.store() != null) {
                    array.put(loopBigItem.store());
                }
            }
        } else if (type == 30004) {
            for (WaterfallItem item : waterfallItems) {
                if (item.store() != null) {
                    array.put(item.store());
                }
            }
        } else {
            for (BlockItem item : items) {
                if (item.store() != null) {
                    array.put(item.store());
                }
            }
        }
        if (array.length() > 0) {
            obj.put("items", array);
        }
    }

    /**
     * The array and the single behavior are written independently; the single one only when it
     * exists and its store() is non-null.
     */
    private void storeBehaviors(JSONObject obj) throws JSONException {
        JSONArray behaArray = new JSONArray();
        for (BlockBehavior behavior : behaviors) {
            if (behavior.store() != null) {
                behaArray.put(behavior.store());
            }
        }
        if (behaArray.length() > 0) {
            obj.put("behaviors", behaArray);
        }
        if (behavior != null && behavior.store() != null) {
            obj.put("behavior", behavior.store());
        }
    }

    /**
     * Types 27, 30001 and 43 write their plain string. Other types write the titles array, and
     * only when it is non-empty.
     */
    private void storeTitles(int type, JSONObject obj) throws JSONException {
        if (type == 27) {
            obj.put("title", title27);
        } else if (type == 30001) {
            obj.put("title", title30001);
        } else if (type == 43) {
            obj.put("title", title43);
        } else {
            JSONArray titleArray = new JSONArray();
            for (BlockTitle title : titles) {
                if (title.store() != null) {
                    titleArray.put(title.store());
                }
            }
            if (titleArray.length() > 0) {
                obj.put("title", titleArray);
            }
        }
    }

    private void storeLoopAd(JSONObject obj) throws JSONException {
        JSONArray array = new JSONArray();
        for (LoopAdItem item : loopAdItems) {
            if (item.store() != null) {
                array.put(item.store());
            }
        }
        if (array.length() > 0) {
            obj.put("loopAd", array);
        }
    }

    /**
     * border is written only when positive; restore's optInt yields 0 when the key is absent, so
     * zero survives the round trip.
     */
    private void storeMixItems(JSONObject obj) throws JSONException {
        JSONArray array = new JSONArray();
        for (BlockMixItem item : mixItems) {
            if (item.store() != null) {
                array.put(item.store());
            }
        }
        if (array.length() > 0) {
            obj.put("mixItems", array);
        }
        if (border > 0) {
            obj.put("border", border);
        }
        if (loopPlay != null && loopPlay.store() != null) {
            obj.put("loopPlay", loopPlay.store());
        }

        // For hotel types this replaces any "title" that storeTitles wrote earlier.
        if (ArrayUtils.contains(hotelTypes, type) && hotelTopTitle != null && hotelTopTitle.store() != null) {
            obj.put("title", hotelTopTitle.store());
        }
    }

    /**
     * Exactly one bottom variant is written, chosen by whether type is in hotelTypes.
     */
    private void storeBottom(JSONObject obj) throws JSONException {
        if (ArrayUtils.contains(hotelTypes, type)) {
            if (hotelBottomLink != null && hotelBottomLink.store() != null) {
                obj.put("bottom", hotelBottomLink.store());
            }
        } else if (bottom != null && bottom.store() != null) {
            obj.put("bottom", bottom.store());
        }
    }

    @SuppressWarnings({"squid:MethodCyclomaticComplexity", "uncheck", "unchecked"})
    @Override
    public void restore(String data) {
        // Empty or null input only logs and leaves the instance unchanged.
        if (TextUtils.isEmpty(data)) {
            Logger.error("Block",
                    "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject obj = new JSONObject(data);
            // Read first because items, bottom and title are all routed by type. If it throws, the
            // catch below only logs, and fields assigned before the failure keep their new values.
            type = obj.getInt("type");

            JSONArray topArray = obj.optJSONArray("top");
            if (topArray != null) {
                // Lists are cleared only when their key is present, so absent keys keep this
                // instance's previous contents.
                tops.clear();
                for (int i = 0; i < topArray.length(); i++) {
                    BlockTop top = new BlockTop();
                    top.restore(topArray.getString(i));
                    tops.add(top);
                }
            }

            restoreItems(obj);

            JSONArray mixItemsArray = obj.optJSONArray("mixItems");
            if (mixItemsArray != null) {
                mixItems.clear();
                for (int i = 0; i < mixItemsArray.length(); i++) {
                    BlockMixItem item = new BlockMixItem();
                    item.restore(mixItemsArray.getString(i));
                    mixItems.add(item);
                }
            }

            border = obj.optInt("border");
            // Always replaced, even when the key is absent, in which case the new instance
            // receives "".
            loopPlay = new BlockLoopPlay();
            loopPlay.restore(obj.optString("loopPlay"));

            restoreLoopAd(obj);

            restoreBottom(obj);

            restoreBehaviors(obj);

            title1 = obj.optString("title1");
            title2 = obj.optString("title2");
            rightText = obj.optString("rightText");
            locationType = obj.optInt("locationType");
            // Becomes "" when the key is absent, whereas parse leaves labels null.
            labels = obj.optString("labels");

            phoneNum = obj.optString("phoneNum");

            text1 = obj.optString("text1");
            text2 = obj.optString("text2");
            text3 = obj.optString("text3");

            linkUrl = obj.optString("linkUrl");

            fillContents = JsonUtils.fromJsonList(obj.optString("fillContents"), FillContent.class);
            card = JsonUtils.fromJsonWithBuilder(obj.optString("card"), Card.class, gsonBuilder);
            final JSONArray array = obj.optJSONArray("datas");

            if (array != null) {
                datas.clear();
                for (int i = 0, len = array.length(); i < len; i++) {
                    // Each entry is read back as the string that store put there.
                    datas.add(array.getString(i));
                }
            }
            align = obj.optInt("align");
            String serviceCardStr = obj.optString("serviceCards");
            // The previous serviceCard is kept when the stored value is missing or empty.
            if (!StringUtils.isEmpty(serviceCardStr)) {
                this.serviceCard = JsonUtils.fromJson(serviceCardStr, ServiceCard.class);
            }
            // Titles are restored last, using the same type routing as storeTitles plus the hotel
            // case.
            if (type == 27) {
                this.title27 = obj.optString("title");
            } else if (type == 30001) {
                this.title30001 = obj.optString("title");
            } else if (type == 43) {
                this.title43 = obj.optString("title");
            } else if (ArrayUtils.contains(hotelTypes, type)) {
                // Hotel types always get a fresh HotelTopTitleItem, restored from the stored
                // string or from "" when the key is absent.
                this.hotelTopTitle = new HotelTopTitleItem();
                this.hotelTopTitle.restore(obj.optString("title"));
            } else {
                JSONArray titleArray = obj.optJSONArray("title");
                if (titleArray != null) {
                    titles.clear();
                    for (int i = 0; i < titleArray.length(); i++) {
                        BlockTitle title = new BlockTitle();
                        title.restore(titleArray.getString(i));
                        titles.add(title);
                    }
                }
            }
        } catch (JSONException e) {
            // Nothing is rethrown; callers cannot tell a failed restore from a successful one.
            Logger.error("Block", "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    @SuppressWarnings({"uncheck", "unchecked"})
    private void restoreItems(JSONObject obj) throws JSONException {
        JSONArray itemsArray = obj.optJSONArray("items");
        if (itemsArray == null) {
            return;
        }
        int len = itemsArray.length();
        if (this.type == 32) {
            topicItems.clear();
            for (int i = 0; i < len; i++) {
                BlockTopicItem blockTopicItem = new BlockTopicItem();
                blockTopicItem.restore(itemsArray.getString(i));
                topicItems.add(blockTopicItem);
            }
            return;
        } else if (this.type == 30) {
            loopBigItems.clear();
            for (int i = 0; i < len; i++) {
                LoopBigItem loopBigItem = new LoopBigItem();
                loopBigItem.restore(itemsArray.getString(i));
                loopBigItems.add(loopBigItem);
            }
            return;
        } else if (this.type == 30004) {
            waterfallItems.clear();
            for (int i = 0; i < len; i++) {
                WaterfallItem item = new WaterfallItem();
                item.restore(itemsArray.getString(i));
                waterfallItems.add(item);
            }
            return;
        }
        items.clear();
        for (int i = 0; i < len; i++) {
            BlockItem item = new BlockItem();
            item.restore(itemsArray.getString(i));
            items.add(item);
        }
    }

    private void restoreBehaviors(JSONObject obj) throws JSONException {
        JSONArray behaArray = obj.optJSONArray("behaviors");
        if (behaArray != null) {
            behaviors.clear();
            for (int i = 0; i < behaArray.length(); i++) {
                BlockBehavior behavior = new BlockBehavior();
                behavior.restore(behaArray.getString(i));
                behaviors.add(behavior);
            }
        }

        // Always replaced with a new instance, even when "behavior" is absent.
        behavior = new BlockBehavior();
        behavior.restore(obj.optString("behavior"));
    }

    /**
     * Like restore's loopPlay, the chosen bottom variant is always recreated, and the other
     * variant keeps its old value.
     */
    private void restoreBottom(JSONObject obj) {
        if (ArrayUtils.contains(hotelTypes, type)) {
            hotelBottomLink = new HotelBottomTextLinkItem();
            hotelBottomLink.restore(obj.optString("bottom"));
        } else {
            bottom = new BlockBottom();
            bottom.restore(obj.optString("bottom"));
        }
    }

    private void restoreLoopAd(JSONObject obj) throws JSONException {
        JSONArray loopAdJsonArr = obj.optJSONArray("loopAd");

        // Also skips an empty array, so a stored empty list leaves the current items in place.
        if (loopAdJsonArr != null && loopAdJsonArr.length() > 0) {
            loopAdItems.clear();
            for (int i = 0; i < loopAdJsonArr.length(); i++) {
                LoopAdItem loopAd = new LoopAdItem();
                loopAd.restore(loopAdJsonArr.getString(i));
                loopAdItems.add(loopAd);
            }
        }
    }

    /**
     * 获取渠道ID
     *
     * @return 渠道ID
     */
    public String getChannelId() {
        // Returns null when no serviceCard was parsed or restored.
        ServiceCard serviceCard = getServiceCard();
        if (serviceCard == null)
            return null;
        return serviceCard.getChannelId();
    }

    /**
     * 是否有为空的字段
     *
     * @return 只要有一个为空，返回true
     */
    public boolean hasEmptyText() {
        // True if any one of the six fields is empty. For example, a parsed block missing
        // "phoneNum" gets "" from optString and returns true.
        if (StringUtils.isEmpty(getTitle30001())
                || StringUtils.isEmpty(getPhoneNum())
                || StringUtils.isEmpty(getText1())
                || StringUtils.isEmpty(getText2())
                || StringUtils.isEmpty(getText3())
                || StringUtils.isEmpty(getLinkUrl())) {
            return true;
        }
        return false;
    }

    /**
     * 过滤掉素材为空的填充单元和空的卡片
     *
     * @return 是否过滤后的卡片还是有效的
     */
    public boolean filterEmptyContents() {
        // Works in two passes whose order matters. It first removes fill contents without
        // materials and records their position ids. It then removes items whose tabs card id is
        // empty or among those ids. For example, fill contents p1 (0 materials) and p2 (2
        // materials) with items "p1", "p2" and "" leave fill content p2 and item "p2", so the
        // result is true.
        Set<String> emptyFCs = new HashSet<>();
        if (fillContents != null) {
            Iterator<FillContent> iterator = fillContents.iterator();
            while (iterator.hasNext()) {
                FillContent fillContent = iterator.next();
                if (com.huawei.skytone.framework.utils.ArrayUtils.size(fillContent.getMaterials()) == 0) {
                    emptyFCs.add(fillContent.getPositionId());
                    // Removal goes through the iterator so the list can be changed during the
                    // loop.
                    iterator.remove();
                }
            }
        }
        if (items != null) {
            Iterator<BlockItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                BlockItem blockItem = iterator.next();
                String id = blockItem.getTabsCardId();
                // Only the items list is checked; lists used by the types routed elsewhere, such
                // as topicItems, are not filtered.
                if (StringUtils.isEmpty(id) || emptyFCs.contains(id)) {
                    iterator.remove();
                }
            }
        }
        // Blocks whose content lives in another list, such as type 32, have an empty items list
        // and therefore return false.
        return ArrayUtils.size(items) > 0;
    }
}
