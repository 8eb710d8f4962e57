package unnamed;

/** A view fed by a presenter. */
public interface BaseView {
}
