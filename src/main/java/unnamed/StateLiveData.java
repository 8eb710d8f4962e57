package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of a StateResult.
 */
public class StateLiveData<T> extends MutableLiveData<T> {
}
