/*
 * These are the callbacks a project info view receives; onLoadSuccess does nothing by default.
 */
package unnamed;

import com.dalnevo.smart.bean.ProjectInfo;

public interface ProjectInfoContract {

    interface ProjectView {
        void setDataSuccess(ProjectInfo projectInfo, boolean fromCache, boolean showAnimation);

        void loadFail();

        default void onLoadSuccess() {
        }
    }
}
