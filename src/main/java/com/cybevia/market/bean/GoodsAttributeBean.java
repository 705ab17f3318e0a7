/*
 * Holds a goods item's stock, price and picture with its attribute groups: each AttributeInfoBean
 * names one group and lists its options, each option an attribute_id and an attribute_value
 * string.
 */
package com.cybevia.market.bean;

import java.util.List;

public class GoodsAttributeBean {
    /**
     * An int with no bound kept here; zero or negative values are stored as given.
     */
    private int stock;
    private double price;
    private String picture;
    /**
     * Two levels: groups here, options in each group's list; either list may be null until set.
     */
    private List<AttributeInfoBean> attribute_info;

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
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

    public List<AttributeInfoBean> getAttribute_info() {
        return attribute_info;
    }

    public void setAttribute_info(List<AttributeInfoBean> attribute_info) {
        this.attribute_info = attribute_info;
    }

    public static class AttributeInfoBean {
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A nested type separate from the other ListBean classes in this package; refer to it as
         * GoodsAttributeBean.AttributeInfoBean.ListBean.
         */
        public static class ListBean {
            private int attribute_id;
            private String attribute_value;

            public int getAttribute_id() {
                return attribute_id;
            }

            public void setAttribute_id(int attribute_id) {
                this.attribute_id = attribute_id;
            }

            public String getAttribute_value() {
                return attribute_value;
            }

            public void setAttribute_value(String attribute_value) {
                this.attribute_value = attribute_value;
            }
        }
    }
}
