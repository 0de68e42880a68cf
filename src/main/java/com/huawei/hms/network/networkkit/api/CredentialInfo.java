/*
 * Mutable holder of a user's identity-document data (photo, type, name, number, phone, address,
 * expiry date and a back-side flag) that can be filled field by field or copied wholesale from
 * another instance, and that decides through isComplete whether enough has been entered.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Bitmap;

import com.huawei.hiskytone.constants.CredentialType;

/**
 * 用户的证件信息
 *
 */
public class CredentialInfo {
    private Bitmap photo;
    private CredentialType credentialType;
    private String name;
    private String cardNumber;
    private String phone;
    private String address;
    private String expiryDate;
    private boolean hasBackSide;

    /**
     * 拷贝自另一个证件对象的内容
     *
     * @param other 另一个证件对象
     */
    public void copyFrom(CredentialInfo other) {
        // Assignment copies references, not contents: the Bitmap and strings end up shared with
        // other, and a null other throws NullPointerException.
        this.photo = other.photo;
        this.credentialType = other.credentialType;
        this.name = other.name;
        this.cardNumber = other.cardNumber;
        this.phone = other.phone;
        this.address = other.address;
        this.expiryDate = other.expiryDate;
        this.hasBackSide = other.hasBackSide;
    }

    public String getAddress() {
        return address;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public boolean isHasBackSide() {
        return hasBackSide;
    }

    /**
     * 当前的证据信息是否已经完整
     *
     * @return true 是，false 否
     */
    public boolean isComplete() {
        // 判断4项，只要有一项为空，则都是未填完整的
        if (StringUtils3.isEmpty(cardNumber) ||
                StringUtils3.isEmpty(name) ||
                StringUtils3.isEmpty(phone) ||
                StringUtils3.isEmpty(address)) {
            // Only these four text fields are checked for emptiness; the photo is never examined,
            // so a missing Bitmap does not affect completeness.
            return false;
        }

        // 如果当前证件有失效期，则要求失效期不为空
        if (credentialType.isHasValidTime() && StringUtils3.isEmpty(expiryDate)) {
            // Precondition: credentialType must be set before calling, since it is dereferenced
            // here without a null check. Example: a type with a valid time and an empty expiryDate
            // returns false even when all four text fields are filled.
            return false;
        }

        // “其他证件”有反面时视为未完整
        if (credentialType == CredentialType.OTHER_CARD && hasBackSide) {
            // Example: an OTHER_CARD with every field filled but hasBackSide true returns false
            // here; for any other type hasBackSide is ignored.
            return false;
        }

        // 以上信息不为空的情况则都是完整的
        return true;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    public void setHasBackSide(boolean hasBackSide) {
        this.hasBackSide = hasBackSide;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCredentialType(CredentialType credentialType) {
        this.credentialType = credentialType;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
