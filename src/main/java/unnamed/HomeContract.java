package unnamed;

/** The home page: project info and the ad configuration, both loaded by HomePresenter. */
public interface HomeContract {

    interface View extends ProjectInfoContract.ProjectView, AdConfigContract.AdConfigView {
    }
}
