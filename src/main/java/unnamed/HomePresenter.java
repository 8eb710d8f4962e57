/*
 * Fetches project info for the cached pid and vid and, when the view also implements
 * HomeContract.View, the ad configuration, passing each result to the view on the main thread. The
 * two requests are independent, so their answers can arrive in either order. isGone drops an
 * answer once a fragment view is no longer added.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.bean.ProjectInfo;
import com.dalnevo.smart.bean.adconfig.AdConfigData;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the project info of the cached pid/vid from the server for the home pages; a
 * HomeContract.View also gets the ad configuration.
 */
public class HomePresenter {
    private final ProjectInfoContract.ProjectView view;

    public HomePresenter(ProjectInfoContract.ProjectView view) {
        this.view = view;
    }

    public void refreshData() {
        HttpRequestManager http = HttpRequestManager.getInstance(BaseApplication.getInstance());
        Map<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(ProjectInfoCacheUtil.getPid()));
        params.put("vid", String.valueOf(ProjectInfoCacheUtil.getVid()));
        // On success the view gets setDataSuccess and then onLoadSuccess; any non-zero code,
        // NET_ERROR included, gives loadFail.
        http.getJson("api/project", params, ProjectInfo.class, new HttpRequestManager.RequestCallback<ProjectInfo>() {
            @Override
            public void onSuccess(ProjectInfo data) {
                if (isGone()) return;
                view.setDataSuccess(data, false, true);
                view.onLoadSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                if (isGone()) return;
                view.loadFail();
            }
        });
        if (view instanceof HomeContract.View) {
            HomeContract.View homeView = (HomeContract.View) view;
            // A null param map adds no query parameters. A failure here is ignored, so the view is
            // never told of it.
            http.getJson("api/ad/config", null, new TypeToken<List<AdConfigData>>() {
            }.getType(), new HttpRequestManager.RequestCallback<List<AdConfigData>>() {
                @Override
                public void onSuccess(List<AdConfigData> data) {
                    if (isGone()) return;
                    homeView.setDataSuccess(data, false, true);
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
    }

    /** An answer that arrives after the page has left its screen is dropped. */
    private boolean isGone() {
        // A view that is not a Fragment is never treated as gone, so it always receives the
        // answers.
        return view instanceof Fragment && !((Fragment) view).isAdded();
    }
}
