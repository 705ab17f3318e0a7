/*
 * Holds a two-level category tree as plain getters and setters. The outer object keeps a list of
 * groups. Each group has a class_name and a list of menu entries. Each entry carries a
 * class_append_id, a class_name, a pre_class integer and an imgurl string.
 */
package com.cybevia.market.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryDataBean {


    /**
     * Null until set, and the setter stores the caller's list reference as is, so changes made
     * through either reference are seen by both.
     */
    private List<CategoryInfoBean> CategoryInfo;

    public List<CategoryInfoBean> getCategoryInfo() {
        return CategoryInfo;
    }

    public void setCategoryInfo(List<CategoryInfoBean> CategoryInfo) {
        this.CategoryInfo = CategoryInfo;
    }

    public static class CategoryInfoBean {

        private String class_name;
        /**
         * Same sharing rule as the outer list: null until set, and get and set pass the reference
         * through without copying.
         */
        private List<CategoryMenuBean> category_menu;

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public List<CategoryMenuBean> getCategory_menu() {
            return category_menu;
        }

        public void setCategory_menu(List<CategoryMenuBean> category_menu) {
            this.category_menu = category_menu;
        }

        /**
         * The only type here that implements Serializable; as a static nested class, one entry can
         * be serialized without its enclosing group or outer object, neither of which is
         * Serializable.
         */
        public static class CategoryMenuBean implements Serializable {
            /**
             * Fixed value keeps entries serialized earlier readable while the field layout stays
             * compatible; changing it makes those older serialized forms fail to deserialize.
             */
            private static final long serialVersionUID = -3188595338235816536L;

            private int class_append_id;
            private String class_name;
            private int pre_class;
            private String imgurl;

            public int getClass_append_id() {
                return class_append_id;
            }

            public void setClass_append_id(int class_append_id) {
                this.class_append_id = class_append_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public int getPre_class() {
                return pre_class;
            }

            public void setPre_class(int pre_class) {
                this.pre_class = pre_class;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }
        }
    }
}
