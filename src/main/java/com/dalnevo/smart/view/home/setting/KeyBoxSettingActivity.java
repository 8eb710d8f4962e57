/*
 * Keeps a BleManager for the address in the intent and reads the key table once the GATT service
 * is there. That happens at once on an existing link, or after notification setup on a new one.
 * Each read answer rebuilds the rows, and tapping a row opens a picker of functionNames. A set
 * answer with status 0 triggers another read so the rows show the change.
 */
package com.dalnevo.smart.view.home.setting;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;

import unnamed.BleManager;
import unnamed.BoxKeySettingBinding;
import unnamed.GattUuids;

/**
 * The box's key settings: reads them over BLE (one row per key with its function) and sets the
 * function picked for a key.
 */
public class KeyBoxSettingActivity extends BaseActivity<BoxKeySettingBinding> {
    public BleManager bleManager;
    /**
     * The index in this array is the function code. showKeys looks names up by code, and the
     * picker sends the tapped index, e.g. choosing the fifth entry sends 4.
     */
    public String[] functionNames;

    @Override
    public BoxKeySettingBinding getViewBinding() {
        return BoxKeySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        functionNames = new String[]{
                getString(R.string.function_key_function_none),
                getString(R.string.function_key_function_recall),
                getString(R.string.function_key_function_voice_assistant),
                getString(R.string.function_key_function_previous),
                getString(R.string.function_key_function_next),
                getString(R.string.function_key_function_volume_up),
                getString(R.string.function_key_function_volume_down),
                getString(R.string.function_key_function_play_pause),
                getString(R.string.function_key_function_game_mode),
                getString(R.string.function_key_function_anc_mode)
        };
        String address = getIntent().getStringExtra("key_search_device_addr");
        // An invalid or missing address closes the page before bleManager is made, which the null
        // check in onDestroy allows for.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            finish();
            return;
        }
        bleManager = BleManager.getInstance(this, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
        // Answer: [5] status (0 = OK), then (key type, function) pairs.
        bleManager.setKeySettingCallback(data -> runOnUiThread(() -> showKeys(data)));
        // Answer to a set: [5] status, [6] key type, [7] function; the keys are read again.
        bleManager.setKeySettingResponseCallback(data -> {
            if (data[5] == 0) bleManager.getKeySetting();
        });
        // When the service is already found the link is usable, so the read goes out at once and
        // no setup callback is installed.
        if (bleManager.gatt != null && bleManager.gatt.getService(GattUuids.SERVICE_UUID) != null) {
            bleManager.getKeySetting();
            return;
        }
        // A link made just now: the keys are read once its notifications are set up.
        bleManager.setBleManagerCallback(new BleManager.BleManagerCallback() {
            @Override
            public void onBleDisconnected() {
            }

            @Override
            public void onNotificationSetupComplete() {
                bleManager.getKeySetting();
            }
        });
    }

    private void showKeys(byte[] data) {
        // A failed read leaves the rows from the last good read in place.
        if (data[5] != 0) return;
        // Old rows are removed so that a read after a set replaces the list instead of adding to
        // it.
        binding.llContent.removeAllViews();
        // Pairs start at index 6, and the i + 1 bound drops a trailing odd byte, e.g. an 11-byte
        // answer yields rows for bytes 6-7 and 8-9.
        for (int i = 6; i + 1 < data.length; i += 2) {
            int keyType = data[i] & 0xFF;
            int function = data[i + 1] & 0xFF;
            TextView row = new TextView(this);
            row.setPadding(0, 24, 0, 24);
            row.setTextSize(16);
            String key = keyType == 1 ? getString(R.string.left_ear)
                    : keyType == 2 ? getString(R.string.right_ear) : String.valueOf(keyType);
            // A function code past the end of functionNames is shown as its number.
            row.setText(key + ": " + (function < functionNames.length ? functionNames[function] : String.valueOf(function)));
            row.setOnClickListener(v -> new AlertDialog.Builder(this)
                    .setTitle(key)
                    .setItems(functionNames, (dialog, which) -> setKey(keyType, which))
                    .show());
            binding.llContent.addView(row);
        }
    }

    /** The frame is 88 88 08 01 02 keyType function. */
    private void setKey(int keyType, int function) {
        bleManager.setKeySettingModel(new byte[]{(byte) 0x88, (byte) 0x88, 0x08, 0x01, 0x02, (byte) keyType, (byte) function});
    }

    @Override
    protected void onDestroy() {
        if (bleManager != null) {
            bleManager.setKeySettingCallback(null);
            bleManager.setKeySettingResponseCallback(null);
        }
        super.onDestroy();
    }
}
