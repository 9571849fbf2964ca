// Stand-in for the Bluetooth printer SDK's IOCallBack: told when the printer connection opens, fails to open or closes.
package com.lvrenyang.io;

public interface IOCallBack {
    void OnOpen();

    void OnOpenFailed();

    void OnClose();
}
