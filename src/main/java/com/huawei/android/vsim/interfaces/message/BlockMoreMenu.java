/*
 * Holds a card face's "more" menu: an isShowMore flag kept as an int and a list of BlockMenuItem
 * entries. fromJson reads the server form, where "menuitem" holds JSON objects. store and restore
 * round-trip a local form in which each menu item is kept as its own store() string. Each menu
 * item is handed to BlockMenuItem's matching method, so the two classes must agree on that nested
 * format.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brief introduction：卡面更多菜单
 */

public class BlockMoreMenu implements Serializable , Storable
{
    private static final long serialVersionUID = -7548645781168681306L;

    private static final String TAG = "BlockMoreMenu";

    /**
     * 卡面菜单是否展现
     */
    private int showMore;

    /**
     * menu items
     */
    private List<BlockMenuItem> menuItems = new ArrayList<>();

    public int getShowMore() {
        return showMore;
    }

    public List<BlockMenuItem> getMenuItems() {
        return menuItems;
    }

    public static BlockMoreMenu fromJson(JSONObject json) throws JSONException {
        BlockMoreMenu blockMoreMenu = new BlockMoreMenu();
        // A null json yields showMore 0 and an empty list rather than an exception.
        if (json!=null)
        {
            // A missing "isShowMore" gives 0.
            blockMoreMenu.showMore = json.optInt("isShowMore", 0);
            // menu items
            JSONArray menuItemsArr = json.optJSONArray("menuitem");
            if (menuItemsArr != null) {
                blockMoreMenu.menuItems.clear();
                int size = menuItemsArr.length();
                for (int i = 0; i < size; ++i) {
                    // Any element that is not a JSON object, or a menu item missing "mitype",
                    // throws JSONException out of this method.
                    blockMoreMenu.menuItems.add(BlockMenuItem.fromJson(menuItemsArr.getJSONObject(i)));
                }
            }
        }
        return blockMoreMenu;
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isShowMore", showMore);
            // menu items
            JSONArray menuItemsArr = new JSONArray();

            for (BlockMenuItem menuItem : menuItems)
            {
                // BlockMenuItem.store returns null only on a JSONException, and such items are
                // skipped; "menuitem" is omitted when none remain, so an empty menu stores as just
                // the flag.
                if (menuItem.store() != null)
                {
                    menuItemsArr.put(menuItem.store());
                }
            }
            if (menuItemsArr.length()>0)
            {
                jsonObject.put("menuitem",menuItemsArr);
            }

        } catch (JSONException e){

            Logger.error(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }

        return jsonObject.toString();
    }

    @Override
    public void restore(String store) {
        if (StringUtils.isEmpty7(store))
        {
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(store);

            // A missing key gives 0, replacing the previous value.
            showMore = jsonObject.optInt("isShowMore");

            // menuItemArr
            JSONArray menuItemsArr = jsonObject.optJSONArray("menuitem");
            // An absent or empty array keeps the current menuItems list.
            if (menuItemsArr != null && menuItemsArr.length() > 0) {
                menuItems.clear();
                for (int i = 0; i < menuItemsArr.length(); i++) {
                    BlockMenuItem blockMenuItem = new BlockMenuItem();
                    // getString because store wrote each item as a JSON string.
                    blockMenuItem.restore(menuItemsArr.getString(i));
                    menuItems.add(blockMenuItem);
                }
            } else {
                Logger.info(TAG, "menuitem is null");
            }

        } catch (JSONException e){
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the JSONException.");
        }
    }

    @Override
    public String toString() {
        return "BlockMoreMenu{" +
                "isShowMore=" + showMore +
                ", menuItems=" + menuItems +
                '}';
    }
}
