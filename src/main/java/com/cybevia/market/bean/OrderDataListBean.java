/*
 * Holds the data for confirming an order: a list of goods lines, the sum price, available_score as
 * a double, user_scores as a string, postage, an is_address int flag and one AddressInfoBean.
 * Nothing here derives any value from another; sum_price is stored, not computed from the goods
 * lines.
 */
package com.cybevia.market.bean;

import java.util.List;

public class OrderDataListBean {
    private List<GoodsInfoBean> goods_info;
    private double sum_price;
    /**
     * available_score is a double and user_scores a String, so arithmetic across the two needs
     * Double.parseDouble on the string, which throws NumberFormatException for non-numeric text.
     */
    private double available_score;
    private String user_scores;
    private double postage;
    /**
     * An int flag stored apart from address_info, which may still be null; check both before
     * reading the address.
     */
    private int is_address;
    private AddressInfoBean address_info;

    public List<GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<GoodsInfoBean> goods_info) {
        this.goods_info = goods_info;
    }

    public double getSum_price() {
        return sum_price;
    }

    public void setSum_price(double sum_price) {
        this.sum_price = sum_price;
    }

    public double getAvailable_score() {
        return available_score;
    }

    public void setAvailable_score(double available_score) {
        this.available_score = available_score;
    }

    public String getUser_scores() {
        return user_scores;
    }

    public void setUser_scores(String user_scores) {
        this.user_scores = user_scores;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public int getIs_address() {
        return is_address;
    }

    public void setIs_address(int is_address) {
        this.is_address = is_address;
    }

    public AddressInfoBean getAddress_info() {
        return address_info;
    }

    public void setAddress_info(AddressInfoBean address_info) {
        this.address_info = address_info;
    }

    /**
     * Same fields as MyOrderListBean.GoodsInfoBean in a different order, yet a separate type.
     */
    public static class GoodsInfoBean {
        /**
         * A quantity as an int; nothing here keeps it positive.
         */
        private int goods_num;
        private String goods_name;
        private String description;
        private double price;
        private String goods_pic;

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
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

        public String getGoods_pic() {
            return goods_pic;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }
    }

    /**
     * Keeps the address as one combined string, unlike AddressBean.ListBean, which splits
     * province, city, area and detail.
     */
    public static class AddressInfoBean {
        private int address_id;
        private String address;
        private String receive_mobile;
        private String receive_name;

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReceive_mobile() {
            return receive_mobile;
        }

        public void setReceive_mobile(String receive_mobile) {
            this.receive_mobile = receive_mobile;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
        }
    }
}
