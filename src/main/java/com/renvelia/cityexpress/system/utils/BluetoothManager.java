/*
 * Static Bluetooth checks used before printing: one for whether the device has an adapter, one for
 * whether that adapter is switched on. Neither call changes the Bluetooth state.
 */
package com.renvelia.cityexpress.system.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * 蓝牙状态：打印前检查设备是否支持蓝牙以及蓝牙是否已打开。
 */
public final class BluetoothManager {

    private BluetoothManager() {
    }

    /**
     * 设备是否支持蓝牙
     */
    public static boolean isBluetoothSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * 蓝牙是否已打开
     */
    public static boolean isBluetoothEnabled() {
        // The adapter is fetched once so that the null check and isEnabled run on the same
        // reference; with no adapter the result is false.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
