/*
 * Declares the view and presenter pairs for the sleep screen: a banner strip, the tab row, and the
 * paged list shown under each tab. Each view receives results with flags for cache origin and
 * refresh versus appended page. showNetError carries a code that the implementing views compare
 * with HttpRequestManager.NO_DATA to choose between a no-data view and a no-network view.
 */
package com.dalnevo.smart.view.sleep;

import com.dalnevo.smart.bean.sleep.SleepBannerBean;
import com.dalnevo.smart.bean.sleep.SleepListBean;
import com.dalnevo.smart.bean.sleep.SleepTabItemBean;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.BaseView;

public interface SleepContract {
    interface BannerView extends BaseView {
        void setBannerSuccess(List<SleepBannerBean> bannerList, boolean isCache, boolean isRefresh);
        void hideBanner();
    }

    interface BannerPresenter extends BasePresenter<BannerView> {
        void refreshData();
    }

    interface TabView extends BaseView {
        void showLoading();
        void loadTabSuccess(List<SleepTabItemBean> tabBeanList,boolean isCache);
        void hideLoadingView();
        void showEmpty();
        void showNetError(int code);
    }

    interface TabPresenter extends BasePresenter<TabView> {
        void refreshData();
    }
    interface SortListView extends BaseView {

        void showLoading();

        /**
         * The implementing fragment caches and finishes a pull-to-refresh when isRefresh is true,
         * and finishes a load-more when it is false.
         */
        void loadRecListSuccess(List<SleepListBean> list,boolean hasMore,boolean isCache,boolean isRefresh); //显示内容

        void hideLoadingView();

        void showEmpty();

        void showNetError(int code);

        /**
         * Lets the presenter change the load-more state without delivering a list.
         */
        void updateHasMore(boolean hasMore);

    }
    interface SortListPresenter extends BasePresenter<SortListView> {
        /**
         * tabId is the tab id, the same value used to build the list cache key.
         */
        void refreshData(int tabId);

        void loadMore();

    }
}
