package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The Lx device picked for connecting, shared process-wide with the screen that picked it. */
public class LxConnectViewModel extends ViewModel {
    public final MutableLiveData<ActiveDeviceInfo> lxConnectDevice = ConnectionManager.getInstance().lxConnectDevice;
}
