package unnamed;

/** A presenter serving views of type V. */
public interface BasePresenter<V> {
}
