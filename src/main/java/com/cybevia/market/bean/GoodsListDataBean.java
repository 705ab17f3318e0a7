/*
 * Holds a list of goods entries, each with a pre_goods_id, description, double price, cover
 * picture and sales count.
 */
package com.cybevia.market.bean;

import java.util.List;

public class GoodsListDataBean {
    private List<GoodsListBean> goods_list;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Same fields as HotGoodsBean plus sales_num, but a separate type, so one cannot be assigned
     * to the other.
     */
    public static class GoodsListBean {
        private int pre_goods_id;
        private String description;
        private double price;
        private String cover_pic;
        /**
         * An int count stored as given; nothing here keeps it non-negative.
         */
        private int sales_num;

        public int getPre_goods_id() {
            return pre_goods_id;
        }

        public void setPre_goods_id(int pre_goods_id) {
            this.pre_goods_id = pre_goods_id;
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

        public String getCover_pic() {
            return cover_pic;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        public int getSales_num() {
            return sales_num;
        }

        public void setSales_num(int sales_num) {
            this.sales_num = sales_num;
        }
    }
}
