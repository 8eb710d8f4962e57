/*
 * Requests the configuration of one ad position from the server and reports it to the view. A
 * success goes to setDataSuccess, and any failure goes to loadFail without the code or message.
 */
package unnamed;

import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.bean.adconfig.AdConfigInfoBean;

import java.util.HashMap;
import java.util.Map;

/** Loads the ad configuration of one ad position (api/ad/config?position=N). */
public class AdPresenter {
    private final AdContract.AdView view;

    public AdPresenter(AdContract.AdView view) {
        this.view = view;
    }

    public void refreshData(int adPosition) {
        Map<String, String> params = new HashMap<>();
        // The position is sent as its decimal string, so position 3 becomes "3".
        params.put("position", String.valueOf(adPosition));
        HttpRequestManager.getInstance(BaseApplication.getInstance()).getJson("api/ad/config", params, AdConfigInfoBean.class,
                new HttpRequestManager.RequestCallback<AdConfigInfoBean>() {
                    @Override
                    public void onSuccess(AdConfigInfoBean data) {
                        // Always reports the data as fresh from the network (isCache false) and as
                        // a refresh.
                        view.setDataSuccess(data, false, true);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The failure code and message are dropped. The view only learns that
                        // loading failed.
                        view.loadFail();
                    }
                });
    }
}
