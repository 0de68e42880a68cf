/*
 * Models a header with two titles, a right-side text, one BlockBehavior and a list of behaviors.
 * decode fills it from server JSON, and the Storable store/restore pair persists it. equals and
 * hashCode give it value semantics by comparing all five fields through the getters, and canEqual
 * keeps equality symmetric when subclasses are involved. store keeps each behavior as its own
 * stored string, which restore turns back into objects, while decode builds them from nested
 * objects through BlockBehavior.fromJson.
 */
package com.huawei.android.vsim.interfaces.message;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HotelTopTitleItem
 *
 */
@Keep
public class HotelTopTitleItem implements Storable {
    private static final String TAG = "HotelTopTitleItem";
    private String title1;
    private String title2;
    private String rightText;
    /**
     * Starts empty and is iterated by store without a null check, so it must be non-null when
     * store runs.
     */
    private List<BlockBehavior> behaviors = new ArrayList<>();
    private BlockBehavior behavior;

    public void setBehavior(BlockBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehaviors(List<BlockBehavior> behaviors) {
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

    /**
     * A subclass that overrides this to accept only its own type makes equals false in both
     * directions against a plain HotelTopTitleItem.
     */
    protected boolean canEqual(Object other) {
        return other instanceof HotelTopTitleItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HotelTopTitleItem)) {
            return false;
        }
        HotelTopTitleItem other = (HotelTopTitleItem) o;
        // Asking the other object as well keeps a.equals(b) and b.equals(a) in agreement when one
        // side is a subclass.
        if (!other.canEqual(this)) {
            return false;
        }
        // Each field is compared null-safely: two nulls count as equal, and otherwise
        // String.equals decides.
        Object this$title1 = getTitle1();
        Object other$title1 = other.getTitle1();
        if (this$title1 == null) {
            if (other$title1 != null) {
                return false;
            }
        } else if (!this$title1.equals(other$title1)) {
            return false;
        }
        Object this$title2 = getTitle2();
        Object other$title2 = other.getTitle2();
        if (this$title2 == null) {
            if (other$title2 != null) {
                return false;
            }
        } else if (!this$title2.equals(other$title2)) {
            return false;
        }
        Object this$rightText = getRightText();
        Object other$rightText = other.getRightText();
        if (this$rightText == null) {
            if (other$rightText != null) {
                return false;
            }
        } else if (!this$rightText.equals(other$rightText)) {
            return false;
        }
        // Under the List contract, equality is element by element and in order, through
        // BlockBehavior.equals.
        Object this$behaviors = getBehaviors();
        Object other$behaviors = other.getBehaviors();
        if (this$behaviors == null) {
            if (other$behaviors != null) {
                return false;
            }
        } else if (!this$behaviors.equals(other$behaviors)) {
            return false;
        }
        Object this$behavior = getBehavior();
        Object other$behavior = other.getBehavior();
        if (this$behavior == null) {
            // The last field decides the result directly instead of falling through.
            return other$behavior == null;
        } else {
            return this$behavior.equals(other$behavior);
        }
    }

    @Override
    public int hashCode() {
        // Each field folds in as result = result * 59 + fieldHash, starting from 1, with 43 used
        // for a null field. With all five fields null this gives 102, 6061, 357642, 21100921 and
        // finally 1244954382. Int overflow wraps silently. The fields match those in equals, so
        // equal objects hash alike.
        int PRIME = 59;
        int result = 1;
        Object $title1 = getTitle1();
        result = result * PRIME + ($title1 == null ? 43 : $title1.hashCode());
        Object $title2 = getTitle2();
        result = result * PRIME + ($title2 == null ? 43 : $title2.hashCode());
        Object $rightText = getRightText();
        result = result * PRIME + ($rightText == null ? 43 : $rightText.hashCode());
        Object $behaviors = getBehaviors();
        result = result * PRIME + ($behaviors == null ? 43 : $behaviors.hashCode());
        Object $behavior = getBehavior();
        return result * PRIME + ($behavior == null ? 43 : $behavior.hashCode());
    }

    @Override
    public String toString() {
        // The list prints through its own toString, and each behavior through
        // BlockBehavior.toString.
        return "HotelTopTitleItem(title1=" + getTitle1() + ", title2=" + getTitle2() + ", rightText=" + getRightText()
            + ", behaviors=" + getBehaviors() + ", behavior=" + getBehavior() + ")";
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

    public List<BlockBehavior> getBehaviors() {
        return behaviors;
    }

    public BlockBehavior getBehavior() {
        return behavior;
    }

    /**
     * HotelTopTitleItem类的解码方法
     *
     * @param jobj 对应节点的JSONObject对象
     * @throws JSONException JSONException
     */
    public static HotelTopTitleItem decode(JSONObject jobj) throws JSONException {

        HotelTopTitleItem hotelTopTitleItem = new HotelTopTitleItem();
        // optString gives "" for missing keys, so decoded titles and rightText are never null;
        // jobj itself must be non-null.
        hotelTopTitleItem.title1 = jobj.optString("title1");
        hotelTopTitleItem.title2 = jobj.optString("title2");
        hotelTopTitleItem.rightText = jobj.optString("rightText");
        JSONArray jsonArray = jobj.optJSONArray("behaviors");
        if (jsonArray != null) {
            // Cleared only when the key is present; a fresh instance's list is already empty.
            hotelTopTitleItem.behaviors.clear();
            int length = jsonArray.length();
            for (int index = 0; index < length; index++) {
                // getJSONObject throws for an element that is not an object, which fails the whole
                // decode.
                hotelTopTitleItem.behaviors.add(BlockBehavior.fromJson(jsonArray.getJSONObject(index)));
            }
        }
        JSONObject jsonObject = jobj.optJSONObject("behavior");
        // Without a "behavior" object the field stays null.
        if (jsonObject != null) {
            hotelTopTitleItem.behavior = BlockBehavior.fromJson(jsonObject);
        }
        return hotelTopTitleItem;
    }

    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            // Under org.json, putting a null value removes the key, so a null title stores as
            // absent and restores as "".
            json.put("title1", title1);
            json.put("title2", title2);
            json.put("rightText", rightText);
            JSONArray jsonArray = new JSONArray();
            for (BlockBehavior item : behaviors) {
                // store is called twice per item, and items returning null are dropped from the
                // array.
                if (item.store() != null) {
                    jsonArray.put(item.store());
                }
            }
            // An empty array omits the key, so a later restore keeps the existing list.
            if (jsonArray.length() > 0) {
                json.put("behaviors", jsonArray);
            }
            if (behavior != null && behavior.store() != null) {
                // The behavior is saved as a string value, not as a nested object.
                json.put("behavior", behavior.store());
            }
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }
        return json.toString();
    }

    @Override
    public void restore(String data) {
        // TextUtils.isEmpty is true for both null and "", and in that case every field keeps its
        // value.
        if (TextUtils.isEmpty(data)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed!" + " For the store string is"
                + " null or empty!");
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            title1 = json.optString("title1");
            title2 = json.optString("title2");
            rightText = json.optString("rightText");
            JSONArray metincBlockItems = json.optJSONArray("behaviors");
            if (metincBlockItems != null) {
                // Clearing before refilling keeps entries from piling up when restore runs on a
                // used instance.
                behaviors.clear();
                for (int i = 0; i < metincBlockItems.length(); i++) {
                    BlockBehavior metincBlocksItem = new BlockBehavior();
                    metincBlocksItem.restore(metincBlockItems.getString(i));
                    behaviors.add(metincBlocksItem);
                }
            }
            // Only a non-empty stored "behavior" creates a new BlockBehavior; otherwise the field
            // keeps its current value, which is null on a fresh instance.
            if (!StringUtils.isEmpty7(json.optString("behavior"))) {
                behavior = new BlockBehavior();
                behavior.restore(json.optString("behavior"));
            }
        } catch (JSONException e) {
            // A malformed string fails in the JSONObject constructor, before any field has
            // changed.
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }
}
