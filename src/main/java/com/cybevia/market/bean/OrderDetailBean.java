/*
 * Plain holder for one order's details: a list of goods, one address and the order's own record,
 * each an inner static class with getters and setters and no other logic. Setters store the
 * reference they are given without copying it. Unset int, long and double fields read as zero and
 * object fields as null, so a fresh OrderDetailBean has null goods, address and order.
 */
package com.cybevia.market.bean;

import java.util.List;

public class OrderDetailBean {
    /**
     * Null until setGoods_info runs; the setter keeps the caller's list itself, so later changes
     * to that list show here.
     */
    private List<GoodsInfoBean> goods_info;
    private AddressInfoBean address_info;
    private OrderBean order;

    public List<GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<GoodsInfoBean> goods_info) {
        this.goods_info = goods_info;
    }

    public AddressInfoBean getAddress_info() {
        return address_info;
    }

    public void setAddress_info(AddressInfoBean address_info) {
        this.address_info = address_info;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Static, so an instance can be made on its own, without an enclosing OrderDetailBean; one
     * entry of goods_info.
     */
    public static class GoodsInfoBean {
        private int goods_id;
        private int pre_goods_id;
        private String goods_name;
        private String description;
        /**
         * Held as a double; it reads 0.0 until set, the same as a stored price of zero.
         */
        private double price;
        private int goods_num;
        private String goods_pic;
        /**
         * An int flag, 0 until set; this class gives its values no names.
         */
        private int is_comment;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getPre_goods_id() {
            return pre_goods_id;
        }

        public void setPre_goods_id(int pre_goods_id) {
            this.pre_goods_id = pre_goods_id;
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

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }
    }

    /**
     * Static like GoodsInfoBean; the recipient's name, mobile and address as three plain strings,
     * each null until set.
     */
    public static class AddressInfoBean {
        private String receive_name;
        private String receive_mobile;
        private String address;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Static; the order's number, its int status and four time values.
     */
    public static class OrderBean {
        private String order_no;
        private int status;
        /**
         * The four times are longs that read 0 until set, so a time the reply lacked and a stored
         * 0 look the same.
         */
        private long create_time;
        private long pay_time;
        private long deliver_time;
        private long complete_time;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public long getPay_time() {
            return pay_time;
        }

        public void setPay_time(long pay_time) {
            this.pay_time = pay_time;
        }

        public long getDeliver_time() {
            return deliver_time;
        }

        public void setDeliver_time(long deliver_time) {
            this.deliver_time = deliver_time;
        }

        public long getComplete_time() {
            return complete_time;
        }

        public void setComplete_time(long complete_time) {
            this.complete_time = complete_time;
        }
    }
}
