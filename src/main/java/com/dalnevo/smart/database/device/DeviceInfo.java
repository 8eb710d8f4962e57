/*
 * Room entity for one remembered device, keyed by deviceAddress. It also implements Serializable,
 * so a whole row can travel as one serialised object. Every field except addressName comes through
 * the constructor and has no setter, so changes go through DeviceInfoDao updates or a replacing
 * insert.
 */
package com.dalnevo.smart.database.device;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A stored device: addresses, names, type (0 box over BLE, 2 JL TWS earbuds, 3 screen device over
 * BleManager, 6 Lx earbuds), pid/uid (vid), image and EQ.
 */
@Entity(tableName = "device_info")
public class DeviceInfo implements Serializable {
    /**
     * Because this is the primary key, inserting another DeviceInfo with the same address through
     * insertDeviceDB replaces the whole stored row.
     */
    @PrimaryKey
    @NonNull
    private String deviceAddress;
    private String connectAddress;
    private String deviceName;
    /**
     * addressName is not a constructor argument, so a freshly built object has it null. Writing
     * such an object with the replacing insert therefore clears a stored addressName unless
     * setAddressName was called first.
     */
    private String addressName;
    private int type;
    private int pid;
    private int uid;
    private String deviceImg;
    private String deviceEq;
    private String bleAddress;

    /**
     * The parameter names match the fields, so Room can build rows through this constructor. It
     * then fills addressName through its setter.
     */
    public DeviceInfo(@NonNull String deviceAddress, String connectAddress, String deviceName, int type, int pid, int uid, String deviceImg, String deviceEq, String bleAddress) {
        this.deviceAddress = deviceAddress;
        this.connectAddress = connectAddress;
        this.deviceName = deviceName;
        this.type = type;
        this.pid = pid;
        this.uid = uid;
        this.deviceImg = deviceImg;
        this.deviceEq = deviceEq;
        this.bleAddress = bleAddress;
    }

    @NonNull
    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getConnectAddress() {
        return connectAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public int getType() {
        return type;
    }

    public int getPid() {
        return pid;
    }

    public int getUid() {
        return uid;
    }

    public String getDeviceImg() {
        return deviceImg;
    }

    public String getDeviceEq() {
        return deviceEq;
    }

    public String getBleAddress() {
        return bleAddress;
    }
}
