/*
 * Holds a list of collected goods, each with a goods id, description, double price and picture
 * string, as plain getters and setters with no checks.
 */
package com.cybevia.market.bean;

import java.util.List;

public class CollectionBean {
    /**
     * Null until set; getList hands out the stored list itself.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int goods_id;
        private String description;
        private double price;
        private String picture;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
