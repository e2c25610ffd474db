/*
 * Carries the result of placing an order: dates, order ids, state, pay type, price, a transaction
 * number and payment data for two channels. That payment data is alidata, a public string, and
 * wxdata, a WechatData object. Every other field is a private string behind a getter and setter,
 * including price, so callers parse numbers themselves.
 */
package com.elvovel.chatroom.entity;

public class PlaceOrderInfo extends MyBaseEntity{


    private String adate;
    private String fuwu;
    private String id;
    private String isprice;
    private String meterno;
    /**
     * order_state is a free string; this class defines no state values.
     */
    private String order_state;
    private String orderid;
    private String paytype;
    private String price;
    private String r2_trxid;
    private String rdate;
    private String tn;

    /**
     * alidata is public with no accessor, unlike its neighbours, so it is read and written
     * directly.
     */
    public String alidata;
    private String unid;
    /**
     * Null until set; nothing here creates a WechatData, so check it before use.
     */
    private WechatData wxdata;

    public String getAdate() {
        return adate;
    }

    public String getFuwu() {
        return fuwu;
    }

    public String getId() {
        return id;
    }

    public String getIsprice() {
        return isprice;
    }

    public String getMeterno() {
        return meterno;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPaytype() {
        return paytype;
    }

    /**
     * Returns the price as the raw string held, with no number parsing or check.
     */
    public String getPrice() {
        return price;
    }

    public String getR2_trxid() {
        return r2_trxid;
    }

    public String getRdate() {
        return rdate;
    }

    public String getTn() {
        return tn;
    }

    public String getUnid() {
        return unid;
    }

    public WechatData getWxdata() {
        return wxdata;
    }

    public void setAdate(String adate) {
        this.adate = adate;
    }

    public void setFuwu(String fuwu) {
        this.fuwu = fuwu;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsprice(String isprice) {
        this.isprice = isprice;
    }

    public void setMeterno(String meterno) {
        this.meterno = meterno;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setR2_trxid(String r2_trxid) {
        this.r2_trxid = r2_trxid;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public void setWxdata(WechatData wxdata) {
        this.wxdata = wxdata;
    }

}
