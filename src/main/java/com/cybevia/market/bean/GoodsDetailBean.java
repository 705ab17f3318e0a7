/*
 * Holds the data of a goods detail page: one PreGoodsInfoBean with banner pictures, collected
 * flag, id, description, price, sales, stock, comment count, feedback rate and qq, plus a list of
 * comment entries with rating, nickname, text, picture flag and pictures. Both parts are plain
 * getters and setters; nothing computes or checks values.
 */
package com.cybevia.market.bean;

import java.util.List;

public class GoodsDetailBean {
    private PreGoodsInfoBean pre_goods_info;
    /**
     * This list uses GoodsDetailBean.CommentInfoBean, a narrower type than
     * CommentBean.CommentInfoBean with no head picture, time or reply, and the two are not
     * interchangeable.
     */
    private List<CommentInfoBean> comment_info;

    public PreGoodsInfoBean getPre_goods_info() {
        return pre_goods_info;
    }

    public void setPre_goods_info(PreGoodsInfoBean pre_goods_info) {
        this.pre_goods_info = pre_goods_info;
    }

    public List<CommentInfoBean> getComment_info() {
        return comment_info;
    }

    public void setComment_info(List<CommentInfoBean> comment_info) {
        this.comment_info = comment_info;
    }

    public static class PreGoodsInfoBean {
        /**
         * May be null or empty; readers must guard before showing a banner.
         */
        private List<String> banner_pic;
        /**
         * An int flag rather than a boolean; its values are not fixed here.
         */
        private int is_collected;
        private int pre_goods_id;
        private String description;
        private double price;
        private int sales_num;
        private int stock;
        /**
         * A count stored apart from comment_info, so it can differ from that list's size.
         */
        private int comment_num;
        /**
         * A double whose scale, fraction or percent, is not fixed here, so display code decides
         * the format.
         */
        private double feedback_rate;
        private String qq;

        public List<String> getBanner_pic() {
            return banner_pic;
        }

        public void setBanner_pic(List<String> banner_pic) {
            this.banner_pic = banner_pic;
        }

        public int getIs_collected() {
            return is_collected;
        }

        public void setIs_collected(int is_collected) {
            this.is_collected = is_collected;
        }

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

        public int getSales_num() {
            return sales_num;
        }

        public void setSales_num(int sales_num) {
            this.sales_num = sales_num;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public double getFeedback_rate() {
            return feedback_rate;
        }

        public void setFeedback_rate(double feedback_rate) {
            this.feedback_rate = feedback_rate;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }
    }

    /**
     * Holds rating, nickname, text and pictures; its is_picture flag and comment_pic list are
     * stored apart and can disagree.
     */
    public static class CommentInfoBean {
        /**
         * A float, so fractional ratings such as 3.5 are kept as given.
         */
        private float star_num;
        private String comment_user_nickname;
        private String content;
        private int is_picture;
        private List<String> comment_pic;

        public float getStar_num() {
            return star_num;
        }

        public void setStar_num(float star_num) {
            this.star_num = star_num;
        }

        public String getComment_user_nickname() {
            return comment_user_nickname;
        }

        public void setComment_user_nickname(String comment_user_nickname) {
            this.comment_user_nickname = comment_user_nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIs_picture() {
            return is_picture;
        }

        public void setIs_picture(int is_picture) {
            this.is_picture = is_picture;
        }

        public List<String> getComment_pic() {
            return comment_pic;
        }

        public void setComment_pic(List<String> comment_pic) {
            this.comment_pic = comment_pic;
        }
    }
}
