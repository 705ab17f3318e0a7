/*
 * Holds one order-list entry: an OrderInfoBean with the order's ids, status, goods count, prices,
 * qq and ems_no, and a single GoodsInfoBean with one goods line's picture, name, price,
 * description and quantity. Because goods_info is one object and not a list, an entry carries one
 * goods line even when goods_count reports more.
 */
package com.cybevia.market.bean;

public class MyOrderListBean {
    private OrderInfoBean order_info;
    /**
     * One object, not a list; goods_count holds the order's own count.
     */
    private GoodsInfoBean goods_info;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public static class OrderInfoBean {
        /**
         * Two identifiers are kept side by side: this int and the order_no string below.
         */
        private int order_id;
        private String order_no;
        private int order_form_log_id;
        /**
         * An int code whose values are not defined in this class.
         */
        private int status;
        private int goods_count;
        /**
         * sum_price and postage are separate doubles, and whether one includes the other is not
         * fixed here; double sums can show binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004, so format before display.
         */
        private double sum_price;
        private double postage;
        private String qq;
        /**
         * A string that stays null until set.
         */
        private String ems_no;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getOrder_form_log_id() {
            return order_form_log_id;
        }

        public void setOrder_form_log_id(int order_form_log_id) {
            this.order_form_log_id = order_form_log_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(int goods_count) {
            this.goods_count = goods_count;
        }

        public double getSum_price() {
            return sum_price;
        }

        public void setSum_price(double sum_price) {
            this.sum_price = sum_price;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getEms_no() {
            return ems_no;
        }

        public void setEms_no(String ems_no) {
            this.ems_no = ems_no;
        }
    }

    /**
     * Same fields as OrderDataListBean.GoodsInfoBean but a separate type, so values must be copied
     * field by field between them.
     */
    public static class GoodsInfoBean {
        private String goods_pic;
        private String goods_name;
        private double price;
        private String description;
        private int goods_num;

        public String getGoods_pic() {
            return goods_pic;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }
    }
}
