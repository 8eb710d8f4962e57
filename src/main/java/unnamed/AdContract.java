package unnamed;

import com.dalnevo.smart.bean.adconfig.AdConfigInfoBean;

/** A page that asks for the ad configuration of its ad position. */
public interface AdContract {
    interface AdView {
        void setDataSuccess(AdConfigInfoBean data, boolean isCache, boolean isRefresh);

        void loadFail();
    }
}
