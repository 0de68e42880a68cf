/*
 * Holds one content block of a server response and converts it between two JSON forms. decode
 * builds a Block from a server JSONObject, building each nested part with its own fromJson or
 * decode, and returns null on malformed input. store and restore round-trip a cached text in which
 * each nested part is embedded as its own stored JSON string. The type is read first and steers
 * the rest: 27 keeps a plain text title, types in HOTEL_TYPES keep a hotel top title and bottom
 * text link, and 30004 keeps its items as waterfall items. hasValidItems then prunes fill contents
 * and items in place.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import android.text.TextUtils;

import androidx.annotation.CallSuper;

import com.huawei.hiskytone.model.http.skytone.response.WaterfallItem;
import com.huawei.hiskytone.model.http.skytone.response.aps.FillContent;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.BlockTools;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.SceneCardInfo;
import com.huawei.skytone.support.data.model.ServiceCard;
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

public class Block implements StorableItem {
    /**
     * Block type whose items are stored as waterfall items.
     */
    public static final int DETAIL_TYPE = 30004;
    private static final long serialVersionUID = 6089106973965217976L;

    private static final String TAG = "Block";

    /**
     * Block type whose title is a plain string.
     */
    private static final int TITLE_TEXT_TYPE = 27;

    /**
     * Block types that use the hotel top title and bottom text link.
     */
    private static int[] HOTEL_TYPES = new int[]{10001, 10002, 10003, 10004, 10005};

    /**
     * decode and restore set this only when the "currentFragment" key exists, so an absent key
     * keeps the prior value. store writes it only when StringUtils3.isEmpty reports false for it.
     */
    private String currentFragment;

    /**
     * store writes this every time, even when it is zero. decode and restore turn a missing key
     * into 0 through optInt.
     */
    private int locationType;

    private final List<ComposeTravelInfo> travelInfos = new ArrayList<>();

    /**
     * Each entry is the text of one JSON object. decode keeps each element's toString, restore
     * reads each element back as a string, and store skips entries that StringUtils3.isEmpty
     * flags. The list is final, so it is cleared and refilled rather than replaced.
     */
    private final List<String> datas = new ArrayList<>();

    /**
     * Used in place of bottom when the type is in HOTEL_TYPES. Both fields are read from and
     * written to the same "bottom" key.
     */
    private HotelBottomTextLinkItem bottomTextLink;

    /**
     * This hotel-type title is decoded from the "title" object. store writes it under "title" from
     * storeMixItems, which runs after storeTitle, so it overrides any titles array already written
     * there.
     */
    private HotelTopTitleItem topTitle;

    public interface BlockStyle {
        int SECOND = 2;

        int THIRD = 3;

        int FIRST = 1;
    }

    public interface BlockLayout {
        int SECOND = 2;

        int FIRST = 1;
    }

    /**
     * decode and restore replace this list wholesale from the "fillContents" text. hasValidItems
     * removes entries that have no materials and uses their position ids to prune items.
     */
    private List<FillContent> fillContents = new ArrayList<>();

    /**
     * Parsed and written only through GSON, so CardDeserializer is the one that builds the Card.
     */
    private Card card;

    /**
     * A single shared Gson instance with CardDeserializer registered for Card. It is used both to
     * read the "card" text and to write it back.
     */
    private static final com.google.gson.Gson GSON = new com.google.gson.GsonBuilder().registerTypeAdapter(
            Card.class, new CardDeserializer()).create();

    /**
     * decode parses this from the "serviceCards" object. store writes it back as JSON text under
     * the same key, and restore parses that text when it is non-empty. getChannelId reads from
     * this field.
     */
    private ServiceCard serviceCard;

    private List<SceneCardInfo> sceneCards = new ArrayList<>();

    /**
     * decode sets this only when the key exists, while restore always resets it and gives empty
     * text when the key is missing.
     */
    private String labels;

    /**
     * store always writes this, and decode and restore read a missing key as 0.
     */
    private int align;

    /**
     * The type of the block.
     */
    private int type;

    /**
     * The title of the block.
     */
    private List<BlockTitle> titles = new ArrayList<>();

    /**
     * The items of the top of the block.
     */
    private List<BlockTop> topItems = new ArrayList<>();

    /**
     * The items of the block.
     */
    private List<BlockItem> items = new ArrayList<>();

    /**
     * The mixed items of the block.
     */
    private List<BlockMixItem> mixItems = new ArrayList<>();

    /**
     * Filled only when type is DETAIL_TYPE. For that type store writes these, rather than items,
     * under "items".
     */
    private List<WaterfallItem> detailItems = new ArrayList<>();

    /**
     * The border of the block.
     */
    private int border;

    /**
     * The loop play of the block.
     */
    private BlockLoopPlay loopPlay;

    /**
     * The loop ad of the block.
     */
    private List<LoopAdItem> loopAds = new ArrayList<>();

    /**
     * The bottom of the block.
     */
    private BlockBottom bottom;

    /**
     * The title of the block.
     */
    private String title;

    /**
     * The behavior of the block.
     */
    private BlockBehavior behavior;

    /**
     * The behaviors of the block.
     */
    private List<BlockBehavior> behaviors = new ArrayList<>();

    /**
     * behaviors is rebuilt only when the "behaviors" array exists. behavior, however, is always
     * replaced by a new instance restored from the "behavior" text, even when that key is missing
     * and optString gives empty text.
     */
    private void restoreBehaviors(final JSONObject jsonObject) throws JSONException {
        final JSONArray behaviorsArr = jsonObject.optJSONArray("behaviors");
        if (behaviorsArr != null) {
            behaviors.clear();
            for (int i = 0; i < behaviorsArr.length(); i++) {
                final BlockBehavior behavior = new BlockBehavior();
                behavior.restore(behaviorsArr.getString(i));
                behaviors.add(behavior);
            }
        }
        behavior = new BlockBehavior();
        behavior.restore(jsonObject.optString("behavior"));
    }

    /**
     * Always creates a fresh bottom part and chooses its kind from type, so type must already be
     * set. restore reads type first for this reason.
     */
    private void restoreBottom(final JSONObject jsonObject) {
        if (CollectionUtils.containsInt(HOTEL_TYPES, type)) {
            // bottom-text-link
            bottomTextLink = new HotelBottomTextLinkItem();
            bottomTextLink.restore(jsonObject.optString("bottom"));
        } else {
            bottom = new BlockBottom();
            bottom.restore(jsonObject.optString("bottom"));
        }
    }

    /**
     * For DETAIL_TYPE the same array is restored twice, into detailItems and then into items,
     * because the items loop runs for every type. decodeItems fills only one of the two. A missing
     * array leaves both lists unchanged.
     */
    private void restoreItems(final JSONObject jsonObject) throws JSONException {
        final JSONArray jsonArray = jsonObject.optJSONArray("items");
        if (jsonArray == null) {
            return;
        }
        final int len = jsonArray.length();
        if (type == DETAIL_TYPE) {
            detailItems.clear();
            for (int i = 0; i < len; i++) {
                WaterfallItem item = new WaterfallItem();
                item.restore(jsonArray.getString(i));
                detailItems.add(item);
            }
        }
        items.clear();
        for (int i = 0; i < len; i++) {
            BlockItem item = new BlockItem();
            item.restore(jsonArray.getString(i));
            items.add(item);
        }
    }

    /**
     * A missing or empty "loopAd" array leaves the current loopAds untouched; only a non-empty
     * array replaces them. decodeLoopAds, by contrast, clears the list on any array that is
     * present.
     */
    private void restoreLoopAds(final JSONObject jsonObject) throws JSONException {
        final JSONArray jsonArray = jsonObject.optJSONArray("loopAd");
        if (jsonArray != null && jsonArray.length() > 0) {
            loopAds.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                final LoopAdItem loopAdItem = new LoopAdItem();
                loopAdItem.restore(jsonArray.getString(i));
                loopAds.add(loopAdItem);
            }
        }
    }

    /**
     * Decode {@link Block} by {@link JSONObject}.
     *
     * @param jsonObject Block info.
     * @return {@link Block}
     */
    public static Block decode(final JSONObject jsonObject) {
        try {
            // BlockTools.decodeJSONObject supplies the instance, and the fields below are set over
            // it. Each list is cleared before it is refilled, so none of its earlier entries
            // remain.
            final Block block = BlockTools.decodeJSONObject(jsonObject);
            // getInt throws when "type" is missing or not a number. That exception, or one from a
            // malformed array element, lands in the catch, and decode then returns null.
            block.type = jsonObject.getInt("type");
            // For any type other than 27, "title" is read as an array. When it is an object, as
            // decodeTitle expects for hotel types, optJSONArray gives null and titles stays as it
            // was.
            if (TITLE_TEXT_TYPE == block.type) {
                block.title = jsonObject.optString("title");
            } else {
                final JSONArray titlesArr = jsonObject.optJSONArray("title");
                if (null != titlesArr) {
                    block.titles.clear();
                    final int len = titlesArr.length();
                    for (int i = 0; i < len; i++) {
                        block.titles.add(BlockTitle.fromJson(titlesArr.getJSONObject(i)));
                    }
                }
            }
            // This runs only after block.type is set, because decodeTitle keys on HOTEL_TYPES.
            decodeTitle(jsonObject, block);
            final JSONObject serviceCardsObject = jsonObject.optJSONObject("serviceCards");
            if (serviceCardsObject != null) {
                block.serviceCard = JsonUtils.fromJson(serviceCardsObject.toString(),
                        ServiceCard.class);
            }
            final JSONArray topItemsArr = jsonObject.optJSONArray("top");
            if (null != topItemsArr) {
                block.topItems.clear();
                final int len = topItemsArr.length();
                for (int i = 0; i < len; i++) {
                    block.topItems.add(BlockTop.fromJson(topItemsArr.getJSONObject(i)));
                }
            }
            // decodeItems branches on block.type, which is already set at this point.
            decodeItems(jsonObject, block);
            final JSONArray mixItemsArr = jsonObject.optJSONArray("mixItems");
            if (null != mixItemsArr) {
                block.mixItems.clear();
                final int len = mixItemsArr.length();
                for (int i = 0; i < len; i++) {
                    block.mixItems.add(BlockMixItem.fromJson(mixItemsArr.getJSONObject(i)));
                }
            }
            block.border = jsonObject.optInt("border");
            block.locationType = jsonObject.optInt("locationType");
            final JSONObject loopPlayObj = jsonObject.optJSONObject("loopPlay");
            if (null != loopPlayObj) {
                block.loopPlay = BlockLoopPlay.fromJson(loopPlayObj);
            }
            decodeLoopAds(jsonObject, block);
            // decodeBottom also picks its target field from block.type.
            decodeBottom(jsonObject, block);
            decodeBehaviors(jsonObject, block);
            // fillContents and card are replaced on every decode, even when their keys are absent,
            // so whatever BlockTools set for them is discarded.
            block.fillContents = JsonUtils
                    .fromJsonList(jsonObject.optString("fillContents"), FillContent.class);
            block.card = JsonUtils.fromJson(jsonObject.optString("card"), Card.class, GSON);
            // Each element must be a JSON object; getJSONObject throws on any other element and
            // that fails the whole decode.
            final JSONArray dataArr = jsonObject.optJSONArray("datas");
            if (dataArr != null) {
                block.datas.clear();
                final int dataLen = dataArr.length();
                for (int i = 0; i < dataLen; i++) {
                    block.datas.add(dataArr.getJSONObject(i).toString());
                }
            }
            block.align = jsonObject.optInt("align");
            // labels and currentFragment are set only when their keys exist, so absent keys keep
            // the values from BlockTools.
            if (jsonObject.has("labels")) {
                block.labels = jsonObject.optString("labels");
            }
            if (jsonObject.has("currentFragment")) {
                block.currentFragment = jsonObject.optString("currentFragment");
            }
            return block;
        } catch (JSONException e) {
            Logger2.error(TAG, "block, json exception");
        }
        // Reached only after a JSONException, so a partly decoded block is never returned.
        return null;
    }

    /**
     * behaviors is replaced only when the array exists, and behavior only when the object exists.
     * Unlike restoreBehaviors, a missing "behavior" key here keeps whatever the instance already
     * held.
     */
    private static void decodeBehaviors(JSONObject jsonObject, Block block) throws JSONException {
        final JSONArray behaviorsArr = jsonObject.optJSONArray("behaviors");
        if (behaviorsArr != null) {
            block.behaviors.clear();
            final int len = behaviorsArr.length();
            for (int i = 0; i < len; i++) {
                block.behaviors.add(BlockBehavior.fromJson(behaviorsArr.getJSONObject(i)));
            }
        }
        final JSONObject behaviorObj = jsonObject.optJSONObject("behavior");
        if (null != behaviorObj) {
            block.behavior = BlockBehavior.fromJson(behaviorObj);
        }
    }

    /**
     * A missing or non-object "bottom" leaves both bottom fields as they were. Otherwise the type
     * picks one: for example, type 10003 fills bottomTextLink and type 30004 fills bottom.
     */
    private static void decodeBottom(JSONObject jsonObject, Block block) throws JSONException {
        final JSONObject bottomObj = jsonObject.optJSONObject("bottom");
        if (bottomObj != null) {
            // bottom-text-link
            if (CollectionUtils.containsInt(HOTEL_TYPES, block.type)) {
                block.bottomTextLink = HotelBottomTextLinkItem.decode(bottomObj);
            } else {
                block.bottom = BlockBottom.fromJson(bottomObj);
            }
        }
    }

    /**
     * Only hotel types read "title" as an object into topTitle. Every other type returns with no
     * change.
     */
    private static void decodeTitle(JSONObject jsonObject, Block block) throws JSONException {
        if (CollectionUtils.containsInt(HOTEL_TYPES, block.type)) {
            final JSONObject topTitleObj = jsonObject.optJSONObject("title");
            if (null != topTitleObj) {
                block.topTitle = HotelTopTitleItem.decode(topTitleObj);
            }
        }
    }
    /**
     * Fills exactly one list according to type: 30004 sends each element to detailItems and any
     * other type sends it to items. A missing array keeps both lists as they were.
     */
    private static void decodeItems(final JSONObject jsonObject, Block block)
            throws JSONException {
        final JSONArray itemsArr = jsonObject.optJSONArray("items");
        if (null == itemsArr) {
            return;
        }
        final int len = itemsArr.length();
        if (block.type == DETAIL_TYPE) {
            block.detailItems.clear();
            for (int i = 0; i < len; i++) {
                block.detailItems.add(WaterfallItem.fromJson(itemsArr.getJSONObject(i)));
            }

        } else {
            block.items.clear();
            for (int i = 0; i < len; i++) {
                block.items.add(BlockItem.decode(itemsArr.getJSONObject(i)));
            }
        }
    }

    /**
     * Any "loopAd" array that is present, even an empty one, clears loopAds first, so an empty
     * array yields no ads.
     */
    private static void decodeLoopAds(final JSONObject jsonObject, Block block) throws JSONException {
        final JSONArray jsonArray = jsonObject.optJSONArray("loopAd");
        if (jsonArray != null) {
            block.loopAds.clear();
            final int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                block.loopAds.add(LoopAdItem.fromJson(jsonArray.getJSONObject(i)));
            }
        }
    }

    /**
     * store() is called twice on each entry, once for the null check and once for the value.
     * Entries that return null are skipped, and the "behaviors" key is omitted when nothing
     * remains.
     */
    private void storeBehaviors(final JSONObject jsonObject) throws JSONException {
        final JSONArray behaviorsArr = new JSONArray();
        for (BlockBehavior behavior : behaviors) {
            if (behavior.store() != null) {
                behaviorsArr.put(behavior.store());
            }
        }
        if (behaviorsArr.length() > 0) {
            jsonObject.put("behaviors", behaviorsArr);
        }
        if (behavior != null && behavior.store() != null) {
            jsonObject.put("behavior", behavior.store());
        }
    }

    /**
     * Mirrors restoreBottom: hotel types write bottomTextLink and all others write bottom, both
     * under "bottom". The restored type therefore decides which field reads the value back.
     */
    private void storeBottom(final JSONObject jsonObject) throws JSONException {
        // bottom-text-link
        if (CollectionUtils.containsInt(HOTEL_TYPES, type)) {
            if (bottomTextLink != null && bottomTextLink.store() != null) {
                jsonObject.put("bottom", bottomTextLink.store());
            }
        } else {
            if (null != bottom && bottom.store() != null) {
                jsonObject.put("bottom", bottom.store());
            }
        }
    }

    /**
     * Besides the mix items, this writes border only when it is positive, then loopPlay, and for
     * hotel types the top title. Because store calls it after storeTitle, a hotel topTitle
     * replaces any titles array under "title".
     */
    private void storeMixItems(final JSONObject jsonObject) throws JSONException {
        final JSONArray mixItemsArr = new JSONArray();
        for (BlockMixItem mixItem : mixItems) {
            if (null != mixItem.store()) {
                mixItemsArr.put(mixItem.store());
            }
        }
        if (mixItemsArr.length() > 0) {
            jsonObject.put("mixItems", mixItemsArr);
        }

        // A zero or negative border is omitted, and restore then reads it as 0 through optInt.
        if (border > 0) {
            jsonObject.put("border", border);
        }

        if (null != loopPlay && null != loopPlay.store()) {
            jsonObject.put("loopPlay", loopPlay.store());
        }
        // Hotel blocks store their top title under "title"
        if (CollectionUtils.containsInt(HOTEL_TYPES, type)) {
            if (null != topTitle && null != topTitle.store()) {
                jsonObject.put("title", topTitle.store());
            }
        }
    }

    /**
     * The type parameter shadows the field, and store passes the field in. Type 30004 writes
     * detailItems and other types write items, both under "items", where restoreItems reads them
     * back.
     */
    private void storeItems(int type, final JSONObject jsonObject) throws JSONException {
        final JSONArray itemsArr = new JSONArray();
        if (type == DETAIL_TYPE) {
            for (WaterfallItem item : detailItems) {
                if (item.store() != null) {
                    itemsArr.put(item.store());
                }
            }
        } else {
            for (BlockItem item : items) {
                if (null != item.store()) {
                    itemsArr.put(item.store());
                }
            }
        }
        if (itemsArr.length() > 0) {
            jsonObject.put("items", itemsArr);
        }
    }

    /**
     * The "loopAd" key is omitted when no ad stores to non-null text. restoreLoopAds then keeps
     * whatever ads it already holds.
     */
    private void storeLoopAds(final JSONObject jsonObject) throws JSONException {
        final JSONArray jsonArray = new JSONArray();
        for (LoopAdItem item : loopAds) {
            if (null != item.store()) {
                jsonArray.put(item.store());
            }
        }
        if (jsonArray.length() > 0) {
            jsonObject.put("loopAd", jsonArray);
        }
    }

    /**
     * Type 27 writes the text title directly. Other types write titles as an array of stored
     * strings and omit the key when that array is empty.
     */
    private void storeTitle(int type, final JSONObject jsonObject) throws JSONException {
        if (type == TITLE_TEXT_TYPE) {
            jsonObject.put("title", this.title);
        } else {
            final JSONArray titlesArr = new JSONArray();
            for (BlockTitle title : titles) {
                if (null != title.store()) {
                    titlesArr.put(title.store());
                }
            }
            if (titlesArr.length() > 0) {
                jsonObject.put("title", titlesArr);
            }
        }
    }

    public ServiceCard getServiceCard() {
        return serviceCard;
    }

    public HotelTopTitleItem getTopTitle() {
        return topTitle;
    }

    public List<BlockTitle> getTitles() {
        return titles;
    }

    public List<BlockTop> getTopItems() {
        return topItems;
    }

    public List<ComposeTravelInfo> getTravelInfos() {
        return travelInfos;
    }

    public int getType() {
        return type;
    }

    public List<WaterfallItem> getDetailItems() {
        return detailItems;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setBehavior(BlockBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehaviors(List<BlockBehavior> behaviors) {
        this.behaviors = behaviors;
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public void setBottom(BlockBottom bottom) {
        this.bottom = bottom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setCurrentFragment(String currentFragment) {
        this.currentFragment = currentFragment;
    }

    public void setFillContents(List<FillContent> fillContents) {
        this.fillContents = fillContents;
    }

    public void setBottomTextLink(HotelBottomTextLinkItem bottomTextLink) {
        this.bottomTextLink = bottomTextLink;
    }

    public void setItems(List<BlockItem> items) {
        this.items = items;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setLoopAds(List<LoopAdItem> loopAds) {
        this.loopAds = loopAds;
    }

    public void setLoopPlay(BlockLoopPlay loopPlay) {
        this.loopPlay = loopPlay;
    }

    public void setMixItems(List<BlockMixItem> mixItems) {
        this.mixItems = mixItems;
    }

    public void setSceneCards(List<SceneCardInfo> sceneCards) {
        this.sceneCards = sceneCards;
    }

    public void setServiceCard(ServiceCard serviceCard) {
        this.serviceCard = serviceCard;
    }

    public void setTopTitle(HotelTopTitleItem topTitle) {
        this.topTitle = topTitle;
    }

    public void setTitles(List<BlockTitle> titles) {
        this.titles = titles;
    }

    public void setTopItems(List<BlockTop> topItems) {
        this.topItems = topItems;
    }

    /**
     * Removes fill contents without materials and items without a tab card id or
     * whose tab card id points at a removed fill content.
     *
     * @return true if the block still has items
     */
    public boolean hasValidItems() {
        // Holds the position ids of the fill contents dropped below. Example: fill contents "a"
        // with no materials and "b" with one, plus items with ids "a", "b" and one that
        // StringUtils3.isEmpty flags, leave only item "b", and the method returns true.
        final Set<String> invalidItems = new HashSet<>();
        // drop fill contents that have no materials and remember their position ids
        if (null != fillContents) {
            // Removal goes through the iterator, so fillContents itself shrinks in place and
            // callers see the change.
            final Iterator<FillContent> fillIt = fillContents.iterator();
            while (fillIt.hasNext()) {
                final FillContent it = fillIt.next();
                if (CollectionUtils.sizeOfCollection(it.getMaterials()) == 0) {
                    invalidItems.add(it.getPositionId());
                    fillIt.remove();
                }
            }
        }
        // drop items that have no tab card id or refer to a dropped fill content
        if (null != items) {
            // Items are pruned in place by the same iterator pattern, again mutating the list that
            // getItems returns.
            final Iterator<BlockItem> blockIt = items.iterator();
            while (blockIt.hasNext()) {
                final BlockItem item = blockIt.next();
                // An item is kept only when StringUtils3.isEmpty on its tab card id is false and that id is not
                // in invalidItems.
                if (!StringUtils3.isEmpty(item.getTabsCardId()) && !invalidItems
                        .contains(item.getTabsCardId())) {
                    continue;
                }
                blockIt.remove();
            }
        }
        // The result counts what survived pruning, so a block whose items were all removed reports
        // false.
        return CollectionUtils.sizeOfCollection(items) > 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAlign() {
        return align;
    }

    public void setDetailItems(List<WaterfallItem> detailItems) {
        this.detailItems = detailItems;
    }

    public BlockBehavior getBehavior() {
        return behavior;
    }

    public List<BlockBehavior> getBehaviors() {
        return behaviors;
    }

    public int getBorder() {
        return border;
    }

    public BlockBottom getBottom() {
        return bottom;
    }

    public String getTitle() {
        return title;
    }

    public Card getCard() {
        return card;
    }

    /**
     * Get the channel id.
     *
     * @return The channel id.
     */
    public String getChannelId() {
        // Returns null when no service card was decoded, restored or set; otherwise it delegates
        // to the card.
        ServiceCard serviceCard = getServiceCard();
        if (serviceCard == null) {
            return null;
        }

        return serviceCard.getChannelId();
    }

    /**
     * Get the current fragment.
     *
     * @return The current fragment.
     */
    public String getCurrentFragment() {
        return currentFragment;
    }

    public List<String> getDatas() {
        return datas;
    }

    public List<FillContent> getFillContents() {
        return fillContents;
    }

    @CallSuper
    @Override
    public void restore(final String json) {
        if (TextUtils.isEmpty(json)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // type is read first because item, bottom and title handling all branch on it. getInt
            // throws when the key is absent; the catch then logs, and no field has been changed
            // yet.
            type = jsonObject.getInt("type");
            JSONArray topItemsArr = jsonObject.optJSONArray("top");
            if (null != topItemsArr) {
                topItems.clear();
                for (int i = 0; i < topItemsArr.length(); i++) {
                    BlockTop top = new BlockTop();
                    top.restore(topItemsArr.getString(i));
                    topItems.add(top);
                }
            }
            restoreItems(jsonObject);
            JSONArray mixItemsArr = jsonObject.optJSONArray("mixItems");
            if (null != mixItemsArr) {
                mixItems.clear();
                for (int i = 0; i < mixItemsArr.length(); i++) {
                    BlockMixItem mixItem = new BlockMixItem();
                    mixItem.restore(mixItemsArr.getString(i));
                    mixItems.add(mixItem);
                }
            }
            border = jsonObject.optInt("border");
            // loopPlay is always replaced with a fresh instance, even when no "loopPlay" key was
            // stored.
            loopPlay = new BlockLoopPlay();
            loopPlay.restore(jsonObject.optString("loopPlay"));
            restoreLoopAds(jsonObject);
            restoreBottom(jsonObject);
            restoreBehaviors(jsonObject);

            locationType = jsonObject.optInt("locationType");
            // labels is reset on every restore, to empty text when the key is absent.
            labels = jsonObject.optString("labels");
            // fillContents and card are replaced on every restore, whether or not their keys are
            // present.
            fillContents = JsonUtils
                    .fromJsonList(jsonObject.optString("fillContents"), FillContent.class);
            card = JsonUtils.fromJson(jsonObject.optString("card"), Card.class, GSON);
            final JSONArray dataArr = jsonObject.optJSONArray("datas");
            if (dataArr != null) {
                datas.clear();
                final int dataLen = dataArr.length();
                for (int i = 0; i < dataLen; i++) {
                    datas.add(dataArr.getString(i));
                }
            }
            align = jsonObject.optInt("align");
            if (jsonObject.has("currentFragment")) {
                currentFragment = jsonObject.optString("currentFragment", "");
            }
            final String serviceCardStr = jsonObject.optString("serviceCards");
            // serviceCards is parsed only when StringUtils3.isEmpty is false for the string, otherwise the
            // current value is kept.
            if (!StringUtils3.isEmpty(serviceCardStr)) {
                serviceCard = JsonUtils.fromJson(serviceCardStr, ServiceCard.class);
            }
            // Title handling depends on type: 27 reads plain text, hotel types restore topTitle
            // from the "title" text that storeMixItems wrote, and other types rebuild titles from
            // an array of stored strings.
            if (type == TITLE_TEXT_TYPE) {
                title = jsonObject.optString("title");
            } else if (CollectionUtils.containsInt(HOTEL_TYPES, type)) {
                topTitle = new HotelTopTitleItem();
                topTitle.restore(jsonObject.optString("title"));
            } else {
                final JSONArray titleObj = jsonObject.optJSONArray("title");
                if (null != titleObj) {
                    titles.clear();
                    for (int i = 0; i < titleObj.length(); i++) {
                        BlockTitle title = new BlockTitle();
                        title.restore(titleObj.getString(i));
                        titles.add(title);
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    public HotelBottomTextLinkItem getBottomTextLink() {
        return bottomTextLink;
    }

    /**
     * Builds the text that restore reads back, with each nested part embedded as the string from
     * its own store(). Parts whose store() returns null are dropped, and the method returns null
     * only when a JSONException is thrown.
     */
    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only a positive type is written. restore requires this key, so it can read back only
            // blocks that have a positive type.
            if (type > 0) {
                jsonObject.put("type", type);
            }
            storeTitle(type, jsonObject);
            final JSONArray topItemsArr = new JSONArray();
            for (BlockTop top : topItems) {
                if (null != top.store()) {
                    topItemsArr.put(top.store());
                }
            }
            if (topItemsArr.length() > 0) {
                jsonObject.put("top", topItemsArr);
            }
            storeItems(type, jsonObject);
            storeBehaviors(jsonObject);
            jsonObject.put("locationType", locationType);
            jsonObject.put("fillContents", JsonUtils.toJson(fillContents));
            // The same fillContents JSON is also written under "data".
            jsonObject.put("data", JsonUtils.toJson(fillContents));
            jsonObject.put("card", JsonUtils.toJson(card, GSON));
            final JSONArray dataArr = new JSONArray();
            for (String s : datas) {
                if (!StringUtils3.isEmpty(s)) {
                    dataArr.put(s);
                }
            }
            if (dataArr.length() > 0) {
                jsonObject.put("datas", dataArr);
            }
            jsonObject.put("align", align);
            storeLoopAds(jsonObject);
            // storeMixItems must run after storeTitle, so that a hotel topTitle is the value that
            // ends up under "title".
            storeMixItems(jsonObject);
            storeBottom(jsonObject);
            jsonObject.put("labels", labels);
            if (!StringUtils3.isEmpty(currentFragment)) {
                jsonObject.put("currentFragment", currentFragment);
            }
            if (null != serviceCard) {
                // Written as JSON text, which restore parses back only when that text is
                // non-empty.
                jsonObject.put("serviceCards", JsonUtils.toJson(serviceCard));
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            Logger2.debug(TAG, "Store to JSONObject failed for JSONException:" + e.getMessage());
        }
        return null;
    }

    public List<BlockItem> getItems() {
        return items;
    }

    public String getLabels() {
        return labels;
    }

    public int getLocationType() {
        return locationType;
    }

    public List<LoopAdItem> getLoopAds() {
        return loopAds;
    }

    public BlockLoopPlay getLoopPlay() {
        return loopPlay;
    }

    public List<BlockMixItem> getMixItems() {
        return mixItems;
    }

    public List<SceneCardInfo> getSceneCards() {
        return sceneCards;
    }
}
