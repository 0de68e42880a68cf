/*
 * Holds a title block: a main title, a second title, right-side text, one behavior and a list of
 * behaviors. decode reads it from a server JSON object, store caches it as a string, and restore
 * reads that string back. As in the bottom text link item, decode expects the "behaviors" entries
 * as JSON objects, while store and restore use one string per entry. equals, hashCode and toString
 * all cover the same five values in the same order.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店 - 顶部 - 标题头
 */
@Keep
public class HotelTopTitleItem implements StorableItem {
    private static final long serialVersionUID = -6519782793511404741L;

    private static final String TAG = "HotelTopTitleItem";

    /**
     * 跳转链接
     */
    private BlockBehavior behavior;

    /**
     * 落地页跳转链接list
     */
    private List<BlockBehavior> behaviors = new ArrayList<>();

    /**
     * 右侧文案
     */
    private String rightText;

    /**
     * 标题主文案
     */
    private String title1;

    /**
     * 标题辅文案
     */
    private String title2;

    /**
     * decode
     *
     * @param json json
     * @throws JSONException e
     * @return HotelTopTitleItem
     */
    public static HotelTopTitleItem decode(JSONObject json) throws JSONException {
        // Missing string keys become empty strings, and behavior stays null unless a "behavior"
        // object is present.
        final HotelTopTitleItem hotelTopTitleItem = new HotelTopTitleItem();
        hotelTopTitleItem.title1 = json.optString("title1");
        hotelTopTitleItem.title2 = json.optString("title2");
        hotelTopTitleItem.rightText = json.optString("rightText");

        JSONArray behaviorCacheArray = json.optJSONArray("behaviors");
        if (behaviorCacheArray != null) {
            hotelTopTitleItem.behaviors.clear();
            for (int i = 0, length = behaviorCacheArray.length(); i < length; i++) {
                // An entry that is not a JSON object throws JSONException out of decode, and the
                // partly built item is discarded.
                BlockBehavior blockBehavior = BlockBehavior.fromJson(behaviorCacheArray.getJSONObject(i));
                hotelTopTitleItem.behaviors.add(blockBehavior);
            }
        }

        JSONObject behaviorCache = json.optJSONObject("behavior");
        if (behaviorCache != null) {
            hotelTopTitleItem.behavior = BlockBehavior.fromJson(behaviorCache);
        }
        return hotelTopTitleItem;
    }

    /**
     * Lets a subclass refuse equality. equals asks the other object through this hook, so both
     * sides must accept each other before any field is compared.
     */
    protected boolean canEqual(Object other) {
        return other instanceof HotelTopTitleItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false.
        if (!(o instanceof HotelTopTitleItem)) {
            return false;
        }
        HotelTopTitleItem other  = (HotelTopTitleItem)o;
        if (!other.canEqual(this)) {
            return false;
        } else {
            // The three strings compare with String.equals. Two nulls count as equal; a null
            // against a non-null counts as unequal.
            Object this$title1 = this.getTitle1();
            Object other$title1 = other.getTitle1();
            if (this$title1 == null) {
                if (other$title1 != null) {
                    return false;
                }
            } else if (!((String)this$title1).equals(other$title1)) {
                return false;
            }

            Object this$title2 = this.getTitle2();
            Object other$title2 = other.getTitle2();
            if (this$title2 == null) {
                if (other$title2 != null) {
                    return false;
                }
            } else if (!((String)this$title2).equals(other$title2)) {
                return false;
            }

            Object this$rightText = this.getRightText();
            Object other$rightText = other.getRightText();
            if (this$rightText == null) {
                if (other$rightText != null) {
                    return false;
                }
            } else if (!((String)this$rightText).equals(other$rightText)) {
                return false;
            }

            // The behaviors lists must match element by element in the same order, as List.equals
            // requires. The labelled block exits early on a match and otherwise falls through to
            // return false.
            label61: {
                Object this$behaviors = this.getBehaviors();
                Object other$behaviors = other.getBehaviors();
                if (this$behaviors == null) {
                    if (other$behaviors == null) {
                        break label61;
                    }
                } else if (this$behaviors.equals(other$behaviors)) {
                    break label61;
                }

                return false;
            }

            // This last check relies on BlockBehavior.equals and treats two null behaviors as
            // equal.
            Object this$behavior = this.getBehavior();
            Object other$behavior = other.getBehavior();
            if (this$behavior == null) {
                if (other$behavior != null) {
                    return false;
                }
            } else if (!((BlockBehavior)this$behavior).equals(other$behavior)) {
                return false;
            }

            return true;
        }
    }

    public BlockBehavior getBehavior() {
        return behavior;
    }

    public List<BlockBehavior> getBehaviors() {
        return behaviors;
    }

    public String getRightText() {
        return rightText;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 59 and adds that field's hash, or 43 for
        // null. With all three strings null, the default empty list (hash 1) and a null behavior:
        // 1*59+43=102, 102*59+43=6061, 6061*59+43=357642, 357642*59+1=21100879,
        // 21100879*59+43=1244951904.
        int result = 1;
        Object $title1 = this.getTitle1();
        result = result * 59 + ($title1 == null ? 43 : ((String)$title1).hashCode());
        Object $title2 = this.getTitle2();
        result = result * 59 + ($title2 == null ? 43 : ((String)$title2).hashCode());
        Object $rightText = this.getRightText();
        result = result * 59 + ($rightText == null ? 43 : ((String)$rightText).hashCode());
        Object $behaviors = this.getBehaviors();
        // The list hash combines element hashes in order, so reordering behaviors changes the
        // result.
        result = result * 59 + ($behaviors == null ? 43 : ((List)$behaviors).hashCode());
        Object $behavior = this.getBehavior();
        result = result * 59 + ($behavior == null ? 43 : ((BlockBehavior)$behavior).hashCode());
        return result;
    }

    @Override
    public void restore(String s) {
        // Null or empty input is only logged, and every field keeps its current value.
        if (TextUtils.isEmpty(s)) {
            Logger2.e(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            // Malformed text throws here before anything is assigned.
            JSONObject root = new JSONObject(s);
            this.title1 = root.optString("title1");
            this.title2 = root.optString("title2");
            this.rightText = root.optString("rightText");

            // An absent key keeps the current list; a present one replaces its contents in stored
            // order.
            JSONArray behaviorCacheArray = root.optJSONArray("behaviors");
            if (behaviorCacheArray != null) {
                behaviors.clear();
                for (int i = 0; i < behaviorCacheArray.length(); ++i) {
                    BlockBehavior behavior = new BlockBehavior();
                    behavior.restore(behaviorCacheArray.getString(i));
                    this.behaviors.add(behavior);
                }
            }

            // Here, unlike the bottom text link item, behavior is replaced only when
            // StringUtils3.isEmpty reports the stored text as non-empty. Otherwise the previous
            // behavior is kept.
            if (!StringUtils3.isEmpty(root.optString("behavior"))) {
                this.behavior = new BlockBehavior();
                this.behavior.restore(root.optString("behavior"));
            }
        } catch (JSONException e) {
            // Fields assigned before the failing step keep their new values, so a failure inside
            // the array loop leaves a partly restored item.
            Logger2.e(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    public void setBehavior(BlockBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehaviors(List<BlockBehavior> behaviors) {
        // Keeps the caller's list object itself, so later changes to that list show up in store,
        // equals and hashCode.
        this.behaviors = behaviors;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    @Override
    public String store() {
        JSONObject root = new JSONObject();
        try {
            // put drops a key whose value is null, so a null title comes back from restore as an
            // empty string, and the restored item then differs from the original under equals.
            root.put("title1", this.title1);
            root.put("title2", this.title2);
            root.put("rightText", this.rightText);
            JSONArray behaviorCacheArray = new JSONArray();
            // Only behaviors whose store result is non-null go into the array. The key is written
            // only if the array is non-empty, and restore reads an absent key as keeping the
            // current list.
            for (BlockBehavior behavior : behaviors) {
                if (behavior.store() != null) {
                    behaviorCacheArray.put(behavior.store());
                }
            }
            if (behaviorCacheArray.length() > 0) {
                root.put("behaviors", behaviorCacheArray);
            }
            if (this.behavior != null && this.behavior.store() != null) {
                root.put("behavior", this.behavior.store());
            }
        } catch (JSONException e) {
            Logger2.e(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }

        return root.toString();
    }

    @Override
    public String toString() {
        // The list and behavior print through their own toString.
        return "HotelTopTitleItem(title1=" + this.getTitle1() + ", title2=" + this.getTitle2()
            + ", rightText=" + this.getRightText() + ", behaviors=" + this.getBehaviors()
            + ", behavior=" + this.getBehavior() + ")";
    }
}
