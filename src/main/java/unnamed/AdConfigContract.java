/*
 * The view side of the ad-configuration list request, told the loaded entries and two flags.
 */
package unnamed;

import com.dalnevo.smart.bean.adconfig.AdConfigData;

import java.util.List;

public interface AdConfigContract {

    interface AdConfigView {
        void setDataSuccess(List<AdConfigData> adConfigData, boolean fromCache, boolean showAnimation);
    }
}
