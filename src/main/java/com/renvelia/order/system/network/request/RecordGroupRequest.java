/*
 * Holds the data sent to record a group chat for an order: business number, operation type, room
 * id and name, creator and the users involved. Every field is a plain mutable property with no
 * checks, so callers fill what the call needs before sending.
 */
package com.renvelia.order.system.network.request;


/**
 * 记录订单群聊
 */
public class RecordGroupRequest extends BaseOrderRequest {

    private String businessNO;

    private String operateType;

    private String roomId;

    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int type;

    private String roomName;

    private String creator;

    /**
     * The array is stored and returned as the same reference, so later changes a caller makes to
     * its elements show through this request.
     */
    private String[] subjectUser;

    public String getBusinessNO() {
        return businessNO;
    }

    public void setBusinessNO(String businessNO) {
        this.businessNO = businessNO;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String[] getSubjectUser() {
        return subjectUser;
    }

    public void setSubjectUser(String[] subjectUser) {
        this.subjectUser = subjectUser;
    }
}
