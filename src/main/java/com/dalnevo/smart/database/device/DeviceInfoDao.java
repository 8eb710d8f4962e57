/*
 * Room queries on device_info. Single lookups return null when no row matches. The two name
 * updates leave the row unchanged for a null name, while updateDeviceImg writes whatever it is
 * given.
 */
package com.dalnevo.smart.database.device;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** The stored devices; rows come back in the order they were (re)written, the latest last. */
@Dao
public interface DeviceInfoDao {

    /**
     * REPLACE deletes the row with the same deviceAddress and inserts a new one, which gets a
     * fresh rowid and so moves to the end of getDeviceBeanList.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDeviceDB(DeviceInfo deviceInfo);

    @Query("SELECT * FROM device_info ORDER BY rowid")
    List<DeviceInfo> getDeviceBeanList();

    @Query("SELECT * FROM device_info WHERE deviceAddress = :address LIMIT 1")
    DeviceInfo getDeviceByAddress(String address);

    @Query("SELECT deviceImg FROM device_info WHERE deviceAddress = :address LIMIT 1")
    String getDeviceImg(String address);

    @Query("SELECT deviceEq FROM device_info WHERE deviceAddress = :address LIMIT 1")
    String getDeviceEQ(String address);

    /**
     * connectAddress is not a key, so when several rows share it, LIMIT 1 without ORDER BY returns
     * one of them in no set order.
     */
    @Query("SELECT deviceName FROM device_info WHERE connectAddress = :connectAddress LIMIT 1")
    String getDeviceNameByConnect(String connectAddress);

    /**
     * With a null name the condition matches no row, so updateDeviceNameIfNotNull(null, addr)
     * keeps the stored name. The next update works the same way.
     */
    @Query("UPDATE device_info SET deviceName = :name WHERE deviceAddress = :address AND :name IS NOT NULL")
    void updateDeviceNameIfNotNull(String name, String address);

    @Query("UPDATE device_info SET addressName = :name WHERE deviceAddress = :address AND :name IS NOT NULL")
    void updateDeviceAddressNameIfNotNull(String name, String address);

    /**
     * There is no null guard here, so passing a null img clears the stored picture.
     */
    @Query("UPDATE device_info SET deviceImg = :img WHERE deviceAddress = :address")
    void updateDeviceImg(String img, String address);

    @Query("DELETE FROM device_info")
    void deleteAllDevice();
}
