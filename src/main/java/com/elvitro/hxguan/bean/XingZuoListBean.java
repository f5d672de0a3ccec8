/*
 * Pairs a title with its text; both fields are plain values with no rules, set and read only
 * through the accessors.
 */
package com.elvitro.hxguan.bean;

/**
 * A titled text row of the horoscope page.
 */
public class XingZuoListBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
