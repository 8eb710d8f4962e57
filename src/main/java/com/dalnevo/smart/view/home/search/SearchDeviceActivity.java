/*
 * Picks its route in initView. A valid address that is not the RCSP controller's device in use
 * gets a BleManager whose search reply drives the status text; otherwise bleManager stays null.
 * search then sends either the BLE frame or an RCSP searchDev for the device in use. showResult
 * turns the outcome into failed, ringing or stopped.
 */
package com.dalnevo.smart.view.home.search;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import unnamed.BleManager;
import unnamed.SearchDeviceBinding;

/**
 * Find my device: rings the device at key_search_device_addr or stops it, through RCSP for the JL
 * earbuds in use, otherwise through the box's BLE search command (its link is made on opening),
 * and shows the answer.
 */
public class SearchDeviceActivity extends BaseActivity<SearchDeviceBinding> {
    public String address;
    public BleManager bleManager;

    @Override
    public SearchDeviceBinding getViewBinding() {
        return SearchDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        address = getIntent().getStringExtra("key_search_device_addr");
        binding.tvSearchStatus.setText(address);
        binding.searchStartButton.setOnClickListener(v -> search(1));
        binding.searchStopButton.setOnClickListener(v -> search(0));
        BluetoothDevice using = RCSPController.getInstance().getUsingDevice();
        // checkBluetoothAddress also rejects a missing extra, so a null address leaves bleManager
        // null and the RCSP route in charge.
        if (BluetoothAdapter.checkBluetoothAddress(address) && (using == null || !address.equals(using.getAddress()))) {
            bleManager = BleManager.getInstance(this, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
            // Answer: [5] status (0 = OK), [6] 1 while ringing.
            bleManager.setSearchDeviceCallback(data -> runOnUiThread(() -> showResult(data[5] == 0, data[6] == 1)));
        }
    }

    private void search(int op) {
        if (bleManager != null) {
            // op goes in as the frame's last byte: 1 starts the tone and 0 stops it.
            bleManager.searchDevice(new byte[]{(byte) 0x88, (byte) 0x88, 0x0A, 0x01, 0x01, (byte) op});
            return;
        }
        RCSPController rcspController = RCSPController.getInstance();
        BluetoothDevice using = rcspController.getUsingDevice();
        // Nothing is sent, and the status stays unchanged, when no RCSP device is in use or it is
        // a different device.
        if (using == null || !using.getAddress().equals(address)) return;
        rcspController.searchDev(using, op, 60, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice device, Boolean result) {
                // The RCSP answer carries no ringing flag, so it is taken from the request:
                // success with op 1 shows ringing, and success with op 0 shows stopped.
                showResult(result, op == 1);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                showResult(false, false);
            }
        });
    }

    private void showResult(boolean ok, boolean ringing) {
        binding.tvSearchStatus.setText(!ok ? R.string.request_failed
                : ringing ? R.string.search_device_ringing : R.string.search_device_stopped);
    }

    @Override
    protected void onDestroy() {
        // BleManager comes from getInstance and can outlive this page, so its callback is cleared
        // before the views go away.
        if (bleManager != null) bleManager.setSearchDeviceCallback(null);
        super.onDestroy();
    }
}
