package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The home page's load status ("success" once project info is applied), shared by the activity. */
public class StatusViewModel extends ViewModel {
    public final MutableLiveData<String> status = new MutableLiveData<>();

    public void setStatus(String value) {
        status.setValue(value);
    }
}
