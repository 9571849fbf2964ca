package com.renvanix.chat.model.bean;

/**
 * One entry of the conversation-type menu: the busType, its name and its unread count.
 */
public class MsgTypeItem {
    private String typeName;
    /**
     * Unread count shown for busType; 0 when unset.
     */
    private int typeNum;
    private int busType;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeNum() {
        return typeNum;
    }

    public void setTypeNum(int typeNum) {
        this.typeNum = typeNum;
    }

    public int getBusType() {
        return busType;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }
}
