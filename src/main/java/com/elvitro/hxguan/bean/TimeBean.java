package com.elvitro.hxguan.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A time of day that groups habits (早上, 中午, ...); habits refer to it by XiGuanBean.timeId.
 */
public class TimeBean extends LitePalSupport implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
