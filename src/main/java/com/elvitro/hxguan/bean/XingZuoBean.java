/*
 * Holds one zodiac sign row as a LitePal entity. The getters and setters only read and write the
 * fields, while saving, finding and updating come from LitePalSupport, which maps each field to a
 * column.
 */
package com.elvitro.hxguan.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A zodiac sign (icon = its index in the AppDataRepository.zodiac* arrays) plus the remote
 * horoscope settings the start-up config stores on the default row.
 */
public class XingZuoBean extends LitePalSupport implements Serializable {

    /**
     * A fixed version id keeps serialized copies readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * LitePal fills id with the row's primary key once the bean is saved; until then it holds the
     * Java default of zero.
     */
    private long id;
    private String name;
    private String param;
    private String character;
    /**
     * This is an index, not a resource id, so it must stay within the bounds of the arrays it is
     * looked up in.
     */
    private int icon;
    private String xingZuodate;
    private String apiUrl;
    private String appCode;
    private int daysXingZuoOpen;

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

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getXingZuodate() {
        return xingZuodate;
    }

    public void setXingZuodate(String xingZuodate) {
        this.xingZuodate = xingZuodate;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getDaysXingZuoOpen() {
        return daysXingZuoOpen;
    }

    public void setDaysXingZuoOpen(int daysXingZuoOpen) {
        this.daysXingZuoOpen = daysXingZuoOpen;
    }
}
