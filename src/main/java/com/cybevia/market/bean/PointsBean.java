/*
 * Holds one points record: a type and a time, both kept as text, and the change in points as a
 * double, which reads 0.0 until set.
 */
package com.cybevia.market.bean;

public class PointsBean {
    private String type;
    private String time;
    private double scores_change;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getScores_change() {
        return scores_change;
    }

    public void setScores_change(double scores_change) {
        this.scores_change = scores_change;
    }
}
