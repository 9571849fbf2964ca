/*
 * Both fields are static, so each new instance overwrites the message and flag that every instance
 * and reader sees.
 */
package com.renvelia.global.event;

/**
 * 描述：IM连接状态
 */

public class IMConnectionStatusEvent {
    public static boolean isConnection;
    public static String message;

    public IMConnectionStatusEvent(String ms, boolean isConnect){
        message = ms;
        isConnection = isConnect;
    }

    /**
     * Resets only message; isConnection keeps its last value.
     */
    public IMConnectionStatusEvent(){
        message = "";
    }

    public String getMessage() {
        return message;
    }
}
