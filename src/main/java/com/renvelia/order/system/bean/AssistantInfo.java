/*
 * Holds a short record of one collaborating person in four String fields: assistantO2ID, a name, a
 * telephone number and iMID. Each is stored and returned as given, with no checks or defaults, so
 * a field reads null until it is set.
 */
package com.renvelia.order.system.bean;

/**
 * des : 协作方人员简要信息
 */

public class AssistantInfo {

    private String assistantO2ID;

    private String assistantName;

    private String assistantTelephone;

    private String iMID;
    public String getAssistantName() {
        return assistantName;
    }

    public void setAssistantName(String assistantName) {
        this.assistantName = assistantName;
    }

    public String getAssistantO2ID() {
        return assistantO2ID;
    }

    public void setAssistantO2ID(String assistantO2ID) {
        this.assistantO2ID = assistantO2ID;
    }

    public String getAssistantTelephone() {
        return assistantTelephone;
    }

    public void setAssistantTelephone(String assistantTelephone) {
        this.assistantTelephone = assistantTelephone;
    }

    /**
     * The accessors keep the field's lowercase i, so they are named getiMID and setiMID rather
     * than getIMID and setIMID.
     */
    public String getiMID() {
        return iMID;
    }

    public void setiMID(String iMID) {
        this.iMID = iMID;
    }
}
