package com.dalnevo.smart.bean.sleep;

/** A category tab of the sleep page; the id is a number in text. */
public class SleepTabItemBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
