package unnamed;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.dalnevo.smart.utils.SPUtils;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.Arrays;

/**
 * The AI tools' key settings on JL earbuds (RCSP) and boxes (BleManager): while the tools are
 * used both single taps start translation; restoring gives back the user's functions.
 */
public class KeySettingViewModel extends JlHomeViewModel {

    /** The key function that starts translation. */
    static final int AI_KEY_FUNCTION = 7;
    private static final int SINGLE_TAP = 1;
    private static final String SP_BOX_KEYS = "SP_KEY_BOX_KEY_SETTINGS";

    public KeySettingViewModel(@NonNull Application application) {
        super(application);
    }

    public void setNewKeySetting() {
        setEarbudsKey(1, AI_KEY_FUNCTION);
        setEarbudsKey(2, AI_KEY_FUNCTION);
    }

    /** The single-tap functions stored when the earbuds' keys were first read. */
    public void recoveryKeySetting() {
        setEarbudsKey(1, SPUtils.getInstance().getInt("SP_KEY_LEFT_ONE_FUNCTION", -1));
        setEarbudsKey(2, SPUtils.getInstance().getInt("SP_KEY_RIGHT_ONE_FUNCTION", -1));
    }

    private void setEarbudsKey(int key, int function) {
        BluetoothDevice device = getConnectedDevice();
        if (function < 0 || !isCanUseTws(device)) {
            return;
        }
        RCSPController.getInstance().modifyDeviceSettingsInfo(device, BluetoothConstant.ADV_ATTR_KEY_SETTINGS,
                new byte[]{(byte) key, SINGLE_TAP, (byte) function}, null);
    }

    /** Reads the box's keys, keeps them for restoring, then sets both keys to translation. */
    public void setBoxNewKeySetting(BleManager bleManager) {
        bleManager.setKeySettingCallback(data -> {
            bleManager.setKeySettingCallback(null);
            if (data.length < 6 || data[5] != 0) {
                return;
            }
            SPUtils.getInstance().putString(SP_BOX_KEYS, HexUtils.bytesToHex(Arrays.copyOfRange(data, 6, data.length), false));
            setBoxKey(bleManager, 1, AI_KEY_FUNCTION);
            setBoxKey(bleManager, 2, AI_KEY_FUNCTION);
        });
        bleManager.getKeySetting();
    }

    /** Sets back the (key type, function) pairs kept by setBoxNewKeySetting. */
    public void recoveryBoxKeySetting(BleManager bleManager) {
        String saved = SPUtils.getInstance().getString(SP_BOX_KEYS);
        for (int i = 0; i + 4 <= saved.length(); i += 4) {
            setBoxKey(bleManager, Integer.parseInt(saved.substring(i, i + 2), 16),
                    Integer.parseInt(saved.substring(i + 2, i + 4), 16));
        }
    }

    /** The frame is 88 88 08 01 02 keyType function. */
    private static void setBoxKey(BleManager bleManager, int keyType, int function) {
        bleManager.setKeySettingModel(new byte[]{(byte) 0x88, (byte) 0x88, 0x08, 0x01, 0x02, (byte) keyType, (byte) function});
    }
}
