/*
 * Rings or silences the active Lx device's find tone and shows whether the device accepted the
 * command. initView picks the route once. When the view model's active device has a screen, a
 * BleManager for it is kept and its search reply drives the status text. Otherwise bleManager
 * stays null and each tap goes out as a find-device request through the view model. The address
 * from the intent is only displayed.
 */
package com.dalnevo.smart.view.home.lx.search;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;

import unnamed.ActiveDeviceInfo;
import unnamed.BaseRequest;
import unnamed.BleManager;
import unnamed.BleRequest;
import unnamed.DeviceViewModel;
import unnamed.KeySettingCallback;
import unnamed.LxSearchDeviceBinding;

/**
 * Finds the active Lx earbuds or screen device: Ring / Stop send the find command (a screen device
 * over BLE, earbuds as a request) and the page shows the device's answer.
 */
public class LxSearchDeviceActivity extends BaseActivity<LxSearchDeviceBinding> {
    /**
     * Intent extra read in initVariables; its value is only shown as text and does not pick the
     * device.
     */
    public static final String KEY_SEARCH_DEVICE_ADDR = "lx_key_search_device_addr";

    public String deviceAddress;
    public DeviceViewModel viewModel;
    public BleManager bleManager;

    @Override
    public LxSearchDeviceBinding getViewBinding() {
        return LxSearchDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initVariables() {
        super.initVariables();
        deviceAddress = getIntent().getStringExtra(KEY_SEARCH_DEVICE_ADDR);
    }

    @Override
    public void initView() {
        super.initView();
        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        binding.titleBar.setTitle(getString(R.string.lx_search_title));
        // A missing extra shows an empty string rather than passing null to setText.
        binding.tvSearchStatus.setText(TextUtils.isEmpty(deviceAddress) ? "" : deviceAddress);
        ActiveDeviceInfo device = viewModel.getActiveDevice().getValue();
        if (device != null && device.isHasScreen()) {
            // The reply arrives on a BLE callback, so the status is updated through runOnUiThread.
            // The length check makes a reply shorter than six bytes count as a failure instead of
            // reading status[5].
            bleManager = BleManager.getInstance(this, device.getDevice());
            // Reply 88 88 0A 01 len status: status 0 is success.
            bleManager.setSearchDeviceCallback(status -> runOnUiThread(() ->
                    showResult(status.length > 5 && status[5] == 0)));
        }
        binding.searchStartButton.setOnClickListener(v -> search(true));
        binding.searchStopButton.setOnClickListener(v -> search(false));
    }

    /** Starts (1) or stops (0) the device's find tone. */
    private void search(boolean start) {
        // The last frame byte and the request payload both carry 1 to start and 0 to stop, e.g.
        // Stop sends 88 88 0A 01 01 00.
        byte on = (byte) (start ? 1 : 0);
        if (bleManager != null) {
            bleManager.searchDevice(new byte[]{(byte) 0x88, (byte) 0x88, 0x0A, 0x01, 0x01, on});
            // Returning here keeps a screen device from also getting the view-model request.
            return;
        }
        viewModel.sendRequest(new BleRequest(BaseRequest.CMD_FIND_DEVICE, new byte[]{on}), new KeySettingCallback() {
            @Override
            public void onComplete(boolean success) {
                showResult(success);
            }

            @Override
            public void onTimeout() {
                // A timeout shows its own message rather than going through showResult.
                binding.tvSearchStatus.setText(R.string.request_timeout);
            }
        });
    }

    private void showResult(boolean success) {
        binding.tvSearchStatus.setText(success ? R.string.request_succeeded : R.string.request_failed);
    }
}
