package com.dalnevo.smart.view.home;

import android.bluetooth.BluetoothDevice;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseFragment;
import com.dalnevo.smart.view.home.lx.LxHomeFragment;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;

import unnamed.DeviceViewModel;
import unnamed.FragmentDalnevoHomeBinding;

/**
 * The home tab: NoneDeviceFragment while no device is connected, the connected device's page once
 * one is. The page follows the process-wide chip value (1 JL device, 2 Lx earbuds, 3 device with
 * a screen; 0 none), which a connection dropping sets back to 0.
 */
public class DalnevoSmartHomeFragment extends BaseFragment<FragmentDalnevoHomeBinding> {
    /** 1 once the JL page has its project info from the server. */
    public static int projectInfoState;
    /** 2 once the Lx page has its project info from the server. */
    public static int homeType;

    public DeviceViewModel deviceViewModel;
    public int shownKind = -1;

    public final BTRcspEventCallback rcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (status == BluetoothConstant.CONNECTION_DISCONNECT) {
                onDeviceDisconnected();
            }
        }
    };

    @Override
    public FragmentDalnevoHomeBinding createBinding(ViewGroup container) {
        return FragmentDalnevoHomeBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    public void initView() {
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        Integer chip = deviceViewModel.connectEarbudsChip.getValue();
        showPage(chip == null ? 0 : chip);
        deviceViewModel.connectEarbudsChip.observe(getViewLifecycleOwner(), kind -> showPage(kind == null ? 0 : kind));
        deviceViewModel.getDeviceConnectionState().observe(getViewLifecycleOwner(), data -> {
            if (data != null && (data.getStatus() == 0 || data.getStatus() == 7)) {
                onDeviceDisconnected();
            }
        });
        RCSPController.getInstance().addBTRcspEventCallback(rcspEventCallback);
    }

    private void onDeviceDisconnected() {
        if (shownKind != 0) {
            deviceViewModel.connectEarbudsChip.setValue(0);
        }
    }

    /** Puts the page of this kind of connected device (0: none) in the tab. */
    public void showPage(int kind) {
        if (kind == shownKind) {
            return;
        }
        shownKind = kind;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_content, createPage(kind))
                .commitAllowingStateLoss();
    }

    static Fragment createPage(int kind) {
        switch (kind) {
            case 1:
                return JLHomeFragment.newInstance();
            case 2:
            case 3:
                return LxHomeFragment.newInstance();
            default:
                return new NoneDeviceFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RCSPController.getInstance().removeBTRcspEventCallback(rcspEventCallback);
    }
}
