/*
 * Holds a list of receiving addresses; each ListBean carries an id, the receiver's name and
 * mobile, the address split into province, city, area and detail, an int selected value and a
 * boolean chosen flag. Only ListBean is Serializable, so a single address can travel in an Intent
 * extra or Bundle while the outer holder cannot.
 */
package com.cybevia.market.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean {
    /**
     * Returned and replaced as is; stays null until set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every field is a primitive or String, so the whole entry serializes; a new field of a
     * non-serializable type would make serialization fail with NotSerializableException.
     */
    public static class ListBean implements Serializable {
        private int address_id;
        private String receive_name;
        private String receive_mobile;
        private String receive_province;
        private String receive_city;
        private String receive_area;
        private String receive_address;
        /**
         * An int value kept apart from chosen; nothing here derives one from the other, so they
         * can disagree.
         */
        private int selected;
        /**
         * Defaults to false and changes only through setChosen in this class.
         */
        private boolean chosen;

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
        }

        public String getReceive_mobile() {
            return receive_mobile;
        }

        public void setReceive_mobile(String receive_mobile) {
            this.receive_mobile = receive_mobile;
        }

        public String getReceive_province() {
            return receive_province;
        }

        public void setReceive_province(String receive_province) {
            this.receive_province = receive_province;
        }

        public String getReceive_city() {
            return receive_city;
        }

        public void setReceive_city(String receive_city) {
            this.receive_city = receive_city;
        }

        public String getReceive_area() {
            return receive_area;
        }

        public void setReceive_area(String receive_area) {
            this.receive_area = receive_area;
        }

        public String getReceive_address() {
            return receive_address;
        }

        public void setReceive_address(String receive_address) {
            this.receive_address = receive_address;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public boolean isChosen() {
            return chosen;
        }

        public void setChosen(boolean chosen) {
            this.chosen = chosen;
        }
    }
}
