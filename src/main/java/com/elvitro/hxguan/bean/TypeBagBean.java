/*
 * Holds a picker cell or a group row in memory only. It extends no LitePal base, unlike the stored
 * beans beside it, so none of these fields is saved to the database.
 */
package com.elvitro.hxguan.bean;

import java.util.List;

/**
 * A cell of the habit editor's pickers (TypeAdapter): a colour, an icon (imgArrayPos/imgPos), a
 * weekday or a time of day; a TitleTypeAdapter row holds a named group of icon cells.
 */
public class TypeBagBean {

    private String name;
    private String color;
    private int imgArrayPos;
    /**
     * Together with imgArrayPos, picks an icon the way XiGuanBean's pair does: first the group,
     * then the index within DataBean.imgArray[group].
     */
    private int imgPos;
    private String week;
    /**
     * The cell's highlighted state; setting it here does not clear any other cell.
     */
    private boolean selected;
    /**
     * Text, like XiGuanBean.timeId, so the two compare with equals rather than as numbers.
     */
    private String timeId;
    /**
     * The icon cells of a group row; null unless set.
     */
    private List<TypeBagBean> typeBagBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getImgArrayPos() {
        return imgArrayPos;
    }

    public void setImgArrayPos(int imgArrayPos) {
        this.imgArrayPos = imgArrayPos;
    }

    public int getImgPos() {
        return imgPos;
    }

    public void setImgPos(int imgPos) {
        this.imgPos = imgPos;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public List<TypeBagBean> getTypeBagBeans() {
        return typeBagBeans;
    }

    public void setTypeBagBeans(List<TypeBagBean> typeBagBeans) {
        this.typeBagBeans = typeBagBeans;
    }
}
