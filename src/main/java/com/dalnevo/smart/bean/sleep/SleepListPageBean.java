package com.dalnevo.smart.bean.sleep;

import java.util.List;

/** One page of a category list as the server sends it. */
public class SleepListPageBean {
    private List<SleepListBean> list;
    private boolean hasMore;

    public List<SleepListBean> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
