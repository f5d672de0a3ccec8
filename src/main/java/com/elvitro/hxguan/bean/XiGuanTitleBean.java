package com.elvitro.hxguan.bean;

import java.util.List;

/**
 * A time-of-day group on the today page: its title, its habits and whether it is folded up.
 */
public class XiGuanTitleBean {

    private String tag;
    private List<XiGuanBean> list;
    private boolean up;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<XiGuanBean> getList() {
        return list;
    }

    public void setList(List<XiGuanBean> list) {
        this.list = list;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }
}
