package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;

import java.util.List;

/**
 * Stand-in for the JL RCSP SDK (not served): the device events, delivered on the main thread.
 * Connection status: 0 disconnected, 1 connected, 2 failed, 3 connecting.
 */
public abstract class BTRcspEventCallback {
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }

    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
    }

    public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
    }

    public void onVolumeChange(BluetoothDevice device, VolumeInfo volume) {
    }

    public void onVoiceModeChanged(BluetoothDevice device, VoiceMode voiceMode) {
    }

    public void onVoiceModeListChange(BluetoothDevice device, List<VoiceMode> voiceModes) {
    }
}
