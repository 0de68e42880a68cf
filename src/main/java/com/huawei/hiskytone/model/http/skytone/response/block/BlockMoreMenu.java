/*
 * Models the "more" menu: an integer show flag under "isShowMore" and a list of BlockMenuItem
 * entries under "menuitem". fromJson reads a server object through BlockMenuItem.fromJson. store
 * and restore convert to and from a JSON string whose array holds each menu's own stored JSON
 * string, restored by BlockMenuItem.restore.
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
 * 更多菜单
 *
 */
public class BlockMoreMenu implements Serializable, StorableItem {
    private static final String logTag = "BlockMoreMenu";

    private static final long serialVersionUID = -7548645781168681306L;

    /**
     * 是否显示更多菜单
     */
    private int showMore;

    /**
     * 更多菜单
     */
    private List<BlockMenuItem> menuItems = new ArrayList<>();

    /**
     * Get ShowMore
     *
     * @return the show more
     */
    public int getShowMore() {
        return showMore;
    }

    /**
     * Get MenuItems
     *
     * @return the menu items
     */
    public List<BlockMenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * Set Show more
     *
     * @param showMore the show more flag
     */
    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    /**
     * Set Menu items
     *
     * @param menuItems the menu items
     */
    public void setMenuItems(List<BlockMenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    /**
     * A null json gives flag 0 and an empty list, and a missing "isShowMore" also defaults to 0.
     * Each menu must be an object with an "mitype" key, or BlockMenuItem.fromJson throws and the
     * whole parse fails.
     */
    public static BlockMoreMenu fromJson(JSONObject json) throws JSONException {
        BlockMoreMenu more = new BlockMoreMenu();
        if (json != null) {
            more.showMore = json.optInt("isShowMore", 0);
            JSONArray menus = json.optJSONArray("menuitem");
            if (menus != null) {
                more.menuItems.clear();
                for (int i = 0, len = menus.length(); i < len; i++) {
                    more.menuItems.add(BlockMenuItem.fromJson(menus.getJSONObject(i)));
                }
            }
        }
        return more;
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
            // Defaults to 0 when absent, matching fromJson.
            this.showMore = jsonObject.optInt("isShowMore");
            JSONArray menuitem = jsonObject.optJSONArray("menuitem");
            // An absent or empty array keeps the current menu list and only logs.
            if (menuitem == null || menuitem.length() <= 0) {
                Logger.info(logTag, "menuitem is null");
            } else {
                this.menuItems.clear();
                for (int i = 0; i < menuitem.length(); i++) {
                    final BlockMenuItem blockMenuItem = new BlockMenuItem();
                    // BlockMenuItem.restore catches its own errors, so a malformed menu string
                    // still adds an entry.
                    blockMenuItem.restore(menuitem.getString(i));
                    this.menuItems.add(blockMenuItem);
                }
            }
        } catch (JSONException e) {
            Logger.error(logTag, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException.");
        }
    }

    /**
     * isShowMore is always written. BlockMenuItem.store returns null only on a JSONException, so
     * normally every menu is kept, with its store() called twice.
     */
    @Override
    public String store() {
        final JSONObject result = new JSONObject();
        try {
            result.put("isShowMore", this.showMore);
            JSONArray menuitem = new JSONArray();
            for (BlockMenuItem menu : this.menuItems) {
                if (menu.store() != null) {
                    menuitem.put(menu.store());
                }
            }
            if (menuitem.length() > 0) {
                result.put("menuitem", menuitem);
            }
        } catch (JSONException e) {
            Logger.error(logTag, "Store to JSONObject failed for JSONException.");
            return null;
        }
        return result.toString();
    }

    /**
     * Lists menus through BlockMenuItem.toString.
     */
    @Override
    public String toString() {
        return "BlockMoreMenu{" +
                "isShowMore=" + showMore +
                ", menuItems=" + menuItems +
                '}';
    }
}
