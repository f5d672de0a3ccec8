package com.elvitro.hxguan.bean;

/**
 * EventBus message after an event is saved; sortBean is null when it was deleted.
 */
public class UpdateDayDetBean {

    private final SortBean sortBean;

    public UpdateDayDetBean(SortBean sortBean) {
        this.sortBean = sortBean;
    }

    public SortBean getSortBean() {
        return sortBean;
    }
}
