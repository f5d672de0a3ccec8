/*
 * Holds one row of lock-mode settings stored through LitePal, which maps each private field to a
 * column and fills id when the row is saved. Because it is Serializable, a whole instance can be
 * handed between components.
 */
package com.elvitro.hxguan.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * Lock mode settings: background (built-in index bagId or a photo bagPath), encouragement title,
 * focus time downTime and closeTime, both "HH:mm:ss".
 */
public class CountdownBean extends LitePalSupport implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible field changes;
     * otherwise Java derives one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Database key; it holds Java's default 0 until LitePal saves the row.
     */
    private long id;
    private int bagId;
    private String bagPath;
    private String title;
    private String downTime;
    private String closeTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBagId() {
        return bagId;
    }

    public void setBagId(int bagId) {
        this.bagId = bagId;
    }

    public String getBagPath() {
        return bagPath;
    }

    public void setBagPath(String bagPath) {
        this.bagPath = bagPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownTime() {
        return downTime;
    }

    public void setDownTime(String downTime) {
        this.downTime = downTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }
}
