/*
 * Plain data holder for one bank card record: an int id, the card number, bank name, logo and card
 * type as strings, and an int bank type, each exposed through a getter and setter that store and
 * return the value without checks.
 */
package com.cybevia.market.bean;

public class BankCardBean {

    private String bank_logo;
    private int bankcard_id;
    private String bankcard_num;
    private String bank_name;
    private String card_type;

    public int getBank_type() {
        return bank_type;
    }

    public void setBank_type(int bank_type) {
        this.bank_type = bank_type;
    }

    /**
     * Declared below its accessors, which changes nothing since it has no initializer; like the
     * other int field it reads 0 until set.
     */
    private int bank_type;

    public String getBank_logo() {
        return bank_logo;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }

    public int getBankcard_id() {
        return bankcard_id;
    }

    public void setBankcard_id(int bankcard_id) {
        this.bankcard_id = bankcard_id;
    }

    public String getBankcard_num() {
        return bankcard_num;
    }

    public void setBankcard_num(String bankcard_num) {
        this.bankcard_num = bankcard_num;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }


}
