package com.dalnevo.smart.bean.sleep;

import java.util.List;

/** The banner list in the server's envelope {data: [...]}. */
public class ResponseBannerBean {
    private List<SleepBannerBean> data;

    public List<SleepBannerBean> getData() {
        return data;
    }
}
