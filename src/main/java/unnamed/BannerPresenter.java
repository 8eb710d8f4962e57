/*
 * Fetches the whole ad configuration list, with no parameters, and passes it to the view on
 * success.
 */
package unnamed;

import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.bean.adconfig.AdConfigData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Loads the ad (interstitial) configuration from the server for a home page. */
public class BannerPresenter {
    private final AdConfigContract.AdConfigView view;

    public BannerPresenter(AdConfigContract.AdConfigView view) {
        this.view = view;
    }

    public void refreshData() {
        // The TypeToken keeps the generic List<AdConfigData> type so the JSON array maps to a
        // typed list.
        HttpRequestManager.getInstance(BaseApplication.getInstance()).getJson("api/ad/config", null,
                new TypeToken<List<AdConfigData>>() {
                }.getType(), new HttpRequestManager.RequestCallback<List<AdConfigData>>() {
                    @Override
                    public void onSuccess(List<AdConfigData> data) {
                        // Always flagged as not from cache and animated. An empty list is passed
                        // on as is.
                        view.setDataSuccess(data, false, true);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }
}
