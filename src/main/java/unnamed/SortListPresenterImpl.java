/*
 * Each load takes a new number from the request counter. Its callbacks return early unless that
 * number is still the latest, so only the newest request, refresh or load more, updates page,
 * hasMore and the view. A success records the page it asked for, so loadMore asks for page + 1 of
 * the tab set by the last refresh. The failed flag makes the next refresh show a loading view
 * before it retries.
 */
package unnamed;

import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.bean.sleep.SleepListPageBean;
import com.dalnevo.smart.utils.CommonUtils;
import com.dalnevo.smart.view.sleep.SleepContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages through one category's tracks (api/sleep/list): refreshData(tab) loads page 1, loadMore()
 * the next page of that tab while the server says it has more. An answer to a request that a
 * newer refresh replaced is dropped.
 */
public class SortListPresenterImpl implements SleepContract.SortListPresenter {
    public static final int PAGE_SIZE = 10;

    private final SleepContract.SortListView view;
    private int tabId;
    private int page;
    private boolean hasMore;
    private boolean failed;
    private int request;

    public SortListPresenterImpl(SleepContract.SortListView view) {
        this.view = view;
    }

    @Override
    public void refreshData(int tabId) {
        this.tabId = tabId;
        if (failed) {
            view.showLoading();
        }
        load(1);
    }

    @Override
    public void loadMore() {
        // When there are no more pages, the view is told so again and no request goes out.
        if (!hasMore) {
            view.updateHasMore(false);
            return;
        }
        // page moves forward only on success, so a failed load more asks for the same page next
        // time.
        load(page + 1);
    }

    private void load(int wanted) {
        // For example, a refresh runs as request 5 and another as request 6; when request 5
        // answers, 5 is not 6, so the answer is ignored.
        int id = ++request;
        Map<String, String> params = new HashMap<>();
        params.put("tabId", String.valueOf(tabId));
        params.put("page", String.valueOf(wanted));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpRequestManager.getInstance(BaseApplication.getInstance()).getJson("api/sleep/list", params, SleepListPageBean.class,
                new HttpRequestManager.RequestCallback<SleepListPageBean>() {
                    @Override
                    public void onSuccess(SleepListPageBean data) {
                        if (id != request) {
                            return;
                        }
                        failed = false;
                        page = wanted;
                        // A null body counts as having no further pages.
                        hasMore = data != null && data.isHasMore();
                        boolean refresh = wanted == 1;
                        // Only page 1 can show the empty state; an empty later page is still
                        // passed to loadRecListSuccess.
                        if (refresh && (data == null || CommonUtils.isEmpty(data.getList()))) {
                            view.showEmpty();
                        } else {
                            view.hideLoadingView();
                            view.loadRecListSuccess(data.getList(), hasMore, false, refresh);
                        }
                        view.updateHasMore(hasMore);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (id != request) {
                            return;
                        }
                        // A failure leaves page and hasMore as they were, so the next request
                        // retries from the same point.
                        failed = true;
                        view.showNetError(code);
                    }
                });
    }
}
