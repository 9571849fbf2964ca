package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * Group-detail request keyed by the room (group) id.
 */
public class IMGetGroupDetailRequest extends BaseRequest {
    /**
     * roomId is the group id that the group details are fetched for.
     */
    private String roomId;

    public IMGetGroupDetailRequest() {
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
