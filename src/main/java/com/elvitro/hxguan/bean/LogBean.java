/*
 * Stores one written log entry of a habit as a LitePal row. DataBean.getLog selects rows by
 * xiGuanId and orders them newest first by timestamp, so timestamp, not the date text, decides the
 * order.
 */
package com.elvitro.hxguan.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A log entry of a habit (xiGuanId = XiGuanBean id); date is "yyyy-MM-dd HH:mm:ss".
 */
public class LogBean extends LitePalSupport implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private long xiGuanId;
    private String date;
    private String logs;
    /**
     * Sort key of getLog; entries with equal values keep the order the query returned, since
     * Collections.sort is stable.
     */
    private long timestamp;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getXiGuanId() {
        return xiGuanId;
    }

    public void setXiGuanId(long xiGuanId) {
        this.xiGuanId = xiGuanId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLogs() {
        return logs;
    }

    public void setLogs(String logs) {
        this.logs = logs;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
