/*
 * Notification message carrying a country's mcc, name and id, a numeric type, a dialog type,
 * coverage info, and sound and gift-card flags. It is filled through the six-argument constructor
 * or the setters, or created empty and then filled by restore. store writes the whole object as
 * JSON; restore parses such a string into a temporary instance and copies its fields onto this
 * one, so the two round-trip the same field set. toIntent ignores every field, and isValid decides
 * whether the content is usable.
 */
package com.huawei.skytone.support.notify.message;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.support.data.model.Coverage;

/**
 * The Message of arrival pre-outbound.
 *
 */
@Keep
public class ArrivalPreOutboundMessage extends NotifyMessage {
    private static final String TAG = "ArrivalPreOutboundMessage";
    /**
     * SerializedName fixes each JSON key, so keys in stored strings stay the same even if a Java
     * field is renamed.
     */
    @SerializedName("mcc")
    private String mcc;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private int type;

    @SerializedName("departureBeforeDialogType")
    private int departureBeforeDialogType;

    @SerializedName("info")
    private Coverage.CountryInfo info;

    /**
     * Starts as true for both constructors and stays true until setSound changes it.
     */
    @SerializedName("isSound")
    private boolean isSound = true;

    @SerializedName("isGiftCard")
    private boolean isGiftCard;

    /**
     * Leaves every string null and both type fields 0, so isValid returns false until fields are
     * set or restore succeeds.
     */
    public ArrivalPreOutboundMessage() {
    }

    /**
     * Constructor.
     *
     * @param mcc    - mcc
     * @param name   - name
     * @param id     - id
     * @param type   - type
     * @param dialog - Dialog Type
     * @param info   - CountryInfo
     */
    public ArrivalPreOutboundMessage(String mcc, String name, String id, int type, int dialog,
                                     Coverage.CountryInfo info) {
        this.mcc = mcc;
        this.name = name;
        this.id = id;
        this.type = type;
        this.departureBeforeDialogType = dialog;
        this.info = info;
    }

    public String getMcc() {
        return this.mcc;
    }

    /**
     * Set Mcc.
     *
     * @param mcc - Mcc
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getName() {
        return this.name;
    }

    /**
     * set name.
     *
     * @param name - name
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return this.id;
    }

    /**
     * set id.
     *
     * @param id - Id
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    /**
     * set type.
     *
     * @param type - Type
     */
    public void setType(int type) {
        this.type = type;
    }

    public Coverage.CountryInfo getInfo() {
        return this.info;
    }

    /**
     * set info.
     *
     * @param info - CountryInfo
     */
    public void setInfo(Coverage.CountryInfo info) {
        this.info = info;
    }

    public boolean isSound() {
        return this.isSound;
    }

    public boolean isGiftCard() {
        return this.isGiftCard;
    }

    public int getDepartureBeforeDialogType() {
        return this.departureBeforeDialogType;
    }

    /**
     * set Departure Before.
     *
     * @param departureBeforeDialogType - Departure Before
     */
    public void setDepartureBeforeDialogType(int departureBeforeDialogType) {
        this.departureBeforeDialogType = departureBeforeDialogType;
    }

    public void setSound(boolean isSound) {
        this.isSound = isSound;
    }

    public void setGiftCard(boolean giftCard) {
        this.isGiftCard = giftCard;
    }

    /**
     * The intent carries no extras: the receiver gets only the fixed action, whatever the message
     * fields hold.
     */
    @Override
    public SuperSafeIntent toIntent() {
        SuperSafeIntent intent = new SuperSafeIntent();
        intent.setAction("com.huawei.skytone.ACTION_AUTO_RUN_START");
        return intent;
    }

    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }

    @Override
    public void restore(final String storeString) {
        // Null or empty input is logged and leaves the current fields untouched.
        if (TextUtils.isEmpty(storeString)) {
            Logger.error(TAG, "Restore failed! For the store string is null or empty!");
            return;
        }

        ArrivalPreOutboundMessage message = JsonUtils.fromJson(storeString,
                ArrivalPreOutboundMessage.class);
        // A null result from JsonUtils counts as a parse failure; again nothing is overwritten, so
        // a partial update never happens.
        if (message == null) {
            Logger.error(TAG, "Restore failed! For the JSONException.");
            return;
        }

        // Fields are copied one by one.
        this.mcc = message.getMcc();
        this.name = message.getName();
        this.id = message.getId();
        this.type = message.getType();
        this.departureBeforeDialogType = message.getDepartureBeforeDialogType();
        this.info = message.getInfo();
        this.isGiftCard = message.isGiftCard();
        this.isSound = message.isSound();
    }

    /**
     * Whether the message is valid.
     *
     * @return true if valid.
     */
    public boolean isValid() {
        // All three strings must be non-empty and type must be 1 to 4; for example mcc, id and
        // name set with type 3 gives true, while the same strings with type 0 or 5 give false.
        if (TextUtils.isEmpty(mcc)) {
            return false;
        }

        if (TextUtils.isEmpty(id)) {
            return false;
        }

        if (TextUtils.isEmpty(name)) {
            return false;
        }

        return type == 1 || type == 2 || type == 3 || type == 4;
    }
}
