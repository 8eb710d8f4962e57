package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.dalnevo.smart.utils.SPUtils;

/** The box equaliser's view model: the box's MAC and the watch on its audio link. */
public class EqViewModel extends AndroidViewModel {
    private final BluetoothServiceHelper serviceHelper = new BluetoothServiceHelper();

    public EqViewModel(@NonNull Application application) {
        super(application);
    }

    /** Once per BLE link, keeps the box's address as its MAC. */
    public void getMacFromBle(BleManager bleManager) {
        BluetoothServiceHelper.keepBoxMac(bleManager);
    }

    /** Watches the audio link of the box whose MAC is kept. */
    public void setBluetoothServiceStatusCallback(BluetoothCallbacks.ServiceStatusCallback callback) {
        serviceHelper.watch(getApplication(), SPUtils.getInstance().getString("SP_KEY_BOX_DEFAULT_MAC"),
                new BluetoothServiceHelper.Callback() {
                    @Override
                    public void onBluetoothServiceStatus(boolean isConnected, String macAddress) {
                        callback.onBluetoothServiceStatus(isConnected, macAddress);
                    }

                    @Override
                    public void onConnectedAddress(String mac) {
                        callback.onConnectedAddress(mac);
                    }

                    @Override
                    public void onDisconnected() {
                        callback.onDisconnected();
                    }
                });
    }

    @Override
    protected void onCleared() {
        serviceHelper.release();
    }
}
