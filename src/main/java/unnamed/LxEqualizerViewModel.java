package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

/** The Lx equaliser's view model: the device's EQ reports and the requests that set it. */
public class LxEqualizerViewModel extends DeviceViewModel {

    public LxEqualizerViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public LiveData<DeviceEqSetting> getDeviceEqSetting() {
        return getDeviceRepository().getDeviceEqSetting();
    }
}
