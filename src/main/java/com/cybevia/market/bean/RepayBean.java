/*
 * Plain data holder for one financing record: an int id, a number, duration and deadline kept as
 * strings, and three double amounts for frozen scores, interest and redeem scores, each with a
 * getter and setter.
 */
package com.cybevia.market.bean;

public class RepayBean {
    private int financing_id;
    private String financing_num;
    /**
     * Kept as raw strings; nothing here parses or checks them as periods or dates, so their format
     * is whatever the caller stored.
     */
    private String duration;
    private String deadline;
    /**
     * The three amounts are doubles, so totals built from them can carry binary rounding error. No
     * relation between frozen, interest and redeem values is enforced.
     */
    private double frozen_scores;
    private double interest;
    private double redeem_scores;

    public int getFinancing_id() {
        return financing_id;
    }

    public void setFinancing_id(int financing_id) {
        this.financing_id = financing_id;
    }

    public String getFinancing_num() {
        return financing_num;
    }

    public void setFinancing_num(String financing_num) {
        this.financing_num = financing_num;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public double getFrozen_scores() {
        return frozen_scores;
    }

    public void setFrozen_scores(double frozen_scores) {
        this.frozen_scores = frozen_scores;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getRedeem_scores() {
        return redeem_scores;
    }

    public void setRedeem_scores(double redeem_scores) {
        this.redeem_scores = redeem_scores;
    }
}
