package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observer of a state.
 */
public interface StateObserver<T> extends Observer<T> {
}
