package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Base of the view models that talk to a device over BLE: the link state and release().
 */
public abstract class BaseBleViewModel extends AndroidViewModel {

    public enum ConnectState {
        CONNECTED, DISCONNECTED
    }

    protected final MutableLiveData<ConnectState> connectState = new MutableLiveData<>();

    public BaseBleViewModel(@NonNull Application application) {
        super(application);
    }

    public void release() {
    }
}
