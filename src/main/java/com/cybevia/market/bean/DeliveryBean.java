/*
 * Holds a tracking result: the strings com and nu and a list of DataBean entries, each a text
 * context with a time string.
 */
package com.cybevia.market.bean;

import java.util.List;

public class DeliveryBean {
    private String com;
    private String nu;
    /**
     * Kept in the order received; nothing here sorts it by time.
     */
    private List<DataBean> data;

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String context;
        /**
         * A plain string that is not parsed, so ordering by it compares text, not times.
         */
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
