/*
 * Models one menu entry: an integer type under "mitype", a list of BlockCpItem cards under "cp"
 * and an optional BlockLangAboutItem under "about". fromJson reads the server object and is called
 * by BlockMoreMenu.fromJson for each menu. store and restore convert to and from a JSON string in
 * which each card and the about item are themselves nested JSON strings.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作项
 *
 */
public class BlockMenuItem implements Serializable, StorableItem {
    private static final String logTag = "BlockMenuItem";

    private static final long serialVersionUID = -2860335362415943708L;

    /**
     * 标签列表
     */
    private List<BlockCpItem> cards = new ArrayList<>();

    /**
     * 语言相关
     */
    private BlockLangAboutItem about;

    /**
     * 标签类型
     */
    private int menuType;

    public BlockLangAboutItem getAbout() {
        return about;
    }

    public List<BlockCpItem> getCards() {
        return cards;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setAbout(BlockLangAboutItem about) {
        this.about = about;
    }

    public void setCards(List<BlockCpItem> menuItem) {
        // Stores the given list reference itself. restore clears it and store iterates it, so it
        // must be non-null.
        this.cards = menuItem;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    /**
     * A null json gives an empty entry with type 0. Otherwise "mitype" is required through getInt
     * and throws if absent, while "cp" and "about" are optional. about stays null when absent.
     */
    public static BlockMenuItem fromJson(JSONObject json) throws JSONException {
        final BlockMenuItem blockMenuItem = new BlockMenuItem();
        if (json != null) {
            blockMenuItem.menuType = json.getInt("mitype");
            JSONArray menuItem = json.optJSONArray("cp");
            if (menuItem != null) {
                blockMenuItem.cards.clear();
                for (int i = 0, len = menuItem.length(); i < len; i++) {
                    blockMenuItem.cards.add(BlockCpItem.fromJson(menuItem.getJSONObject(i)));
                }
            }

            final JSONObject itemAbout = json.optJSONObject("about");
            if (itemAbout != null) {
                blockMenuItem.about = BlockLangAboutItem.fromJson(itemAbout);
            }
        }
        return blockMenuItem;
    }

    @Override
    public void restore(String store) {
        if (StringUtils3.isEmpty(store)) {
            Logger.error(logTag, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(store);
            // Unlike fromJson, a missing type here quietly becomes 0.
            this.menuType = jsonObject.optInt("mitype");
            JSONArray menuitem = jsonObject.optJSONArray("cp");
            // An absent or empty "cp" array keeps the existing cards.
            if (menuitem == null || menuitem.length() <= 0) {
                Logger.info(logTag, "menuitem is null");
            } else {
                this.cards.clear();
                for (int i = 0; i < menuitem.length(); i++) {
                    final BlockCpItem blockCpItem = new BlockCpItem();
                    blockCpItem.restore(menuitem.getString(i));
                    this.cards.add(blockCpItem);
                }
            }
            // about is always replaced by a new object, even with no "about" key, so getAbout is
            // non-null after a successful restore.
            this.about = new BlockLangAboutItem();
            this.about.restore(jsonObject.optString("about"));
        } catch (JSONException e) {
            Logger.error(logTag, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException.");
        }
    }

    /**
     * mitype is always written. Cards whose store returns null are skipped, and an empty card
     * array is left out.
     */
    @Override
    public String store() {
        final JSONObject result = new JSONObject();
        try {
            result.put("mitype", this.menuType);
            JSONArray menuitem = new JSONArray();
            for (BlockCpItem card : this.cards) {
                if (card.store() != null) {
                    menuitem.put(card.store());
                }
            }
            if (menuitem.length() > 0) {
                result.put("cp", menuitem);
            }
            // about.store() runs twice, once as the null test and once for the stored value.
            if (about != null && about.store() != null) {
                // about
                result.put("about", this.about.store());
            }
        } catch (JSONException e) {
            Logger.error(logTag, "Store to JSONObject failed for JSONException.");
            return null;
        }
        return result.toString();
    }

    /**
     * Labels follow the JSON keys. Cards and about use their own toString.
     */
    @Override
    public String toString() {
        return "BlockMenuItem{" +
                "mitype=" + menuType +
                ", cp='" + cards + '\'' +
                ", about='" + about + '\'' +
                '}';
    }
}
