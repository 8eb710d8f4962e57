package com.dalnevo.smart.bean.sleep;

import java.util.List;

/** The tab list in the server's envelope {data: [...]}. */
public class ResponseTabBean {
    private List<SleepTabItemBean> data;

    public List<SleepTabItemBean> getData() {
        return data;
    }
}
