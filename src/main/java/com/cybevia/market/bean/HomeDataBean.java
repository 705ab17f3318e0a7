/*
 * Holds the three lists of a home screen: banner entries with only a path, seckill entries with a
 * cover picture and double price, and hot catalog entries with an id, catalog, description and
 * icon. Each list may be null until set and is returned as stored.
 */
package com.cybevia.market.bean;

import java.util.List;

public class HomeDataBean {
    private List<BannerHomepageBean> banner_homepage;
    private List<SeckillBean> seckill;
    private List<HotCatalogBean> hot_catalog;

    public List<BannerHomepageBean> getBanner_homepage() {
        return banner_homepage;
    }

    public void setBanner_homepage(List<BannerHomepageBean> banner_homepage) {
        this.banner_homepage = banner_homepage;
    }

    public List<SeckillBean> getSeckill() {
        return seckill;
    }

    public void setSeckill(List<SeckillBean> seckill) {
        this.seckill = seckill;
    }

    public List<HotCatalogBean> getHot_catalog() {
        return hot_catalog;
    }

    public void setHot_catalog(List<HotCatalogBean> hot_catalog) {
        this.hot_catalog = hot_catalog;
    }

    /**
     * Carries nothing but a path string, so any target for a banner tap must come from elsewhere.
     */
    public static class BannerHomepageBean {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * Has no id field, so an entry here cannot be matched to a goods id from this data alone.
     */
    public static class SeckillBean {
        private String cover_pic;
        private double price;

        public String getCover_pic() {
            return cover_pic;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    public static class HotCatalogBean {
        /**
         * Of the three entry types in this class, only hot catalog entries carry an id.
         */
        private int hot_catalog_id;
        private String catalog;
        private String description;
        private String icon;

        public int getHot_catalog_id() {
            return hot_catalog_id;
        }

        public void setHot_catalog_id(int hot_catalog_id) {
            this.hot_catalog_id = hot_catalog_id;
        }

        public String getCatalog() {
            return catalog;
        }

        public void setCatalog(String catalog) {
            this.catalog = catalog;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
