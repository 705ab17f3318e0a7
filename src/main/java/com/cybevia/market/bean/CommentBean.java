/*
 * Holds a list of comments; each carries the author's head picture and nickname, a long time, a
 * float star rating, the text, a picture flag with a list of pictures, and a reply flag with one
 * nested reply holding only text. The flags and their data are stored apart, so readers check
 * both.
 */
package com.cybevia.market.bean;

import java.util.List;

public class CommentBean {
    private List<CommentInfoBean> comment_info;

    public List<CommentInfoBean> getComment_info() {
        return comment_info;
    }

    public void setComment_info(List<CommentInfoBean> comment_info) {
        this.comment_info = comment_info;
    }

    public static class CommentInfoBean {
        private String comment_user_head;
        /**
         * Stored as a long with no unit fixed here; turning it into a date is left to the caller.
         */
        private long time;
        private String comment_user_nickname;
        /**
         * A float, so half ratings such as 4.5 are kept as given.
         */
        private float star_num;
        private String content;
        /**
         * An int flag kept beside comment_pic; nothing ties them, so comment_pic may be null or
         * empty whatever the flag says.
         */
        private int is_picture;
        private List<String> comment_pic;
        /**
         * Likewise independent of reply_comment, which can be null even when this flag is set.
         */
        private int is_reply;
        private ReplyCommentBean reply_comment;

        public String getComment_user_head() {
            return comment_user_head;
        }

        public void setComment_user_head(String comment_user_head) {
            this.comment_user_head = comment_user_head;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getComment_user_nickname() {
            return comment_user_nickname;
        }

        public void setComment_user_nickname(String comment_user_nickname) {
            this.comment_user_nickname = comment_user_nickname;
        }

        public float getStar_num() {
            return star_num;
        }

        public void setStar_num(float star_num) {
            this.star_num = star_num;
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

        public int getIs_reply() {
            return is_reply;
        }

        public void setIs_reply(int is_reply) {
            this.is_reply = is_reply;
        }

        public ReplyCommentBean getReply_comment() {
            return reply_comment;
        }

        public void setReply_comment(ReplyCommentBean reply_comment) {
            this.reply_comment = reply_comment;
        }
    }

    /**
     * Holds only the reply text; it carries no author or time.
     */
    public static class ReplyCommentBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
