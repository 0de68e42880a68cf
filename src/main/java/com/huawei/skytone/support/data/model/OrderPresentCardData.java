/*
 * Holds the details of a gift card offered on an order page as a plain mutable bean. Each field is
 * written through its setter and read back through its getter, with no validation or derived
 * values. Only setEnabled returns the instance for chaining. Nothing in this class assigns
 * cardName or payType; they are only read.
 */
package com.huawei.skytone.support.data.model;

/**
 * 订单页赠送卡信息的封装
 *
 */
public class OrderPresentCardData {
    /**
     * 是否启用赠送卡功能
     */
    private boolean enabled;
    // 赠送卡类型
    private String cardType;
    // 流量券有效天数
    private int validDays;
    // 赠送卡的已赠送数量
    private int count;
    // 赠送卡的价格
    private float price;
    // 赠送卡的数量
    private int quantity;
    // 添加赠送卡的时间
    private String date;
    // 赠送卡的最大可赠送数量
    private int maxCount;
    // 赠送卡的名字
    private String name;
    // 赠送卡作用
    private String subtitle;
    // 支付方式
    private int payType;
    // 赠送卡名称
    private String cardName;


    public interface PayType {
    }

    /**
     * Stores the value as given. Nothing here ties count to maxCount or quantity, so callers keep
     * those consistent.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date){
        this.date = date;
    }
    
    public void setValidDays(int validDays){
        this.validDays = validDays;
    }

    public void setName(String name){
        this.name = name;
    }
    
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
   
    /**
     * Price is a float, so decimal amounts such as 0.1 are held only approximately; keep that in
     * mind when comparing or formatting.
     */
    public void setPrice(float price){
        this.price = price;
    }

    public void setQuantity(int quantity){
        this.quantity = quantity;
    }
    
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public String getCardType() {
        return cardType;
    }
    public int getValidDays(){
        return validDays;
    }
    public int getCount(){
        return count;
    }
    public float getPrice(){
        return price;
    }
	public String getCardName() {
		return cardName;
	}
    public int getQuantity(){
        return quantity;
    }
    public String getDate() {
        return date;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getName() {
        return name;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns this so the call can start a chain, e.g. new
     * OrderPresentCardData().setEnabled(true); the other setters return void and cannot continue
     * it.
     */
    public OrderPresentCardData setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
