/*
 * Holds one recharge option as two strings, amount and paopao, with plain getters and setters and
 * no parsing or checks.
 */
package com.elvovel.chatroom.entity;

public class RechargeNewDataAmountBean {
    private String amount; //内
    private String paopao; //外
    public String getAmount() {
        return amount;
    }

    public String getPaopao() {
        return paopao;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPaopao(String paopao) {
        this.paopao = paopao;
    }

}
