/*
 * Fetches the sleep page banners and either hides the banner area when the list is empty or null,
 * or passes the list to the view.
 */
package unnamed;

import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.bean.sleep.SleepBannerBean;
import com.dalnevo.smart.utils.CommonUtils;
import com.dalnevo.smart.view.sleep.SleepContract;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Loads the sleep page's banners (api/sleep/banner); none hides the banner. */
public class BannerPresenterImpl implements SleepContract.BannerPresenter {
    private final SleepContract.BannerView view;

    public BannerPresenterImpl(SleepContract.BannerView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        HttpRequestManager.getInstance(BaseApplication.getInstance()).getJson("api/sleep/banner", null,
                new TypeToken<List<SleepBannerBean>>() {
                }.getType(), new HttpRequestManager.RequestCallback<List<SleepBannerBean>>() {
                    @Override
                    public void onSuccess(List<SleepBannerBean> data) {
                        // Both null and an empty list take this branch, so setBannerSuccess always
                        // gets at least one banner.
                        if (CommonUtils.isEmpty(data)) {
                            view.hideBanner();
                        } else {
                            // Flagged as not from cache and as a refresh.
                            view.setBannerSuccess(data, false, true);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }
}
