// Stand-in for the Bluetooth printer SDK's BTPrinting: no printer here; Open() accepts any well-formed Bluetooth address and reports through the callback, and the bytes written while open are kept so a print can be read back.
package com.lvrenyang.io;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.io.ByteArrayOutputStream;

public class BTPrinting {

    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private IOCallBack callBack;
    private volatile boolean opened;

    public void SetCallBack(IOCallBack callBack) {
        this.callBack = callBack;
    }

    public boolean Open(String address, Context context) {
        opened = address != null && BluetoothAdapter.checkBluetoothAddress(address);
        if (callBack != null) {
            if (opened) {
                callBack.OnOpen();
            } else {
                callBack.OnOpenFailed();
            }
        }
        return opened;
    }

    public void Close() {
        if (opened) {
            opened = false;
            if (callBack != null) {
                callBack.OnClose();
            }
        }
    }

    public boolean IsOpened() {
        return opened;
    }

    /** Sends bytes to the printer: kept while open; -1 when closed. */
    public synchronized int Write(byte[] buffer, int offset, int count) {
        if (!opened) {
            return -1;
        }
        written.write(buffer, offset, count);
        return count;
    }

    /** Everything written since the start (what the printer would have received). */
    public synchronized byte[] getWrittenBytes() {
        return written.toByteArray();
    }
}
