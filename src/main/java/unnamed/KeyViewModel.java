/*
 * Wraps the RCSP controller singleton for the earbuds' key-settings screen. The constructor
 * registers a connection listener and onCleared removes it, so the listener lasts exactly as long
 * as the view model. updateDeviceADVInfo reads the device's settings and posts the reply to
 * advInfoData. setKeyFunction writes one key's function and passes the result to the caller's
 * callback.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

/**
 * The TWS earbuds' key settings over RCSP: advInfoData gets each read of the settings, and
 * finishPageData turns true when the earbuds disconnect.
 */
public class KeyViewModel extends ViewModel {
    public final MutableLiveData<ADVInfoResponse> advInfoData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finishPageData = new MutableLiveData<>();

    private final RCSPController rcspController = RCSPController.getInstance();
    /**
     * Only the disconnect status is acted on; every other connection status is ignored.
     */
    private final BTRcspEventCallback eventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (status == BluetoothConstant.CONNECTION_DISCONNECT) {
                // setValue must be called on the main thread, so this callback has to arrive
                // there.
                finishPageData.setValue(true);
            }
        }
    };

    public KeyViewModel() {
        rcspController.addBTRcspEventCallback(eventCallback);
    }

    public BluetoothDevice getConnectedDevice() {
        return rcspController.getUsingDevice();
    }

    public TargetInfoResponse getDeviceInfo() {
        return rcspController.getDeviceInfo();
    }

    public void updateDeviceADVInfo() {
        rcspController.getDeviceSettingsInfo(getConnectedDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                advInfoData.setValue(message);
            }

            // A read error is dropped, so advInfoData keeps its last value and observers get no
            // signal.
            @Override
            public void onError(BluetoothDevice device, BaseError error) {
            }
        });
    }

    /** Sets one key's function on the earbuds: the data is the triple (key, action, function). */
    public void setKeyFunction(int key, int action, int function, OnRcspActionCallback<Integer> callback) {
        // Each int is narrowed to a byte, so values above 255 wrap; for example, 263 becomes 7.
        rcspController.modifyDeviceSettingsInfo(getConnectedDevice(), BluetoothConstant.ADV_ATTR_KEY_SETTINGS,
                new byte[]{(byte) key, (byte) action, (byte) function}, callback);
    }

    @Override
    protected void onCleared() {
        // Unregistering here stops the process-wide controller from holding on to this view model
        // after it is cleared.
        rcspController.removeBTRcspEventCallback(eventCallback);
    }
}
