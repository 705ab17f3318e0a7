/*
 * Data holder for a membership-level summary with no logic of its own. It holds a join status, a
 * consumption amount, a distance amount and the current level's number and name. It also holds
 * four parallel trios of need, next and name fields for the normal, golden, white gold and
 * diamonds tiers, plus a list of power entries. Nothing here derives one field from another, so
 * any link between consumption, the tier thresholds and current depends entirely on the values
 * that were set.
 */
package com.cybevia.market.bean;

import java.util.List;

public class PrivilegeBean {

    private int join_status;
    /**
     * A double, while distance_amount below is an int; any arithmetic mixing them is done in
     * double.
     */
    private double consumption;
    private int distance_amount;
    private String current_name;
    /**
     * Each tier repeats the same trio: an int _need, a double _next and a String _name. Adding a
     * tier means adding all three fields and their six accessors.
     */
    private int normal_need;
    private double normal_next;
    private String normal_name;
    private int golden_need;
    private double golden_next;
    private String golden_name;
    private int white_gold_need;
    private double white_gold_next;
    private String white_gold_name;
    private int diamonds_need;
    private double diamonds_next;
    private String diamonds_name;
    /**
     * Null until set; the setter keeps the caller's list reference, so the list is shared rather
     * than copied.
     */
    private List<PowerListBean> power_list;
    /**
     * Declared apart from current_name but read alongside it. Defaults to 0 until set.
     */
    private int current;

    public int getJoin_status() {
        return join_status;
    }

    public void setJoin_status(int join_status) {
        this.join_status = join_status;
    }

    public double getConsumption() {
        return consumption;
    }

    public void setConsumption(double consumption) {
        this.consumption = consumption;
    }

    public int getDistance_amount() {
        return distance_amount;
    }

    public void setDistance_amount(int distance_amount) {
        this.distance_amount = distance_amount;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getCurrent_name() {
        return current_name;
    }

    public void setCurrent_name(String current_name) {
        this.current_name = current_name;
    }

    public int getNormal_need() {
        return normal_need;
    }

    public void setNormal_need(int normal_need) {
        this.normal_need = normal_need;
    }

    public double getNormal_next() {
        return normal_next;
    }

    public void setNormal_next(double normal_next) {
        this.normal_next = normal_next;
    }

    public String getNormal_name() {
        return normal_name;
    }

    public void setNormal_name(String normal_name) {
        this.normal_name = normal_name;
    }

    public int getGolden_need() {
        return golden_need;
    }

    public void setGolden_need(int golden_need) {
        this.golden_need = golden_need;
    }

    public double getGolden_next() {
        return golden_next;
    }

    public void setGolden_next(double golden_next) {
        this.golden_next = golden_next;
    }

    public String getGolden_name() {
        return golden_name;
    }

    public void setGolden_name(String golden_name) {
        this.golden_name = golden_name;
    }

    public int getWhite_gold_need() {
        return white_gold_need;
    }

    public void setWhite_gold_need(int white_gold_need) {
        this.white_gold_need = white_gold_need;
    }

    public double getWhite_gold_next() {
        return white_gold_next;
    }

    public void setWhite_gold_next(double white_gold_next) {
        this.white_gold_next = white_gold_next;
    }

    public String getWhite_gold_name() {
        return white_gold_name;
    }

    public void setWhite_gold_name(String white_gold_name) {
        this.white_gold_name = white_gold_name;
    }

    public int getDiamonds_need() {
        return diamonds_need;
    }

    public void setDiamonds_need(int diamonds_need) {
        this.diamonds_need = diamonds_need;
    }

    public double getDiamonds_next() {
        return diamonds_next;
    }

    public void setDiamonds_next(double diamonds_next) {
        this.diamonds_next = diamonds_next;
    }

    public String getDiamonds_name() {
        return diamonds_name;
    }

    public void setDiamonds_name(String diamonds_name) {
        this.diamonds_name = diamonds_name;
    }

    public List<PowerListBean> getPower_list() {
        return power_list;
    }

    public void setPower_list(List<PowerListBean> power_list) {
        this.power_list = power_list;
    }

    /**
     * One element of power_list. Being static, it holds no reference to a PrivilegeBean and can be
     * created on its own.
     */
    public static class PowerListBean {

        private String img;
        private String intro;
        /**
         * An int rather than a boolean; nothing here limits it to 0 or 1, so any value passes
         * through unchanged.
         */
        private int is_lighted;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getIs_lighted() {
            return is_lighted;
        }

        public void setIs_lighted(int is_lighted) {
            this.is_lighted = is_lighted;
        }
    }
}
