/*
 * Requests the sleep tab list as JSON through HttpRequestManager and drives the TabView from the
 * answer. The only state is the failed flag, which onFail sets, onSuccess clears and refreshData
 * reads before sending the request.
 */
package unnamed;

import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.bean.sleep.SleepTabItemBean;
import com.dalnevo.smart.utils.CommonUtils;
import com.dalnevo.smart.view.sleep.SleepContract;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Loads the sleep categories (api/sleep/tabs). After a failed load the next one shows the
 * loading view again.
 */
public class TabPresenterImpl implements SleepContract.TabPresenter {
    private final SleepContract.TabView view;
    private boolean failed;

    public TabPresenterImpl(SleepContract.TabView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        // On a first call failed is still false, so showLoading is skipped and the view keeps
        // whatever it already shows.
        if (failed) {
            view.showLoading();
        }
        HttpRequestManager.getInstance(BaseApplication.getInstance()).getJson("api/sleep/tabs", null,
                new TypeToken<List<SleepTabItemBean>>() {
                }.getType(), new HttpRequestManager.RequestCallback<List<SleepTabItemBean>>() {
                    @Override
                    public void onSuccess(List<SleepTabItemBean> data) {
                        failed = false;
                        // hideLoadingView is called only on the non-empty path, and the tabs are
                        // always passed with false as the second argument.
                        if (CommonUtils.isEmpty(data)) {
                            view.showEmpty();
                        } else {
                            view.hideLoadingView();
                            view.loadTabSuccess(data, false);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        failed = true;
                        view.showNetError(code);
                    }
                });
    }
}
